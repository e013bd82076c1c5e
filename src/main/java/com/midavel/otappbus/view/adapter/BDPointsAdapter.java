/*
 * Backs a single-choice list of boarding points, where each row shows a radio button, the decoded
 * point name, its time and a date shared by all rows. getView builds each row from the shared
 * list. A tap on the row or on its radio button sets that point's flag and clears the flag on
 * every other point in the same list. The owner is then told through the callback, and the whole
 * list redraws so each radio button mirrors its point's flag. The list is held by reference, so
 * the owner sees the flag changes.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.BDPoints;
import com.midavel.otappbus.view.callback.BDPointInterface;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class BDPointsAdapter extends BaseAdapter {
private Context context;
private ArrayList<BDPoints> bdPointsArrayList;
private BDPointInterface bdPointInterface;
    /**
     * The same date text is shown on every row.
     */
    private String sDate;

    public BDPointsAdapter(Context context, ArrayList<BDPoints> bdPointsArrayList, String sDate, BDPointInterface bdPointInterface) {
this.context=context;
this.bdPointsArrayList =bdPointsArrayList;
        this.sDate=sDate;
this.bdPointInterface=bdPointInterface;

    }

    @Override
    public int getCount() {
        return bdPointsArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return bdPointsArrayList.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View convertView=layoutInflater.inflate(R.layout.layout_bd_points,viewGroup,false);

        Log.d("Log","Boarding Adapter");
        RadioButton radioButtonBDPoint=(RadioButton)convertView.findViewById(R.id.radioButtonPoint);
        TextView textViewBDPoint=(TextView)convertView.findViewById(R.id.textViewPoint);
        TextView textViewBDPointTime=(TextView)convertView.findViewById(R.id.textViewTime);
        TextView textViewDate=(TextView)convertView.findViewById(R.id.textViewDate);
        final BDPoints bdPoints =bdPointsArrayList.get(position);
        // Point names arrive Base64-encoded
        String Point=bdPoints.getsBDName();
        byte[] data = Base64.decode(Point, Base64.DEFAULT);
        // If the UTF-8 conversion fails, Point keeps the still-encoded name, that text is
        // displayed, and a toast shows the error.
        try {
             Point = new String(data, "UTF-8");
            Log.d("Log","Point : "+bdPoints.getsBDName());
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context,"Error : "+e.getMessage(),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        textViewBDPoint.setText(Point);
        textViewDate.setText(sDate);
        textViewBDPointTime.setText(bdPoints.getsTime());
        // The checked state is set before the listener below is attached, so binding a row does
        // not run the selection logic.
        if(bdPoints.isSelected())
        {
            radioButtonBDPoint.setChecked(true);
        }
        else {
            radioButtonBDPoint.setChecked(false);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is by object reference, so only the tapped object is flagged even if
                // another point has the same name. For example, with three points and the second
                // one tapped, the flags end as false, true, false.
                for(int j=0; j<bdPointsArrayList.size(); j++)
                {
                    BDPoints bdPoints1=bdPointsArrayList.get(j);
                    Log.d("Log",bdPoints.getsBDName()+"="+bdPoints1.getsBDName());
                    // Only the tapped point is selected and the rest are cleared.
                    if(bdPoints1 == bdPoints)
                    {
                        bdPointsArrayList.get(j).setSelected(true);
                    }
                    else {
                        bdPointsArrayList.get(j).setSelected(false);
                    }
                }
                 // The callback runs before the redraw, so any flags it reads already reflect the
                 // new choice.
                 bdPointInterface.onBoardingPointSelected(bdPoints);
               // Redraws every row so that the radio button on the previously chosen row turns
               // off.
               notifyDataSetChanged();
            }
        });

       radioButtonBDPoint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               // Works like the row tap whatever the new checked value b is: this row's point
               // becomes the only selected one.
               for(int j=0; j<bdPointsArrayList.size(); j++)
               {
                   BDPoints bdPoints1=bdPointsArrayList.get(j);
                   Log.d("Log",bdPoints.getsBDName()+"="+bdPoints1.getsBDName());
                   if(bdPoints1 == bdPoints)
                   {
                       bdPointsArrayList.get(j).setSelected(true);
                   }
                   else {
                       bdPointsArrayList.get(j).setSelected(false);
                   }
               }

              bdPointInterface.onBoardingPointSelected(bdPoints);
               notifyDataSetChanged();

           }
       });
        return convertView;
    }
}

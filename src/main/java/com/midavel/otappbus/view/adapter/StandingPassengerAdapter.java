/*
 * Builds an editable row for each standing passenger, with text fields for seat, name and passport
 * and radio groups for gender and type. Each row is first filled from its list entry, and only
 * then are listeners attached. Every text edit or radio change builds a new StandingPassenger from
 * all five inputs of that row and writes it back into the shared list at that row's position. The
 * list passed in therefore collects what the user enters, and the caller reads it after editing.
 */
package com.midavel.otappbus.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.model.StandingPassenger;

import java.util.ArrayList;

public class StandingPassengerAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with the caller and changed in place by the row listeners through set(position, ...).
     * Its size is never changed here.
     */
    ArrayList<StandingPassenger> standingPassengerArrayList;

    public StandingPassengerAdapter(Context context, ArrayList<StandingPassenger> standingPassengerArrayList) {
        this.context = context;
        this.standingPassengerArrayList = standingPassengerArrayList;
    }

    @Override
    public int getCount() {
        return standingPassengerArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return standingPassengerArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Each call inflates a new row whose listeners capture this position, so edits in the row
        // always go to the same list index.
        final View rowView = LayoutInflater.from(context).inflate(R.layout.layout_adapter_passenger_info, parent, false);
        final EditText editTextSeatNo = rowView.findViewById(R.id.editTextSeatNo);
        final EditText editTextName = rowView.findViewById(R.id.editTextPassengersName);
        final EditText editTextPassportNumber = rowView.findViewById(R.id.editTextPassportNumber);
        final RadioGroup radioGroupGender = rowView.findViewById(R.id.radioGroupGender);
        final RadioGroup radioGroupType = rowView.findViewById(R.id.radioGroupType);
        // The one-element array lets the anonymous listeners reassign the current passenger, since
        // captured locals must be final. The row is filled from this entry before the listeners
        // are added, so a row scrolled back into view shows, and keeps, what was entered.
        final StandingPassenger standingPassengerTemp[] = {standingPassengerArrayList.get(position)};
        editTextName.setText(standingPassengerTemp[0].getsName());
        editTextSeatNo.setText(standingPassengerTemp[0].getsSeatNo());
        editTextPassportNumber.setText(standingPassengerTemp[0].getsPassport());
        // Only the female and child values are checked here. For any other stored value, the
        // groups keep whatever check the layout starts with.
        if (context.getString(R.string.female).equals(standingPassengerTemp[0].getsGender())) {
            radioGroupGender.check(R.id.radioGroupGenderFemale);
        }
        if (context.getString(R.string.child).equals(standingPassengerTemp[0].getsType())) {
            radioGroupType.check(R.id.radioGroupTypeChild);
        }
        // onTextChanged fires on every keystroke, so each keystroke replaces the entry with a new
        // object. The checked button of each group is found through getCheckedRadioButtonId, and
        // its label becomes the gender or type.
        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                RadioButton checkedRadioButtonGender = rowView.findViewById(radioGroupGender.getCheckedRadioButtonId());

                RadioButton checkedRadioButtonType = rowView.findViewById(radioGroupType.getCheckedRadioButtonId());
                standingPassengerTemp[0] = new StandingPassenger(editTextName.getText().toString(), editTextSeatNo.getText().toString(), editTextPassportNumber.getText().toString(), checkedRadioButtonGender.getText().toString(), checkedRadioButtonType.getText().toString());
                standingPassengerArrayList.set(position, standingPassengerTemp[0]);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Seat-number edits rebuild the entry the same way, reading all five inputs and not just
        // this field.
        editTextSeatNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                RadioButton checkedRadioButtonGender = rowView.findViewById(radioGroupGender.getCheckedRadioButtonId());

                RadioButton checkedRadioButtonType = rowView.findViewById(radioGroupType.getCheckedRadioButtonId());
                standingPassengerTemp[0] = new StandingPassenger(editTextName.getText().toString(), editTextSeatNo.getText().toString(), editTextPassportNumber.getText().toString(), checkedRadioButtonGender.getText().toString(), checkedRadioButtonType.getText().toString());
                standingPassengerArrayList.set(position, standingPassengerTemp[0]);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Passport edits rebuild the entry too. Since all three watchers read every field, the
        // stored entry always matches the whole row after any text change.
        editTextPassportNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                RadioButton checkedRadioButtonGender = rowView.findViewById(radioGroupGender.getCheckedRadioButtonId());

                RadioButton checkedRadioButtonType = rowView.findViewById(radioGroupType.getCheckedRadioButtonId());
                standingPassengerTemp[0] = new StandingPassenger(editTextName.getText().toString(), editTextSeatNo.getText().toString(), editTextPassportNumber.getText().toString(), checkedRadioButtonGender.getText().toString(), checkedRadioButtonType.getText().toString());
                standingPassengerArrayList.set(position, standingPassengerTemp[0]);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after the gender selection changes. Here checkedRadioButtonType holds the checked
        // gender button and checkedRadioButtonTypeGender the checked type button, so the
        // constructor still gets gender first and type second.
        radioGroupGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButtonGender = group.findViewById(checkedId);

                RadioButton checkedRadioButtonType = rowView.findViewById(radioGroupGender.getCheckedRadioButtonId());

                RadioButton checkedRadioButtonTypeGender = rowView.findViewById(radioGroupType.getCheckedRadioButtonId());

                standingPassengerTemp[0] = new StandingPassenger(editTextName.getText().toString(), editTextSeatNo.getText().toString(), editTextPassportNumber.getText().toString(), checkedRadioButtonType.getText().toString(), checkedRadioButtonTypeGender.getText().toString());
                standingPassengerArrayList.set(position, standingPassengerTemp[0]);
            }
        });


        // Type changes rebuild the entry in the same way. The button read back through the group's
        // checked id is the one just selected, so its label is stored as the type.
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checkedRadioButtonType = group.findViewById(checkedId);
                RadioButton checkedRadioButtonGender = rowView.findViewById(radioGroupGender.getCheckedRadioButtonId());

                RadioButton checkedRadioButtonTypeGender = rowView.findViewById(radioGroupType.getCheckedRadioButtonId());

                standingPassengerTemp[0] = new StandingPassenger(editTextName.getText().toString(), editTextSeatNo.getText().toString(), editTextPassportNumber.getText().toString(), checkedRadioButtonGender.getText().toString(), checkedRadioButtonTypeGender.getText().toString());
                standingPassengerArrayList.set(position, standingPassengerTemp[0]);

            }
        });
        return rowView;
    }
}

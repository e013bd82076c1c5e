/*
 * Starts the stock-out flow by adding a SelectCompanyFragment to R.id.frameLayoutStockOut as soon
 * as the object is constructed, with TYPE set to STOCK_OUT to pick the flow. The context must be
 * an AppCompatActivity whose layout contains that container. The static helpers replace or add
 * fragments with back-stack entries on the same support fragment manager.
 */
package com.midavel.otappbus.viewmodel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.view.fragment.SelectCompanyFragment;

public class StockOutViewModel extends ViewModel {

    private Context context;

    public StockOutViewModel(Context context) {
        this.context =context;
        // Called from the constructor, so creating this object commits the initial fragment
        // transaction at once.
        setFragment();
    }

    public static FragmentManager getFragmentManager(Context context) {
        return ((AppCompatActivity) context).getSupportFragmentManager();
    }

    public static void openFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .replace(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    public static void addFragment(Context context, int iContainer, Fragment fragment) {
        getFragmentManager(context)
                .beginTransaction()
                .add(iContainer, fragment, fragment.getClass().toString())
                .addToBackStack(null)
                .commit();
    }

    /**
     * The TYPE argument is the only difference from the stock-in screen's fragment; no back-stack
     * entry is recorded for it.
     */
    public void setFragment(){
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.IntentKeys.TYPE, AppConstants.Status.STOCK_OUT);
        SelectCompanyFragment selectCompanyFragment = new SelectCompanyFragment();
        selectCompanyFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager(context).beginTransaction();
        fragmentTransaction.add(R.id.frameLayoutStockOut, selectCompanyFragment);
        fragmentTransaction.commit();
    }
}

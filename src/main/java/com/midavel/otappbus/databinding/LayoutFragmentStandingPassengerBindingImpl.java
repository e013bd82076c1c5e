/*
 * Binding for layout_fragment_standing_passenger that only finds views. The static sViewsWithIds
 * table gives each of the 38 id'd views a slot, the constructor hands the resulting array to the
 * parent as typed fields, and the root LinearLayout is kept apart in slot 0. The view model is
 * stored but never bound, so executeBindings just clears the dirty flags and nothing in the layout
 * is updated from data.
 */
package com.midavel.otappbus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.StandingPassengerViewModel;

/**
 * Binds the id'd views of layout_fragment_standing_passenger. No expression reads the view model.
 */
public class LayoutFragmentStandingPassengerBindingImpl extends LayoutFragmentStandingPassengerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to slot in the array that mapBindings fills. The constructor's casts must use
        // the same numbers: R.id.buttonSubmit is put at 7 and read back as (Button) bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.LinearLayoutStanding, 1);
        sViewsWithIds.put(R.id.LinearLayoutStandingDetails, 2);
        sViewsWithIds.put(R.id.actFrom, 3);
        sViewsWithIds.put(R.id.actPhysicalBusName, 4);
        sViewsWithIds.put(R.id.actTo, 5);
        sViewsWithIds.put(R.id.buttonCancel, 6);
        sViewsWithIds.put(R.id.buttonSubmit, 7);
        sViewsWithIds.put(R.id.cardViewDefinedRoute, 8);
        sViewsWithIds.put(R.id.cardViewErrorStanding, 9);
        sViewsWithIds.put(R.id.cardViewErrorStandingBus, 10);
        sViewsWithIds.put(R.id.cardViewNotSync, 11);
        sViewsWithIds.put(R.id.cardViewUnDefinedRoute, 12);
        sViewsWithIds.put(R.id.checkBoxUndefinedRoute, 13);
        sViewsWithIds.put(R.id.editTextCount, 14);
        sViewsWithIds.put(R.id.editTextFare, 15);
        sViewsWithIds.put(R.id.editTextMobile, 16);
        sViewsWithIds.put(R.id.editTextName, 17);
        sViewsWithIds.put(R.id.imageViewErrorStanding, 18);
        sViewsWithIds.put(R.id.imageViewNotSync, 19);
        sViewsWithIds.put(R.id.linearLayoutDefinedRoute, 20);
        sViewsWithIds.put(R.id.linearLayoutRoute, 21);
        sViewsWithIds.put(R.id.linearLayoutUnDefinedRoute, 22);
        sViewsWithIds.put(R.id.listViewPassengers, 23);
        sViewsWithIds.put(R.id.listViewRoute, 24);
        sViewsWithIds.put(R.id.radioButtonDefined, 25);
        sViewsWithIds.put(R.id.radioButtonUndefined, 26);
        sViewsWithIds.put(R.id.radioGroup, 27);
        sViewsWithIds.put(R.id.scrollView, 28);
        sViewsWithIds.put(R.id.spinnerBus, 29);
        sViewsWithIds.put(R.id.spinnerCountryCode, 30);
        sViewsWithIds.put(R.id.textViewDate, 31);
        sViewsWithIds.put(R.id.textViewDefinedLabel, 32);
        sViewsWithIds.put(R.id.textViewNotSynced, 33);
        sViewsWithIds.put(R.id.textViewRefresh, 34);
        sViewsWithIds.put(R.id.textViewRetry, 35);
        sViewsWithIds.put(R.id.textViewSync, 36);
        sViewsWithIds.put(R.id.textViewTicketCount, 37);
        sViewsWithIds.put(R.id.texyViewError, 38);
    }
    /**
     * The root LinearLayout from slot 0; it is reached as the root, not through sViewsWithIds, and
     * is not one of the public fields.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Any non-zero value means a rebind is pending; invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public LayoutFragmentStandingPassengerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: the root in 0 plus the 38 ids above, so the count has to cover the highest
        // slot, 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentStandingPassengerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives 0 observed fields and the 38 views in slot order; a cast throws
        // ClassCastException if the view type at one of these ids changes in the layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (AutoCompleteTextView) bindings[3]
            , (AutoCompleteTextView) bindings[4]
            , (AutoCompleteTextView) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (CardView) bindings[8]
            , (CardView) bindings[9]
            , (CardView) bindings[10]
            , (CardView) bindings[11]
            , (CardView) bindings[12]
            , (CheckBox) bindings[13]
            , (EditText) bindings[14]
            , (EditText) bindings[15]
            , (EditText) bindings[16]
            , (EditText) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[22]
            , (ListView) bindings[23]
            , (ListView) bindings[24]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[26]
            , (RadioGroup) bindings[27]
            , (ScrollView) bindings[28]
            , (Spinner) bindings[29]
            , (Spinner) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears only the root's tag once it is mapped; the other views are found by id, so their
        // tags are not touched.
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Marks a rebind as pending; the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is set, though executeBindings does nothing with it besides clearing it.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and false from then on,
            // since setViewModel sets no flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // A non-null value of any other type throws ClassCastException here.
            setViewModel((StandingPassengerViewModel) variable);
        }
        else {
            // Other ids are not variables of this layout; returning false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StandingPassengerViewModel ViewModel) {
        // Only stored for getViewModel: no flag is set, no property change is announced and no
        // rebind is requested, since no view reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so there is never a
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flags is what turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

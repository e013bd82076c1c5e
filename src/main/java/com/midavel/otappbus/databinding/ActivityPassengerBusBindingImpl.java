/*
 * Connects a root FrameLayout to a PassengerBusViewModel reference through a dirty-flag cycle. The
 * constructor maps the root, tags it and calls invalidateAll, which sets the flag mask and
 * schedules a rebind. That rebind's executeBindings clears the mask again. hasPendingBindings
 * reports any nonzero mask, setVariable routes id 1 to setViewModel, and every flag read or write
 * locks on the instance.
 */
package com.midavel.otappbus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.viewmodel.PassengerBusViewModel;

public class ActivityPassengerBusBindingImpl extends ActivityPassengerBusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so hasPendingBindings answers true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityPassengerBusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: with no id table, slot 0 holds the root view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityPassengerBusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        // Clears the marker tag that mapping used to find this view, now that the field holds it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((PassengerBusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassengerBusViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds the stock-in handles from an inflated tree. mapBindings fills four slots: slot 0 holds
 * the root RelativeLayout, and slots 1 to 3 hold toolBar, titleBar and frameLayoutStock per the id
 * table. The private constructor then casts each slot into place. The constructor ends with
 * invalidateAll, so a rebind is queued, and executeBindings then zeroes the dirty mask. Variable
 * id 1 is accepted as a StockInViewModel, and no fields are observed.
 */
package com.midavel.otappbus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.StockInViewModel;

public class ActivitySaveStockInBindingImpl extends ActivitySaveStockInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots here are numbered in a different order from the parent's parameters, so the
        // constructor reads them back as 3, 2, 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.frameLayoutStock, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivitySaveStockInBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySaveStockInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes first because the parent expects frameLayoutStock first, then titleBar
        // from slot 2 and toolBar from slot 1. Reading them as 1, 2, 3 would hand toolBar's view
        // to the FrameLayout cast.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag that mapping used to locate the root, now that the field holds it.
        this.mboundView0.setTag(null);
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
            setViewModel((StockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StockInViewModel ViewModel) {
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

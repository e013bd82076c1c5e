/*
 * Fills the privacy policy handles from an inflated hierarchy. The static table maps the toolBar,
 * toolBarC and webView ids to slots 1 to 3, and mapBindings returns a four-slot array with the
 * root RelativeLayout at slot 0. The private constructor casts each slot into its field. After
 * tagging, invalidateAll sets the dirty mask and schedules a rebind; executeBindings only resets
 * the mask, which hasPendingBindings then reports as settled.
 */
package com.midavel.otappbus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.R;
import com.midavel.otappbus.viewmodel.PrivacyPolicyViewModel;

public class ActivityPrivacyPolicyBindingImpl extends ActivityPrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor; for example,
        // webView's entry 3 is why bindings[3] is cast to WebView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.toolBarC, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * All bits are set at start, so a pending binding is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityPrivacyPolicyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (WebView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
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
            setViewModel((PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrivacyPolicyViewModel ViewModel) {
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

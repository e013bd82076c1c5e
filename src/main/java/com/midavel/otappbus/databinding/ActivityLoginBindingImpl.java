/*
 * Connects activity_login's views to LoginViewModel. The constructor finds the eight tagged views,
 * then invalidateAll schedules a rebind. The first executeBindings makes this object the click
 * listener of five views and puts an after-text-changed watcher on both edit texts. Clicks and
 * text changes then go to whatever view model is current at that moment, so setViewModel may be
 * called before or after that first rebind.
 */
package com.midavel.otappbus.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.midavel.otappbus.BR;
import com.midavel.otappbus.viewmodel.LoginViewModel;

/**
 * Wires activity_login's views to the LoginViewModel handlers. The listeners read the view model
 * when the event happens, so they do nothing while it is null.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found only by id: every view in this binding is reached
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Dirty bits: 0x1 means the view model changed, 0x2 means a full rebind. It starts with all
     * bits set and the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root RelativeLayout plus the views tagged binding_1 to binding_7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the views' binding tags: 0 is the root, 1 and 2 the user name and password
     * fields, 3 the eye icon, 4 the login button, 5 forgot password, 6 terms and 7 privacy policy.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the binding tags now that the views have been mapped.
        this.buttonLogin.setTag(null);
        this.editTextPassword.setTag(null);
        this.editTextUserName.setTag(null);
        this.imageViewPassword.setTag(null);
        this.relativeLayout.setTag(null);
        this.textViewForgotPassword.setTag(null);
        this.textViewPrivacyPolicy.setTag(null);
        this.textViewTermsConditions.setTag(null);
        // Stores this binding on the root view so it can be found from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the one executeBindings checks before attaching the
                // listeners.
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
        // Any id other than BR.viewModel is left alone and reported by returning false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is marked, but executeBindings reads only 0x2, so a new view model does not
            // reattach listeners; they read mViewModel when each event happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change made while binding runs is
            // handled by the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are set once, on the first rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonLogin.setOnClickListener(this);
            this.imageViewPassword.setOnClickListener(this);
            this.textViewForgotPassword.setOnClickListener(this);
            this.textViewPrivacyPolicy.setOnClickListener(this);
            this.textViewTermsConditions.setOnClickListener(this);
            TextViewBindingAdapter.setTextWatcher(this.editTextUserName, null, null, new TextViewBindingAdapter.AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Checked on each change, so typing before a view model is set is ignored.
                    if (mViewModel != null) {
                        mViewModel.afterUserNameTextChanged(s);
                    }
                }
            }, null);
            TextViewBindingAdapter.setTextWatcher(this.editTextPassword, null, null, new TextViewBindingAdapter.AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mViewModel != null) {
                        mViewModel.afterPasswordTextChanged(s);
                    }
                }
            }, null);
        }
    }

    @Override
    public void onClick(View view) {
        // Read once into a local so every branch uses the same view model even if setViewModel
        // runs in the meantime.
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (view == buttonLogin) {
            viewModel.onLogin(view, editTextUserName, editTextPassword);
        } else if (view == imageViewPassword) {
            viewModel.onVisiblePassword(imageViewPassword, editTextPassword);
        } else if (view == textViewForgotPassword) {
            viewModel.onForgotPassword(relativeLayout);
        } else if (view == textViewTermsConditions) {
            viewModel.OnTermsConditions();
        } else {
            // Only the five views given this listener can reach here, so this last branch is
            // textViewPrivacyPolicy.
            viewModel.OnPrivacyPolicy();
        }
    }
}

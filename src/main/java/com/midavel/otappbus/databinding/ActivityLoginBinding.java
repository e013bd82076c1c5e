/*
 * Abstract binding for activity_login: it exposes the layout's eight views as final fields and
 * holds the LoginViewModel variable, whose setter ActivityLoginBindingImpl supplies. The
 * constructor only stores the views it is given; the subclass finds them in the inflated layout.
 */
package com.midavel.otappbus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.midavel.otappbus.viewmodel.LoginViewModel;

/**
 * Typed handle on activity_login, plus the view model the layout declares.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel and read by getViewModel and by the subclass's
   * listeners; null until a view model is set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  public final Button buttonLogin;

  public final EditText editTextPassword;

  public final EditText editTextUserName;

  public final ImageView imageViewPassword;

  public final RelativeLayout relativeLayout;

  public final TextView textViewForgotPassword;

  public final TextView textViewPrivacyPolicy;

  public final TextView textViewTermsConditions;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogin, EditText editTextPassword, EditText editTextUserName,
      ImageView imageViewPassword, RelativeLayout relativeLayout, TextView textViewForgotPassword,
      TextView textViewPrivacyPolicy, TextView textViewTermsConditions) {
    // _localFieldCount is the number of observed fields the binding tracks;
    // ActivityLoginBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.editTextPassword = editTextPassword;
    this.editTextUserName = editTextUserName;
    this.imageViewPassword = imageViewPassword;
    this.relativeLayout = relativeLayout;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewTermsConditions = textViewTermsConditions;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }
}

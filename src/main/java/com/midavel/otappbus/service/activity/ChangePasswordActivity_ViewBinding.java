/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor looks
 * up each view by id, failing if a view is absent or of the wrong type, and attaches debounced
 * click listeners that call the activity's submit and back methods. It also resolves the bound
 * string resources. unbind clears the view fields and listeners and may be called only once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f080392;

  private View view7f08014a;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has another type.
    target.editTextOldPassword = Utils.findRequiredViewAsType(source, R.id.editTextOldPassword, "field 'editTextOldPassword'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextPassword'", EditText.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onResetPassword'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    view7f080392 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // Strings are resolved from the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sBlankPassword = res.getString(R.string.vm_blank_password);
    target.sBlankConfirmPassword = res.getString(R.string.vm_blank_c_password);
    target.sPasswordNotMatch = res.getString(R.string.vm_pass_confirm_pass_not_match);
    target.sPasswordFormat = res.getString(R.string.vm_password_format);
    target.sLoading = res.getString(R.string.Loading);
    target.change_password = res.getString(R.string.change_password);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextOldPassword = null;
    target.editTextPassword = null;
    target.editTextConfirmPassword = null;
    target.textViewSubmit = null;
    target.textViewScreenTitle = null;
    target.imageViewBack = null;

    view7f080392.setOnClickListener(null);
    view7f080392 = null;
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}

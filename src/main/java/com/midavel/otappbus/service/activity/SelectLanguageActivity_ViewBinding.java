/*
 * Generated-style ButterKnife binder for SelectLanguageActivity: the constructor looks up the
 * language spinner and submit view, assigns them into the activity's fields, and attaches click
 * listeners that call onSubmit and onBack. It keeps its own references to the two clickable views
 * so that unbind can detach their listeners and drop every reference, and unbind may run only
 * once.
 */
package com.midavel.otappbus.service.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectLanguageActivity_ViewBinding implements Unbinder {
  private SelectLanguageActivity target;

  private View textViewSubmitView;

  private View textViewBackView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLanguageActivity_ViewBinding(final SelectLanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw when the id is missing from the layout; the quoted text
    // only names the field in that error.
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'languageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
    target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
    textViewSubmitView = view;
    // The debouncing listener drops a click that arrives while another click on the same window is
    // still being handled, so a double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The back view has a click handler but no field in the activity, so only this binder holds
    // it.
    view = Utils.findRequiredView(source, R.id.textViewBack, "method 'onBack'");
    textViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSpinner = null;
    target.textViewSubmit = null;

    textViewSubmitView.setOnClickListener(null);
    textViewSubmitView = null;
    textViewBackView.setOnClickListener(null);
    textViewBackView = null;
  }
}

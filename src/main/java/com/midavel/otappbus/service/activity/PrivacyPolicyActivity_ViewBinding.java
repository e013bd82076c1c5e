/*
 * Binds PrivacyPolicyActivity to its layout. Three required views are looked up under a root view
 * and written into the activity's fields, clicks on the back image go to onBack(), and the
 * privacy_policy string is read from resources. unbind() nulls the view fields and detaches the
 * one listener, and it can succeed only once.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View view7f08014a;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.textViewScreenTitle = Utils.findRequiredViewAsType(source, R.id.textViewScreenTitle, "field 'textViewScreenTitle'", TextView.class);
    // Throws if imageViewBack is absent or not an ImageView, so a mismatched layout fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f08014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.privacy_policy = res.getString(R.string.privacy_policy);

  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Clearing target first makes a repeat call throw; privacy_policy keeps its value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewScreenTitle = null;
    target.imageViewBack = null;
    target.webView = null;
    
    view7f08014a.setOnClickListener(null);
    view7f08014a = null;
  }
}

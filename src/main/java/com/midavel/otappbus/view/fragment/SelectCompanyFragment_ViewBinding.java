/*
 * Connects SelectCompanyFragment to its inflated layout: the constructor finds the submit button,
 * back button and company spinner in the source view, stores them in the fragment's fields, wires
 * the two buttons to onSubmit and onBack, and loads the no-internet string. unbind() undoes this
 * once, clearing the fields and both click listeners, and throws if it is called again.
 */
package com.midavel.otappbus.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappbus.R;

public class SelectCompanyFragment_ViewBinding implements Unbinder {
    private SelectCompanyFragment target;

    /**
     * Kept so that unbind can remove the submit click listener.
     */
    private View view7f080392;

    private View view7f080306;

    public SelectCompanyFragment_ViewBinding(final SelectCompanyFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewSubmit, "field 'textViewSubmit' and method 'onSubmit'");
        target.textViewSubmit = Utils.castView(view, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
        view7f080392 = view;
        // The debouncing listener ignores repeat taps in quick succession, so one tap starts one
        // search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewBack, "field 'textViewBack' and method 'onBack'");
        target.textViewBack = Utils.castView(view, R.id.textViewBack, "field 'textViewBack'", TextView.class);
        view7f080306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // No handler is attached here; the fragment sets the spinner's selection listener itself.
        target.spinnerCompany = Utils.findRequiredViewAsType(source, R.id.spinnerCompany, "field 'spinnerCompany'", Spinner.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.sNoInternet = res.getString(R.string.no_internet_connection);
    }

    @Override
    public void unbind() {
        SelectCompanyFragment target = this.target;
        // target is cleared on the first call, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewSubmit = null;
        target.textViewBack = null;
        target.spinnerCompany = null;

        view7f080392.setOnClickListener(null);
        view7f080392 = null;
        view7f080306.setOnClickListener(null);
        view7f080306 = null;
    }
}

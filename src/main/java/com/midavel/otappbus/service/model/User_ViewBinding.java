/*
 * Fills the localized message fields of a User from the app's string resources and implements
 * ButterKnife's Unbinder. The View constructor takes the View's Context and hands it to the
 * Context constructor, which reads every string at once. unbind does nothing, because plain
 * strings hold no views to release.
 */
package com.midavel.otappbus.service.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.midavel.otappbus.R;

public class User_ViewBinding implements Unbinder {
  @Deprecated
  public User_ViewBinding(User target, View source) {
    this(target, source.getContext());
  }

  public User_ViewBinding(User target, Context context) {
    Resources res = context.getResources();
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sContactSupervisor = res.getString(R.string.Please_contact_to_your_supervisor);
    target.sInvalidEmail = res.getString(R.string.enter_username);
    target.sPasswordFormat = res.getString(R.string.enter_password);
    target.sInvalidCredentials = res.getString(R.string.InvalidCredentials);
    target.sLoading = res.getString(R.string.Loading);
    target.you_need_accept_pp_tc = res.getString(R.string.you_need_accept_pp_tc);
    target.privacy_policy = res.getString(R.string.privacy_policy);
    target.terms_conditions = res.getString(R.string.terms_conditions);
    target.button_oK = res.getString(R.string.button_oK);
  }

  @Override
  public void unbind() {
  }
}

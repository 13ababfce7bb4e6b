/*
 * Binds the pay-log screen's three views onto the activity's fields by resource id, after the base
 * binder has bound its own views. unbind clears the fields again. findRequiredView fails the bind
 * when a view is absent, and castView converts each view it finds to the field's type.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lornero.R;

public class PersonalPayLogDetailActivity$$ViewBinder<T extends com.lornero.ui.PersonalPayLogDetailActivity> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pf_list_view_frame, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, R.id.pf_list_view_frame, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.lv_paylog_lists, "field 'mPaylogLv'");
    target.mPaylogLv = finder.castView(view, R.id.lv_paylog_lists, "field 'mPaylogLv'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  /**
   * Calls the base unbind first, then nulls each field set in bind so the activity no longer holds
   * the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPtrClassicFrameLayout = null;
    target.mPaylogLv = null;
    target.tvEmptyView = null;
  }
}

/*
 * Binds the routing screen's spinner and photo grid onto the activity's fields by resource id,
 * after the base binder has bound its shared views, and nulls both fields on unbind.
 * findRequiredView fails the bind when either view is absent from the layout.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lornero.R;

public class PersonalRoutingActivity$$ViewBinder<T extends com.lornero.ui.PersonalRoutingActivity> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.spinner_personal_routing_way, "field 'mSpnnerPersonalRoutingWay'");
    target.mSpnnerPersonalRoutingWay = finder.castView(view, R.id.spinner_personal_routing_way, "field 'mSpnnerPersonalRoutingWay'");
    view = finder.findRequiredView(source, R.id.personalRoutingHlview, "field 'mPersonalRoutingHlview'");
    target.mPersonalRoutingHlview = finder.castView(view, R.id.personalRoutingHlview, "field 'mPersonalRoutingHlview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSpnnerPersonalRoutingWay = null;
    target.mPersonalRoutingHlview = null;
  }
}

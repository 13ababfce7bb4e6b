/*
 * Connects PersonalInformationActivity's view fields to the views of its layout and clears them
 * again. bind lets the parent binder attach the inherited fields first. It then looks up a
 * required view in the source for each of thirteen IDs and casts it to the field's type. unbind
 * clears the parent's fields first and then sets the same thirteen fields to null, so the activity
 * no longer keeps its views.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView reports an error that names the field when the ID is not found in source.
   * castView does the same when the view's class does not match the field's type. A layout change
   * that drops or retypes one of these views therefore fails here at bind time, not later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Reused as a holder for each untyped lookup before castView assigns the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.layoutHeadPortrait, "field 'layoutHeadPortrait'");
    target.layoutHeadPortrait = finder.castView(view, R.id.layoutHeadPortrait, "field 'layoutHeadPortrait'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.layoutName, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layoutName, "field 'layoutName'");
    view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.layoutIndividuality, "field 'layoutIndividuality'");
    target.layoutIndividuality = finder.castView(view, R.id.layoutIndividuality, "field 'layoutIndividuality'");
    view = finder.findRequiredView(source, R.id.layoutDex, "field 'layoutDex'");
    target.layoutDex = finder.castView(view, R.id.layoutDex, "field 'layoutDex'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.layoutAddressNew, "field 'layoutAddressNew'");
    target.layoutAddressNew = finder.castView(view, R.id.layoutAddressNew, "field 'layoutAddressNew'");
    view = finder.findRequiredView(source, R.id.layoutEvalute, "field 'layoutEvalute'");
    target.layoutEvalute = finder.castView(view, R.id.layoutEvalute, "field 'layoutEvalute'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvIndividual, "field 'tvIndividual'");
    target.tvIndividual = finder.castView(view, R.id.tvIndividual, "field 'tvIndividual'");
    view = finder.findRequiredView(source, R.id.tvDex, "field 'tvDex'");
    target.tvDex = finder.castView(view, R.id.tvDex, "field 'tvDex'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
  }

  /**
   * Matches bind field by field, so any field added to bind needs its own null assignment here as
   * well.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.layoutHeadPortrait = null;
    target.imgIcon = null;
    target.layoutName = null;
    target.layoutCode = null;
    target.layoutIndividuality = null;
    target.layoutDex = null;
    target.layoutAddress = null;
    target.layoutAddressNew = null;
    target.layoutEvalute = null;
    target.tvName = null;
    target.tvIndividual = null;
    target.tvDex = null;
    target.tvAddress = null;
  }
}

/*
 * Binds the six view fields of OrderReturnActivity through ButterKnife after the base class has
 * bound its own fields, and clears them again on unbind. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails at bind time instead of leaving a
 * null field.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

public class OrderReturnActivity$$ViewBinder<T extends OrderReturnActivity>
    extends BaseActivity$$ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's declared type. The text argument
   * names the field, so a failed lookup or cast can report which field could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnOrderReturn, "field 'mOrderReturn'");
    target.mOrderReturn = finder.castView(view, R.id.btnOrderReturn, "field 'mOrderReturn'");
    view = finder.findRequiredView(source, R.id.tvGoOrderAddressMap, "field 'mGoOrderAddressMap'");
    target.mGoOrderAddressMap = finder.castView(view, R.id.tvGoOrderAddressMap, "field 'mGoOrderAddressMap'");
    view = finder.findRequiredView(source, R.id.btnOrderReturnOver, "field 'mOrderReturnOver'");
    target.mOrderReturnOver = finder.castView(view, R.id.btnOrderReturnOver, "field 'mOrderReturnOver'");
    view = finder.findRequiredView(source, R.id.imgBtnNative, "field 'imgBtnNative'");
    target.imgBtnNative = finder.castView(view, R.id.imgBtnNative, "field 'imgBtnNative'");
    view = finder.findRequiredView(source, R.id.imgBtnNoNative, "field 'imgBtnNoNative'");
    target.imgBtnNoNative = finder.castView(view, R.id.imgBtnNoNative, "field 'imgBtnNoNative'");
    view = finder.findRequiredView(source, R.id.layoutOrderCancle, "field 'layoutOrderCancle'");
    target.layoutOrderCancle = finder.castView(view, R.id.layoutOrderCancle, "field 'layoutOrderCancle'");
  }

  /**
   * Clears only the fields set in bind, after super.unbind has cleared the base fields, so the
   * activity stops holding its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mOrderReturn = null;
    target.mGoOrderAddressMap = null;
    target.mOrderReturnOver = null;
    target.imgBtnNative = null;
    target.imgBtnNoNative = null;
    target.layoutOrderCancle = null;
  }
}

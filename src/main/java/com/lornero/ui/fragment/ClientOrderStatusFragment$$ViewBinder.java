/*
 * Copies the views of an inflated layout into the fields of a ClientOrderStatusFragment, and later
 * clears those fields. bind looks up each view by resource id through the ButterKnife Finder and,
 * for typed fields, casts the view to the field's declared type. unbind sets the same fields back
 * to null. The two methods must stay in step: a new @Bind field in the fragment needs both a
 * lookup here and a matching null assignment. The string passed with each lookup names the field,
 * and ButterKnife puts it in the error it raises when a required view is missing or has the wrong
 * type.
 */
package com.lornero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * The binder is generic over the fragment type, so a subclass of ClientOrderStatusFragment can
 * reuse it. Because it writes the fields directly, those fields cannot be private in the fragment.
 */
public class ClientOrderStatusFragment$$ViewBinder<T extends ClientOrderStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Every id is required, so a layout that lacks any of
    // these ids makes bind fail at the first missing one instead of leaving a null field behind.
    View view;
    view = finder.findRequiredView(source, R.id.layoutOrderStatus, "field 'layoutOrderStatus'");
    // castView converts the found view to the field's type, here a RelativeLayout. A view of
    // another class under this id fails with the field name in the message.
    target.layoutOrderStatus = finder.castView(view, R.id.layoutOrderStatus, "field 'layoutOrderStatus'");
    view = finder.findRequiredView(source, R.id.imgIcon1, "field 'imgIcon1'");
    target.imgIcon1 = finder.castView(view, R.id.imgIcon1, "field 'imgIcon1'");
    view = finder.findRequiredView(source, R.id.imgIcon2, "field 'imgIcon2'");
    target.imgIcon2 = finder.castView(view, R.id.imgIcon2, "field 'imgIcon2'");
    view = finder.findRequiredView(source, R.id.imgIcon3, "field 'imgIcon3'");
    target.imgIcon3 = finder.castView(view, R.id.imgIcon3, "field 'imgIcon3'");
    view = finder.findRequiredView(source, R.id.imgIcon4, "field 'imgIcon4'");
    target.imgIcon4 = finder.castView(view, R.id.imgIcon4, "field 'imgIcon4'");
    view = finder.findRequiredView(source, R.id.imgIcon5, "field 'imgIcon5'");
    target.imgIcon5 = finder.castView(view, R.id.imgIcon5, "field 'imgIcon5'");
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tvSend, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.tvSou, "field 'tvSou'");
    target.tvSou = finder.castView(view, R.id.tvSou, "field 'tvSou'");
    view = finder.findRequiredView(source, R.id.iv_sign_amr, "field 'iv_sign_amr'");
    target.iv_sign_amr = finder.castView(view, R.id.iv_sign_amr, "field 'iv_sign_amr'");
    view = finder.findRequiredView(source, R.id.tv_amr_second, "field 'tv_amr_second'");
    target.tv_amr_second = finder.castView(view, R.id.tv_amr_second, "field 'tv_amr_second'");
    view = finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tvComfig, "field 'tvComfig'");
    target.tvComfig = finder.castView(view, R.id.tvComfig, "field 'tvComfig'");
    view = finder.findRequiredView(source, R.id.tvComfigTime, "field 'tvComfigTime'");
    target.tvComfigTime = finder.castView(view, R.id.tvComfigTime, "field 'tvComfigTime'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvSendTime, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tvSendTime, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.tvSouTime, "field 'tvSouTime'");
    target.tvSouTime = finder.castView(view, R.id.tvSouTime, "field 'tvSouTime'");
    view = finder.findRequiredView(source, R.id.tvComTime, "field 'tvComTime'");
    target.tvComTime = finder.castView(view, R.id.tvComTime, "field 'tvComTime'");
    // view1, view2, view3 and view5 are plain View fields, so there is no cast step and the found
    // view is stored as it is. There is no view4.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view5 = view;
    // The fields are named mapView1 to mapView4 but are bound to the ids bMapView1 to bMapView4.
    // The description string uses the field name, not the id.
    view = finder.findRequiredView(source, R.id.bMapView1, "field 'mapView1'");
    target.mapView1 = finder.castView(view, R.id.bMapView1, "field 'mapView1'");
    view = finder.findRequiredView(source, R.id.bMapView2, "field 'mapView2'");
    target.mapView2 = finder.castView(view, R.id.bMapView2, "field 'mapView2'");
    view = finder.findRequiredView(source, R.id.bMapView3, "field 'mapView3'");
    target.mapView3 = finder.castView(view, R.id.bMapView3, "field 'mapView3'");
    view = finder.findRequiredView(source, R.id.bMapView4, "field 'mapView4'");
    target.mapView4 = finder.castView(view, R.id.bMapView4, "field 'mapView4'");
    view = finder.findRequiredView(source, R.id.layoutLogin, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view, R.id.layoutLogin, "field 'layoutLogin'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvStars, "field 'tvStars'");
    target.tvStars = finder.castView(view, R.id.tvStars, "field 'tvStars'");
    view = finder.findRequiredView(source, R.id.tvOrderSum, "field 'tvOrderSum'");
    target.tvOrderSum = finder.castView(view, R.id.tvOrderSum, "field 'tvOrderSum'");
    view = finder.findRequiredView(source, R.id.imgPhone, "field 'imgPhone'");
    target.imgPhone = finder.castView(view, R.id.imgPhone, "field 'imgPhone'");
    view = finder.findRequiredView(source, R.id.imgHunXun, "field 'imgHunXun'");
    target.imgHunXun = finder.castView(view, R.id.imgHunXun, "field 'imgHunXun'");
    view = finder.findRequiredView(source, R.id.tvGetOrder, "field 'tvGetOrder'");
    target.tvGetOrder = finder.castView(view, R.id.tvGetOrder, "field 'tvGetOrder'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
  }

  /**
   * unbind drops every reference that bind set, in the same order, so the fragment stops holding
   * the old view tree. It only writes fields and never touches a view.
   */
  @Override
  public void unbind(T target) {
    target.layoutOrderStatus = null;
    target.imgIcon1 = null;
    target.imgIcon2 = null;
    target.imgIcon3 = null;
    target.imgIcon4 = null;
    target.imgIcon5 = null;
    target.tvStart = null;
    target.tvSend = null;
    target.tvSou = null;
    target.iv_sign_amr = null;
    target.tv_amr_second = null;
    target.tvFinish = null;
    target.tvComfig = null;
    target.tvComfigTime = null;
    target.tvStartTime = null;
    target.tvSendTime = null;
    target.tvSouTime = null;
    target.tvComTime = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view5 = null;
    target.mapView1 = null;
    target.mapView2 = null;
    target.mapView3 = null;
    target.mapView4 = null;
    target.layoutLogin = null;
    target.ivAvatar = null;
    target.tvStars = null;
    target.tvOrderSum = null;
    target.imgPhone = null;
    target.imgHunXun = null;
    target.tvGetOrder = null;
    target.btnConfirm = null;
  }
}

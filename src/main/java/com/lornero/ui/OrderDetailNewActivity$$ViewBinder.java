/*
 * Binds the order-detail activity's view fields to views in its layout, after the base binder has
 * bound its own fields. In bind, each field is looked up by its R.id with ButterKnife's
 * findRequiredView, so a layout without one of these ids fails binding instead of leaving a null
 * field. Where the field's type is narrower than View, castView converts the found view to that
 * type. unbind runs the base unbind first and then sets every field it bound back to null.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lornero.R;

public class OrderDetailNewActivity$$ViewBinder<T extends OrderDetailNewActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The target is the activity whose fields are filled, and source is where the views are
   * searched. The same view local is reused for each lookup, and every lookup follows the same two
   * steps: find the view by id, then cast it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so everything below only covers fields declared
    // on the order-detail activity.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tvOrderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tvStartAdreess, "field 'tvStartAdreess'");
    target.tvStartAdreess = finder.castView(view, R.id.tvStartAdreess, "field 'tvStartAdreess'");
    view = finder.findRequiredView(source, R.id.tvEndAdaress, "field 'tvEndAdaress'");
    target.tvEndAdaress = finder.castView(view, R.id.tvEndAdaress, "field 'tvEndAdaress'");
    view = finder.findRequiredView(source, R.id.tvMouth, "field 'tvMouth'");
    target.tvMouth = finder.castView(view, R.id.tvMouth, "field 'tvMouth'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The layout id bMapView feeds the field mView; the id and field names differ here, unlike the
    // other entries.
    view = finder.findRequiredView(source, R.id.bMapView, "field 'mView'");
    target.mView = finder.castView(view, R.id.bMapView, "field 'mView'");
    view = finder.findRequiredView(source, R.id.imgPhoneSend, "field 'imgPhoneSend'");
    target.imgPhoneSend = finder.castView(view, R.id.imgPhoneSend, "field 'imgPhoneSend'");
    view = finder.findRequiredView(source, R.id.imgPhoneRevice, "field 'imgPhoneRevice'");
    target.imgPhoneRevice = finder.castView(view, R.id.imgPhoneRevice, "field 'imgPhoneRevice'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.imgCode, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tvEnd, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tvEnd, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.layoutOrderCode, "field 'layoutOrderCode'");
    target.layoutOrderCode = finder.castView(view, R.id.layoutOrderCode, "field 'layoutOrderCode'");
    view = finder.findRequiredView(source, R.id.tvGoodsRemark, "field 'tvGoodsRemark'");
    target.tvGoodsRemark = finder.castView(view, R.id.tvGoodsRemark, "field 'tvGoodsRemark'");
    view = finder.findRequiredView(source, R.id.line_sendName, "field 'line_sendName'");
    // line_sendName, rl_sendName, line_reviceName, rl_reviceName and view1 are declared as plain
    // View, so they are assigned directly with no castView step.
    target.line_sendName = view;
    view = finder.findRequiredView(source, R.id.rl_sendName, "field 'rl_sendName'");
    target.rl_sendName = view;
    view = finder.findRequiredView(source, R.id.tvStartName, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tvStartName, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.line_reviceName, "field 'line_reviceName'");
    target.line_reviceName = view;
    view = finder.findRequiredView(source, R.id.rl_reviceName, "field 'rl_reviceName'");
    target.rl_reviceName = view;
    view = finder.findRequiredView(source, R.id.tvEndName, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tvEndName, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.tvNameInfo, "field 'tvNameInfo'");
    target.tvNameInfo = finder.castView(view, R.id.tvNameInfo, "field 'tvNameInfo'");
    view = finder.findRequiredView(source, R.id.imgEaseImSend, "field 'imgEaseImSend'");
    target.imgEaseImSend = finder.castView(view, R.id.imgEaseImSend, "field 'imgEaseImSend'");
    view = finder.findRequiredView(source, R.id.imgEaseImRevice, "field 'imgEaseImRevice'");
    target.imgEaseImRevice = finder.castView(view, R.id.imgEaseImRevice, "field 'imgEaseImRevice'");
    view = finder.findRequiredView(source, R.id.imgNavigation, "field 'imgNavigation'");
    target.imgNavigation = finder.castView(view, R.id.imgNavigation, "field 'imgNavigation'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tvYun, "field 'tvYun'");
    target.tvYun = finder.castView(view, R.id.tvYun, "field 'tvYun'");
    view = finder.findRequiredView(source, R.id.tvFa, "field 'tvFa'");
    target.tvFa = finder.castView(view, R.id.tvFa, "field 'tvFa'");
  }

  /**
   * Clearing the fields after unbind stops the activity from keeping references to views of a
   * layout that is being torn down. The list mirrors the fields assigned in bind, so a field added
   * there needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvOrderNumber = null;
    target.tvCost = null;
    target.tvStartAdreess = null;
    target.tvEndAdaress = null;
    target.tvMouth = null;
    target.tvTime = null;
    target.mView = null;
    target.imgPhoneSend = null;
    target.imgPhoneRevice = null;
    target.btnMore = null;
    target.imgCode = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.layoutOrderCode = null;
    target.tvGoodsRemark = null;
    target.line_sendName = null;
    target.rl_sendName = null;
    target.tvStartName = null;
    target.line_reviceName = null;
    target.rl_reviceName = null;
    target.tvEndName = null;
    target.tvNameInfo = null;
    target.imgEaseImSend = null;
    target.imgEaseImRevice = null;
    target.imgNavigation = null;
    target.img1 = null;
    target.img2 = null;
    target.view1 = null;
    target.tvYun = null;
    target.tvFa = null;
  }
}

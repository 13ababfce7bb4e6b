/*
 * Copies views from the order detail layout into the fields of a ClientOrderDetailFragment by
 * resource id, and clears them again. bind looks up each view in the source through the
 * ButterKnife Finder and casts it to the field's declared type. unbind sets the same fields to
 * null. Every id is looked up as required, so a layout that lacks any of them fails at bind time
 * rather than leaving a null field.
 */
package com.lornero.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lornero.R;

/**
 * ButterKnife finds this binder by the fragment's class name plus the $$ViewBinder suffix. The
 * bound type is generic so that subclasses of the fragment can reuse it.
 */
public class ClientOrderDetailFragment$$ViewBinder<T extends ClientOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does the same thing: findRequiredView throws with the given description
   * when the id is absent from the source, and castView throws when the view is not of the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The bMapView id is stored in the field named mView, which is why the description names mView
    // and not the id.
    view = finder.findRequiredView(source, R.id.bMapView, "field 'mView'");
    target.mView = finder.castView(view, R.id.bMapView, "field 'mView'");
    view = finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.imgCode, "field 'imgCode'");
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tvEnd, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tvEnd, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.tvGoodsRemark, "field 'tvGoodsRemark'");
    target.tvGoodsRemark = finder.castView(view, R.id.tvGoodsRemark, "field 'tvGoodsRemark'");
    view = finder.findRequiredView(source, R.id.layoutOrderCode, "field 'layoutOrderCode'");
    target.layoutOrderCode = finder.castView(view, R.id.layoutOrderCode, "field 'layoutOrderCode'");
    view = finder.findRequiredView(source, R.id.tvEndName, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tvEndName, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.tvNameInfo, "field 'tvNameInfo'");
    target.tvNameInfo = finder.castView(view, R.id.tvNameInfo, "field 'tvNameInfo'");
    view = finder.findRequiredView(source, R.id.tvReviceName, "field 'tvReviceName'");
    target.tvReviceName = finder.castView(view, R.id.tvReviceName, "field 'tvReviceName'");
    view = finder.findRequiredView(source, R.id.tvYun, "field 'tvYun'");
    target.tvYun = finder.castView(view, R.id.tvYun, "field 'tvYun'");
    view = finder.findRequiredView(source, R.id.tvFa, "field 'tvFa'");
    target.tvFa = finder.castView(view, R.id.tvFa, "field 'tvFa'");
    view = finder.findRequiredView(source, R.id.imgPhoneRevice, "field 'imgPhoneRevice'");
    target.imgPhoneRevice = finder.castView(view, R.id.imgPhoneRevice, "field 'imgPhoneRevice'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    // view1 is declared as a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
  }

  /**
   * Nulls the same fields that bind sets, so a finished view hierarchy is not kept alive through
   * the fragment. Any field used after this call is null.
   */
  @Override public void unbind(T target) {
    target.tvOrderNumber = null;
    target.tvCost = null;
    target.tvStartAdreess = null;
    target.tvEndAdaress = null;
    target.tvMouth = null;
    target.tvTime = null;
    target.mView = null;
    target.imgCode = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnMore = null;
    target.tvGoodsRemark = null;
    target.layoutOrderCode = null;
    target.tvEndName = null;
    target.tvNameInfo = null;
    target.tvReviceName = null;
    target.tvYun = null;
    target.tvFa = null;
    target.imgPhoneRevice = null;
    target.img1 = null;
    target.img2 = null;
    target.view1 = null;
  }
}

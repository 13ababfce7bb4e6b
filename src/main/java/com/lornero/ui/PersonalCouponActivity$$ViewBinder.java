/*
 * Binds the coupon list, its empty-state text and the divider and text of the "don't use a coupon"
 * option to the activity's fields, and nulls them on unbind. The base-class binding runs first in
 * both methods.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalCouponActivity$$ViewBinder<T extends com.lornero.ui.PersonalCouponActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_personalCoupon, "field 'mPersonalCouponLv'");
    target.mPersonalCouponLv = (ListView) finder.castView(view, R.id.lv_personalCoupon, "field 'mPersonalCouponLv'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = (TextView) finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
    view = finder.findRequiredView(source, R.id.line_cancle_coupon, "field 'mLineCancleCoupon'");
    // This field is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.mLineCancleCoupon = view;
    view = finder.findRequiredView(source, R.id.tv_cancle_coupon, "field 'mTvCancleCoupon'");
    target.mTvCancleCoupon = (TextView) finder.castView(view, R.id.tv_cancle_coupon, "field 'mTvCancleCoupon'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mPersonalCouponLv = null;
    target.tvEmptyView = null;
    target.mLineCancleCoupon = null;
    target.mTvCancleCoupon = null;
  }
}

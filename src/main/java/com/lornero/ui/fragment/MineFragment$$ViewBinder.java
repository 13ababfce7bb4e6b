/*
 * Wires each MineFragment view field to its view in the layout reached through source, and clears
 * those fields again. bind looks up each id, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same sixteen fields back to null. Several fields bind
 * to ids whose names differ from the field, such as goPersonalInformationBt to layoutLogin and
 * goPersonalCouponBt to tvFeedBack.
 */
package com.lornero.ui.fragment;

import android.view.View;

import com.lornero.R;

/**
 * The bound T lets one binder serve MineFragment and any subclass of it.
 */
public class MineFragment$$ViewBinder<T extends com.lornero.ui.fragment.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required. ButterKnife's findRequiredView fails with an error naming the
   * quoted field when the id is missing from source. castView fails when the view is not of the
   * field's type, so the layout and the field types must change together.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tvGetOrder, "field 'tvGetOrder'");
    target.tvGetOrder = finder.castView(view, R.id.tvGetOrder, "field 'tvGetOrder'");
    view = finder.findRequiredView(source, R.id.tvSendOrder, "field 'tvSendOrder'");
    target.tvSendOrder = finder.castView(view, R.id.tvSendOrder, "field 'tvSendOrder'");
    view = finder.findRequiredView(source, R.id.tvStars, "field 'tvStars'");
    target.tvStars = finder.castView(view, R.id.tvStars, "field 'tvStars'");
    view = finder.findRequiredView(source, R.id.tvGetPoint, "field 'tvGetPoint'");
    target.tvGetPoint = finder.castView(view, R.id.tvGetPoint, "field 'tvGetPoint'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    // From here on, field names follow the click targets in MineFragment rather than the ids:
    // tvInviteFriend feeds goApplyForCourierBt, tvAbout feeds goWkyOrderBt and tvSuggest feeds
    // goPersonalFeedbackBt.
    view = finder.findRequiredView(source, R.id.layoutLogin, "field 'goPersonalInformationBt'");
    target.goPersonalInformationBt = finder.castView(view, R.id.layoutLogin, "field 'goPersonalInformationBt'");
    view = finder.findRequiredView(source, R.id.tvInviteFriend, "field 'goApplyForCourierBt'");
    target.goApplyForCourierBt = finder.castView(view, R.id.tvInviteFriend, "field 'goApplyForCourierBt'");
    view = finder.findRequiredView(source, R.id.layoutIndividual, "field 'goPersonalWalletBt'");
    target.goPersonalWalletBt = finder.castView(view, R.id.layoutIndividual, "field 'goPersonalWalletBt'");
    view = finder.findRequiredView(source, R.id.tvConnectUs, "field 'goConnectBt'");
    target.goConnectBt = finder.castView(view, R.id.tvConnectUs, "field 'goConnectBt'");
    view = finder.findRequiredView(source, R.id.tvAbout, "field 'goWkyOrderBt'");
    target.goWkyOrderBt = finder.castView(view, R.id.tvAbout, "field 'goWkyOrderBt'");
    view = finder.findRequiredView(source, R.id.tvFeedBack, "field 'goPersonalCouponBt'");
    target.goPersonalCouponBt = finder.castView(view, R.id.tvFeedBack, "field 'goPersonalCouponBt'");
    view = finder.findRequiredView(source, R.id.tvSuggest, "field 'goPersonalFeedbackBt'");
    target.goPersonalFeedbackBt = finder.castView(view, R.id.tvSuggest, "field 'goPersonalFeedbackBt'");
    view = finder.findRequiredView(source, R.id.tvFAQ, "field 'goPersonalFAQBt'");
    target.goPersonalFAQBt = finder.castView(view, R.id.tvFAQ, "field 'goPersonalFAQBt'");
    view = finder.findRequiredView(source, R.id.tvSetManager, "field 'goPersonalSetManagerBt'");
    target.goPersonalSetManagerBt = finder.castView(view, R.id.tvSetManager, "field 'goPersonalSetManagerBt'");
  }

  /**
   * Undoes bind field by field. Any field added to bind needs a matching null here so the fragment
   * drops its references to the old views.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvGetOrder = null;
    target.tvSendOrder = null;
    target.tvStars = null;
    target.tvGetPoint = null;
    target.ivAvatar = null;
    target.goPersonalInformationBt = null;
    target.goApplyForCourierBt = null;
    target.goPersonalWalletBt = null;
    target.goConnectBt = null;
    target.goWkyOrderBt = null;
    target.goPersonalCouponBt = null;
    target.goPersonalFeedbackBt = null;
    target.goPersonalFAQBt = null;
    target.goPersonalSetManagerBt = null;
  }
}

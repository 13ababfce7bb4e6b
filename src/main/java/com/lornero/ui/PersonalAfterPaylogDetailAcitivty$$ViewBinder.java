/*
 * Binds the seven views of the pay-log detail screen to the activity's fields and clears them
 * again. bind runs the base-class binding first. Then, for each id, it looks up the view with
 * findRequiredView, which throws with the quoted field name if the view is absent, and casts it to
 * the field's type. unbind clears the base fields and then nulls each field set here, so the two
 * lists must stay in step.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalAfterPaylogDetailAcitivty$$ViewBinder<T extends com.lornero.ui.PersonalAfterPaylogDetailAcitivty> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class's views are bound before this screen's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_detail_id, "field 'mDetailId'");
    target.mDetailId = (TextView) finder.castView(view, R.id.tv_detail_id, "field 'mDetailId'");
    view = finder.findRequiredView(source, R.id.tv_detail_type, "field 'mDetailType'");
    target.mDetailType = (TextView) finder.castView(view, R.id.tv_detail_type, "field 'mDetailType'");
    view = finder.findRequiredView(source, R.id.tv_detail_quota, "field 'mDetailQuota'");
    target.mDetailQuota = (TextView) finder.castView(view, R.id.tv_detail_quota, "field 'mDetailQuota'");
    // The card row is bound as a LinearLayout because the activity only toggles its visibility and
    // never sets text on it.
    view = finder.findRequiredView(source, R.id.ll_card_typeNumber, "field 'll_card_typeNumber'");
    target.ll_card_typeNumber = (LinearLayout) finder.castView(view, R.id.ll_card_typeNumber, "field 'll_card_typeNumber'");
    view = finder.findRequiredView(source, R.id.tv_card_typeNumber, "field 'tv_card_typeNumber'");
    target.tv_card_typeNumber = (TextView) finder.castView(view, R.id.tv_card_typeNumber, "field 'tv_card_typeNumber'");
    view = finder.findRequiredView(source, R.id.tv_detail_tradeTime, "field 'mDetailTradeTime'");
    target.mDetailTradeTime = (TextView) finder.castView(view, R.id.tv_detail_tradeTime, "field 'mDetailTradeTime'");
    view = finder.findRequiredView(source, R.id.tv_detail_descr, "field 'mDetailDescr'");
    target.mDetailDescr = (TextView) finder.castView(view, R.id.tv_detail_descr, "field 'mDetailDescr'");
  }

  @Override public void unbind(T target) {
    // The base fields are released first, then every field assigned in bind is nulled so the
    // activity no longer holds its views.
    super.unbind(target);

    target.mDetailId = null;
    target.mDetailType = null;
    target.mDetailQuota = null;
    target.ll_card_typeNumber = null;
    target.tv_card_typeNumber = null;
    target.mDetailTradeTime = null;
    target.mDetailDescr = null;
  }
}

/*
 * Wires the views of the courier application screen into the activity's fields and releases them
 * again. bind looks up sixteen ids in the source, casts each view to its field's declared type and
 * assigns it. unbind nulls the same sixteen fields. Both methods call the parent binder first.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * The type parameter lets this binder serve the activity or any subclass of it, since it only
 * touches fields declared on ApplyForCourierActivity.
 */
public class ApplyForCourierActivity$$ViewBinder<T extends com.lornero.ui.ApplyForCourierActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Reused as scratch for each lookup before the cast into the typed field.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout. castView fails if the view is not of the field's type. So a layout missing any of
    // these ids stops binding at that point.
    view = (View) finder.findRequiredView(source, R.id.etName, "field 'et_Name'");
    target.et_Name = finder.castView(view, R.id.etName, "field 'et_Name'");
    view = (View) finder.findRequiredView(source, R.id.etCard, "field 'et_Card'");
    target.et_Card = finder.castView(view, R.id.etCard, "field 'et_Card'");
    view = (View) finder.findRequiredView(source, R.id.etGuarantor, "field 'et_Guarantor'");
    target.et_Guarantor = finder.castView(view, R.id.etGuarantor, "field 'et_Guarantor'");
    view = (View) finder.findRequiredView(source, R.id.etGuarantorPhone, "field 'et_GuarantorPhone'");
    target.et_GuarantorPhone = finder.castView(view, R.id.etGuarantorPhone, "field 'et_GuarantorPhone'");
    view = (View) finder.findRequiredView(source, R.id.tvOnLineTraining, "field 'goOnLineTrainingBt'");
    target.goOnLineTrainingBt = finder.castView(view, R.id.tvOnLineTraining, "field 'goOnLineTrainingBt'");
    view = (View) finder.findRequiredView(source, R.id.btnRegisterCourier, "field 'mRegisterCourierBt'");
    target.mRegisterCourierBt = finder.castView(view, R.id.btnRegisterCourier, "field 'mRegisterCourierBt'");
    view = (View) finder.findRequiredView(source, R.id.imgBtnZheng, "field 'imgBtnZheng'");
    target.imgBtnZheng = finder.castView(view, R.id.imgBtnZheng, "field 'imgBtnZheng'");
    view = (View) finder.findRequiredView(source, R.id.imgBtnFan, "field 'imgBtnFan'");
    target.imgBtnFan = finder.castView(view, R.id.imgBtnFan, "field 'imgBtnFan'");
    view = (View) finder.findRequiredView(source, R.id.imgBtnRen, "field 'imgBtnRen'");
    target.imgBtnRen = finder.castView(view, R.id.imgBtnRen, "field 'imgBtnRen'");
    view = (View) finder.findRequiredView(source, R.id.check_state, "field 'check_state'");
    target.check_state = finder.castView(view, R.id.check_state, "field 'check_state'");
    view = (View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = (View) finder.findRequiredView(source, R.id.tv_round_1, "field 'tv_round_1'");
    target.tv_round_1 = finder.castView(view, R.id.tv_round_1, "field 'tv_round_1'");
    view = (View) finder.findRequiredView(source, R.id.tv_round_2, "field 'tv_round_2'");
    target.tv_round_2 = finder.castView(view, R.id.tv_round_2, "field 'tv_round_2'");
    view = (View) finder.findRequiredView(source, R.id.tv_round_3, "field 'tv_round_3'");
    target.tv_round_3 = finder.castView(view, R.id.tv_round_3, "field 'tv_round_3'");
    view = (View) finder.findRequiredView(source, R.id.layout_onlineTrainning, "field 'layout_onlineTrainning'");
    target.layout_onlineTrainning = finder.castView(view, R.id.layout_onlineTrainning, "field 'layout_onlineTrainning'");
    view = (View) finder.findRequiredView(source, R.id.layout_mine_style, "field 'layout_mine_style'");
    target.layout_mine_style = finder.castView(view, R.id.layout_mine_style, "field 'layout_mine_style'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clears every field set in bind, so the activity holds no view references after unbind; any
    // of these fields used after this point is null.
    target.et_Name = null;
    target.et_Card = null;
    target.et_Guarantor = null;
    target.et_GuarantorPhone = null;
    target.goOnLineTrainingBt = null;
    target.mRegisterCourierBt = null;
    target.imgBtnZheng = null;
    target.imgBtnFan = null;
    target.imgBtnRen = null;
    target.check_state = null;
    target.tv_account = null;
    target.tv_round_1 = null;
    target.tv_round_2 = null;
    target.tv_round_3 = null;
    target.layout_onlineTrainning = null;
    target.layout_mine_style = null;
  }
}

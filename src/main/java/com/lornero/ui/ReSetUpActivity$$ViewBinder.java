/*
 * Binds each view of ReSetUpActivity's layout to the matching field of the activity by resource
 * id, and clears those fields again on unbind. bind first lets the BaseActivity binder fill the
 * inherited fields. It then looks up each id in source, casts the view to the field's declared
 * type and stores it. unbind mirrors this, resetting the same fields to null. The two lists must
 * stay in step: a field added to bind but not to unbind stays reachable after unbinding.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.lornero.R;
import com.lornero.widget.NoScrollGridView;

/**
 * Fields are written through T, so each one must be non-private in ReSetUpActivity and visible
 * from this package; T also lets a subclass of ReSetUpActivity reuse this binder.
 */
public class ReSetUpActivity$$ViewBinder<T extends ReSetUpActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every id below must exist in the layout behind source, because findRequiredView throws instead
   * of returning null when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in BaseActivity are set before this class's
    // own ones.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each value only matters until the castView call that
    // follows it.
    View view;
    // The third argument only feeds the exception message, naming the field when the view is
    // absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    // castView's return type is inferred from the target field, so a layout element whose class
    // doesn't match the field fails here at bind time rather than on first use.
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.etStart, "field 'etStart'");
    target.etStart = finder.castView(view, R.id.etStart, "field 'etStart'");
    view = finder.findRequiredView(source, R.id.etEnd, "field 'etEnd'");
    target.etEnd = finder.castView(view, R.id.etEnd, "field 'etEnd'");
    view = finder.findRequiredView(source, R.id.etWehigt, "field 'etWehigt'");
    target.etWehigt = finder.castView(view, R.id.etWehigt, "field 'etWehigt'");
    // The resource id (ll_weight_picker) and the field name (llWeightPicker) differ; the message
    // string names the field, so an error points at the Java side.
    view = finder.findRequiredView(source, R.id.ll_weight_picker, "field 'llWeightPicker'");
    target.llWeightPicker = finder.castView(view, R.id.ll_weight_picker, "field 'llWeightPicker'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDataTime, "field 'tvDataTime'");
    target.tvDataTime = finder.castView(view, R.id.tvDataTime, "field 'tvDataTime'");
    view = finder.findRequiredView(source, R.id.tvCost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tvCost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.etGoodsName, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.etGoodsName, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
    target.etGoodsInfomation = finder.castView(view, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
    view = finder.findRequiredView(source, R.id.switchButton_delay, "field 'switchButton_delay'");
    target.switchButton_delay = finder.castView(view, R.id.switchButton_delay, "field 'switchButton_delay'");
    view = finder.findRequiredView(source, R.id.ivJianRenNumber, "field 'ivJianRenNumber'");
    target.ivJianRenNumber = finder.castView(view, R.id.ivJianRenNumber, "field 'ivJianRenNumber'");
    view = finder.findRequiredView(source, R.id.ivShouRenNumber, "field 'ivShouRenNumber'");
    target.ivShouRenNumber = finder.castView(view, R.id.ivShouRenNumber, "field 'ivShouRenNumber'");
    view = finder.findRequiredView(source, R.id.etJianRenName, "field 'etJianRenName'");
    target.etJianRenName = finder.castView(view, R.id.etJianRenName, "field 'etJianRenName'");
    view = finder.findRequiredView(source, R.id.etJianRenNumber, "field 'etJianRenNumber'");
    target.etJianRenNumber = finder.castView(view, R.id.etJianRenNumber, "field 'etJianRenNumber'");
    view = finder.findRequiredView(source, R.id.etShouRenName, "field 'etShouRenName'");
    target.etShouRenName = finder.castView(view, R.id.etShouRenName, "field 'etShouRenName'");
    view = finder.findRequiredView(source, R.id.etShouRenNumber, "field 'etShouRenNumber'");
    target.etShouRenNumber = finder.castView(view, R.id.etShouRenNumber, "field 'etShouRenNumber'");
    // layoutCodeLine is stored without castView, so its field is a plain View and any element with
    // this id is accepted.
    view = finder.findRequiredView(source, R.id.layoutCodeLine, "field 'layoutCodeLine'");
    target.layoutCodeLine = view;
    view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etVaule, "field 'etVaule'");
    target.etVaule = finder.castView(view, R.id.etVaule, "field 'etVaule'");
    view = finder.findRequiredView(source, R.id.layoutAdd, "field 'layoutAdd'");
    target.layoutAdd = finder.castView(view, R.id.layoutAdd, "field 'layoutAdd'");
    // Snake-case ids map to camel-case fields for these three labels; renaming either side means
    // editing both the lookup and the message.
    view = finder.findRequiredView(source, R.id.tv_guaranteeFee, "field 'tvGuaranteeFee'");
    target.tvGuaranteeFee = finder.castView(view, R.id.tv_guaranteeFee, "field 'tvGuaranteeFee'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_addPrice_note, "field 'tvAddPriceNote'");
    target.tvAddPriceNote = finder.castView(view, R.id.tv_addPrice_note, "field 'tvAddPriceNote'");
    view = finder.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layoutVoice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
    view = finder.findRequiredView(source, R.id.imgVoice, "field 'imgVoice'");
    target.imgVoice = finder.castView(view, R.id.imgVoice, "field 'imgVoice'");
    view = finder.findRequiredView(source, R.id.imgCamera, "field 'imgCamera'");
    target.imgCamera = finder.castView(view, R.id.imgCamera, "field 'imgCamera'");
    view = finder.findRequiredView(source, R.id.layoutVoice1, "field 'layoutVoice1'");
    target.layoutVoice1 = finder.castView(view, R.id.layoutVoice1, "field 'layoutVoice1'");
    view = finder.findRequiredView(source, R.id.iv_removeVoice, "field 'imgRemoveVoice'");
    target.imgRemoveVoice = finder.castView(view, R.id.iv_removeVoice, "field 'imgRemoveVoice'");
    view = finder.findRequiredView(source, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");
    target.mHlImmeOrderPhotos = finder.castView(view, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");
    view = finder.findRequiredView(source, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
    target.layoutVoiceRecord = finder.castView(view, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
    view = finder.findRequiredView(source, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
    target.imgVoiceRecordingVolume = finder.castView(view, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
    // The three numbered light views get one field each, so adding another needs its own lookup
    // here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight1, "field 'imgVoiceRecordinglight1'");
    target.imgVoiceRecordinglight1 = finder.castView(view, R.id.imgVoiceRecordinglight1, "field 'imgVoiceRecordinglight1'");
    view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight2, "field 'imgVoiceRecordinglight2'");
    target.imgVoiceRecordinglight2 = finder.castView(view, R.id.imgVoiceRecordinglight2, "field 'imgVoiceRecordinglight2'");
    view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight3, "field 'imgVoiceRecordinglight3'");
    target.imgVoiceRecordinglight3 = finder.castView(view, R.id.imgVoiceRecordinglight3, "field 'imgVoiceRecordinglight3'");
    view = finder.findRequiredView(source, R.id.tvVoiceRecordTime, "field 'tvVoiceRecordTime'");
    target.tvVoiceRecordTime = finder.castView(view, R.id.tvVoiceRecordTime, "field 'tvVoiceRecordTime'");
    view = finder.findRequiredView(source, R.id.barVoiceRecordProgressbar, "field 'barVoiceRecordProgressbar'");
    target.barVoiceRecordProgressbar = finder.castView(view, R.id.barVoiceRecordProgressbar, "field 'barVoiceRecordProgressbar'");
    view = finder.findRequiredView(source, R.id.btnVoiceRecord, "field 'btnVoiceRecord'");
    target.btnVoiceRecord = finder.castView(view, R.id.btnVoiceRecord, "field 'btnVoiceRecord'");
    view = finder.findRequiredView(source, R.id.imgVoiceDisplayDoicePlay, "field 'imgVoiceDisplayDoicePlay'");
    target.imgVoiceDisplayDoicePlay = finder.castView(view, R.id.imgVoiceDisplayDoicePlay, "field 'imgVoiceDisplayDoicePlay'");
    // The last three bindings pair layout ids (layoutVoiceDisplayVoice,
    // barVoiceDisplayVoiceProgressbar, tvVoiceDisplayVoiceTime) with m-prefixed field names that
    // don't follow them.
    view = finder.findRequiredView(source, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
    target.mDisplayVoiceLayout = finder.castView(view, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
    view = finder.findRequiredView(source, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
    target.mDisplayVoiceProgressBar = finder.castView(view, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
    view = finder.findRequiredView(source, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
    target.mDisplayVoiceTime = finder.castView(view, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
  }

  /**
   * Releases every view set in bind, so the activity no longer holds references into the view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    // The parent clears its inherited fields first, in the same order bind set them.
    super.unbind(target);

    target.btnConfirm = null;
    target.etStart = null;
    target.etEnd = null;
    target.etWehigt = null;
    target.llWeightPicker = null;
    target.tvTime = null;
    target.tvDataTime = null;
    target.tvCost = null;
    target.etGoodsName = null;
    target.spinner = null;
    target.etGoodsInfomation = null;
    target.switchButton_delay = null;
    target.ivJianRenNumber = null;
    target.ivShouRenNumber = null;
    target.etJianRenName = null;
    target.etJianRenNumber = null;
    target.etShouRenName = null;
    target.etShouRenNumber = null;
    // Cleared like the others, even though bind stored it without a cast.
    target.layoutCodeLine = null;
    target.layoutCode = null;
    target.etCode = null;
    target.etVaule = null;
    target.layoutAdd = null;
    target.tvGuaranteeFee = null;
    target.tvTotalPrice = null;
    target.tvAddPriceNote = null;
    target.layoutVoice = null;
    target.imgClose = null;
    target.imgVoice = null;
    target.imgCamera = null;
    target.layoutVoice1 = null;
    target.imgRemoveVoice = null;
    target.mHlImmeOrderPhotos = null;
    target.layoutVoiceRecord = null;
    target.imgVoiceRecordingVolume = null;
    target.imgVoiceRecordinglight1 = null;
    target.imgVoiceRecordinglight2 = null;
    target.imgVoiceRecordinglight3 = null;
    target.tvVoiceRecordTime = null;
    target.barVoiceRecordProgressbar = null;
    target.btnVoiceRecord = null;
    target.imgVoiceDisplayDoicePlay = null;
    target.mDisplayVoiceLayout = null;
    target.mDisplayVoiceProgressBar = null;
    // After this, using any of these fields throws NullPointerException until bind runs again.
    target.mDisplayVoiceTime = null;
  }
}

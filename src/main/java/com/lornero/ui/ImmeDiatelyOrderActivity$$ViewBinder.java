/*
 * Binds the views of the immediate-order screen to the activity's fields, and releases them again.
 * bind lets the base binder fill the inherited fields first. It then looks up each of this
 * screen's views by its layout id through the finder and casts it to the field's declared type.
 * unbind calls the base unbind and then sets the same fields back to null. The fields are null
 * until bind runs and null again after unbind, so a view added to the screen needs a line in both
 * methods.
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
 * 立即下单.
 */
public class ImmeDiatelyOrderActivity$$ViewBinder<T extends ImmeDiatelyOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Fills 44 fields in a fixed order from the same source. If one lookup or cast throws, the
   * fields after it in this list stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first; this screen's fields follow.
    super.bind(finder, target, source);

    // One local holds each found view just long enough to cast it into its field.
    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted text names
    // the field in that error. A layout without btnConfirm therefore fails here, not later with a
    // null field.
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    // castView casts to the field's declared type. A view of another widget class makes it throw
    // with the same field text.
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.tvStartAdreess, "field 'tvStartAdreess'");
    target.tvStartAdreess = finder.castView(view, R.id.tvStartAdreess, "field 'tvStartAdreess'");
    view = finder.findRequiredView(source, R.id.tvEndAdaress, "field 'tvEndAdaress'");
    target.tvEndAdaress = finder.castView(view, R.id.tvEndAdaress, "field 'tvEndAdaress'");
    // Layout id and field name differ here: the view with id ivImJianRenNumber goes into
    // ivJianRenNumber. The error text uses the field name, so search the layout by id and the
    // activity by field name.
    view = finder.findRequiredView(source, R.id.ivImJianRenNumber, "field 'ivJianRenNumber'");
    target.ivJianRenNumber = finder.castView(view, R.id.ivImJianRenNumber, "field 'ivJianRenNumber'");
    view = finder.findRequiredView(source, R.id.ivImShouRenNumber, "field 'ivShouRenNumber'");
    target.ivShouRenNumber = finder.castView(view, R.id.ivImShouRenNumber, "field 'ivShouRenNumber'");
    view = finder.findRequiredView(source, R.id.etImJianRenName, "field 'etJianRenName'");
    target.etJianRenName = finder.castView(view, R.id.etImJianRenName, "field 'etJianRenName'");
    view = finder.findRequiredView(source, R.id.etImJianRenNumber, "field 'etJianRenNumber'");
    target.etJianRenNumber = finder.castView(view, R.id.etImJianRenNumber, "field 'etJianRenNumber'");
    view = finder.findRequiredView(source, R.id.etImShouRenName, "field 'etShouRenName'");
    target.etShouRenName = finder.castView(view, R.id.etImShouRenName, "field 'etShouRenName'");
    view = finder.findRequiredView(source, R.id.etImShouRenNumber, "field 'etShouRenNumber'");
    target.etShouRenNumber = finder.castView(view, R.id.etImShouRenNumber, "field 'etShouRenNumber'");
    view = finder.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layoutVoice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
    target.imgClose = finder.castView(view, R.id.imgClose, "field 'imgClose'");
    // Same kind of mismatch: the id hlImmeOrderPhotos fills mHlImmeOrderPhotos.
    view = finder.findRequiredView(source, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");
    target.mHlImmeOrderPhotos = finder.castView(view, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");
    view = finder.findRequiredView(source, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
    target.layoutVoiceRecord = finder.castView(view, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
    view = finder.findRequiredView(source, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
    target.imgVoiceRecordingVolume = finder.castView(view, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
    // The three light views are bound one by one from numbered ids, and each also needs its own
    // line in unbind.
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
    // The three voice-display views have ids that do not match their m-prefixed field names, so
    // keep each id and field pair together when editing.
    view = finder.findRequiredView(source, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
    target.mDisplayVoiceLayout = finder.castView(view, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
    view = finder.findRequiredView(source, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
    target.mDisplayVoiceProgressBar = finder.castView(view, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
    view = finder.findRequiredView(source, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
    target.mDisplayVoiceTime = finder.castView(view, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvQuTime, "field 'tvQuTime'");
    target.tvQuTime = finder.castView(view, R.id.tvQuTime, "field 'tvQuTime'");
    view = finder.findRequiredView(source, R.id.tvFreight, "field 'tvFreight'");
    target.tvFreight = finder.castView(view, R.id.tvFreight, "field 'tvFreight'");
    view = finder.findRequiredView(source, R.id.etGoodsName, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.etGoodsName, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etVaule, "field 'etVaule'");
    target.etVaule = finder.castView(view, R.id.etVaule, "field 'etVaule'");
    view = finder.findRequiredView(source, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
    target.etGoodsInfomation = finder.castView(view, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
    // switchButton_delay keeps its underscore in both the id and the field, unlike the tv_ ids
    // below.
    view = finder.findRequiredView(source, R.id.switchButton_delay, "field 'switchButton_delay'");
    target.switchButton_delay = finder.castView(view, R.id.switchButton_delay, "field 'switchButton_delay'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    // Underscore ids such as tv_guaranteeFee map to camel-case fields. The id, not the field name,
    // decides which view is found.
    view = finder.findRequiredView(source, R.id.tv_guaranteeFee, "field 'tvGuaranteeFee'");
    target.tvGuaranteeFee = finder.castView(view, R.id.tv_guaranteeFee, "field 'tvGuaranteeFee'");
    view = finder.findRequiredView(source, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_totalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_addPrice_note, "field 'tvAddPriceNote'");
    target.tvAddPriceNote = finder.castView(view, R.id.tv_addPrice_note, "field 'tvAddPriceNote'");
    view = finder.findRequiredView(source, R.id.imgVoice, "field 'imgVoice'");
    target.imgVoice = finder.castView(view, R.id.imgVoice, "field 'imgVoice'");
    view = finder.findRequiredView(source, R.id.imgCamera, "field 'imgCamera'");
    target.imgCamera = finder.castView(view, R.id.imgCamera, "field 'imgCamera'");
    view = finder.findRequiredView(source, R.id.layoutVoice1, "field 'layoutVoice1'");
    target.layoutVoice1 = finder.castView(view, R.id.layoutVoice1, "field 'layoutVoice1'");
    // iv_removeVoice fills imgRemoveVoice, another pair whose names differ.
    view = finder.findRequiredView(source, R.id.iv_removeVoice, "field 'imgRemoveVoice'");
    target.imgRemoveVoice = finder.castView(view, R.id.iv_removeVoice, "field 'imgRemoveVoice'");
    view = finder.findRequiredView(source, R.id.layoutCodeLine, "field 'layoutCodeLine'");
    // No cast here: the view is stored as found, so layoutCodeLine takes a plain View and any
    // widget class in the layout is accepted.
    target.layoutCodeLine = view;
    view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.layoutAdd, "field 'layoutAdd'");
    target.layoutAdd = finder.castView(view, R.id.layoutAdd, "field 'layoutAdd'");
  }

  /**
   * Clears the same 44 fields after the base unbind, so the activity keeps no references to these
   * views. Reading any of them after this gives null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Same order as bind. A field bound there but left out here would keep its view referenced.
    target.btnConfirm = null;
    target.tvStartAdreess = null;
    target.tvEndAdaress = null;
    target.ivJianRenNumber = null;
    target.ivShouRenNumber = null;
    target.etJianRenName = null;
    target.etJianRenNumber = null;
    target.etShouRenName = null;
    target.etShouRenNumber = null;
    target.layoutVoice = null;
    target.imgClose = null;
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
    target.mDisplayVoiceTime = null;
    target.tvWeight = null;
    target.tvQuTime = null;
    target.tvFreight = null;
    target.etGoodsName = null;
    target.etCode = null;
    target.etVaule = null;
    target.etGoodsInfomation = null;
    target.switchButton_delay = null;
    target.spinner = null;
    target.tvDistance = null;
    target.tvGuaranteeFee = null;
    target.tvTotalPrice = null;
    target.tvAddPriceNote = null;
    target.imgVoice = null;
    target.imgCamera = null;
    target.layoutVoice1 = null;
    target.imgRemoveVoice = null;
    target.layoutCodeLine = null;
    target.layoutCode = null;
    target.layoutAdd = null;
  }
}

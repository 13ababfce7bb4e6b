/*
 * Binds every view field of ChangeRemarksActivity to the view with its layout id once the base
 * binder has bound its own, and clears those fields again on unbind. ButterKnife's Finder looks up
 * each view and throws when an id is absent. castView then casts the view to the field's declared
 * type. A layout that lacks one of these ids, or gives one of them another widget type, therefore
 * fails here at bind time rather than on first use.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.NoScrollGridView;

/**
 * <p/>
 * Package:     com.lornero.ui
 * ClassName:   ChangeRemarksActivity$$ViewBinder
 * Description: Butterknife
 */

public class ChangeRemarksActivity$$ViewBinder<T extends com.lornero.ui.ChangeRemarksActivity> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
    /**
     * The quoted field names are used only in the error messages Finder raises. They must match
     * the real fields for those messages to point at the right place.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so everything it binds is in place before this class's
        // fields are assigned.
        super.bind(finder, target, source);

        // A single local is reused for every lookup: each found view is cast and stored before the
        // next findRequiredView replaces it.
        View view;
        // 语音
        view = finder.findRequiredView(source, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
        target.layoutVoiceRecord = (RelativeLayout) finder.castView(view, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");

        view = finder.findRequiredView(source, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
        target.imgVoiceRecordingVolume = (ImageView) finder.castView(view, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");

        view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight1, "field 'imgVoiceRecordinglight1'");
        target.imgVoiceRecordinglight1 = (ImageView) finder.castView(view, R.id.imgVoiceRecordinglight1, "field 'imgVoiceRecordinglight1'");

        view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight2, "field 'imgVoiceRecordinglight2'");
        target.imgVoiceRecordinglight2 = (ImageView) finder.castView(view, R.id.imgVoiceRecordinglight2, "field 'imgVoiceRecordinglight2'");

        view = finder.findRequiredView(source, R.id.imgVoiceRecordinglight3, "field 'imgVoiceRecordinglight3'");
        target.imgVoiceRecordinglight3 = (ImageView) finder.castView(view, R.id.imgVoiceRecordinglight3, "field 'imgVoiceRecordinglight3'");

        view = finder.findRequiredView(source, R.id.tvVoiceRecordTime, "field 'tvVoiceRecordTime'");
        target.tvVoiceRecordTime = (TextView) finder.castView(view, R.id.tvVoiceRecordTime, "field 'tvVoiceRecordTime'");

        view = finder.findRequiredView(source, R.id.barVoiceRecordProgressbar, "field 'barVoiceRecordProgressbar'");
        target.barVoiceRecordProgressbar = (ProgressBar) finder.castView(view, R.id.barVoiceRecordProgressbar, "field 'barVoiceRecordProgressbar'");

        view = finder.findRequiredView(source, R.id.btnVoiceRecord, "field 'btnVoiceRecord'");
        target.btnVoiceRecord = (Button) finder.castView(view, R.id.btnVoiceRecord, "field 'btnVoiceRecord'");

        view = finder.findRequiredView(source, R.id.imgVoiceDisplayDoicePlay, "field 'imgVoiceDisplayDoicePlay'");
        target.imgVoiceDisplayDoicePlay = (ImageView) finder.castView(view, R.id.imgVoiceDisplayDoicePlay, "field 'imgVoiceDisplayDoicePlay'");

        // Here and in the next two lookups the layout id differs from the field name. For example,
        // layoutVoiceDisplayVoice goes into mDisplayVoiceLayout, and the description string
        // carries the field name.
        view = finder.findRequiredView(source, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
        target.mDisplayVoiceLayout = (LinearLayout) finder.castView(view, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");

        view = finder.findRequiredView(source, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
        target.mDisplayVoiceProgressBar = (ProgressBar) finder.castView(view, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");

        view = finder.findRequiredView(source, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
        target.mDisplayVoiceTime = (TextView) finder.castView(view, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");

        // 语音 结束
        view = finder.findRequiredView(source, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
        target.etGoodsInfomation = (EditText) finder.castView(view, R.id.etGoodsInfomation, "field 'etGoodsInfomation'");
        view = finder.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice'");
        target.layoutVoice = (RelativeLayout) finder.castView(view, R.id.layoutVoice, "field 'layoutVoice'");
        view = finder.findRequiredView(source, R.id.imgRecord, "field 'imgRecord'");
        target.imgRecord = (ImageView) finder.castView(view, R.id.imgRecord, "field 'imgRecord'");
        view = finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'");
        target.imgClose = (ImageView) finder.castView(view, R.id.imgClose, "field 'imgClose'");
        // The photo grid is the project's NoScrollGridView, so the cast targets that class rather
        // than a plain GridView.
        view = finder.findRequiredView(source, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");
        target.mHlImmeOrderPhotos = (NoScrollGridView) finder.castView(view, R.id.hlImmeOrderPhotos, "field 'mHlImmeOrderPhotos'");

    }

    /**
     * Nulls every field bound above so the activity no longer refers to its views. A field added
     * to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        // The base binder clears its own fields first, in the same order as in bind.
        super.unbind(target);

        //语音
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

        // end
        target.etGoodsInfomation = null;
        target.layoutVoice = null;
        target.imgRecord = null;
        target.imgClose = null;
        target.mHlImmeOrderPhotos = null;
    }
}

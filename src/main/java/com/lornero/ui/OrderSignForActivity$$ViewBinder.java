/*
 * Fills the view fields of an OrderSignForActivity from its inflated layout and clears them again.
 * bind first lets the parent binder fill the base-class fields, then for each field looks up the
 * view with the matching id and casts it to the field's declared type. unbind mirrors this by
 * letting the parent clear its fields and then setting every field bound here back to null. A
 * layout missing any of these ids makes bind fail, so the layout and the field list must change
 * together.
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

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, since every
 * field access goes through target.
 */
public class OrderSignForActivity$$ViewBinder<T extends OrderSignForActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound before this class's fields, so the activity's base fields
        // are already set when its own fields are filled.
        super.bind(finder, target, source);

        // One local is reused for every lookup; each pair below finds a view and then stores it
        // cast into the field.
        View view;
        // findRequiredView is used for every field, so each of these views must be in the layout;
        // the quoted text names the field in the error if it is not.
        view = finder.findRequiredView(source, R.id.imgPayCode, "field 'imgPayCode'");
        // castView converts the found view to the field's type, and the same field text is used if
        // the view is of the wrong class.
        target.imgPayCode = finder.castView(view, R.id.imgPayCode, "field 'imgPayCode'");
        view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
        target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
        view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.layoutPay, "field 'layoutPay'");
        target.layoutPay = finder.castView(view, R.id.layoutPay, "field 'layoutPay'");
        view = finder.findRequiredView(source, R.id.layoutComfig, "field 'layoutComfig'");
        target.layoutComfig = finder.castView(view, R.id.layoutComfig, "field 'layoutComfig'");
        view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
        target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
        view = finder.findRequiredView(source, R.id.layoutYuYin, "field 'layoutYuYin'");
        target.layoutYuYin = finder.castView(view, R.id.layoutYuYin, "field 'layoutYuYin'");
        view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
        // The id and the field name differ here: the lookup uses etFlag_One while the message text
        // carries the field name mFlagOneContent.
        view = finder.findRequiredView(source, R.id.etFlag_One, "field 'mFlagOneContent'");
        target.mFlagOneContent = finder.castView(view, R.id.etFlag_One, "field 'mFlagOneContent'");
        view = finder.findRequiredView(source, R.id.BtnCode, "field 'BtnCode'");
        target.BtnCode = finder.castView(view, R.id.BtnCode, "field 'BtnCode'");
        view = finder.findRequiredView(source, R.id.tvFlag_Two, "field 'tvFlag_Two'");
        target.tvFlag_Two = finder.castView(view, R.id.tvFlag_Two, "field 'tvFlag_Two'");
        view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.tvTextVoice, "field 'tvTextVoice'");
        target.tvTextVoice = finder.castView(view, R.id.tvTextVoice, "field 'tvTextVoice'");

        // From here the fields belong to the recording panel: its container, volume bar, three
        // light images, timer, progress bar and record button.
        view = finder.findRequiredView(source, R.id.layoutVoice, "field 'layoutVoice'");
        target.layoutVoice = finder.castView(view, R.id.layoutVoice, "field 'layoutVoice'");
        view = finder.findRequiredView(source, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
        target.layoutVoiceRecord = finder.castView(view, R.id.layoutVoiceRecord, "field 'layoutVoiceRecord'");
        view = finder.findRequiredView(source, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
        target.imgVoiceRecordingVolume = finder.castView(view, R.id.imgVoiceRecordingVolume, "field 'imgVoiceRecordingVolume'");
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

        // These three fields are the playback panel that replaces the recording panel once a
        // recording is kept.
        view = finder.findRequiredView(source, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
        target.mDisplayVoiceLayout = finder.castView(view, R.id.layoutVoiceDisplayVoice, "field 'mDisplayVoiceLayout'");
        view = finder.findRequiredView(source, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
        target.mDisplayVoiceProgressBar = finder.castView(view, R.id.barVoiceDisplayVoiceProgressbar, "field 'mDisplayVoiceProgressBar'");
        view = finder.findRequiredView(source, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
        target.mDisplayVoiceTime = finder.castView(view, R.id.tvVoiceDisplayVoiceTime, "field 'mDisplayVoiceTime'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, mirroring the order used in bind.
        super.unbind(target);

        // Nulling every bound field drops the references to the old view tree, so code running
        // after unbind sees null instead of stale views.
        target.imgPayCode = null;
        target.tvPay = null;
        target.tvCode = null;
        target.layoutPay = null;
        target.layoutComfig = null;
        target.layoutCode = null;
        target.layoutYuYin = null;
        target.btnLogin = null;
        target.mFlagOneContent = null;
        target.BtnCode = null;
        target.tvFlag_Two = null;
        target.tvText = null;
        target.tvTextVoice = null;
        target.layoutVoice = null;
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
    }
}

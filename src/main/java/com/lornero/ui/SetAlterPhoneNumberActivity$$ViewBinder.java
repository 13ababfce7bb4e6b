/*
 * Binds the phone-change screen's number field, code field and send-code button into the activity
 * after the base binder runs, and nulls them on unbind; findRequiredView throws, naming the field,
 * if the layout lacks one of these ids.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lornero.R;

public class SetAlterPhoneNumberActivity$$ViewBinder<T extends SetAlterPhoneNumberActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.etPhone, "field \'etPhone\'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field \'etPhone\'");
        view = finder.findRequiredView(source, R.id.etCode, "field \'etCode\'");
        target.etCode = finder.castView(view, R.id.etCode, "field \'etCode\'");
        view = finder.findRequiredView(source, R.id.btnCode, "field \'btnCode\'");
        target.btnCode = finder.castView(view, R.id.btnCode, "field \'btnCode\'");
    }

    @Override
    public void unbind(T target) {
        // Base references are released first, then these three, so the activity holds no views
        // after unbind.
        super.unbind(target);
        target.etPhone = null;
        target.etCode = null;
        target.btnCode = null;
    }
}

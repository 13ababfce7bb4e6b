/*
 * Binds the reset-password screen's confirm button, both text fields and both eye icons into the
 * activity once the base binder has bound its own views, and releases them in the same order on
 * unbind; a layout missing any of the five ids makes findRequiredView throw with the quoted field
 * name.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;

public class SetResetPasswordActivity$$ViewBinder<T extends SetResetPasswordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each pair looks up a required view and casts it to the field's declared type, so an id
        // pointing at a widget of another class fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.btnComfig, "field \'btnComfig\'");
        target.btnComfig = finder.castView(view, R.id.btnComfig, "field \'btnComfig\'");
        view = finder.findRequiredView(source, R.id.etPwd, "field \'etPwd\'");
        target.etPwd = finder.castView(view, R.id.etPwd, "field \'etPwd\'");
        view = finder.findRequiredView(source, R.id.etPhone, "field \'etPhone\'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field \'etPhone\'");
        view = finder.findRequiredView(source, R.id.imgView, "field \'imgView\'");
        target.imgView = finder.castView(view, R.id.imgView, "field \'imgView\'");
        view = finder.findRequiredView(source, R.id.imgView1, "field \'imgView1\'");
        target.imgView1 = finder.castView(view, R.id.imgView1, "field \'imgView1\'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.btnComfig = null;
        target.etPwd = null;
        target.etPhone = null;
        target.imgView = null;
        target.imgView1 = null;
    }
}

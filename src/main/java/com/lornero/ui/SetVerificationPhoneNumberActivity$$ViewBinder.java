/*
 * Binds the phone, code and button views of SetVerificationPhoneNumberActivity after the base
 * binder has run, and nulls them again after the base unbind. Each ID is required, so a missing or
 * mistyped view makes bind throw.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class SetVerificationPhoneNumberActivity$$ViewBinder<T extends SetVerificationPhoneNumberActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The ID btnResetPassword fills the field goResetPasswordBt; the quoted text uses the field
    // name, so an error names goResetPasswordBt.
    view = finder.findRequiredView(source, R.id.btnResetPassword, "field 'goResetPasswordBt'");
    target.goResetPasswordBt = finder.castView(view, R.id.btnResetPassword, "field 'goResetPasswordBt'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.goResetPasswordBt = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
  }
}

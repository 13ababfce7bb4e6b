/*
 * Looks up six views of a LoginActivity's layout by id, casts each to its field's type and stores
 * it on the activity, then sets those fields back to null on unbind; both steps run the parent
 * binder's work first.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CleanableEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base class fields are bound before these.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails at bind time, with the quoted field name in its message, if the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    // castView takes its target type from the field being assigned.
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPassWord, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.etPassWord, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.btnForgetPassWord, "field 'btnForgetPassWord'");
    target.btnForgetPassWord = finder.castView(view, R.id.btnForgetPassWord, "field 'btnForgetPassWord'");
    view = finder.findRequiredView(source, R.id.ivKeJian, "field 'ivKeJian'");
    target.ivKeJian = finder.castView(view, R.id.ivKeJian, "field 'ivKeJian'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // After unbind, each of these fields reads null.
    target.btnLogin = null;
    target.btnRegister = null;
    target.etPhone = null;
    target.etPassWord = null;
    target.btnForgetPassWord = null;
    target.ivKeJian = null;
  }
}

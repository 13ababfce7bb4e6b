/*
 * Binds the eight view fields of a RegisterActivity to layout views and releases them again. bind
 * runs the superclass binding first, then, for each field, looks up the view that must exist under
 * that field's resource id and casts it to the field's declared type. unbind runs the superclass
 * unbind first, then sets the same eight fields to null so the activity no longer holds references
 * to the views.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CleanableEditText;

public class RegisterActivity$$ViewBinder<T extends com.lornero.ui.RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the source has no view with this id, and the quoted field name
    // is used in that error message, so a layout without one of these ids fails here during
    // binding.
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    // castView converts the view to the declared type of the target field, so a view whose class
    // differs from the field's type fails at bind time rather than at first use.
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etPassWord, "field 'etPassWord'");
    target.etPassWord = finder.castView(view, R.id.etPassWord, "field 'etPassWord'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.ivRemember, "field 'ivRemember'");
    target.ivRemember = finder.castView(view, R.id.ivRemember, "field 'ivRemember'");
    view = finder.findRequiredView(source, R.id.btnRememberPassWord, "field 'btnRememberPassWord'");
    target.btnRememberPassWord = finder.castView(view, R.id.btnRememberPassWord, "field 'btnRememberPassWord'");
    view = finder.findRequiredView(source, R.id.ivKeJian, "field 'ivKeJian'");
    target.ivKeJian = finder.castView(view, R.id.ivKeJian, "field 'ivKeJian'");
  }

  /**
   * Call this only after bind has run. Any access to these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etPassWord = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnConfirm = null;
    target.ivRemember = null;
    target.btnRememberPassWord = null;
    target.ivKeJian = null;
  }
}

/*
 * Binds PassWordActivity's phone and code inputs and its two buttons by id through ButterKnife, on
 * top of the base class binding. A missing id makes bind fail, and unbind sets the same four
 * fields back to null.
 */
package com.lornero.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lornero.R;

public class PassWordActivity$$ViewBinder<T extends PassWordActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
  }

  /**
   * Runs after super.unbind and clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.btnConfirm = null;
  }
}

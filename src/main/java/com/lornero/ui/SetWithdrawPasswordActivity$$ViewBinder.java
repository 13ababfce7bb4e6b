/*
 * Connects the withdraw-password screen's views to the activity's fields. bind looks up each of
 * ten required views by its resource ID in the source, casts it to the field's declared type, and
 * stores it in the target. unbind sets those same fields back to null. Both methods call the
 * parent binder first, so the base activity's fields are handled before these.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

/** ButterKnife代码生成类，用于绑定Activity中的相关UI控件. */
public class SetWithdrawPasswordActivity$$ViewBinder<T extends SetWithdrawPasswordActivity>
    extends BaseActivity$$ViewBinder<T> {

  /**
   * Each pair of calls finds a view by ID and then casts it. The quoted text names the field for
   * the error ButterKnife raises when a required view is absent. A layout that lacks any of these
   * IDs therefore fails during binding, not later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etLoginPassword, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.etLoginPassword, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.etSetPassWord, "field 'etSetPassWord'");
    target.etSetPassWord = finder.castView(view, R.id.etSetPassWord, "field 'etSetPassWord'");
    view = finder.findRequiredView(source, R.id.etFuPassWord, "field 'etFuPassWord'");
    target.etFuPassWord = finder.castView(view, R.id.etFuPassWord, "field 'etFuPassWord'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.imgView, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.imgView, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.imgView1, "field 'imgView1'");
    target.imgView1 = finder.castView(view, R.id.imgView1, "field 'imgView1'");
    view = finder.findRequiredView(source, R.id.imgView2, "field 'imgView2'");
    target.imgView2 = finder.castView(view, R.id.imgView2, "field 'imgView2'");
  }

  /**
   * Clears the same ten fields that bind set, after the parent has cleared its own. The activity
   * then holds no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPhone = null;
    target.etCode = null;
    target.etLoginPassword = null;
    target.etSetPassWord = null;
    target.etFuPassWord = null;
    target.btnConfirm = null;
    target.btnCode = null;
    target.imgView = null;
    target.imgView1 = null;
    target.imgView2 = null;
  }
}

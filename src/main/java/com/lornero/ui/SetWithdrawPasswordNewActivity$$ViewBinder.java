/*
 * Generated ButterKnife binder that fills the widget fields of SetWithdrawPasswordNewActivity from
 * its inflated layout. bind first lets the BaseActivity binder handle the inherited views, then
 * looks up each of the thirteen IDs and assigns the cast view to the matching field. unbind runs
 * the base unbind and then sets the same fields back to null, so the activity no longer holds
 * those views after unbinding.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * The generic bound T lets one binder serve the activity and any subclass. The target fields must
 * stay non-private in the activity because this class assigns them directly.
 */
public class SetWithdrawPasswordNewActivity$$ViewBinder<T extends SetWithdrawPasswordNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so views owned by BaseActivity, such as the title bar, exist
    // before this activity's own fields are filled.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the ID is missing from the layout, and the quoted description
    // names the field in that error. castView fails in the same way when the view is not of the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etSetPassWord, "field 'etSetPassWord'");
    target.etSetPassWord = finder.castView(view, R.id.etSetPassWord, "field 'etSetPassWord'");
    view = finder.findRequiredView(source, R.id.etFuPassWord, "field 'etFuPassWord'");
    target.etFuPassWord = finder.castView(view, R.id.etFuPassWord, "field 'etFuPassWord'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    view = finder.findRequiredView(source, R.id.imgView1, "field 'imgView1'");
    target.imgView1 = finder.castView(view, R.id.imgView1, "field 'imgView1'");
    view = finder.findRequiredView(source, R.id.imgView2, "field 'imgView2'");
    target.imgView2 = finder.castView(view, R.id.imgView2, "field 'imgView2'");
    view = finder.findRequiredView(source, R.id.btnPass, "field 'btnPass'");
    target.btnPass = finder.castView(view, R.id.btnPass, "field 'btnPass'");
    view = finder.findRequiredView(source, R.id.etPass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.etPass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layoutPhone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.layoutPass, "field 'layoutPass'");
    target.layoutPass = finder.castView(view, R.id.layoutPass, "field 'layoutPass'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
  }

  @Override public void unbind(T target) {
    // The base class is unbound first, and then every field bound above is cleared, so each new
    // field needs a line in both methods.
    super.unbind(target);

    target.etCode = null;
    target.etSetPassWord = null;
    target.etFuPassWord = null;
    target.btnConfirm = null;
    target.btnCode = null;
    target.imgView1 = null;
    target.imgView2 = null;
    target.btnPass = null;
    target.etPass = null;
    target.layoutPhone = null;
    target.layoutCode = null;
    target.layoutPass = null;
    target.tvPhone = null;
  }
}

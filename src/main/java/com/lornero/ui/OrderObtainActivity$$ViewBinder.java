/*
 * Binds the views of OrderObtainActivity in two steps. bind first lets the parent binder fill its
 * fields, then looks up seven views by id in source, casts each to its field's type and stores it
 * on the target. unbind runs the parent's unbind, then sets the same seven fields back to null.
 * The fields are usable only between a bind call and the matching unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.NoScrollGridView;

public class OrderObtainActivity$$ViewBinder<T extends OrderObtainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound by the parent binder before this class adds its own, so the
    // target is fully populated when bind returns.
    super.bind(finder, target, source);
    View view;
    // A required lookup fails instead of yielding null, and the quoted field name is what its
    // error message reports.
    view = (View) finder.findRequiredView(source, R.id.HLviewOrderObtain, "field 'mHLviewOrderObtains'");
    target.mHLviewOrderObtains = (NoScrollGridView) finder.castView(view, R.id.HLviewOrderObtain, "field 'mHLviewOrderObtains'");
    view = (View) finder.findRequiredView(source, R.id.btOrderCommit, "field 'btOrderCommit'");
    target.btOrderCommit = (Button) finder.castView(view, R.id.btOrderCommit, "field 'btOrderCommit'");
    view = (View) finder.findRequiredView(source, R.id.imgLeftLine, "field 'imgLeftLine'");
    target.imgLeftLine = (ImageView) finder.castView(view, R.id.imgLeftLine, "field 'imgLeftLine'");
    view = (View) finder.findRequiredView(source, R.id.imgRightLine, "field 'imgRightLine'");
    target.imgRightLine = (ImageView) finder.castView(view, R.id.imgRightLine, "field 'imgRightLine'");
    view = (View) finder.findRequiredView(source, R.id.imgTwoCode, "field 'imgTwoCode'");
    target.imgTwoCode = (ImageView) finder.castView(view, R.id.imgTwoCode, "field 'imgTwoCode'");
    view = (View) finder.findRequiredView(source, R.id.imgWanCheng, "field 'imgWanCheng'");
    target.imgWanCheng = (ImageView) finder.castView(view, R.id.imgWanCheng, "field 'imgWanCheng'");
    view = (View) finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the target's references to views of a layout that is being torn
    // down.
    target.mHLviewOrderObtains = null;
    target.btOrderCommit = null;
    target.imgLeftLine = null;
    target.imgRightLine = null;
    target.imgTwoCode = null;
    target.imgWanCheng = null;
    target.etCode = null;
  }
}

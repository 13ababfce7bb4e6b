/*
 * Binds the single ImageView iv_main of RemarkImageActivity after the base binder has run, and
 * nulls it on unbind; a layout that lacks R.id.iv_main makes bind throw.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;

public class RemarkImageActivity$$ViewBinder<T extends RemarkImageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_main'");
    target.iv_main = finder.castView(view, R.id.iv_main, "field 'iv_main'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Cleared after the parent, so the activity no longer references the image view.
    target.iv_main = null;
  }
}

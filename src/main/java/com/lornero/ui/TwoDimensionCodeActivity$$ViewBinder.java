/*
 * Generated ButterKnife binder for TwoDimensionCodeActivity. After the base class binds its views,
 * it finds the required imgCode view and casts it to the field type, and unbind clears that field
 * after the base unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;

public class TwoDimensionCodeActivity$$ViewBinder<T extends TwoDimensionCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.imgCode, "field 'imgCode'");
    target.imgCode = finder.castView(view, R.id.imgCode, "field 'imgCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgCode = null;
  }
}

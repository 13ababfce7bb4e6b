/*
 * Assigns the required etName view from the layout to a ChangeNameActivity after the base class
 * binds, and sets it back to null on unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lornero.R;

public class ChangeNameActivity$$ViewBinder<T extends ChangeNameActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Throws during binding if etName is missing from the layout.
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etName = null;
  }
}

/*
 * Finds the required etAddress view in the layout and assigns it to a ChangeMyAddressActivity
 * after the base class binds, then nulls that field when unbinding.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lornero.R;

public class ChangeMyAddressActivity$$ViewBinder<T extends ChangeMyAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Binding fails with an exception when the layout lacks etAddress, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etAddress = null;
  }
}

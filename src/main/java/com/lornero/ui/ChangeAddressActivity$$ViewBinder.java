/*
 * Looks up the required etAddress view in the layout and stores it in a ChangeAddressActivity's
 * field after the base class binds its own views, then clears the field on unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lornero.R;

public class ChangeAddressActivity$$ViewBinder<T extends ChangeAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no etAddress view, so the field is never left null
    // after a successful bind.
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.etAddress, "field 'etAddress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etAddress = null;
  }
}

/*
 * Sets etIndividuality from the view with the same id after the base binder runs, and unbind
 * clears it after the base unbind. A missing or wrongly typed view throws during bind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * 个性签名页
 */
public class IndividualityActivity$$ViewBinder<T extends IndividualityActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etIndividuality, "field 'etIndividuality'");
    target.etIndividuality = finder.castView(view, R.id.etIndividuality, "field 'etIndividuality'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etIndividuality = null;
  }
}

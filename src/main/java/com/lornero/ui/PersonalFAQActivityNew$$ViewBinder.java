/*
 * ButterKnife binder for PersonalFAQActivityNew. After the base binder runs, bind finds the
 * required ListView listViewData, casts it and stores it in the field. unbind clears that field
 * after the base unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lornero.R;

/**
 * 个人FAQ
 */
public class PersonalFAQActivityNew$$ViewBinder<T extends com.lornero.ui.PersonalFAQActivityNew> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listViewData, "field 'listViewData'");
    target.listViewData = finder.castView(view, R.id.listViewData, "field 'listViewData'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listViewData = null;
  }
}

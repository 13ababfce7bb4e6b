/*
 * Binds the history list view to the activity's field after the base binder runs, failing with the
 * field name if the layout lacks it, and nulls the field on unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lornero.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lvHistoryAddress, "field 'lvHistoryAddress'");
    target.lvHistoryAddress = finder.castView(view, R.id.lvHistoryAddress, "field 'lvHistoryAddress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvHistoryAddress = null;
  }
}

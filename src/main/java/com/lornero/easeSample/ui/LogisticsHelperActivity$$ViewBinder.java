/*
 * ButterKnife binder for LogisticsHelperActivity. After the base binder runs, bind finds the list
 * and the empty-state text view by id and assigns them to the activity's fields; it fails if
 * either id is absent from the layout. unbind calls the base unbind and clears both fields.
 */
package com.lornero.easeSample.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.ui.BaseActivity$$ViewBinder;

public class LogisticsHelperActivity$$ViewBinder<T extends LogisticsHelperActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wky_logisics_lv, "field 'wky_logisics_lv'");
    target.wky_logisics_lv = finder.castView(view, R.id.wky_logisics_lv, "field 'wky_logisics_lv'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wky_logisics_lv = null;
    target.tvEmptyView = null;
  }
}

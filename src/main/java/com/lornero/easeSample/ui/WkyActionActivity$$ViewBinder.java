/*
 * ButterKnife binder for WkyActionActivity. bind runs the base binder, then resolves the action
 * list and the empty-state text view by id into the activity's fields, failing if either is
 * missing from the layout. unbind runs the base unbind and resets both fields to null.
 */
package com.lornero.easeSample.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.ui.BaseActivity$$ViewBinder;

public class WkyActionActivity$$ViewBinder<T extends WkyActionActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wky_action_lv, "field 'wky_action_lv'");
    target.wky_action_lv = finder.castView(view, R.id.wky_action_lv, "field 'wky_action_lv'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wky_action_lv = null;
    target.tvEmptyView = null;
  }
}

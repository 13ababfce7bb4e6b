/*
 * ButterKnife binder for NotificationNewActivity. After the base binder runs, bind looks up the
 * notification list and the empty-state text view by id and assigns them to the activity's fields;
 * a missing id makes it fail. unbind calls the base unbind and nulls both fields.
 */
package com.lornero.easeSample.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.ui.BaseActivity$$ViewBinder;

public class NotificationNewActivity$$ViewBinder<T extends NotificationNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wky_notification_lv, "field 'wky_notification_lv'");
    target.wky_notification_lv = finder.castView(view, R.id.wky_notification_lv, "field 'wky_notification_lv'");
    view = finder.findRequiredView(source, R.id.tvEmptyView, "field 'tvEmptyView'");
    target.tvEmptyView = finder.castView(view, R.id.tvEmptyView, "field 'tvEmptyView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wky_notification_lv = null;
    target.tvEmptyView = null;
  }
}

/*
 * Binds the three notification text views (title, content and time) by their ids after the base
 * binder runs. unbind nulls them after the base unbind.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class JpushActivity$$ViewBinder<T extends JpushActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Id and field share one name here, so the error text for a missing view points to the same
    // name in both the layout and the activity.
    view = finder.findRequiredView(source, R.id.jpush_title, "field 'jpush_title'");
    target.jpush_title = finder.castView(view, R.id.jpush_title, "field 'jpush_title'");
    view = finder.findRequiredView(source, R.id.jpush_content, "field 'jpush_content'");
    target.jpush_content = finder.castView(view, R.id.jpush_content, "field 'jpush_content'");
    view = finder.findRequiredView(source, R.id.jpush_time, "field 'jpush_time'");
    target.jpush_time = finder.castView(view, R.id.jpush_time, "field 'jpush_time'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.jpush_title = null;
    target.jpush_content = null;
    target.jpush_time = null;
  }
}

/*
 * ButterKnife binder for ContentActivity. bind lets the base binder run first, then looks up the
 * title, content and time views by id and stores them in the activity's package-visible fields.
 * unbind calls the base unbind and sets those three fields back to null, so the activity no longer
 * references its views.
 */
package com.lornero.easeSample.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.ui.BaseActivity$$ViewBinder;

public class ContentActivity$$ViewBinder<T extends ContentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'news_title'");
    target.news_title = finder.castView(view, R.id.news_title, "field 'news_title'");
    view = finder.findRequiredView(source, R.id.news_content, "field 'news_content'");
    target.news_content = finder.castView(view, R.id.news_content, "field 'news_content'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'news_time'");
    target.news_time = finder.castView(view, R.id.news_time, "field 'news_time'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.news_title = null;
    target.news_content = null;
    target.news_time = null;
  }
}

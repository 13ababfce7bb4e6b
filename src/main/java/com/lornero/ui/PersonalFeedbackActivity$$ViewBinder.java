/*
 * Binds the six views of the feedback activity to their fields after the base binder has bound the
 * inherited views, and nulls those same six fields on unbind, again after the base class does its
 * part.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CleanableEditText;
import com.lornero.widget.NoScrollGridView;

public class PersonalFeedbackActivity$$ViewBinder<T extends com.lornero.ui.PersonalFeedbackActivity> extends com.lornero.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited view fields are set before this subclass's
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // inflated layout; castView then converts the view to the field's declared type, failing with
    // that same description on a type mismatch.
    view = finder.findRequiredView(source, R.id.feedType_problem, "field 'mButtonProblem'");
    target.mButtonProblem = finder.castView(view, R.id.feedType_problem, "field 'mButtonProblem'");
    view = finder.findRequiredView(source, R.id.feedType_suggest, "field 'mButtonSuggest'");
    target.mButtonSuggest = finder.castView(view, R.id.feedType_suggest, "field 'mButtonSuggest'");
    view = finder.findRequiredView(source, R.id.etSuggest, "field 'etSuggest'");
    target.etSuggest = finder.castView(view, R.id.etSuggest, "field 'etSuggest'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.gvFeedBackPhotos, "field 'mGvFeedBackPhotos'");
    target.mGvFeedBackPhotos = finder.castView(view, R.id.gvFeedBackPhotos, "field 'mGvFeedBackPhotos'");
  }

  @Override public void unbind(T target) {
    // The base fields are cleared first, then these six; this drops the activity's references to
    // the views once binding ends.
    super.unbind(target);

    target.mButtonProblem = null;
    target.mButtonSuggest = null;
    target.etSuggest = null;
    target.tvNum = null;
    target.btnConfirm = null;
    target.mGvFeedBackPhotos = null;
  }
}

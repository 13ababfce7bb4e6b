/*
 * Connects the review-summary screen's views to the activity for ButterKnife: the poster's avatar,
 * name, review count, star rating and "more" button, and the five views for one reviewer's entry.
 * bind first lets the parent binder handle its own views, then finds each view by ID and casts it
 * to the field's declared type; unbind clears the same ten fields after the parent unbinds.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CircleImageView;

public class PosterEvaluteActivity$$ViewBinder<T extends PosterEvaluteActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the ID is missing from the
    // layout, so each of these ten views must exist.
    view = finder.findRequiredView(source, R.id.iv_poster_pic, "field 'posterPic'");
    target.posterPic = finder.castView(view, R.id.iv_poster_pic, "field 'posterPic'");
    view = finder.findRequiredView(source, R.id.tv_poster_name, "field 'posterName'");
    target.posterName = finder.castView(view, R.id.tv_poster_name, "field 'posterName'");
    view = finder.findRequiredView(source, R.id.tv_evaluteCount, "field 'evaluteCount'");
    target.evaluteCount = finder.castView(view, R.id.tv_evaluteCount, "field 'evaluteCount'");
    // castView converts to the field's declared type, here a RatingBar, so the view with this ID
    // must be a RatingBar.
    view = finder.findRequiredView(source, R.id.tv_evaluteLevelType, "field 'evaluteLevelType'");
    target.evaluteLevelType = finder.castView(view, R.id.tv_evaluteLevelType, "field 'evaluteLevelType'");
    view = finder.findRequiredView(source, R.id.tv_moreEvalute, "field 'moreEvaluteBtn'");
    target.moreEvaluteBtn = finder.castView(view, R.id.tv_moreEvalute, "field 'moreEvaluteBtn'");
    // From here on the fields describe the single review entry that the activity fills from the
    // first server result.
    view = finder.findRequiredView(source, R.id.iv_evalute_nearPic, "field 'nearUserPic'");
    target.nearUserPic = finder.castView(view, R.id.iv_evalute_nearPic, "field 'nearUserPic'");
    view = finder.findRequiredView(source, R.id.tv_evalute_nearNick, "field 'nearUserNick'");
    target.nearUserNick = finder.castView(view, R.id.tv_evalute_nearNick, "field 'nearUserNick'");
    view = finder.findRequiredView(source, R.id.tv_evalute_nearLevelType, "field 'nearUserLevelType'");
    target.nearUserLevelType = finder.castView(view, R.id.tv_evalute_nearLevelType, "field 'nearUserLevelType'");
    view = finder.findRequiredView(source, R.id.tv_evalute_nearContent, "field 'nearUserContent'");
    target.nearUserContent = finder.castView(view, R.id.tv_evalute_nearContent, "field 'nearUserContent'");
    view = finder.findRequiredView(source, R.id.tv_evalute_nearTime, "field 'nearUserTime'");
    target.nearUserTime = finder.castView(view, R.id.tv_evalute_nearTime, "field 'nearUserTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing every bound field releases the view hierarchy; the activity must not touch these
    // views after unbind.
    target.posterPic = null;
    target.posterName = null;
    target.evaluteCount = null;
    target.evaluteLevelType = null;
    target.moreEvaluteBtn = null;
    target.nearUserPic = null;
    target.nearUserNick = null;
    target.nearUserLevelType = null;
    target.nearUserContent = null;
    target.nearUserTime = null;
  }
}

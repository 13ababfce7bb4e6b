/*
 * Attaches the evaluation screen's five views to the activity's fields and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view finder, so a layout missing one of the ids
 * fails during bind rather than leaving a null field.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.lornero.R;

public class PersonalEvaluteActivity$$ViewBinder<T extends PersonalEvaluteActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first so the fields inherited from BaseActivity are bound before
        // this screen's own views.
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_evaluteCount, "field 'mEvaluteCount'");
        target.mEvaluteCount = (TextView) finder.castView(view, R.id.tv_evaluteCount, "field 'mEvaluteCount'");

        view = (View) finder.findRequiredView(source, R.id.rb_evaluteLevelType, "field 'mEvaluteLevelType'");
        target.mEvaluteLevelType = (RatingBar) finder.castView(view, R.id.rb_evaluteLevelType, "field 'mEvaluteLevelType'");

        view = (View) finder.findRequiredView(source, R.id.tv_evaluteLevelMessage, "field 'mEvaluteLevelMessage'");
        target.mEvaluteLevelMessage = (TextView) finder.castView(view, R.id.tv_evaluteLevelMessage, "field 'mEvaluteLevelMessage'");

        // The pull-to-refresh container that wraps the evaluation list and drives both refresh and
        // load-more.
        view = (View) finder.findRequiredView(source, R.id.pf_list_view_evalutes, "field 'mPtrClassicFrameLayout'");
        target.mPtrClassicFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.pf_list_view_evalutes, "field 'mPtrClassicFrameLayout'");

        view = (View) finder.findRequiredView(source, R.id.lv_evalute_lists, "field 'mPaylogLv'");
        target.mPaylogLv = (ListView) finder.castView(view, R.id.lv_evalute_lists, "field 'mPaylogLv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each field drops the activity's references to the views once the screen is
        // unbound.
        target.mEvaluteCount = null;
        target.mEvaluteLevelType = null;
        target.mEvaluteLevelMessage = null;
        target.mPtrClassicFrameLayout = null;
        target.mPaylogLv = null;
    }
}

/*
 * Fills the quiz screen's question counter, question text, option list and two arrow images from
 * the layout after the base binder has bound its own fields. Each view is looked up by resource id
 * as a required view and then cast to the field's type, which here mixes TextView, ListView and
 * ImageView. unbind calls the base version and then clears the same five fields.
 */
package com.lornero.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornero.R;

public class PersonalSubjectExamActivity$$ViewBinder<T extends PersonalSubjectExamActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id makes findRequiredView throw with the quoted field name. castView then
        // checks that the found view matches the field's type.
        view = finder.findRequiredView(source, R.id.tv_examTitleIndex, "field 'mExamTitleIndex'");
        target.mExamTitleIndex = finder.castView(view, R.id.tv_examTitleIndex, "field 'mExamTitleIndex'");
        view = finder.findRequiredView(source, R.id.tv_examTitle, "field 'mExamTitle'");
        target.mExamTitle = finder.castView(view, R.id.tv_examTitle, "field 'mExamTitle'");
        view = finder.findRequiredView(source, R.id.lv_examOptions, "field 'mLvExamOptions'");
        target.mLvExamOptions = finder.castView(view, R.id.lv_examOptions, "field 'mLvExamOptions'");
        view = finder.findRequiredView(source, R.id.iv_examUp, "field 'mExamUpBtn'");
        target.mExamUpBtn = finder.castView(view, R.id.iv_examUp, "field 'mExamUpBtn'");
        view = finder.findRequiredView(source, R.id.iv_examDown, "field 'mExamDownBtn'");
        target.mExamDownBtn = finder.castView(view, R.id.iv_examDown, "field 'mExamDownBtn'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mExamTitleIndex = null;
        target.mExamTitle = null;
        target.mLvExamOptions = null;
        target.mExamUpBtn = null;
        target.mExamDownBtn = null;
    }
}

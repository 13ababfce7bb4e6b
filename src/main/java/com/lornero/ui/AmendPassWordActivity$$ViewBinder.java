package com.lornero.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornero.R;
import com.lornero.widget.CleanableEditText;

public class AmendPassWordActivity$$ViewBinder<T extends AmendPassWordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
        target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.etPassWord, "field 'etPassWord'");
        target.etPassWord = finder.castView(view, R.id.etPassWord, "field 'etPassWord'");
        view = finder.findRequiredView(source, R.id.imgView1, "field 'imgView1'");
        target.imgView1 = finder.castView(view, R.id.imgView1, "field 'imgView1'");
        view = finder.findRequiredView(source, R.id.imgView2, "field 'imgView2'");
        target.imgView2 = finder.castView(view, R.id.imgView2, "field 'imgView2'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.btnConfirm = null;
        target.etPhone = null;
        target.etPassWord = null;
        target.imgView1 = null;
        target.imgView2 = null;
    }
}

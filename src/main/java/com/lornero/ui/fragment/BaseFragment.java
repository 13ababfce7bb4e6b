/*
 * Base for support-library fragments that turns visibility-hint changes into calls to lazyLoad,
 * shows and dismisses a shape loading dialog, and wraps activity launching and toasts. The
 * framework calls setUserVisibleHint, which updates isVisible and then runs onVisible or
 * onInvisible. onVisible in turn calls the abstract lazyLoad. On detach, the inherited child
 * fragment manager field is cleared by reflection.
 */
package com.lornero.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.lornero.utils.MyLogger;
import com.lornero.utils.T;
import com.lornero.widget.alertdialog.CircleProgressDialog;
import com.lornero.widget.alertdialog.ShapeLoadingDialog;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    MyLogger logger = MyLogger.getLogger("BaseFragment");
    /**
     * Mirrors the user-visible hint after each setUserVisibleHint call, so subclasses can check it
     * outside the callbacks.
     */
    protected boolean isVisible;
    protected CircleProgressDialog mCircleProgressDialog = null;
    protected ShapeLoadingDialog mShapeLoadingDialog = null;

    /**
     * Set to false before showCircleProgressDialog to make the loading dialog non-cancelable;
     * while true, the dialog keeps its own default.
     */
    protected boolean isCancelable = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 实现fragment的懒加载
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 延迟加载
     * 子类必须重写此方法
     */
    protected abstract void lazyLoad();

    /**
     * The default calls lazyLoad on every switch to visible, not only the first, so a subclass
     * that needs a single load has to track that itself.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {}

    /**
     * Builds a new ShapeLoadingDialog on each call, replacing any dialog still referenced. The
     * dialog is shown only while the host activity is not finishing.
     */
    protected void showCircleProgressDialog() {
        mShapeLoadingDialog = new ShapeLoadingDialog(getActivity());
        // setCancelable is called only to turn cancelling off.
        if (!isCancelable) {
            mShapeLoadingDialog.setCancelable(isCancelable);
        }
        if (mShapeLoadingDialog != null && !getActivity().isFinishing()) {
            mShapeLoadingDialog.show();
            mShapeLoadingDialog.setLoadingText("加载中...");
        }
    }
    /**
     * Clearing the field makes repeated dismiss calls harmless and lets the next show start from a
     * fresh dialog.
     */
    protected void dismissCircleProgressDialog() {
        if (mShapeLoadingDialog != null) {
            mShapeLoadingDialog.dismiss();
        }
        mShapeLoadingDialog = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflectively nulls the superclass's private mChildFragmentManager so the detached
            // fragment no longer holds it; a missing or inaccessible field surfaces as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * activity跳转
     * @param clz
     * @param closedCurrActivity 是否关闭当前activity
     * @param pBundle
     * @param noAnimation  是否不使用跳转动画
     */
    public void goToActivity(Class<? extends Activity> clz,
                             boolean closedCurrActivity, Bundle pBundle, boolean
                                     noAnimation) {
        // noAnimation replaces any intent flags with FLAG_ACTIVITY_NO_ANIMATION, and the host
        // activity is finished only after the new one has been started.
        Intent intent = new Intent(getActivity(), clz);
        if (noAnimation) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        getActivity().startActivity(intent);
        if (closedCurrActivity) {
            getActivity().finish();
        }
    }

    ////////////////////////////activity跳转/////////////////////////////////////
    public void goToActivity(Class<? extends Activity> clz){
        // Defaults are: keep the current activity, pass no extras, animate.
        goToActivity(clz, false, null, false);
    }

    public void goToActivity(Class<? extends Activity> clz, boolean
            closedCurrActivity){
        goToActivity(clz, closedCurrActivity, null, false);
    }

    public void goToActivity(Class<? extends Activity> clz, Bundle pBundle) {
        goToActivity(clz, false, pBundle, false);
    }

    /**
     * Same as the single-argument overload, but without the transition animation.
     */
    public void goToActivityFlag(Class<? extends Activity> clz) {
        goToActivity(clz, false, null, true);
    }
    /**
     * 默认跳转到某一个activity
     * @param descActivityClass
     * @param mapAttr
     */
    protected void gotoActivityBindData(Class<?> descActivityClass, String
            mapAttr, String Attr) {
        Intent intent = new Intent(getActivity(), descActivityClass);
        // The extra is added only when both key and value are non-empty, so ("id", "") launches
        // with no extra.
        if (!TextUtils.isEmpty(mapAttr) && !TextUtils.isEmpty(Attr)) {
            intent.putExtra(mapAttr, Attr);
        }
        startActivity(intent);
    }
    /**
     * 默认跳转到某一个activity
     * @param descActivityClass
     * @param mapAttr
     */
    protected void goToActivityBindBooleanData(Class<?> descActivityClass,
                                               String mapAttr, boolean Attr) {
        Intent intent = new Intent(getActivity(), descActivityClass);
        // The boolean extra is added whenever the key is non-empty, including a false value.
        if (!TextUtils.isEmpty(mapAttr)) {
            intent.putExtra(mapAttr, Attr);
        }
        startActivity(intent);
    }

    /**
     * Toast helpers pass the host activity to T as the context.
     */
    public void showShortToast(String pMsg){
        T.showShort(getActivity(), pMsg);
    }

    public void showLongToast(String pMsg){
        T.showLong(getActivity(), pMsg);
    }

    public void showCenterToast(String pMsg){
        T.showCentShort(getActivity(), pMsg);
    }

}

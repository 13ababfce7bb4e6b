package com.lornero.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lornero.net.OrderNetwork;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.MyLogger;
import com.lornero.utils.T;
import com.lornero.widget.TitleBar;
import com.lornero.widget.alertdialog.CircleProgressDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 所有页面的基类：加载布局、绑定控件、标题栏、提示与跳转
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected MyLogger logger = MyLogger.getLogger("BaseActivity");
    protected TitleBar titleBar;
    protected CircleProgressDialog mCircleProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initPageLayoutID());
        ButterKnife.bind(this);
        initPageView();
        initPageData(savedInstanceState);
    }

    protected abstract int initPageLayoutID();

    protected abstract void initPageData(Bundle savedInstanceState);

    protected void initPageView() {
    }

    @Override
    protected void onDestroy() {
        dismissCircleProgressDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected void showCircleProgressDialog() {
        if (mCircleProgressDialog == null) {
            mCircleProgressDialog = new CircleProgressDialog(this);
        }
        if (!isFinishing()) {
            mCircleProgressDialog.show();
        }
    }

    protected void dismissCircleProgressDialog() {
        if (mCircleProgressDialog != null) {
            mCircleProgressDialog.dismiss();
        }
        mCircleProgressDialog = null;
    }

    public void goToActivity(Class<? extends Activity> clz, boolean closedCurrActivity, Bundle pBundle) {
        Intent intent = new Intent(this, clz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        if (closedCurrActivity) {
            finish();
        }
    }

    public void goToActivity(Class<? extends Activity> clz) {
        goToActivity(clz, false, null);
    }

    public void goToActivity(Class<? extends Activity> clz, boolean closedCurrActivity) {
        goToActivity(clz, closedCurrActivity, null);
    }

    public void goToActivity(Class<? extends Activity> clz, Bundle pBundle) {
        goToActivity(clz, false, pBundle);
    }

    // 带登录 cookie 的后台接口
    protected <T> T api(Class<T> service) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build()
                .create(service);
    }

    // 分页显示这些 fragment；ViewPager 会在页面可见时通知它们加载
    protected void showPages(ViewPager pager, final Fragment... pages) {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    // 退出应用：关闭当前任务里的所有页面
    protected void exitApp() {
        finishAffinity();
    }

    public void showShortToast(String pMsg) {
        T.showShort(this, pMsg);
    }

    public void showLongToast(String pMsg) {
        T.showLong(this, pMsg);
    }
}

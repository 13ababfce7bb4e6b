/*
 * Shows a fixed screen of seven collapsible FAQ rows; tapping a row's question toggles its answer
 * text and divider. initPageView sets up the title bar, creates lists and gives all seven
 * questions one shared click listener. initPageData starts an asynchronous Retrofit request, and a
 * successful result is appended to lists. The listener maps the clicked question's id to a list
 * index and passes that item's answer to ExplainFAQ, which flips visibility and the arrow icon. A
 * question does nothing until lists holds an item at its index.
 */
package com.lornero.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.bean.order.PageQueryAllBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 个人FAQ
 */
public class PersonalFAQActivity extends BaseActivity{
    @Bind(R.id.tvFAQ_One)
    TextView tvFAQ_One;//FAQ[1]显示
    @Bind(R.id.tvResponse_One)
    TextView tvResponse_One;//对应FAQ[1]显示
    @Bind(R.id.vLineFAQ_One)
    View vLineFAQ_One;//分割线[1]

    @Bind(R.id.tvFAQ_Two)
    TextView tvFAQ_Two;//FAQ[2]显示
    @Bind(R.id.tvResponse_Two)
    TextView tvResponse_Two;//对应FAQ[2]显示
    @Bind(R.id.vLineFAQ_Two)
    View vLineFAQ_Two;//分割线[2]

    @Bind(R.id.tvFAQ_Three)
    TextView tvFAQ_Three;//FAQ[3]显示
    @Bind(R.id.tvResponse_Three)
    TextView tvResponse_Three;//对应FAQ[3]显示
    @Bind(R.id.vLineFAQ_Three)
    View vLineFAQ_Three;//分割线[3]


    @Bind(R.id.tvFAQ_Four)
    TextView tvFAQ_Four;//FAQ[4]显示
    @Bind(R.id.tvResponse_Four)
    TextView tvResponse_Four;//对应FAQ[4]显示
    @Bind(R.id.vLineFAQ_Four)
    View vLineFAQ_Four;//分割线[4]

    @Bind(R.id.tvFAQ_Five)
    TextView tvFAQ_Five;//FAQ[5]显示
    @Bind(R.id.tvResponse_Five)
    TextView tvResponse_Five;//对应FAQ[5]显示
    @Bind(R.id.vLineFAQ_Five)
    View vLineFAQ_Five;//分割线[5]

    @Bind(R.id.tvFAQ_Six)
    TextView tvFAQ_Six;//FAQ[6]显示
    @Bind(R.id.tvResponse_Six)
    TextView tvResponse_Six;//对应FAQ[6]显示
    @Bind(R.id.vLineFAQ_Six)
    View vLineFAQ_Six;//分割线[6]

    @Bind(R.id.tvFAQ_Seven)
    TextView tvFAQ_Seven;//FAQ[7]显示
    @Bind(R.id.tvResponse_Seven)
    TextView tvResponse_Seven;//对应FAQ[7]显示
    @Bind(R.id.vLineFAQ_Seven)
    View vLineFAQ_Seven;//分割线[7]


    /**
     * Holds the answers in server order: index 0 feeds the first row and index 6 feeds the
     * seventh. The list starts empty and is filled only by a successful response, so its size
     * decides which rows can expand.
     */
    private List<PageQueryAllBeanResult.PageBean.ResultBean> lists;


    /**
     * This layout must contain every id that the generated binder requires.
     */
    @Override
    protected int initPageLayoutID() {

        return R.layout.activity_mine_faq;

    }

    @Override
    protected void initPageView() {

        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_faq));
        titleBar.showLeftNavBack();//返回
        // The title bar's back arrow goes through onBackPressed, so it behaves the same as the
        // system back key.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //初始化数据
        lists = new ArrayList<>();
        // One listener serves all seven rows and tells them apart by the clicked view's id in its
        // switch.
        tvFAQ_One.setOnClickListener(contentListener);
        tvFAQ_Two.setOnClickListener(contentListener);
        tvFAQ_Three.setOnClickListener(contentListener);
        tvFAQ_Four.setOnClickListener(contentListener);
        tvFAQ_Five.setOnClickListener(contentListener);
        tvFAQ_Six.setOnClickListener(contentListener);
        tvFAQ_Seven.setOnClickListener(contentListener);

    }

    /**
     * Results are appended to lists, which nothing here clears, so the list only ever grows.
     */
    @Override
    protected void initPageData(Bundle savedInstanceState) {

        //获取个人FAQ
        resquestPersonalFAQ();

    }


    //FAQ监听响应点击事件
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row n reads index n-1 only after checking that the index exists. For example, if the
            // server returned 5 items, tapping the sixth question tests 5 > 5, which is false, so
            // nothing happens and get is never reached.
            switch (v.getId()) {
                case R.id.tvFAQ_One:
                    if (!lists.isEmpty()) {
                        ExplainFAQ(tvFAQ_One, tvResponse_One, vLineFAQ_One, lists.get(0).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Two:
                    if (lists.size() > 1) {
                        ExplainFAQ(tvFAQ_Two, tvResponse_Two, vLineFAQ_Two, lists.get(1).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Three:
                    if (lists.size() > 2) {
                        ExplainFAQ(tvFAQ_Three, tvResponse_Three, vLineFAQ_Three, lists.get(2).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Four:
                    if (lists.size() > 3) {
                        ExplainFAQ(tvFAQ_Four, tvResponse_Four, vLineFAQ_Four, lists.get(3).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Five:
                    if (lists.size() > 4) {
                        ExplainFAQ(tvFAQ_Five, tvResponse_Five, vLineFAQ_Five, lists.get(4).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Six:
                    if (lists.size() > 5) {
                        ExplainFAQ(tvFAQ_Six, tvResponse_Six, vLineFAQ_Six, lists.get(5).getAnswer());
                    }
                    break;
                case R.id.tvFAQ_Seven:
                    if (lists.size() > 6) {
                        ExplainFAQ(tvFAQ_Seven, tvResponse_Seven, vLineFAQ_Seven, lists.get(6).getAnswer());
                    }
                    break;
            }
        }
    };


    /**
     * FAQ点击事件监听
     */
    private void ExplainFAQ(final TextView FaqView, TextView ResponseView, View LineView, String data) {
        // The answer view's visibility is the only state used. GONE expands the row and VISIBLE
        // collapses it. INVISIBLE matches neither branch, so the call then changes nothing.
        Drawable drawable;
        if (ResponseView.getVisibility() == View.GONE) {
            drawable = getResources().getDrawable(R.mipmap.icon_wky_select_bottom);
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are
            // set to its minimum size first. Without this step the icon would have empty bounds
            // and not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The icon goes only in the right-hand slot, and passing null clears the left, top and
            // bottom slots.
            FaqView.setCompoundDrawables(null, null, drawable, null);
            ResponseView.setVisibility(View.VISIBLE);
            LineView.setVisibility(View.VISIBLE);
            // The answer text is written only when expanding; collapsing leaves the old text in
            // the hidden view.
            ResponseView.setText(data);

        } else if (ResponseView.getVisibility() == View.VISIBLE) {

            // Collapsing swaps the right-hand icon back to the other image with the same bounds
            // step.
            drawable = getResources().getDrawable(R.mipmap.home_menu_ic_back);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            FaqView.setCompoundDrawables(null, null, drawable, null);
            ResponseView.setVisibility(View.GONE);
            LineView.setVisibility(View.GONE);

        }
    }



    /**
     * 获取个人FAQ数据
     */
    private void resquestPersonalFAQ() {

        // With no connection, only a long toast with a fixed message is shown. No progress dialog
        // opens and lists stays empty, so no row will expand.
        if (!NetWork.checkNetWork(this)) {

            showLongToast("\u4f60\u7684\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");

        } else {

            // The dialog opened here is closed in both onResponse and onFailure.
            showCircleProgressDialog();
            //获取个人FAQ
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            // A new Retrofit instance is built on every request. It shares OrderNetwork.client and
            // uses Gson to turn the response body into PageQueryAllBeanResult.
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            // The request body comes from OrderManager.setPageQueryAllBeanData with the strings
            // "1" and "7".
            Call<PageQueryAllBeanResult> call = orderNetwork.pageQueryAll(OrderManager.setPageQueryAllBeanData("1", "7"));

            call.enqueue(new Callback<PageQueryAllBeanResult>() {
                @Override
                public void onResponse(Call<PageQueryAllBeanResult> call, Response<PageQueryAllBeanResult> response) {

                    // The dialog is dismissed before the body is read, so every branch below,
                    // including the catch, leaves it closed.
                    dismissCircleProgressDialog();

                    // A null body or a null nested field throws inside this try and ends in the
                    // catch's generic toast.
                    try {
                        // This check comes before the resultStatus check. An unsuccessful response
                        // whose message contains the fixed marker text shows the session-expired
                        // string, opens LoginActivity and closes this screen.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("\u8d26\u6237\u672a\u767b\u9646")) {

                            showShortToast(getResources().getString(R.string.request_login_out_message));//提示用户登录失效
                            //跳转登录页面
                            goToActivity(LoginActivity.class);
                            //关闭当前页面
                            finish();

                        } else if (response.body().getResultStatus().equals("success")) {

                            // Only the list is filled here; the rows read it by index when
                            // clicked, so no view needs refreshing.
                            lists.addAll(response.body().getPage().getResult());

                        } else {

                            // Any other outcome shows the server's own message, and lists stays
                            // unchanged.
                            showShortToast(response.body().getMessage());
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        showShortToast("网络繁忙");

                    }

                }

                @Override
                public void onFailure(Call<PageQueryAllBeanResult> call, Throwable t) {

                    // On a transport failure lists stays unchanged, so no row will expand until
                    // the screen is opened again.
                    t.printStackTrace();
                    showShortToast("网络繁忙");
                    dismissCircleProgressDialog();

                }
            });

        }

    }

}

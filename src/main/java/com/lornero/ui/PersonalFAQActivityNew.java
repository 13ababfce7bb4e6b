/*
 * Shows the FAQ as a ListView instead of fixed rows. initPageView sets up the title bar, creates
 * lists, starts the asynchronous FAQ request and attaches an item click listener. When a
 * successful response arrives, its items are appended to lists and a new FAQAdapter over that list
 * is set on the ListView. Tapping a row passes that row's question, answer and divider views to
 * ExplainFAQ, together with the answer at the same position, and ExplainFAQ toggles the answer
 * open or closed.
 */
package com.lornero.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.FAQAdapter;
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
public class PersonalFAQActivityNew extends BaseActivity{


    @Bind(R.id.listViewData)
    ListView listViewData;//显示FAQ列表


    /**
     * The adapter is built over this same list, so a ListView position is also an index into it.
     */
    private List<PageQueryAllBeanResult.PageBean.ResultBean> lists;
    private FAQAdapter faqAdapter;


    @Override
    protected int initPageLayoutID() {

        return R.layout.activity_mine_faqnew;

    }

    @Override
    protected void initPageView() {

        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_faq));
        titleBar.showLeftNavBack();//返回


        //初始化数据
        lists = new ArrayList<>();

        //获取个人FAQ
        resquestPersonalFAQ();

        // The request above is only enqueued, so these listeners are attached before its callback
        // can fill lists.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The three views are looked up inside the tapped row, so each row layout must
                // contain tvFAQ, tvResponse and vLineFAQ. position indexes lists directly, which
                // matches the adapter because both use the same list.
                ExplainFAQ((TextView) view.findViewById(R.id.tvFAQ), (TextView) view.findViewById(R.id.tvResponse), view.findViewById(R.id.vLineFAQ), lists.get(position).getAnswer());

            }
        });

    }

    /**
     * Left empty because the request is already started in initPageView.
     */
    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }




    /**
     * FAQ点击事件监听
     */
    private void ExplainFAQ(final TextView FaqView, TextView ResponseView, View LineView, String data) {
        Drawable drawable;
        // Uses the same toggle as PersonalFAQActivity, except that here the views belong to the
        // tapped list row.
        if (ResponseView.getVisibility() == View.GONE) {
            drawable = getResources().getDrawable(R.mipmap.icon_wky_select_bottom);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            FaqView.setCompoundDrawables(null, null, drawable, null);
            ResponseView.setVisibility(View.VISIBLE);
            LineView.setVisibility(View.VISIBLE);
            ResponseView.setText(data);

        } else if (ResponseView.getVisibility() == View.VISIBLE) {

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

        // With no connection no adapter is ever set, so the ListView stays empty.
        if (!NetWork.checkNetWork(this)) {

            showLongToast("\u4f60\u7684\u7f51\u7edc\u597d\u50cf\u4e0d\u592a\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5!");

        } else {

            showCircleProgressDialog();
            //获取个人FAQ
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            // The request body is built from the strings "1" and "30".
            Call<PageQueryAllBeanResult> call = orderNetwork.pageQueryAll(OrderManager.setPageQueryAllBeanData("1", "30"));

            call.enqueue(new Callback<PageQueryAllBeanResult>() {
                @Override
                public void onResponse(Call<PageQueryAllBeanResult> call, Response<PageQueryAllBeanResult> response) {

                    // The dialog is closed first, so it also closes when the catch below runs.
                    dismissCircleProgressDialog();

                    try {
                        if (!response.body().isSuccess() && response.body().getMessage().contains("\u8d26\u6237\u672a\u767b\u9646")) {

                            showShortToast(getResources().getString(R.string.request_login_out_message));//提示用户登录失效
                            //跳转登录页面
                            goToActivity(LoginActivity.class);
                            //关闭当前页面
                            finish();

                        } else if (response.body().getResultStatus().equals("success")) {

                            // The items are appended before setAdapter, so the new adapter sees
                            // them from its first layout pass. Each successful response creates a
                            // new adapter instead of reusing one.
                            lists.addAll(response.body().getPage().getResult());

                            faqAdapter = new FAQAdapter(PersonalFAQActivityNew.this, lists);
                            listViewData.setAdapter(faqAdapter);

                        } else {

                            showShortToast(response.body().getMessage());
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        showShortToast("网络繁忙");

                    }

                }

                @Override
                public void onFailure(Call<PageQueryAllBeanResult> call, Throwable t) {

                    t.printStackTrace();
                    // On a transport failure no adapter is set and the list stays empty.
                    showShortToast("网络繁忙");
                    dismissCircleProgressDialog();

                }
            });

        }

    }

}

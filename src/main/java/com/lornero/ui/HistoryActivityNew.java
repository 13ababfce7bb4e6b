/*
 * Shows a pick list of previously used addresses and returns the one tapped to the calling screen.
 * The launching intent decides both which list is loaded and how the reply is keyed: an "etstart"
 * extra selects sender addresses and replies under "historys", and an "etend" extra selects
 * receiver addresses and replies under "historye". initPageView sets up the list and starts a
 * single asynchronous page request. Its callback fills the shared adapter, and an item tap
 * finishes the activity with RESULT_OK.
 */
package com.lornero.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.HorstoryAddressAdapter;
import com.lornero.bean.order.PageQueryHistoryAddressBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HistoryActivityNew extends BaseActivity {
    @Bind(R.id.lvHistoryAddress)
    ListView lvHistoryAddress;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;

    /**
     * Created in initPageView and filled from the network callback, so it must exist before
     * registerHostory is called.
     */
    private HorstoryAddressAdapter addressAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.acticity_history_addressnew;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setOrangeTitle("历史地址");
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        addressAdapter = new HorstoryAddressAdapter(this);
        lvHistoryAddress.setAdapter(addressAdapter);
        // The empty view is visible whenever the adapter has no rows. That covers the time before
        // the request returns and any failed or empty result.
        lvHistoryAddress.setEmptyView(tvEmptyView);
        // With neither extra, no request is made and item taps do nothing. "etstart" is checked
        // first, so it wins when both extras are present.
        if (getIntent().hasExtra("etstart")) {
            registerHostory("sender", "1", "20");
        } else if (getIntent().hasExtra("etend")) {
            registerHostory("receiver", "1", "20");
        }
        lvHistoryAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes straight from the adapter, so it must be this result bean or the
                // cast throws. A null item is ignored.
                PageQueryHistoryAddressBeanResult.PageBean.ResultBean pageQueryHistoryAddressBeanResult = (PageQueryHistoryAddressBeanResult.PageBean.ResultBean) parent.getAdapter().getItem(position);
                if (pageQueryHistoryAddressBeanResult != null) {
                    if (getIntent().hasExtra("etstart")) {
                        goAddressWhileFromStartAddress(pageQueryHistoryAddressBeanResult);
                    } else if (getIntent().hasExtra("etend")) {
                        goAddressWhileFromEndAddress(pageQueryHistoryAddressBeanResult);
                    }
                }
            }
        });
    }

    /**
     * The caller reads the chosen address from the "historys" extra of the result intent. The bean
     * is stored as a Serializable in the Bundle.
     */
    private void goAddressWhileFromStartAddress(PageQueryHistoryAddressBeanResult.PageBean.ResultBean info) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("historys", info);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Same reply as the start case, but keyed "historye" so the caller can tell the end address
     * apart.
     */
    private void goAddressWhileFromEndAddress(PageQueryHistoryAddressBeanResult.PageBean.ResultBean info) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("historye", info);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Loads one page of history addresses of the given type into the adapter; for example
     * "sender", "1", "20" asks only for the first page of twenty. With no network it only shows a
     * toast and skips the request. Otherwise the progress dialog stays up until one of the two
     * callbacks dismisses it.
     */
    private void registerHostory(String type, String pageNo, String pageSize) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            // A Retrofit instance and service proxy are built on every call, reusing the shared
            // OrderNetwork.client and the base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork mNetwork = retrofit.create(OrderNetwork.class);
            Call<PageQueryHistoryAddressBeanResult> call = mNetwork.pageQueryHistoryAddress(OrderManager.setPageQueryHistoryAddressBean(type, pageNo, pageSize));
            call.enqueue(new retrofit2.Callback<PageQueryHistoryAddressBeanResult>() {
                @Override
                public void onResponse(Call<PageQueryHistoryAddressBeanResult> call, Response<PageQueryHistoryAddressBeanResult> response) {
                    dismissCircleProgressDialog();
                    // A null body, status or page throws inside this block and lands in the catch,
                    // which shows the busy toast instead of crashing.
                    try {
                        if (response.body().getResultStatus().equals("success")) {
                            addressAdapter.setData(response.body().getPage().getResult());
                        } else {
                            showShortToast(response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<PageQueryHistoryAddressBeanResult> call, Throwable t) {
                    // A transport failure only dismisses the dialog: no message is shown, and the
                    // list keeps its empty view.
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                }
            });
        }
    }
}

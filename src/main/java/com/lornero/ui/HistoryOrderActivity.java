/*
 * Lists past orders for a period chosen from a spinner and opens an order's detail screen on tap.
 * The period is either one of five fixed ranges or a custom start and end date. A fixed-range
 * selection requests data at once, while the custom entry hides the list and shows a date panel.
 * The two date dialogs store epoch milliseconds in shared fields, which the search button then
 * checks and sends. Every request goes through requestHistoryOrderDetail, whose callback either
 * redirects to login or replaces the adapter's rows.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.HistoryOrderAdapter;
import com.lornero.bean.order.QueryHistoryOrderBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.NetWork;
import com.lornero.widget.ChangeBirthDialog;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 历史订单列表，可按时间段筛选
 */
public class HistoryOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner labels from R.array.languages. onItemSelected rereads the same array, so positions
     * in both line up.
     */
    String[] mItems;
    ArrayAdapter<String> adapter;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.listViewData)
    ListView listViewData;
    @Bind(R.id.layoutTime)
    RelativeLayout layoutTime;
    @Bind(R.id.layoutStart)
    LinearLayout layoutStart;
    @Bind(R.id.layoutEnd)
    LinearLayout layoutEnd;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    private HistoryOrderAdapter mHistoryOrderAdapter;
    @Bind(R.id.btnSearchOrder)
    Button btnSearchOrder;
    /**
     * Local midnight of the chosen start day in epoch milliseconds; stays 0 until a start date is
     * picked.
     */
    long millionSeconds;
    /**
     * Last second of the chosen end day in epoch milliseconds; stays 0 until an end date is
     * picked.
     */
    long millionSecondsEnd;
    long millionDataTime = System.currentTimeMillis();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_history_order;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setBlueTitle("历史订单");
        btnSearchOrder.setOnClickListener(this);
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layoutStart.setOnClickListener(this);
        layoutEnd.setOnClickListener(this);
        mHistoryOrderAdapter = new HistoryOrderAdapter(this);
        listViewData.setAdapter(mHistoryOrderAdapter);
        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped order's id goes to the detail screen under
                // "detail_order_id_poster_new". The position indexes the same adapter that backs
                // the list.
                QueryHistoryOrderBeanResult.PageBean.ResultBean bean = (QueryHistoryOrderBeanResult.PageBean.ResultBean) mHistoryOrderAdapter.getItem(position);
                Bundle b = new Bundle();
                b.putString("detail_order_id_poster_new", bean.getId());
                Intent intent = new Intent(HistoryOrderActivity.this, OrderDetailNewActivity.class);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // Spinner reports its current selection once it is laid out, so the first entry of this
        // array also drives the screen's first load.
        mItems = getResources().getStringArray(R.array.languages);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reset the last selected row so picking the same item again fires onItemSelected
                try {
                    Field field = AdapterView.class.getDeclaredField("mOldSelectedRowId");
                    field.setAccessible(true);
                    field.setInt(spinner, Integer.MIN_VALUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the spinner handle the touch as usual. If the field lookup
                // fails, only the stack trace is printed, and picking the same row again is not
                // reported.
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The label at pos decides the action. A label matching none of these branches
                // leaves both the list and the date panel as they are.
                String[] languages = getResources().getStringArray(R.array.languages);
                if (languages[pos].equals("自定义")) {
                    // The custom entry sends no request; data loads only when the search button is
                    // pressed.
                    listViewData.setVisibility(View.GONE);
                    layoutTime.setVisibility(View.VISIBLE);
                } else if (languages[pos].equals("本日")) {
                    // Each fixed range sends its period flag with both dates set to 0 and asks
                    // only for page "1" of size "50".
                    requestHistoryOrderDetail("days", 0, 0, "1", "50");
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                } else if (languages[pos].equals("本周")) {
                    requestHistoryOrderDetail("weeks", 0, 0, "1", "50");
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                } else if (languages[pos].equals("本月")) {
                    requestHistoryOrderDetail("months", 0, 0, "1", "50");
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                } else if (languages[pos].equals("近三月")) {
                    requestHistoryOrderDetail("threeMonths", 0, 0, "1", "50");
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                } else if (languages[pos].equals("近六月")) {
                    requestHistoryOrderDetail("sixMonths", 0, 0, "1", "50");
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Sends one paged history-order query that OrderManager builds from the flag, the two
     * millisecond bounds and the paging strings. With no network it only shows a toast. Otherwise
     * the progress dialog is shown here and dismissed by whichever callback runs.
     */
    private void requestHistoryOrderDetail(String flags, long startDate, long endDate, String page, String pageSize) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork mNetwork = retrofit.create(OrderNetwork.class);
            Call<QueryHistoryOrderBeanResult> call = mNetwork.pageQueryHistoryOrders(OrderManager.setPageQueryHistoryOrdersData(flags, startDate, endDate, page, pageSize));
            call.enqueue(new retrofit2.Callback<QueryHistoryOrderBeanResult>() {
                @Override
                public void onResponse(Call<QueryHistoryOrderBeanResult> call, Response<QueryHistoryOrderBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // A failed result whose message contains the not-logged-in text sends the
                        // user to LoginActivity and closes this screen. Every other response,
                        // including other failures, takes the else branch and is shown as data.
                        if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                            mHistoryOrderAdapter.clearData();
                            // If the body or its page is null, this line throws and the catch
                            // shows the busy toast. The rows cleared just before stay cleared.
                            mHistoryOrderAdapter.setData(response.body().getPage().getResult());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<QueryHistoryOrderBeanResult> call, Throwable t) {
                    // Unlike a bad response, a transport failure keeps the previous rows and only
                    // shows the busy toast.
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutStart:
                // A new dialog is built on each tap of the start panel.
                ChangeBirthDialog changeBirthDialog = new ChangeBirthDialog(this);
                changeBirthDialog.showWithAnimation();
                changeBirthDialog.setOutTouch(true);
                changeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // The label is rebuilt from the picked parts, then parsed back with
                        // yyyy-MM-dd in the default time zone, which gives local midnight of that
                        // day. On a ParseException millionSeconds keeps its previous value.
                        tvStartTime.setText(year + "-" + month + "-" + day);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            millionSeconds = sdf.parse(tvStartTime.getText().toString().trim()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.layoutEnd:
                ChangeBirthDialog changeBirthDialog1 = new ChangeBirthDialog(this);
                changeBirthDialog1.showWithAnimation();
                changeBirthDialog1.setOutTouch(true);
                // Only the end dialog sets its own title; the start dialog keeps its default.
                changeBirthDialog1.setTitle("结束日期");
                changeBirthDialog1.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        tvEndTime.setText(year + "-" + month + "-" + day);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            // Adding 24 * 3600 * 1000 - 1000 = 86,399,000 ms moves local midnight
                            // to one second before the next midnight, so the whole end day falls
                            // inside the range. The product fits in an int before it is added to
                            // the long.
                            millionSecondsEnd = sdf.parse(tvEndTime.getText().toString().trim()).getTime();
                            // End of the chosen day (23:59:59)
                            millionSecondsEnd = millionSecondsEnd + 24 * 3600 * 1000 - 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btnSearchOrder:
                // Both fields start at 0, so with no dates picked the check passes and a custom
                // query goes out with 0 and 0. Picking only a start date leaves the end at 0 and
                // triggers the toast, while picking only an end date passes with a start of 0.
                if (millionSeconds > millionSecondsEnd) {
                    showShortToast("开始日期不能晚于结束日期");
                } else {

                    requestHistoryOrderDetail("custom", millionSeconds, millionSecondsEnd, "1", "50");
                    // The list is shown and the date panel hidden right away, before the response
                    // arrives.
                    listViewData.setVisibility(View.VISIBLE);
                    layoutTime.setVisibility(View.GONE);
                }
                break;
        }
    }
}

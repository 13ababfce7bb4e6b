/*
 * Lists the entries held in MyApplication.list_wky_logistics and opens ContentActivity for the
 * entry the user taps. initPageView sets the title bar from the wky_logistics string and adds a
 * back arrow. It wraps the shared list in a NewsAdapter and shows tvEmptyView while the list has
 * no rows.
 */
package com.lornero.easeSample.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.easeSample.adapter.NewsAdapter;

/**
 * 物流小助手
 */
public class LogisticsHelperActivity extends com.lornero.ui.BaseActivity {
    private NewsAdapter adapter;
    private Context context;
    private String top;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;
    @Bind(R.id.wky_logisics_lv)
    ListView wky_logisics_lv;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_logisics_helper;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        context = this;
        // Kept in a field because the click handler forwards it to the detail screen as its title
        // under the key top.
        top = getString(R.string.wky_logistics);
        titleBar.setBlueTitle(top);
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsHelperActivity.this.finish();
            }
        });
        adapter = new NewsAdapter(context, MyApplication.list_wky_logistics);
        wky_logisics_lv.setAdapter(adapter);
        wky_logisics_lv.setEmptyView(tvEmptyView);

        wky_logisics_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("top", top);
                // Details are read from MyApplication.list_wky_logistics by the clicked position,
                // not from the adapter, so rows must appear in that list's order; tapping the
                // third row reads list element 2.
                bundle.putString("title", MyApplication.list_wky_logistics.get(position).getTitle());
                bundle.putString("time", MyApplication.list_wky_logistics.get(position).getDate());
                bundle.putString("content", MyApplication.list_wky_logistics.get(position).getContent());
                goToActivity(ContentActivity.class, bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

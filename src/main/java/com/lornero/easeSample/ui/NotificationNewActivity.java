/*
 * Shows the entries of MyApplication.list_wky_notification in a list and opens ContentActivity for
 * the tapped entry. initPageView titles the bar with the wky_notification string and adds a back
 * arrow that finishes the screen. It feeds the shared list to a NewsAdapter, and tvEmptyView
 * appears in place of the list whenever it has no rows.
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

public class NotificationNewActivity extends com.lornero.ui.BaseActivity {
    private NewsAdapter adapter;
    private Context context;
    private String top;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;
    @Bind(R.id.wky_notification_lv)
    ListView wky_notification_lv;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_notification_new;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        context = this;
        // Stored because the item click handler passes it on as the detail screen's header under
        // the key top.
        top = getString(R.string.wky_notification);
        titleBar.setBlueTitle(top);
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationNewActivity.this.finish();
            }
        });
        adapter = new NewsAdapter(context, MyApplication.list_wky_notification);
        wky_notification_lv.setAdapter(adapter);
        wky_notification_lv.setEmptyView(tvEmptyView);

        wky_notification_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("top", top);
                // The clicked position indexes MyApplication.list_wky_notification directly, so
                // the adapter must show that list in its own order; position 0 is the first
                // element.
                bundle.putString("title", MyApplication.list_wky_notification.get(position).getTitle());
                bundle.putString("time", MyApplication.list_wky_notification.get(position).getDate());
                bundle.putString("content", MyApplication.list_wky_notification.get(position).getContent());
                goToActivity(ContentActivity.class, bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Displays MyApplication.list_wky_action as a list and opens ContentActivity with the details of
 * the tapped entry. initPageView sets the title bar from the wky_action string with a back arrow
 * that finishes the screen. It hands the shared list to a NewsAdapter, and tvEmptyView is shown
 * instead of the list when it holds no rows.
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

public class WkyActionActivity extends com.lornero.ui.BaseActivity {
    private NewsAdapter adapter;
    private Context context;
    private String top;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;
    @Bind(R.id.wky_action_lv)
    ListView wky_action_lv;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_wky_action;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        context = this;
        // Held in a field so the click handler can send it to the detail screen as its header
        // under the key top.
        top = getString(R.string.wky_action);
        titleBar.setBlueTitle(top);
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WkyActionActivity.this.finish();
            }
        });
        adapter = new NewsAdapter(context, MyApplication.list_wky_action);
        wky_action_lv.setAdapter(adapter);
        wky_action_lv.setEmptyView(tvEmptyView);

        wky_action_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("top", top);
                // Looks up MyApplication.list_wky_action by the clicked position instead of asking
                // the adapter, so the adapter's row order must match the list; tapping row 0 reads
                // the first element.
                bundle.putString("title", MyApplication.list_wky_action.get(position).getTitle());
                bundle.putString("time", MyApplication.list_wky_action.get(position).getDate());
                bundle.putString("content", MyApplication.list_wky_action.get(position).getContent());
                goToActivity(ContentActivity.class, bundle);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

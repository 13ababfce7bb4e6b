/*
 * Lets the user search for other users by name and lists the matches. onCreate binds the views,
 * fills the label and hint from string resources and attaches an empty UserAdapter. searchContact
 * takes a View so it can serve as a click handler; it checks the button label and the typed name,
 * then rePageSearchUser sends an asynchronous Retrofit request. A non-empty result replaces the
 * adapter's list, while an empty result, an unreadable response or a network failure only shows a
 * toast.
 */
package com.lornero.easeSample.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.lornero.R;
import com.lornero.bean.login.PageSearchUserBeanResult;
import com.lornero.easeSample.adapter.UserAdapter;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 添加好友页
 */
@SuppressWarnings("ALL")
public class AddContactActivity extends BaseActivity{

    private EditText editText;
    private TextView mTextView;
    private Button searchBtn;
    private ListView listViewUser;
    private UserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_contact);
        mTextView = (TextView) findViewById(R.id.add_list_friends);
        editText = (EditText) findViewById(R.id.edit_note);
        String strAdd = getResources().getString(R.string.add_friend);
        mTextView.setText(strAdd);
        String strUserName = getResources().getString(R.string.user_name);
        editText.setHint(strUserName);
        searchBtn = (Button) findViewById(R.id.search);
        listViewUser = (ListView) findViewById(R.id.listViewUser);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created once; each successful search swaps its contents through setLists rather than
        // building a new adapter.
        mAdapter = new UserAdapter(this);
        listViewUser.setAdapter(mAdapter);
    }

    /**
     * 查询联系人
     */
    public void searchContact(View v) {
        // Not trimmed, so a name made only of spaces passes the emptiness check and is sent as
        // typed.
        final String name = editText.getText().toString();
        String saveText = searchBtn.getText().toString();

        // The search runs only while the button shows the button_search text; with any other label
        // the tap does nothing.
        if (getString(R.string.button_search).equals(saveText)) {
            if (TextUtils.isEmpty(name)) {
                new EaseAlertDialog(this, R.string.Please_enter_a_username).show();
                return;
            }
            rePageSearchUser(name);
        }
    }

    /**
     * 返回
     */
    public void back(View view) {
        finish();
    }

    private void rePageSearchUser(String userSearchData) {
        // A new Retrofit instance is built for every search, reusing the shared
        // OrderNetwork.client and Gson to read the response body.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork taskService = retrofit.create(OrderNetwork.class);
        // setPageSearchUserBeanData 设置查找人的字段
        Call<PageSearchUserBeanResult> call = taskService.pageSearchUser(OrderManager.setPageSearchUserBeanData(userSearchData, "1", "100"));
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, which the toasts and the adapter update rely on.
        call.enqueue(new Callback<PageSearchUserBeanResult>() {
            @Override
            public void onResponse(Call<PageSearchUserBeanResult> call, Response<PageSearchUserBeanResult> response) {
                try {
                    // A response without a body or page makes this line throw, and the catch below
                    // turns that into the failure toast.
                    if (response.body().getPage().getResult() != null && (response.body().getPage().getResult().size() > 0)) {
                        mAdapter.setLists(response.body().getPage().getResult());
                    } else {
                        // The adapter is left untouched here, so the results of an earlier search
                        // stay on screen.
                        Toast.makeText(AddContactActivity.this, "没有符合条件的搜索结果", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddContactActivity.this, "查找好友失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PageSearchUserBeanResult> call, Throwable t) {
                Toast.makeText(AddContactActivity.this, "查找好友失败", Toast.LENGTH_SHORT).show();

            }
        });
    }
}

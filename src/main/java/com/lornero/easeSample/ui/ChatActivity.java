package com.lornero.easeSample.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.db.LocalEaseUser;
import com.lornero.db.LocalEaseUserDao;
import com.lornero.ui.BaseActivity;

/**
 * 单聊页："userId" 是对方的聊天账号（"chatType" 1 为单聊）。列出与对方的会话消息，输入文字发送。
 */
public class ChatActivity extends BaseActivity {
    private String toChatUserId;
    private String toChatNick;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        toChatUserId = getIntent().getStringExtra("userId");
        // 本地用户表里有对方昵称就显示昵称
        LocalEaseUser user = MyApplication.getDaoSession().getLocalEaseUserDao().queryBuilder()
                .where(LocalEaseUserDao.Properties.Ease_user_id.eq(toChatUserId)).unique();
        toChatNick = user != null && !TextUtils.isEmpty(user.getEase_user_nick()) ? user.getEase_user_nick() : toChatUserId;
        titleBar.setWhileTitle(toChatNick);
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_chat_messages)).setAdapter(mAdapter);
        final EditText etMessage = (EditText) findViewById(R.id.et_chat_message);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toChatUserId));
                etMessage.setText("");
                showMessages();
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    private void showMessages() {
        mAdapter.clear();
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation(toChatUserId).getAllMessages()) {
            mAdapter.add((message.getFrom().equals(me) ? "我" : toChatNick) + "：" + message.getText());
        }
    }
}

package com.lornero.easeSample;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.easeSample.ui.AddContactActivity;
import com.lornero.easeSample.ui.ChatActivity;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.WeikyMainActivity;
import com.lornero.ui.fragment.ClientOrderSendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndChatTest {

    /** The 添加 button of the search result row showing this name. */
    private static View addButton(ListView users, String name) {
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            View row = users.getAdapter().getView(i, null, users);
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row.findViewById(R.id.indicator);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void findAnotherUserBySearchAndAddThem() {
        AppRun.register("13900000301", "abc123");
        AppRun.register("13900000302", "abc123");
        AppRun.logIn(AppRun.startToLogin(), "13900000301", "abc123");
        // nothing in the app starts the add-contact screen; it is launched here as the system would
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        add.findViewById(R.id.search).performClick();
        assertEquals("请输入用户名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) add.findViewById(R.id.edit_note)).setText("1390000030");
        add.findViewById(R.id.search).performClick();
        ListView users = (ListView) add.findViewById(R.id.listViewUser);
        AppRun.until(() -> users.getAdapter().getCount() == 2);

        addButton(users, "用户0301").performClick();
        assertEquals("不能添加自己为好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        addButton(users, "用户0302").performClick();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        addButton(users, "用户0302").performClick();
        assertEquals("该用户已经是你的好友", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        String other = String.valueOf(AppRun.BACKEND.db.userByPhone("13900000302").id);
        String me = String.valueOf(AppRun.BACKEND.db.userByPhone("13900000301").id);
        assertEquals(me, EMClient.getInstance().getCurrentUser());
        assertTrue(DemoHelper.getInstance().getContactList().containsKey(other));
        assertFalse(DemoHelper.getInstance().getContactList().containsKey(me));
    }

    @Test
    public void senderChatsWithTheCourierOfTheirOrder() {
        System.setProperty("lornero.location", "30.27,120.15");
        AppRun.register("13900000311", "abc123");
        Store.User courier = AppRun.courier("13900000312", "abc123");
        Store.User sender = AppRun.BACKEND.db.userByPhone("13900000311");
        Store.Order order = AppRun.placeOrder(AppRun.logIn(AppRun.startToLogin(), "13900000311", "abc123"),
                "西湖文化广场", "杭州东站", "13900000313");
        // the courier takes the order (paying and taking are jobs of their own)
        order.ordersStatus = Store.TAKEN;
        order.posterUserId = courier.id;
        order.orderTime = System.currentTimeMillis();

        // the sender opens the app again and the order's status page
        AppRun.start();
        WeikyMainActivity main = AppRun.next(WeikyMainActivity.class);
        ListView orders = (ListView) AppRun.view(main, ClientOrderSendFragment.class, R.id.RecyclerView);
        AppRun.until(() -> orders.getAdapter() != null && orders.getAdapter().getCount() > 0);
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);
        AppRun.until(() -> detail.findViewById(R.id.imgHunXun).isShown());
        detail.findViewById(R.id.imgHunXun).performClick();
        ChatActivity chat = AppRun.next(ChatActivity.class);
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("您好，请十点前来取件");
        chat.findViewById(R.id.btn_chat_send).performClick();
        AppRun.until(() -> AppRun.screen(chat).contains("我：您好，请十点前来取件"));

        // the courier's phone signs in to the chat server and reads the conversation with the sender
        EMClient.getInstance().login(String.valueOf(courier.id), "courier", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        List<EMMessage> held = EMClient.getInstance().chatManager().getConversation(String.valueOf(sender.id)).getAllMessages();
        assertEquals(1, held.size());
        assertEquals("您好，请十点前来取件", held.get(0).getText());
        assertEquals(String.valueOf(sender.id), held.get(0).getFrom());
    }
}

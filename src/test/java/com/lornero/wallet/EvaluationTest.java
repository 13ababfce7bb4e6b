package com.lornero.wallet;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.ui.OrderDetailActivty;
import com.lornero.ui.OrderPayActivity;
import com.lornero.ui.PersonalEvaluteActivity;
import com.lornero.ui.PersonalInformationActivity;
import com.lornero.ui.PosterEvaluteActivity;
import com.lornero.ui.WeikyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static com.lornero.AppRun.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** Puts an evaluation of the courier by the sender in place in the backend, as the evaluate job stores it. */
    static void evaluate(String sender, String courier, int stars, String content) {
        Store.Evaluate e = new Store.Evaluate();
        e.id = 1000 + AppRun.BACKEND.db.evaluates.size();
        e.evaluateUserId = AppRun.BACKEND.db.userByPhone(sender).id;
        e.beEvaluateUserId = AppRun.BACKEND.db.userByPhone(courier).id;
        e.serviceLevelType = stars;
        e.evaluateContent = content;
        e.createTime = System.currentTimeMillis();
        AppRun.BACKEND.db.evaluates.add(e);
    }

    /** The evaluations as listed: who, stars, what. */
    static List<String> rows(PersonalEvaluteActivity screen, int count) {
        ListView list = (ListView) screen.findViewById(R.id.lv_evalute_lists);
        AppRun.until(() -> list.getChildCount() == count);
        return IntStream.range(0, count).mapToObj(i -> {
            View row = list.getChildAt(i);
            return ((TextView) row.findViewById(R.id.item_evalute_nick)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_evalute_levelType)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_evalute_content)).getText();
        }).collect(Collectors.toList());
    }

    @Test
    public void aCourierReadsHisEvaluations() {
        AppRun.register("13800000931", "abc123");
        AppRun.register("13800000932", "abc123");
        AppRun.register("13800000933", "abc123");
        evaluate("13800000932", "13800000931", 5, "准时送达，服务很好");
        evaluate("13800000933", "13800000931", 3, "有点慢");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000931", "abc123");
        AppRun.openMine(main, "13800000931");
        main.findViewById(R.id.layoutLogin).performClick();
        AppRun.next(PersonalInformationActivity.class).findViewById(R.id.layoutEvalute).performClick();
        PersonalEvaluteActivity mine = AppRun.next(PersonalEvaluteActivity.class);
        assertEquals(List.of("用户0933 给了3星评价 有点慢", "用户0932 给了5星评价 准时送达，服务很好"), rows(mine, 2));
        assertEquals("(2次)", text(mine, R.id.tv_evaluteCount));
        assertEquals("4.0分", text(mine, R.id.tv_evaluteLevelMessage));
        assertEquals(4, ((RatingBar) mine.findViewById(R.id.rb_evaluteLevelType)).getRating(), 0);
    }

    @Test
    public void aSenderReadsTheCourierEvaluations() {
        System.setProperty("lornero.location", "30.27,120.15");
        AppRun.register("13800000934", "abc123");
        AppRun.register("13800000935", "abc123");
        AppRun.register("13800000936", "abc123");
        evaluate("13800000936", "13800000935", 4, "很细心");
        WeikyMainActivity main = AppRun.logIn(AppRun.startToLogin(), "13800000934", "abc123");
        Store.Order order = AppRun.placeOrder(main, "西湖文化广场", "杭州东站", "13900000934");
        // the courier 13800000935 has taken the order
        order.posterUserId = AppRun.BACKEND.db.userByPhone("13800000935").id;
        order.ordersStatus = Store.TAKEN;
        order.orderTime = System.currentTimeMillis();
        AppRun.next(OrderPayActivity.class);
        ListView list = (ListView) AppRun.next(WeikyMainActivity.class).findViewById(R.id.RecyclerView);
        AppRun.until(() -> list.getChildCount() > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        OrderDetailActivty detail = AppRun.next(OrderDetailActivty.class);
        AppRun.until(() -> AppRun.screen(detail).contains("微快运人：用户0935"));
        detail.findViewById(R.id.ivAvatar).performClick();
        PosterEvaluteActivity poster = AppRun.next(PosterEvaluteActivity.class);
        AppRun.until(() -> text(poster, R.id.tv_evaluteCount).equals("(1次)"));
        assertEquals(List.of("用户0935", "用户0936", "给了4星评价", "很细心"), List.of(text(poster, R.id.tv_poster_name),
                text(poster, R.id.tv_evalute_nearNick), text(poster, R.id.tv_evalute_nearLevelType), text(poster, R.id.tv_evalute_nearContent)));
        poster.findViewById(R.id.tv_moreEvalute).performClick();
        assertEquals(List.of("用户0936 给了4星评价 很细心"), rows(AppRun.next(PersonalEvaluteActivity.class), 1));
    }
}

package com.lornero.base;

import com.lornero.db.News;
import com.lornero.db.NewsDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void storedNewsAreSortedIntoTheThreeListsByStyleNewestFirst() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NewsDao dao = MyApplication.getNewsDao();
        long older = dao.insert(new News(null, "活动一", "a", "2026-12-01", 0));
        dao.insert(new News(null, "物流", "b", "2026-12-02", 1));
        dao.insert(new News(null, "通知", "c", "2026-12-03", 2));
        long newer = dao.insert(new News(null, "活动二", "d", "2026-12-04", 0));
        dao.insert(new News(null, "其他", "e", "2026-12-05", 9));

        MyApplication.list_wky_action.clear();
        MyApplication.list_wky_logistics.clear();
        MyApplication.list_wky_notification.clear();
        // The app object comes up again as the host starts it, now over a database holding rows.
        app.onCreate();

        List<News> action = MyApplication.list_wky_action;
        assertEquals(2, action.size());
        assertEquals(newer, (long) action.get(0).getId());
        assertEquals(older, (long) action.get(1).getId());
        assertEquals("物流", MyApplication.list_wky_logistics.get(0).getTitle());
        assertEquals(1, MyApplication.list_wky_logistics.size());
        assertEquals("通知", MyApplication.list_wky_notification.get(0).getTitle());
        assertEquals(1, MyApplication.list_wky_notification.size());
    }
}

package com.lornero.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornero.AppRun;
import com.lornero.R;
import com.lornero.backend.Store;
import com.lornero.bean.poster.FindSubjectBeanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.finalteam.galleryfinal.GalleryFinal;

import static com.lornero.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BecomeCourierTest {
    private static final String ID_CARD = "11010519491231002X";

    /** Logs in from the start and opens the application screen from the 我的 tab. */
    private static ApplyForCourierActivity openApplication(String phone) {
        AppRun.registerAndOpenMine(phone).getView().findViewById(R.id.tvInviteFriend).performClick();
        ApplyForCourierActivity apply = AppRun.next(ApplyForCourierActivity.class);
        // the screen first fills its form from the server's record
        AppRun.until(() -> apply.mCircleProgressDialog == null);
        return apply;
    }

    private static void fill(ApplyForCourierActivity apply, String name, String card, String guarantor, String phone) {
        type(apply, R.id.etName, name);
        type(apply, R.id.etCard, card);
        type(apply, R.id.etGuarantor, guarantor);
        type(apply, R.id.etGuarantorPhone, phone);
    }

    /** Picks a small JPEG the test writes, through the photo button, and lets its compression finish. */
    private static void pickPhoto(ApplyForCourierActivity apply, int button) {
        int compressed = AppRun.compressedPhotos(apply);
        GalleryFinal.queuePhotos(Collections.singletonList(AppRun.photo("jpg", 16)));
        apply.findViewById(button).performClick();
        AppRun.until(() -> AppRun.compressedPhotos(apply) > compressed);
    }

    private static ApplyForCourierActivity apply(ApplyForCourierActivity apply) throws Exception {
        fill(apply, "张三", ID_CARD, "李四", "13911112222");
        pickPhoto(apply, R.id.imgBtnZheng);
        pickPhoto(apply, R.id.imgBtnFan);
        pickPhoto(apply, R.id.imgBtnRen);
        apply.findViewById(R.id.btnRegisterCourier).performClick();
        AppRun.until(() -> apply.findViewById(R.id.layout_onlineTrainning).isShown());
        return apply;
    }

    /** Applies with the three ID photos and goes through the four training steps to the exam button. */
    private static OnLineTrainingActivity applyAndTrain(String phone) throws Exception {
        ApplyForCourierActivity apply = apply(openApplication(phone));
        apply.findViewById(R.id.tvOnLineTraining).performClick();
        OnLineTrainingActivity training = AppRun.next(OnLineTrainingActivity.class);
        for (int id : new int[]{R.id.btn_training_1, R.id.btn_training_2, R.id.btn_training_3, R.id.btn_training_4}) {
            training.findViewById(id).performClick();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.until(() -> !training.findViewById(id).isEnabled());
        }
        return training;
    }

    @Test
    public void applyWithIdPhotosAndTrain() throws Exception {
        OnLineTrainingActivity training = applyAndTrain("13900000101");

        assertTrue(training.findViewById(R.id.btn_training_exam).isEnabled());
        Store.User user = AppRun.BACKEND.db.userByPhone("13900000101");
        Store.Poster poster = AppRun.BACKEND.db.posters.get(user.id);
        assertEquals("张三", poster.realName);
        assertEquals(ID_CARD, poster.idCard);
        assertEquals("13911112222", poster.guarantorPhone);
        assertEquals("2", poster.reviewed);
        assertEquals(3, poster.urlList.size());
        for (String fileId : poster.urlList) {
            assertNotNull(AppRun.BACKEND.db.files.get(fileId));
        }
        assertTrue(poster.trainOneIsProcess && poster.trainTwoIsProcess && poster.trainThreeIsProcess && poster.trainFourIsProcess);
    }

    @Test
    public void applicationWithAMissingOrInvalidFieldIsRefused() throws Exception {
        ApplyForCourierActivity apply = openApplication("13900000102");
        View submit = apply.findViewById(R.id.btnRegisterCourier);

        fill(apply, "张三", "110105194913310021", "李四", "13911112222");
        submit.performClick();
        assertEquals("请输入有效身份证号", ShadowToast.getTextOfLatestToast());

        fill(apply, "张三", ID_CARD, "李四", "13900000102");
        submit.performClick();
        assertEquals("担保人手机号不能是本身的手机号", ShadowToast.getTextOfLatestToast());

        fill(apply, "张三", ID_CARD, "李四", "13911112222");
        pickPhoto(apply, R.id.imgBtnZheng);
        submit.performClick();
        assertEquals("请将身份证信息补全", ShadowToast.getTextOfLatestToast());

        assertNull(AppRun.BACKEND.db.posters.get(AppRun.BACKEND.db.userByPhone("13900000102").id));
        assertTrue(submit.isShown());
    }

    /** Selects exactly the options with these titles on the question shown. */
    private static void answer(PersonalSubjectExamActivity exam, String... titles) {
        ListView options = (ListView) exam.findViewById(R.id.lv_examOptions);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            FindSubjectBeanResult.SubectsBean.OptionsBean option = (FindSubjectBeanResult.SubectsBean.OptionsBean) options.getAdapter().getItem(i);
            if (option.isIfSelect() != Arrays.asList(titles).contains(option.getTitle())) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
    }

    @Test
    public void examPassesOrFailsByTheAnswersGiven() throws Exception {
        OnLineTrainingActivity training = applyAndTrain("13900000103");
        training.findViewById(R.id.btn_training_exam).performClick();
        PersonalSubjectExamActivity exam = AppRun.next(PersonalSubjectExamActivity.class);
        TextView index = (TextView) exam.findViewById(R.id.tv_examTitleIndex);
        AppRun.until(() -> "1/5".contentEquals(index.getText()));
        Store.Poster poster = AppRun.BACKEND.db.posters.get(AppRun.BACKEND.db.userByPhone("13900000103").id);

        ListView options = (ListView) exam.findViewById(R.id.lv_examOptions);
        Object asked = options.getAdapter().getItem(0);
        answer(exam, "直接取走不用确认");
        exam.findViewById(R.id.btn_right).performClick();
        AppRun.until(() -> options.getAdapter().getItem(0) != asked);
        assertEquals("考试未通过，得分0分，请重新答题", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.examIsProcess);
        assertEquals("2", poster.reviewed);

        String[][] right = {{"核对物品并拍照"}, {"收件人的签收验证码或语音确认"}, {"及时联系寄件人和平台"},
                {"易燃易爆物品", "管制刀具"}, {"提前联系收件人说明情况"}};
        for (int q = 0; q < right.length; q++) {
            int shown = q + 1;
            AppRun.until(() -> (shown + "/5").contentEquals(index.getText()));
            answer(exam, right[q]);
            exam.findViewById(R.id.iv_examDown).performClick();
        }
        exam.findViewById(R.id.btn_right).performClick();
        ApplyForCourierActivity apply = AppRun.next(ApplyForCourierActivity.class);
        assertEquals("考试通过，得分100分，请等待审核", ShadowToast.getTextOfLatestToast());
        AppRun.until(() -> "待审核".contentEquals(((TextView) apply.findViewById(R.id.check_state)).getText()));
        assertTrue(poster.examIsProcess);
        assertEquals(100, poster.score);
        assertEquals("3", poster.reviewed);
    }

    @Test
    public void approvedApplicantWorksAsCourier() throws Exception {
        apply(openApplication("13900000104"));

        // the platform approves; the app learns it when it starts next
        AppRun.BACKEND.reviewPoster("13900000104", true);
        AppRun.start();
        WeikyMainActivity again = AppRun.next(WeikyMainActivity.class);
        AppRun.openMine(again, "13900000104");
        AppRun.until(() -> again.findViewById(R.id.tvGetOrder).isShown());
        assertFalse(again.findViewById(R.id.tvInviteFriend).isShown());
        again.findViewById(R.id.btn_right).performClick();
        WeikyMain2Activity courier = AppRun.next(WeikyMain2Activity.class);
        assertTrue(AppRun.screen(courier), AppRun.screen(courier).contains("搜索订单地址"));
    }
}

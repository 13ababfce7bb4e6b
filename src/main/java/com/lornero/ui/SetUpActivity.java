/*
 * Screen that places a new delivery order prefilled from an earlier one. When started with an
 * "orderid" extra it loads that order, fills the sender, receiver, goods and price fields,
 * reverse-geocodes both end points and, once both lookups have returned, asks the server for a
 * freight estimate. The user can then change the weight, pickup and arrival times, declared value,
 * extra price, photos and a voice memo; each weight or time change asks for the estimate again,
 * and the total shown is freight plus guarantee fee plus extra price. Confirming checks the form
 * and posts it as a multipart form with the compressed photos and the recording, then opens the
 * payment screen on success. Much state is shared through fields: orderTime, SendTime and minutes
 * drive every time check, while PhotoLists and PhotoZipLists are kept index-aligned.
 */
package com.lornero.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornero.R;
import com.lornero.adapter.PhotoLoadAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.CalcOrderEstimatedCostBeanResult;
import com.lornero.bean.order.OrderListBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Constants;
import com.lornero.utils.DateUtil;
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.lornero.utils.animation.RecordUtil;
import com.lornero.utils.animation.UgcAnimations;
import com.lornero.utils.util.DateTimeUtilsNew;
import com.lornero.utils.util.MathUtils;
import com.lornero.widget.AddAndSubView;
import com.lornero.widget.DateTimeDialog;
import com.lornero.widget.MessageDialog;
import com.lornero.widget.NoScrollGridView;
import com.lornero.widget.alertdialog.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 再来一单界面
 * 
 */
public class SetUpActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Container for the AddAndSubView created in initPageView; that view's number is the extra
     * price added to the total.
     */
    @Bind(R.id.layoutAdd)
    LinearLayout layoutAdd;
    /**
     * Shows the total as a plain integer string; confirm parses it back with Integer.parseInt, so
     * it must only ever hold digits.
     */
    @Bind(R.id.tv_totalPrice)
    TextView tvTotalPrice;

    /**
     * Grid of the selected photos; the camera icon makes it visible and any item click reopens the
     * multi-picker.
     */
    @Bind(R.id.hlImmeOrderPhotos)
    NoScrollGridView mHlImmeOrderPhotos;

    @Bind(R.id.imgVoice)
    ImageView imgVoice;

    @Bind(R.id.imgCamera)
    ImageView imgCamera;

    /**
     * Row for the collection amount, visible only while the collection switch is on.
     */
    @Bind(R.id.layoutCode)
    RelativeLayout layoutCode;

    @Bind(R.id.imgClose)
    ImageView imgClose;

    /**
     * Toggles collection on delivery; its listener sets isCollectionPayment to the text "true" or
     * "false", which is sent to the server as-is.
     */
    @Bind(R.id.switchButton_delay)
    SwitchButton switchButton_delay;

    @Bind(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Tapping it opens the pickup picker; a valid pick rewrites its text with the chosen time.
     */
    @Bind(R.id.tvTime)
    TextView tvTime;// 取件时间

    @Bind(R.id.ivShouRenNumber)
    ImageView ivShouRenNumber;

    @Bind(R.id.ivJianRenNumber)
    ImageView ivJianRenNumber;

    /**
     * Goods category chooser; the selected position indexes the parallel foodsname array, and that
     * entry becomes goodsName.
     */
    @Bind(R.id.spinner)
    Spinner spinner;

    @Bind(R.id.tvDataTime)
    TextView tvDataTime;// 期望送达时间

    /**
     * Shows the extra price in brackets whenever the counter is above zero; the counter listener
     * hides it again when the value returns to zero.
     */
    @Bind(R.id.tv_addPrice_note)
    TextView tvAddPriceNote;

    /**
     * Holds the freight estimate followed by 元; several handlers strip that suffix and parse the
     * rest as an int, so it has to stay in exactly that form, e.g. "20元".
     */
    @Bind(R.id.tvCost)
    TextView tvCost;

    @Bind(R.id.etStart)
    TextView etStart;// 起

    @Bind(R.id.etEnd)
    TextView etEnd;// 终

    @Bind(R.id.etShouRenName)
    EditText etShouRenName;// 收件人名称
    @Bind(R.id.etShouRenNumber)
    EditText etShouRenNumber;// 收件人电话号码
    @Bind(R.id.etJianRenName)
    EditText etJianRenName;// 寄件人名称
    @Bind(R.id.etJianRenNumber)
    EditText etJianRenNumber;// 寄件人电话号码

    /**
     * Shows the weight as a number followed by the two-character unit 千克; confirm and the cost
     * requests drop the last two characters to get the number, e.g. "5千克" gives "5".
     */
    @Bind(R.id.etWehigt)
    TextView etWehigt;// 重量
    @Bind(R.id.etGoodsName)
    EditText etGoodsName;// 物品名称

    @Bind(R.id.etGoodsInfomation)
    TextView etGoodsInfomation;// 物品备注

    /**
     * Declared value; confirm parses it into goodsWorth (0.0 when blank), and turning on the
     * collection switch copies it into etCode.
     */
    @Bind(R.id.etVaule)
    EditText etVaule;// 价值物品

    @Bind(R.id.layoutCodeLine)
    View layoutCodeLine;// 长线

    /**
     * Collection amount; its watcher derives guaranteeFee from it at the rate 0.0055 and refreshes
     * the total each time it changes.
     */
    @Bind(R.id.etCode)
    EditText etCode;// 代收货款

    String name;// 物品名称

    String startaddress;// 起
    String endaddress;// 终
    String startName;// 寄件人名称
    String startNumber;// 寄件人电话
    String endName;// 收件人名称
    String endNumber;// 收件人电话
    /**
     * Assigned only from the loaded order; confirm stops with a toast while it is still null, and
     * it also feeds the estimated delivery duration and every cost request.
     */
    Float distance;// 距离
    Float tvdistance;// 距离 传参数
    String goodsName;// 物品名称
    Float goodsWeight;// 物品重量
    Double goodsWorth;// 物品价值
    Double cod;// 代收货款
    /**
     * Despite the name, once an order loads it holds milliseconds: the estimate in minutes times
     * 60 times 1000. Until then it is 0.
     */
    long minutes;// 预计送达时间
    String NeworderId;// 订单id
    Double tvfreight;// 运费

    /**
     * These come from the loaded order and are sent unchanged; the reverse geocoder uses them only
     * to learn each point's province, city and district.
     */
    private Double startLat;// 寄件人纬度
    private Double startLon;// 寄件人经度
    private Double endLat;// 收件人纬度
    private Double endLon;// 收件人经度

    DateTimeDialog dateTimeDialog;
    AudioManager audiomanage;
    ActionSheetDialog phoneNameActionSheetDialog;
    /**
     * Editor for the goods remarks; its finish callback writes the entered text into
     * etGoodsInfomation.
     */
    MessageDialog messageDialog;

    /**
     * Shows the guarantee fee as a plain integer; the extra-price listener parses it whenever it
     * is not empty.
     */
    @Bind(R.id.tv_guaranteeFee)
    TextView tvGuaranteeFee;

    /** 底部内容布局 **/
    @Bind(R.id.layoutVoice)
    RelativeLayout layoutVoice;

    @Bind(R.id.layoutVoice1)
    RelativeLayout layoutVoice1;

    @Bind(R.id.btnVoiceRecord)
    Button btnVoiceRecord;

    @Bind(R.id.tvVoiceRecordTime)
    TextView tvVoiceRecordTime;

    @Bind(R.id.imgVoiceRecordingVolume)
    ImageView imgVoiceRecordingVolume;

    /**
     * Recording states: mRecord_State moves from RECORD_NO to RECORD_ING on press and to RECORD_ED
     * on release or at MAX_TIME; a take that is too short goes back to RECORD_NO.
     */
    private final static int RECORD_NO = 0;// 不在录音
    private final static int RECORD_ING = 1;// 正在录音
    private final static int RECORD_ED = 2;// 完成录音
    /**
     * Read by the sampling thread and by both handlers; the sampling loop keeps running only while
     * this equals RECORD_ING.
     */
    private int mRecord_State = 0;// 录音的状态
    /**
     * Seconds recorded, raised by 0.2 after each 200 ms sleep of the sampling thread; ten ticks
     * give 2.0 and 300 ticks reach MAX_TIME.
     */
    private float mRecord_Time;// 录音的时间
    /**
     * Latest amplitude read from RecordUtil; mRecordHandler message 1 maps it onto a bar height,
     * and stopping resets it to 0.
     */
    private double mRecord_Volume;// 麦克风获取的音量值

    /**
     * A take reaching MAX_TIME is ended through mRecordHandler message 0; one of MIN_TIME or less
     * is discarded on release.
     */
    private static final int MAX_TIME = 60;// 最长录制时间，单位秒
    private static final int MIN_TIME = 2;// 最短录制时间，单位秒，
    /**
     * A new RecordUtil is made on every press, writing to the freshly generated mRecordPath.
     */
    private RecordUtil mRecordUtil;//

    /**
     * Its progress is the whole seconds recorded so far.
     */
    @Bind(R.id.barVoiceRecordProgressbar)
    ProgressBar barVoiceRecordProgressbar;// 显示录音时间的View

    @Bind(R.id.layoutVoiceRecord)
    RelativeLayout layoutVoiceRecord;// 录制音频布局

    @Bind(R.id.layoutVoiceDisplayVoice)
    LinearLayout mDisplayVoiceLayout;// 显示录制音频布局

    @Bind(R.id.imgVoiceRecordinglight1)
    ImageView imgVoiceRecordinglight1;

    @Bind(R.id.imgVoiceRecordinglight2)
    ImageView imgVoiceRecordinglight2;

    @Bind(R.id.imgVoiceRecordinglight3)
    ImageView imgVoiceRecordinglight3;

    /**
     * Kept so message 3 can cancel whichever wave animations were started; one still null was
     * never started.
     */
    private Animation mRecordLight1;
    private Animation mRecordLight2;
    private Animation mRecordLight3;

    @Bind(R.id.barVoiceDisplayVoiceProgressbar)
    ProgressBar mDisplayVoiceProgressBar;// 显示录制音频进度条

    @Bind(R.id.imgVoiceDisplayDoicePlay)
    ImageView imgVoiceDisplayDoicePlay;// 显示录制音频语音播放

    @Bind(R.id.tvVoiceDisplayVoiceTime)
    TextView mDisplayVoiceTime;// 显示录制音频语音播放时间

    @Bind(R.id.iv_removeVoice)
    ImageView imgRemoveVoice;// 显示录制音频语音播放布局移出bujv

    /**
     * Replaced by a fresh post builder on each submission, so files and params added for an
     * earlier attempt do not carry over.
     */
    private PostFormBuilder builder = OkHttpUtils.post();

    private MediaPlayer mMediaPlayer;
    /**
     * True from a successful start of playback until a stop or completion; the play icon's click
     * either starts or stops depending on it.
     */
    private boolean mPlayState;
    /**
     * Whole seconds played, written by the polling thread and reset to 0 on stop or completion.
     */
    private int mPlayCurrentPosition;// 录音播放时间

    /**
     * Bar heights in pixels, set by initView from 70 dp and 4.5 dp; at density 2.0 they are 140
     * and 9.
     */
    private int mMAXVolume;// 语音音量最大值
    private int mMINVolume;// 语音音量最小值

    /**
     * Path of the kept recording, or null; null means confirm attaches no voice file. A failed
     * start, a too-short take and the remove icon all set it back to null.
     */
    private String mRecordPath = null;// 录音展示路径

    private PhotoLoadAdapter mHlImmeOrderPhotoAdapter;

    /**
     * Rebuilt each time the picker opens, with the current selection preselected.
     */
    private FunctionConfig functionConfig;

    /*
     * 选中图片
     */
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<>();

    /**
     * Compressed files, one slot per entry in PhotoLists; a slot stays null until its compression
     * succeeds, and confirm filters nulls out of a copy before upload.
     */
    private ArrayList<File> PhotoZipLists = new ArrayList<>();

    // 期望送达时间
    String goodsRemarks = null;// 物品备注
    /**
     * Set by the collection switch and by the loaded order, and sent as the literal text.
     */
    String isCollectionPayment = "false";// 是否来自代收打款
    /**
     * Shared by both time pickers; each tap builds a new one.
     */
    private DateTimePicker picker;
    /**
     * Freight as an int, refreshed from the loaded order's pay money and from the tvCost text
     * after each estimate.
     */
    int yunFei;// 运费
    /**
     * Starts as the loaded order's fee and is recomputed from etCode on every edit.
     */
    int guaranteeFee = 0;// 保价费
    /**
     * Pickup time in epoch milliseconds, defaulting to the moment the screen object was created.
     */
    long orderTime = new Date().getTime();// 取件时间
    /**
     * Evaluated once at construction while minutes is still 0, so it starts equal to orderTime;
     * confirm refuses that until the loaded order or the arrival picker moves it later.
     */
    long SendTime = orderTime + minutes;// 期望送达时间
    String orderDay = "现在";// 自动

    /**
     * Weight text including the two-character unit; the unit is cut off before the number is
     * parsed as a float for the cost request.
     */
    String weight = "1千克";// 重量
    AddAndSubView addAndSubView;
    /**
     * Parsed from tvTotalPrice at confirm and sent as the order total.
     */
    int totalPrice;// 总价

    /**
     * The pickup and arrival strings okHttpRequestCreateOrder sends; confirming formats them again
     * from orderTime and SendTime, which the time pickers set.
     */
    String pickUpTime = DateUtil.getMouthFormatShortStringDateNew(orderTime);
    // 取货时间
    String arriveTime = DateUtil.getMouthFormatShortStringDateNew(SendTime);
    // 送达时间

    boolean isFirst = true;
    /**
     * Extra price from the loaded order; only the first onNumChange call reads it.
     */
    int defaultAddPrice = 0;// 默认加价金额

    // 起点的所属城市
    String startLocation = "上海市";
    // 目的地所属城市
    String endLocation = "上海市";
    /**
     * Set to 2 before the two lookups start; each lookup result, successful or not, decrements it
     * once, and the call that brings it to 0 sends the cost request.
     */
    int pendingGeoCount;// 未返回的反Geo搜索数
    /**
     * Used by that first cost request only; later requests pass orderTime and SendTime instead.
     */
    long orderPickupTime;// 原订单取货时间
    long orderArriveTime;// 原订单送达时间
    /**
     * The counter listener's parameter of the same name shadows this field.
     */
    int num;// 数量

    /** 底部内容布局结束 **/

    /** 音频布局 **/
    Handler mRecordLightHandler = new Handler() {
        // Messages 0, 1 and 2 show the three wave images one by one, each only if recording is
        // still running when it arrives, so a release before the 1 s or 2 s delay skips the later
        // images; message 3 stops and hides any that were started.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    if (mRecord_State == RECORD_ING)
                    {
                        imgVoiceRecordinglight1.setVisibility(View.VISIBLE);
                        // A fresh animation is loaded for each start so message 3 always holds the
                        // latest instance to cancel.
                        mRecordLight1 = AnimationUtils
                                .loadAnimation(SetUpActivity.this,
                                        R.anim.voice_anim);
                        imgVoiceRecordinglight1.setAnimation(mRecordLight1);
                        mRecordLight1.startNow();
                    }
                    break;
                case 1:
                    if (mRecord_State == RECORD_ING)
                    {
                        imgVoiceRecordinglight2.setVisibility(View.VISIBLE);
                        mRecordLight2 = AnimationUtils
                                .loadAnimation(SetUpActivity.this,
                                        R.anim.voice_anim);
                        imgVoiceRecordinglight2.setAnimation(mRecordLight2);
                        mRecordLight2.startNow();
                    }
                    break;
                case 2:
                    if (mRecord_State == RECORD_ING)
                    {
                        imgVoiceRecordinglight3.setVisibility(View.VISIBLE);
                        mRecordLight3 = AnimationUtils
                                .loadAnimation(SetUpActivity.this,
                                        R.anim.voice_anim);
                        imgVoiceRecordinglight3.setAnimation(mRecordLight3);
                        mRecordLight3.startNow();
                    }
                    break;
                case 3:
                    // The null checks skip images whose animation was never started since the
                    // screen opened.
                    if (mRecordLight1 != null)
                    {
                        imgVoiceRecordinglight1.clearAnimation();
                        mRecordLight1.cancel();
                        imgVoiceRecordinglight1.setVisibility(View.GONE);
                    }
                    if (mRecordLight2 != null)
                    {
                        imgVoiceRecordinglight2.clearAnimation();
                        mRecordLight2.cancel();
                        imgVoiceRecordinglight2.setVisibility(View.GONE);
                    }
                    if (mRecordLight3 != null)
                    {
                        imgVoiceRecordinglight3.clearAnimation();
                        mRecordLight3.cancel();
                        imgVoiceRecordinglight3.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    Handler mRecordHandler = new Handler() {
        // Runs on the main thread; message 0 comes from the sampling thread once MAX_TIME is
        // reached and message 1 after each 200 ms sample.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Only a take still recording is stopped here, so a message 0 arriving after the
                // user already released (state RECORD_ED) does nothing.
                case 0:
                    // 根据状态判断是否停止录制
                    if (mRecord_State == RECORD_ING)
                    {
                        stopRecordLightAnimation();
                        // 将状态改为录制完成
                        mRecord_State = RECORD_ED;
                        // 停止录制
                        try
                        {
                            mRecordUtil.stop();
                            // 停止聆听时，重置音量
                            mRecord_Volume = 0;
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        // 显示语音展示布局
                        layoutVoice.setVisibility(View.GONE);

                        mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                        imgVoiceDisplayDoicePlay
                                .setImageResource(R.mipmap.globle_player_btn_play);
                        // The playback bar is scaled in whole seconds, so a 60.0 s take gives a
                        // maximum of 60.
                        mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                        mDisplayVoiceProgressBar.setProgress(0);
                        mDisplayVoiceTime.setText((int) mRecord_Time + "″");

                        // 设置移出点击监听函数
                        setRemoveVoiceListener();
                    }
                    break;
                case 1:
                    // 刷新时间显示
                    barVoiceRecordProgressbar.setProgress((int) mRecord_Time);
                    tvVoiceRecordTime.setText((int) mRecord_Time + "″");
                    // Maps the amplitude onto a bar height in steps of mMINVolume: below 200 gives
                    // one step, 300 lies between 200 and 400 and gives two, and above 28000 jumps
                    // to mMAXVolume. A value exactly on a boundary, such as 400.0, matches no
                    // branch and leaves the height as it was.
                    ViewGroup.LayoutParams mParams = imgVoiceRecordingVolume
                            .getLayoutParams();
                    if (mRecord_Volume < 200.0)
                    {
                        mParams.height = mMINVolume;
                    }
                    else if (mRecord_Volume > 200.0 && mRecord_Volume < 400.0)
                    {
                        mParams.height = mMINVolume * 2;
                    }
                    else if (mRecord_Volume > 400.0 && mRecord_Volume < 800.0)
                    {
                        mParams.height = mMINVolume * 3;
                    }
                    else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600.0)
                    {
                        mParams.height = mMINVolume * 4;
                    }
                    else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200.0)
                    {
                        mParams.height = mMINVolume * 5;
                    }
                    else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000.0)
                    {
                        mParams.height = mMINVolume * 6;
                    }
                    else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000.0)
                    {
                        mParams.height = mMINVolume * 7;
                    }
                    else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000.0)
                    {
                        mParams.height = mMINVolume * 8;
                    }
                    else if (mRecord_Volume > 10000.0
                            && mRecord_Volume < 14000.0)
                    {
                        mParams.height = mMINVolume * 9;
                    }
                    else if (mRecord_Volume > 14000.0
                            && mRecord_Volume < 17000.0)
                    {
                        mParams.height = mMINVolume * 10;
                    }
                    else if (mRecord_Volume > 17000.0
                            && mRecord_Volume < 20000.0)
                    {
                        mParams.height = mMINVolume * 11;
                    }
                    else if (mRecord_Volume > 20000.0
                            && mRecord_Volume < 24000.0)
                    {
                        mParams.height = mMINVolume * 12;
                    }
                    else if (mRecord_Volume > 24000.0
                            && mRecord_Volume < 28000.0)
                    {
                        mParams.height = mMINVolume * 13;
                    }
                    else if (mRecord_Volume > 28000.0)
                    {
                        mParams.height = mMAXVolume;
                    }
                    imgVoiceRecordingVolume.setLayoutParams(mParams);
                    break;
                default:
                    break;
            }
        }
    };

    /** 音频布局结束 **/
    private Calendar calendar = Calendar.getInstance();

    /**
     * Layout inflated for this screen by the base activity.
     */
    @Override
    protected int initPageLayoutID()
    {
        return R.layout.activity_setup_order;

    }

    /**
     * Wires the controls in this order: click targets, remarks dialog, photo grid, category
     * spinner, collection switch, extra-price counter, collection watcher, recording and playback,
     * and finally the dp sizes. When an "orderid" extra is present the order request starts here,
     * and its response arrives later, after all these listeners exist.
     */
    @Override
    protected void initPageView()
    {
        super.initPageView();
        // 设置音量为最大
        setAudioManagerStreamVolume();

        titleBar.setOrangeTitle("再来一单");
        titleBar.showLeftNavBackNew();

        etWehigt.setOnClickListener(this);
        llWeightPicker.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvDataTime.setOnClickListener(this);
        ivJianRenNumber.setOnClickListener(this);
        ivShouRenNumber.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        // 查看语音音量
        audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        etGoodsInfomation.setOnClickListener(this);
        // Before an order loads minutes is 0, so this first shows the pickup time itself as the
        // arrival time.
        tvDataTime.setText("期望送达时间："
                + DateUtil.getMouthFormatShortStringDate(orderTime + minutes));// 预计送达时间
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Without this extra nothing is loaded, distance stays null and confirm is refused.
        if (getIntent().hasExtra("orderid"))
        {
            NeworderId = getIntent().getStringExtra("orderid");
            requestOrderId(NeworderId); // 请求是一个异步的方法
        }

        messageDialog = new MessageDialog(this);
        messageDialog.setOnFinishClickListener(new MessageDialog.OnFinishClickListener()
        {
            @Override
            public void onFinsh(String str)
            {
                etGoodsInfomation.setText(str);
            }
        });

        // 上传凭证信息
        mHlImmeOrderPhotoAdapter = new PhotoLoadAdapter(this);
        // The adapter starts with this list; onHanlderSuccess later replaces PhotoLists with the
        // picker's list and hands that new list to the adapter.
        mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        mHlImmeOrderPhotos.setAdapter(mHlImmeOrderPhotoAdapter);
        mHlImmeOrderPhotoAdapter
                .setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack()
                {
                    @Override
                    public void deletePhotoIndex(int index)
                    {
                        // A deleted photo removes the compressed file at the same index; each
                        // photo keeps its slot in PhotoZipLists, so both lists are aligned.
                        PhotoZipLists.remove(index);
                    }
                });
        // Any item click reopens the picker with the current selection, so adding, removing and
        // changing photos all go through the same picker.
        mHlImmeOrderPhotos
                .setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                            View view, int i, long l)
                    {
                        loadGalleryFianl();
                    }
                });

        // ----------------------物品类型的下拉框数据本地化 ---------------------//
        mItems = getResources().getStringArray(R.array.foods);
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mItems);

        // 设置下拉列表的格式
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // foods and foodsname are parallel arrays: selecting position 2 shows foods[2] in
                // the spinner and stores foodsname[2] as goodsName.
                String[] languages = getResources().getStringArray(
                        R.array.foodsname);
                goodsName = languages[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        switchButton_delay
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked)
                    {
                        // Turning on copies the declared value into etCode, which fires its
                        // watcher and recomputes the guarantee fee; turning off clears etCode,
                        // which fires the watcher with empty text and sets the fee back to 0.
                        if (isChecked)
                        {
                            isCollectionPayment = "true";
                            etCode.setVisibility(View.VISIBLE);
                            layoutCode.setVisibility(View.VISIBLE);
                            layoutCodeLine.setVisibility(View.VISIBLE);
                            etCode.setText(etVaule.getText().toString().trim());
                        }
                        else
                        {
                            isCollectionPayment = "false";
                            layoutCode.setVisibility(View.GONE);
                            layoutCodeLine.setVisibility(View.GONE);
                            etCode.setVisibility(View.GONE);
                            etCode.getText().clear();
                        }
                    }
                });

        // 加价 视图
        addAndSubView = new AddAndSubView(this);
        layoutAdd.addView(addAndSubView);

        addAndSubView
                .setOnNumChangeListener(new AddAndSubView.OnNumChangeListener()
                {
                    // Recomputes the shown total whenever the extra-price counter changes.
                    @Override
                    public void onNumChange(View view, int num)
                    {
                        // The first call shows the total from the loaded freight, fee and the
                        // order's own extra price rather than num; every later call uses num.
                        if (isFirst)
                        {
                            tvTotalPrice.setText(String.valueOf(yunFei
                                    + guaranteeFee + defaultAddPrice));
                            isFirst = false;
                        }
                        else
                        {
                            // Values of 100 or more count as 100 in the total and show a warning,
                            // e.g. 120 adds only 100.
                            if (num >= 100)
                            {
                                num = 100;
                                showShortToast(getResources().getString(
                                        R.string.add_price_max_note));
                            }
                            // Freight is read again from tvCost each time, e.g. "20元" gives 20;
                            // with fee text "6" and num 3 the total shows 29, and with empty fee
                            // text it shows 23.
                            yunFei = Integer.parseInt(tvCost.getText()
                                    .toString().replace("元", ""));
                            if (!TextUtils.isEmpty(tvGuaranteeFee.getText()
                                    .toString()))
                            {
                                int granteefee = Integer.parseInt(tvGuaranteeFee
                                        .getText().toString());
                                tvTotalPrice.setText(String.valueOf(yunFei
                                        + granteefee + num));

                            }
                            else
                            {
                                tvTotalPrice
                                        .setText(String.valueOf(yunFei + num));
                            }
                            if (num == 0)
                            {
                                if (tvAddPriceNote.getVisibility() == View.VISIBLE)
                                {
                                    tvAddPriceNote.setVisibility(View.GONE);
                                }
                            }
                            else if (num > 0)
                            {
                                tvAddPriceNote.setVisibility(View.VISIBLE);
                                tvAddPriceNote.setText("（加价：" + num + "元）");
                            }
                        }
                    }
                });

        // 代收货款的监听

        etCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {

            }

            // Recomputes guaranteeFee and the total after each edit of the collection amount.
            @Override
            public void afterTextChanged(Editable s)
            {
                // 不能直接输入0
                if (s.length() == 1 && String.valueOf(s).equals("0"))
                {
                    // Clearing re-enters this watcher with empty text, which sets the fee to 0;
                    // the outer call then continues with the same, now empty, text and also takes
                    // the empty branch.
                    etCode.getText().clear();
                }

                if (s.toString().trim() != null
                        && !s.toString().trim().equals(""))
                {
                    // The trimmed amount must parse as an int; it and the rate 0.0055 go to
                    // MathUtils, whose int result becomes the fee.
                    int assureMoney = Integer.parseInt(s.toString().trim());
                    // 保价费率是0.0055
                    guaranteeFee = MathUtils.ToComputerAssureRate(assureMoney,
                            0.0055);
                }
                else
                {
                    guaranteeFee = 0;
                }
                tvGuaranteeFee.setText(String.valueOf(guaranteeFee));
                // This local freight value shadows the yunFei field and leaves the field
                // unchanged.
                int yunFei = Integer.parseInt(tvCost.getText().toString()
                        .replace("元", ""));

                // 总价=云费费用+保价费用+加价的费用
                int jiaJia = addAndSubView.getNum();

                // Total is fee plus freight plus extra price, e.g. 11 + 35 + 0 = 46.
                tvTotalPrice
                        .setText(String.valueOf(guaranteeFee + yunFei + jiaJia));

                // The extra-price note is only shown here, never hidden, so a 0 counter leaves it
                // as it was.
                if (jiaJia > 0)
                {
                    tvAddPriceNote.setVisibility(View.VISIBLE);
                    tvAddPriceNote.setText("（加价：" + jiaJia + "元）");
                }
            }
        });

        // 录音 按钮设置监听事件
        btnVoiceRecord
                .setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // Pressing starts a take unless one is already running; releasing stops it
                        // and checks its length.
                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_DOWN:
                                // A second press while recording is ignored.
                                if (mRecord_State != RECORD_ING)
                                {
                                    // 按钮事件，开启动画及开启录制
                                    startRecordLightAnimation();
                                    // 设置状态为正在录音
                                    mRecord_State = RECORD_ING;
                                    // 给录音路径赋值，新建一个.amr格式的缓存文件
                                    mRecordPath = FileUtils.MSC_CACHE_PATH
                                            + UUID.randomUUID().toString()
                                            + ".amr";
                                    // 初始化录音对象，并将临时文件输出路径传入
                                    mRecordUtil = new RecordUtil(mRecordPath);
                                    // If start throws, the state goes back to RECORD_NO and the
                                    // path is cleared, so the sampling thread started below exits
                                    // at once.
                                    try
                                    {
                                        // 开始录音
                                        mRecordUtil.start();
                                    }
                                    catch (IOException e)
                                    {
                                        e.printStackTrace();
                                        mRecord_State = RECORD_NO;
                                        mRecordPath = null;
                                    }
                                    // 开启一个线程，每0.2秒读取一次麦克风声量及累计录音时长
                                    new Thread(new Runnable()
                                    {
                                        // Sampling thread: each 200 ms it adds 0.2 s, reads the
                                        // amplitude and posts message 1 while the take continues.
                                        @Override
                                        public void run()
                                        {
                                            // 初始化时间为0
                                            mRecord_Time = 0;
                                            // 正在录音时执行
                                            while (mRecord_State == RECORD_ING)
                                            {
                                                // 时间溢出，终止录音
                                                if (mRecord_Time >= MAX_TIME)
                                                {
                                                    // At 60 s it posts message 0 and loops again without
                                                    // sleeping until the handler changes the state.
                                                    mRecordHandler
                                                            .sendEmptyMessage(0);
                                                    continue;
                                                }
                                                try
                                                {
                                                    Thread.sleep(200);
                                                    mRecord_Time += 0.2;
                                                    // Checked again after the sleep because a release
                                                    // during the sleep may already have stopped the
                                                    // recorder.
                                                    if (mRecord_State == RECORD_ING)
                                                    {
                                                        // 麦克风输入声量
                                                        mRecord_Volume = mRecordUtil
                                                                .getAmplitude();

                                                        mRecordHandler
                                                                .sendEmptyMessage(1);
                                                    }
                                                }
                                                catch (InterruptedException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }).start();
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // 根据状态判断是否停止录制
                                if (mRecord_State == RECORD_ING)
                                {
                                    // Release uses the same stop sequence as message 0 and then
                                    // judges the length.
                                    stopRecordLightAnimation();
                                    // 将状态改为录制完成
                                    mRecord_State = RECORD_ED;
                                    // 停止录制
                                    try
                                    {
                                        mRecordUtil.stop();
                                        // 停止聆听时，重置音量
                                        mRecord_Volume = 0;
                                    }
                                    catch (IOException e)
                                    {
                                        e.printStackTrace();
                                    }
                                    // 长度判断，长度不超过最短录制时间则视为无效录音
                                    if (mRecord_Time <= MIN_TIME)
                                    {
                                        // Takes of 2 s or less are dropped: 1.8 s resets the
                                        // state, path, time, bar and volume height, while 2.2 s is
                                        // kept and shown for playback.
                                        showShortToast("录音时间过短");
                                        mRecord_State = RECORD_NO;
                                        mRecordPath = null;
                                        mRecord_Time = 0;
                                        tvVoiceRecordTime.setText("0″");
                                        barVoiceRecordProgressbar
                                                .setProgress(0);
                                        ViewGroup.LayoutParams mParams = imgVoiceRecordingVolume
                                                .getLayoutParams();
                                        mParams.height = 0;
                                        imgVoiceRecordingVolume
                                                .setLayoutParams(mParams);
                                    }
                                    else
                                    {
                                        // 显示语音展示布局
                                        layoutVoice.setVisibility(View.GONE);
                                        mDisplayVoiceLayout
                                                .setVisibility(View.VISIBLE);
                                        imgVoiceDisplayDoicePlay
                                                .setImageResource(R.mipmap.globle_player_btn_play);
                                        mDisplayVoiceProgressBar
                                                .setMax((int) mRecord_Time);
                                        mDisplayVoiceProgressBar.setProgress(0);
                                        mDisplayVoiceTime
                                                .setText((int) mRecord_Time
                                                        + "″");

                                        setRemoveVoiceListener();
                                    }
                                }

                                break;
                        }
                        // Returning false leaves the event to the button's own handling.
                        return false;
                    }
                });

        // 语音播放事件
        imgVoiceDisplayDoicePlay
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Any ringer mode other than normal gives the first hint; only the hint
                        // text differs, and playback follows either way.
                        if (isSilentMode())
                        {
                            showShortToast("请放大听筒声音");
                        }
                        else
                        {
                            showShortToast("听筒模式，放在耳边听");
                        }
                        // 当没有点击播放录音按钮，则执行以下代码
                        if (mPlayState == false)
                        {
                            // 实例化MediaPlayer,Android 自带播放音频格式，先释放上一个
                            if (mMediaPlayer != null)
                            {
                                // The previous player is released before a new one is made, so
                                // each play starts from a new player on mRecordPath.
                                mMediaPlayer.release();
                            }
                            mMediaPlayer = new MediaPlayer();

                            try
                            {
                                // 指定播放音频路径
                                mMediaPlayer.setDataSource(mRecordPath);
                                // 准备就绪
                                mMediaPlayer.prepare();
                                mMediaPlayer.start();
                                // Polls the position in whole seconds while the player is playing,
                                // e.g. 3400 ms shows 3, and exits when playback stops.
                                new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // 初始化进度条最大值为音频时间
                                        mDisplayVoiceProgressBar
                                                .setMax((int) mRecord_Time);
                                        mPlayCurrentPosition = 0;
                                        // 当播放结束时退出循环＋播放时修改播放时间
                                        while (mMediaPlayer.isPlaying())
                                        {
                                            // 获取当前播放时间，并将毫秒转成秒
                                            mPlayCurrentPosition = mMediaPlayer
                                                    .getCurrentPosition() / 1000;
                                            mDisplayVoiceProgressBar
                                                    .setProgress(mPlayCurrentPosition);
                                        }
                                    }
                                }).start();

                                // Reached only after a successful start; on an exception the state
                                // stays false and the icon unchanged.
                                mPlayState = true;
                                imgVoiceDisplayDoicePlay
                                        .setImageResource(R.mipmap.globle_player_btn_stop);

                                // On natural completion the player is stopped and the icon, state
                                // and bar reset, so the next click starts again from the
                                // beginning.
                                mMediaPlayer
                                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                                        {
                                            @Override
                                            public void onCompletion(
                                                    MediaPlayer mp)
                                            {
                                                // 播放完毕时关闭播放录音，改变状态，换图片等
                                                mMediaPlayer.stop();
                                                mPlayState = false;
                                                imgVoiceDisplayDoicePlay
                                                        .setImageResource(R.mipmap.globle_player_btn_play);
                                                // 重置播放时间＋进度条
                                                mPlayCurrentPosition = 0;
                                                mDisplayVoiceProgressBar
                                                        .setProgress(mPlayCurrentPosition);
                                            }
                                        });
                            }
                            catch (IllegalArgumentException e)
                            {
                                e.printStackTrace();
                            }
                            catch (IllegalStateException e)
                            {
                                e.printStackTrace();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            // Second click: stops a playing take, or just resets the icon, state
                            // and bar if it already finished.
                            if (mMediaPlayer != null)
                            {
                                if (mMediaPlayer.isPlaying() == true)
                                {
                                    mPlayState = false;
                                    mMediaPlayer.stop();
                                    imgVoiceDisplayDoicePlay
                                            .setImageResource(R.mipmap.globle_player_btn_play);
                                    // 重置播放时间＋进度条
                                    mPlayCurrentPosition = 0;
                                    mDisplayVoiceProgressBar
                                            .setProgress(mPlayCurrentPosition);
                                }
                                else
                                {
                                    // 点击播放录音按钮，但是播放完毕时关闭播放录音，改变状态，换图片
                                    mPlayState = false;
                                    imgVoiceDisplayDoicePlay
                                            .setImageResource(R.mipmap.globle_player_btn_play);
                                    // 重置播放时间＋进度条
                                    mPlayCurrentPosition = 0;
                                    mDisplayVoiceProgressBar
                                            .setProgress(mPlayCurrentPosition);
                                }
                            }
                        }

                    }
                });

        // Runs last and sets the volume bar sizes used by mRecordHandler.
        initView();
    }

    /**
     * Treats vibrate and silent alike: any ringer mode other than RINGER_MODE_NORMAL returns true.
     */
    private boolean isSilentMode()
    {
        // 获取警报模式
        if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Shows the remove icon and binds it; removal clears mRecordPath so confirm sends no voice
     * file, and hides the playback display and the outer voice area.
     */
    private void setRemoveVoiceListener()
    {
        if (imgRemoveVoice.getVisibility() == View.GONE)
        {
            imgRemoveVoice.setVisibility(View.VISIBLE);
        }

        imgRemoveVoice.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mRecordPath = null;
                layoutVoice1.setVisibility(View.GONE);
                mDisplayVoiceLayout.setVisibility(View.GONE);
                imgRemoveVoice.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Raises the music stream to its maximum with a flag that suppresses the change sound; it runs
     * once while the screen is built.
     */
    private void setAudioManagerStreamVolume()
    {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // AudioManager.STREAM_MUSIC设置为最大音量
        am.setStreamVolume(AudioManager.STREAM_MUSIC,
                am.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * Converts 4.5 dp and 70 dp to pixels for the volume bar, truncating to int; at density 1.5
     * they become 6 and 105.
     */
    private void initView()
    {
        // 将dp转换为px
        mMINVolume = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources()
                        .getDisplayMetrics());
        mMAXVolume = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 70f, getResources()
                        .getDisplayMetrics());
    }

    /**
     * 录制音频之间隔一定的时间显示1，2，3声波
     */
    private void startRecordLightAnimation()
    {
        // Queues the images at 0, 1 and 2 seconds; each appears only if recording is still running
        // when its message arrives.
        mRecordLightHandler.sendEmptyMessageDelayed(0, 0);
        mRecordLightHandler.sendEmptyMessageDelayed(1, 1000);
        mRecordLightHandler.sendEmptyMessageDelayed(2, 2000);
    }

    private void stopRecordLightAnimation()
    {
        // Message 3 stops whatever images are showing; start messages still queued afterwards find
        // the state changed and do nothing.
        mRecordLightHandler.sendEmptyMessage(3);
    }

    // 根据订单Id获取订单信息
    private void requestOrderId(String orderId)
    {
        // Loads the old order; without network only a toast is shown and no field is filled.
        if (!NetWork.checkNetWork(this))
        {
            showLongToast("你的网络好像不太给力，请稍后再试!");

        }
        else
        {
            showCircleProgressDialog();
            // Builds a Retrofit client for this call over the shared OkHttp client, with Gson
            // conversion of the response.
            OrderNetwork resolverRequester = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL).build()
                    .create(OrderNetwork.class);
            Call<ByIdBeanResult> call = resolverRequester
                    .byId(OrderManager.setByIdData(orderId));
            call.enqueue(new retrofit2.Callback<ByIdBeanResult>()
            {
                @Override
                public void onResponse(Call<ByIdBeanResult> call,
                        Response<ByIdBeanResult> response)
                {
                    dismissCircleProgressDialog();
                    try
                    {
                        // A failed response whose message contains the login text sends the user
                        // to LoginActivity and closes this screen; a null body throws and falls to
                        // the catch below.
                        if (!response.body().isSuccess()
                                && response.body().getMessage()
                                        .contains("账户未登陆"))
                        {
                            showShortToast(
                                    getResources()
                                            .getString(
                                                    R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        }
                        else
                        {

                            // On success fills the form, derives the delivery duration and starts
                            // the two lookups that lead to the cost request.
                            if (response.body().getResultStatus()
                                    .equals("success"))
                            {
                                /* 订单返回信息 begin */
                                etStart.setText(response.body().getOrders()
                                        .getOrigin());
                                etEnd.setText(response.body().getOrders()
                                        .getDestination());
                                startLat = response.body().getOrders()
                                        .getSendLatitude(); // 寄件人纬度
                                startLon = response.body().getOrders()
                                        .getSendLongitude(); // 寄件人经度
                                endLat = response.body().getOrders()
                                        .getReciLatitude(); // 收件人纬度
                                endLon = response.body().getOrders()
                                        .getReciLongitude(); // 收件人经度
                                // 寄件人姓名
                                etJianRenName.setText(response.body().getOrders()
                                        .getSendName());
                                // 寄件人手机号
                                etJianRenNumber.setText(response.body().getOrders()
                                        .getSendTelephone());
                                // 收件人姓名
                                etShouRenName.setText(response.body().getOrders()
                                        .getReciName());
                                // 收件人电话
                                etShouRenNumber.setText(response.body().getOrders()
                                        .getReciTelephone());

                                etGoodsName.setText(response.body().getOrders()
                                        .getName());
                                // distance is assigned here and nowhere else in this class, which
                                // is what lets confirm go ahead.
                                distance = response.body().getOrders()
                                        .getDistance();
                                tvTotalPrice.setText(String.valueOf(response.body()
                                        .getOrders().getTotalPrice()));
                                // The loaded extra price fills the counter, and is also kept in
                                // defaultAddPrice below for the counter's first call.
                                addAndSubView.setNum((int) response.body()
                                        .getOrders().getAddPrice());

                                yunFei = (int) response.body().getOrders()
                                        .getPayMoney();
                                // 物品重量
                                etWehigt.setText(String.valueOf((int) response
                                        .body().getOrders().getGoodsWeight())
                                        + "千克");

                                // 保价费
                                guaranteeFee = response.body().getOrders()
                                        .getGuaranteeFee();

                                defaultAddPrice = (int) response.body()
                                        .getOrders().getAddPrice();
                                // weight mirrors the displayed text so the unit can be cut off the
                                // same way later.
                                weight = etWehigt.getText().toString();

                                // 根据距离计算预计送达时长（毫秒）
                                minutes = MathUtils
                                        .getAutoOdrerTime(MathUtils
                                                .FloatToInt(distance)) * 60 * 1000;
                                // Delivery duration in ms, e.g. an estimate of 45 minutes gives 45
                                // * 60 * 1000 = 2,700,000, so SendTime becomes 45 minutes after
                                // pickup.
                                SendTime = orderTime + minutes;
                                tvDataTime.setText("期望送达时间："
                                        + DateUtil
                                                .getMouthFormatShortStringDate(orderTime
                                                        + minutes)); // 预计送达时间
                                /* 订单返回信息 end */

                                // 请求运费：两次反Geo搜索都返回后发出
                                orderPickupTime = response.body().getOrders().getPickupTime();
                                orderArriveTime = response.body().getOrders().getArriveTime();
                                // Set before either lookup starts so neither result can count down
                                // from the wrong value.
                                pendingGeoCount = 2;

                                // 处理Geo的相关信息
                                getGeoCoderAddressDetail(new LatLng(startLat,
                                        startLon), true);
                                getGeoCoderAddressDetail(new LatLng(endLat,
                                        endLon), false);

                                if (!TextUtils.isEmpty(response.body().getOrders()
                                        .getGoodsRemarks()))
                                {
                                    etGoodsInfomation.setText(response.body()
                                            .getOrders().getGoodsRemarks());
                                }

                                // A collection order restores the declared value and turns the
                                // switch on, whose listener copies the value into etCode and
                                // computes the fee.
                                if (response.body().getOrders()
                                        .isIsCollectionPayment())
                                {
                                    // 代收打款不为空的话
                                    isCollectionPayment = "true";

                                    etVaule.setText(String.valueOf((int) response
                                            .body().getOrders().getGoodsWorth()));
                                    switchButton_delay.setChecked(true);
                                }
                                else
                                {
                                    isCollectionPayment = "false";
                                    switchButton_delay.setChecked(false);
                                }

                            }
                            else
                            {
                                showShortToast("订单异常");

                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception while reading the body, including a null body or order,
                        // ends in a single toast.
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<ByIdBeanResult> call, Throwable t)
                {
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }

            });
        }
    }

    /**
     * Reverse-geocodes one point; flag true stores the place as startLocation, false as
     * endLocation, as province, city and district joined without separators. Each call makes its
     * own GeoCoder and listener, and each result, failed or not, counts toward pendingGeoCount.
     */
    public void getGeoCoderAddressDetail(final LatLng latLng,
            final boolean flag)
    {
        // 反Geo搜索
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener()
        {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
            {

            }

            @Override
            public void onGetReverseGeoCodeResult(
                    ReverseGeoCodeResult reverseGeoCodeResult)
            {
                // The timeout test is already implied by the NO_ERROR test; on any error the
                // location text keeps its previous value, initially the default set on the field.
                if (reverseGeoCodeResult != null
                        && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
                        && reverseGeoCodeResult.error != SearchResult.ERRORNO.NETWORK_TIME_OUT)
                {
                    LocationInfo locating = new LocationInfo();
                    locating.setLatitude(latLng.latitude);
                    locating.setLongitude(latLng.longitude);

                    if (reverseGeoCodeResult.getAddressDetail() != null)
                    {
                        locating.setProvince(reverseGeoCodeResult
                                .getAddressDetail().province);
                        locating.setCity(reverseGeoCodeResult.getAddressDetail().city);
                        locating.setArea(reverseGeoCodeResult
                                .getAddressDetail().district);
                    }

                    // The general address is replaced by the first point of interest's address
                    // when that one is not empty.
                    locating.setAddress(reverseGeoCodeResult.getAddress());

                    if (reverseGeoCodeResult.getPoiList() != null
                            && reverseGeoCodeResult.getPoiList().size() > 0
                            && reverseGeoCodeResult.getPoiList().get(0) != null)
                    {

                        if (!TextUtils
                                .isEmpty(reverseGeoCodeResult.getPoiList()
                                        .get(0).address))
                        {
                            locating.setAddress(reverseGeoCodeResult
                                    .getPoiList().get(0).address);
                        }

                        if (!TextUtils
                                .isEmpty(reverseGeoCodeResult.getPoiList()
                                        .get(0).name))
                        {
                            locating.setAddressName(reverseGeoCodeResult
                                    .getPoiList().get(0).name);
                        }
                    }

                    if (flag)
                    {
                        startLocation = locating.getProvince()
                                + locating.getCity() + locating.getArea();
                    }
                    else
                    {
                        endLocation = locating.getProvince()
                                + locating.getCity() + locating.getArea();
                    }
                }
                // 两个地址都返回后再请求运费
                if (pendingGeoCount > 0 && --pendingGeoCount == 0)
                {
                    // The count reaches 0 only once, so a later stray callback does not request
                    // again: 2 becomes 1 after the first result and 0 after the second, which
                    // sends the request with the loaded order's times.
                    requestOrderCost(distance, weight.substring(0,
                            weight.length() - 2), startLocation, endLocation,
                            orderPickupTime, orderArriveTime);
                }
            }
        });

    }

    /**
     * Nothing to load here; the data comes from the order request started in initPageView.
     */
    @Override
    protected void initPageData(Bundle savedInstanceState)
    {

    }

    /**
     * Row that opens the same weight picker as the weight field.
     */
    @Bind(R.id.ll_weight_picker)
    LinearLayout llWeightPicker;

    /** cn.qqtheme.framework.picker **/
    private void startWeightPicker()
    {
        // Offers whole kilograms from 1 to 100; picking one rewrites weight and the field, then
        // asks for a new cost with the current orderTime and SendTime.
        NumberPicker picker = new NumberPicker(this);
        picker.setOffset(2);// 偏移量
        picker.setRange(1, 100);// 数字范围
        picker.setSelectedItem(1);
        picker.setLabel("千克");
        picker.setTitleText("选择物品重量");
        picker.setSubmitTextColor(getResources().getColor(R.color.bg_color_f97119));
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener()
        {
            @Override
            public void onOptionPicked(int index, String item)
            {
                weight = item + "千克";
                etWehigt.setText(weight);
                // Both texts start non-empty and are only ever replaced by concatenations of the
                // lookup's parts.
                if (!TextUtils.isEmpty(startLocation)
                        && !TextUtils.isEmpty(endLocation))
                {
                    requestOrderCost(distance,
                            weight.substring(0, weight.length() - 2),
                            startLocation, endLocation, orderTime, SendTime);
                }
                else
                {
                    showShortToast("地址信息不全");
                }
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Reads every field, checks them in a fixed order and stops at the first failure with
            // a toast; only a fully valid form is sent.
            case R.id.btnConfirm:
                startaddress = etStart.getText().toString().trim();
                endaddress = etEnd.getText().toString().trim();
                startName = etJianRenName.getText().toString().trim();
                startNumber = etJianRenNumber.getText().toString().trim();
                endName = etShouRenName.getText().toString().trim();
                endNumber = etShouRenNumber.getText().toString().trim();
                // The last two characters are the unit, e.g. "12千克" gives 12.0.
                goodsWeight = Float
                        .valueOf(etWehigt
                                .getText()
                                .toString()
                                .substring(0, etWehigt.getText().toString().length() - 2));
                name = etGoodsName.getText().toString().trim();
                if (distance == null)
                {
                    showShortToast("地址信息不全");
                    break;
                }
                tvdistance = distance.floatValue();
                // A blank declared value, like a blank collection amount below, becomes 0.0.
                if (etVaule.getText().toString().trim() != null
                        && !etVaule.getText().toString().trim().equals(""))
                {
                    goodsWorth = StringUtils.StrToDouble(etVaule.getText()
                            .toString().trim());
                }
                else
                {
                    goodsWorth = 0.0;
                }

                String code = etCode.getText().toString().trim();

                if (code != null && !code.equals(""))
                {
                    cod = StringUtils.StrToDouble(etCode.getText().toString()
                            .trim());
                }
                else
                {
                    cod = 0.0;
                }

                // 物品备注
                goodsRemarks = etGoodsInfomation.getText().toString().trim();

                // Checks run in this order: sender name, its emoji, receiver name, its emoji,
                // weight, goods name, its emoji, both phone numbers, the times, and last that the
                // numbers differ.
                if (startName.length() == 0)
                {
                    showShortToast("请输入寄件人姓名");
                    break;
                }
                else if (EmojiUtils.containsEmoji(startName))
                {
                    showShortToast("寄件人姓名不能包含表情符号");
                    break;
                }
                else if (endName.length() == 0)
                {
                    showShortToast("请输入收件人姓名");
                    break;
                }
                else if (EmojiUtils.containsEmoji(endName))
                {
                    showShortToast("收件人姓名不能包含表情符号");
                    break;
                }
                else if (weight.length() == 0)
                {
                    showShortToast("请选择物品重量");
                    break;
                }

                else if (name.length() == 0)
                {
                    showShortToast("请填写物品名称");
                    break;
                }
                else if (EmojiUtils.containsEmoji(name))
                {
                    showShortToast("物品名称不能包含表情符号");
                    break;
                }
                else if (!Pattern.matches("^1[3-8][0-9]{9}$", startNumber))
                {
                    // Numbers must be 11 digits, a 1 followed by 3 to 8 and then nine digits, e.g.
                    // 13912345678 passes and 12912345678 fails.
                    showShortToast("请输入有效手机号");
                    break;
                }
                else if (!Pattern.matches("^1[3-8][0-9]{9}$", endNumber))
                {
                    showShortToast("请输入有效手机号");
                    break;
                }
                else if (SendTime <= orderTime)
                {
                    // Equal times are refused too, which is the case while no duration is known.
                    showShortToast("期望送达时间必须在取件时间之后");
                    break;
                }
                else if (startNumber.equals(endNumber))
                {
                    showShortToast("寄件人与收件人电话号码不能相同");
                    break;
                }
                else
                {
                    // The counter value is sent as a double, e.g. 3 becomes 3.0.
                    Double addPrice = StringUtils.StrToDouble((addAndSubView
                            .getNum() + ""));
                    totalPrice = Integer.parseInt(tvTotalPrice.getText()
                            .toString());
                    tvfreight = Double.valueOf(tvCost.getText().toString()
                            .trim().replace("元", ""));
                    pickUpTime = DateUtil.getMouthFormatShortStringDateNew(orderTime);
                    arriveTime = DateUtil.getMouthFormatShortStringDateNew(SendTime);
                    // A copy is filtered so null slots from unfinished or failed compressions are
                    // not uploaded, while PhotoZipLists keeps its alignment with PhotoLists.
                    ArrayList<File> zipFiles = new ArrayList<>(PhotoZipLists);
                    zipFiles.removeAll(Collections.singleton(null));
                    // The id argument is the text "0" and the flags argument "send"; both go
                    // through unchanged as form fields.
                    okHttpRequestCreateOrder("0",
                            startaddress,
                            endaddress,
                            startLat,
                            startLon,
                            endLat,
                            endLon,
                            startName,
                            startNumber,
                            endName,
                            endNumber,
                            goodsWeight,
                            pickUpTime,
                            arriveTime,
                            tvfreight,
                            name,
                            goodsName,
                            goodsWorth,
                            goodsRemarks,
                            mRecordPath,
                            zipFiles,
                            isCollectionPayment,
                            addPrice,
                            tvdistance,
                            guaranteeFee,
                            totalPrice,
                            cod,
                            "send"); // 创建订单

                }

                break;
            case R.id.etGoodsInfomation:
                messageDialog.setOutTouch(true);
                messageDialog.showWithAnimation();
                break;
            case R.id.imgClose:
                layoutVoice.setVisibility(View.GONE);
                break;
            case R.id.imgVoice:
                // Shows the outer voice area, then after the click animation toggles the inner
                // recording layout, resetting bar height, time text and progress whenever it
                // opens.
                layoutVoice1.setVisibility(View.VISIBLE);
                // 点击【语音录制】，显示底部语音布局，设置动画
                Animation anim1 = UgcAnimations.clickAnimation(1000);
                anim1.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // 更改录音布局展示方式
                        if (layoutVoice.getVisibility() == View.GONE)
                        {
                            layoutVoice.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams mParams = imgVoiceRecordingVolume
                                    .getLayoutParams();
                            mParams.height = 0;
                            imgVoiceRecordingVolume.setLayoutParams(mParams);
                            tvVoiceRecordTime.setText("0″");
                            barVoiceRecordProgressbar.setProgress(0);
                        }
                        else if (layoutVoice.getVisibility() == View.VISIBLE)
                        {
                            layoutVoice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
                imgVoice.startAnimation(anim1);

                break;
            case R.id.imgCamera:// 展示图片
                mHlImmeOrderPhotos.setVisibility(View.VISIBLE);
                break;
            // Pickup picker: opens on the current orderTime; Calendar months are 0-based, hence
            // the +1, e.g. MONTH 0 is shown as 1.
            case R.id.tvTime:
                picker = new DateTimePicker(this, 3);
                picker.setRange(2016, 2050);
                calendar.setTimeInMillis(orderTime);
                picker.setSelectedItem(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener()
                {

                    @Override
                    public void onDateTimePicked(String year, String month,
                            String day, String hour, String minute)
                    {
                        try
                        {
                            String resultTime = year + "年" + month + "月" + day
                                    + "日" + hour + "时" + minute + "分";
                            // Seconds are fixed at 59 so the current minute still passes the
                            // not-before-now check, e.g. picking 14:30 at 14:30:20 gives 14:30:59.
                            String resultDateType = year + "-" + month + "-"
                                    + day + " " + hour + ":" + minute + ":59";

                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");

                            // Upper bound derived from now and 7; later picks are refused with a
                            // toast.
                            long weekTimeLimit = DateTimeUtilsNew
                                    .beforDateNum(System.currentTimeMillis(), 7);// 7天之后

                            Date resultDate = sdf.parse(resultDateType);

                            if (resultDate.getTime() < System
                                    .currentTimeMillis())
                            {
                                showLongToast("取件时间不能小于系统当前时间");
                            }
                            else if (resultDate.getTime() > weekTimeLimit)
                            {
                                showLongToast("取件时间必须在七天以内");
                            }
                            else
                            {
                                // 赋值给公开对象
                                orderDay = resultTime;
                                // A valid pickup moves the arrival with it by the same duration
                                // and asks for a new cost, e.g. 10:00 plus 45 minutes gives 10:45.
                                orderTime = resultDate.getTime();
                                SendTime = orderTime + minutes;

                                tvTime.setText("取件时间：" + orderDay);
                                tvDataTime.setText("期望送达时间："
                                        + DateTimeUtilsNew
                                                .getSimpleStringDate(SendTime));
                                // The unit is removed here with replace rather than by cutting
                                // characters; both give the same number.
                                requestOrderCost(
                                        distance,
                                        etWehigt.getText().toString()
                                                .replace("千克", ""), startLocation,
                                        endLocation, orderTime, SendTime);
                            }
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                picker.show();
                break;
            case R.id.ll_weight_picker:
                startWeightPicker();
                break;
            case R.id.etWehigt:
                startWeightPicker();
                break;
            // Arrival picker: opens on SendTime and accepts a time that is not past, within the
            // bound derived from now and 30, and no earlier than pickup plus the duration.
            case R.id.tvDataTime:
                picker = new DateTimePicker(this, 3);
                picker.setRange(2016, 2050);
                calendar.setTimeInMillis(SendTime);
                picker.setSelectedItem(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener()
                {
                    @Override
                    public void onDateTimePicked(String year, String month,
                            String day, String hour, String minute)
                    {
                        try
                        {
                            String resultTime = year + "年" + month + "月" + day
                                    + "日" + hour + "时" + minute + "分";

                            String resultDateType = year + "-" + month + "-"
                                    + day + " " + hour + ":" + minute + ":59";
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            long monthTimeLimit = DateTimeUtilsNew
                                    .beforDateNum(System.currentTimeMillis(), 30);// 计算30天后的日期时间

                            Date resultDate = sdf.parse(resultDateType);

                            if (resultDate.getTime() < System
                                    .currentTimeMillis())
                            {
                                showLongToast("期望送达时间不能小于系统当前时间");
                            }
                            else if (resultDate.getTime() > monthTimeLimit)
                            {
                                showLongToast("期望送达时间必须在三十天以内");
                            }
                            else if (resultDate.getTime() < (orderTime + minutes))// 期望送达时间必须大于等于预定期望时间
                            {
                                showLongToast("期望送达时间不能小于预定期望时间");
                            }
                            else
                            {
                                // 赋值给公开对象
                                tvDataTime.setText("期望送达时间：" + resultTime);
                                // Only SendTime changes; orderTime and the pickup text stay as
                                // they were. With pickup 10:00 and a 45-minute duration, 10:30 is
                                // refused and 11:00 accepted.
                                SendTime = resultDate.getTime();

                                requestOrderCost(
                                        distance,
                                        etWehigt.getText().toString()
                                                .replace("千克", ""), startLocation,
                                        endLocation, orderTime, SendTime);
                            }
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                picker.show();
                break;

            // Request code 101 marks the sender contact pick and 102 the receiver one, as
            // onActivityResult checks.
            case R.id.ivJianRenNumber:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 101);
                break;
            case R.id.ivShouRenNumber:
                Intent veryintent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(veryintent, 102);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for a freight estimate; weight must parse as a float. On success it writes
     * the price plus 元 to tvCost, reads that back as an int into yunFei and shows freight plus
     * guaranteeFee plus the counter. No progress dialog is shown for this request.
     */
    private void requestOrderCost(final Float distance, final String weight,
            final String origin, final String destination,
            final long pickupTime, final long arriveTime)
    {
        if (!NetWork.checkNetWork(this))
        {
            showLongToast("你的网络好像不太给力，请稍后再试!");

        }
        else
        {
            OrderNetwork resolverRequester = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL).build()
                    .create(OrderNetwork.class);
            Call<CalcOrderEstimatedCostBeanResult> call = resolverRequester
                    .calcOrderEstimatedCost(OrderManager
                            .setCalcOrderEstimatedCostData(distance,
                                    Float.parseFloat(weight), origin,
                                    destination, pickupTime, arriveTime));
            call.enqueue(new retrofit2.Callback<CalcOrderEstimatedCostBeanResult>()
            {
                @Override
                public void onResponse(
                        Call<CalcOrderEstimatedCostBeanResult> call,
                        Response<CalcOrderEstimatedCostBeanResult> response)
                {
                    try
                    {
                        if (response.body().getResultStatus()
                                .equals("success"))
                        {
                            tvCost.setText(response.body().getPrice() + "元");// 运费
                            // Reading the price back as an int requires the server price text to
                            // be whole, e.g. 20.
                            yunFei = Integer.parseInt(tvCost.getText()
                                    .toString().replace("元", ""));
                            tvTotalPrice.setText(String.valueOf(yunFei
                                    + guaranteeFee
                                    + addAndSubView.getNum()));
                        }
                        else
                        {
                            showShortToast("网络繁忙");
                        }
                    }
                    catch (Exception e)
                    {
                        // Exceptions here are only logged; the previous freight stays on screen.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<CalcOrderEstimatedCostBeanResult> call,
                        Throwable t)
                {
                    showShortToast("网络繁忙");
                }
            });
        }
    }

    /**
     * Handles both contact picks; results without data or not OK are ignored. Each branch reads
     * the chosen contact's name and id, then queries that contact's phone rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null)
        {
            if (resultCode == Activity.RESULT_OK && requestCode == 101)
            {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery ties the contact cursor to this activity, which manages it; the
                // phone cursor below is closed explicitly.
                Cursor cursor = managedQuery(contactData, null, null, null,
                        null);
                if (cursor != null)
                {
                    cursor.moveToFirst();
                    String name = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    // Phone rows are selected by building the contact id into the selection text.
                    Cursor phone = reContentResolverol
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = " + contactId, null, null);

                    if (phone != null)
                    {
                        // More than one number: each is cleaned of spaces and dashes and offered
                        // in a sheet, e.g. "139 1234-5678" becomes "13912345678".
                        if (phone.getCount() > 1)
                        {
                            String[] phoneNumberStrs = new String[phone
                                    .getCount()];
                            int strIndex = 0;
                            while (phone.moveToNext())
                            {
                                String emailAddress = phone
                                        .getString(
                                                phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                                        .trim().replaceAll(" ", "");
                                phoneNumberStrs[strIndex] = emailAddress;
                                if (!TextUtils.isEmpty(phoneNumberStrs[strIndex]))
                                {
                                    phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex]
                                            .replace("-", "");
                                }
                                strIndex++;

                            }
                            if (!TextUtils.isEmpty(name))
                            {
                                setPhoneNameActionSheetDialogData(name,
                                        phoneNumberStrs, true);
                            }
                        }
                        else
                        {
                            if (!TextUtils.isEmpty(name))
                            {
                                etJianRenName.setText(name);
                                etJianRenName.setSelection(name.length());
                            }

                            // One number or none: the name is filled directly, and when several
                            // rows were found the last non-empty number would win.
                            while (phone.moveToNext())
                            {
                                String emailAddress = phone
                                        .getString(
                                                phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                                        .trim().replaceAll(" ", "");
                                if (!TextUtils.isEmpty(emailAddress))
                                {
                                    String contactPhone = emailAddress.replace(
                                            "-", "");
                                    etJianRenNumber.setText(contactPhone);
                                    etJianRenNumber.setSelection(contactPhone
                                            .length());
                                }
                            }
                        }
                        phone.close();
                    }
                }
            }
            else if (resultCode == Activity.RESULT_OK && requestCode == 102)
            {
                // The receiver branch is wrapped in a try so any cursor error is only logged.
                try
                {
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    Cursor cursor = managedQuery(contactData, null, null, null,
                            null);
                    if (cursor != null)
                    {
                        cursor.moveToFirst();
                        String name = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String contactId = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));

                        Cursor phone = reContentResolverol
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + contactId, null, null);

                        if (phone != null)
                        {
                            if (phone.getCount() > 1)
                            {
                                String[] phoneNumberStrs = new String[phone
                                        .getCount()];
                                int strIndex = 0;
                                while (phone.moveToNext())
                                {
                                    String emailAddress = phone
                                            .getString(
                                                    phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                                            .trim().replaceAll(" ", "");
                                    phoneNumberStrs[strIndex] = emailAddress;

                                    if (!TextUtils
                                            .isEmpty(phoneNumberStrs[strIndex]))
                                    {
                                        phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex]
                                                .replace("-", "");
                                    }

                                    strIndex++;
                                }

                                if (!TextUtils.isEmpty(name))
                                {
                                    setPhoneNameActionSheetDialogData(name,
                                            phoneNumberStrs, false);
                                }
                            }
                            else
                            {
                                if (!TextUtils.isEmpty(name))
                                {
                                    etShouRenName.setText(name);
                                    etShouRenName.setSelection(name.length());
                                }

                                while (phone.moveToNext())
                                {
                                    String emailAddress = phone
                                            .getString(
                                                    phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                                            .trim().replaceAll(" ", "");
                                    if (!TextUtils.isEmpty(emailAddress))
                                    {
                                        String contactPhone = emailAddress
                                                .replace("-", "");
                                        etShouRenNumber.setText(contactPhone);
                                        etShouRenNumber.setSelection(contactPhone
                                                .length());
                                    }
                                }
                            }

                            phone.close();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a non-cancellable sheet titled with the contact name, one item per number; choosing
     * fills the sender fields when isJian is true, otherwise the receiver fields. The click index
     * is treated as 1-based, so which 1 picks phoneNumbers[0].
     */
    private void setPhoneNameActionSheetDialogData(final String phoneUserName,
            final String[] phoneNumbers, final boolean isJian)
    {
        phoneNameActionSheetDialog = new ActionSheetDialog(this).builder();
        phoneNameActionSheetDialog.setTitle(phoneUserName).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < phoneNumbers.length; i++)
        {
            phoneNameActionSheetDialog.addSheetItem(String.valueOf(phoneNumbers[i]),
                    ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener()
                    {
                        @Override
                        public void onClick(int which)
                        {
                            if (isJian)
                            {
                                etJianRenName.setText(phoneUserName);
                                etJianRenNumber
                                        .setText(phoneNumbers[which - 1]);
                                etJianRenNumber
                                        .setSelection(etJianRenNumber.getText()
                                                .length());
                            }
                            else
                            {
                                etShouRenName.setText(phoneUserName);
                                etShouRenNumber
                                        .setText(phoneNumbers[which - 1]);
                                etShouRenNumber
                                        .setSelection(etShouRenNumber.getText()
                                                .length());
                            }
                        }
                    });
        }
        phoneNameActionSheetDialog.show();
    }

    private void loadGalleryFianl()
    {
        // Initializes GalleryFinal again on each open with a teal title bar and a config allowing
        // up to Constants.WKY_PIC_MAX_COUNT photos with camera, edit, square crop, rotate and
        // preview, preselecting the current list; 9876 is the request code passed back to the
        // callback.
        ThemeConfig theme = new ThemeConfig.Builder().setTitleBarBgColor(
                ThemeConfig.TEAL.getTitleBarBgColor()).build();
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT)
                .setEnableCamera(true).setEnableEdit(true).setEnableCrop(true)
                .setEnableRotate(true).setCropSquare(true).setEnablePreview(true)
                .setSelected(PhotoLists).build();

        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(9876, functionConfig,
                mOnHanlderResultCallback);
    }

    /*
     * 选择图片回调
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback()
    {

        // Replaces the selection with the picker's result, empties all compressed slots and
        // compresses every selected photo again, including ones already compressed before.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList)
        {
            PhotoLists = (ArrayList<PhotoInfo>) resultList;
            PhotoZipLists.clear();
            if (PhotoLists != null && PhotoLists.size() > 0)
            {
                for (int i = 0; i < PhotoLists.size(); i++)
                {
                    final PhotoInfo photo = PhotoLists.get(i);
                    // A null placeholder reserves the slot before compression starts, so a later
                    // result can be stored at its index.
                    PhotoZipLists.add(null);
                    try
                    {
                        // Each photo is compressed asynchronously and its file is stored in the
                        // photo's slot of PhotoZipLists. A failed compression leaves its slot empty.
                        Luban.get(SetUpActivity.this)
                                .load(new File(PhotoLists.get(i).getPhotoPath()))
                                .putGear(Luban.THIRD_GEAR)
                                .setCompressListener(new OnCompressListener()
                                {
                                    @Override
                                    public void onStart()
                                    {
                                        // 压缩开始前调用
                                    }

                                    @Override
                                    public void onSuccess(File file)
                                    {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        // 压缩完成前已删除的照片不再上传
                                        int at = PhotoLists.indexOf(photo);
                                        if (at >= 0)
                                        {
                                            PhotoZipLists.set(at, file);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e)
                                    {
                                        // 当压缩过程出现问题时调用
                                    }
                                }).launch();

                        // Pauses 200 ms between launches on the thread running this callback.
                        Thread.sleep(200);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            // The adapter gets the new list object, since PhotoLists was replaced rather than
            // changed in place.
            mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg)
        {
        }
    };

    /**
     * Posts the order as a multipart form to orders/create.json with the saved cookie header and
     * the same timeout for connect, read and write. A failure containing the login text goes to
     * LoginActivity; success passes the parsed result to OrderPayActivity and closes this screen;
     * any other result shows the server's message.
     */
    private void okHttpRequestCreateOrder(final String id, final String origin,
            final String destination, final Double sendLatitude,
            final Double sendLongitude, final Double reciLatitude,
            final Double reciLongitude, final String sendName,
            final String sendTelephone, final String reciName,
            final String reciTelephone, final Float goodsWeight,
            final String pickupTime, final String arriveTime,
            final Double payMoney, final String name, final String goodsName,
            final Double goodsWorth, final String goodsRemarks,
            final String mRecordPath, final List<File> mPhotoZipLists,
            final String isCollectionPayment, final Double addPrice,
            final Float distance, final int guaranteeFee, final int totalPrice,
            final double cod, final String flags)
    {
        if (!NetWork.checkNetWork(this))
        {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        }
        else
        {
            if (builder != null)
            {
                builder = null;
            }
            builder = OkHttpUtils.post();
            showCircleProgressDialog();
            // A recording is attached under orders.remarkVideo only while a path is kept.
            if (mRecordPath != null)
            {
                File voicefile = new File(mRecordPath);
                builder.addFile("orders.remarkVideo", voicefile.getName(),
                        voicefile);
            }

            // At most nine photos are attached: 12 files send the first 9, 4 files send all 4, and
            // an empty list sends none.
            if (mPhotoZipLists != null && mPhotoZipLists.size() > 0
                    && mPhotoZipLists.size() > 9)
            {
                for (int i = 0; i < 9; i++)
                {
                    builder.addFile("orders.remarkImages",
                            mPhotoZipLists.get(i).getName(),
                            mPhotoZipLists.get(i));
                }
            }
            else if (mPhotoZipLists != null && mPhotoZipLists.size() > 0
                    && mPhotoZipLists.size() <= 9)
            {
                for (int i = 0; i < mPhotoZipLists.size(); i++)
                {
                    builder.addFile("orders.remarkImages",
                            mPhotoZipLists.get(i).getName(),
                            mPhotoZipLists.get(i));
                }
            }

            // Remarks are sent only when not empty, and the extra price only when not null.
            if (goodsRemarks != null && !goodsRemarks.equals(""))
            {
                builder.addParams("orders.goodsRemarks", goodsRemarks);
            }

            if (addPrice != null)
            {
                builder.addParams("orders.addPrice", String.valueOf(addPrice));
            }
            // The cookie comes from preferences, with a single space as the default when none is
            // saved.
            builder.url(UrlAPI.BASE_URL + "orders/create.json")
                    .addHeader(
                            "Cookie",
                            PreferenceUtils.getPrefString(
                                    MyApplication.getInStance(), "cookie", " "))
                    .addParams("orders.origin", origin)
                    .addParams("orders.orginId", id)// 订单ID就是唯一标示
                    .addParams("orders.destination", destination)
                    .addParams("orders.sendLatitude",
                            String.valueOf(sendLatitude))
                    .addParams("orders.sendLongitude", String.valueOf(sendLongitude))
                    .addParams("orders.reciLatitude", String.valueOf(reciLatitude))
                    .addParams("orders.reciLongitude",
                            String.valueOf(reciLongitude))
                    .addParams("orders.sendName", sendName)
                    .addParams("orders.sendTelephone", sendTelephone)
                    .addParams("orders.reciName", reciName)
                    .addParams("orders.reciTelephone", reciTelephone)
                    .addParams("orders.goodsWeight", String.valueOf(goodsWeight))
                    .addParams("orders.pickupTime", String.valueOf(pickupTime))
                    .addParams("orders.arriveTime", String.valueOf(arriveTime))
                    .addParams("orders.payMoney", String.valueOf(payMoney))
                    .addParams("orders.name", name)
                    .addParams("orders.goodsName", goodsName)
                    .addParams("orders.goodsWorth", String.valueOf(goodsWorth))
                    .addParams("orders.isCollectionPayment", isCollectionPayment)
                    .addParams("orders.distance", String.valueOf(distance))
                    .addParams("orders.guaranteeFee", String.valueOf(guaranteeFee))
                    .addParams("orders.totalPrice", String.valueOf(totalPrice))
                    .addParams("orders.cod", String.valueOf(cod))
                    .addParams("orders.flags", flags)
                    .build().connTimeOut(Constants.REQUEST_MAX_TIME)
                    .readTimeOut(Constants.REQUEST_MAX_TIME)
                    .writeTimeOut(Constants.REQUEST_MAX_TIME)
                    .execute(new OrderCreateback()
                    {
                        @Override
                        public void onResponse(OrderListBeanResult response,
                                int id)
                        {
                            try
                            {
                                if (!response.isSuccess()
                                        && response.getMessage()
                                                .contains("账户未登陆"))
                                {
                                    showShortToast(getResources()
                                            .getString(
                                                    R.string.request_login_out_message));
                                    goToActivity(LoginActivity.class);
                                    finish();
                                }
                                else if (response.getResultStatus().equals(
                                        "success"))
                                {
                                    dismissCircleProgressDialog();
                                    showShortToast(response.getMessage());
                                    // 跳转到订单支付界面
                                    Intent intent = new Intent(
                                            SetUpActivity.this,
                                            OrderPayActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The whole parsed result goes to the payment screen as a
                                    // Serializable extra under "orderlist".
                                    bundle.putSerializable("orderlist", response);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                }
                                else
                                {
                                    dismissCircleProgressDialog();
                                    showShortToast(response.getMessage());
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                showShortToast("网络繁忙");
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id)
                        {
                            dismissCircleProgressDialog();
                            showShortToast("网络繁忙");
                        }
                    });
        }
    }

    /**
     * Callback base that turns the HTTP body into OrderListBeanResult with Gson; the anonymous
     * subclass in okHttpRequestCreateOrder supplies onResponse and onError.
     */
    public abstract class OrderCreateback extends
            com.zhy.http.okhttp.callback.Callback<OrderListBeanResult>
    {
        @Override
        public OrderListBeanResult parseNetworkResponse(okhttp3.Response response,
                int id) throws Exception
        {
            // The body is read once as a string before parsing.
            String string = response.body().string();
            OrderListBeanResult orderBean = new Gson().fromJson(string,
                    OrderListBeanResult.class);
            return orderBean;
        }
    }

    // ----------------------------物品类型的下拉框数据----------------------------//
    String[] mItems;
    /**
     * Spinner adapter over mItems, built in initPageView.
     */
    ArrayAdapter<String> adapter;

    /**
     * Stops playback when the screen leaves the foreground; the player is not released here, so
     * the next play releases it before making a new one.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if (mMediaPlayer != null)
        {
            mMediaPlayer.stop();
        }
    }
}

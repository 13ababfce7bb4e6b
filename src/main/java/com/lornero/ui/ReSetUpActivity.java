/*
 * Reissues an existing delivery order. Started with an "orderid" extra, the activity fetches that
 * order over Retrofit, fills the form, reverse-geocodes both endpoints and, once both geocoder
 * callbacks return, requests a fresh price estimate. Freight, guarantee fee, add-price and total
 * are held as view text, and handlers parse them back into integers whenever weight, times,
 * collection amount or add-price change. A hold-to-record voice note, timed by a background thread
 * that posts to two handlers, and up to nine compressed photos are sent with the form in a
 * multipart OkHttp post; success opens OrderPayActivity.
 */
package com.lornero.ui;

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
 * 重新发布
 */

public class ReSetUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Multipart builder for the create-order post; okHttpRequestCreateOrder replaces it with a
     * fresh OkHttpUtils.post() on every submission, so parts from an earlier attempt are not
     * carried over.
     */
    private PostFormBuilder builder = null;

    /**
     * Shows the freight as an integer followed by "元", e.g. "20元". Several handlers strip "元" and
     * call Integer.parseInt on the rest, so any other text here makes those parses throw.
     */
    @Bind(R.id.tvCost)
    TextView tvCost;
    @Bind(R.id.etStart)
    TextView etStart;
    @Bind(R.id.etEnd)
    TextView etEnd;
    @Bind(R.id.etJianRenName)
    EditText etJianRenName;
    @Bind(R.id.etJianRenNumber)
    EditText etJianRenNumber;
    @Bind(R.id.etShouRenName)
    EditText etShouRenName;
    @Bind(R.id.etShouRenNumber)
    EditText etShouRenNumber;
    /**
     * Holds the weight as a number followed by the two characters "千克", e.g. "5千克"; the confirm
     * handler drops the last two characters and parses 5.0 from what remains.
     */
    @Bind(R.id.etWehigt)
    TextView etWehigt;
    @Bind(R.id.etGoodsName)
    EditText etGoodsName;
    @Bind(R.id.etVaule)
    EditText etVaule;
    @Bind(R.id.layoutCode)
    RelativeLayout layoutCode;
    @Bind(R.id.etCode)
    EditText etCode;
    @Bind(R.id.etGoodsInfomation)
    TextView etGoodsInfomation;
    @Bind(R.id.layoutVoiceRecord)
    RelativeLayout layoutVoiceRecord;
    @Bind(R.id.layoutCodeLine)
    View layoutCodeLine;
    @Bind(R.id.tvTime)
    TextView tvTime;

    //界面UI相关
    @Bind(R.id.ivJianRenNumber)
    ImageView ivJianRenNumber;         //寄件人通讯录
    @Bind(R.id.ivShouRenNumber)
    ImageView ivShouRenNumber;         //收件人通讯录
    @Bind(R.id.ll_weight_picker)
    LinearLayout llWeightPicker;       //重量选择器
    private DateTimePicker picker;     //时间选择器

    /**
     * Rebuilt on each contact pick that returns more than one number, so the user can choose one
     * of them.
     */
    ActionSheetDialog phoneNameActionSheetDialog;  //电话本操作框

    @Bind(R.id.imgVoice)
    ImageView imgVoice;
    @Bind(R.id.imgCamera)
    ImageView imgCamera;
    /**
     * Filled from the remarks view when the order is confirmed; an empty value is left out of the
     * upload.
     */
    String goodsRemarks = null;              //备注
    /**
     * Sent verbatim as orders.isCollectionPayment. The collection switch listener and the loaded
     * order overwrite it with "true" or "false".
     */
    String isCollectionPayment = "fasle";    //是否代收

    AudioManager audiomanage;
    @Bind(R.id.btnVoiceRecord)
    Button btnVoiceRecord;
    @Bind(R.id.imgVoiceRecordinglight1)
    ImageView imgVoiceRecordinglight1;
    @Bind(R.id.imgVoiceRecordinglight2)
    ImageView imgVoiceRecordinglight2;
    @Bind(R.id.imgVoiceRecordinglight3)
    ImageView imgVoiceRecordinglight3;
    @Bind(R.id.tvVoiceRecordTime)
    TextView tvVoiceRecordTime;
    @Bind(R.id.barVoiceRecordProgressbar)
    ProgressBar barVoiceRecordProgressbar;
    /**
     * Pixel height of one step of the recording volume bar, derived from 4.5dp in initView;
     * mRecordHandler multiplies it by 1 to 13.
     */
    private int mMINVolume;
    /**
     * Pixel height of the volume bar for the loudest amplitudes, derived from 70dp in initView.
     */
    private int mMAXVolume;
    @Bind(R.id.imgVoiceRecordingVolume)
    ImageView imgVoiceRecordingVolume;
    @Bind(R.id.imgVoiceDisplayDoicePlay)
    ImageView imgVoiceDisplayDoicePlay;
    @Bind(R.id.tvVoiceDisplayVoiceTime)
    TextView mDisplayVoiceTime;
    @Bind(R.id.barVoiceDisplayVoiceProgressbar)
    ProgressBar mDisplayVoiceProgressBar;
    @Bind(R.id.layoutVoiceDisplayVoice)
    LinearLayout mDisplayVoiceLayout;
    /**
     * Playback position in whole seconds, written by the polling thread and reset to 0 when
     * playback stops or completes.
     */
    private int mPlayCurrentPosition;

    @Bind(R.id.iv_removeVoice)
    ImageView imgRemoveVoice;

    @Bind(R.id.imgClose)
    ImageView imgClose;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.layoutAdd)
    LinearLayout layoutAdd;

    /**
     * Add-price counter; its getNum() is added to every total that is recomputed and is sent as
     * orders.addPrice.
     */
    AddAndSubView addAndSubView;
    @Bind(R.id.tvDataTime)
    TextView tvDataTime;
    @Bind(R.id.hlImmeOrderPhotos)
    NoScrollGridView mHlImmeOrderPhotos;
    MessageDialog messageDialog;

    DateTimeDialog dateTimeDialog;

    @Bind(R.id.layoutVoice)
    RelativeLayout layoutVoice;
    @Bind(R.id.layoutVoice1)
    RelativeLayout layoutVoice1;
    @Bind(R.id.tv_guaranteeFee)
    TextView tvGuaranteeFee;
    @Bind(R.id.switchButton_delay)
    SwitchButton switchButton_delay;
    @Bind(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @Bind(R.id.tv_addPrice_note)
    TextView tvAddPriceNote;

    //重新发布使用
    String NeworderId;
    /**
     * Adapter for the goods-type spinner, built over R.array.foods.
     */
    ArrayAdapter<String> adapter;    //重新发布选择下拉box
    String goodsName;
    /**
     * Collection-on-delivery amount, read from etCode on confirm; an empty field sends 0.0.
     */
    Double cod;
    Double goodsWorth;                            //物品价值
    /**
     * Freight parsed from tvCost on confirm and sent as orders.payMoney.
     */
    Double tvfreight;
    /**
     * Distance of the loaded order. It stays null until requestOrderId succeeds, and the confirm
     * handler refuses to submit while it is null.
     */
    Float distance;
    //地图点相关
    private Double startLat;              //起点纬度
    private Double startLon;              //起点经度
    private Double endLat;                //终点纬度
    private Double endLon;                //终点经度
    String startaddress;
    String endaddress;
    String startName;
    String startNumber;
    String endName;
    String endNumber;
    /**
     * Copy of distance taken on confirm and sent as orders.distance.
     */
    Float tvdistance;
    /**
     * Weight parsed from etWehigt on confirm by dropping its last two characters.
     */
    Float goodsWeight;                            //重量
    String name;
    int num;
    /**
     * Freight as an integer, refreshed from tvCost by the add-price listener and the cost
     * estimate, and first set from the loaded order's payMoney.
     */
    int yunFei;
    /**
     * Total parsed from tvTotalPrice on confirm and sent as orders.totalPrice.
     */
    int totalPrice;
    //录音相关属性
    private int mRecord_State = 0;//录音的状态
    /**
     * Player for the recorded note; a new one is created on each play, and the previous one is
     * released first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True while the note is playing; the play button uses it to decide between starting and
     * stopping.
     */
    private boolean mPlayState;
    /**
     * Last amplitude sampled by the timing thread; mRecordHandler maps it to a bar height and
     * stopping resets it to 0.
     */
    private double mRecord_Volume;
    /**
     * Elapsed recording time in seconds, raised by 0.2 every 200 ms by the timing thread; e.g. 15
     * ticks give 3.0 seconds.
     */
    private float mRecord_Time;
    /**
     * Recording states held in mRecord_State, which both the main thread and the timing thread
     * read.
     */
    private static final int RECORD_NO = 0;//不在录音
    private static final int RECORD_ING = 1;//正在录音
    private static final int RECORD_ED = 2;//完成录音
    /**
     * File path of the voice note. Null means no note: okHttpRequestCreateOrder attaches the file
     * only when this is non-null, and removing the note or a too-short recording sets it back to
     * null.
     */
    private String mRecordPath = null;
    private RecordUtil mRecordUtil;
    private Animation mRecordLight1;
    private Animation mRecordLight2;
    private Animation mRecordLight3;
    /**
     * Photos currently chosen in the gallery, also used to preselect them when the gallery is
     * reopened.
     */
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<>();
    /**
     * Compressed files kept index-for-index with PhotoLists; a slot holds null until its
     * compression succeeds, and nulls are filtered out before upload.
     */
    private ArrayList<File> PhotoZipLists = new ArrayList<>();
    private PhotoLoadAdapter mHlImmeOrderPhotoAdapter;
    /**
     * GalleryFinal配置
     */
    private FunctionConfig functionConfig;

    /**
     * Labels shown in the goods-type spinner; R.array.foodsname must have an entry at each of
     * these positions.
     */
    String[] mItems;
    @Bind(R.id.spinner)
    Spinner spinner;

    /**
     * Recording length bounds in seconds: a recording of MIN_TIME or less is discarded, and
     * reaching MAX_TIME stops recording on its own.
     */
    private static final int MIN_TIME = 2;
    private static final int MAX_TIME = 60;

    /**
     * Guarantee fee in whole yuan; set from the loaded order and recomputed by the
     * collection-amount watcher, empty input giving 0.
     */
    int guaranteeFee = 0;
    /**
     * Add-price of the loaded order, used only for the first total shown by the add-price
     * listener.
     */
    int defaultAddPrice = 0;//默认加价金额
    //时间
    long minutes;
    /**
     * Pickup time in epoch milliseconds, starting at the moment the activity is created and
     * replaced by the pickup picker.
     */
    long orderTime = new Date().getTime();
    /**
     * Expected arrival in epoch milliseconds. At field initialisation minutes is still 0, so this
     * starts equal to orderTime until requestOrderId sets minutes.
     */
    long SendTime = orderTime + minutes;

    //排班时间选择
    String orderDay = "现在";//取件时间
    /**
     * Weight text including the "千克" suffix; requestOrderCost callers take substring(0, length -
     * 2), so "1千克" gives "1".
     */
    String weight = "1千克";
    /**
     * Lets the add-price listener treat its first notification differently from later ones.
     */
    boolean isFirst = true;
    /**
     * Region text (province, city, district) passed to the price estimate; these defaults stay in
     * use if reverse geocoding fails.
     */
    String startLocation = "上海市";
    String endLocation = "上海市";
    /**
     * Formatted pickup and arrival strings, recomputed from orderTime and SendTime on confirm
     * before they are sent.
     */
    String pickUpTime = DateUtil.getMouthFormatShortStringDateNew(orderTime);
    String arriveTime = DateUtil.getMouthFormatShortStringDateNew(SendTime);
    /**
     * Counts reverse-geocoder callbacks; the second one triggers the price estimate, so
     * requestOrderId resets it to 0 before starting both lookups.
     */
    private int geoResultCount = 0;    //地址反解析返回次数
    /**
     * Pickup and arrival times of the loaded order, used only by the estimate issued after both
     * geocoder callbacks.
     */
    private long costPickupTime;       //预估算价取件时间
    private long costArriveTime;       //预估算价送达时间

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_setup_order;
    }

    @Override
    protected void initPageView() {
        // Builds the screen and wires every listener; the order request is started here and its
        // response later fills the same views.
        super.initPageView();

        //设置声音保持最大
        setAudioManagerStreamVolume();

        //Titlebar相关
        titleBar.setOrangeTitle("重新发布");
        // The STREAM_MUSIC volume has already been raised to its maximum by the call above.
        titleBar.showLeftNavBackNew();

        //注册监听事件
        etWehigt.setOnClickListener(this);
        // Each of these views routes through onClick, which switches on the view id.
        llWeightPicker.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvDataTime.setOnClickListener(this);
        ivJianRenNumber.setOnClickListener(this);
        ivShouRenNumber.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        etGoodsInfomation.setOnClickListener(this);

        audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // minutes is still 0 here, so this first shows the pickup time; requestOrderId rewrites
        // the text once the order's distance is known.
        tvDataTime.setText("期望送达时间：" + DateUtil.getMouthFormatShortStringDate(orderTime + minutes)); //期望送达时间

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without this extra no order is fetched, distance stays null and confirming only shows
        // the order error toast.
        if (getIntent().hasExtra("orderid")) {
            NeworderId = getIntent().getStringExtra("orderid");
            requestOrderId(NeworderId);
        }


        // The remarks dialog writes its finished text straight into etGoodsInfomation, which the
        // confirm handler later reads.
        messageDialog = new MessageDialog(this);
        messageDialog.setOnFinishClickListener(new MessageDialog.OnFinishClickListener() {
            @Override
            public void onFinsh(String string) {
                etGoodsInfomation.setText(string);
            }
        });
        mHlImmeOrderPhotoAdapter = new PhotoLoadAdapter(this);
        mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        // Keeps PhotoZipLists aligned by index with the adapter's photos: deleting the photo at an
        // index drops the compressed file at the same index.
        mHlImmeOrderPhotoAdapter.setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack() {
            @Override
            public void deletePhotoIndex(int index) {
                PhotoZipLists.remove(index);
            }
        });
        mHlImmeOrderPhotos.setAdapter(mHlImmeOrderPhotoAdapter);
        // Any tap on the photo grid reopens the gallery with the current selection preselected.
        mHlImmeOrderPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadGalleryFianl();
            }
        });
        mItems = getResources().getStringArray(R.array.foods);
        adapter = new ArrayAdapter<String>(ReSetUpActivity.this, R.layout.spinner_item,mItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen name is taken from a second array by the same position, so both
                // arrays must have matching order and length.
                String[] languages = getResources().getStringArray(R.array.foodsname);//获取物品名称数组
                goodsName = languages[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Turning the switch on copies the goods value into etCode, which fires its text watcher
        // and recomputes the guarantee fee and total. Turning it off clears etCode, so the watcher
        // sets the fee back to 0.
        switchButton_delay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCollectionPayment = "true";
                    etCode.setVisibility(View.VISIBLE);
                    layoutCode.setVisibility(View.VISIBLE);
                    layoutCodeLine.setVisibility(View.VISIBLE);
                    etCode.setText(etVaule.getText().toString().trim());
                } else {
                    isCollectionPayment = "false";
                    layoutCode.setVisibility(View.GONE);
                    layoutCodeLine.setVisibility(View.VISIBLE);
                    etCode.setVisibility(View.GONE);
                    etCode.getText().clear();
                }
            }
        });
        //加价控件
        addAndSubView = new AddAndSubView(this);
        layoutAdd.addView(addAndSubView);
        // The first notification shows freight plus the loaded fee and add-price. Later ones cap
        // the local value at 100, re-read freight from tvCost and the fee from tvGuaranteeFee,
        // then show their sum; e.g. "20元", fee 3 and add-price 5 give 28.
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                if (isFirst == true) {
                    tvTotalPrice.setText(String.valueOf(yunFei + guaranteeFee + defaultAddPrice));
                    isFirst = false;
                } else {
                    if (num >= 100) {
                        num = 100;
                        showShortToast(getResources().getString(R.string.add_price_max_note));
                    }
                    yunFei = Integer.parseInt(tvCost.getText().toString().replace("元", ""));
                    if (!TextUtils.isEmpty(tvGuaranteeFee.getText().toString())) {
                        int granteefee = Integer.parseInt(tvGuaranteeFee.getText().toString());
                        tvTotalPrice.setText(String.valueOf(yunFei + granteefee + num));
                    } else {
                        tvTotalPrice.setText(String.valueOf(yunFei + num));
                    }
                    // The note shows only for a positive add-price and is hidden again when the
                    // count returns to 0.
                    if (num == 0) {
                        if (tvAddPriceNote.getVisibility() == View.VISIBLE) {
                            tvAddPriceNote.setVisibility(View.GONE);
                        }
                    } else if (num > 0) {
                        tvAddPriceNote.setVisibility(View.VISIBLE);
                        tvAddPriceNote.setText("（加价：" + num + "元）");
                    }
                }
            }
        });
        //货款
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Recomputes fee and total after every edit of the collection amount. A lone "0" is
            // cleared first, which re-runs this watcher with empty text. A non-empty value must
            // parse as an integer; MathUtils.ToComputerAssureRate turns it into the fee at rate
            // 0.0055. If that gave 6, with "20元" and add-price 2 the total would read 28.
            @Override
            public void afterTextChanged(Editable et) { //货款
                if ((et.length() == 1) && (String.valueOf(et).equals("0"))) {
                    etCode.getText().clear();
                }
                if ((et.toString().trim() != null) && !(et.toString().trim().equals(""))) {
                    int assureMoney = Integer.parseInt(et.toString().trim());
                    guaranteeFee = MathUtils.ToComputerAssureRate(assureMoney, 0.0055);
                } else {
                    guaranteeFee = 0;
                }
                tvGuaranteeFee.setText(String.valueOf(guaranteeFee));

                // This local yunFei hides the field, so the field is not updated here.
                int yunFei = Integer.parseInt(tvCost.getText().toString().replace("元", ""));
                int jiaJia = addAndSubView.getNum();

                tvTotalPrice.setText(String.valueOf(guaranteeFee + yunFei + jiaJia));
                if (jiaJia > 0) {
                    tvAddPriceNote.setVisibility(View.VISIBLE);
                    tvAddPriceNote.setText("（加价：" + jiaJia + "元）");
                }
            }
        });

        // Press-and-hold recorder. ACTION_DOWN starts recording only when not already recording;
        // ACTION_UP stops it and either discards a short take or shows the playback bar. Returning
        // false leaves the event to the button's own handling.
        btnVoiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mRecord_State == RECORD_ING) {
                            stopRecordLightAnimation();
                            mRecord_State = RECORD_ED;
                            try {
                                mRecordUtil.stop();
                                mRecord_Volume = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A recording of 2 seconds or less is dropped with its path. The
                            // counters, the progress bar and the volume bar are reset so the next
                            // press starts clean.
                            if (mRecord_Time <= MIN_TIME) {
                                showShortToast("录音时间过短");
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                                mRecord_Time = 0;
                                tvVoiceRecordTime.setText("0″");
                                barVoiceRecordProgressbar.setProgress(0);
                                ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                                params.height = 0;
                                imgVoiceRecordingVolume.setLayoutParams(params);
                                return false;
                            } else {
                                // The take is kept: the recorder panel is hidden and the playback
                                // bar shows the whole seconds recorded, e.g. 7.4 seconds show as
                                // 7″.
                                layoutVoice.setVisibility(View.GONE);
                                mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                                imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                                mDisplayVoiceProgressBar.setProgress(0);
                                mDisplayVoiceTime.setText((int) mRecord_Time + "″");
                                setRemoveVoiceListener();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        if (mRecord_State != RECORD_ING) {
                            startRecordLightAnimation();
                            mRecord_State = RECORD_ING;
                            // Each recording gets a new random .amr file name under
                            // FileUtils.MSC_CACHE_PATH, so earlier takes are not overwritten.
                            mRecordPath = FileUtils.MSC_CACHE_PATH + UUID.randomUUID().toString() + ".amr";
                            mRecordUtil = new RecordUtil(mRecordPath);
                            try {
                                mRecordUtil.start();
                            } catch (IOException e) {
                                // If recording cannot start, the state goes back to RECORD_NO and
                                // the timing thread started below leaves its loop at once.
                                e.printStackTrace();
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                            }
                            // Timing thread: while the state is RECORD_ING it sleeps 200 ms, adds
                            // 0.2 seconds, samples the amplitude and posts message 1 for the UI.
                            // The loop ends only when another thread changes mRecord_State.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecord_Time = 0;
                                    while (mRecord_State == RECORD_ING) {
                                        // Once MAX_TIME is reached it posts message 0 on each pass
                                        // until mRecordHandler, on the main thread, stops the
                                        // recorder and moves the state to RECORD_ED.
                                        if (mRecord_Time >= MAX_TIME) {
                                            mRecordHandler.sendEmptyMessage(0);
                                        } else {
                                            try {
                                                Thread.sleep(200);
                                                mRecord_Time += 0.2;
                                                if (mRecord_State == RECORD_ING) {
                                                    mRecord_Volume = mRecordUtil.getAmplitude();
                                                    mRecordHandler.sendEmptyMessage(1);
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }).start();

                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Toggles playback of the recorded note. When idle it releases any previous player,
        // prepares the file at mRecordPath synchronously and starts it; when playing it stops and
        // resets the button and progress. The toast depends only on the ringer mode.
        imgVoiceDisplayDoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSilentMode()) {
                    showShortToast("请放大听筒声音");
                } else {
                    showShortToast("听筒模式，放在耳边听");
                }
                if (!mPlayState) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(mRecordPath);
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // Polls the player while it is playing and shows the position in whole
                        // seconds, e.g. 3500 ms shows as 3.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                                mPlayCurrentPosition = 0;
                                while(mMediaPlayer.isPlaying()){
                                    mPlayCurrentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                                    mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                                }
                            }
                        }).start();
                        mPlayState = true;
                        imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_stop);
                        // On completion the player is stopped and the button, flag and progress
                        // return to their idle state, so the next tap starts a fresh player.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mMediaPlayer.stop();
                                mPlayState = false;
                                imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                                mPlayCurrentPosition = 0;
                                mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                            }
                        });
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Stopping resets the flag and progress whether or not the player is still
                    // playing, so the button never stays in the stop state.
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) {
                            mPlayState = false;
                            mMediaPlayer.stop();
                            imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                            mPlayCurrentPosition = 0;
                            mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                        } else {
                            mPlayState = false;
                            imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                            mPlayCurrentPosition = 0;
                            mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                        }
                    }
                }
            }
        });

        // Volume bar sizes are computed last, after all listeners are in place.
        initView();
    }

    /**
     * Any ringer mode other than normal, such as silent or vibrate, counts as silent and changes
     * only which toast is shown.
     */
    private boolean isSilentMode() {
        if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the delete icon and makes it drop the note: clearing mRecordPath means no voice file
     * is attached on submit, and both voice layouts are hidden.
     */
    private void setRemoveVoiceListener() {
        if(imgRemoveVoice.getVisibility() == View.GONE) {
            imgRemoveVoice.setVisibility(View.VISIBLE);
        }
        imgRemoveVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecordPath = null;
                layoutVoice1.setVisibility(View.GONE);
                mDisplayVoiceLayout.setVisibility(View.GONE);
                imgRemoveVoice.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sets the music stream to its maximum volume each time the page view is built.
     */
    private void setAudioManagerStreamVolume() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int MaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, MaxVolume, 8);
    }

    /**
     * Converts 4.5dp and 70dp to pixels for this device; e.g. at density 2.0 these give 9 and 140.
     */
    private void initView() {
        //控制音量大小的 布局的适配
        mMINVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources().getDisplayMetrics());
        mMAXVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
    }

    /**
     * Posts three messages at 0, 1 and 2 seconds so the three lights start one after another.
     */
    private void startRecordLightAnimation() {
        //开启闪烁动画
        mRecordLightHandler.sendEmptyMessageDelayed(0, 0);
        mRecordLightHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        mRecordLightHandler.sendEmptyMessageDelayed(2, 2 * 1000);
    }

    /**
     * Message 3 clears every light that has been started.
     */
    private void stopRecordLightAnimation() {
        // 发送停止闪烁动画
        mRecordLightHandler.sendEmptyMessage(3);
    }

    /**
     * Messages 0 to 2 start one light each, but only while still recording, so lights delayed past
     * a quick release stay hidden. Message 3 cancels and hides each light whose animation exists.
     */
    Handler mRecordLightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight1.setVisibility(View.VISIBLE);
                        mRecordLight1 = AnimationUtils.loadAnimation(ReSetUpActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight1.setAnimation(mRecordLight1);
                        mRecordLight1.startNow();
                    }
                    break;
                case 1:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight2.setVisibility(View.VISIBLE);
                        mRecordLight2 = AnimationUtils.loadAnimation(ReSetUpActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight2.setAnimation(mRecordLight2);
                        mRecordLight2.startNow();
                    }
                    break;
                case 2:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight3.setVisibility(View.VISIBLE);
                        mRecordLight3 = AnimationUtils.loadAnimation(ReSetUpActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight3.setAnimation(mRecordLight3);
                        mRecordLight3.startNow();
                    }
                    break;
                case 3:
                    if (mRecordLight1 != null) {
                        imgVoiceRecordinglight1.clearAnimation();
                        mRecordLight1.cancel();
                        imgVoiceRecordinglight1.setVisibility(View.GONE);
                    }
                    if (mRecordLight2 != null) {
                        imgVoiceRecordinglight2.clearAnimation();
                        mRecordLight2.cancel();
                        imgVoiceRecordinglight2.setVisibility(View.GONE);
                    }
                    if (mRecordLight3 != null) {
                        imgVoiceRecordinglight3.clearAnimation();
                        mRecordLight3.cancel();
                        imgVoiceRecordinglight3.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Message 0 ends a recording that reached MAX_TIME, with the same result as a normal release
     * but without the minimum-length check. Message 1 updates the seconds, the progress bar and
     * the volume bar.
     */
    Handler mRecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mRecord_State == RECORD_ING) {
                        stopRecordLightAnimation();
                        mRecord_State = RECORD_ED;
                        try {
                            mRecordUtil.stop();
                            mRecord_Volume = 0;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        layoutVoice.setVisibility(View.GONE);
                        mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                        imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                        mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                        mDisplayVoiceProgressBar.setProgress(0);
                        mDisplayVoiceTime.setText((int) mRecord_Time + "″");
                        setRemoveVoiceListener();
                    }
                    break;
                case 1:
                    barVoiceRecordProgressbar.setProgress((int) mRecord_Time);
                    tvVoiceRecordTime.setText((int) mRecord_Time + "″");
                    ViewGroup.LayoutParams params = imgVoiceRecordingVolume
                            .getLayoutParams();
                    // Amplitude is mapped to a bar height in steps of mMINVolume; e.g. 1000 lies
                    // between 800 and 1600 and gives four steps, and anything above 28000 gives
                    // mMAXVolume. A value exactly on a step boundary such as 400 matches no branch
                    // and keeps the previous height.
                    if (mRecord_Volume < 200.0) {
                        params.height = mMINVolume;
                    } else if (mRecord_Volume > 200.0 && mRecord_Volume < 400) {
                        params.height = mMINVolume * 2;
                    } else if (mRecord_Volume > 400.0 && mRecord_Volume < 800) {
                        params.height = mMINVolume * 3;
                    } else if (mRecord_Volume > 800.0 && mRecord_Volume < 1600) {
                        params.height = mMINVolume * 4;
                    } else if (mRecord_Volume > 1600.0 && mRecord_Volume < 3200) {
                        params.height = mMINVolume * 5;
                    } else if (mRecord_Volume > 3200.0 && mRecord_Volume < 5000) {
                        params.height = mMINVolume * 6;
                    } else if (mRecord_Volume > 5000.0 && mRecord_Volume < 7000) {
                        params.height = mMINVolume * 7;
                    } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000) {
                        params.height = mMINVolume * 8;
                    } else if (mRecord_Volume > 10000.0 && mRecord_Volume < 14000) {
                        params.height = mMINVolume * 9;
                    } else if (mRecord_Volume > 14000.0 && mRecord_Volume < 17000) {
                        params.height = mMINVolume * 10;
                    } else if (mRecord_Volume > 17000.0 && mRecord_Volume < 20000) {
                        params.height = mMINVolume * 11;
                    } else if (mRecord_Volume > 20000.0 && mRecord_Volume < 24000) {
                        params.height = mMINVolume * 12;
                    } else if (mRecord_Volume > 24000.0 && mRecord_Volume < 28000) {
                        params.height = mMINVolume * 13;
                    } else if (mRecord_Volume > 28000.0) {
                        params.height = mMAXVolume;
                    }
                    imgVoiceRecordingVolume.setLayoutParams(params);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initPageData(Bundle saveInstanceState) {

    }

    /**
     * Shared by both time pickers to split a millisecond time into the fields they need.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Handles every registered click. Confirm validates the form and submits; the other ids open
     * dialogs, pickers, the contact list or the recorder.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm: //发布
                // Every form value is read fresh from the views on each confirm.
                startaddress = etStart.getText().toString().trim();
                endaddress = etEnd.getText().toString().trim();
                startName = etJianRenName.getText().toString().trim();
                startNumber = etJianRenNumber.getText().toString().trim();
                endName = etShouRenName.getText().toString().trim();
                endNumber = etShouRenNumber.getText().toString().trim();
                // Drops the "千克" suffix, e.g. "12千克" gives 12.0; a shorter or non-numeric text
                // throws here.
                goodsWeight = Float.valueOf(etWehigt.getText().toString().substring(0,etWehigt.getText().toString().length() - 2));
                name = etGoodsName.getText().toString().trim();
                // distance is only set by a successful order load, so a null here means the order
                // was never loaded and nothing is submitted.
                if (distance == null) {
                    showShortToast("订单异常");
                    break;
                }
                tvdistance = distance.floatValue();

                // An empty goods value sends 0.0 instead of failing to parse.
                if ((etVaule.getText().toString().trim() != null) && !(etVaule.getText().toString().trim().equals(""))) {
                    goodsWorth = StringUtils.StrToDouble(etVaule.getText().toString().trim());
                } else {
                    goodsWorth = 0.0;
                }

                String code = etCode.getText().toString().trim();
                if ((code != null) && !(code.equals(""))) {
                    cod = StringUtils.StrToDouble(etCode.getText().toString().trim());
                } else {
                    cod = 0.0;
                }
                goodsRemarks = etGoodsInfomation.getText().toString().trim();
                // Checks run in this order and the first failure shows its toast and stops. Phones
                // must be 11 digits starting with 1 followed by 3 to 8, e.g. 13812345678 passes
                // and 12345678901 does not. Arrival must follow pickup and the two phones must
                // differ.
                if (startName.length() == 0) {
                    showShortToast("请输入寄件人姓名");
                } else if (EmojiUtils.containsEmoji(startName)) {
                    showShortToast("寄件人姓名不能包含表情符号");
                } else if (endName.length() == 0) {
                    showShortToast("请输入收件人姓名");
                } else if (EmojiUtils.containsEmoji(endName)) {
                    showShortToast("收件人姓名不能包含表情符号");
                } else if (weight.length() == 0) {
                    showShortToast("请选择物品重量");
                } else if (name.length() == 0) {
                    showShortToast("请填写物品名称");
                } else if (EmojiUtils.containsEmoji(name)) {
                    showShortToast("物品名称不能包含表情符号");
                } else if (!Pattern.matches("^1[3-8][0-9]{9}$", startNumber)) {
                    showShortToast("请输入有效手机号");
                } else if (!Pattern.matches("^1[3-8][0-9]{9}$", endNumber)) {
                    showShortToast("请输入有效手机号");
                } else if (SendTime <= orderTime) {
                    showShortToast("期望送达时间必须在取件时间之后");
                } else if (startNumber.equals(endNumber)) {
                    showShortToast("寄件人与收件人电话号码不能相同");
                } else {
                    // Add-price, total and freight are taken from the views as shown, and the time
                    // strings are rebuilt from orderTime and SendTime.
                    Double addPrice = StringUtils.StrToDouble(addAndSubView.getNum() + "");
                    totalPrice = Integer.parseInt(tvTotalPrice.getText().toString());
                    tvfreight = Double.valueOf(tvCost.getText().toString().trim().replace("元", ""));
                    pickUpTime = DateUtil.getMouthFormatShortStringDateNew(orderTime);
                    arriveTime = DateUtil.getMouthFormatShortStringDateNew(SendTime);
                    // Copies the compressed files and drops null slots, i.e. compressions that
                    // failed or have not finished; e.g. [a, null, c] uploads a and c.
                    ArrayList<File> zipFiles = new ArrayList<>(PhotoZipLists);
                    zipFiles.removeAll(Collections.singleton(null));
                    // The loaded order id is passed along and posted as orders.orginId, and the
                    // flags value is "send".
                    okHttpRequestCreateOrder(NeworderId,startaddress, endaddress, startLat, startLon, endLat,
                            endLon, startName, startNumber, endName, endNumber, goodsWeight, pickUpTime, arriveTime, tvfreight
                            , name, goodsName, goodsWorth, goodsRemarks, mRecordPath, zipFiles, isCollectionPayment, addPrice, tvdistance,
                            guaranteeFee, totalPrice, cod, "send");
                }
                break;
            case R.id.etGoodsInfomation://备注
                messageDialog.setOutTouch(true);
                messageDialog.showWithAnimation();
                break;
            case R.id.imgClose:
                layoutVoice.setVisibility(View.GONE);
                break;
            case R.id.imgVoice:
                // The 1000 ms click animation must end before the recorder panel is toggled;
                // showing it resets the volume bar, time text and progress to zero.
                layoutVoice1.setVisibility(View.VISIBLE);
                Animation anim1 = UgcAnimations.clickAnimation(1000);
                anim1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (layoutVoice.getVisibility() == View.GONE) {
                            layoutVoice.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                            params.height = 0;
                            imgVoiceRecordingVolume.setLayoutParams(params);
                            tvVoiceRecordTime.setText("0″");
                            barVoiceRecordProgressbar.setProgress(0);
                        } else if (layoutVoice.getVisibility() == View.VISIBLE) {
                            layoutVoice.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imgVoice.startAnimation(anim1);
                break;

            case R.id.imgCamera://添加图片
                mHlImmeOrderPhotos.setVisibility(View.VISIBLE);
                break;
            case R.id.tvTime://取件时间
                // Preselects the current pickup time; Calendar months start at 0, hence the +1.
                picker = new DateTimePicker(this, 3);
                picker.setRange(2016, 2050);//年份范围
                calendar.setTimeInMillis(orderTime);
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {

                        // The picked minute is parsed with 59 seconds, e.g. hour 14 and minute 30
                        // become 14:30:59. It is rejected if already past or later than the limit
                        // from DateTimeUtilsNew.beforDateNum(now, 7).
                        try {
                            String resultTime = year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分";
                            String ResultDateType = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":59";
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long weekTimeLimit = DateTimeUtilsNew.beforDateNum(System.currentTimeMillis(), 7);//限制7天内
                            Date resultDate = sdf.parse(ResultDateType);
                            if (resultDate.getTime() < System.currentTimeMillis()) {
                                showLongToast("取件时间不能小于系统当前时间");
                                return;
                            }
                            if (resultDate.getTime() > weekTimeLimit) {
                                showLongToast("取件时间必须在七天以内");
                                return;

                            }
                            // A new pickup also moves the arrival to pickup plus minutes, dropping
                            // any arrival chosen earlier, and the estimate is requested again with
                            // both times.
                            orderDay = resultTime;
                            orderTime = resultDate.getTime();
                            SendTime = orderTime + minutes;
                            tvTime.setText("取件时间：" + orderDay);
                            tvDataTime.setText("期望送达时间：" + DateTimeUtilsNew.getSimpleStringDate(SendTime));
                            //预估算价更新
                            requestOrderCost(distance, etWehigt.getText().toString().replace("千克", ""), startLocation, endLocation, orderTime, SendTime);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                picker.show();
                break;
            case R.id.ll_weight_picker://重量
                startWeightPicker();
                break;
            case R.id.etWehigt:
                startWeightPicker();
                break;
            case R.id.tvDataTime: //期望送达时间
                // Preselects the current arrival time; months again need +1.
                picker = new DateTimePicker(this, 3);
                picker.setRange(2016, 2050);//年份范围
                calendar.setTimeInMillis(SendTime);
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        try {
                            String resultTime = year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分";

                            String ResultDateType = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":59";
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            //限制一个月
                            long monthTimeLimit = DateTimeUtilsNew.beforDateNum(System.currentTimeMillis(), 30);

                            // The arrival is rejected if already past, later than the limit from
                            // beforDateNum(now, 30) or earlier than pickup plus minutes. Only
                            // SendTime changes; pickup stays as it was.
                            Date resultDate = sdf.parse(ResultDateType);

                            if (resultDate.getTime() < System.currentTimeMillis()) {
                                showLongToast("期望送达时间不能小于系统当前时间");
                                return;
                            }
                            if (resultDate.getTime() > monthTimeLimit) {
                                showLongToast("期望送达时间必须在三十天以内");
                                return;
                            }
                            if (resultDate.getTime() < (orderTime + minutes)) {
                                showLongToast("期望送达时间不能小于预定期望时间");
                                return;
                            }
                            tvDataTime.setText("期望送达时间：" + resultTime);
                            SendTime = resultDate.getTime();
                            //预估算价更新
                            requestOrderCost(distance, etWehigt.getText().toString().replace("千克", ""), startLocation, endLocation, orderTime, SendTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                picker.show();
                break;
            case R.id.ivJianRenNumber://寄件人电话簿
                // Request code 101 fills the sender and 102 the recipient when onActivityResult
                // runs.
                startActivityForResult(new Intent(Intent.ACTION_PICK,

                        ContactsContract.Contacts.CONTENT_URI), 101);
                break;
            case R.id.ivShouRenNumber://收件人电话簿
                startActivityForResult(new Intent(Intent.ACTION_PICK,

                        ContactsContract.Contacts.CONTENT_URI), 102);
                break;
            default:
                break;
        }
    }

    private void startWeightPicker() {
        // Offers 1 to 100 kg starting at 1 whatever weight is shown. Picking sets weight and
        // etWehigt and requests a new estimate when both region strings are non-empty.
        NumberPicker picker = new NumberPicker(this);
        picker.setOffset(2);//偏移量
        picker.setRange(1, 100);//数字范围
        picker.setSelectedItem(1);
        picker.setLabel("千克");
        picker.setTitleText("选择物品重量");
        picker.setSubmitTextColor(getResources().getColor(R.color.bg_color_f97119));
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                weight = option + "千克";
                etWehigt.setText(weight);
                //预估算价更新
                if (!TextUtils.isEmpty(startLocation) && !TextUtils.isEmpty(endLocation)) {
                    requestOrderCost(distance, weight.substring(0, weight.length() - 2), startLocation, endLocation, orderTime, SendTime);

                } else {
                    showShortToast("地址信息不全");
                }
            }
        });
        picker.show();

    }

    //计算价格
    private void requestOrderCost(Float distance, String weight, String startaddress, String endaddress, long orderTime, long sendTime) {
        // Asks the server for an estimated freight. The weight string must parse as a float or
        // this throws before the call is queued. On success the price is written to tvCost, parsed
        // back into yunFei and summed with guaranteeFee and the add-price count; e.g. price 18,
        // fee 3 and add-price 2 show 23.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // A new Retrofit instance is built for each call, on the shared OrderNetwork.client.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())//解析方法
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL).build();

        OrderNetwork paylogin = retrofit.create(OrderNetwork.class);
        Call<CalcOrderEstimatedCostBeanResult> call = paylogin.calcOrderEstimatedCost(OrderManager.setCalcOrderEstimatedCostData(distance, Float.parseFloat(weight), startaddress,
                endaddress, orderTime, sendTime));
        call.enqueue(new retrofit2.Callback<CalcOrderEstimatedCostBeanResult>() {

            @Override
            public void onResponse(Call<CalcOrderEstimatedCostBeanResult> call,
                                   Response<CalcOrderEstimatedCostBeanResult> response) {
                try {
                    // A null body or a price that does not parse as an integer throws here and is
                    // caught, leaving the shown cost unchanged.
                    if (response.body().getResultStatus().equals("success")) {
                        tvCost.setText(response.body().getPrice() + "元");
                        yunFei = Integer.parseInt(tvCost.getText().toString().replace("元", ""));

                        tvTotalPrice.setText(String.valueOf(yunFei + guaranteeFee + addAndSubView.getNum()));
                    } else {
                        showShortToast("网络繁忙");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<CalcOrderEstimatedCostBeanResult> call, Throwable throwable) {
                showShortToast("网络繁忙");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {

            return;

        }
        if (resultCode == -1 && requestCode == 101) {
            // The contact URI is read for the name and id, and the id is then used to query every
            // phone row of that contact.
            ContentResolver reContentResolverol = getContentResolver();

            //拿到联系人Uri
            Uri contactData = data.getData();

            // 查询联系人除了号码以外的其他数据
            Cursor cursor = managedQuery(contactData, null, null, null, null);

            if (cursor != null) {

                cursor.moveToFirst();

                // 根据查询到的uri 拿到联系人的名字
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // 拿到联系人数据库的id;
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                //根据id进行电话联系人的 搜索
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                if (phone != null) {
                    // With more than one number, each has spaces and dashes removed and the user
                    // picks one from an action sheet, shown only when the name is non-empty.
                    if (phone.getCount() > 1) {
                        String[] phoneNumberStrs = new String[phone.getCount()];
                        int strIndex = 0;
                        while (phone.moveToNext()) {

                            //取出电话号码(取出多部)
                            phoneNumberStrs[strIndex] = phone.getString(phone.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                            if(!TextUtils.isEmpty(phoneNumberStrs[strIndex])) {
                                phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex].replace("-", "");
                            }
                            strIndex++;
                        }
                        if (!TextUtils.isEmpty(name)) {
                            setPhoneNameActionSheetDialogData(name, phoneNumberStrs, true);
                        }
                    } else {
                        // 设置联系人名字和号码到相应的界面ui上
                        if (!TextUtils.isEmpty(name)) {
                            // With one number or none, the name is set, then each non-empty number
                            // overwrites the field; with none the number field keeps its old text.
                            etJianRenName.setText(name);
                            etJianRenName.setSelection(name.length());
                        }

                        while (phone.moveToNext()) {

                            //取出电话号码
                            String phoneStr = phone.getString(phone.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                            if(!TextUtils.isEmpty(phoneStr)) {
                                phoneStr = phoneStr.replace("-", "");
                                etJianRenNumber.setText(phoneStr);
                                etJianRenNumber.setSelection(phoneStr.length());
                            }

                        }
                    }
                    // Only the phone cursor is closed here; the contact cursor comes from
                    // managedQuery.
                    phone.close();
                }
            }
        } else if (resultCode == -1 && requestCode == 102) {
            // Same steps as the sender branch but fills the recipient fields, and any exception is
            // caught and printed.
            try {
                ContentResolver reContentResolverol = getContentResolver();
                //拿到联系人Uri
                Uri contactData = data.getData();
                // 查询联系人除了号码以外的其他数据
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // 根据查询到的uri 拿到联系人的名字
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 拿到联系人数据库的id;
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //根据id进行电话联系人的 搜索
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                    if (phone != null) {
                        if (phone.getCount() > 1) {
                            String[] phoneNumberStrs = new String[phone.getCount()];
                            int strIndex = 0;
                            while (phone.moveToNext()) {

                                //取出电话号码(取出多部)
                                phoneNumberStrs[strIndex] = phone.getString(phone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                                if(!TextUtils.isEmpty(phoneNumberStrs[strIndex])){
                                    phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex].replace("-", "");
                                }
                                strIndex++;
                            }
                            if (!TextUtils.isEmpty(name)) {
                                setPhoneNameActionSheetDialogData(name, phoneNumberStrs, false);
                            }
                        } else {
                            // 设置联系人名字和号码到相应的界面ui上
                            if (!TextUtils.isEmpty(name)) {
                                etShouRenName.setText(name);
                                etShouRenName.setSelection(name.length());
                            }

                            while (phone.moveToNext()) {

                                //取出电话号码
                                String phoneStr = phone.getString(phone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                                if(!TextUtils.isEmpty(phoneStr)){
                                    phoneStr = phoneStr.replace("-", "");
                                    etShouRenNumber.setText(phoneStr);
                                    etShouRenNumber.setSelection(phoneStr.length());
                                }

                            }
                        }
                        phone.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPhoneNameActionSheetDialogData(final String phoneUserName, final String[] phoneNumbers, final boolean isJian) {
        // Lists every number under the contact's name; the sheet cannot be dismissed by cancel or
        // an outside tap, only by choosing an item.
        phoneNameActionSheetDialog = new ActionSheetDialog(this).builder();
        phoneNameActionSheetDialog.setTitle(phoneUserName)
                .setCancelable(false).setCanceledOnTouchOutside(false);
        for (int i = 0; i < phoneNumbers.length; i++) {
            phoneNameActionSheetDialog.addSheetItem(String.valueOf(phoneNumbers[i]),
                    ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (isJian) {
                                etJianRenName.setText(phoneUserName);
                                // The code treats which as starting at 1, so the first item maps
                                // to phoneNumbers[0].
                                etJianRenNumber.setText(phoneNumbers[which - 1]);
                                etJianRenNumber.setSelection(etJianRenNumber.getText().length());
                            } else {
                                etShouRenName.setText(phoneUserName);
                                etShouRenNumber.setText(phoneNumbers[which - 1]);
                                etShouRenNumber.setSelection(etShouRenNumber.getText().length());
                            }
                        }
                    });
        }
        phoneNameActionSheetDialog.show();
    }

    private void loadGalleryFianl() {

        // Builds a gallery with camera, edit, square crop, rotate and preview, limited to
        // Constants.WKY_PIC_MAX_COUNT and preselecting the current photos.
        ThemeConfig theme = new ThemeConfig.Builder().setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor()).build();
        functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT)
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .setSelected(PhotoLists)  //已选图片
                .build();
        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme).setFunctionConfig(functionConfig).build();
        // GalleryFinal is initialised again on every open before multi-select starts with request
        // code 9876.
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(9876, functionConfig, mOnHanlderResultCallback);
    }

    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The gallery's list replaces the previous selection, so the compressed list is
            // rebuilt from scratch.
            PhotoLists = (ArrayList) resultList;
            PhotoZipLists.clear();
            if (PhotoLists != null && PhotoLists.size() > 0) {
                for (int i = 0; i < PhotoLists.size(); i++) {
                    final PhotoInfo photo = PhotoLists.get(i);
                    // The placeholder reserves this photo's slot before compression starts, so a
                    // result arriving later has an index to fill.
                    PhotoZipLists.add(null);
                    try {
                        // Compression reports its result asynchronously, so each file is stored
                        // in its photo's slot of PhotoZipLists. A failed compression leaves its
                        // slot empty.
                        Luban.get(ReSetUpActivity.this).load(new File(PhotoLists.get(i).getPhotoPath())).putGear(3)//默认压缩方式
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后保存压缩后的图片文件
                                        // A photo deleted before its compression finished is not uploaded.
                                        int at = PhotoLists.indexOf(photo);
                                        if (at >= 0) {
                                            PhotoZipLists.set(at, file);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();    //启动压缩
                        // Blocks the calling thread 200 ms per photo; e.g. five photos hold it for
                        // one second.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The adapter receives the new list so the grid shows the current selection.
            mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    /**
     * Posts the reissued order as a multipart form with the voice file, up to nine photos and
     * every field. The circle progress dialog stays up until a response or error arrives.
     */
    private void okHttpRequestCreateOrder(String id,String origin,
                                          String destination, Double sendLatitude, Double sendLongitude,
                                          Double reciLatitude, Double reciLongitude, String sendName,
                                          String sendTelephone, String reciName, String reciTelephone,
                                          Float goodsWeight, String pickupTime, String arriveTime,
                                          Double payMoney, String name, String goodsName,
                                          Double goodsWorth, String goodsRemarks, String mRecordPath,
                                          List<File> mPhotoZipLists, String isCollectionPayment, Double addPrice,
                                          Float distance, int guaranteeFee, int totalPrice, double cod, String flags) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        if (builder != null) {
            builder = null;
        }
        builder = OkHttpUtils.post();

        showCircleProgressDialog();

        // The voice note is attached only when a recording was kept.
        if (mRecordPath != null) {
            File voicefile = new File(mRecordPath);
            builder.addFile("orders.remarkVideo", voicefile.getName(), voicefile);
        }
        // At most nine photos are sent; e.g. twelve files upload the first nine only.
        if ((mPhotoZipLists != null) && (mPhotoZipLists.size() > 0) && (mPhotoZipLists.size() > 9)) {  //批量图片，最多上传9张

            for (int i = 0; i < 9; i++) {
                builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
            }
        } else if ((mPhotoZipLists != null) && (mPhotoZipLists.size() > 0) && (mPhotoZipLists.size() <= 9)) {

            for (int i = 0; i < mPhotoZipLists.size(); i++) {
                builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
            }
        }
        //非必填项过滤
        if ((goodsRemarks != null) && !(goodsRemarks.equals(""))) {
            // Remarks and add-price are optional fields, sent only when present.
            builder.addParams("orders.goodsRemarks", goodsRemarks);
        }
        if(addPrice != null){
            builder.addParams("orders.addPrice", String.valueOf(addPrice));
        }

        // The session cookie is read from preferences, defaulting to a single space. Coordinates
        // and numbers are sent with String.valueOf, so a null coordinate is sent as the text
        // "null".
        builder.url(UrlAPI.BASE_URL + "orders/create.json")
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .addParams("orders.origin", origin)
                .addParams("orders.orginId", id)
                .addParams("orders.destination", destination)
                .addParams("orders.sendLatitude", String.valueOf(sendLatitude))
                .addParams("orders.sendLongitude", String.valueOf(sendLongitude))
                .addParams("orders.reciLatitude", String.valueOf(reciLatitude))
                .addParams("orders.reciLongitude", String.valueOf(reciLongitude))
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
                .addParams("orders.guaranteeFee", String.valueOf(guaranteeFee))//保价费
                .addParams("orders.totalPrice", String.valueOf(totalPrice))//总价
                .addParams("orders.cod", String.valueOf(cod))//代收货款
                .addParams("orders.flags", flags)
                .build()
                .connTimeOut(Constants.REQUEST_MAX_TIME)
                .readTimeOut(Constants.REQUEST_MAX_TIME)
                .writeTimeOut(Constants.REQUEST_MAX_TIME)
                .execute(new OrderCreateback() {
                    @Override
                    public void onResponse(OrderListBeanResult response, int id) {
                        try {
                            if (!response.isSuccess() && response.getMessage().contains("账户未登陆")) {
                                showShortToast(getResources().getString(R.string.request_login_out_message));
                                goToActivity(LoginActivity.class);
                                finish();
                            } else if (response.getResultStatus().equals("success")) {
                                dismissCircleProgressDialog();
                                showShortToast(response.getMessage());
                                Intent intent = new Intent(ReSetUpActivity.this, OrderPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orderlist", response);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissCircleProgressDialog();
                                showShortToast(response.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("网络繁忙");
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // A transport failure only closes the dialog and shows a busy-network
                        // toast; the form stays filled for another try.
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing note when the screen is left.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Callback base whose parser reads the whole body as text and maps it onto OrderListBeanResult
     * with Gson; each caller supplies the response handling.
     */
    public abstract class OrderCreateback extends com.zhy.http.okhttp.callback.Callback<OrderListBeanResult>
    {
        @Override
        public OrderListBeanResult parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
            String string = response.body().string();
            OrderListBeanResult orderBean = new Gson().fromJson(string,OrderListBeanResult.class);
            return orderBean;
        }
    }

    //地址反解析
    public void getGeoCoderAddressDetail(LatLng point,final boolean flag){
        // Reverse-geocodes one point with a new GeoCoder and, on a result without error, stores
        // province, city and district as the start or end region according to flag. Each callback,
        // failed or not, bumps geoResultCount, and the second one requests the estimate with the
        // loaded order's own times.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                // A failed lookup leaves the matching region string as it was, such as the default
                // "上海市".
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
                        && reverseGeoCodeResult.error != SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                    LocationInfo locating = new LocationInfo();
                    locating.setLatitude(point.latitude);
                    locating.setLongitude(point.longitude);
                    //地址反解析
                    if (reverseGeoCodeResult.getAddressDetail() != null) {
                        locating.setProvince(reverseGeoCodeResult.getAddressDetail().province);
                        locating.setCity(reverseGeoCodeResult.getAddressDetail().city);
                        locating.setArea(reverseGeoCodeResult.getAddressDetail().district);
                    }
                    locating.setAddress(reverseGeoCodeResult.getAddress());
                    // The first POI's address and name replace the general address when they are
                    // non-empty.
                    if (reverseGeoCodeResult.getPoiList() != null &&
                            reverseGeoCodeResult.getPoiList().size() > 0 &&
                            reverseGeoCodeResult.getPoiList().get(0) != null) {
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getPoiList().get(0).address)) {
                            locating.setAddress(reverseGeoCodeResult.getPoiList().get(0).address);
                        }
                        if (!TextUtils.isEmpty(reverseGeoCodeResult.getPoiList().get(0).name)) {
                            locating.setAddressName(reverseGeoCodeResult.getPoiList().get(0).name);
                        }
                    }
                    if (flag) {//起点地址定位
                        startLocation = locating.getProvince()+locating.getCity()+locating.getArea();

                    } else { //终点地址定位
                        endLocation = locating.getProvince()+locating.getCity()+locating.getArea();
                    }
                }
                // Runs on the second callback whichever point it came from, so the estimate sees
                // both regions.
                if (++geoResultCount == 2) {
                    //预估算价
                    requestOrderCost(distance, weight.substring(0, weight.length() - 2), startLocation, endLocation, costPickupTime, costArriveTime);
                }
            }
        });

    }
    //请求订单信息
    private void requestOrderId(String orderId) {
        // Loads the order being reissued and fills the form with it. This is the only place
        // distance, the coordinates and minutes are set, so confirming and time limits depend on
        // it having succeeded.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }

        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())//解析方法
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL).build();

        OrderNetwork paylogin = retrofit.create(OrderNetwork.class);
        Call<ByIdBeanResult> call = paylogin.byId(OrderManager.setByIdData(orderId));
        call.enqueue(new retrofit2.Callback<ByIdBeanResult>() {
            @Override
            public void onResponse(Call<ByIdBeanResult> call, Response<ByIdBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    // A failed response whose message mentions not being logged in leads to the
                    // login screen and finishes this one.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else if (response.body().getResultStatus().equals("success")) {

                        etStart.setText(response.body().getOrders().getOrigin());
                        etEnd.setText(response.body().getOrders().getDestination());

                        //地址坐标
                        startLat = response.body().getOrders().getSendLatitude();
                        startLon = response.body().getOrders().getSendLongitude();
                        endLat = response.body().getOrders().getReciLatitude();
                        endLon = response.body().getOrders().getReciLongitude();

                        etJianRenName.setText(response.body().getOrders().getSendName());  //寄件人姓名
                        etJianRenNumber.setText(response.body().getOrders().getSendTelephone()); //寄件人电话
                        etShouRenName.setText(response.body().getOrders().getReciName());    //收件人姓名
                        etShouRenNumber.setText(response.body().getOrders().getReciTelephone());  //收件人电话
                        etGoodsName.setText(response.body().getOrders().getName());             //物品名字
                        // Distance must be set before the expected time below, which is derived
                        // from it.
                        distance = response.body().getOrders().getDistance();  //公里数

                        // The total, add-price, freight, weight and fee are shown as stored on the
                        // order; weight is cut to whole kilograms, e.g. 2.7 shows "2千克".
                        tvTotalPrice.setText(String.valueOf(response.body().getOrders().getTotalPrice()));
                        addAndSubView.setNum((int)response.body().getOrders().getAddPrice());
                        yunFei = (int) response.body().getOrders().getPayMoney();
                        etWehigt.setText(String.valueOf((int)response.body().getOrders().getGoodsWeight()) + "千克");  //货物重量
                        guaranteeFee = response.body().getOrders().getGuaranteeFee();
                        defaultAddPrice = (int) response.body().getOrders().getAddPrice();

                        weight =  etWehigt.getText().toString();
                        //期望时间
                        minutes = MathUtils.getAutoOdrerTime(MathUtils.FloatToInt(distance)) * 60 * 1000;
                        // minutes holds milliseconds: MathUtils.getAutoOdrerTime is given the
                        // whole-number distance and its result is multiplied by 60000; e.g. a
                        // result of 90 gives 5,400,000 ms, so arrival shows 1.5 hours after
                        // pickup.
                        SendTime = orderTime + minutes;
                        tvDataTime.setText("期望送达时间：" + DateUtil.getMouthFormatShortStringDate(orderTime + minutes));
                        costPickupTime = response.body().getOrders().getPickupTime();
                        costArriveTime = response.body().getOrders().getArriveTime();
                        // Resetting the counter before the two lookups makes the estimate fire
                        // after both of this load's callbacks.
                        geoResultCount = 0;
                        //地址反解析，两处结果返回后预估算价
                        getGeoCoderAddressDetail(new LatLng(startLat, startLon), true); //起点
                        getGeoCoderAddressDetail(new LatLng(endLat, endLon), false);  //终点

                        //备注
                        if (!TextUtils.isEmpty(response.body().getOrders().getGoodsRemarks())){
                            etGoodsInfomation.setText(response.body().getOrders().getGoodsRemarks());
                        }
                        //代收货款
                        if(response.body().getOrders().isIsCollectionPayment()){
                            isCollectionPayment = "true";
                            // The goods value is set before the switch is turned on, so the switch
                            // listener copies this value into etCode and its watcher recomputes
                            // the fee.
                            etVaule.setText(String.valueOf((int) response.body().getOrders().getGoodsWorth()));
                            switchButton_delay.setChecked(true);
                        }else{
                            isCollectionPayment = "false";
                            switchButton_delay.setChecked(false);
                        }


                    } else {
                        showShortToast("订单异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ByIdBeanResult> call, Throwable throwable) {
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

}

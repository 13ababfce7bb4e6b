/*
 * Builds and submits a delivery order from a single screen. It first fills the route, times,
 * weight, freight and the sender and receiver from the launching Intent, and falls back to saved
 * preferences for the sender. The user can then add a surcharge, a declared value, cash on
 * delivery, a voice note and photos that are compressed in the background. The displayed total is
 * recomputed from the Intent's "cost" extra, the guarantee fee and the surcharge whenever one of
 * them changes, and confirm submits that displayed number. Voice recording moves through three
 * states (none, recording, recorded), shared by a touch listener, a polling thread and two
 * main-thread Handlers. A flag cleared before the contact picker or gallery opens stops onResume
 * from reloading the Intent data over what the user typed.
 */
package com.lornero.ui;

import android.content.ContentResolver;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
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

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornero.R;
import com.lornero.adapter.PhotoLoadAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.OrderListBeanResult;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Constants;
import com.lornero.utils.EmojiUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.MyLogger;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.lornero.utils.animation.RecordUtil;
import com.lornero.utils.animation.UgcAnimations;
import com.lornero.utils.util.MathUtils;
import com.lornero.widget.AddAndSubView;
import com.lornero.widget.MessageDialog;
import com.lornero.widget.NoScrollGridView;
import com.lornero.widget.alertdialog.ActionSheetDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImmeDiatelyOrderActivity extends BaseActivity implements View.OnClickListener {
    MyLogger logger = MyLogger.getLogger(ImmeDiatelyOrderActivity.class.getSimpleName());
    BDLocation bdlocation;
    AudioManager audiomanage;
    ArrayAdapter<String> adapter;
    String startaddress; //起始地址
    /**
     * Formatted by StringUtils.longToDate from the "sendtime" and "time" long extras and posted as
     * orders.arriveTime and orders.pickupTime. Each stays null when its extra is missing, and
     * String.valueOf then turns it into the text "null".
     */
    String arriveTime;
    String pickUpTime;
    /**
     * Parsed on confirm from the freight label without its last character and posted as
     * orders.payMoney.
     */
    Double tvfreight; //邮费
    /**
     * Parsed on confirm from the distance label and posted as orders.distance.
     */
    Float tvdistance;  //距离
    /**
     * Each coordinate stays null unless initData finds its extra; they are posted as text, so a
     * missing one becomes "null".
     */
    private Double startLat;
    private Double startLon;
    private Double endLat;
    private Double endLon;
    /**
     * Filled from the "startAdrress" extra; confirm reads it back as orders.origin.
     */
    @Bind(R.id.tvStartAdreess)
    TextView tvStartAdreess; //寄件地址
    /**
     * Filled from the "endAdrress" extra; confirm reads it back as orders.destination.
     */
    @Bind(R.id.tvEndAdaress)
    TextView tvEndAdaress; //收件地址
    /**
     * Shows the "day" extra exactly as passed.
     */
    @Bind(R.id.tvQuTime)
    TextView tvQuTime; //取件时间
    /**
     * Shows the "distance" float extra as text, e.g. 3.5f gives "3.5", which confirm parses back
     * into tvdistance.
     */
    @Bind(R.id.tvDistance)
    TextView tvDistance; //距离
    /**
     * Shows the "weight" extra with 千克 appended. Confirm only checks that this label is non-empty;
     * the number it sends comes from goodsWeight.
     */
    @Bind(R.id.tvWeight)
    TextView tvWeight; //重量
    /**
     * Holds the "cost" extra with 元 appended, e.g. "12元", so confirm must strip exactly one
     * trailing character to read 12.0.
     */
    @Bind(R.id.tvFreight)
    TextView tvFreight; //邮费
    /**
     * Prefilled from the "startName" extra or, when that is absent or empty, from the saved
     * "username" preference.
     */
    @Bind(R.id.etImJianRenName)
    EditText etJianRenName;//寄件人姓名
    /**
     * Prefilled from the "startNumber" extra or else the saved "account" preference. On confirm it
     * must match the mobile pattern and differ from the receiver number.
     */
    @Bind(R.id.etImJianRenNumber)
    EditText etJianRenNumber;//寄件人联系电话
    @Bind(R.id.etImShouRenName)
    EditText etShouRenName; //收件人姓名
    @Bind(R.id.etImShouRenNumber)
    EditText etShouRenNumber; //收件人联系电话
    @Bind(R.id.etGoodsName)
    EditText etGoodsName; //物品名称
    @Bind(R.id.btnConfirm)
    Button btnConfirm; //确定下单
    /**
     * Created in code and added to layoutAdd rather than bound from the layout. Its number is the
     * surcharge in whole 元, and onResume resets it to 0 whenever it reloads the Intent data.
     */
    AddAndSubView addAndSubView; //添加和解减去控件
    @Bind(R.id.layoutAdd)
    LinearLayout layoutAdd; //加钱
    @Bind(R.id.ivImJianRenNumber)
    ImageView ivJianRenNumber; //寄件人通讯录
    @Bind(R.id.ivImShouRenNumber)
    ImageView ivShouRenNumber; //收件人通讯录
    /**
     * Picks the goods category. The listener reads only the selected position, never the shown
     * label.
     */
    @Bind(R.id.spinner)
    Spinner spinner; //物品重量
    String[] mItems;
    String name;  //物品名称
    @Bind(R.id.tv_totalPrice)
    TextView tvTotalPrice; //总费用
    /**
     * Parsed on confirm from the total label's text, so the total sent is the one on screen.
     */
    int totalPrice;
    /**
     * Base freight read from the "cost" extra on each surcharge change; it stays 0 until the first
     * change. The COD watcher uses a separate local copy.
     */
    int yunFei;

    @Bind(R.id.etVaule)
    EditText etVaule; //物品价值
    /**
     * 0.00 when the COD field is empty, otherwise its parsed value; posted as orders.cod.
     */
    Double cod;
    String weight; //重量
    @Bind(R.id.tv_addPrice_note)  //加价提示
            TextView tvAddPriceNote;
    @Bind(R.id.imgCamera)  //照相
            ImageView imgCamera;
    @Bind(R.id.imgVoice)  //语音
            ImageView imgVoice;
    @Bind(R.id.imgClose)
    ImageView imgClose;
    /**
     * Hold the last name and number taken from the contact picker. For the receiver, initData
     * reuses them when the endName or endNumber extra is null. Confirm reads the text fields, not
     * these.
     */
    private String mSendUserName = ""; //寄件人姓名
    private String mSendUserNumber = ""; //寄件人电话
    private String mReceiverUserName = ""; //收件人姓名
    private String mReceiverUserNumber = ""; //收件人电话
    /**
     * Built anew for each contact that has more than one phone number.
     */
    ActionSheetDialog phoneNameActionSheetDialog;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_imme_order;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Sets the music stream to its maximum volume each time the page is built.
        setAudioManagerStreamVolume();
        isInitActivityData = true;
        titleBar.setOrangeTitle("立即下单");
        btnConfirm.setOnClickListener(this);
        titleBar.showLeftNavBackNew();
        ivJianRenNumber.setOnClickListener(this);
        ivShouRenNumber.setOnClickListener(this);
        imgVoice.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        etGoodsInfomation.setOnClickListener(this);
        // Kept for isSilentMode, which checks the ringer mode before each playback.
        audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);

        addAndSubView = new AddAndSubView(ImmeDiatelyOrderActivity.this);
        layoutAdd.addView(addAndSubView);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            // Recomputes the displayed total as base freight + guarantee fee + surcharge on every
            // change. yunFei is re-read from the "cost" extra each time, so an Intent set through
            // onNewIntent is picked up. Example: cost "15", fee 3, surcharge 5 gives 23.
            @Override
            public void onNumChange(View view, int num) {
                //加钱事件
                if (getIntent().hasExtra("cost")) {
                    yunFei = Integer.parseInt(getIntent().getStringExtra("cost").trim());
                }
                // Caps the value used in this total at 100 and shows the limit toast. The toast
                // also appears for exactly 100.
                if (num >= 100) {
                    num = 100;
                    showShortToast(getResources().getString(R.string.add_price_max_note));
                }
                tvTotalPrice.setText(String.valueOf(yunFei + guaranteeFee + num));
                // The note is hidden at 0 and shows the amount otherwise, e.g. 5 gives "（加价：5元）".
                if (num == 0) {
                    if (tvAddPriceNote.getVisibility() == View.VISIBLE) {
                        tvAddPriceNote.setVisibility(View.GONE);
                    }
                } else if (num > 0) {
                    tvAddPriceNote.setVisibility(View.VISIBLE);
                    tvAddPriceNote.setText("（加价：" + num + "元）");
                }
            }
        });

        //选择物品重量
        mItems = getResources().getStringArray(R.array.foods);
        // Shows the foods array in the closed spinner with spinner_item and in the open list with
        // spinner_dropdown_item.
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, mItems);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        //监听下拉框的选择状态
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same position indexes the shown foods array and the foodsname array, so both
                // arrays must keep the same length and order; the foodsname entry is what gets
                // posted as orders.goodsName.
                String[] languages = getResources().getStringArray(R.array.foodsname);
                goodsName = languages[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The title bar's back arrow does the same as the hardware back key and opens the main
        // activity with this page's extras.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goBackToClientGetFragment();
            }
        });

        // Turns cash on delivery on or off. isCollectionPayment is kept as the text "true" or
        // "false" because it is posted as a form value.
        switchButton_delay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //代收货款开关事件
                if (isChecked) {
                    isCollectionPayment = "true";
                    etCode.setVisibility(View.VISIBLE);
                    layoutCode.setVisibility(View.VISIBLE);
                    layoutCodeLine.setVisibility(View.VISIBLE);

                    // Prefills COD with the declared value, or with defaultCod when that field is
                    // empty. With defaultCod 0, setText("0") fires the watcher, which clears the
                    // lone zero, so the field ends up empty and the fee is 0.
                    if (etVaule.getText().toString().trim().equals("")) {
                        etCode.setText(String.valueOf(defaultCod));
                    } else {
                        etCode.setText(etVaule.getText().toString().trim());
                    }
                } else {
                    // Clearing etCode fires its watcher with empty text, which sets the fee to 0
                    // and recomputes the total without it.
                    isCollectionPayment = "false";
                    layoutCode.setVisibility(View.GONE);
                    layoutCodeLine.setVisibility(View.GONE);
                    etCode.setVisibility(View.GONE);
                    etCode.getText().clear();
                }
            }
        });

        // The dialog returns the typed goods description, which is written into etGoodsInfomation
        // and later sent as orders.goodsRemarks.
        messageDialog = new MessageDialog(this);
        messageDialog.setOnFinishClickListener(new MessageDialog.OnFinishClickListener() {
            @Override
            public void onFinsh(String string) {
                etGoodsInfomation.setText(string);
            }
        });

        // The adapter is handed the same PhotoLists list; the gallery callback later gives it the
        // new list.
        mHlImmeOrderPhotoAdapter = new PhotoLoadAdapter(this);
        mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        mHlImmeOrderPhotoAdapter.setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack() {
            @Override
            public void deletePhotoIndex(int index) {
                // Each photo keeps its slot in PhotoZipLists, so the compressed list is
                // index-aligned with the adapter's photo list.
                PhotoZipLists.remove(index);
            }
        });

        mHlImmeOrderPhotos.setAdapter(mHlImmeOrderPhotoAdapter);

        // Tapping the grid opens the gallery. The flag is cleared first so that the onResume which
        // follows the gallery keeps the form as it is.
        mHlImmeOrderPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                isInitActivityData = false;
                loadGalleryFianl();
            }
        });

        //判断输入框输入值的变化
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" is cleared. Clearing edits the Editable, so this watcher runs again
                // with empty text and sets the fee to 0.
                if (s.length() == 1 && String.valueOf(s).equals("0")) {
                    etCode.getText().clear();
                }

                // Empty text means no guarantee fee. Otherwise the whole-number amount is passed
                // to MathUtils.ToComputerAssureRate with the rate 0.0055.
                if (s.toString().trim() == null || s.toString().trim().equals("")) {
                    guaranteeFee = 0;
                } else {
                    int assureMoney = Integer.parseInt(s.toString().trim());
                    guaranteeFee = MathUtils.ToComputerAssureRate(assureMoney, 0.0055);
                }
                tvGuaranteeFee.setText(String.valueOf(guaranteeFee));

                // Reads the "cost" extra straight into a local that hides the yunFei field, so
                // this line needs that extra to be present.
                int yunFei = Integer.parseInt(getIntent().getStringExtra("cost").trim());
                int jiaJia = addAndSubView.getNum();
                tvTotalPrice.setText(String.valueOf(guaranteeFee + yunFei + jiaJia));
                // Shows the surcharge note when the surcharge is above 0; this watcher does not
                // hide it at 0.
                if (jiaJia > 0) {
                    tvAddPriceNote.setVisibility(View.VISIBLE);
                    tvAddPriceNote.setText("（加价：" + jiaJia + "元）");
                }

            }
        });


        // Press-and-hold recording: ACTION_DOWN starts a take and ACTION_UP ends it. The listener
        // returns false, so the event is not marked as consumed.
        btnVoiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A second ACTION_DOWN during a take is ignored.
                        if (mRecord_State == RECORD_ING) {

                        } else {
                            // The first light message is posted rather than run inline, so the
                            // state below is already RECORD_ING when the handler checks it.
                            startRecordLightAnimation();

                            mRecord_State = RECORD_ING;
                            // Each take gets a new random .amr file under
                            // FileUtils.MSC_CACHE_PATH, so an earlier take's file is not
                            // overwritten.
                            mRecordPath = FileUtils.MSC_CACHE_PATH + UUID.randomUUID().toString() + ".amr";
                            mRecordUtil = new RecordUtil(mRecordPath);
                            // If the recorder cannot start, the state goes back to RECORD_NO and
                            // the path is cleared. The polling thread started next then sees that
                            // state and exits at once.
                            try {
                                mRecordUtil.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                            }
                            // Polls every 200 ms while recording. Each tick adds 0.2 s, reads the
                            // amplitude and posts message 1 to refresh the meter, so after 10
                            // ticks about 2 s is shown. Once MAX_TIME is reached it posts message
                            // 0 instead, and the main thread ends the take.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecord_Time = 0;
                                    while (mRecord_State == RECORD_ING) {
                                        if (mRecord_Time >= MAX_TIME) {
                                            mRecordHandler.sendEmptyMessage(0);
                                        } else {
                                            try {
                                                Thread.sleep(200);
                                                mRecord_Time += 0.2;
                                                // The state is checked again after the sleep so that
                                                // the amplitude is not read once release has already
                                                // stopped the recorder.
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
                    case MotionEvent.ACTION_UP:
                        if (mRecord_State == RECORD_ING) {
                            stopRecordLightAnimation();
                            // The state changes before the recorder stops, so the polling thread
                            // ends its loop.
                            mRecord_State = RECORD_ED;
                            try {
                                mRecordUtil.stop();
                                mRecord_Volume = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Clips of 2 s or less are thrown away with their path, so they are not
                            // uploaded, and the meter is reset.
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
                            } else {
                                // A take longer than MIN_TIME becomes the attached note. Its
                                // length is cut to whole seconds for the label and the progress
                                // maximum, e.g. 7.8 s shows 7″.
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
                    default:
                        break;
                }
                return false;
            }
        });

        imgVoiceDisplayDoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only warns the user; playback goes ahead in either ringer mode.
                if (isSilentMode()) {
                    showShortToast("请放大听筒声音");
                } else {
                    showShortToast("听筒模式，放在耳边听");
                }

                // Each play creates a new MediaPlayer. The previous one is released first.
                if (mPlayState == false) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    // Prepares synchronously from mRecordPath, the last kept take.
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(mRecordPath);
                        mMediaPlayer.prepare();
                        mMediaPlayer.start();
                        // Polls the position in whole seconds while playing, e.g. 3400 ms gives
                        // progress 3, with the bar's maximum set to the recorded seconds.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                                mPlayCurrentPosition = 0;
                                while (mMediaPlayer.isPlaying()) {
                                    mPlayCurrentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                                    mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                                }
                            }
                        }).start();
                        mPlayState = true;
                        imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_stop);
                        // When the clip ends, the play icon, the state and the progress bar are
                        // reset so the next tap starts a new player.
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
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
                    // A tap during playback stops the player. If it has already finished, only the
                    // icon and progress are reset.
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

        initView();
    }

    /**
     * Both silent and vibrate modes count as silent; only RINGER_MODE_NORMAL does not.
     */
    private boolean isSilentMode() {
        return audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Shows the delete button for the recorded note. Its listener clears mRecordPath, so confirm
     * attaches no voice file.
     */
    private void setRemoveVoiceListener() {
        if (imgRemoveVoice.getVisibility() == View.GONE) {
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
     * Copies every known extra from the current Intent into the fields and labels. It runs from
     * onResume whenever isInitActivityData is set, so extras overwrite what is on screen each
     * time.
     */
    private void initData() {
        if (getIntent().hasExtra("start_Lat")) {
            // Each coordinate is rounded to at most 6 decimals by going through a formatted
            // string, for example 39.9087243 becomes 39.908724. DecimalFormat writes a point in
            // every locale, so Double.valueOf can read it back.
            startLat = Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(getIntent().getDoubleExtra("start_Lat", 0)));
        }
        if (getIntent().hasExtra("start_Lon")) {
            startLon = Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(getIntent().getDoubleExtra("start_Lon", 0)));
        }
        if (getIntent().hasExtra("endLat")) {
            endLat = Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(getIntent().getDoubleExtra("endLat", 0)));
        }
        if (getIntent().hasExtra("endLon")) {
            endLon = Double.valueOf(new DecimalFormat("##.######", DecimalFormatSymbols.getInstance(Locale.US)).format(getIntent().getDoubleExtra("endLon", 0)));
        }
        // Shows the float's default text, e.g. 2.0f becomes "2.0".
        if (getIntent().hasExtra("distance")) {
            tvDistance.setText("" + getIntent().getFloatExtra("distance", 0));
        }

        if (getIntent().hasExtra("startAdrress")) {
            tvStartAdreess.setText(getIntent().getStringExtra("startAdrress").trim());
        }

        if (getIntent().hasExtra("endAdrress")) {
            tvEndAdaress.setText(getIntent().getStringExtra("endAdrress").trim());
        }

        if (getIntent().hasExtra("location")) {
            // The "location" extra is read as a Parcelable of type BDLocation.
            bdlocation = (BDLocation) getIntent().getParcelableExtra("location");
        }

        // A missing extra is skipped; a present one is converted with StringUtils.longToDate, with
        // 0 as the fallback value.
        if (getIntent().hasExtra("time")) {
            pickUpTime = StringUtils.longToDate(getIntent().getLongExtra("time", 0));
        }

        if (getIntent().hasExtra("sendtime")) {
            arriveTime = StringUtils.longToDate(getIntent().getLongExtra("sendtime", 0));
        }

        if (getIntent().hasExtra("day")) {
            tvQuTime.setText(getIntent().getStringExtra("day"));
        }

        if (getIntent().hasExtra("weight")) {
            // goodsWeight, the number that is posted, comes from the same string that the label
            // shows with 千克.
            goodsWeight = StringUtils.StrToFloat(getIntent().getStringExtra("weight"));
            tvWeight.setText(String.format("%s千克", getIntent().getStringExtra("weight")));
        }
        if (getIntent().hasExtra("cost")) {
            // At load the total equals the cost alone, because no fee or surcharge has been added
            // yet.
            tvFreight.setText(String.format("%s元", getIntent().getStringExtra("cost")));
            tvTotalPrice.setText(getIntent().getStringExtra("cost"));
        }
        if (getIntent().hasExtra("startName")) {
            // A non-empty "startName" extra wins; an empty or absent one falls back to the
            // "username" preference; if that is empty too, the field is left as it was.
            if (TextUtils.isEmpty(getIntent().getStringExtra("startName"))) {
                if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "username", ""))) {
                    etJianRenName.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "username", ""));
                }
            } else {
                etJianRenName.setText(getIntent().getStringExtra("startName"));
            }
        } else {
            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(MyApplication.getInStance(), "username", ""))) {
                etJianRenName.setText(PreferenceUtils.getPrefString(MyApplication.getInStance(), "username", ""));
            }
        }

        if (getIntent().hasExtra("startNumber")) {
            // Same fallback as the name, using the "account" preference.
            if (TextUtils.isEmpty(getIntent().getStringExtra("startNumber"))) {
                if (!TextUtils.isEmpty(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")))) {
                    etJianRenNumber.setText(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
                }
            } else {
                etJianRenNumber.setText(getIntent().getStringExtra("startNumber"));
            }
        } else {
            if (!TextUtils.isEmpty(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")))) {
                etJianRenNumber.setText(String.valueOf(PreferenceUtils.getPrefString(MyApplication.getInStance(), "account", "")));
            }
        }

        if (getIntent().hasExtra("endName")) {
            // Applied only when the extra key exists; a null value keeps the last contact-picked
            // name.
            if (getIntent().getStringExtra("endName") != null) {
                mReceiverUserName = getIntent().getStringExtra("endName");
            }
            etShouRenName.setText(mReceiverUserName);
        }
        if (getIntent().hasExtra("endNumber")) {
            if (getIntent().getStringExtra("endNumber") != null) {
                mReceiverUserNumber = getIntent().getStringExtra("endNumber");
            }
            etShouRenNumber.setText(mReceiverUserNumber);
        }
    }

    /**
     * Opens the main activity with a copy of this page's extras. This page is not finished here.
     */
    private void goBackToClientGetFragment() {
        Intent intent = new Intent(this, WeikyMainActivity.class);
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }


    private void setAudioManagerStreamVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }


    /**
     * Replaced by a new post builder for each request.
     */
    private PostFormBuilder builder = null;

    /**
     * @param id               呼叫收件人订单来源ID
     * @param origin           始发地
     * @param destination      目的地
     * @param sendLatitude     发件人所在维度
     * @param sendLongitude    发件人所在经度
     * @param reciLatitude     收件人所在维度
     * @param reciLongitude    收件人所在经度
     * @param sendName         寄件人姓名
     * @param sendTelephone    寄件人电话
     * @param reciName         收件人姓名
     * @param reciTelephone    收件人电话
     * @param goodsWeight      物品重量
     * @param pickupTime       取件时间
     * @param arriveTime       收件时间
     * @param payMoney         支付金额
     * @param name             物品描述
     * @param goodsName        物品名字
     * @param goodsWorth       物品价值
     * @param goodsRemarks     备注信息
     * @param mRecordPath      语音路径
     * @param isCollectionPayment 是否代收货款
     * @param flags send/recive区分参数
     */
    private void okHttpRequestCreateOrder(String id,
                                         String origin, String destination,
                                         Double sendLatitude, Double sendLongitude, Double reciLatitude,
                                         Double reciLongitude, String sendName, String sendTelephone,
                                         String reciName, String reciTelephone,
                                         Float goodsWeight, String pickupTime,
                                         String arriveTime, Double payMoney,
                                         String name, String goodsName,
                                         Double goodsWorth, String goodsRemarks,  String mRecordPath,
                                         final List<File> mPhotoZipLists,
                                         String isCollectionPayment,
                                         Double addPrice,Float distance,
                                         int guaranteeFee,int totalPrice,double cod,
                                         String flags) {
        //初始化builder和请求参数
        if (!NetWork.checkNetWork(this)) {
            // With no network only a toast is shown and nothing is sent.
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            if (this.builder != null) {
                builder = null;
            }
            // A fresh builder for each request, so files and params from an earlier attempt are
            // not carried over.
            this.builder = OkHttpUtils.post();
            // The progress dialog is dismissed in the success, server-error and onError branches
            // below.
            showCircleProgressDialog();
                // The voice note is attached as orders.remarkVideo only while a kept take exists.
                if (mRecordPath != null) {
                    File voicefile = new File(mRecordPath);
                    builder.addFile("orders.remarkVideo", voicefile.getName(), voicefile);
                }
                // At most 9 photos are attached, all under orders.remarkImages: 12 files send the
                // first 9, 4 files send all 4, and a null or empty list sends none.
                if (mPhotoZipLists != null && mPhotoZipLists.size() > 0 && mPhotoZipLists.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
                    }
                } else if (mPhotoZipLists != null && mPhotoZipLists.size() > 0 && mPhotoZipLists.size() <= 9) {
                    for (int i = 0; i < mPhotoZipLists.size(); i++) {
                        builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
                    }
                }
                // Remarks are added only when they are non-empty.
                if (goodsRemarks != null && !goodsRemarks.equals("")) {
                    builder.addParams("orders.goodsRemarks", goodsRemarks);
                }

                // The surcharge is added only when it is non-null and is sent as a double's text,
                // e.g. 5 becomes "5.0".
                if(addPrice != null){
                    builder.addParams("orders.addPrice",String.valueOf(addPrice));
                }

                // Posts the form to orders/create.json with the saved "cookie" preference as the
                // Cookie header (a single space when none is saved). The same timeout is used for
                // connect, read and write.
                builder
                        .url(UrlAPI.BASE_URL + "orders/create.json")
                        .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                        .addParams("orders.origin", origin)//始发地
                        .addParams("orders.orginId", id)//始发地id
                        .addParams("orders.destination", destination)//目的地
                        .addParams("orders.sendLatitude", String.valueOf(sendLatitude))
                        .addParams("orders.sendLongitude", String.valueOf(sendLongitude))
                        .addParams("orders.reciLatitude", String.valueOf(reciLatitude))
                        .addParams("orders.reciLongitude", String.valueOf(reciLongitude))
                        .addParams("orders.sendName", sendName)//寄件人姓名
                        .addParams("orders.sendTelephone", sendTelephone)//寄件人手机号
                        .addParams("orders.reciName", reciName) //收件人姓名
                        .addParams("orders.reciTelephone", reciTelephone)//收件人手机号
                        .addParams("orders.goodsWeight", String.valueOf(goodsWeight))//重量
                        .addParams("orders.pickupTime", String.valueOf(pickupTime))//取货时间
                        .addParams("orders.arriveTime", String.valueOf(arriveTime))//收货时间
                        .addParams("orders.payMoney", String.valueOf(payMoney))//计算出来的钱
                        .addParams("orders.name", name)//描述
                        .addParams("orders.goodsName", goodsName)//选择重量
                        .addParams("orders.goodsWorth", String.valueOf(goodsWorth))//用户输入
                        .addParams("orders.isCollectionPayment", isCollectionPayment)//是否开启代收货款
                        .addParams("orders.distance", String.valueOf(distance))
                        .addParams("orders.guaranteeFee", String.valueOf(guaranteeFee))
                        .addParams("orders.totalPrice",String.valueOf(totalPrice))
                        .addParams("orders.cod",String.valueOf(cod))
                        .addParams("orders.flags",flags)
                        .build()
                        .connTimeOut(Constants.REQUEST_MAX_TIME)
                        .readTimeOut(Constants.REQUEST_MAX_TIME)
                        .writeTimeOut(Constants.REQUEST_MAX_TIME)
                        .execute(new OrderCreateback() {
                            @Override
                            public void onResponse(OrderListBeanResult response, int id) {
                                try {
                                    // A failed response whose message mentions the account not
                                    // being logged in sends the user to LoginActivity and closes
                                    // this page.
                                    if (!response.isSuccess() && response.getMessage().contains("账户未登陆")) {
                                        showShortToast(getResources().getString(R.string.request_login_out_message));
                                        goToActivity(LoginActivity.class);
                                        finish();
                                    } else {
                                        // On "success" the parsed result is passed whole as the
                                        // Serializable "orderlist" to OrderPayActivity, and this
                                        // page finishes.
                                        if (response.getResultStatus().equals("success")) {
                                            dismissCircleProgressDialog();
                                            Intent intent = new Intent(ImmeDiatelyOrderActivity.this, OrderPayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("orderlist", response);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // Any other result shows the server's message.
                                            dismissCircleProgressDialog();
                                            showShortToast(response.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions while handling the response end in the generic
                                    // busy toast.
                                    e.printStackTrace();
                                    showShortToast("网络繁忙");
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Transport failures dismiss the dialog and show the same busy
                                // toast.
                                dismissCircleProgressDialog();
                                showShortToast("网络繁忙");
                            }
                        });
        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Lights the three indicators at 0, 1 and 2 seconds. Each one starts only if the take is still
     * running when its message arrives.
     */
    private void startRecordLightAnimation() {
        mRecordLightHandler.sendEmptyMessageDelayed(0, 0);
        mRecordLightHandler.sendEmptyMessageDelayed(1, 1000);
        mRecordLightHandler.sendEmptyMessageDelayed(2, 2000);
    }

    /**
     * Message 3 hides whichever indicators were started and cancels their animations.
     */
    private void stopRecordLightAnimation() {
        mRecordLightHandler.sendEmptyMessage(3);
    }

    /**
     * Cleared to the description text on every confirm and sent only when non-empty.
     */
    String goodsRemarks = null;
    String isCollectionPayment = "false"; //是否代收货款。  默认
    /**
     * Set by the COD watcher and shown in tvGuaranteeFee; both totals and the request use it.
     */
    int guaranteeFee = 0;
    String startNumber;
    String endName;
    String endNumber;
    /**
     * Null until the spinner reports a selection; then it holds the foodsname entry at that
     * position.
     */
    String goodsName;
    String endaddress;
    String startName;
    /**
     * Taken from the "weight" extra by initData and posted as orders.goodsWeight.
     */
    Float goodsWeight;
    /**
     * 0.00 when the declared-value field is empty, otherwise its parsed value.
     */
    Double goodsWorth;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The description dialog is closed before the fields are read.
                if (messageDialog != null) {
                    messageDialog.dismiss();
                }
                startaddress = tvStartAdreess.getText().toString().trim();
                endaddress = tvEndAdaress.getText().toString().trim();
                startName = etJianRenName.getText().toString().trim();
                startNumber = etJianRenNumber.getText().toString().trim();
                endName = etShouRenName.getText().toString().trim();
                endNumber = etShouRenNumber.getText().toString().trim();
                weight = tvWeight.getText().toString().trim();
                name = etGoodsName.getText().toString().trim();
                // An empty declared value is sent as 0.00.
                if (etVaule.getText().toString().trim() == null || etVaule.getText().toString().trim().equals("")) {
                    goodsWorth = 0.00;
                } else {
                    goodsWorth = StringUtils.StrToDouble(etVaule.getText().toString().trim());
                }
                String code = etCode.getText().toString().trim();
                if (code == null || code.equals("")) {
                    cod = 0.00;
                } else {
                    cod = StringUtils.StrToDouble(etCode.getText().toString().trim());
                }

                // Reads the distance back from its label rather than from the extra.
                tvdistance = StringUtils.StrToFloat(tvDistance.getText().toString().trim());
                //去掉邮费的单位
                tvfreight = StringUtils.StrToDouble(tvFreight.getText().toString().trim().substring(0, tvFreight.getText().toString().trim().length() - 1));
                goodsRemarks = etGoodsInfomation.getText().toString().trim();
                // Checks run in this order, and the first failure shows its toast and sends
                // nothing: names, emoji, weight label, goods name, both phone patterns, then that
                // the two numbers differ.
                if (startName.length() == 0) { //自动对空格判断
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
                } else if (startNumber.equals(endNumber)) {
                    showShortToast("寄件人与收件人电话号码不能相同");
                } else {
                    // The surcharge counter becomes a Double, e.g. 5 becomes 5.0.
                    Double addPrice = StringUtils.StrToDouble("" + addAndSubView.getNum());
                    totalPrice = Integer.parseInt(tvTotalPrice.getText().toString());
                    // Works on a copy without the empty slots, so photos whose compression has not
                    // finished or has failed are left out of the upload.
                    ArrayList<File> zipFiles = new ArrayList<>(PhotoZipLists);
                    zipFiles.removeAll(Collections.singleton(null));
                    // Every order from this page is sent with source id "0" and flag "send".
                    okHttpRequestCreateOrder("0", startaddress, endaddress, startLat, startLon, endLat, endLon, startName, startNumber, endName, endNumber, goodsWeight, pickUpTime, arriveTime, tvfreight, name, goodsName, goodsWorth, goodsRemarks, mRecordPath, zipFiles, isCollectionPayment, addPrice,tvdistance,guaranteeFee,totalPrice,cod,"send");
                }
                break;
            case R.id.etGoodsInfomation:
                // Opens the description dialog; touching outside it is allowed to close it.
                messageDialog.setOutTouch(true);
                messageDialog.showWithAnimation();
                break;
            case R.id.imgClose:
                // Hides the recorder panel; any kept take stays attached.
                layoutVoice.setVisibility(View.GONE);
                break;
            case R.id.ivImJianRenNumber:
                // Request code 101 fills the sender. The flag stops the onResume that follows the
                // picker from reloading the Intent data.
                isInitActivityData = false;
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                        101);
                break;
            case R.id.ivImShouRenNumber:
                // Request code 102 fills the receiver, with the same flag handling.
                isInitActivityData = false;
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                        102);
                break;

            case R.id.imgVoice:
                // Shows the recorder strip, then toggles the recorder panel when the 1000 ms click
                // animation ends.
                layoutVoice1.setVisibility(View.VISIBLE);
                Animation anim1 = UgcAnimations.clickAnimation(1000L);
                anim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the panel opens, the meter height, the seconds label and the
                        // progress are reset for a new take.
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

            case R.id.imgCamera:
                // Only reveals the photo grid; the gallery opens when the grid is tapped.
                mHlImmeOrderPhotos.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Bind(R.id.tvVoiceRecordTime)
    TextView tvVoiceRecordTime; //倒计时
    @Bind(R.id.barVoiceRecordProgressbar)
    ProgressBar barVoiceRecordProgressbar; //进度条
    @Bind(R.id.etCode)
    EditText etCode; //Cod值
    @Bind(R.id.etGoodsInfomation)
    TextView etGoodsInfomation; //物品描述
    @Bind(R.id.imgVoiceDisplayDoicePlay)
    ImageView imgVoiceDisplayDoicePlay;
    @Bind(R.id.tv_guaranteeFee)  //保价费
            TextView tvGuaranteeFee;
    private RecordUtil mRecordUtil;
    /**
     * Elapsed seconds of the current take as a float, growing by 0.2 per polling tick.
     */
    private float mRecord_Time;
    private double mRecord_Volume;
    /**
     * A take reaching 60 s is stopped by mRecordHandler; one of 2 s or less is discarded on
     * release.
     */
    private static final int MAX_TIME = 60;
    private static final int MIN_TIME = 2;
    //0为初始状态，1为录音中，2为录音完成
    private static final int RECORD_NO = 0;
    private static final int RECORD_ING = 1;
    private static final int RECORD_ED = 2;
    /**
     * Shared between the touch listener, the polling thread and both Handlers; the thread only
     * reads it.
     */
    private int mRecord_State = 0;
    /**
     * Null means no voice note is attached.
     */
    private String mRecordPath = null;

    /**
     * Meter step and maximum height in pixels, set by initView.
     */
    private int mMINVolume;
    private int mMAXVolume;
    /**
     * Playback position in whole seconds, used for the progress bar.
     */
    private int mPlayCurrentPosition;

    @Bind(R.id.layoutCode)
    RelativeLayout layoutCode; //cod值

    @Bind(R.id.layoutVoice1)
            RelativeLayout layoutVoice1;  //倒计时显示条

    @Bind(R.id.layoutVoice)
            RelativeLayout layoutVoice; //语音

    @Bind(R.id.switchButton_delay)
    SwitchButton switchButton_delay; //是否开启代收货款

    @Bind(R.id.btnVoiceRecord)
    Button btnVoiceRecord; //语音

    @Bind(R.id.layoutVoiceRecord)
    RelativeLayout layoutVoiceRecord;

    @Bind(R.id.hlImmeOrderPhotos)
    NoScrollGridView mHlImmeOrderPhotos;

    @Bind(R.id.layoutCodeLine)
    View layoutCodeLine;

    @Bind(R.id.layoutVoiceDisplayVoice)
    LinearLayout mDisplayVoiceLayout;

    @Bind(R.id.tvVoiceDisplayVoiceTime)
    TextView mDisplayVoiceTime;

    @Bind(R.id.barVoiceDisplayVoiceProgressbar)
    ProgressBar mDisplayVoiceProgressBar;

    @Bind(R.id.iv_removeVoice)
    ImageView imgRemoveVoice; //语音删除

    @Bind(R.id.imgVoiceRecordingVolume)
    ImageView imgVoiceRecordingVolume; //音量大小

    @Bind(R.id.imgVoiceRecordinglight1)
    ImageView imgVoiceRecordinglight1; //显示的音量

    @Bind(R.id.imgVoiceRecordinglight2)
    ImageView imgVoiceRecordinglight2;

    @Bind(R.id.imgVoiceRecordinglight3)
    ImageView imgVoiceRecordinglight3;

    private void initView() {
        // Converts dp to pixels and truncates, e.g. at density 3 the step is 13 px (13.5) and the
        // maximum is 210 px.
        mMINVolume = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources().getDisplayMetrics()));
        mMAXVolume = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics()));
    }

    /**
     * Runs on the main thread and drives the three recording lights; messages 0 to 2 each start
     * one light and 3 stops them all.
     */
    Handler mRecordLightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight1.setVisibility(View.VISIBLE);
                        mRecordLight1 = AnimationUtils.loadAnimation(ImmeDiatelyOrderActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight1.setAnimation(mRecordLight1);
                        mRecordLight1.startNow();
                    }
                    break;

                case 1:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight2.setVisibility(View.VISIBLE);
                        mRecordLight2 = AnimationUtils.loadAnimation(ImmeDiatelyOrderActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight2.setAnimation(mRecordLight2);
                        mRecordLight2.startNow();
                    }
                    break;
                case 2:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight3.setVisibility(View.VISIBLE);
                        mRecordLight3 = AnimationUtils.loadAnimation(ImmeDiatelyOrderActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight3.setAnimation(mRecordLight3);
                        mRecordLight3.startNow();
                    }
                    break;
                case 3:
                    // Only lights whose animation was created are reset, so a take shorter than a
                    // second clears just the first.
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
     * Carries the polling thread's updates to the main thread: 0 ends a take at MAX_TIME, 1
     * refreshes the meter.
     */
    Handler mRecordHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Same ending as release but without the MIN_TIME check, since this path runs
                    // only once the take has reached MAX_TIME.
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
                    // Progress and label show whole seconds, e.g. 12.6 s gives 12 and 12″.
                    barVoiceRecordProgressbar.setProgress((int) mRecord_Time);
                    tvVoiceRecordTime.setText((int) mRecord_Time + "″");

                    ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                    // Maps amplitude to a height in meter steps, e.g. 900 gives four steps (36 px
                    // at a 9 px step). A value exactly on a bound, such as 200 or 400, matches no
                    // branch and keeps the previous height.
                    if (mRecord_Volume < 200) {
                        params.height = mMINVolume;
                    } else if (mRecord_Volume > 200 && mRecord_Volume < 400) {
                        params.height = mMINVolume * 2;
                    } else if (mRecord_Volume > 400 && mRecord_Volume < 800) {
                        params.height = mMINVolume * 3;
                    } else if (mRecord_Volume > 800 && mRecord_Volume < 1600) {
                        params.height = mMINVolume * 4;
                    } else if (mRecord_Volume > 1600 && mRecord_Volume < 3200) {
                        params.height = mMINVolume * 5;
                    } else if (mRecord_Volume > 3200 && mRecord_Volume < 5000) {
                        params.height = mMINVolume * 6;
                    } else if (mRecord_Volume > 5000 && mRecord_Volume < 7000) {
                        params.height = mMINVolume * 7;
                    } else if (mRecord_Volume > 7000 && mRecord_Volume < 10000) {
                        params.height = mMINVolume * 8;
                    } else if (mRecord_Volume > 10000 && mRecord_Volume < 14000) {
                        params.height = mMINVolume * 9;
                    } else if (mRecord_Volume > 14000 && mRecord_Volume < 17000) {
                        params.height = mMINVolume * 10;
                    } else if (mRecord_Volume > 17000 && mRecord_Volume < 20000) {
                        params.height = mMINVolume * 11;
                    } else if (mRecord_Volume > 20000 && mRecord_Volume < 24000) {
                        params.height = mMINVolume * 12;
                    } else if (mRecord_Volume > 24000 && mRecord_Volume < 28000) {
                        params.height = mMINVolume * 13;
                    } else if (mRecord_Volume > 28000) {
                        params.height = mMAXVolume;
                    }
                    imgVoiceRecordingVolume.setLayoutParams(params);
                    break;
                default:
                    break;
            }
        }
    };

    private Animation mRecordLight1;
    private Animation mRecordLight2;
    private Animation mRecordLight3;
    /**
     * At most one player is kept; it is released before the next play and stopped in onPause.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * True from the start of playback until the clip ends or the user stops it.
     */
    private boolean mPlayState;
    private PhotoLoadAdapter mHlImmeOrderPhotoAdapter;
    /**
     * A slot stays null until its compression finishes.
     */
    private ArrayList<File> PhotoZipLists = new ArrayList<File>();
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<PhotoInfo>();
    /**
     * True means the next onResume reloads the Intent data; the contact picker and gallery set it
     * to false.
     */
    private boolean isInitActivityData;
    MessageDialog messageDialog;
    /**
     * COD value put into the field when the switch is turned on with no declared value.
     */
    int defaultCod = 0;
    private FunctionConfig functionConfig;

    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Replaces the whole selection with the gallery's result, which started from the old
        // PhotoLists, and compresses every photo again from an empty zip list.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            PhotoLists = (ArrayList<PhotoInfo>) resultList;
            PhotoZipLists.clear();
            if (PhotoLists != null && PhotoLists.size() > 0) {
                for (int i = 0; i < PhotoLists.size(); i++) {
                    final PhotoInfo photo = PhotoLists.get(i);
                    // The placeholder is added before compression starts, so the slot already
                    // exists whenever onSuccess stores its file.
                    PhotoZipLists.add(null);
                    try {
                        // Compression is asynchronous. The 200 ms sleep on the main thread per
                        // photo only spaces out the starts, and each finished file is stored in
                        // its photo's slot. A failure leaves its slot empty.
                        Luban.get(ImmeDiatelyOrderActivity.this)
                                .load(new File(PhotoLists.get(i).getPhotoPath()))
                                .putGear(Luban.THIRD_GEAR)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // A photo deleted before its compression finished is not uploaded.
                                        int at = PhotoLists.indexOf(photo);
                                        if (at >= 0) {
                                            PhotoZipLists.set(at, file);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }).launch();
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The adapter gets the new list after every compression has been started.
            mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns null data and nothing changes.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if ((resultCode == RESULT_OK) && (requestCode == 101)) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            // The picked contact's first row gives its display name and id; the id then selects
            // that contact's phone rows.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                // 根据联系人的ID，获取联系人的电话号码
                Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                if (phone != null) {
                    // With several numbers each is normalised and offered in a sheet: "138
                    // 1234-5678" becomes "13812345678". The sheet appears only when the name is
                    // non-empty.
                    if (phone.getCount() > 1) {
                        String[] phoneNumberStrs = new String[phone.getCount()];
                        int strIndex = 0;
                        while (phone.moveToNext()) {
                            phoneNumberStrs[strIndex] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                            if (!TextUtils.isEmpty(phoneNumberStrs[strIndex])) {
                                phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex].replace("-", "");
                            }
                            strIndex++;
                        }
                        if (!TextUtils.isEmpty(name)) {
                            setPhoneNameActionSheetDialogData(name, phoneNumberStrs, true);
                        }
                    } else {
                        // With one number the name and number go straight into the sender fields;
                        // with none only the name is set.
                        if (!TextUtils.isEmpty(name)) {
                            etJianRenName.setText(name);
                            etJianRenName.setSelection(name.length());
                            mSendUserName = name;
                        }
                        while (phone.moveToNext()) {
                            String phoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                            if (!TextUtils.isEmpty(phoneStr)) {
                                phoneStr = phoneStr.replace("-", "");
                                etJianRenNumber.setText(phoneStr);
                                etJianRenNumber.setSelection(phoneStr.length());
                                mSendUserNumber = phoneStr;
                            }
                        }
                    }
                    // The phone cursor is closed here; the managedQuery cursor is left to the
                    // activity.
                    phone.close();
                }
            }

        } else if ((resultCode == RESULT_OK) && (requestCode == 102)) {
            // The receiver branch does the same work with the receiver fields; any exception is
            // printed and the fields stay as they were.
            try {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                    // 根据联系人的ID，获取联系人的电话号码
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    if (phone != null) {
                        if (phone.getCount() > 1) {
                            String[] phoneNumberStrs = new String[phone.getCount()];
                            int strIndex = 0;
                            while (phone.moveToNext()) {
                                phoneNumberStrs[strIndex] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                                if (!TextUtils.isEmpty(phoneNumberStrs[strIndex])) {
                                    phoneNumberStrs[strIndex] = phoneNumberStrs[strIndex].replace("-", "");
                                }
                                strIndex++;
                            }
                            if (!TextUtils.isEmpty(name)) {
                                setPhoneNameActionSheetDialogData(name, phoneNumberStrs, false);
                            }
                        } else {
                            if (!TextUtils.isEmpty(name)) {
                                etShouRenName.setText(name);
                                etShouRenName.setSelection(name.length());
                            }
                            while (phone.moveToNext()) {
                                String phoneStr = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replaceAll(" ", "");
                                if (!TextUtils.isEmpty(phoneStr)) {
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

    /**
     * Builds a non-cancelable sheet titled with the contact's name, with one item per number, and
     * fills the sender fields when isJian is true and the receiver fields otherwise.
     */
    private void setPhoneNameActionSheetDialogData(final String phoneUserName, final String[] phoneNumbers, final boolean isJian) {
        phoneNameActionSheetDialog = new ActionSheetDialog(this)
                .builder();
        phoneNameActionSheetDialog.setTitle(phoneUserName)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        for (int i = 0; i < phoneNumbers.length; i++) {
            // Items are added in array order, and the click index is used as 1-based: item 1 maps
            // to phoneNumbers[0].
            phoneNameActionSheetDialog.addSheetItem(String.valueOf(phoneNumbers[i]), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (isJian) {
                        etJianRenName.setText(phoneUserName);
                        etJianRenNumber.setText(phoneNumbers[which - 1]);
                        etJianRenNumber.setSelection(etJianRenNumber.getText().length());
                        mSendUserName = phoneUserName;
                        mSendUserNumber = phoneNumbers[which - 1];
                    } else {
                        etShouRenName.setText(phoneUserName);
                        etShouRenNumber.setText(phoneNumbers[which - 1]);
                        etShouRenNumber.setSelection(etShouRenNumber.getText().length());
                        mReceiverUserName = phoneUserName;
                        mReceiverUserNumber = phoneNumbers[which - 1];
                    }
                }
            });
        }
        phoneNameActionSheetDialog.show();
    }

    /**
     * Opens a multi-select gallery with camera, square crop, rotation, edit and preview enabled,
     * limited to Constants.WKY_PIC_MAX_COUNT and starting from the current selection.
     */
    private void loadGalleryFianl() {
// 设置主题
        ThemeConfig theme = new ThemeConfig.Builder().setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor()).build();
        functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT).setEnableCamera(true).setEnableEdit(true).setEnableCrop(true).setEnableRotate(true).setCropSquare(true).setEnablePreview(true).setSelected(PhotoLists).build();
        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(ImmeDiatelyOrderActivity.this, imageloader, theme).setFunctionConfig(functionConfig).build();
        // The global GalleryFinal configuration is reset on every call with this activity as its
        // context.
        GalleryFinal.init(coreConfig);
        // Uses request code 9876; results reach mOnHanlderResultCallback, not onActivityResult.
        GalleryFinal.openGalleryMuti(9876, functionConfig, mOnHanlderResultCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToClientGetFragment();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInitActivityData) {
            Log.d("gj","===========Im 挂起时:重构");
            initData();
            addAndSubView.setNum(0);
            if (tvAddPriceNote != null && tvAddPriceNote.getVisibility() == View.VISIBLE) {
                tvAddPriceNote.setVisibility(View.GONE);
            }
        } else {
            isInitActivityData = true;
            Log.d("gj","===========Im 挂起时:无其余操作");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new Intent so that the next initData and the cost reads use its extras.
        setIntent(intent);
    }

    /**
     * Parses the response body as JSON into an OrderListBeanResult with Gson; callers supply
     * onResponse and onError.
     */
    public abstract class OrderCreateback extends Callback<OrderListBeanResult> {
        @Override
        public OrderListBeanResult parseNetworkResponse(Response response, int id) throws Exception {
            String string = response.body().string();
            OrderListBeanResult orderBean = new Gson().fromJson(string, OrderListBeanResult.class);
            return orderBean;
        }
    }
}

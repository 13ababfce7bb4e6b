/*
 * Drives the order sign-for screen: an intent flag picks either payment mode, which shows a QR
 * code and polls the order every five seconds until its status is 4, or confirm mode, where the
 * courier signs by SMS code or by a recorded voice note. Recording is push-to-talk: touch-down
 * starts a RecordUtil and a worker thread that adds 0.2 s per 200 ms and posts to mRecordHandler,
 * and touch-up or the 60 s cap ends it and shows the playback panel. The fields mRecord_State,
 * mRecord_Time and mRecordPath carry the result from recording to playback and to submission. QR,
 * code-sending and polling calls go through Retrofit, while submission is a multipart post through
 * OkHttpUtils.
 */
package com.lornero.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.ConfirmSignBeanResult;
import com.lornero.bean.order.SendCodeBeanResult;
import com.lornero.bean.pay.TradePrecreateBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.PayNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.manager.PayManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapCode;
import com.lornero.utils.FileUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.animation.RecordUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * onClick here serves the four buttons registered in initPageView: btnLogin, BtnCode, tvFlag_Two
 * and btnSignReturn.
 */
public class OrderSignForActivity extends BaseActivity implements View.OnClickListener {
    //声音的大小
    private double mRecord_Volume;
    //时间的长度
    private float mRecord_Time;
    //最大的录音时间(s)
    private static final int MAX_TIME = 60;
    //录音时间未开始
    private static final int RECORD_NO = 0;
    //正在录音
    private static final int RECORD_ING = 1;
    //完成录音
    private static final int RECORD_ED = 2;
    //录音的状态
    private int mRecord_State = 0;
    //最小的录音时间
    private static final int MIN_TIME = 2;

    /**
     * These fields are filled by the generated ViewBinder from the layout and are null again after
     * unbind.
     */
    @Bind(R.id.imgPayCode)
    ImageView imgPayCode;
    @Bind(R.id.tvPay)
    TextView tvPay;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.layoutPay)
    LinearLayout layoutPay;
    @Bind(R.id.layoutComfig)
    LinearLayout layoutComfig;
    @Bind(R.id.layoutCode)
    LinearLayout layoutCode;
    @Bind(R.id.layoutYuYin)
    LinearLayout layoutYuYin;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    /**
     * Holds the SMS code typed by the user; its trimmed text is what the submit button sends.
     */
    @Bind(R.id.etFlag_One)
    EditText mFlagOneContent;
    @Bind(R.id.BtnCode)
    Button BtnCode;
    /**
     * Although named like a text view it is bound as a Button; its click toggles the recording
     * panel.
     */
    @Bind(R.id.tvFlag_Two)
    Button tvFlag_Two;
    @Bind(R.id.tvText)
    TextView tvText;
    @Bind(R.id.tvTextVoice)
    TextView tvTextVoice;


    /* 录音布局 */
    @Bind(R.id.layoutVoice)
    RelativeLayout layoutVoice;
    @Bind(R.id.layoutVoiceRecord)
    RelativeLayout layoutVoiceRecord;
    @Bind(R.id.imgVoiceRecordingVolume)
    ImageView imgVoiceRecordingVolume;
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
    @Bind(R.id.btnVoiceRecord)
    Button btnVoiceRecord;
    /* 播放录音 */
    @Bind(R.id.imgVoiceDisplayDoicePlay)
    ImageView imgVoiceDisplayDoicePlay;
    @Bind(R.id.layoutVoiceDisplayVoice)
    LinearLayout mDisplayVoiceLayout;
    @Bind(R.id.barVoiceDisplayVoiceProgressbar)
    ProgressBar mDisplayVoiceProgressBar;
    @Bind(R.id.tvVoiceDisplayVoiceTime)
    TextView mDisplayVoiceTime;

    //最大的音量
    private int mMAXVolume;
    //最小的音量
    private int mMINVolume;
    //判断音频状态(未播放  已播放)
    private boolean mPlayState;
    //播放音频文件的当前时间
    private int mPlayCurrentPosition;

    /**
     * Countdown of 60000 ms with 1000 ms ticks that locks BtnCode after a code request; it is
     * started by BtnCode and cancelled on submit or when sending fails.
     */
    private MyCount mc;
    /**
     * At most one player is kept; a new playback releases the previous instance before creating
     * another.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Read by isSilentMode; assigned in initPageView before any click can reach it.
     */
    AudioManager audiomanage;
    /**
     * Order id from the "comorderid" extra; it stays null if the extra is missing and is used for
     * the QR, polling and submit calls.
     */
    String orderid;
    /**
     * Phone number from the "comorderphone" extra, used only as the target of the code request.
     */
    String phone;
    /**
     * True means payment mode; onResume also checks it before restarting the status polling.
     */
    boolean flag;
    /**
     * Path of the kept recording, a fresh UUID name ending in .amr under FileUtils.MSC_CACHE_PATH;
     * null when nothing was recorded or the clip was discarded.
     */
    private String mRecordPath;
    /**
     * A new RecordUtil is created for each recording, bound to that recording's path.
     */
    private RecordUtil mRecordUtil;
    /**
     * The three light animations are stored so stopRecordLightAnimation can cancel only the ones
     * that were started.
     */
    private Animation mRecordLight1;
    private Animation mRecordLight2;
    private Animation mRecordLight3;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_sign_for;
    }

    /**
     * super runs first, then listeners are wired, the intent extras pick the mode, and initView
     * computes the volume sizes that mRecordHandler reads while recording.
     */
    @Override
    protected void initPageView() {
        super.initPageView();

        //音量应该为最大音量
        setAudioManagerStreamVolume();

        titleBar.setOrangeTitle(getResources().getString(R.string.wky_order_sign_for));
        titleBar.showLeftNavBackNew();
        // Built once here and reused; CountDownTimer can be started again after a cancel, so each
        // BtnCode press restarts the 60 s lock.
        mc = new MyCount(60000, 1000);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnLogin.setOnClickListener(this);
        BtnCode.setOnClickListener(this);
        tvFlag_Two.setOnClickListener(this);
        findViewById(R.id.btnSignReturn).setOnClickListener(this);
        audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 订单签收
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCode.getVisibility() == View.VISIBLE) { // 验证码签收

                    // An empty entry becomes "" rather than null, so the orders.code param is
                    // still sent.
                    String code = mFlagOneContent.getText().toString().trim();
                    // The countdown is cancelled on submit, and since onFinish does not run on
                    // cancel, BtnCode is enabled again here.
                    BtnCode.setText("获取验证码");
                    mc.cancel();
                    BtnCode.setClickable(true);
                    BtnCode.setEnabled(true);
                    resqustYuYinCode(orderid, "code", code,null);
                } else if (layoutYuYin.getVisibility() == View.VISIBLE) { // 语音签收
                      // mRecordPath is null until a recording is kept; in that case no
                      // file part is attached.
                      resqustYuYinCode(orderid, "voice", null,mRecordPath);

                } else {
                    showShortToast("请选择签收方式");
                }
            }
        });
        // 获取订单传递过来的值
        if (getIntent().hasExtra("comorderid")) {
            orderid = getIntent().getStringExtra("comorderid");
        }
        if (getIntent().hasExtra("comorderphone")) {
            phone = getIntent().getStringExtra("comorderphone");
        }
        // 判断是否为支付，显示对应的UI
        if (getIntent().hasExtra("comordertrue")) {
            flag = getIntent().getBooleanExtra("comordertrue", false);
            if (!flag) {
                tvPay.setVisibility(View.GONE);
                layoutPay.setVisibility(View.GONE);
                layoutComfig.setVisibility(View.VISIBLE);
                titleBar.setRightText("提交", true);
            } else {
                tvPay.setVisibility(View.VISIBLE);
                layoutPay.setVisibility(View.VISIBLE);
                layoutComfig.setVisibility(View.GONE);
                // %s prints the double as is, e.g. 12.5 shows "12.5" and a missing amount shows
                // "0.0".
                tvCode.setText(String.format("代收贷款%s元，请收货人扫描如下二维码，扫描支付后，款项直接支付到发货人账户", getIntent().getDoubleExtra("comorderpaymoney", 0)));
                resqustPay(orderid);
                // The first status check comes after about 10 s: this runnable waits 5 s, then
                // message 100 is queued with another 5 s delay, and the handler reschedules it
                // from then on.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessageDelayed(100, 5000);
                    }
                }, 5000);
            }
        }

        //语音输入
        btnVoiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        // A second touch-down while recording is ignored, so only one recorder and
                        // one timer thread exist at a time.
                        if (mRecord_State != RECORD_ING) {
                            startRecordLightAnimation();
                            //改为录音状态
                            mRecord_State = RECORD_ING;
                            //获取录音文件的路径
                            mRecordPath = FileUtils.MSC_CACHE_PATH + UUID.randomUUID().toString() + ".amr";
                            //初始化录音引擎
                            mRecordUtil = new RecordUtil(mRecordPath);
                            try {
                                // If start() throws, recording is dropped and the timer thread
                                // ends at once.
                                mRecordUtil.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                            }

                            // The worker loop runs while the state is RECORD_ING, so it ends once
                            // ACTION_UP or the time cap changes the state; 300 passes of 200 ms
                            // reach the 60 s cap, after which message 0 is posted.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecord_Time = 0.0f;
                                    while (mRecord_State == RECORD_ING) {
                                        if (mRecord_Time >= MAX_TIME) {
                                            mRecordHandler.sendEmptyMessage(0);
                                        } else {
                                            try {
                                                Thread.sleep(200);
                                                mRecord_Time += 0.2;
                                                if (mRecord_State == RECORD_ING) {
                                                    //录制的声音的大小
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
                    case MotionEvent.ACTION_UP://放开
                        if (mRecord_State == RECORD_ING) {
                            stopRecordLightAnimation();
                            //放开之后录音状态结束
                            mRecord_State = RECORD_ED;
                            try {
                                mRecordUtil.stop();
                                mRecord_Volume = 0.0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            //判断录音的时间，太短的话提示用户说话时间过短，同时将录音时间置零
                            if (mRecord_Time <= MIN_TIME) {
                                showShortToast("录音时间过短");
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                                mRecord_Time = 0.0f;
                                tvVoiceRecordTime.setText("0″");
                                barVoiceRecordProgressbar.setProgress(0);
                                // 设置音量的高度为0，变为默认音量图片
                                ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                                params.height = 0;
                                imgVoiceRecordingVolume.setLayoutParams(params);
                                // The early return gives the same false result as the end of the
                                // method.
                                return false;
                            } else {//说话符合要求的话
                                //跳转到播放录音界面
                                layoutVoice.setVisibility(View.GONE);
                                mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                                imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                                // Playback progress is also in whole seconds, so a 7.8 s clip
                                // gives a bar of 7 steps.
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time);//设置进度条的最大值为录制的时间
                                //将播放的声音的进度条归零
                                mDisplayVoiceProgressBar.setProgress(0);
                                mDisplayVoiceTime.setText((int) mRecord_Time + "″");
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        // 播放语音
        imgVoiceDisplayDoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is only a hint; playback goes on whatever the ringer mode is.
                if (isSilentMode()) {
                    showShortToast("请放大听筒声音");
                } else {
                    showShortToast("听筒模式，放在耳边听");
                }
                // mPlayState toggles between starting a new player and stopping the current one.
                // Each start creates a new MediaPlayer; the previous one is released first.
                if (mPlayState != true) {

                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(mRecordPath);//设置路径

                        mMediaPlayer.prepare();//准备
                        // 开始
                        mMediaPlayer.start();
                        // This thread reads the player position as whole seconds and moves the bar
                        // until isPlaying turns false.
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
                        // 播放结束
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
                    // A tap while the toggle is on stops the player if it is still playing; both
                    // branches reset the toggle, icon and bar.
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
        // initView runs last here, but before any touch can start a recording, so the sizes are
        // set when mRecordHandler first reads them.
        initView();
    }
    /**
     * 判断是否是静音模式,如果是静音模式,返回true
     */
    private boolean isSilentMode() {
        // Any ringer mode other than normal, so vibrate as well as silent, counts as silent here.
        return !(audiomanage.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }
    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * Sets the music stream, which MediaPlayer uses by default, to its maximum; the flag asks for
     * no sound or vibration feedback on the change.
     */
    private void setAudioManagerStreamVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 最大音量
        int index1 = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 设置音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index1, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
    }

    /**
     * Converts dp to pixels for this screen, truncating: at density 2.0, 4.5 dp becomes 9 px and
     * 70 dp becomes 140 px.
     */
    private void initView() {
        //设置音量大小的最小值为4.5dp
        mMINVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources().getDisplayMetrics());
        //设置音量大小的最大值为70dp
        mMAXVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, getResources().getDisplayMetrics());
    }

    /**
     * The three lights start at 0, 1 and 2 seconds; each handler case checks that recording is
     * still on, so a light whose message arrives after release stays hidden.
     */
    private void startRecordLightAnimation() {
        mRecordLightHandler.sendEmptyMessageDelayed(0, 0);
        mRecordLightHandler.sendEmptyMessageDelayed(1, 1 * 1000);
        mRecordLightHandler.sendEmptyMessageDelayed(2, 2 * 1000);
    }

    /**
     * Message 3 clears every light whose animation was ever created and hides it.
     */
    private void stopRecordLightAnimation() {
        mRecordLightHandler.sendEmptyMessage(3);
    }

    Handler mRecordLightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 1 is the value of RECORD_ING.
                    if (mRecord_State == 1) {
                        imgVoiceRecordinglight1.setVisibility(View.VISIBLE);
                        mRecordLight1 = AnimationUtils.loadAnimation(OrderSignForActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight1.setAnimation(mRecordLight1);
                        mRecordLight1.startNow();
                    }
                    break;
                case 1:
                    if (mRecord_State == 1) {
                        imgVoiceRecordinglight2.setVisibility(View.VISIBLE);
                        mRecordLight2 = AnimationUtils.loadAnimation(OrderSignForActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight2.setAnimation(mRecordLight2);
                        mRecordLight2.startNow();
                    }
                    break;
                case 2:
                    if (mRecord_State == 1) {
                        imgVoiceRecordinglight3.setVisibility(View.VISIBLE);
                        mRecordLight3 = AnimationUtils.loadAnimation(OrderSignForActivity.this, R.anim.voice_anim);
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
     * Handles the worker thread's messages on the main thread: 0 ends a recording that hit the
     * time cap, and 1 refreshes timer, progress and volume bar.
     */
    Handler mRecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The state check makes repeated cap messages harmless; only the first one
                    // ends the recording. No minimum-length check is needed, since 60 s is above
                    // MIN_TIME.
                    if (mRecord_State == RECORD_ING) {
                        stopRecordLightAnimation();
                        //达到最大录音时间，录音状态结束
                        mRecord_State = RECORD_ED;
                        try {
                            mRecordUtil.stop();
                            mRecord_Volume = 0.0;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        layoutVoice.setVisibility(View.GONE);
                        mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                        imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                        mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                        mDisplayVoiceProgressBar.setProgress(0);
                        mDisplayVoiceTime.setText((int) mRecord_Time + "″");
                    }
                    break;
                case 1:
                    //录音进度条显示录音时间
                    barVoiceRecordProgressbar.setProgress((int) mRecord_Time);
                    //给用户的提示该说话的时间了，显示录音的时间
                    tvVoiceRecordTime.setText((int) mRecord_Time + "″");
                    //音频每隔200ms变化一次动画（图片）
                    ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                    // Amplitude is mapped to bands of 1 to 13 times mMINVolume, or to mMAXVolume
                    // above 28000; e.g. 900 falls in 800–1600 and gives 4 × 9 = 36 px at density
                    // 2.0.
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
                    } else if (mRecord_Volume > 7000.0 && mRecord_Volume < 10000.0) {
                        params.height = mMINVolume * 8;
                    } else if (mRecord_Volume > 10000.0 && mRecord_Volume < 14000.0) {
                        params.height = mMINVolume * 9;
                    } else if (mRecord_Volume > 14000.0 && mRecord_Volume < 17000.0) {
                        params.height = mMINVolume * 10;
                    } else if (mRecord_Volume > 17000.0 && mRecord_Volume < 20000.0) {
                        params.height = mMINVolume * 11;
                    } else if (mRecord_Volume > 20000.0 && mRecord_Volume < 24000.0) {
                        params.height = mMINVolume * 12;
                    } else if (mRecord_Volume > 24000.0 && mRecord_Volume < 28000.0) {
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

    //生成二维码的方法
    private Bitmap create2QR(String uri) {
        BitmapCode bc = new BitmapCode();
        Bitmap bitmap = null;
        final Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_wky_icon);

        try {
            bitmap = bc.cretaeBitmap(new String(uri.getBytes(), "UTF-8"), mIcon);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();

            return null;
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }

    }

    //获取二维码接口，目前应用在签收付款上
    private void resqustPay(String comorderId) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        showCircleProgressDialog();


        // A new Retrofit instance is built on each call, but all of them share the
        // OrderNetwork.client HTTP client.
        Retrofit cnRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        PayNetwork mPayNetwork = cnRetrofit.create(PayNetwork.class);
        Call<TradePrecreateBeanResult> call = mPayNetwork.tradePrecreate(PayManager.setTradePrecreateBeanData(comorderId));

        call.enqueue(new Callback<TradePrecreateBeanResult>() {
            @Override
            public void onResponse(Call<TradePrecreateBeanResult> call, Response<TradePrecreateBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        showShortToast(response.body().getMessage());
                        imgPayCode.setImageBitmap(create2QR(response.body().getQsrCode()));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<TradePrecreateBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    //每隔5秒来验证订单状态
    private void requestOrderId(String id) {
        Retrofit cnRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = cnRetrofit.create(OrderNetwork.class);
        Call<ByIdBeanResult> call = orderNetwork.byId(OrderManager.setByIdData(id));
        call.enqueue(new Callback<ByIdBeanResult>() {
            @Override
            public void onResponse(Call<ByIdBeanResult> call, Response<ByIdBeanResult> response) {
                try {
                    if (response.body().getResultStatus().equals("success")) {
                        if (response.body().getOrders().getOrdersStatus() == 4) {
                            showShortToast("签收成功");
                            goToActivity(WeikyMain2Activity.class);
                            finish();
                        }
                    } else {
                        showShortToast(response.body().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ByIdBeanResult> call, Throwable t) {
                showShortToast("网络繁忙");
            }
        });
    }

    // 签收验证码接口
    private void resqustCode(String phone) {

        showCircleProgressDialog();


        Retrofit cnRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = cnRetrofit.create(OrderNetwork.class);
        Call<SendCodeBeanResult> call = orderNetwork.sendCode(OrderManager.setSendCodeData(phone));
        call.enqueue(new Callback<SendCodeBeanResult>() {
            @Override
            public void onResponse(Call<SendCodeBeanResult> call, Response<SendCodeBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        showShortToast(response.body().getMessage());

                        if (response.body().getMessage().equals("验证码发送失败")) {
                            BtnCode.setText("重新获取验证码");
                            BtnCode.setClickable(true);
                            BtnCode.setEnabled(true);
                            mc.cancel();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<SendCodeBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }

        });
    }

    // 提交签收验证码和签收语音接口
    private void resqustYuYinCode(String orderid,String flag,String code,String audio) {

        showCircleProgressDialog();

        PostFormBuilder builder = OkHttpUtils
                .post();
        if (audio!=null){
            File voicefile = new File(audio);
            builder.addFile("orders.signVideo",
                    voicefile.getName(), voicefile);
        }
        if (code!=null){
            builder.addParams("orders.code", code);
        }
        builder.url(UrlAPI.BASE_URL + "orders/confirmSign.json")
                .addHeader("Cookie",  PreferenceUtils.getPrefString(MyApplication.getInStance(),"cookie"," "))
                .addParams("orders.id", orderid)
                .addParams("orders.flags", flag)
                .build()
                .execute(new Createback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        dismissCircleProgressDialog();
                        showShortToast("网络异常");
                    }

                    @Override
                    public void onResponse(ConfirmSignBeanResult response, int id) {
                        dismissCircleProgressDialog();
                        try {
                            if (!response.isSuccess()&&response.getMessage().contains("账户未登陆")) {
                                showShortToast(getResources().getString(R.string.request_login_out_message));
                                goToActivity(LoginActivity.class);
                                finish();
                            } else {
                                // Only "success" leaves the screen; "fail" and any other status
                                // keep the user here to try again.
                                if (response.getResultStatus().equals("success")) {
                                    showShortToast("签收成功");
                                    goToActivity(WeikyMain2Activity.class);
                                    finish();
                                } else if (response.getResultStatus().equals("fail")) {
                                    showShortToast("签收失败");
                                }else {
                                    showShortToast("网络繁忙");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("网络繁忙");
                        }
                    }


                });
    }

    /**
     * Set in onPause and checked in onResume, so polling restarts only after a real pause and not
     * on the first resume.
     */
    private boolean mPollPaused;

    /**
     * Message 100 fires one status request and queues the next 5 s later, so one chain keeps
     * polling until its messages are removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:

                    requestOrderId(orderid);
                    handler.sendEmptyMessageDelayed(100, 5000);
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        // Polling is stopped on pause and restarted in onResume.
        mPollPaused = true;
        // Only message 100 is removed here.
        if (handler.hasMessages(100)) {
            handler.removeMessages(100);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flag && mPollPaused) {
            mPollPaused = false;
            // Clearing every pending callback and message first, including the startup runnable,
            // leaves exactly one polling chain.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(100, 5000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to voice signing: the voice panel and its hint are shown, and the code
            // panel, its hint and this button are hidden.
            case R.id.btnLogin:
                layoutYuYin.setVisibility(View.VISIBLE);
                layoutCode.setVisibility(View.GONE);
                btnLogin.setVisibility(View.GONE);
                tvText.setVisibility(View.GONE);
                tvTextVoice.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSignReturn:
                // the receiver refuses or can't be reached: the return screen reads the same "comorderid"
                startActivity(new Intent(this, OrderReturnActivity.class).putExtras(getIntent()));
                break;
            case R.id.BtnCode:
                // The countdown starts before the request so the button is locked at once, even
                // while the request is running.
                mc.start();
                resqustCode(phone);
                break;
            case R.id.tvFlag_Two:
                // The first tap opens the recording panel with timer, progress bar and volume bar
                // reset; the return skips the close check, so a later tap closes it.
                if (layoutVoice.getVisibility() == View.GONE) {
                    layoutVoice.setVisibility(View.VISIBLE);
                    //将音量调为最小
                    ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                    params.height = 0;
                    imgVoiceRecordingVolume.setLayoutParams(params);
                    tvVoiceRecordTime.setText("0″");
                    barVoiceRecordProgressbar.setProgress(0);
                    return;
                }
                if (layoutVoice.getVisibility() == View.VISIBLE) {
                    layoutVoice.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Turns the response body text into a ConfirmSignBeanResult with Gson; the call site supplies
     * onResponse and onError.
     */
    public abstract class Createback extends com.zhy.http.okhttp.callback.Callback<ConfirmSignBeanResult> {
        //  解析
        @Override
        public ConfirmSignBeanResult parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
            String string = response.body().string();
            ConfirmSignBeanResult orderBean = new Gson().fromJson(string, ConfirmSignBeanResult.class);
            return orderBean;
        }
    }

    /**
     * Each tick shows the whole seconds left, e.g. 45000 ms shows "45S…", and keeps BtnCode
     * disabled; onFinish re-enables it, but cancel() skips onFinish, so callers re-enable the
     * button themselves.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            BtnCode.setText(
                    String.format("%dS可重新获取", millisUntilFinished / 1000));
            BtnCode.setClickable(false);
            BtnCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            BtnCode.setText("重新获取验证码");
            BtnCode.setClickable(true);
            BtnCode.setEnabled(true);
        }
    }
}

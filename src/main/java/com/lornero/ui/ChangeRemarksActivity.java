/*
 * Lets the user add a text remark, one voice clip and photos to an existing order, then submit
 * them together with the order's other fields unchanged. At start it loads the order named by the
 * "orderid" extra through Retrofit and keeps every field in plain fields. The submit button then
 * posts those fields, the remark, the recorded .amr file and the compressed photos as a multipart
 * form through OkHttpUtils. Recording runs while the record button is held: a background thread
 * ticks every 200 ms and posts to mRecordHandler, which updates the timer and level bar on the
 * main thread, while mRecordLightHandler staggers three light animations. Photos come from
 * GalleryFinal and are compressed with Luban into PhotoZipLists, slot for slot with PhotoLists.
 */
package com.lornero.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.lornero.R;
import com.lornero.adapter.PhotoLoadAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ByIdBeanResult;
import com.lornero.bean.order.OrderListBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Constants;
import com.lornero.utils.FileUtils;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.lornero.utils.animation.RecordUtil;
import com.lornero.utils.animation.UgcAnimations;
import com.lornero.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改订单
 */

@SuppressWarnings("ALL")
public class ChangeRemarksActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Recording panel views: the panel itself, a level bar whose height follows the microphone
     * amplitude, three lights that blink while recording, the elapsed-seconds text and bar, and
     * the hold-to-record button.
     */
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
    /**
     * Playback strip shown once a clip is kept: a play/stop image, its container, a progress bar
     * counted in whole seconds, and the clip length text.
     */
    @Bind(R.id.imgVoiceDisplayDoicePlay)
    ImageView imgVoiceDisplayDoicePlay;
    @Bind(R.id.layoutVoiceDisplayVoice)
    LinearLayout mDisplayVoiceLayout;
    @Bind(R.id.barVoiceDisplayVoiceProgressbar)
    ProgressBar mDisplayVoiceProgressBar;
    @Bind(R.id.tvVoiceDisplayVoiceTime)
    TextView mDisplayVoiceTime;
    /**
     * Remark text, the collapsible recording panel with its open (imgRecord) and close (imgClose)
     * controls, and the photo grid whose item taps open the picker.
     */
    @Bind(R.id.etGoodsInfomation)
    EditText etGoodsInfomation;
    @Bind(R.id.layoutVoice)
    RelativeLayout layoutVoice;
    @Bind(R.id.imgRecord)
    ImageView imgRecord;
    @Bind(R.id.imgClose)
    ImageView imgClose;
    @Bind(R.id.hlImmeOrderPhotos)
    NoScrollGridView mHlImmeOrderPhotos;
    /**
     * Replaced by a fresh OkHttpUtils form builder on each submit, so files and params from an
     * earlier attempt are not carried over.
     */
    private PostFormBuilder builder = null;
    /**
     * isSilentMode reads the ringer mode through this field. It is assigned in initPageView before
     * any listener that uses it can fire.
     */
    AudioManager audiomanage;

    //点击录音
    private static final int RECORD_NO = 0; //不在录音
    /**
     * mRecord_State moves from RECORD_NO to RECORD_ING on press, and from RECORD_ING to RECORD_ED
     * on release or timeout. A too-short clip or a failed start puts it back to RECORD_NO. The
     * counting thread and the light steps stop acting once it leaves RECORD_ING.
     */
    private static final int RECORD_ING = 1; //正在录音
    private static final int RECORD_ED = 2;  //完成录音
    private static final int MIN_TIME = 2; // 最短录制时间，单位秒，0为无时间限制
    /**
     * Setting either limit to 0 switches that check off, because both tests also require the limit
     * to be non-zero. With MAX_TIME 60 and 0.2 s ticks, recording stops after about 300 ticks.
     */
    private static final int MAX_TIME = 60; // 最长录制时间，单位秒

    /**
     * Kept so message 3 of mRecordLightHandler can cancel each light. A null entry means that
     * light never started and is skipped.
     */
    private Animation mRecordLight1;
    private Animation mRecordLight2;
    private Animation mRecordLight3;

    private int mRecord_State = RECORD_NO; //录音状态
    /**
     * Seconds as a float, raised by 0.2 per tick on the counting thread and read on the main
     * thread. Displays truncate it, so 7.8 s shows as 7″.
     */
    private float mRecord_Time;  //当前录音长度
    /**
     * Last amplitude read from RecordUtil. mRecordHandler maps it to a bar height, and it is
     * zeroed when recording stops.
     */
    private double mRecord_Volume; //音量振幅
    /**
     * Stays null until a recording is kept. Submission uploads a voice file only when this is
     * non-null, so a clip that was rejected as too short, or a recorder that failed to start, is
     * cleared again.
     */
    private String mRecordPath = null;

    private RecordUtil mRecordUtil;    //录音的工具类
    private MediaPlayer mMediaPlayer;  //播放的工具
    /**
     * True from a successful start until completion or a stop tap. It decides whether a tap on the
     * play image plays or stops.
     */
    private boolean mPlayState; //播放状态
    private int mPlayCurrentPosition; //播放进度（秒）
    /**
     * Pixel heights of one level step (4.5 dp) and of the full bar (70 dp), set in initView.
     */
    private int mMINVolume;
    private int mMAXVolume;
    private FunctionConfig functionConfig;
    /**
     * Photos chosen in the picker. The same list is handed to the adapter and passed back to
     * GalleryFinal as the preselection, and each pick replaces it with the picker's result list.
     */
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<>();
    /**
     * Compressed copies of the selected photos, which are the files that actually get uploaded.
     * Compression finishes asynchronously, so each file is stored in its photo's slot, and a slot
     * stays empty until its compression has succeeded.
     */
    private ArrayList<File> PhotoZipLists = new ArrayList<>();
    private PhotoLoadAdapter mHlImmeOrderPhotoAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_change_remarks;
    }

    /**
     * Sets the media volume to maximum and wires the title bar's back and submit actions. It then
     * starts loading the order and attaches the photo, record and playback listeners. initView
     * runs last, fixing the level step sizes before any recording can post a level.
     */
    @Override
    protected void initPageView() {
        super.initPageView();
        setAudioManagerStreamVolume();
        audiomanage = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        titleBar.setOrangeTitle("修改订单");
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgClose.setOnClickListener(this);
        titleBar.setRightText("提交", true);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeOrderRemarks();
            }
        });

        // Without the "orderid" extra no order fields are loaded, and a later submit is refused.
        if (getIntent().hasExtra("orderid")) {
            NeworderId = getIntent().getStringExtra("orderid");
            requestOrderId(NeworderId);
        }


        imgRecord.setOnClickListener(this);

        mHlImmeOrderPhotoAdapter = new PhotoLoadAdapter(ChangeRemarksActivity.this);
        mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        // This deletes by the grid index: PhotoZipLists keeps one slot per photo, so it lines up
        // with the adapter's list.
        mHlImmeOrderPhotoAdapter.setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack() {
            @Override
            public void deletePhotoIndex(int index) {
                // A compression still running for a later photo finds its shifted slot through
                // indexOf, so this removal does not misplace it.
                PhotoZipLists.remove(index);
            }
        });
        mHlImmeOrderPhotos.setAdapter(mHlImmeOrderPhotoAdapter);
        mHlImmeOrderPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any tap on the grid, whichever item, opens the picker with the current photos
                // preselected.
                loadGalleryFianl();
            }
        });

        // ACTION_DOWN starts a recorder and a counting thread unless one is already running.
        // ACTION_UP stops the recorder and either rejects the clip or shows it for playback. Other
        // actions, such as ACTION_CANCEL, are ignored.
        btnVoiceRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mRecord_State != RECORD_ING) {
                            startRecordLightAnimation(); //启动灯的动画
                            mRecord_State = RECORD_ING;
                            // Each press gets a new random file name under the cache path, so a
                            // kept clip is never overwritten. This path is what submission
                            // uploads.
                            mRecordPath = FileUtils.MSC_CACHE_PATH + UUID.randomUUID().toString() + ".amr";
                            mRecordUtil = new RecordUtil(mRecordPath);
                            try {
                                mRecordUtil.start();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // After a failed start the state drops back to RECORD_NO, so the
                                // thread below exits on its first check and pending light steps do
                                // nothing.
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                            }
                            // Counts time in 200 ms steps, reads the amplitude and posts message 1
                            // after each step. Once MAX_TIME is reached it posts message 0 on each
                            // pass until the main thread changes the state. mRecordHandler acts
                            // only on the first of those messages.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mRecord_Time = 0;
                                    while (mRecord_State == RECORD_ING) {
                                        if (mRecord_Time >= MAX_TIME && MAX_TIME != 0) {
                                            mRecordHandler.sendEmptyMessage(0);
                                        } else {
                                            try {
                                                Thread.sleep(200);
                                                mRecord_Time += 0.2;
                                                // The state is checked again after the sleep because
                                                // a release during those 200 ms stops the recorder.
                                                // No amplitude is read in that case.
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
                        // Only acts while a recording is running, so a release after a failed
                        // start, or after the timeout has already stopped it, does nothing.
                        if (mRecord_State == RECORD_ING) {
                            stopRecordLightAnimation();
                            mRecord_State = RECORD_ED;
                            try {
                                mRecordUtil.stop();
                                mRecord_Volume = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Example: releasing after 1.8 s, or exactly at 2.0 s, takes this
                            // branch. The panel is reset to 0″, and mRecordPath is cleared so the
                            // clip is not uploaded.
                            if (mRecord_Time <= MIN_TIME && MIN_TIME != 0) {
                                showShortToast("录音时间过短");
                                mRecord_State = RECORD_NO;
                                mRecordPath = null;
                                mRecord_Time = 0;
                                tvVoiceRecordTime.setText(0 + "″");
                                barVoiceRecordProgressbar.setProgress(0); //录音时间
                                ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                                params.height = 0;
                                imgVoiceRecordingVolume.setLayoutParams(params); //设置image长度
                            } else {
                                // A kept clip hides the recording panel and shows the playback
                                // strip with its length truncated to whole seconds. For example,
                                // 7.8 s gives a max of 7 and the text 7″.
                                layoutVoice.setVisibility(View.GONE);
                                mDisplayVoiceLayout.setVisibility(View.VISIBLE);
                                imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_play);
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time);
                                mDisplayVoiceProgressBar.setProgress(0);
                                mDisplayVoiceTime.setText((int) mRecord_Time + "″");
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the button's own handling as well.
                return false;
            }
        });


        // Plays the recorded clip, or stops it if it is playing. On every tap a toast hints at the
        // current ringer mode.
        imgVoiceDisplayDoicePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSilentMode()) {
                    showShortToast("请放大听筒声音");
                } else {
                    showShortToast("听筒模式，放在耳边听");
                }
                if (!mPlayState) {
                    // A new MediaPlayer is made on every play, and the previous one is released
                    // first.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                    mMediaPlayer = new MediaPlayer();
                    try {
                        mMediaPlayer.setDataSource(mRecordPath);
                        mMediaPlayer.prepare(); //准备工作
                        mMediaPlayer.start();  //开始播放
                        // Moves the progress bar to the player's position in whole seconds,
                        // matching the max set in seconds. getCurrentPosition is in milliseconds,
                        // so 3500 ms shows as 3. The thread loops until isPlaying turns false.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //开启子线程，让进度条跟着动
                                mDisplayVoiceProgressBar.setMax((int) mRecord_Time); //录音总时长
                                mPlayCurrentPosition = 0;
                                while (mMediaPlayer.isPlaying()) { //获取当前播放进度的位置
                                    mPlayCurrentPosition = mMediaPlayer.getCurrentPosition() / 1000;
                                    mDisplayVoiceProgressBar.setProgress(mPlayCurrentPosition);
                                }
                            }
                        }).start();
                        mPlayState = true;
                        imgVoiceDisplayDoicePlay.setImageResource(R.mipmap.globle_player_btn_stop);
                        // When playback ends on its own, the player is stopped and the strip is
                        // reset. The next tap then builds a new player and plays from the start.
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
                    // Whether the player is still playing or has already ended, the state, icon
                    // and progress go back to the start. Only a player that is still playing is
                    // stopped.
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
     * Any ringer mode other than normal, vibrate as well as silent, returns true.
     */
    private boolean isSilentMode() {
        return audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Sets the music stream, which MediaPlayer uses by default, to its maximum each time the page
     * builds. This is the device's media volume, not a setting of this page alone.
     */
    private void setAudioManagerStreamVolume() {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        );
    }


    private void initView() {
        // applyDimension turns dp into pixels for the screen density. At density 2.0, 4.5 dp is 9
        // px and 70 dp is 140 px; the int cast drops any fraction.
        mMINVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, getResources().getDisplayMetrics());
        mMAXVolume = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
    }

    /**
     * 启动灯光动画
     */
    private void startRecordLightAnimation() {
        // Shows the three lights one second apart, at 0 s, 1 s and 2 s. Each step checks the state
        // when it runs, so steps still pending after release do nothing unless a new recording has
        // begun.
        mRecordLightHandler.sendEmptyMessageDelayed(0, 000);
        mRecordLightHandler.sendEmptyMessageDelayed(1, 1000);
        mRecordLightHandler.sendEmptyMessageDelayed(2, 2000);
    }


    /**
     * 停止灯光动画
     */
    private void stopRecordLightAnimation() {
        // Hides all three lights at once. It does not remove pending show steps, which rely on
        // their own state check.
        mRecordLightHandler.sendEmptyMessage(3);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so its messages run
     * on the UI thread. Messages 0–2 each show one light; message 3 hides them all.
     */
    Handler mRecordLightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight1.setVisibility(View.VISIBLE);
                        mRecordLight1 = AnimationUtils.loadAnimation(ChangeRemarksActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight1.setAnimation(mRecordLight1);
                        mRecordLight1.startNow();
                    }
                    break;
                case 1:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight2.setVisibility(View.VISIBLE);
                        mRecordLight2 = AnimationUtils.loadAnimation(ChangeRemarksActivity.this, R.anim.voice_anim);
                        imgVoiceRecordinglight2.setAnimation(mRecordLight2);
                        mRecordLight2.startNow();
                    }
                    break;
                case 2:
                    if (mRecord_State == RECORD_ING) {
                        imgVoiceRecordinglight3.setVisibility(View.VISIBLE);
                        mRecordLight3 = AnimationUtils.loadAnimation(ChangeRemarksActivity.this, R.anim.voice_anim);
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
            }
        }
    };

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }


    /**
     * 加载照片
     */
    private void loadGalleryFianl() {
        // Rebuilds the GalleryFinal configuration on every open. It allows at most
        // Constants.WKY_PIC_MAX_COUNT picks, enables camera, edit, square crop, rotate and
        // preview, and preselects PhotoLists so earlier picks show as chosen.
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor())
                .build();
        functionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT)
                .setEnableCamera(true).setEnableEdit(true).setEnableCrop(true)
                .setEnableRotate(true).setCropSquare(true).setEnablePreview(true)
                .setSelected(PhotoLists).build();

        GlideImageLoader imageloader = new GlideImageLoader();
        final CoreConfig coreConfig = new CoreConfig.Builder(ChangeRemarksActivity.this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        // init installs the config before openGalleryMuti opens the picker with it. The request
        // code 9876 comes back in the result callback but is not checked there.
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(9876, functionConfig, mOnHanlderResultCallback);
    }


    /**
     * Receives the full new selection, not only additions, so both lists are rebuilt from scratch.
     * Each photo first gets a null slot, which its compressed file fills when Luban finishes.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The cast assumes resultList is an ArrayList; any other List type throws
            // ClassCastException here.
            PhotoLists = (ArrayList<PhotoInfo>) resultList;
            PhotoZipLists.clear();
            if (PhotoLists != null && PhotoLists.size() > 0) {
                for (int i = 0; i < PhotoLists.size(); i++) {
                    final PhotoInfo photo = PhotoLists.get(i);
                    // The placeholder is added before compression starts, so the slot already
                    // exists even if onSuccess runs before the loop reaches the next photo.
                    PhotoZipLists.add(null);
                    try {
                        final File oldFile = new File(PhotoLists.get(i).getPhotoPath());
                        // The compression runs asynchronously. The 200 ms sleep only spaces out
                        // the starts and blocks the calling thread each time, so a submit made
                        // right after picking can upload fewer photos than were chosen. A failed
                        // compression leaves its slot empty.
                        Luban.get(ChangeRemarksActivity.this).load(oldFile).putGear(3).setCompressListener(new OnCompressListener() {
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
            // The adapter is given the new list object because PhotoLists was reassigned rather
            // than refilled.
            mHlImmeOrderPhotoAdapter.setPhotoLists(PhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };


    /**
     * Submits the edit. It needs the network, a loaded order and an "orderflags" extra of "send"
     * or "receive", which is passed on as orders.flags. Without that extra the tap does nothing,
     * and any other value only shows an error toast.
     */
    private void setChangeOrderRemarks() {
        if (!NetWork.checkNetWork(ChangeRemarksActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // Nothing is sent until the order has loaded, for its fields are sent back as they are.
        if (startaddress == null) {
            showShortToast("订单异常不可修改");
            return;
        }
        // Works on a copy so that null slots, from compressions still running or failed, can be
        // dropped without disturbing PhotoZipLists' alignment. For example, slots [a, null, c]
        // upload a and c.
        ArrayList<File> zipFiles = new ArrayList<>(PhotoZipLists);
        zipFiles.removeAll(Collections.singleton(null));
        if (getIntent().hasExtra("orderflags")) {
            if (getIntent().getStringExtra("orderflags").equals("send")) {
                // The remark is read and trimmed at submit time. A remark of only whitespace
                // therefore becomes empty and is left out of the request.
                goodsRemarks = etGoodsInfomation.getText().toString().trim();//备注信息
                try {
                    okHttpRequestCreateOrder(NeworderId, startaddress, endaddress, startLat,
                            startLon, endLat, endLon, startName, startNumber, endName, endNumber,
                            goodsWeight, pickUpTime, arriveTime, tvfreight, name, goodsName,
                            goodsWorth, goodsRemarks, mRecordPath, zipFiles, isCollectionPayment, addPrice,
                            tvdistance, guaranteeFee, totalPrice, cod, "send");
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            } else if (getIntent().getStringExtra("orderflags").equals("receive")) {
                goodsRemarks = etGoodsInfomation.getText().toString().trim();//备注信息
                try {
                    okHttpRequestCreateOrder(NeworderId, startaddress, endaddress, startLat,
                            startLon, endLat, endLon, startName, startNumber, endName, endNumber,
                            goodsWeight, pickUpTime, arriveTime, tvfreight, name, goodsName,
                            goodsWorth, goodsRemarks, mRecordPath, zipFiles, isCollectionPayment, addPrice,
                            tvdistance, guaranteeFee, totalPrice, cod, "receive");
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            } else {
                showShortToast("网络繁忙");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRecord:
                // The panel toggles only when the 1 s click animation ends. Opening it resets the
                // level bar, time text and progress to zero, so values from a previous attempt do
                // not show.
                Animation anim = UgcAnimations.clickAnimation(1000L);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (layoutVoice.getVisibility() == View.GONE) {
                            layoutVoice.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                            params.height = 0;
                            imgVoiceRecordingVolume.setLayoutParams(params); //设置image长度
                            tvVoiceRecordTime.setText("0″");
                            barVoiceRecordProgressbar.setProgress(0); //录音时间
                        } else if (layoutVoice.getVisibility() == View.VISIBLE) {
                            layoutVoice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imgRecord.startAnimation(anim);
                break;
            case R.id.imgClose: //关闭录音面板
                layoutVoice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Main-thread side of the counting thread: message 0 ends a recording that reached MAX_TIME,
     * and message 1 refreshes the timer and level bar.
     */
    Handler mRecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // This is the same stop as a release, but with no MIN_TIME check, since a clip
                    // at MAX_TIME is longer than MIN_TIME. The state check makes repeated 0
                    // messages harmless.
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
                    }
                    break;
                case 1:
                    barVoiceRecordProgressbar.setProgress((int) mRecord_Time); //录音时间
                    tvVoiceRecordTime.setText((int) mRecord_Time + "″");
                    ViewGroup.LayoutParams params = imgVoiceRecordingVolume.getLayoutParams();
                    // Maps the amplitude to one of 13 step heights or to the full bar, with band
                    // limits roughly doubling at first. For example, an amplitude of 1000 falls in
                    // 800–1600, giving 4 × mMINVolume, which is 36 px at density 2.0. Anything
                    // over 28000 gives mMAXVolume.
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
                    imgVoiceRecordingVolume.setLayoutParams(params); //设置image长度
                    break;
            }
        }
    };
    /**
     * Order fields copied from the byId response and sent back unchanged on submit. startaddress
     * also serves as the order-loaded check in setChangeOrderRemarks.
     */
    String NeworderId;
    String startaddress;
    String endaddress;
    private Double startLat;
    private Double startLon;
    private Double endLat;
    private Double endLon;
    String startName;
    String startNumber;
    String endName;
    String endNumber;
    String weight;
    Float goodsWeight;
    String pickUpTime;
    String arriveTime;
    Double tvfreight;
    String name;
    String goodsName;
    Double goodsWorth;
    String goodsRemarks = null;
    /**
     * cod and guaranteeFee start at zero and are overwritten by a successful load.
     */
    Double cod = 0d;
    String isCollectionPayment = "fasle";
    Double addPrice;
    Float tvdistance;
    int guaranteeFee = 0;
    int totalPrice;

    /**
     * Loads the full order so the update request can send back every field unchanged. A submit is
     * refused until it has succeeded.
     */
    private void requestOrderId(String orderId) {
        // The progress dialog is dismissed on every outcome: in onResponse, in its catch and in
        // onFailure.
        showCircleProgressDialog();
        // Builds a Retrofit instance per call on the shared OrderNetwork.client and base URL, with
        // Gson turning the body into ByIdBeanResult.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换器
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        Call<ByIdBeanResult> call = orderNetwork.byId(OrderManager.setByIdData(orderId));
        call.enqueue(new retrofit2.Callback<ByIdBeanResult>() {
            @Override
            public void onResponse(Call<ByIdBeanResult> call, Response<ByIdBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    // A failed result whose message contains the not-logged-in text sends the user
                    // to LoginActivity and closes this page. A null body throws here and lands in
                    // the catch, which shows the busy toast.
                    if (!response.body().isSuccess() && response.body().getMessage().contains("账户未登陆")) {
                        showShortToast(getResources().getString(R.string.request_login_out_message));
                        goToActivity(LoginActivity.class);
                        finish();
                    } else {
                        if (response.body().getResultStatus().equals("success")) {
                            startaddress = response.body().getOrders().getOrigin();
                            endaddress = response.body().getOrders().getDestination();
                            startLat = response.body().getOrders().getSendLatitude();
                            startLon = response.body().getOrders().getSendLongitude();
                            endLat = response.body().getOrders().getReciLatitude();
                            endLon = response.body().getOrders().getReciLongitude();
                            startName = response.body().getOrders().getSendName();
                            startNumber = response.body().getOrders().getSendTelephone();
                            endName = response.body().getOrders().getReciName();
                            endNumber = response.body().getOrders().getReciTelephone();
                            goodsWeight = response.body().getOrders().getGoodsWeight();
                            // Times arrive as long values and are converted with
                            // StringUtils.longToDate, so the update sends them back in that text
                            // form.
                            pickUpTime = StringUtils.longToDate(response.body().getOrders().getPickupTime());
                            arriveTime = StringUtils.longToDate(response.body().getOrders().getArriveTime());
                            tvfreight = response.body().getOrders().getPayMoney();
                            name = response.body().getOrders().getName();
                            cod = response.body().getOrders().getCod();
                            goodsName = response.body().getOrders().getGoodsName();
                            goodsWorth = response.body().getOrders().getGoodsWorth();
                            // The boolean is kept as the text "true" or "false" because the update
                            // form sends it as a string.
                            if (response.body().getOrders().isIsCollectionPayment()) {
                                isCollectionPayment = "true";
                            } else {
                                isCollectionPayment = "false";
                            }
                            addPrice = response.body().getOrders().getAddPrice();
                            tvdistance = response.body().getOrders().getDistance();
                            guaranteeFee = response.body().getOrders().getGuaranteeFee();
                            totalPrice = response.body().getOrders().getTotalPrice();
                        } else {
                            showShortToast("订单异常不可修改");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(Call<ByIdBeanResult> call, Throwable t) {
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }


    /**
     * 修改订单
     */
    private void okHttpRequestCreateOrder(String id, String origin, String destination,
                                          Double sendLatitude, Double sendLongitude,
                                          Double reciLatitude, Double reciLongitude,
                                          String sendName, String sendTelephone,
                                          String reciName, String reciTelephone,
                                          Float goodsWeight, String pickupTime, String arriveTime,
                                          Double payMoney, String name, String goodsName,
                                          Double goodsWorth, String goodsRemarks,
                                          String mRecordPath, List<File> mPhotoZipLists,
                                          String isCollectionPayment, Double addPrice,
                                          Float distance, int guaranteeFee, int totalPrice,
                                          double cod, String flags) {


        // Repeats the caller's network check before the progress dialog is shown.
        if (!NetWork.checkNetWork(ChangeRemarksActivity.this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        } else {

            if (builder != null) {
                builder = null;
            }
            builder = OkHttpUtils.post();
            showCircleProgressDialog();

            // Optional parts are added only when present: the voice file when a clip was kept, the
            // remark when non-empty, and addPrice when non-null. The voice part uses the random
            // .amr file name.
            if (mRecordPath != null) {
                File voicefile = new File(mRecordPath);
                builder.addFile("orders.remarkVideo", voicefile.getName(), voicefile);
            }

            if (goodsRemarks != null && !goodsRemarks.equals("")) {
                builder.addParams("orders.goodsRemarks", goodsRemarks);
            }

            if (addPrice != null) {
                builder.addParams("orders.addPrice", String.valueOf(addPrice));
            }

            // At most nine photos are sent, under the repeated orders.remarkImages key. For
            // example, 12 compressed files send the first nine, 4 send all four, and an empty or
            // null list sends none.
            if (mPhotoZipLists != null && mPhotoZipLists.size() > 0 && mPhotoZipLists.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
                }
            } else if (mPhotoZipLists != null && mPhotoZipLists.size() > 0 && mPhotoZipLists.size() <= 9) {
                for (int i = 0; i < mPhotoZipLists.size(); i++) {
                    builder.addFile("orders.remarkImages", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
                }
            }

            // The saved login cookie goes in the Cookie header, or a single space when none is
            // stored. Null fields pass through String.valueOf and become the text "null".
            builder.url(UrlAPI.BASE_URL + "orders/update.json")
                    .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                    .addParams("orders.id", id)
                    .addParams("orders.origin", origin)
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
                    .addParams("orders.isCollectionPayment", String.valueOf(isCollectionPayment))
                    .addParams("orders.distance", String.valueOf(distance))
                    .addParams("orders.guaranteeFee", String.valueOf(guaranteeFee))
                    .addParams("orders.totalPrice", String.valueOf(totalPrice))
                    .addParams("orders.cod", String.valueOf(cod))
                    .addParams("orders.flags", flags)
                    .build()
                    .connTimeOut(Constants.REQUEST_MAX_TIME)
                    .readTimeOut(Constants.REQUEST_MAX_TIME)
                    .writeTimeOut(Constants.REQUEST_MAX_TIME)
                    .execute(new OrderCreateback() {
                        // A success with status "success" shows the server message and closes the
                        // page. A failure whose message contains the not-logged-in text goes to
                        // LoginActivity. Any other result shows the message and keeps the page
                        // open for another try.
                        @Override
                        public void onResponse(OrderListBeanResult response, int id) {
                            dismissCircleProgressDialog();
                            try {
                                if (!response.isSuccess()) {
                                    showShortToast(response.getMessage());
                                    if (response.getMessage().contains("账户未登陆")) {
                                        goToActivity(LoginActivity.class);
                                        finish();
                                    }
                                } else if (response.getResultStatus().equals("success")) {
                                    showShortToast(response.getMessage());
                                    finish();
                                } else {
                                    showShortToast(response.getMessage());
                                    dismissCircleProgressDialog();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissCircleProgressDialog();
                            }

                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            dismissCircleProgressDialog();
                            showShortToast("网络繁忙");
                        }
                    });
        }

    }

    /**
     * Parses the raw body as JSON into OrderListBeanResult with a new Gson. It stays abstract so
     * each request supplies its own onResponse and onError. As an inner class, each instance holds
     * a reference to the activity.
     */
    public abstract class OrderCreateback extends com.zhy.http.okhttp.callback.Callback<OrderListBeanResult> {
        @Override
        public OrderListBeanResult parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
            // string() consumes the OkHttp response body, so the body can be read only this once.
            String json = response.body().string();
            OrderListBeanResult orderBean = new Gson().fromJson(json, OrderListBeanResult.class);
            return orderBean;
        }
    }
}

/*
 * Shows a paged list of remarks for one record whose id arrives as the "id" extra; each remark may
 * carry text, a voice clip and a grid of images. Pull-to-refresh and load-more both wait one
 * second and then call reGetRemark. reGetRemark asks for a page of ten over Retrofit, appends the
 * rows to mPaylogLists and hands a copy to RemarkAdapter. The adapter downloads each voice clip to
 * a local cache file until the item is marked as loaded, then plays it through the shared
 * mTopPlayer on tap. PhotoLoadAdapter draws images from the local cache when present; otherwise it
 * loads them with Glide and also saves a local copy.
 */
package com.lornero.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.PageQueryRemarkDetialBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 查看更多备注信息
 */

public class MoreRemarkaActivity extends BaseActivity {

    /**
     * These three fields are filled by MoreRemarkaActivity$$ViewBinder.bind and set back to null
     * by its unbind.
     */
    @Bind(R.id.remark_list)
    ListView lv_remark;
    @Bind(R.id.tvEmptyView)
    TextView tvEmptyView;
    @Bind(R.id.pf_list_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    //备注
    private RemarkAdapter mPaylogAdapter;
    private Intent intent;
    /**
     * Boxed record id from the "id" extra, passed unchanged into every page request.
     */
    private Long id;

    //录音控件
    AudioManager audiomanage;
    /**
     * Single player shared by all rows. After a clip stops or completes, it is released and
     * replaced by a fresh MediaPlayer, so the next tap can call setDataSource on an idle instance.
     */
    private MediaPlayer mTopPlayer = null;
    /**
     * Suffix of cached voice files. The full path is MSC_CACHE_PATH + "WKY_" + file id + this
     * suffix, and both the download and the playback code build it the same way.
     */
    private final String AMR = "_remarksound.amr";

    /**
     * Page counter starting at 1. It is reset to 1 on refresh and advanced before each load-more,
     * so after a refresh and two load-mores the next load-more asks for page 4.
     */
    private int mPageNo = 1;
    /**
     * Holds every row fetched since the last refresh; after each response the adapter receives a
     * copy of it.
     */
    private ArrayList<PageQueryRemarkDetialBeanResult.PageBean.ResultBean> mPaylogLists = new ArrayList<>();
    /**
     * Created with the activity on the UI thread, so the delayed refresh and load-more runnables
     * run there as well.
     */
    Handler mHandler = new Handler();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_more_remark;
    }

    /**
     * Reads the record id, sets up the back button and title, attaches the adapter and empty view,
     * creates the shared player, then starts loading. The adapter must exist before initLvData
     * fires a refresh, since every response calls mPaylogAdapter.setData.
     */
    @Override
    protected void initPageView() {
        super.initPageView();

        intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Bundle.getLong returns 0 when the "id" key is absent.
            id = intent.getExtras().getLong("id");
        }

        titleBar.showLeftNavBackNew();
        titleBar.setOrangeTitle("备注");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mPaylogAdapter = new MoreRemarkaActivity.RemarkAdapter(this);
        lv_remark.setAdapter(mPaylogAdapter);
        // The ListView shows tvEmptyView whenever the adapter count is zero: before the first page
        // arrives and after a refresh that returns no rows.
        lv_remark.setEmptyView(tvEmptyView);

        mTopPlayer = new MediaPlayer();

        initLvData();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        // Fetches only the AudioManager that isSilentMode reads when a voice row is tapped.
        audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    //录音功能
    private boolean isSilentMode() {
        boolean issilent;
        // Silent and vibrate both count as silent here. The click handler uses the result only to
        // choose which toast to show.
        if (audiomanage.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            issilent = true;
        } else {
            issilent = false;
        }
        return issilent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a player that is currently playing is stopped and released here.
        if (mTopPlayer != null && mTopPlayer.isPlaying()) {
            mTopPlayer.stop();
            mTopPlayer.release();
            mTopPlayer = null;
        }

        // Glide's clearMemory must be called on the main thread, hence the Util.isOnMainThread
        // guard.
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
    }

    /**
     * Sets up the pull-to-refresh frame in three parts: an automatic refresh, a refresh handler
     * that restarts from page 1, and a load-more listener that asks for the next page. Both
     * handlers post their work one second later and always request a page size of "10".
     */
    private void initLvData() {
        // autoRefresh runs 150 ms later. By then the PtrHandler registered just below is in place,
        // so the automatic pull reaches onRefreshBegin and loads page 1.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the accumulated rows first makes a refresh replace the list
                        // rather than append to it.
                        mPageNo = 1;
                        if (mPaylogLists.size() > 0) {
                            mPaylogLists.clear();
                        }
                        reGetRemark(true, id, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request, for example from 2 to 3 when the third page
                        // is wanted. Only a refresh sets it back to 1.
                        mPageNo++;
                        reGetRemark(false, id, String.valueOf(mPageNo), "10");
                    }
                }, 1000);
            }
        });

    }

    //根据id获取备注
    private void reGetRemark(final boolean isRefresh, long id, String pageNo, String pageSize) {
        // With no network, no request is made. The refresh indicator and any load-more footer are
        // closed at once so the frame does not stay busy.
        if (!NetWork.checkNetWork(this)) {
            mPtrClassicFrameLayout.refreshComplete();
            if (mPtrClassicFrameLayout.isLoadingMore()) {
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            // Builds a new Retrofit instance for each call over the shared OrderNetwork.client and
            // BASE_URL. The request body comes from OrderManager.setPageQueryRemarkDetialBean
            // using the id, the page number and the page size strings.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL)
                    .build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<PageQueryRemarkDetialBeanResult> call = orderNetwork.getRemark(OrderManager.setPageQueryRemarkDetialBean(id, pageNo, pageSize));
            // enqueue sends the request in the background. Retrofit on Android delivers onResponse
            // and onFailure on the main thread, so the list and frame below are changed from the
            // UI thread.
            call.enqueue(new retrofit2.Callback<PageQueryRemarkDetialBeanResult>() {
                @Override
                public void onResponse(Call<PageQueryRemarkDetialBeanResult> call, Response<PageQueryRemarkDetialBeanResult> response) {
                    // Any exception thrown in this block goes to the catch below. An example is
                    // the null body Retrofit returns for a non-2xx response. The catch closes the
                    // indicators, disables load-more and shows a busy toast.
                    try {
                        // A failed result whose message contains the not-logged-in text sends the
                        // user to LoginActivity and closes this screen. The adapter is not updated
                        // in that case.
                        if (!response.body().isSuccess()
                                && response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                        } else {
                        // A resultStatus of "success" appends the page. Any other status ends
                        // paging and shows the server's message.
                        if (response.body().getResultStatus().equals("success")) {
                            if (response.body().getPage().getResult() != null
                                    && response.body().getPage().getResult().size() != 0) {
                                if (response.body().getPage().getResult() != null) {
                                    mPaylogLists.addAll(response.body().getPage().getResult());
                                }

                                // For example, a full page of ten with hasNext true leaves
                                // load-more on. The last page, with hasNext false, turns it off in
                                // either mode.
                                if (response.body().getPage().isHasNext()) {
                                    if (isRefresh) {
                                        mPtrClassicFrameLayout.refreshComplete();
                                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                    } else {
                                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                                            mPtrClassicFrameLayout.loadMoreComplete(true);
                                        }
                                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                                    }
                                } else {
                                    if (isRefresh) {
                                        mPtrClassicFrameLayout.refreshComplete();
                                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                    } else {
                                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                                            mPtrClassicFrameLayout.loadMoreComplete(true);
                                        }
                                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                                    }
                                }
                            } else {
                                // An empty page ends paging. On a refresh, any rows still held are
                                // dropped, so the list empties and the empty view appears.
                                if (isRefresh && mPaylogLists != null && mPaylogLists.size() > 0) {
                                    mPaylogLists.clear();
                                }

                                mPtrClassicFrameLayout.refreshComplete();
                                if (mPtrClassicFrameLayout.isLoadingMore()) {
                                    mPtrClassicFrameLayout.loadMoreComplete(true);
                                }
                                mPtrClassicFrameLayout.setLoadMoreEnable(false);

                            }
                        } else {
                            // A non-success status closes both indicators, turns load-more off and
                            // shows the message the server sent.
                            mPtrClassicFrameLayout.refreshComplete();
                            if (mPtrClassicFrameLayout.isLoadingMore()) {
                                mPtrClassicFrameLayout.loadMoreComplete(true);
                            }
                            mPtrClassicFrameLayout.setLoadMoreEnable(false);

                            showShortToast(response.body().getMessage());
                        }

                        // Runs after both success and non-success statuses. An empty mPaylogLists
                        // makes the adapter clear its current rows.
                        mPaylogAdapter.setData(mPaylogLists);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mPtrClassicFrameLayout.refreshComplete();
                        if (mPtrClassicFrameLayout.isLoadingMore()) {
                            mPtrClassicFrameLayout.loadMoreComplete(true);
                        }
                        mPtrClassicFrameLayout.setLoadMoreEnable(false);
                        showShortToast("网络繁忙");
                    }
                }

                @Override
                public void onFailure(Call<PageQueryRemarkDetialBeanResult> call, Throwable t) {
                    // Transport failures get the same cleanup as exceptions: indicators closed,
                    // and load-more off until the next refresh.
                    mPtrClassicFrameLayout.refreshComplete();
                    if (mPtrClassicFrameLayout.isLoadingMore()) {
                        mPtrClassicFrameLayout.loadMoreComplete(true);
                    }
                    mPtrClassicFrameLayout.setLoadMoreEnable(false);

                    showLongToast("网络繁忙");
                }
            });
        }
    }

    /**
     * Draws one remark per row: a direction icon, the time, the text, an optional voice clip with
     * its length in seconds, and an image grid. It keeps its own copy of the rows and removes,
     * while drawing, any row that has no text, file object or images.
     */
    private class RemarkAdapter extends BaseAdapter {
        private Context mContext;
        private List<PageQueryRemarkDetialBeanResult.PageBean.ResultBean> mDataList;

        public RemarkAdapter(Context context) {
            mContext = context;
        }

        /**
         * Null or empty input clears the current rows instead of replacing the list. Otherwise the
         * rows are copied into a new list, so changes to mPaylogLists reach the adapter only
         * through the next setData. For example, passing an empty list after 25 rows leaves
         * getCount at 0.
         */
        public void setData(List<PageQueryRemarkDetialBeanResult.PageBean.ResultBean> list) {
            if (list == null || list.size() == 0) {
                if (mDataList != null) {
                    mDataList.clear();
                }
            } else {
                mDataList = new ArrayList<>(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // mDataList stays null until the first non-empty setData, so 0 is reported until then.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // convertView is reused with its ViewHolder, so every bind below sets each child's
            // visibility and content explicitly. Otherwise a recycled row would keep another
            // remark's state.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.remark_item, container, false);
                holder.iv_action = (ImageView) convertView.findViewById(R.id.iv_action);
                holder.tv_remark_time = (TextView) convertView.findViewById(R.id.tv_remark_time);
                holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.gv_remark = (GridView) convertView.findViewById(R.id.gv_remark);
                holder.sound_layout = (LinearLayout) convertView.findViewById(R.id.sound_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Positions at or beyond the current size return the row without rebinding it.
            if (position < mDataList.size()) {
                final PageQueryRemarkDetialBeanResult.PageBean.ResultBean item = mDataList.get(position);
                final PageQueryRemarkDetialBeanResult.PageBean.ResultBean.RemarksIdBean remarksIdBean = item.getRemarksId();
                final PageQueryRemarkDetialBeanResult.PageBean.ResultBean.FileobjIdBean fileobjIdBean = item.getFileobjId();
                final List<PageQueryRemarkDetialBeanResult.PageBean.ResultBean.ImagesFileobjBean> images_list = item.getImagesFileobj();

                // A flags value of "send" picks the sent icon; any other value shows the received
                // icon.
                if (item.getFlags().equals("send")) {
                    holder.iv_action.setImageResource(R.drawable.remark_send);
                } else {
                    holder.iv_action.setImageResource(R.drawable.remark_receive);
                }

                // A createTime of 0 or less hides the time label.
                if (item.getCreateTime() > 0) {
                    holder.tv_remark_time.setVisibility(View.VISIBLE);
                    holder.tv_remark_time.setText(StringUtils.longToDate(item.getCreateTime()));
                } else {
                    holder.tv_remark_time.setVisibility(View.GONE);
                }

                if (remarksIdBean == null) {
                    holder.tv_remark.setVisibility(View.GONE);
                } else {
                    holder.tv_remark.setVisibility(View.VISIBLE);
                    holder.tv_remark.setText(remarksIdBean.getGoodsRemarks());
                }

                // Without a file object, the voice area is INVISIBLE rather than GONE, so it still
                // takes up its space in the row.
                if (fileobjIdBean == null) {
                    holder.sound_layout.setVisibility(View.INVISIBLE);
                } else {
                    // Once the clip is cached, a temporary MediaPlayer is prepared synchronously
                    // on the local file only to read its duration, then released in finally. A
                    // 4500 ms clip shows "4", because the integer division truncates.
                    if (item.ismSound()) {
                        holder.sound_layout.setVisibility(View.VISIBLE);
                        MediaPlayer mMediaPlayer = new MediaPlayer();
                        try {
                            mMediaPlayer.setDataSource(FileUtils.MSC_CACHE_PATH + "WKY_" + fileobjIdBean.getUrl() + AMR);
                            mMediaPlayer.prepare();
                            holder.tv_time.setText(mMediaPlayer.getDuration() / 1000 + "");
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            mMediaPlayer.release();
                        }
                    } else {
                        // If the clip is not cached yet, a download starts and the area stays
                        // hidden. The download callback later sets mSound and redraws, which takes
                        // the branch above.
                        requestDownloadSound(fileobjIdBean.getUrl(), item);
                        holder.sound_layout.setVisibility(View.INVISIBLE);
                    }

                    // The listener is attached even before the clip is cached; until then a tap
                    // only shows the loading toast.
                    holder.sound_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both toasts only reflect the ringer mode; audio routing is not
                            // changed here.
                            if (isSilentMode()) {
                                showShortToast("请放大听筒声音");
                            } else {
                                showShortToast("听筒模式，放在耳边听");
                            }

                            if (item.ismSound()) {
                                // ismPlayState works as a toggle. A tap while this item is marked
                                // playing stops it. Otherwise the shared player is loaded with the
                                // cached file and started once prepared.
                                if (item.ismPlayState()) {
                                    if (mTopPlayer != null) {
                                        item.setmPlayState(false);
                                        // The stopped player is released and replaced with a new
                                        // idle one, so a later setDataSource is accepted.
                                        if (mTopPlayer.isPlaying()) {
                                            mTopPlayer.stop();
                                            mTopPlayer.release();
                                            mTopPlayer = null;
                                            mTopPlayer = new MediaPlayer();
                                        }
                                    }
                                } else {
                                    try {
                                        // setDataSource is valid only on an idle player, which is
                                        // why every stop and completion path replaces mTopPlayer.
                                        mTopPlayer.setDataSource(FileUtils.MSC_CACHE_PATH + "WKY_" + fileobjIdBean.getUrl() + AMR);
                                        mTopPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                mTopPlayer.start();
                                            }
                                        });
                                        // prepareAsync returns immediately and onPrepared starts
                                        // playback; the item is marked playing right away.
                                        mTopPlayer.prepareAsync();
                                        item.setmPlayState(true);
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    // On completion the player is released and replaced, and the
                                    // item is marked not playing, so the next tap plays it from
                                    // the start.
                                    mTopPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            mTopPlayer.stop();
                                            mTopPlayer.release();
                                            mTopPlayer = null;
                                            mTopPlayer = new MediaPlayer();
                                            item.setmPlayState(false);
                                        }
                                    });
                                }
                            } else {
                                showLongToast("录音加载中...");
                            }
                        }
                    });
                }

                // A null image list hides the grid. Any non-null list, even an empty one, shows a
                // grid backed by a new PhotoLoadAdapter on each bind.
                if (images_list == null) {
                    holder.gv_remark.setVisibility(View.GONE);
                } else {
                    holder.gv_remark.setVisibility(View.VISIBLE);
                    MoreRemarkaActivity.PhotoLoadAdapter adapter = new MoreRemarkaActivity.PhotoLoadAdapter(MoreRemarkaActivity.this);
                    holder.gv_remark.setAdapter(adapter);
                    adapter.setPhotoLists(images_list);
                }

                // A row with no text, no file object and no images is removed from the adapter's
                // copy and the list is redrawn. mPaylogLists still holds that row, so the next
                // setData brings it back and it is removed again.
                if (remarksIdBean == null && fileobjIdBean == null && images_list == null) {
                    mDataList.remove(item);
                    notifyDataSetChanged();
                }
            }
            return convertView;
        }

        /**
         * Downloads the clip from base/download/show with fileId, sending the cookie stored in
         * preferences, into MSC_CACHE_PATH under the name playback uses. On success the item is
         * marked as having sound and the list redraws. Errors are ignored, so mSound stays false
         * and the next bind starts another download.
         */
        private void requestDownloadSound(String soundUrl, final PageQueryRemarkDetialBeanResult.PageBean.ResultBean item) {
            String picDownloadUrl = "WKY_" + soundUrl + AMR;
            OkHttpUtils.get()
                    .url(UrlAPI.BASE_URL + "base/download/show")
                    .addParams("fileId", soundUrl)
                    .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                    .build()
                    .execute(new FileCallBack(FileUtils.MSC_CACHE_PATH, picDownloadUrl) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(File response, int id) {
                            item.setmSound(true);
                            notifyDataSetChanged();
                        }
                    });
        }

        /**
         * Holds the row's child views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            ImageView iv_action;
            TextView tv_remark;
            LinearLayout sound_layout;
            TextView tv_time;
            GridView gv_remark;
            TextView tv_remark_time;
        }
    }

    /**
     * Shows the images of one remark in its grid. Tapping a cell opens RemarkImageActivity with
     * the image's id under the key "url".
     */
    class PhotoLoadAdapter extends BaseAdapter {

        private Context context;
        private List<PageQueryRemarkDetialBeanResult.PageBean.ResultBean.ImagesFileobjBean> photoLists = new ArrayList<>();

        public PhotoLoadAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object directly, not a copy, and redraws the grid.
         */
        public void setPhotoLists(List<PageQueryRemarkDetialBeanResult.PageBean.ResultBean.ImagesFileobjBean> photoLists) {
            this.photoLists = photoLists;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return photoLists.size();
        }

        @Override
        public Object getItem(int position) {
            return photoLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_remark_photo, null);
                mHolder = new ViewHolder();

                mHolder.photoHead = (ImageView) convertView.findViewById(R.id.item_load_photo_head);

                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            final PageQueryRemarkDetialBeanResult.PageBean.ResultBean.ImagesFileobjBean imageBean = photoLists.get(position);

            // The cached copy is named SRC_CACHE_PATH + "WKY_" + id + "_remark.jpg", the same name
            // requestDownloadImg writes. Once a download has finished, later binds draw the cell
            // from the file.
            String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + imageBean.getUrl() + "_remark.jpg";
            File file = new File(filePic);
            if (file.exists()) {
                Bitmap bitmap = BitmapUtils.getLocationBitmap(filePic);
                // If decoding returns null, the ImageView is left unchanged.
                if (bitmap != null) {
                    mHolder.photoHead.setImageBitmap(bitmap);
                }
            } else {
                // Glide shows the remote image now, with a placeholder until it loads and the
                // source cached on disk. requestDownloadImg separately saves a local copy for
                // later binds.
                Glide.with(MoreRemarkaActivity.this)
                        .load(UrlAPI.BASE_URL + "base/download/show?fileId=" + imageBean.getUrl())
                        .asBitmap()
                        .dontTransform()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .placeholder(R.drawable.default_load)
                        .into(mHolder.photoHead);
                requestDownloadImg(imageBean.getUrl(), position, mHolder.photoHead);
            }

            mHolder.photoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", imageBean.getUrl());
                    goToActivity(RemarkImageActivity.class, bundle);
                }
            });

            return convertView;
        }

        /**
         * Saves the image into SRC_CACHE_PATH under the name getView checks. Completion does not
         * redraw the cell, so the local file is used only on a later bind.
         */
        private void requestDownloadImg(String imgUrl, int position, ImageView iv) {
            String picDownloadUrl = "WKY_" + imgUrl + "_remark.jpg";
            OkHttpUtils.get()
                    .url(UrlAPI.BASE_URL + "base/download/show")
                    .addParams("fileId", imgUrl)
                    .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                    .build()
                    .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(File response, int id) {

                        }
                    });
        }

        /**
         * Holds the single ImageView of a grid cell for reuse.
         */
        private class ViewHolder {
            public ImageView photoHead;
        }
    }

}

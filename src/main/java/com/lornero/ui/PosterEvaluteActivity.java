/*
 * Shows a poster's profile and a summary of the reviews they have received. initPageView reads the
 * poster's ID, avatar file ID and nickname from the launch intent, and only when all three are
 * present does it show the locally cached avatar and the name and request one review entry. The
 * reply fills in the total review count, the star rating and one reviewer's nickname, rating text,
 * content and time. The reviewer's avatar is taken from the local cache when that file exists.
 * Otherwise Glide loads it from the server's download URL, and a separate OkHttp download saves it
 * into the cache so that later visits find it. The "more" button opens the full review list for
 * this poster.
 */
package com.lornero.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lornero.R;
import com.lornero.bean.order.PageQueryEvaluateDetialBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.FileUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.StringUtils;
import com.lornero.widget.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 发单人关于评价回执详情信息
 */
public class PosterEvaluteActivity extends BaseActivity
{
    @Bind(R.id.iv_poster_pic) CircleImageView posterPic;
    @Bind(R.id.tv_poster_name) TextView posterName;
    @Bind(R.id.tv_evaluteCount) TextView evaluteCount;
    @Bind(R.id.tv_evaluteLevelType) RatingBar evaluteLevelType;
    @Bind(R.id.tv_moreEvalute) TextView moreEvaluteBtn;


    @Bind(R.id.iv_evalute_nearPic) CircleImageView nearUserPic;
    @Bind(R.id.tv_evalute_nearNick) TextView nearUserNick;
    @Bind(R.id.tv_evalute_nearLevelType) TextView nearUserLevelType;
    @Bind(R.id.tv_evalute_nearContent) TextView nearUserContent;
    @Bind(R.id.tv_evalute_nearTime) TextView nearUserTime;


    /**
     * These defaults stay in place when the launch extras are missing, so the "more" button would
     * then pass ID 0.
     */
    private long mPosterId=0;
    private String mPosterPic="";
    private String mPosterNick="";

    @Override protected int initPageLayoutID() {
        return R.layout.activity_poster_evalute;
    }

    @Override protected void initPageView() {
        super.initPageView();
        //设置title
        titleBar.setWhileTitle(getResources().getString(R.string.mine_poster_evalutes));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        moreEvaluteBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent(PosterEvaluteActivity.this,PersonalEvaluteActivity.class);
                // The poster ID is passed as a long under the key "is_poster".
                intent.putExtra("is_poster",mPosterId);
                startActivity(intent);

            }
        });
        // All three extras are required; if any one is missing, no avatar, name or reviews are
        // loaded.
        if(getIntent().hasExtra("poster_id")
                &&getIntent().hasExtra("poster_pic")
                &&getIntent().hasExtra("poster_nick")){
            mPosterId=getIntent().getLongExtra("poster_id",0);
            // Cached avatars are named SRC_CACHE_PATH + "WKY_" + fileId + "_icon.jpg"; for
            // example, file ID abc becomes WKY_abc_icon.jpg. The same scheme is used for reviewer
            // avatars and for the download target below.
            mPosterPic= FileUtils.SRC_CACHE_PATH+"WKY_"+getIntent().getStringExtra("poster_pic")+"_icon.jpg";
            mPosterNick=getIntent().getStringExtra("poster_nick");

            Glide.with(this).
                    load(mPosterPic).
                    asBitmap().
                    dontTransform().
                    dontAnimate().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    centerCrop().
                    placeholder(R.mipmap.ic_default).
                    into(posterPic);
            posterName.setText(mPosterNick);
            // Requests page "1" with page size "1", so only one review comes back, while
            // totalCount still gives the full count.
            rePageQueryEvaluateDetial(mPosterId,"1","1");
        }
    }

    @Override protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * 查询接单人关于评论详情
     */
    private void rePageQueryEvaluateDetial(final long refUserId,final String  pageNo,final String  pageSize){
        if(!NetWork.checkNetWork(this)){
            showLongToast("你的网络好像不太给力，请稍后再试!");
        }else{
            // The progress dialog is dismissed first in both callbacks, whether the request
            // succeeds or fails.
            showCircleProgressDialog();
            Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).client(OrderNetwork.client)
                    .baseUrl(UrlAPI.BASE_URL).build();
            OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
            Call<PageQueryEvaluateDetialBeanResult> call = orderNetwork.pageQueryEvaluateDetial(OrderManager.setPageQueryEvaluateDetialBean(refUserId,pageNo,pageSize));
            call.enqueue(new retrofit2.Callback<PageQueryEvaluateDetialBeanResult>() {
                @Override public void onResponse(Call<PageQueryEvaluateDetialBeanResult> call, Response<PageQueryEvaluateDetialBeanResult> response) {
                    dismissCircleProgressDialog();
                    try {
                        // The login check comes before the success check; a null body or missing
                        // nested object throws and ends in the catch, which shows a busy toast.
                        if(!response.body().isSuccess()&&response.body().getMessage().contains("账户未登陆")){
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            PosterEvaluteActivity.this.finish();
                        }else  if(response.body().getResultStatus().equals("success")){
                            // An empty result list shows the no-reviews text and hides the rating
                            // bar and the "more" button; the reviewer views keep their layout
                            // defaults.
                            if(response.body().getPage().getResult().size()>0){
                                evaluteCount.setText("("+response.body().getPage().getTotalCount()+"次)");
                                // The rating bar shows the reviewed user's own star value from the
                                // first entry, not a value computed from all reviews.
                                evaluteLevelType.setRating(response.body().getPage().getResult().get(0).getBeEvaluateUserId().getStar());
                                evaluteLevelType.setVisibility(View.VISIBLE);
                                moreEvaluteBtn.setVisibility(View.VISIBLE);
                                nearUserNick.setText(response.body().getPage().getResult().get(0).getEvaluateUserId().getUsername());
                                // For example, a service level of 5 is shown as "给了5星评价".
                                nearUserLevelType.setText("给了"+response.body().getPage().getResult().get(0).getServiceLevelType()+"星评价");
                                nearUserContent.setText(response.body().getPage().getResult().get(0).getEvaluateContent());
                                nearUserTime.setText(StringUtils.longToDateTypeTwo(response.body().getPage().getResult().get(0).getCreateTime()));

                                String filePic=FileUtils.SRC_CACHE_PATH+"WKY_"+response.body().getPage().getResult().get(0).getEvaluateUrl()+"_icon.jpg";
                                File file = new File(filePic);
                                // Cache miss: Glide shows the image straight from the server URL,
                                // and the parallel download writes the same file into the cache so
                                // a later visit takes the else branch.
                                if(!file.exists()) {//不存在从服务器拉取
                                    Glide.with(PosterEvaluteActivity.this).
                                            load(UrlAPI.BASE_URL + "base/download/show?fileId=" + response.body().getPage().getResult().get(0).getEvaluateUrl()).
                                            asBitmap().
                                            dontTransform().
                                            dontAnimate().
                                            diskCacheStrategy(DiskCacheStrategy.SOURCE).
                                            centerCrop().
                                            placeholder(R.drawable.default_load).
                                            into(nearUserPic);
                                    requestDownShowFileId(response.body().getPage().getResult().get(0).getEvaluateUrl());
                                }else{
                                    // A cached file that fails to decode gives null, in which case
                                    // the view keeps its current image.
                                    Bitmap bitmap= BitmapUtils.getLocationBitmap(filePic);
                                    if(bitmap!=null) {
                                        nearUserPic.setImageBitmap(bitmap);
                                    }
                                }
                            }else{
                                evaluteCount.setText("(暂无评价)");
                                evaluteLevelType.setVisibility(View.GONE);
                                moreEvaluteBtn.setVisibility(View.GONE);
                            }
                        }else {
                            // The server's no-reviews message speaks to "you", so it is reworded
                            // to "him" because this screen shows another user's reviews.
                            if(response.body().getMessage().contains("还没有人对你进行过评价"))
                                showShortToast("还没有人对他进行过评价");
                            else
                                showShortToast(response.body().getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showShortToast("网络繁忙");
                    }
                }
                @Override public void onFailure(Call<PageQueryEvaluateDetialBeanResult> call, Throwable t) {
                    t.printStackTrace();
                    dismissCircleProgressDialog();
                    showShortToast("网络繁忙");
                }
            });

        }


    }



    /**
     * 接单者头像下载
     */
    private void requestDownShowFileId(String fileId){

        // The target file name matches the cache path built in the response handler, so a finished
        // download is found there next time.
        final String   picDownloadUrl= "WKY_"+fileId + "_icon.jpg";
        // Sends a GET to base/download/show with fileId as a query parameter, the same endpoint
        // Glide loads from, and saves the body into SRC_CACHE_PATH; nothing on screen changes when
        // it finishes.
        OkHttpUtils.get().url(UrlAPI.BASE_URL + "base/download/show").addParams("fileId", fileId)
                .build().execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {
            @Override public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
            @Override public void onError(okhttp3.Call call, Exception e, int id) {
            }
            @Override public void onResponse(File response, int id) {
            }
        });
    }

}

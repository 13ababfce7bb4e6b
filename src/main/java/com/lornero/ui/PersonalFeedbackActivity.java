/*
 * Lets the user pick a feedback type, enter text and attach photos, then posts all of it as one
 * multipart form. Tapping the photo grid opens the gallery picker with the current photos
 * preselected. The picker result replaces the photo list, rebuilds mPhotoZipLists from it and
 * starts one asynchronous compression per photo. The type buttons set the shared field number. The
 * confirm button sends that field with the trimmed text and whatever files mPhotoZipLists holds at
 * that moment. A "success" status closes the screen, and every other outcome shows a toast.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.lornero.bean.order.SuggestCreateBeanResult;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Constants;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.widget.CleanableEditText;
import com.lornero.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <p/> 备    注：意见反馈
 */

public class PersonalFeedbackActivity extends BaseActivity {

    /**
     * The generated binder assigns these package-private fields; they are null before binding and
     * again after unbind.
     */
    @Bind(R.id.feedType_problem)
    Button mButtonProblem;
    @Bind(R.id.feedType_suggest)
    Button mButtonSuggest;
    @Bind(R.id.etSuggest)
    CleanableEditText etSuggest;
    @Bind(R.id.tvNum)
    TextView tvNum;
    @Bind(R.id.btnConfirm)
    Button btnConfirm;
    @Bind(R.id.gvFeedBackPhotos)
    NoScrollGridView mGvFeedBackPhotos;

    /**
     * Rebuilt each time the picker opens, so it always carries the current selection.
     */
    private FunctionConfig mFunctionConfig;

    /**
     * Photos shown in the grid; the picker result replaces this reference outright rather than
     * being added to it.
     */
    private ArrayList<PhotoInfo> mPhotoLists = new ArrayList<PhotoInfo>();

    /**
     * Compressed copies of the chosen photos, in selection order; an original stays in its slot
     * until its compressed copy arrives. This list, not mPhotoLists, is what gets uploaded.
     */
    private ArrayList<File> mPhotoZipLists = new ArrayList<File>();

    private PhotoLoadAdapter mGvPicAdapter;


    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mine_personalfeedback;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_feedback));
        titleBar.showLeftNavBack();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All three buttons share one listener, which dispatches on the view id.
        btnConfirm.setOnClickListener(contentListener);
        mButtonProblem.setOnClickListener(contentListener);
        mButtonSuggest.setOnClickListener(contentListener);

        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 120; for example, 37 characters gives "37/120".
                tvNum.setText(etSuggest.getText().length() + "/120");
            }
        });
        runGridViewOfPhototLists();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }


    private void runGridViewOfPhototLists() {
        // The adapter starts with the initially empty list; later selections reach it through
        // setPhotoLists.
        mGvPicAdapter = new PhotoLoadAdapter(this, mPhotoLists);
        mGvFeedBackPhotos.setAdapter(mGvPicAdapter);

        mGvPicAdapter.setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack() {
            @Override
            public void deletePhotoIndex(int index) {
                // Removes by the adapter's index. The compressed list keeps the same order and
                // length as the photo list.
                mPhotoZipLists.remove(index);
            }
        });

        // Any item opens the picker; the clicked position and id are ignored.
        mGvFeedBackPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                runGalleryFianl();
            }
        });
    }

    private void runGalleryFianl() {

        ThemeConfig theme = new ThemeConfig.Builder().setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor()).build();

        // Caps the selection at Constants.WKY_PIC_MAX_COUNT and passes mPhotoLists as the
        // preselected photos, so reopening keeps the earlier picks and lets the user add or untick
        // them.
        mFunctionConfig = new FunctionConfig.Builder().setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT).setEnableCamera(true)
                .setEnableEdit(true).setEnableCrop(true).setEnableRotate(true).setCropSquare(true).setEnablePreview(true).setSelected(mPhotoLists).build();


        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme).setFunctionConfig(mFunctionConfig).build();

        // Initialisation runs on every tap, just before opening, so each opening uses the config
        // built just above.
        GalleryFinal.init(coreConfig);

        // The request code is not checked in onHanlderSuccess.
        GalleryFinal.openGalleryMuti(9876, mFunctionConfig, mOnHanlderResultCallback); // 打开图库，多选

    }

    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            mPhotoLists = (ArrayList<PhotoInfo>) resultList;
            // Rebuilt from scratch, so each pass compresses every selected photo again, including
            // photos kept from an earlier pass.
            mPhotoZipLists.clear();
            // A null or empty result leaves mPhotoZipLists empty, and the grid is still refreshed
            // below.
            if (mPhotoLists != null && mPhotoLists.size() > 0) {
                for (int i = 0; i < mPhotoLists.size(); i++) {
                    final File source = new File(mPhotoLists.get(i).getPhotoPath());
                    // The original is added at index i as a placeholder, so slot i matches photo
                    // i.
                    mPhotoZipLists.add(source);
                    try {
                        // Compression is asynchronous; each compressed file replaces its original
                        // in place, so the list keeps selection order. A failed compression
                        // leaves the original in its slot.
                        Luban.get(PersonalFeedbackActivity.this).load(source).putGear(3).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                int pos = mPhotoZipLists.indexOf(source);
                                // The result is -1 when a newer selection has cleared the list or
                                // a delete has removed the slot; the result is then dropped.
                                if (pos >= 0) {
                                    mPhotoZipLists.set(pos, file);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
                        // Waits 200 ms between launches; an interruption only cuts that wait
                        // short, and the loop goes on to the next photo.
                        Thread.sleep(200L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The grid is refreshed once every compression has been launched, not once they have
            // finished.
            mGvPicAdapter.setPhotoLists(mPhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Sent as suggest.problemType; it stays "0" until a type button is tapped.
     */
    String number = "0";
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnConfirm:
                    // number = 反馈类型：0.问题，1.建议  "suggest.problemType";
                    //内容st = 反馈内容："suggest.problemContent";
                    String st = etSuggest.getText().toString().trim();
                    // Sends the files present at this moment; a photo whose compression is still
                    // running is sent as its original. Empty text is not blocked here.
                    okHttpRequestproblemContent(number, st, mPhotoZipLists);
                    break;
                case R.id.feedType_problem:
                    // The backgrounds swap so that only the chosen type shows its checked icon.
                    mButtonProblem.setBackgroundResource(R.mipmap.icon_wky_problem_check);
                    mButtonSuggest.setBackgroundResource(R.mipmap.icon_wky_suggest_normal);
                    number = "0";
                    break;
                case R.id.feedType_suggest:
                    mButtonProblem.setBackgroundResource(R.mipmap.icon_wky_problem_normal);
                    mButtonSuggest.setBackgroundResource(R.mipmap.icon_wky_suggest_check);
                    number = "1";
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * 反馈建议问题
     *
     * @param number
     * @param pb
     * @param mPhotoZipLists
     */
    private void okHttpRequestproblemContent(final String number, String pb, List<File> mPhotoZipLists) {
        //判断网络
        if (!NetWork.checkNetWork(this)) {
            // Without a network only the toast appears; no dialog is shown and nothing is sent.
            this.showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            // The dialog opens before the request is built; each response callback dismisses it.
            showCircleProgressDialog();
            PostFormBuilder builder = OkHttpUtils.post();
            // The parameter shadows the field; with a null or empty list the form goes out with no
            // file parts.
            if (mPhotoZipLists != null && mPhotoZipLists.size() > 0) {
                for (int i = 0; i < mPhotoZipLists.size(); i++) {
                    // Each file becomes its own part under the same key, named by its file name;
                    // three photos, for example, give three "suggest.images" parts.
                    builder.addFile("suggest.images", mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
                }
            }
            // The cookie comes from preferences and falls back to a single space when none is
            // stored; all three timeouts use Constants.REQUEST_MAX_TIME.
            builder
                    .url(UrlAPI.BASE_URL + "suggest/create.json").addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                    .addParams("suggest.problemType", number)
                    .addParams("suggest.problemContent", pb)
                    .build()
                    .connTimeOut(Constants.REQUEST_MAX_TIME)
                    .readTimeOut(Constants.REQUEST_MAX_TIME)
                    .writeTimeOut(Constants.REQUEST_MAX_TIME)
                    .execute(new Createback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network and parse failures both end here with the same generic
                            // toast.
                            dismissCircleProgressDialog();
                            showShortToast("网络繁忙");
                        }

                        @Override
                        public void onResponse(SuggestCreateBeanResult response, int id) {
                            dismissCircleProgressDialog();
                            // A null parse result ends silently, with the dialog already closed.
                            if (response != null) {
                                try {
                                    // Only "success" finishes the activity, after showing the
                                    // server's message. A null status throws, and the catch below
                                    // absorbs it, so no toast appears.
                                    if (response.getResultStatus().equals("success")) {
                                        showShortToast(response.getMessage());
                                        PersonalFeedbackActivity.this.finish();
                                    } else if (response.getResultStatus().equals("fail")) {
                                        showShortToast(response.getMessage());
                                    } else {
                                        showShortToast("网络繁忙");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Declared abstract so that the anonymous subclass above supplies onError and onResponse; this
     * class adds only the parsing step.
     */
    public abstract class Createback extends com.zhy.http.okhttp.callback.Callback<SuggestCreateBeanResult> {
        @Override
        public SuggestCreateBeanResult parseNetworkResponse(Response response, int id) throws Exception {
            // Reads the whole body into one string; Gson returns null for an empty body, and
            // onResponse skips that case.
            String string = response.body().string();
            SuggestCreateBeanResult orderBean = new Gson().fromJson(string, SuggestCreateBeanResult.class);
            return orderBean;
        }

    }

}

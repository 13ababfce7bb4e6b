/*
 * Shows the signed-in user's profile and lets the user change the avatar, name, personal sign, sex
 * and area. initPageView fills the screen from a profile object passed in the "info" extra. It
 * loads the avatar from a local cache file, or from the server while also downloading it into that
 * cache. onClick sends each tap either to a gallery picker that compresses the chosen photo and
 * uploads it by multipart post, or to a sex dialog and a city picker that each send a Retrofit
 * modifyUser request. Other taps open child screens, and onActivityResult writes their results
 * back into the labels and the shared profile object. Each upload and modifyUser response is first
 * checked for the not-logged-in message, which sends the user to LoginActivity and closes this
 * screen.
 */
package com.lornero.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPickerView;
import com.lornero.R;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.FindUserInformationBeanResult;
import com.lornero.bean.order.ModifyUserBeanBeanResult;
import com.lornero.bean.order.ModifyUserBeanResult;
import com.lornero.net.OrderNetwork;
import com.lornero.net.manager.OrderManager;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.Constants;
import com.lornero.utils.FileUtils;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements OnClickListener so that one onClick method serves every row registered in
 * initPageView.
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.layoutHeadPortrait)
    RelativeLayout layoutHeadPortrait;

    @Bind(R.id.imgIcon)
    ImageView imgIcon;

    @Bind(R.id.layoutName)
    LinearLayout layoutName;

    @Bind(R.id.layoutCode)
    LinearLayout layoutCode;

    @Bind(R.id.layoutIndividuality)
    LinearLayout layoutIndividuality;

    @Bind(R.id.layoutDex)
    LinearLayout layoutDex;

    @Bind(R.id.layoutAddress)
    LinearLayout layoutAddress;

    @Bind(R.id.layoutAddressNew)
    LinearLayout layoutAddressNew;

    @Bind(R.id.layoutEvalute)
    LinearLayout layoutEvalute;

    @Bind(R.id.tvName)
    TextView tvName;

    @Bind(R.id.tvIndividual)
    TextView tvIndividual;

    @Bind(R.id.tvDex)
    TextView tvDex;

    @Bind(R.id.tvAddress)
    TextView tvAddress;


    /**
     * Profile supplied by the caller. The row handlers read it, and onActivityResult updates it in
     * place after the name or sign is edited. It stays null when the intent has no "info" extra.
     */
    FindUserInformationBeanResult findUserInformationBeanResult;

    /**
     * Value of the propertyName parameter in the avatar upload, which tells modifyUser.json which
     * property the request changes.
     */
    private static final String HEADIMAGE = "headImage";

    private static final String SEX = "sex";

    private static final String AREA = "area";

    /**
     * Index preselected in the sex dialog: 0 for 男 and 1 for 女, in the same order as items.
     */
    int sexSume;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mine_personalinformation;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_information));
        titleBar.showLeftNavBack();
        layoutHeadPortrait.setOnClickListener(this);
        layoutName.setOnClickListener(this);
        layoutCode.setOnClickListener(this);
        layoutDex.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        layoutAddressNew.setOnClickListener(this);
        layoutEvalute.setOnClickListener(this);
        layoutIndividuality.setOnClickListener(this);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without the "info" extra the labels keep their layout text and
        // findUserInformationBeanResult stays null.
        if (getIntent().hasExtra("info")) {

            findUserInformationBeanResult = (FindUserInformationBeanResult) getIntent().getSerializableExtra("info");

            if (findUserInformationBeanResult != null) {
                // The cache file name is built from the user's avatar file id, so an id abc gives
                // WKY_abc_icon.jpg under FileUtils.SRC_CACHE_PATH. requestDownloadImg writes to
                // this same name, so a later visit finds the file and skips the network.
                String filePic = FileUtils.SRC_CACHE_PATH + "WKY_" + findUserInformationBeanResult.getUsers().getUserUrl() + "_icon" + ".jpg";
                File file = new File(filePic);
                if (!file.exists()) {
                    // No cached copy exists yet, so the server image is shown now and a download
                    // into the cache starts at the same time for the next visit.
                    Glide.with(this).load(UrlAPI.BASE_URL + "base/download/show?fileId="+findUserInformationBeanResult.getUsers().getUserUrl()).asBitmap()
                            .dontTransform()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .placeholder(R.drawable.default_load)
                            .into(imgIcon);
                    requestDownloadImg(findUserInformationBeanResult.getUsers().getUserUrl());
                }
                else {
                    Glide.with(this).load(file).asBitmap()
                            .dontTransform()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .centerCrop()
                            .placeholder(R.mipmap.ic_default)
                            .into(imgIcon);
                }
                tvName.setText(findUserInformationBeanResult.getUsers().getUsername());
                tvAddress.setText(findUserInformationBeanResult.getUsers().getArea());
                tvIndividual.setText(findUserInformationBeanResult.getUsers().getPersonSign());
                // Sex is stored as "male" or "female". Any other non-null value blanks the label,
                // and a null value leaves the label as laid out.
                if (findUserInformationBeanResult.getUsers().getSex() != null) {
                    if (findUserInformationBeanResult.getUsers().getSex().equals("male")) {
                        tvDex.setText("男");
                    }
                    else if (findUserInformationBeanResult.getUsers().getSex().equals("female")) {
                        tvDex.setText("女");
                    }
                    else {
                        tvDex.setText("");
                    }
                }

            }

        }
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
    }

    /**
     * Photos picked in the gallery. They are passed back to GalleryFinal as the preselected set
     * the next time it opens, and each successful pick replaces them.
     */
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<PhotoInfo>();

    /**
     * GalleryFinal calls this after a pick. Only the first photo is used: Luban compresses it at
     * THIRD_GEAR, and onSuccess uploads the compressed file through resquestChangeHeadPorarait.
     * Compression errors and gallery failures do nothing, so the avatar stays unchanged.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // 返回图片集合
            PhotoLists = (ArrayList<PhotoInfo>) resultList;

            if (PhotoLists.size() > 0) {
                if (PhotoLists != null) {
                    try {
                        Luban.get(PersonalInformationActivity.this).load(new File(PhotoLists.get(0).getPhotoPath())).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                resquestChangeHeadPorarait(file);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
                        // Pauses the calling thread for 200 ms after compression is launched. An
                        // interrupt only prints its stack trace.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    private FunctionConfig functionConfig;

    /**
     * Sets up GalleryFinal on every tap: the camera is allowed and editing, cropping, rotating and
     * preview are off. The previous picks are passed in as selected. init runs before
     * openGallerySingle so the picker uses this configuration. The gallery opens for a single
     * choice with request code 9876 and returns the pick to mOnHanlderResultCallback.
     */
    private void loadGalleryFianl() {
        ThemeConfig theme = new ThemeConfig.Builder() // 设置主体颜色
                .setTitleBarBgColor(ThemeConfig.DARK.getTitleBarBgColor())
                .build();

        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setEnablePreview(false)
                .setSelected(PhotoLists)
                .build();

        GlideImageLoader imageloader = new GlideImageLoader();

        CoreConfig coreConfig = new CoreConfig.Builder(
                this, imageloader, theme).setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);

        GalleryFinal.openGallerySingle(9876, functionConfig,
                mOnHanlderResultCallback);
    }

    /**
     * Uploads the new avatar to modifyUser.json as a multipart post, with the stored cookie and
     * user id, and propertyName set to headImage. With no network it only shows a toast and sends
     * nothing. When nothing is stored, the id defaults to 0 and the cookie to a single space.
     */
    private void resquestChangeHeadPorarait(final File file) {
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
        } else {
            showCircleProgressDialog();
            OkHttpUtils.post()
                    .url(UrlAPI.BASE_URL + "base/users/modifyUser.json")
                    .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                    .addParams("user.id", String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0l)))
                    .addFile("user.file", file.getName(), file)
                    .addParams("propertyName", HEADIMAGE)
                    .build()
                    .connTimeOut(Constants.REQUEST_MAX_TIME)
                    .readTimeOut(Constants.REQUEST_MAX_TIME)
                    .writeTimeOut(Constants.REQUEST_MAX_TIME)
                    .execute(new OrderCreateback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissCircleProgressDialog();
                            showShortToast("网络繁忙");
                        }

                        @Override
                        public void onResponse(ModifyUserBeanBeanResult response, int id) {
                            dismissCircleProgressDialog();
                            try {
                                // A failed response whose message contains the not-logged-in text
                                // sends the user to LoginActivity and closes this screen. Other
                                // failures fall through to the status check.
                                if (!response.isSuccess()) {//未登陆
                                    if (response.getMessage().contains("账户未登陆")) {
                                        showShortToast(getResources().getString(R.string.request_login_out_message));
                                        goToActivity(LoginActivity.class);
                                        finish();
                                        return;
                                    }
                                }
                                if (response.getResultStatus().equals("success")) {
                                    showShortToast("上传头像成功");
                                    Glide.with(PersonalInformationActivity.this).load(file)
                                            .skipMemoryCache(true)
                                            .dontAnimate()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .centerCrop()
                                            .into(imgIcon);
                                }
                                else {
                                    showShortToast("上传头像失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast("网络繁忙");
                            }

                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The name and sign rows open editors for a result (codes 105 and 106) so onActivityResult
        // can update the screen. The QR code, address and evaluation screens open without waiting
        // for a result. The name, QR code, address and sign rows read their values from
        // findUserInformationBeanResult.
        switch (v.getId()) {
            case R.id.layoutHeadPortrait:
                loadGalleryFianl();
                break;
            case R.id.layoutName:
                Intent intent = new Intent();
                intent.putExtra("chang_name",findUserInformationBeanResult.getUsers().getUsername());
                intent.setClass(this, ChangeNameActivity.class);
                startActivityForResult(intent, 105);
                break;
            case R.id.layoutCode:
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("twocode", findUserInformationBeanResult.getUsers().getTelephone());
                intent2.putExtras(bundle2);
                intent2.setClass(this, TwoDimensionCodeActivity.class);
                startActivity(intent2);
                break;
            case R.id.layoutAddressNew:
                Intent intent4 = new Intent();
                Bundle bundle4 = new Bundle();
                bundle4.putString("changmyaddress",findUserInformationBeanResult.getUsers().getAddress());
                intent4.putExtras(bundle4);
                intent4.setClass(this, ChangeMyAddressActivity.class);
                startActivity(intent4);
                break;
            case R.id.layoutEvalute:
                startActivity(new Intent(this, PersonalEvaluteActivity.class));
                break;
            case R.id.layoutDex:
                // Preselects the current choice from the label text. An empty or unknown label
                // starts at 男, index 0.
                if (tvDex.getText().toString().equals("男")) {
                    sexSume=0;
                }
                else if (tvDex.getText().toString().equals("女")) {
                    sexSume=1;
                }
                else {
                    sexSume=0;
                }
                new AlertDialog.Builder(this).setTitle("性别选择")
                        .setSingleChoiceItems(items, sexSume, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing an option sends the matching value and closes the
                                // dialog at once. The label changes only after the server
                                // confirms.
                                switch (which) {
                                    case 0:
                                        resquestChangeSex("male");
                                        dialog.cancel();
                                        break;
                                    case 1:
                                        resquestChangeSex("female");
                                        dialog.cancel();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
                break;

            case R.id.layoutAddress:
                CityPickerView cityPickerView = new CityPickerView(this);
                cityPickerView.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(String... citySelected) {
                        // The picker returns three selected levels, joined with two spaces: A, B
                        // and C become "A  B  C". This string is sent, and on success it is shown
                        // as the area.
                        String newArea = citySelected[0] + "  " + citySelected[1] + "  " + citySelected[2];
                        resquestChangeArea(newArea);
                    }
                });
                cityPickerView.setTextColor(getResources().getColor(R.color.btn_login_normal));
                cityPickerView.setTextSize(16);
                cityPickerView.setVisibleItems(8);
                cityPickerView.setIsCyclic(false);
                cityPickerView.show();
                break;
            case R.id.layoutIndividuality:
                Intent intent3 = new Intent();
                intent3.putExtra("individuaity",findUserInformationBeanResult.getUsers().getPersonSign());
                intent3.setClass(this, IndividualityActivity.class);
                startActivityForResult(intent3, 106);
                break;
        }
    }

    /**
     * Saves the server copy of the avatar under the same WKY_<id>_icon.jpg name that initPageView
     * checks, so the next visit uses the cached file. Progress, errors and completion do not
     * change the screen.
     */
    private void requestDownloadImg(String imgUrl) {


        String picDownloadUrl = "WKY_" + imgUrl + "_icon" + ".jpg";
        OkHttpUtils
                .get()
                .url(UrlAPI.BASE_URL + "base/download/show")
                .addParams("fileId",imgUrl)
                .addHeader("Cookie", PreferenceUtils.getPrefString(MyApplication.getInStance(), "cookie", " "))
                .build()
                .execute(new FileCallBack(FileUtils.SRC_CACHE_PATH, picDownloadUrl) {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(File response, int id) {

                    }
                });

    }

    /**
     * Choices shown in the sex dialog. Indexes 0 and 1 match "male" and "female" in the dialog's
     * click handler.
     */
    final String[] items = {"男", "女"};

    /**
     * Builds a new Retrofit client on each call over the shared OrderNetwork.client. It sends
     * modifyUser with property "sex" and the chosen value in the fifth argument of
     * setModifyUserBeanData. The label changes only on a "success" status; otherwise the server's
     * message is shown. A null body throws inside the try and ends in the network-busy toast.
     */
    private void resquestChangeSex(String st) {
        // Copied into a final local so the anonymous callback can read it.
        final String name = st;
        showCircleProgressDialog();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        retrofit2.Call<ModifyUserBeanResult> modifyUserCall = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData("sex", String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0l)), null,null, name,null,null,null));
        modifyUserCall.enqueue(new retrofit2.Callback<ModifyUserBeanResult>(){
            @Override
            public void onResponse(retrofit2.Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess()) {//未登陆
                        if (response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                    }
                    {
                        if (response.body().getResultStatus().equals("success")) {
                            if (name.equals("male")) {
                                tvDex.setText("男");
                            }
                            else if (name.equals("female")) {
                                tvDex.setText("女");
                            }
                            else {
                                tvDex.setText("");
                            }
                        }
                        else {
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    /**
     * Follows the same flow as resquestChangeSex, but with property "area" and the value in the
     * last argument. On success the address label shows the joined area text.
     */
    private void resquestChangeArea(String st) {
        final String name = st;
        showCircleProgressDialog();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(OrderNetwork.client)
                .baseUrl(UrlAPI.BASE_URL)
                .build();
        OrderNetwork orderNetwork = retrofit.create(OrderNetwork.class);
        retrofit2.Call<ModifyUserBeanResult> modifyUserCall = orderNetwork.modifyUser(OrderManager.setModifyUserBeanData("area", String.valueOf(PreferenceUtils.getPrefLong(MyApplication.getInStance(), "id", 0l)), null, null,null,null,null,name));
        modifyUserCall.enqueue(new retrofit2.Callback<ModifyUserBeanResult>(){
            @Override
            public void onResponse(retrofit2.Call<ModifyUserBeanResult> call, Response<ModifyUserBeanResult> response) {
                dismissCircleProgressDialog();
                try {
                    if (!response.body().isSuccess()) {//未登陆
                        if (response.body().getMessage().contains("账户未登陆")) {
                            showShortToast(getResources().getString(R.string.request_login_out_message));
                            goToActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                    }
                    {
                        if (response.body().getResultStatus().equals("success")) {
                            tvAddress.setText(name);
                        }
                        else {
                            showShortToast(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("网络繁忙");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ModifyUserBeanResult> call, Throwable t) {
                t.printStackTrace();
                dismissCircleProgressDialog();
                showShortToast("网络繁忙");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates only when an Intent comes back with result code -1 (Activity.RESULT_OK). Codes
        // 105 and 106 update both the label and the shared profile, so reopening the editor shows
        // the new value. Code 110 changes only the address label.
        if (data != null) {
            if (resultCode == -1) {
                if (requestCode == 105) {
                    tvName.setText(data.getStringExtra("chang_name"));
                    findUserInformationBeanResult.getUsers().setUsername(data.getStringExtra("chang_name"));
                }
                else if (requestCode == 106) {
                    tvIndividual.setText(data.getStringExtra("individuaity"));
                    findUserInformationBeanResult.getUsers().setPersonSign(data.getStringExtra("individuaity"));
                }
                else if (requestCode == 110) {
                    tvAddress.setText(data.getStringExtra("chang_address"));

                }
            }
        }

    }


    /**
     * Reads the raw OkHttp response body as a JSON string and parses it into
     * ModifyUserBeanBeanResult with Gson. Subclasses supply only onError and onResponse. The body
     * string can be read only once, so nothing else can read the body after this.
     */
    public abstract class OrderCreateback extends com.zhy.http.okhttp.callback.Callback<ModifyUserBeanBeanResult> {
        @Override
        public ModifyUserBeanBeanResult parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
            String string = response.body().string(); //获取响应体的json串
            Gson gson = new Gson();
            ModifyUserBeanBeanResult orderBean = gson.fromJson(string, ModifyUserBeanBeanResult.class);

            return orderBean;
        }

    }
}

/*
 * Confirms the pickup of an order. The user picks photos in a GalleryFinal grid; each photo is
 * decoded to bytes and compressed by Luban, and the compressed files gather in PhotoZipLists as
 * compressions succeed. The commit button opens a scanner under request 108, and its result is
 * posted with the order id and compressed files to orders/confirmPickup.json. The title bar's
 * right button posts the same request with the code typed into etCode instead. list and dataList
 * stay index-aligned per photo, and zipByPath maps each source path to its compressed file so that
 * deleting a grid cell can drop the matching upload.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lornero.R;
import com.lornero.adapter.PhotoLoadAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.order.ConfirmPickupBeanResult;
import com.lornero.net.url.UrlAPI;
import com.lornero.utils.BitmapUtils;
import com.lornero.utils.Constants;
import com.lornero.utils.DateUtil;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.ImageUtils;
import com.lornero.utils.NetWork;
import com.lornero.utils.PreferenceUtils;
import com.lornero.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 确认取货：上传货物照片并提交取货码
 */

public class OrderObtainActivity extends BaseActivity {

    @Bind(R.id.HLviewOrderObtain)
     NoScrollGridView mHLviewOrderObtains;
    @Bind(R.id.btOrderCommit)
    Button btOrderCommit;
    @Bind(R.id.imgLeftLine)
    ImageView imgLeftLine;
    @Bind(R.id.imgRightLine)
    ImageView imgRightLine;
    @Bind(R.id.imgTwoCode)
    ImageView imgTwoCode;

    @Bind(R.id.imgWanCheng)
    ImageView imgWanCheng;
    @Bind(R.id.etCode)
    EditText etCode;


    /**
     * Adapter for the photo grid; its delete callback keeps the per-photo collections in step with
     * the grid.
     */
    private PhotoLoadAdapter mGvPicAdapter;
    /**
     * Current selection from the gallery; it is replaced wholesale on each pick and handed back as
     * the preselection when the gallery reopens.
     */
    private ArrayList<PhotoInfo> PhotoLists = new ArrayList<>();
    /**
     * Compressed files to upload, appended only when a compression reports success, so a failed
     * photo adds nothing here.
     */
    private ArrayList<File> PhotoZipLists = new ArrayList<>();
    /**
     * Keyed by source path so a deleted grid index can be turned into its compressed file through
     * list.
     */
    private Map<String, File> zipByPath = new HashMap<>();
    /**
     * Image bytes, one per entry of list at the same index.
     */
    private List<byte[]> dataList = new ArrayList<>();
    /**
     * Source paths in selection order; the delete callback's index addresses this list and
     * dataList together.
     */
    private List <String>list = new ArrayList<>();
    /**
     * Order id from the "comorderid" extra; stays null when the extra is absent.
     */
    String id;
    /**
     * Last value returned by the scanner.
     */
    String code;
    private FunctionConfig functionConfig;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_order_obtain;
    }
    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setOrangeTitle(getResources().getString(R.string.wky_order_obtain));
        titleBar.showLeftNavBackNew();
        // The right title action submits with the typed code, so a code can be entered without
        // scanning.
        titleBar.setRightText("提交",true);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one photo is required before the typed code is checked, and a code that
                // trims to empty is refused.
                if (list.size() > 0
                        && dataList.size() > 0)
                {
                    if(TextUtils.isEmpty(etCode.getText().toString().trim()))
                    {
                        showShortToast("提示:二维码编码不能为空!");
                    }
                    else
                    {
                        requestCommitOrder(id,PhotoZipLists,etCode.getText().toString().trim());
                    }
                }
                else
                    showShortToast("提示:图片不能为空!");
            }
        });
        // The bottom button takes the scanning route through contentListener instead of submitting
        // directly.
        btOrderCommit.setOnClickListener(contentListener);
        // First step indicator starts selected; the next indicators switch on once photos are
        // picked.
        imgLeftLine.setSelected(true);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent().hasExtra("comorderid"))
        {
            id = getIntent().getStringExtra("comorderid").trim();
        }
        // The grid is wired after the order id is read, so every later submit can use id.
        runGridViewOfPhototLists();
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }
    private void runGridViewOfPhototLists()
    {
        // The adapter starts on the empty list; each later pick is pushed in through
        // setPhotoLists.
        mGvPicAdapter = new PhotoLoadAdapter(OrderObtainActivity.this, PhotoLists);
        mHLviewOrderObtains.setAdapter(mGvPicAdapter);
        mGvPicAdapter.setDeletePhototCallBack(new PhotoLoadAdapter.onDeletePhotoCallBack() {
            @Override
            public void deletePhotoIndex(int index) {
                // Removes the compressed file made from the deleted grid cell's photo. When
                // none are left, the step indicators are cleared and the scan button is disabled
                // again.
                File zip = zipByPath.remove(list.get(index));
                // The map has no entry while that photo's compression is pending or after it
                // failed, so there is nothing to take out of PhotoZipLists.
                if (zip != null)
                    PhotoZipLists.remove(zip);
                // The path at index must be read before it is removed, so the map lookup comes
                // first.
                list.remove(index);
                dataList.remove(index);
                // Emptiness is judged on compressed files, not on list.
                if(PhotoZipLists.size()<=0)
                {
                    imgTwoCode.setSelected(false);

                    imgRightLine.setSelected(false);

                    btOrderCommit.setSelected(false);
                    btOrderCommit.setClickable(false);

                }
            }

        });
        // A click on any cell reopens the gallery, with the current selection preselected.
        mHLviewOrderObtains.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                runGalleryFianl();
            }
        });
    }
    //多图选择回调监听
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A new pick replaces the old one, so all derived collections are cleared and rebuilt
            // from index 0.
            PhotoLists = (ArrayList<PhotoInfo>) resultList;
            PhotoZipLists.clear();
            zipByPath.clear();
            list.clear();
            dataList.clear();
            for(int j=0;j<resultList.size();j++)
            {
                list.add(resultList.get(j).getPhotoPath());
                // Each photo is decoded at the two values getBitMapSize returns for its path, then
                // turned into bytes.
                byte[] data = ImageUtils. Bitmap2Bytes(BitmapUtils.convertToBitmap(resultList.get(j).getPhotoPath(),BitmapUtils.getBitMapSize(resultList.get(j).getPhotoPath())[0],BitmapUtils.getBitMapSize(resultList.get(j).getPhotoPath())[1]));
                dataList.add(data);
            }
            //启用提交按钮
            if(list.size()>0)
            {
                // With at least one photo, the next step indicators light up and the commit button
                // becomes clickable.
                imgTwoCode.setSelected(true);
                imgRightLine.setSelected(true);
                btOrderCommit.setSelected(true);
                btOrderCommit.setClickable(true);
            }
            // One compression is launched per photo; results arrive in the listener, not in this
            // loop.
            for (int i = 0; i < PhotoLists.size(); i++)
            {
                try {
                    // The source path is captured per iteration so the callback files its result
                    // under the right key for later deletion.
                    final String srcPath = PhotoLists.get(i).getPhotoPath();
                    Luban.get(OrderObtainActivity.this)
                            .load(new File(srcPath))
                            .putGear(Luban.THIRD_GEAR)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    zipByPath.put(srcPath, file);
                                    PhotoZipLists.add(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }
                            }).launch();
                    // Blocks the calling thread for 200 ms after each launch; five photos delay
                    // the grid refresh by one second.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The grid is refreshed only after every compression has been launched.
            mGvPicAdapter.setPhotoLists(PhotoLists);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }

    };
    /**
     * The gallery is reconfigured and re-initialised on every open, because init installs the
     * image loader, theme and function config that openGalleryMuti relies on.
     */
    private void runGalleryFianl() {
        //配置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor())
                .build();
        //配置功能
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT)
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .setSelected((Collection) PhotoLists) // 添加过滤集合

                .build();
        GlideImageLoader imageloader = new GlideImageLoader();
        //配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
        // The result is delivered to mOnHanlderResultCallback rather than onActivityResult, so
        // 9876 is not handled there.
        GalleryFinal.openGalleryMuti(9876, functionConfig, mOnHanlderResultCallback);

    }
    //提交
    private void requestCommitOrder(String orderId, ArrayList<File> mPhotoZipLists,String code) {

        // The network check returns before the progress dialog is shown, so this path has no
        // dialog to dismiss.
        if (!NetWork.checkNetWork(this)) {
            showLongToast("你的网络好像不太给力，请稍后再试!");
            return;
        }
        // The dialog is dismissed on entry to both onError and onResponse.
        showCircleProgressDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        // Each compressed file becomes an "orders.files" part named after its file; with a null or
        // empty list, only the form fields are sent.
        if (mPhotoZipLists != null && mPhotoZipLists.size()>0) {
            for (int i = 0; i< mPhotoZipLists.size(); i++) {
                builder.addFile("orders.files",mPhotoZipLists.get(i).getName(), mPhotoZipLists.get(i));
            }

        }

        // The stored "cookie" preference is sent as the Cookie header to carry the session.
        builder.url(UrlAPI.BASE_URL + "orders/confirmPickup.json")
                .addHeader("Cookie",(PreferenceUtils.getPrefString(MyApplication.getInStance(),"cookie", " ")))
                .addParams("orders.id", orderId)
                .addParams("orders.pickupCode",code)
                .build()
                .connTimeOut(Constants.REQUEST_MAX_TIME)
                .readTimeOut(Constants.REQUEST_MAX_TIME)
                .writeTimeOut(Constants.REQUEST_MAX_TIME)
                .execute(new OrderObtainback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissCircleProgressDialog();
                        showShortToast("网络繁忙");
                    }
                    @Override
                    public void onResponse(ConfirmPickupBeanResult response, int id) {
                        dismissCircleProgressDialog();
                        try
                        {
                            // A failure whose message contains the not-logged-in text sends the
                            // user to login; any other failure falls through to the status check,
                            // which shows the server message.
                            if (!response.isSuccess())
                            {
                                if (response.getMessage().contains("账户未登陆"))
                                {
                                    showShortToast(getResources().getString(R.string.request_login_out_message));
                                    goToActivity(LoginActivity.class);
                                    finish();
                                    return;
                                }
                            }
                            try
                            {
                                // A null result status throws inside this inner try and ends in
                                // the generic busy toast.
                                if(response.getResultStatus().equals("success"))
                                {
                                    imgWanCheng.setSelected(true);
                                    showShortToast("确认取货成功");
                                    Intent intent = new Intent();
                                    intent.setClass(OrderObtainActivity.this,WeikyMain2Activity.class);
                                    // The extra carries its own name as the value for the main
                                    // screen to detect.
                                    intent.putExtra("comfigcode","comfigcode");
                                    startActivity(intent);
                                    // Finishing removes this screen, so back does not return to a
                                    // confirmed order.
                                    finish();
                                }
                                else {
                                    showShortToast(response.getMessage());
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                showShortToast("网络繁忙");
                                return;
                            }
                        }
                        catch (JsonSyntaxException | NullPointerException e)
                        {
                            e.printStackTrace();
                            showShortToast("网络繁忙");
                        }
                    }

                });
    }
    /**
     * Listener for content buttons; only btOrderCommit has behaviour.
     */
    private View.OnClickListener contentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btOrderCommit:
                    // The adapter check requires getCount() of at least 2, so a count of 1 is
                    // treated as having no photos.
                    if (list.size() > 0
                            && dataList.size() > 0
                            && mGvPicAdapter.getCount()-1>0) {
                    Intent intent = new Intent(OrderObtainActivity.this, TestScanActivity.class);
                    // Request code 108 is the one onActivityResult matches to read the scan.
                    startActivityForResult(intent, 108);
                    }
                    else
                        showShortToast("图片不能为空");

                    break;
                default:
                    break;
            }
        }
    };
    //调用扫一扫回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {


            // Only RESULT_OK is handled; a cancelled scan leaves the screen unchanged.
            case 108://扫描二维码 QR code recognition
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    code = bundle.getString("result");
                    showShortToast("提示:" + DateUtil.getSimpleStringDate(System.currentTimeMillis()) + ",扫描成功!");
                    // Submits at once with the scanned code, ignoring whatever is typed in etCode.
                    requestCommitOrder(id,PhotoZipLists,code);
                }
                break;

        }

    }
    /**
     * Shared parse step for the confirm request: the body is read and mapped with Gson before
     * onResponse runs, and the anonymous subclass supplies onError and onResponse.
     */
    public abstract class OrderObtainback extends Callback<ConfirmPickupBeanResult> {

        @Override
        public ConfirmPickupBeanResult parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so it is read into a string before parsing.
            String string = response.body().string();
            // A malformed body makes Gson throw here, which sends the request to onError.
            ConfirmPickupBeanResult orderBean = new Gson().fromJson(string, ConfirmPickupBeanResult.class);
            return orderBean;
        }
    }
}

/*
 * Sets up a trip-arrangement screen with a spinner of routing ways and a photo grid fed by the
 * GalleryFinal picker. Choosing a spinner item only shows a toast with its text. Tapping the grid
 * cell at the index equal to the photo count opens the picker with the current photos preselected.
 * The picker's result replaces PhotoLists and is handed to the grid adapter. PhotoLists is the
 * state shared by the grid click test, the picker setup and the result callback.
 */
package com.lornero.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.lornero.R;
import com.lornero.adapter.PhotoLoadAdapter;
import com.lornero.utils.Constants;
import com.lornero.utils.GlideImageLoader;
import com.lornero.utils.T;
import com.lornero.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/*
*  Describe: 个人中心——行程安排
* */
public class PersonalRoutingActivity extends BaseActivity{
    @Bind(R.id.spinner_personal_routing_way)
    Spinner mSpnnerPersonalRoutingWay;
    @Bind(R.id.personalRoutingHlview)
    NoScrollGridView mPersonalRoutingHlview;
    private String []  mItems;
    private ArrayAdapter<String> adapter;
    private FunctionConfig functionConfig;
    private PhotoLoadAdapter hvPersonalRoutingAdapter;
    /**
     * Photos chosen so far; its size is the index of the grid cell that opens the picker, and it
     * is passed back to the picker as the preselection.
     */
    private ArrayList<PhotoInfo> PhotoLists=new ArrayList<PhotoInfo>();



    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mine_personalrouting;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    @Override
    protected void initPageView() {
        super.initPageView();
        titleBar.setWhileTitle(getResources().getString(R.string.mine_personal_routing));
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //运行上边的Spinner
        runSpinnerOfRoutingWay();
        runGridViewOfPhotoLists();
    }

    /**
     * 运行上边的Spinner
     */
    private void runSpinnerOfRoutingWay() {
        //使用数组形式操作
        mItems = getResources().getStringArray(R.array.personal_routing_ways);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        //设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        mSpnnerPersonalRoutingWay.setAdapter(adapter);
        // Android also reports the initial selection after the adapter is set, so a toast for the
        // first item may show when the screen opens.
        mSpnnerPersonalRoutingWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The array is read again from resources on each selection; pos indexes the same
                // array the adapter was built from, so it stays within it.
                String routingways[]=getResources().getStringArray(R.array.personal_routing_ways);
                T.showShort(PersonalRoutingActivity.this, "你点击的是:" + routingways[pos]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 运行中间照片
     */
    private void runGridViewOfPhotoLists() {
        hvPersonalRoutingAdapter=new PhotoLoadAdapter(PersonalRoutingActivity.this);
        mPersonalRoutingHlview.setAdapter(hvPersonalRoutingAdapter);
        mPersonalRoutingHlview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the cell at index PhotoLists.size(), the one right after the last photo,
                // opens the picker; with 3 photos, a tap on index 3 opens it and taps on 0 to 2 do
                // nothing.
                if(i==PhotoLists.size()){
                    runGalleryFinal();
                }
            }
        });
    }

    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // The picker's result replaces the list instead of adding to it, and the adapter gets
            // the same list, so the grid and the click test agree on its size.
            PhotoLists = (ArrayList<PhotoInfo>)resultList;
            /**在这给adapter设置本地图片地址*/
            hvPersonalRoutingAdapter.setPhotoLists(PhotoLists);
            for (int i=0;i<resultList.size();i++){
                Log.e("dev","------------下标为"+i+"的图片路径为"+resultList.get(i).getPhotoPath());
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }

    };

    private void runGalleryFinal() {
        //设置主题
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarBgColor(ThemeConfig.TEAL.getTitleBarBgColor())
                .build();
        //配置功能
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(Constants.WKY_PIC_MAX_COUNT)
                .setEnableCamera(true)//开启相机功能
                .setEnableEdit(true)//开启编辑功能
                .setEnableCrop(true)//开启裁剪功能
                .setEnableRotate(true)//开启旋转功能
                .setCropSquare(true)//裁剪正方形
                .setEnablePreview(true)
                .setSelected(PhotoLists)//添加已选照片
                .build();
        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setFunctionConfig(functionConfig)
                .build();
        // GalleryFinal is set up again on every open with this theme, image loader and config,
        // then opened in multi-select mode with request code 9876 and reports to
        // mOnHanlderResultCallback.
        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(9876, functionConfig, mOnHanlderResultCallback);
    }
}

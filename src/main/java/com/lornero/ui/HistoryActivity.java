/*
 * Shows up to ten stored addresses from the local Poi table and returns the one the user taps to
 * the calling activity. initPageView sets the adapter before getHistoryList fills it, so the list
 * is loaded once when the page opens, with duplicate address names dropped while rows become
 * LocationInfo objects. The chosen item goes back through setResult under the key "history", and
 * the activity then finishes.
 */
package com.lornero.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.lornero.R;
import com.lornero.adapter.AddressAdapter;
import com.lornero.base.MyApplication;
import com.lornero.bean.locationInfo.LocationInfo;
import com.lornero.db.Poi;
import com.lornero.db.PoiDao;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    @Bind(R.id.lvHistoryAddress)
    ListView lvHistoryAddress;

    /**
     * Holds the deduplicated entries handed to the adapter; textList holds the raw rows read from
     * the database.
     */
    private List<LocationInfo> historyList;
    private AddressAdapter addressAdapter;
    private List<Poi> textList;

    @Override
    protected int initPageLayoutID() {
        return R.layout.acticity_history_address;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        historyList = new ArrayList<LocationInfo>();
        textList = new ArrayList<Poi>();
        titleBar.setOrangeTitle("历史地址");
        titleBar.showLeftNavBackNew();
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        addressAdapter = new AddressAdapter(this);
        lvHistoryAddress.setAdapter(addressAdapter);
        //获取本地历史地址
        getHistoryList();

        lvHistoryAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter, so position i maps to whatever list setData
                // last supplied.
                LocationInfo info = (LocationInfo) adapterView.getAdapter().getItem(i);
                if (info != null) {
                    goAddressWhileFromEndAddressH(info);
                }
            }
        });
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {

    }

    /**
     * 地址定位选择，从历史地址
     * @param info 发出带入的地址数据
     */
    private void goAddressWhileFromEndAddressH(LocationInfo info) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("history", info);
        intent.putExtras(bundle);
        // The caller receives RESULT_OK with the serialized LocationInfo under "history" once
        // finish runs.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 获取历史地址
     */
    private void getHistoryList() {
        boolean isOverried = false;
        textList = historyLocationSearch();
        // A null or empty query result leaves the adapter without data.
        if (textList == null || textList.size() == 0) {
            //本地无搜索地址结果
            return;
        }
        // Each row is compared by address name against the entries already kept; rows named A, B,
        // A yield A and B, in query order. The flag is reset in the else branch so the next row
        // starts unmarked.
        for (int i = 0; i < textList.size(); i++) {
            //查看是否有重复数据
            for (int j = 0; j < historyList.size(); j++) {
                if (historyList.get(j).getAddressName().equals(textList.get(i).getAddress_name())) {
                    //有重复数据
                    isOverried = true;
                    break;
                }
            }

            if (!isOverried) {
                //无重复数据
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setAddressName(textList.get(i).getAddress_name());
                locationInfo.setAddress(textList.get(i).getAddress_message());
                // Coordinates are stored as strings and parsed here; a non-numeric value throws
                // NumberFormatException.
                locationInfo.setLatitude(Double.parseDouble(textList.get(i).getLatitude()));
                locationInfo.setLongitude(Double.parseDouble(textList.get(i).getLongitude()));
                historyList.add(locationInfo);
            } else {
                isOverried = false;
            }
        }
        addressAdapter.setData(historyList);
    }

    /**
     * 获取本地地址表
     */
    private PoiDao getPoiDao() {
        MyApplication application = (MyApplication) this.getApplicationContext();
        PoiDao poiDao = MyApplication.getDaoSession().getPoiDao();
        return poiDao;
    }

    /**
     * 获取查询地址结果(获取10条数据)
     */
    private List<Poi> historyLocationSearch() {
        // Sorting by Id descending with a limit of 10 returns the ten rows with the highest Id
        // values, highest first.
        return getPoiDao().queryBuilder().orderDesc(PoiDao.Properties.Id).limit(10).list();
    }


}

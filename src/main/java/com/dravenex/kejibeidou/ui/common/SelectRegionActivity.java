/*
 * Runs a two-step pick over server data. setMoreAction loads the provinces. A tap on one stores it
 * in province and reloads the list with its cities, and a second tap sets the city on that
 * province and returns it. regions and adapter are refilled together in the same order, so a list
 * position maps straight back to its entity. Both steps go through loadRegions, which picks the
 * endpoint by whether a parent code is given.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ProvinceEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a province, then one of its cities. Answers RESULT_OK with the province, its city set,
 * under "province".
 */
public class SelectRegionActivity extends BaseWithTitleActivity {

    /** The server's answer: the regions under one parent (the provinces when there is none). */
    static class RegionData extends MessagesEntity {
        private List<ProvinceEntity> regionList;
    }

    /**
     * Entities of the list now showing, in adapter order; each successful load replaces them all.
     */
    private final List<ProvinceEntity> regions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Null while provinces are listed; once set, the next tap picks a city.
     */
    private ProvinceEntity province;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_region);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "选择地区", "");
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.lv_region);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProvinceEntity chosen = regions.get(position);
                if (province == null) {
                    province = chosen;
                    loadRegions(chosen.getCode());
                } else {
                    // The city is stored inside the province entity, so the caller gets both in
                    // one extra.
                    province.setCity(chosen);
                    setResult(RESULT_OK, new Intent().putExtra("province", province));
                    finish();
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {
        loadRegions("");
    }

    private void loadRegions(String parentCode) {
        Map<String, String> map = new HashMap<>();
        map.put("parentCode", parentCode);
        // An empty code asks for the top level, the province endpoint; any other code asks for
        // that province's cities.
        String url = parentCode.isEmpty() ? "http://www.app-server.example/ucenter/region/getAllProvince"
                : "http://www.app-server.example/ucenter/region/getCityByProvinceNo";
        getDataForEntity(url, map, new CallBack<RegionData>() {
            @Override
            public void onSuccess(RegionData data) {
                regions.clear();
                adapter.clear();
                // A missing list leaves the screen empty instead of failing.
                if (data.regionList != null) {
                    regions.addAll(data.regionList);
                }
                for (ProvinceEntity region : regions) {
                    adapter.add(region.getRegion());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}

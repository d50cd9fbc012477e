/*
 * Lists the areas of the city in SdksApplication.cityCode in a RecyclerView. initViews requests
 * them once, and handleEvent replaces the whole list on a successful code 28 reply. The areas list
 * is package-visible because AreaListAdapter reads it directly for its count and rows.
 */
package com.ellerio.sdks.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.application.SdksApplication;
import com.ellerio.sdks.entity.bean.Area;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

// 选择区域：当前城市的区域，点中一项返回 162 与 area_id、area_name
public class AreaListActivity extends BaseActivity {

    @ViewInject(R.id.area_list)
    RecyclerView areaList;

    /**
     * Cleared and refilled in place on each reply, so no rows from an earlier reply remain.
     */
    List<Area> areas = new ArrayList<Area>();
    private AreaListAdapter adapter;

    @Override
    public void handleEvent(ApiRequest request) {
        if (request.requestCode == 28 && !request.cache && request.extra != null) {
            areas.clear();
            areas.addAll((List<Area>) request.extra);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        areaList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaListAdapter(this);
        areaList.setAdapter(adapter);
        // Sent once per creation; the list is not reloaded on resume.
        sendRequest(RequestFactory.getAreas(this, SdksApplication.cityCode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

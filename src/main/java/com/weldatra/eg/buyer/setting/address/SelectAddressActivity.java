/*
 * Walks the user down up to three levels of areas in one list, then hands back the chosen area.
 * initAddressData asks for level 1. Each tap appends the name to areaBuff, shown in mSelectResult,
 * and asks for that area's children; each reply replaces areaList and installs the click listener
 * for the next level. An empty child reply, or a tap at level 3, ends the walk in returnAreaData,
 * which either opens AreaStoreActivity or returns the area and its path text as the result.
 */
package com.weldatra.eg.buyer.setting.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.areastore.AreaStoreActivity;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class SelectAddressActivity extends BaseActivity implements IAreaFirstView, IAreaSecondView, IAreaThirdView {

    @ViewInject(R.id.lv_address)
    private ListView mLvAddress;
    @ViewInject(R.id.tv_select_result)
    private TextView mSelectResult;
    /**
     * Single list reused for every level; it is cleared and refilled only when a child reply is
     * non-empty.
     */
    private List<Area> areaList;
    /**
     * Accumulates the chosen names, each followed by a space; for example, picks A, B, C give "A B
     * C ". It is created lazily on the first tap.
     */
    private StringBuffer areaBuff;
    private AreaAdapter areaAdapter;
    /**
     * Index of the last tap at level 1 or 2, used by returnAreaData when that area turns out to
     * have no children.
     */
    private int hisPosition;
    private boolean isLBS = false;
    /**
     * When true, the finished pick opens AreaStoreActivity instead of returning a result to the
     * caller.
     */
    boolean isOpenAreaStore = false;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initSuccessView() {

        intView();
        initAddressData();
    }

    private void intView() {
        mTitle.setText("选择地址");
        mSelectResult.setText("请选择");
        if(getIntent().hasExtra("request_from_home")){
            isOpenAreaStore = getIntent().getBooleanExtra("request_from_home", false);
        }



        // The path text is for display only and does not react to taps.
        mSelectResult.setClickable(false);
    }

    /**
     * 获取一级地址数据
     */
    private void initAddressData() {

        areaList = new ArrayList<>();
        areaAdapter = new AreaAdapter(this, areaList);
        mLvAddress.setAdapter(areaAdapter);

        Map<String, Object> map = new HashMap<>();
        // Level 1 asks for the top-level areas; its reply lands in refreshArea.
        map.put("level", 1);
        new AreaFirstPresenter(this).load(map, null, true);
    }

    private void settingAreaBuff(String area) {
        if(areaBuff == null){
            areaBuff = new StringBuffer();
        }
        //继续选择的时候会有重叠的效果，做一下处理
        if(areaBuff.length()>0 && isLBS){
            areaBuff.delete(0, areaBuff.length());
            isLBS = false;
        }
        areaBuff.append(area + " ");
        mSelectResult.setText(areaBuff.toString());
    }


    @Override
    public void refreshArea(String firstArea) {
        List<Area> areas = new Gson().fromJson(firstArea, new TypeToken<List<Area>>(){}.getType());
        areaList.addAll(areas);
        areaAdapter.notifyDataSetChanged();

        // Level-1 taps record the position, extend the path and request that area's children by
        // id.
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hisPosition = position;
                settingAreaBuff(areaList.get(position).getAreaname());

                Map<String, Object> map = new HashMap<>();
                map.put("id", areaList.get(position).getId());
                new AreaSecondPresenter(SelectAddressActivity.this).load(map, null, true);
            }
        });
    }

    @Override
    public void refreshSecondArea(String secondArea) {

        List<Area> areas = new Gson().fromJson(secondArea, new TypeToken<List<Area>>(){}.getType());
        // No children means the tapped level-1 area is the final pick. areaList was not cleared,
        // so hisPosition still points at that area.
        if(areas == null || areas.isEmpty()){
            returnAreaData(hisPosition);
        } else{
            areaList.clear();
            areaList.addAll(areas);
            areaAdapter.notifyDataSetChanged();

            mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    hisPosition = position;
                    settingAreaBuff(areaList.get(position).getAreaname());

                    Map<String, Object> map = new HashMap<>();
                    map.put("id", areaList.get(position).getId());
                    new AreaThirdPresenter(SelectAddressActivity.this).load(map, null, true);
                }
            });
            // Scrolls back to the top so the new level starts at its first row.
            mLvAddress.setSelection(0);

        }
    }

    @Override
    public void refreshThirdArea(String thirdArea) {

        List<Area> areas = new Gson().fromJson(thirdArea, new TypeToken<List<Area>>(){}.getType());
        // Same rule as in refreshSecondArea: an empty reply finishes with the tapped second-level
        // area, still in areaList at hisPosition.
        if(areas == null || areas.isEmpty()){
            returnAreaData(hisPosition);
        } else {
            areaList.clear();
            areaList.addAll(areas);
            areaAdapter.notifyDataSetChanged();

            mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A third-level tap ends the walk directly, using the tapped position rather
                    // than hisPosition.
                    settingAreaBuff(areaList.get(position).getAreaname());
                    returnAreaData(position);
                }
            });
            mLvAddress.setSelection(0);
        }

    }

    /**
     * Every call follows a tap that ran settingAreaBuff, so areaBuff exists here. The activity
     * finishes on both paths, and only the non-store path sets a result.
     */
    private void returnAreaData(int position) {
        if(isOpenAreaStore){
            UIUtils.openActivity(this, AreaStoreActivity.class, "area", areaList.get(position));
        } else {
            Intent intent = getIntent();
            intent.putExtra("edit_address", areaBuff.toString());
            intent.putExtra("area", areaList.get(position));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}

/*
 * Screen that lets the user pick a courier company from a list fetched from the server, then
 * returns that choice to the screen that opened it. initSuccessView starts the request through
 * KuaidiListPresenter, which calls onKuaidiList with the raw JSON reply. onKuaidiList builds the
 * adapter and enables taps. A tap finishes the screen with the chosen KuaidiCode.
 */
package com.weldatra.eg.buyer.kuaidi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CheckShipActivity extends BaseActivity implements IKuaidiListView, AdapterView.OnItemClickListener {
    @ViewInject(R.id.singleLv)
    ListView mShipLv;

    @Override
    public int successViewLayoutId() {
        return R.layout.single_listview;
    }

    @Override
    public void initSuccessView() {
        KuaidiListPresenter kuaidiListPresenter = new KuaidiListPresenter(this);
        kuaidiListPresenter.loadForGet(HttpRequest.getSet(), true);
    }

    @Override
    public void onKuaidiList(String resposeResult) {
        List<KuaidiCode> shipList = new Gson().fromJson(resposeResult, new TypeToken<List<KuaidiCode>>() {
        }.getType());
        mShipLv.setAdapter(new ShipAdapter(CheckShipActivity.this, shipList));
        // The click listener is attached only after the adapter is set, so a tap cannot arrive
        // before there is a list to read from.
        mShipLv.setOnItemClickListener(this);
    }

    @Override
    public void onKuaidiErr(String msg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the adapter, so it is the same entry the user saw at that
        // row.
        KuaidiCode tmp = (KuaidiCode) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("shipCode", tmp);
        // The opening screen must check for result code 103 and read the chosen company from the
        // extra shipCode.
        setResult(103, intent);
        finish();
    }
}

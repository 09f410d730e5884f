/*
 * Shows a two-pane category browser: a left list of top-level categories and a right grid of the
 * chosen category's child entries. initSuccessView builds the grid first and then asks
 * ClassifyDatasListPresenter for the categories. The JSON reply arrives in
 * showClassifyDatasResult, which fills the left list and selects the first category by default. A
 * tap on a left item comes back through onitemClick, which replaces the grid's contents with that
 * category's children. currentClassId records which category the grid is showing.
 */
package com.weldatra.eg.buyer.huabensale;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.exchangestore.ClassifyDatas;
import com.weldatra.eg.buyer.exchangestore.ClassifyDatasAdapter;
import com.weldatra.eg.buyer.exchangestore.ClassifyDatasListPresenter;
import com.weldatra.eg.buyer.exchangestore.IclassifyDatasView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 左侧一级分类，右侧显示所选分类的子分类
 */

public class ReClassifyOfClassifyFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>,IReClassifyListView ,IclassifyDatasView, ClassifyDatasAdapter.OnClassifyItemClickListener {

    /**
     * Grid of child categories; its mode is set to DISABLED, so the grid is filled only from
     * category data and not by pull gestures.
     */
    @ViewInject(R.id.store_exchange_ptr_goodlist)
    private PullToRefreshGridView mPtrView;

    @ViewInject(R.id.store_exchange_lv_classify)
    private ListView mLvClassify;

    /**
     * Label holding the name of the category that was last tapped or selected by default.
     */
    @ViewInject(R.id.tv_nnsale_classify)
    private TextView mClassTV;

    /**
     * Made visible in initSuccessView; a host can hide it afterwards with hideTitle.
     */
    @ViewInject(R.id.sale_titel)
    private TextView mTitel;

    private ReClassifyAdapter mAdapter;
    private ClassifyDatasAdapter mclassifyDatasAdapter;
    private boolean isRefresh = false;
    /**
     * Last parsed category reply; onitemClick reads ids and children from it by position, so its
     * order must match mClassifyDatas.
     */
    private List<ClassifyDatas> list;
    private List<ClassifyDatas> mClassifyDatas;
    /**
     * Id of the category whose children fill the grid; lets a repeat tap on the same category skip
     * the reload.
     */
    private long currentClassId;
    /**
     * Backing list of the grid adapter; it is changed in place and then the adapter is notified,
     * so it must stay the instance given to ReClassifyAdapter.
     */
    private List<ClassifyDatas> mDatas;

    @Override
    public Integer getSuccessViewLayoutId() {
        return R.layout.fragment_store_exchange_goods;
    }

    @Override
    public void initSuccessView() {
        mTitel.setVisibility(View.VISIBLE);
        // The grid and mDatas must exist before initClassifyData sends the request whose reply
        // writes into mDatas.
        initPullToRefreshListView();
        initClassifyData();
    }

    public void hideTitle() {
        mTitel.setVisibility(View.GONE);
    }

    private void initClassifyData() {
        mClassifyDatas = new ArrayList<>();
        mclassifyDatasAdapter = new ClassifyDatasAdapter(getActivity(), mClassifyDatas);
        mLvClassify.setAdapter(mclassifyDatasAdapter);
        mclassifyDatasAdapter.setClassifyItemClickListener(this);
        ClassifyDatasListPresenter presenter = new ClassifyDatasListPresenter(this);
        // The reply comes back through showClassifyDatasResult.
        presenter.loadForGet(null, false);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

    }

    private void initPullToRefreshListView() {
        mPtrView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPtrView.setOnRefreshListener(this);
        GridViewWithHeaderAndFooter refreshableView = mPtrView.getRefreshableView();

        mDatas = new ArrayList<>();
        mAdapter = new ReClassifyAdapter(getActivity(), mDatas);
        refreshableView.setAdapter(mAdapter);

    }


    @Override
    public void showReClassifyListView(String result) {
        // Ends any refresh indicator before parsing, so it also stops on an empty reply.
        mPtrView.onRefreshComplete();
        List<ClassifyDatas> list = new Gson().fromJson(result, new TypeToken<List<ClassifyDatas>>() {
        }.getType());
        // Gson returns null for an empty string, so an empty or failed reply shows a message and
        // the no-more view, and the grid keeps its items.
        if (list == null || list.size() == 0) {
            ShowInfo("没有更多商品数据");
            mPtrView.showNoMoreView();
            return;
        }

        // With isRefresh set, old items are dropped before appending; otherwise the new items go
        // after the existing ones.
        if (isRefresh) {
            mDatas.clear();
            mPtrView.resetAutoLoadingView();
            isRefresh = true;
        }


        mDatas.addAll(list);
        mAdapter.notifyDataSetChanged();
    }



    @Override
    public void showClassifyDatasResult(String result) {
        List<ClassifyDatas> list = new Gson().fromJson(result, new TypeToken<List<ClassifyDatas>>() {
        }.getType());
        // Stored before the empty check, so a null or empty reply also replaces the list that
        // onitemClick reads.
        this.list = list;
        if (list == null || list.size() == 0) {
            ShowInfo("没有更多分类数据");
            return;
        }
        // The first category becomes the default: its id goes to currentClassId, its name goes
        // into the label and its children fill the grid.
        mClassifyDatas.addAll(list);
        mclassifyDatasAdapter.notifyDataSetChanged();
        currentClassId = list.get(0).getId();
        mClassTV.setText(list.get(0).getName());
        setRightData(list.get(0).getChilds());

    }
    /**
     * Appends without clearing; the first call relies on mDatas being empty, and onitemClick
     * clears it first.
     */
    private void setRightData(List<ClassifyDatas> datas) {
        mDatas.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onitemClick(int position) {
        // The label is set before the id check, so a repeat tap still shows the tapped name.
        mClassTV.setText(mClassifyDatas.get(position).getName());
        // Example: tapping position 0 right after loading matches the id taken from list.get(0),
        // so nothing reloads.
        if(list.get(position).getId()==currentClassId){
            return;
        }
        currentClassId = list.get(position).getId();
        // Cleared and notified before refilling, so the new children are not added after the old
        // ones.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        mPtrView.resetAutoLoadingView();
        setRightData(list.get(position).getChilds());
    }
}

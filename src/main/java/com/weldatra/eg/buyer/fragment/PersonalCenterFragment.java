/*
 * Builds the buyer's personal center tab: a header that depends on login state (member level text,
 * formatted account name, avatar), five order-status shortcuts and a grid menu filled from
 * resource arrays. Login state comes from SPUtils keys "login_status", "level", "username" and
 * "avatar_url". refreshInfo reads them during setup and again on every onResume. Each shortcut
 * click and each grid tap first checks "login_status" and sends a logged-out user to LoginActivity
 * for a result. The fragment registers with EventBus in initSuccessView and unregisters in
 * onDestroy, and AvatarEvent updates the avatar in between.
 */
package com.weldatra.eg.buyer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseFragment;
import com.weldatra.eg.buyer.base.SuperViewHolder;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.config.ImageOptionsConfig;
import com.weldatra.eg.buyer.fragment.personalcenter.AvatarEvent;
import com.weldatra.eg.buyer.login.LoginActivity;
import com.weldatra.eg.buyer.order.OrderActivity;
import com.weldatra.eg.buyer.order.OrderStates;
import com.weldatra.eg.buyer.personalcenter.campbell.MyCampbellActivity;
import com.weldatra.eg.buyer.personalcenter.fans.FansActivity;
import com.weldatra.eg.buyer.personalcenter.integral2campbell.Integral2CampbellActivity;
import com.weldatra.eg.buyer.proxy.ProxyInfoActivity;
import com.weldatra.eg.buyer.proxy.egproxy.ProxyActivity;
import com.weldatra.eg.buyer.setting.SettingActivity;
import com.weldatra.eg.buyer.share.ShareUtils;
import com.weldatra.eg.buyer.utils.DialogUtils;
import com.weldatra.eg.buyer.utils.ResUtils;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.utils.StringFomatUtils;
import com.weldatra.eg.buyer.utils.UIUtils;
import com.weldatra.eg.buyer.web.WebViewConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {



    /**
     * Grid menu; its adapter and item click listener are attached in initGridMenuResource.
     */
    @ViewInject(R.id.f_nn_store_gridview_menu)
    private GridView mStoreGridviewMenu;

    //头像
    @ViewInject(R.id.iv_center_avatar)
    private ImageView mAvatar;

    /**
     * Clickable like the avatar; both open SettingActivity for EXIT_LOGIN_REQUEST_CODE.
     */
    @ViewInject(R.id.accountName)
    private TextView mAccountName;

    //会员等级
    @ViewInject(R.id.tv_user_stadus)
    private TextView stadus;

    /**
     * Settings icon; initSuccessView pushes its top margin below the status bar.
     */
    @ViewInject(R.id.iv_settings)
    private ImageView iv_settings;

    //待付款
    @ViewInject(R.id.centre_to_be_paid)
    private TextView mToPaid;

    //待发货
    @ViewInject(R.id.centre_to_be_pending)
    private TextView mToPending;

    //待收货
    @ViewInject(R.id.centre_to_be_confirm)
    private TextView mToConfirm;

    //到货完成
    @ViewInject(R.id.centre_completed)
    private TextView mCompleted;

    //已取消
    @ViewInject(R.id.centre_cancle)
    private TextView mCancle;

    //菜单图标
    private int gridImg[];
    //菜单Text
    private String gridText[];

    // 会员升级
    @ViewInject(R.id.memberUpgrade)
    private TextView memberUpgrade;
    /**
     * True only for level 2 or 3 and written only by the logged-in branch of refreshInfo. Unknown
     * levels and logout leave the previous value. Grid item 4 reads it.
     */
    private boolean isProxy = false;

    @Override
    public Integer getSuccessViewLayoutId(){
        // Layout inflated by BaseFragment as this tab's content.
        return R.layout.tab_personal_center;
    }


    @Override
    public void initSuccessView() {
        // Must pair with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        UIUtils.dp2Px(16);
        // Looks up the platform status bar height by name; 0 means not found and the margin is
        // left alone. Example: a 63 px status bar and dp2Px(6) = 18 give a top margin of 81 px.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int value = getResources().getDimensionPixelSize(resourceId);
            // The cast requires the settings icon's parent to be a RelativeLayout, or it throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_settings.getLayoutParams();
            lp.setMargins(0, UIUtils.dp2Px(6) + value, 0, 0);
        }
        // Listeners first, then header state, then the grid, which needs the resource arrays
        // loaded before its adapter is set.
        initEvent();
        refreshInfo();
        initGridMenuResource();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads SPUtils on every resume so changes made in the login or settings screens show
        // on return.
        refreshInfo();
    }

    private void initEvent() {
        mAvatar.setOnClickListener(this);
        mToPaid.setOnClickListener(this);
        mToPending.setOnClickListener(this);
        mToConfirm.setOnClickListener(this);
        mCompleted.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        iv_settings.setOnClickListener(this);
        memberUpgrade.setOnClickListener(this);
        mAccountName.setOnClickListener(this);
    }

    /**
     * Public entry point; it fills the header from saved login state and picks the avatar, with
     * null checks so each view is touched only if bound.
     */
    public void refreshInfo() {
        if (SPUtils.getBoolean(UIUtils.getContext(), "login_status")) {
            if (stadus != null) {
                 // Maps the stored level to a label: 0 ordinary, 1 VIP, 2 agent, 3 agent plus VIP.
                 // For example, level 3 shows "我是代理商+VIP" and sets isProxy true; any other value
                 // blanks the label.
                 switch (SPUtils.getInt(getContext(), "level")) {
                     case 0:
                         stadus.setText("我是普通会员");
                         isProxy = false;
                         break;
                     case 1:
                         stadus.setText("我是VIP会员");
                         isProxy = false;
                         break;
                     case 2:
                         stadus.setText("我是代理商");
                         isProxy = true;
                         break;
                     case 3:
                         stadus.setText("我是代理商+VIP");
                         isProxy = true;
                         break;
                     default:
                         stadus.setText("");
                         break;
                 }
            }
            if (mAccountName != null) {
                // The stored username is passed through formatMobileStr before display.
                mAccountName.setText(StringFomatUtils.formatMobileStr(SPUtils.getString(getActivity(), "username")));

            }



            setUserAvatar();

        } else {
            // Logged-out header: blank level, default account name string and default avatar.
            if (stadus != null) {
                stadus.setText("");
            }
            if (mAccountName != null) {
                mAccountName.setText(ResUtils.string(R.string.persioncenter_account_name));
            }
            if (mAvatar != null) {
                mAvatar.setImageResource(R.drawable.default_user);
            }
        }



    }

    /**
     * 给菜单设置图标 以及文字
     */
    private void initGridMenuResource() {
        // Copies each entry's resource id out of the TypedArray before recycling it; a
        // non-resource entry becomes 0.
        TypedArray icons = getActivity().getResources().obtainTypedArray(R.array.personal_menu_icon);
        gridImg = new int[icons.length()];
        for (int i = 0; i < icons.length(); i++) {
            gridImg[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();
        //获取Text
        gridText = getActivity().getResources().getStringArray(R.array.personal_menu);
        mStoreGridviewMenu.setAdapter(new GridMenuAdapter(getContext()));
        mStoreGridviewMenu.setOnItemClickListener(this);
        mStoreGridviewMenu.setFocusable(false);
    }

    @Override
    public void onClick(View v){
        // Login gate for every click here; logged-out users go to LoginActivity with
        // LOGIN_REQUEST_CODE.
        if (!SPUtils.getBoolean(getActivity(), "login_status")) {
            UIUtils.openActivityForResult(getActivity(), LoginActivity.class, null, Constants.LOGIN_REQUEST_CODE);
        } else {
            switch (v.getId()) {
            case  R.id.centre_to_be_paid:
                // Each order shortcut opens OrderActivity with its OrderStates value under
                // "orderKey".
                UIUtils.openActivity(getActivity(), OrderActivity.class, "orderKey", OrderStates.Wait_Paid);
                break;
            case  R.id.centre_to_be_pending:
                UIUtils.openActivity(getActivity(), OrderActivity.class, "orderKey", OrderStates.Pay_Order_Success);
                break;
            case  R.id.centre_to_be_confirm:
                UIUtils.openActivity(getActivity(), OrderActivity.class, "orderKey", OrderStates.Seller_Accept_Order);
                break;
            case  R.id.centre_cancle:
                UIUtils.openActivity(getActivity(), OrderActivity.class, "orderKey", OrderStates.Cancel_Order);
                break;
            case  R.id.centre_completed:
                UIUtils.openActivity(getActivity(), OrderActivity.class, "orderKey", OrderStates.Confirm_Receipt);
                break;
            // Avatar and account name share one branch.
            case  R.id.iv_center_avatar:
            case  R.id.accountName:
                if (SPUtils.getBoolean(getActivity(), "login_status")) {
                    UIUtils.openActivityForResult(getActivity(), SettingActivity.class, null, Constants.EXIT_LOGIN_REQUEST_CODE);
                } else {
                    UIUtils.openActivityForResult(getActivity(), LoginActivity.class, null, Constants.LOGIN_REQUEST_CODE);
                }
                break;
            case  R.id.memberUpgrade:
                memberUpgrade();
                break;
            case  R.id.iv_settings:
                UIUtils.openActivityForResult(getActivity(), SettingActivity.class, null, Constants.EXIT_LOGIN_REQUEST_CODE);
                break;
            default:
                // Any other clicked id only shows a "not yet open" toast.
                ShowToast.show(getActivity(), "功能暂未开放");
                break;
        }}
    }

    @Subscribe
    public void onEvent(AvatarEvent event) {
        // Changes only the view; the next refreshInfo redraws the avatar from the stored
        // "avatar_url".
        ImageOptionsConfig.setCircleImage(mAvatar, event.getAvatarUrl());
    }

    @Override
        public void onDestroy() {
            // Unregisters before super.onDestroy so no AvatarEvent reaches a destroyed fragment.
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }
        /**
         * Inner class so it can read the outer gridImg and gridText arrays directly.
         */
        private class GridMenuAdapter extends BaseAdapter {
            private Context context;

        public GridMenuAdapter(Context context) {
            this.context = context;
        }

            @Override
            public int getCount() {
                // Zero items until initGridMenuResource has filled gridImg.
                return gridImg == null ? 0 : gridImg.length;
            }

            @Override
            public Object getItem(int position) {
                // The position itself serves as both the item and its id.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflates only when there is no recycled view; otherwise the recycled row is
                    // refilled for the new position.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_menu, parent, false);
                }
                ImageView mGridImg = SuperViewHolder.get(convertView, R.id.grid_img);
                mGridImg.setImageResource(gridImg[position]);
                TextView mGridText = SuperViewHolder.get(convertView, R.id.grid_text);
                mGridText.setText(gridText[position]);
                return convertView;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a RESULT_OK exit-login result resets the header here; login results are picked
            // up by refreshInfo in onResume.
            if (resultCode == Activity.RESULT_OK && requestCode == Constants.EXIT_LOGIN_REQUEST_CODE) {
                ShowInfo("退出登录");
                mAccountName.setText(getString(R.string.persioncenter_account_name));
                mAvatar.setImageResource(R.drawable.default_user);
            }
        }

    /**
     * Uses the default drawable when the stored URL is null or empty; otherwise loads it as a
     * circle image.
     */
    private void setUserAvatar() {
        // 设置头像
        String avatarUrl = SPUtils.getString(UIUtils.getContext(), "avatar_url");
        if (mAvatar != null) {
            if (TextUtils.isEmpty(avatarUrl)) {
                mAvatar.setImageResource(R.drawable.default_user);
            } else {
                ImageOptionsConfig.setCircleImage(mAvatar, avatarUrl);
            }

        }

    }

    private void memberUpgrade() {


        // Dialog body for the upgrade choice; the confirm button only shows a "coming soon" toast
        // and dismisses.
        View view = View.inflate(getActivity(), R.layout.member_upgrade_dialog, null);
        RadioGroup rg = view.findViewById(R.id.rg_upgrade);
        RadioButton button = view.findViewById(R.id.upgrade2vip);

        DialogUtils dialogUtils = new DialogUtils(getActivity());
        dialogUtils.createCustomView3Dialog(getString(R.string.member_upgrade), view);
        dialogUtils.setOnConfirmClickListener((d, which) -> {
            ShowToast.show(getActivity(), "敬请期待");
            dialogUtils.dialogDismiss();
        });
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                default:
                    return;
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same login gate as onClick.
        if (!SPUtils.getBoolean(getActivity(), "login_status")) {
            UIUtils.openActivityForResult(getActivity(), LoginActivity.class, null, Constants.LOGIN_REQUEST_CODE);
        } else {
        // Positions follow the order of the personal_menu arrays. For example, position 2 opens
        // the share sheet and positions above 5 show the "not yet open" toast.
        switch (position) {
            case 0:
                UIUtils.openActivity(getActivity(), MyCampbellActivity.class);
                break;
            case 1:
                // 粉丝
                UIUtils.openActivity(getActivity(), FansActivity.class);
                break;
            case 2:
                // 分享
                new ShareUtils().showShare(getActivity(), true);
                break;
            case 3:
                UIUtils.openActivity(getActivity(), Integral2CampbellActivity.class);
                break;
            case 4:
                // An agent goes to the dashboard, anyone else to the agent intro.
                UIUtils.openActivity(getActivity(), isProxy ? ProxyInfoActivity.class : ProxyActivity.class);
                break;
            case 5:
                // 帮助中心
                WebViewConfig.openWebLoadActivity(getActivity(), "帮助中心", "http://login.example/help/index.html", "", "");
                break;
            default:
                ShowToast.show(getActivity(), "功能暂未开放");
                break;
        }}

    }


}

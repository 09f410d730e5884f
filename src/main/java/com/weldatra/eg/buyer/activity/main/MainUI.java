/*
 * Runs the main screen, where a bottom radio group swaps tab fragments in one container, the back
 * key must be pressed twice to leave, and a version check runs at start. onCheckedChanged creates
 * each tab fragment on first use, hides the current one and shows the chosen one. currentFragment
 * is the shared record of what is visible, and onActivityResult also updates it. checkVersion
 * sends a request through NewPatchPresenter, whose success path calls showNewPatchResult.
 * downloadNewVersion saves an APK to apkPath, shows progress in the dialog and then opens the
 * installer.
 */
package com.weldatra.eg.buyer.activity.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.fragment.HomeFragment;
import com.weldatra.eg.buyer.fragment.LoginFragment;
import com.weldatra.eg.buyer.fragment.PersonalCenterFragment;
import com.weldatra.eg.buyer.fragment.ShopCartFragment;
import com.weldatra.eg.buyer.fragment.ShopFragment;
import com.weldatra.eg.buyer.fragment.home.PatchVsersion;
import com.weldatra.eg.buyer.huabensale.ReClassifyOfClassifyFragment;
import com.weldatra.eg.buyer.orderform.OrderFormFragment;
import com.weldatra.eg.buyer.utils.HttpRequest;
import com.weldatra.eg.buyer.utils.ShowToast;
import com.weldatra.eg.buyer.view.CustomDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主界面
 *
 */
public class MainUI extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, INewPatchView {
    /**
     * The views below are null until x.view().inject(this) runs in onCreate, so no method may
     * touch them before that.
     */
    @ViewInject(R.id.main_container)
    private FrameLayout mContainer;
    @ViewInject(R.id.main_rg)
    private RadioGroup mBottom;
    @ViewInject(R.id.main_rb1)
    private RadioButton mRbMain;
    @ViewInject(R.id.main_rb2)
    private RadioButton mRbOrder;
    @ViewInject(R.id.main_rb4)
    private RadioButton mRbCart;
    @ViewInject(R.id.main_rb5)
    private RadioButton mRbMy;
    /**
     * Reassigned on every tab switch and activity result before a transaction is begun.
     */
    private FragmentManager fm;
    private HomeFragment homeFragment;
    /**
     * The fragment visible in main_container. A tab switch hides it first and then points it at
     * the chosen fragment.
     */
    private Fragment currentFragment;
    private OrderFormFragment orderxyFragment;
    private ReClassifyOfClassifyFragment reClassifyOfClassifyFragment;
    private ShopFragment shopFragment;
    private PersonalCenterFragment personalCenterFragment;

    private LoginFragment loginFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always show the toast, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;

    /**
     * Download target at the root of external storage. Each download writes to this one path, so a
     * new file replaces the old one.
     */
    private String apkPath = Environment.getExternalStorageDirectory() + "/nnsalebuyer.apk";
    private CustomDialog dialog;

    @ViewInject(R.id.dialog_title)
    private TextView mDialogTitle;
    @ViewInject(R.id.dialog_message)
    private TextView mDialogMessage;
    @ViewInject(R.id.negativeButton)
    private TextView mNegative;
    @ViewInject(R.id.positiveButton)
    private TextView mPositive;
    @ViewInject(R.id.pb_dialog_progress)
    private ProgressBar mDialogProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection needs the layout set by setContentView and must finish before initEvent uses
        // mBottom.
        x.view().inject(this);
        // The listener is set before initData checks the first button. That check fires
        // onCheckedChanged, which creates homeFragment, so requestBanner on the next line finds it
        // non-null.
        initEvent();
        initData();
        homeFragment.requestBanner();
        checkVersion();
    }


    /**
     * 检查更新接口
     */
    private void checkVersion() {
        // The request map comes from HttpRequest. The two numeric fields are added to it, and the
        // presenter's onSuccess routes the response to showNewPatchResult.
        Map<String, Object> map = HttpRequest.getRequestMap();
        map.put("phoneType", 1);
        map.put("type", 1);
        new NewPatchPresenter(this).load(map,null,true);
    }


    private void initEvent() {
        mBottom.setOnCheckedChangeListener(this);
    }

    private void initData() {
        mRbMain.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fm = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fm.beginTransaction();
        // On the first call nothing is shown yet, so there is nothing to hide.
        if (currentFragment != null) {
            beginTransaction.hide(currentFragment);
        }
        // An id with no case here leaves currentFragment unchanged, so the fragment hidden above
        // is shown again below.
        switch (checkedId) {
            case R.id.main_rb1:
                // Each fragment is added to the container only once. Later visits only re-show it,
                // so its state survives tab switches.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    beginTransaction.add(R.id.main_container, homeFragment, HomeFragment.class.getSimpleName());
                } else {
                    // A revisited home tab restarts its banner, which the other tabs stop.
                    homeFragment.startBanner();
                }
                currentFragment = homeFragment;
                break;
            case R.id.main_rb2:
                // This call relies on homeFragment already existing, which the first-button check
                // in onCreate ensures.
                homeFragment.stopBanner();
                if (reClassifyOfClassifyFragment == null) {
                    reClassifyOfClassifyFragment = new ReClassifyOfClassifyFragment();
                    beginTransaction.add(R.id.main_container, reClassifyOfClassifyFragment, ReClassifyOfClassifyFragment.class.getSimpleName());
                }
                currentFragment = reClassifyOfClassifyFragment;
                break;
            case R.id.main_rb4:
                if (shopFragment == null) {
                    shopFragment = new ShopFragment();
                    beginTransaction.add(R.id.main_container, shopFragment, ShopCartFragment.class.getSimpleName());
                } else {
                    // A revisited cart is refreshed, because only its first visit builds its
                    // content.
                    shopFragment.refreshCart();
                }
                currentFragment = shopFragment;
                homeFragment.stopBanner();
                break;
            case R.id.main_rb5:
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                    beginTransaction.add(R.id.main_container, personalCenterFragment, PersonalCenterFragment.class.getSimpleName());
                }
                currentFragment = personalCenterFragment;
                homeFragment.stopBanner();
                break;
        }
        // Show runs after the switch, so whichever fragment was picked or kept becomes visible in
        // the same transaction as the hide.
        beginTransaction.show(currentFragment);
        beginTransaction.commit();
        // The personal-center refresh runs after commit on every visit to that tab, including the
        // first.
        if (checkedId == R.id.main_rb5) {
            personalCenterFragment.refreshInfo();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. Example: a press at 10000 ms with exitTime 0 gives
            // 10000 > 2000, so the toast shows and exitTime becomes 10000; a press at 11500 gives
            // 1500, so the activity finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ShowToast.show(this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                // The pending toast is cancelled so it does not stay on screen after the activity
                // finishes.
                ShowToast.cancle();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2000 for request 10000 swaps the login fragment and the tab shown before for the
        // order fragment.
        if (resultCode == 2000 && requestCode == 10000){
            fm = getSupportFragmentManager();
            FragmentTransaction beginTransaction = fm.beginTransaction();
            // Each fragment is hidden only if it exists, then the order fragment is added on first
            // use or shown again.
            if (loginFragment != null) {
                beginTransaction.hide(loginFragment);
            }
            if (currentFragment != null) {
                beginTransaction.hide(currentFragment);
            }
            if (orderxyFragment == null) {
                orderxyFragment = new OrderFormFragment();
                beginTransaction.add(R.id.main_container, orderxyFragment, OrderFormFragment.class.getName());
            } else {
                beginTransaction.show(orderxyFragment);
            }
            currentFragment = orderxyFragment;
            beginTransaction.commit();
            loginFragment = null;
        }else if (requestCode == Constants.LOGIN_REQUEST_CODE || requestCode == Constants.EXIT_LOGIN_REQUEST_CODE) {
            if (personalCenterFragment != null) {
                personalCenterFragment.refreshInfo();
            }
        }
    }

    /**
     * These BaseView callbacks are empty, so the version check shows no loading or error state on
     * this screen.
     */
    @Override
    public void onLoadStart(boolean isHttp) {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadFail(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void showNewPatchResult(String result) {
        // The response is parsed as JSON into PatchVsersion before the download URL is read.
        PatchVsersion versionPatch = new Gson().fromJson(result, PatchVsersion.class);
        String url = versionPatch.getUrl();
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for no extra package details; versionName comes from this app's own
            // package.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private Intent installAction(File file) {
        // ACTION_VIEW on a file URI with the APK MIME type asks the system package installer to
        // open the file. NEW_TASK starts it in its own task.
        Intent installintent = new Intent(Intent.ACTION_VIEW);
        installintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installintent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
        return installintent;
    }

    private void downloadNewVersion(String url) {
        // The file is written to apkPath, and the callbacks below update the dialog views on
        // progress, success and error.
        HttpRequest.DownLoadFile(url, apkPath, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // On success the dialog closes and the installer intent is built from the file the
                // download returned.
                dialog.dismiss();
                Intent intent = installAction(result);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the message is set and the progress bar hidden, then the dialog is
                // dismissed.
                mDialogMessage.setText("下载失败");
                mDialogProgressBar.setVisibility(View.GONE);
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The float cast avoids integer division. For example, 512 of 2048 bytes gives
                // 0.25 × 100 = 25, where long division would give 0.
                int percent = (int) ((current / (float) total) * 100);
                // Both dialog buttons are hidden once progress starts, so the download cannot be
                // dismissed from the dialog.
                mPositive.setVisibility(View.GONE);
                mNegative.setVisibility(View.GONE);
                mDialogMessage.setText("正在下载：" + percent + "%");
                mDialogProgressBar.setVisibility(View.VISIBLE);
                mDialogProgressBar.setProgress(percent);
            }
        });
    }

    private void Test(){
        // Prints the full display metrics next to the window's visible frame. The frame excludes
        // system decorations such as the status bar, so its height can be smaller than
        // heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int physicalHeight = rect.height();
        int physicalWidth = rect.width();
        System.out.println("像素密度  = " + densityDpi +
                "\n像素宽 = " + widthPixels +
                "\n像素高 = " + heightPixels +
                "\napp应用像素高度 = " + physicalHeight  + " ; app应用像素宽度 = "+ physicalWidth);
    }
}

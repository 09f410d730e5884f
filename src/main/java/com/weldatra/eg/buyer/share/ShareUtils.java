/*
 * Opens the ShareSDK one-key share panel with a fixed title, text and logo and a registration link
 * built from the stored user id. It can also add a face-to-face entry that opens a QR code screen,
 * and getShareUrl returns the same link for other uses.
 */
package com.weldatra.eg.buyer.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.setting.QRCodeActivity;
import com.weldatra.eg.buyer.utils.SPUtils;
import com.weldatra.eg.buyer.utils.UIUtils;

public class ShareUtils {

    public String shareImageUrl = "http://photo.shop.example/logo.png";
    public String shareTitle = "乐享商城";
    public String shareText = "乐享商城盈利分享,共赢你我.油卡套餐:\"你加油,我买单\"";
    private String shareUrl = "http://login.shop.example/reg.html?id=";


    /***
     * 分享
     * @param isShow 是否显示面对面分享
     */
    public void showShare(Context context, boolean isShow) {
        // The stored user_id is appended to shareUrl to form the personal link set below as
        // titleUrl, siteUrl and url.
        Long shareID = SPUtils.getLong(UIUtils.getContext(), "user_id");
        ShareSDK.initSDK(context, "YOUR_SHARESDK_APP_KEY");
        OnekeyShare oks = new OnekeyShare();

        // The extra face-to-face entry is configured before the panel is shown; tapping it opens
        // QRCodeActivity rather than sharing.
        if (isShow) {
            createFaceToFace(context, oks);
        }

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(shareText);
        //分享网络图片
        oks.setImageUrl(shareImageUrl);
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(shareTitle);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(shareUrl + shareID);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSite("乐享商城");
        oks.setSiteUrl(shareUrl + shareID);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(shareUrl + shareID);

        // Called last so that the panel opens with every field set above.
        oks.show(context);

    }


    /***
     * 获取该分享的链接
     */
    public String getShareUrl() {
        // Builds the same link as showShare, reading user_id from preferences on each call.
        return shareUrl + SPUtils.getLong(UIUtils.getContext(), "user_id");
    }

    /***
     * 面对面分享
     */
    private void createFaceToFace(final Context context, OnekeyShare oks) {
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ssdk_oks_logo_qrcode);
        String label = "面对面分享";
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                UIUtils.openActivity(context, QRCodeActivity.class);
            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);
    }


}

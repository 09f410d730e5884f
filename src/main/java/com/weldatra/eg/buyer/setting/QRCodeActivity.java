/*
 * Shows a QR code built from the app's share URL and offers a share action in the title bar's
 * right-hand text view.
 */
package com.weldatra.eg.buyer.setting;

import android.view.View;
import android.widget.ImageView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseActivity;
import com.weldatra.eg.buyer.share.ShareUtils;
import com.weldatra.eg.buyer.utils.QRUtils;

import org.xutils.view.annotation.ViewInject;

public class QRCodeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_qrimage)
    ImageView mIvQRImage;

    @Override
    public int successViewLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initSuccessView() {
        mTitle.setText(getString(R.string.title_myqrcode));
        mRight.setVisibility(View.VISIBLE);
        mRight.setTextSize(14);
        mRight.setText("分享");
        mRight.setFocusable(true);
        mRight.setOnClickListener(this);
        // The image is generated once at setup from the ShareUtils share URL, so it reflects that
        // URL as it stands when the screen opens.
        mIvQRImage.setImageBitmap(QRUtils.createQRImage(new ShareUtils().getShareUrl()));
    }

    @Override
    public void onClick(View v) {
        // Only the right-hand view registers this listener, so any click that arrives here opens
        // sharing.
        new ShareUtils().showShare(QRCodeActivity.this,false);
    }
}

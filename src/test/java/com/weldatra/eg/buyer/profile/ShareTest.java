/*
 * Checks sharing for a logged-in user. The share panel shows the user's link, and its face-to-face
 * entry opens a screen whose QR image decodes back to that link. That screen's title share opens
 * the panel again, this time without the extra entry.
 */
package com.weldatra.eg.buyer.profile;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.setting.QRCodeActivity;
import com.weldatra.eg.buyer.share.ShareUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends ShopTestBase {

    /**
     * The dialog's custom view holds the extra share entries as its children; it is cast so the
     * test can count and click them.
     */
    private static LinearLayout entries(AlertDialog d) {
        return (LinearLayout) shadowOf(d).getView();
    }

    @Test
    public void shareShowsTheUsersLinkAndFaceToFaceOpensItsQrCode() throws Exception {
        loginAs("13800000003");
        // The same link is expected as both panels' message and as the text decoded from the QR
        // image.
        String link = "http://login.shop.example/reg.html?id=3";
        MainUI main = launch(MainUI.class);
        // what the personal centre's share entry does
        new ShareUtils().showShare(main, true);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(link, shadowOf(panel).getMessage().toString());
        TextView faceToFace = (TextView) entries(panel).getChildAt(0);
        assertEquals("面对面分享", faceToFace.getText().toString());
        faceToFace.performClick();

        QRCodeActivity qr = (QRCodeActivity) follow(main);
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrimage)).getDrawable()).getBitmap();
        // Copies the ARGB pixels out of the bitmap and decodes them with ZXing, so the assertion
        // checks what the image actually encodes.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        // the title's share opens the panel without the face-to-face entry
        assertEquals("分享", text(qr, R.id.head_right));
        click(qr, R.id.head_right);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(link, shadowOf(again).getMessage().toString());
        // Zero children: this panel carries no face-to-face entry.
        assertEquals(0, entries(again).getChildCount());
    }
}

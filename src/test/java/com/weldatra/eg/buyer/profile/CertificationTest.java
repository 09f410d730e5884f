/*
 * Submits an identity verification with two ID photos, one from the camera and one from the
 * gallery. A small content provider answers the media store's calls, and photo writes real JPEG
 * files for the screen to read and upload. The test checks the screen's refusals for a missing
 * photo, a bad name and a bad number. It then checks the pending verification on the server, both
 * uploaded files, and the status kept on the phone.
 */
package com.weldatra.eg.buyer.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.ShopTestBase;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends ShopTestBase {

    /** The device's media store, as far as a camera intent needs it: a scanned file keeps its own uri. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any call, whatever its method, answers with a file uri built from arg, the path it
            // is given.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations hold no data: queries and types return null and writes change
         * nothing.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a 64 by 40 black JPEG at f, creating its folders first, so a real image exists where
     * the screen reads it.
     */
    private static void photo(File f) throws IOException {
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    @Test
    public void idPhotosFromCameraAndGalleryAreUploadedAndTheApplicationWaitsForReview() throws IOException {
        loginAs("13800000002");
        // External storage reads as mounted, and Media takes the media store's authority, media,
        // before the screen starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Media.class, "media");
        MainUI main = launch(MainUI.class);
        click(main, R.id.hezuo);
        CertificationActivity c = (CertificationActivity) follow(main);

        click(c, R.id.certification_personal_commit);
        assertEquals("请添加身份证正面照", toast());

        // the camera writes its photo where the intent asks, the gallery answers a picture's uri
        click(c, R.id.certification_personal_photograph_positive);
        Intent camera = shadowOf(c).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with no data, so the photo must already be at the EXTRA_OUTPUT path
        // when the result arrives.
        photo(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(c).receiveResult(camera, Activity.RESULT_OK, null);
        click(c, R.id.certification_personal_gallery_back);
        Intent gallery = shadowOf(c).getNextStartedActivity();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "back.jpg");
        photo(picked);
        // The gallery answers with the picked file's uri as its data.
        shadowOf(c).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the name keeps only Chinese characters; its first one is no error
        type(c, R.id.verified_name, "李");
        // A single valid character raises no new toast; the last one is still the missing-photo
        // message.
        assertEquals("请添加身份证正面照", toast());
        type(c, R.id.verified_name, "li四");
        // The Latin letters are dropped as they are typed, leaving 四, and the screen warns.
        assertEquals("四", text(c, R.id.verified_name));
        assertEquals("请输入正确的姓名", toast());
        type(c, R.id.verified_name, "李四");
        type(c, R.id.verified_number, "440106199003071230");
        click(c, R.id.certification_personal_commit);
        // This number differs from the accepted one only in its last digit, and it is refused
        // before any upload.
        assertEquals("请输入正确的证件号", toast());
        type(c, R.id.verified_number, "440106199003071231");
        click(c, R.id.certification_personal_commit);
        await(c::isFinishing);
        assertEquals(106, shadowOf(c).getResultCode());

        JsonObject v = server.db.first("verifications", "userId", 2);
        assertEquals(0, v.get("verifyStatus").getAsInt());
        assertEquals("李四", v.get("verifyName").getAsString());
        assertEquals("440106199003071231", v.get("verifyNumber").getAsString());
        // Both image urls stored on the verification name files the server received.
        assertNotNull(server.db.files.get(v.get("imageFrontUrl").getAsString()));
        assertNotNull(server.db.files.get(v.get("imageBackUrl").getAsString()));
        // under review on the phone as on the server
        assertEquals(0, SPUtils.getInt(c, "verify_status", 100));
    }
}

/*
 * Checks the settings screen opened from the personal centre: the rows show the logged-in user's
 * data, some rows open their screens, and the rest only toast. The avatar test walks the
 * pick-then-crop chain by feeding each started intent its result, waits for the upload toast, then
 * follows the user's imageId to the file record and its stored bytes. It finishes only once both
 * avatar views show a downloaded picture.
 */
package com.weldatra.eg.buyer.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.activity.main.MainUI;
import com.weldatra.eg.buyer.password.ForgetPassActivity;
import com.weldatra.eg.buyer.setting.AboutWeActivity;
import com.weldatra.eg.buyer.setting.AdviceActivity;
import com.weldatra.eg.buyer.setting.SettingActivity;
import com.weldatra.eg.buyer.setting.address.AddressActivity;
import com.weldatra.eg.buyer.setting.certification.CertificationActivity;
import com.weldatra.eg.buyer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AccountTestBase {

    /**
     * Each settings row holds its own tv_setting_info child, so the lookup starts from the row to
     * read that row's value.
     */
    private static String info(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_setting_info)).getText().toString();
    }

    /** Whether the view shows a picture xUtils downloaded (not the default or loading one). */
    private static boolean loaded(ImageView v) {
        // The drawable class is matched by its simple name, so the check holds only once the image
        // view shows a ReusableBitmapDrawable.
        return v.getDrawable().getClass().getSimpleName().equals("ReusableBitmapDrawable");
    }

    private static SettingActivity settingsFrom(MainUI main) {
        click(main, R.id.iv_settings);
        // Launches settings with the intent the centre started, request code 114.
        return (SettingActivity) launch(SettingActivity.class, startedForResult(main, SettingActivity.class, 114).intent);
    }

    @Test
    public void settingsShowTheUserAndOpenTheirRows() {
        loginAs("13800000002");
        SettingActivity settings = settingsFrom(personalCentre());
        assertEquals("个人设置", text(settings, R.id.head_title));
        assertEquals("1.0", info(settings, R.id.patchVsersion));
        assertEquals("138****0002", info(settings, R.id.sci_username));
        assertEquals("未认证", info(settings, R.id.sci_certification));

        click(settings, R.id.sci_certification);
        // Certification opens for result with request code 110; the four rows below are checked
        // only by the class they start.
        startedForResult(settings, CertificationActivity.class, 110);
        int[] rows = {R.id.sci_password, R.id.sci_address, R.id.about_we, R.id.jianyi_fankui};
        Class<?>[] screens = {ForgetPassActivity.class, AddressActivity.class, AboutWeActivity.class, AdviceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        // Rows that are not open must show the toast and start nothing.
        for (int row : new int[]{R.id.sci_realname, R.id.sci_sex, R.id.sci_email, R.id.sci_mycode}) {
            click(settings, row);
            awaitToast("功能暂未开放");
            assertNull(shadowOf(settings).getNextStartedActivity());
        }
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndShownInSettingsAndThePersonalCentre() {
        JsonObject user = loginAs("13800000002");
        MainUI main = personalCentre();
        SettingActivity settings = settingsFrom(main);
        // Before the upload, the centre avatar is not a downloaded picture.
        assertFalse(loaded(main.findViewById(R.id.iv_center_avatar)));
        click(settings, R.id.sci_head);
        // The chooser dialog's album entry is found by its text and tapped.
        inDialog(ShadowDialog.getLatestDialog(), "从相册选择").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Returning the picked image's URI makes settings start the crop action on that same URI.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The 300×300 cropped bitmap is returned under the "data" extra, which triggers the
        // upload.
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        awaitToast("头像修改成功");

        // The user's imageId leads to the files record, whose path and name joined form the URL; a
        // path "upload/" with name "1.png" would give "upload/1.png".
        long fileId = user.get("imageId").getAsLong();
        JsonObject file = server.db.find("files", fileId);
        String url = file.get("path").getAsString() + file.get("name").getAsString();
        // The stub server must hold non-empty bytes under that URL, and the same URL is saved as
        // avatar_url.
        assertTrue(server.db.files.get(url).length > 0);
        assertEquals(url, SPUtils.getString(RuntimeEnvironment.getApplication(), "avatar_url"));
        ImageView head = settings.findViewById(R.id.sci_head).findViewById(R.id.iv_setting_head);
        ImageView avatar = main.findViewById(R.id.iv_center_avatar);
        // Both views load the new picture asynchronously, so the test waits until each shows a
        // downloaded one.
        await(() -> loaded(head) && loaded(avatar));
    }
}

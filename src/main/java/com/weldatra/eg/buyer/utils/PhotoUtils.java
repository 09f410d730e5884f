/*
 * Starts the system camera, gallery and crop screens for picking an image, with results returned
 * through the request codes the caller supplies. Two dialog builders let the user choose camera or
 * gallery, and each choice calls the matching select method. Camera capture writes to a fixed file
 * in external storage, so the caller's result handler reads that file rather than the returned
 * intent. Activity and Fragment overloads differ only in whose onActivityResult receives the
 * result.
 */
package com.weldatra.eg.buyer.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.conf.Constants;
import com.weldatra.eg.buyer.view.ActionSheetDialog;

import java.io.File;

public class PhotoUtils {

    public static void openDialogForImage(final int requestCodeCamera,final int requestCodeGallery,final Activity context){
        // The option order fixes the mapping in onClick below: index 0 is the photo album, 1 takes
        // a picture, 2 cancels.
        String[] selectPics = {"手机相册", "手机拍照" , "取消"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("修改头像")
                .setItems(selectPics, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                selectFromGallery(requestCodeGallery,context);

                                break;
                            case 1:
                                selectFromCamera(requestCodeCamera,context);
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        // Centres the dialog in the window instead of using the default placement.
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    public static void openDialogForImgFromBottom(final int requestCodeCamera, final int requestCodeGallery, final Activity context){
        // The sheet is neither cancelable nor dismissed by an outside touch; its first item opens
        // the camera and its second opens the gallery.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem(UIUtils.getString(R.string.im_setting_dialog_item2), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectFromCamera(requestCodeCamera, context);
                            }
                        })
                .addSheetItem(UIUtils.getString(R.string.im_setting_dialog_item3), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectFromGallery(requestCodeGallery, context);
                            }
                        }).show();

    }

    /**
     * When storage is present, the intent names a fixed output file, so the camera writes the full
     * image there and the caller must read that same path in onActivityResult. Without storage,
     * only a "SD card not found" toast appears and no activity starts.
     */
    public static void selectFromCamera(int requestCode,Activity context){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileUtils.isSDCardAvailable()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(), Constants.STRINGS.PHOTO_FILE_NAME)));
            context.startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(context, "未找到SD卡",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the Activity version, but the result goes to the fragment's onActivityResult. The
     * toast is skipped when the fragment is not attached, because there is no context to show it
     * in.
     */
    public static void selectFromCamera(int requestCode, Fragment f){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileUtils.isSDCardAvailable()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(), Constants.STRINGS.PHOTO_FILE_NAME)));
            f.startActivityForResult(intent, requestCode);
        } else {
            if (f.getActivity() != null)
                Toast.makeText(f.getActivity(), "未找到SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_PICK with an image MIME type lets the user choose one image, whose content Uri comes
     * back as the data of the result intent.
     */
    public static void selectFromGallery(int requestCode,Activity context){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        context.startActivityForResult(intent, requestCode);
    }

    public static void selectFromGallery(int requestCode, Fragment f){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        f.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks a crop handler for a square 1:1 crop scaled to 300 by 300 pixels in JPEG. Because
     * return-data is true, the cropped bitmap is expected inside the result intent's extras rather
     * than as a written file. The result arrives under requestCodeResult.
     */
    public static void crop(Uri uri, int requestCodeResult, Activity context) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        // 启动裁剪程序
        context.startActivityForResult(intent, requestCodeResult);
    }

}

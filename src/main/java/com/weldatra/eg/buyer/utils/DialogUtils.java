/*
 * Builds and shows CustomDialog instances for one context and keeps the most recent one in the
 * dialog field, where dialogDismiss, isShowing, show and setCancelable act on it. The title,
 * message and custom-view variants all go through the five-argument createDialog, using the
 * confirm and cancel strings from resources. The loading dialog and createCustomRedGongGaoDialog
 * build their own dialogs. A button click calls the confirm or cancel listener and then dismisses
 * the dialog.
 */
package com.weldatra.eg.buyer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.view.CustomDialog;

public class DialogUtils {
    private Context context;
    private Resources res;
    /**
     * Only the latest created dialog is held. Creating another one replaces this reference without
     * dismissing the previous dialog.
     */
    private CustomDialog dialog;

    /**
     * The listeners are read when a button is clicked, not when the dialog is built, so a listener
     * set after createDialog still takes effect.
     */
    private OnConfirmListener onConfirmListener;
    private OnCancelClickListener onCancelClickListener;

    public DialogUtils(Context activity) {
        this.context = activity;
        res = activity.getResources();
    }

    /**
     * 创建一个普通dialog
     * @param dialogTitle   对话框标题
     */
    public void createDialog(String dialogTitle) {
        createDialog(res.getString(R.string.confirm), res.getString(R.string.cancle), dialogTitle, null, null);
    }

    /**
     * 创建一个普通dialog
     * @param dialogTitle   对话框标题
     * @param message       文本信息
     */
    public void createDialog(String dialogTitle, String message) {
        createDialog(res.getString(R.string.confirm), res.getString(R.string.cancle), dialogTitle, message, null);
    }

    /**
     * 创建一个自定义dialog   里面不提供按钮  按钮事件需要自己在自定义view中写
     * @param view  自定义view
     */
    public CustomDialog createCustomViewDialog(View view) {
        // Passes null for both button texts as well as for the title and the message; only the
        // view is supplied.
        return createDialog(null , null, null, null, view);

    }

    public CustomDialog createCustomRedGongGaoDialog(View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(null);
        builder.setMessage(null);
        builder.setContentView(view);
        // Built with createNoRadius rather than create, and with no button listeners attached, so
        // onConfirmListener and onCancelClickListener are never called from this dialog.
        dialog = builder.createNoRadius();
        dialog.show();
        return dialog;
    }

    /**
     * 创建一个自定义dialog   有标准的两个按钮
     * @param view  dialog中包含的自定义view
     */
    public void createCustomView2Dialog(View view) {
        createDialog(res.getString(R.string.confirm), res.getString(R.string.cancle), null, null, view);
    }

    public void createCustomView3Dialog(String title ,View view) {
        createDialog(res.getString(R.string.confirm), res.getString(R.string.cancle), title, null, view);
    }

    /**
     *
     * @param positiveButtonText    确认按钮的名字
     * @param negativeButtonText    取消按钮的名字
     * @param dialogTitle      对话框标题
     * @param message       文本信息
     * @param view       自定义视图
     */
    public CustomDialog createDialog(String positiveButtonText, String negativeButtonText,
                               String dialogTitle, String message, View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(dialogTitle);
        builder.setMessage(message);
        builder.setContentView(view);
        builder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener receives the dialog before it is dismissed, together with the which
                // value of the click.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirmClick(dialog, which);
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();

        return dialog;
    }

    /**
     * 创建一个加载动画  弹框
     */
    public void createLoadingDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_loading, null);
        builder.setContentView(view);

        dialog = builder.create();
        // Touches outside the loading dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * dialog确认按钮点击
     */
    public interface OnConfirmListener {
        void onConfirmClick(DialogInterface dialog, int which);
    }

    /**
     * 设置 确认点击
     * @param confirmListener    confirmListener
     */
    public void setOnConfirmClickListener(OnConfirmListener confirmListener) {
        this.onConfirmListener = confirmListener;
    }

    /**
     * dialog取消按钮点击
     */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void dialogDismiss() {
        // Clearing the field afterwards makes isShowing return false and makes a second call do
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // A dialog must have been created and not cleared by dialogDismiss. Otherwise the dialog
        // field is null and this call throws.
        dialog.show();
    }

    public void setCancelable(boolean isClosed) {
        // Has the same precondition as show.
        dialog.setCancelable(isClosed);
    }


}

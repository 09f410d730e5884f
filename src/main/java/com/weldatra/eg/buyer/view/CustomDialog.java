/*
 * Builds a no-title dialog from a layout resource, filling in a title, a text message or a
 * caller's view, and up to two buttons, and hides each part whose value was never set. The Builder
 * collects values through chained setters in any order; create or createNoRadius then inflates the
 * layout, applies the values and paints a white background with a corner radius given in dp. A
 * button click only forwards to the caller's listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, so closing the dialog is left to that listener.
 */
package com.weldatra.eg.buyer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;

/**
 * 自定义对话框: 标题、文本信息或自定义视图、取消和确认按钮; 为空的部分不显示
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Fields stay null until their setter runs, and each call to create reads them anew and
     * returns a new dialog, so one builder can make several dialogs.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * A null text hides this button; a text with a null listener shows the button, but its
         * clicks do nothing.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /** 圆角对话框 */
        public CustomDialog create() {
            return create(8);
        }

        /** 直角对话框 */
        public CustomDialog createNoRadius() {
            return create(0);
        }

        private CustomDialog create(int radiusDp) {
            final CustomDialog dialog = new CustomDialog(context);
            // This must come before setContentView, because the platform refuses window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = View.inflate(context, R.layout.dialog_layout, null);

            TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
            // Only null hides the title and its divider line; an empty string still shows an empty
            // title row.
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
                layout.findViewById(R.id.dialog_title_line).setVisibility(View.GONE);
            }

            TextView tvMessage = (TextView) layout.findViewById(R.id.dialog_message);
            if (contentView != null) {
                // 自定义视图代替文本信息
                LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
                // The container is emptied first, so the content view is its only child, stretched
                // to full width and wrapped to its own height.
                content.removeAllViews();
                content.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (message != null) {
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }

            TextView positiveButton = (TextView) layout.findViewById(R.id.positiveButton);
            TextView negativeButton = (TextView) layout.findViewById(R.id.negativeButton);
            setButton(dialog, positiveButton, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, negativeButton, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // The button bar is found two parents above the positive button, so this step depends
            // on how dialog_layout nests its views.
            if (positiveButtonText == null && negativeButtonText == null) {
                // 按钮栏(分割线和按钮)
                ((View) positiveButton.getParent().getParent()).setVisibility(View.GONE);
            }

            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // The dp radius becomes pixels through the screen density; for example, 8 at density
            // 2.0 gives 16 pixels.
            background.setCornerRadius(radiusDp * context.getResources().getDisplayMetrics().density);
            layout.setBackgroundDrawable(background);
            // A transparent window background lets the rounded corners of the layout's own
            // background show instead of being covered.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(layout);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (listener != null) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, which);
                    }
                });
            }
        }
    }
}

/*
 * Builds a bottom sheet dialog in code. builder creates the window, a rounded card that items go
 * into, and a separate cancel card below it. builder must run first, since it creates the dialog
 * and the card that setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use. Items
 * are numbered in the order they are added. Choosing an item calls its listener and then closes
 * the sheet.
 */
package com.weldatra.eg.buyer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项菜单: 若干选项加一个取消, 点击选项回调后关闭
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout mContentLayout;
    /**
     * Number of items added so far; it gives each item its number and tells whether a divider goes
     * before it.
     */
    private int mItemCount;
    /**
     * Screen density, read once for the dp conversions.
     */
    private float density;

    public ActionSheetDialog(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        root.setPadding(margin, margin, margin, margin);

        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        // Each card gets its own drawable from roundBackground, so the two never share one
        // instance.
        mContentLayout.setBackgroundDrawable(roundBackground());
        root.addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel item uses the same blue as SheetItemColor.Blue and only closes the dialog.
        TextView cancel = createItem("取消", Color.parseColor(SheetItemColor.Blue.getName()));
        cancel.setBackgroundDrawable(roundBackground());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This margin sets an 8 dp gap between the item card and the cancel card.
        cancelParams.topMargin = margin;
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded cards and padding show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with a full-width layout pins the sheet to the bottom edge of the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param listener 回调参数which为选项的序号, 从1开始
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Pre-increment, so the first item gets 1 and the second gets 2.
        final int which = ++mItemCount;
        // A 1 px grey line goes between items and never above the first.
        if (which > 1) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            mContentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = createItem(strItem, Color.parseColor(color.getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss; with a null listener the item still closes
                    // the sheet.
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        mContentLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView createItem(String text, int textColor) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(textColor);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, dp(12), 0, dp(12));
        return item;
    }

    private GradientDrawable roundBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        return background;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 gives 12 + 0.5, truncated to 12 px.
        return (int) (dp * density + 0.5f);
    }

    public enum SheetItemColor {
        /**
         * Colours are kept as "#RRGGBB" text and parsed with Color.parseColor when an item is
         * made.
         */
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * which is the item's number from addSheetItem.
         */
        void onClick(int which);
    }
}

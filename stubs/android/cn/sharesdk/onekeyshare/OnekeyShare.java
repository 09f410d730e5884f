// Stand-in for ShareSDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare): keeps the share fields, lists the custom entries.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    /**
     * Only title and url are read, by show; the other fields are kept and nothing is shared, while
     * ShareSDK's OnekeyShare passes them to the chosen platform.
     */
    private String text;
    private String imageUrl;
    private String title;
    private String titleUrl;
    private String site;
    private String siteUrl;
    private String url;
    private boolean silent;
    private boolean disableSSO;
    private final List<CustomerLogo> customerLogos = new ArrayList<>();

    private static class CustomerLogo {
        Bitmap logo;
        String label;
        View.OnClickListener listener;
    }

    /**
     * Only sets a flag that nothing reads; in ShareSDK it turns off authorization through the
     * platform's installed client app.
     */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Adds an entry to the panel; clicking it runs the listener. */
    public void setCustomerLogo(Bitmap enableLogo, String label, View.OnClickListener listener) {
        CustomerLogo logo = new CustomerLogo();
        logo.logo = enableLogo;
        logo.label = label;
        logo.listener = listener;
        customerLogos.add(logo);
    }

    /** Shows the panel: the title, the link and one row per custom entry (no platforms in this stand-in). */
    public void show(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(url)
                .setView(list)
                .create();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final CustomerLogo logo : customerLogos) {
            TextView item = new TextView(context);
            item.setText(logo.label);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            if (logo.logo != null) {
                Drawable icon = new BitmapDrawable(context.getResources(), logo.logo);
                item.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                item.setCompoundDrawablePadding(padding / 2);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    logo.listener.onClick(v);
                }
            });
            list.addView(item);
        }
        dialog.show();
    }
}

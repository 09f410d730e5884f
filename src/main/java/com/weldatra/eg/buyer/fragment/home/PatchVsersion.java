package com.weldatra.eg.buyer.fragment.home;

/**
 * Reply of the update check; url is where the newest apk can be downloaded.
 */
public class PatchVsersion {

    private String url;

    public String getUrl() {
        return url;
    }
}

package com.weldatra.eg.buyer.personalcenter.message;

/**
 * One message of the user's message list.
 */
public class MessageInfo {
    // Epoch milliseconds.
    private long time;
    private String title;
    private String body;

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}

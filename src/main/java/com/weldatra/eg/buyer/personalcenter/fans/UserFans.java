package com.weldatra.eg.buyer.personalcenter.fans;

/**
 * A user promoted by the current user (directly or indirectly).
 */
public class UserFans {
    private String name;
    // Account phone number.
    private String userName;
    // Epoch milliseconds.
    private Long time;

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public Long getTime() {
        return time;
    }
}

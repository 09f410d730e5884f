package com.weldatra.eg.buyer.login.avatar;

/**
 * A stored file (mall/v1/accessory); path + name is its URL relative to the image host.
 */
public class Accessory {
    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}

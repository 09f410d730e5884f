package com.weldatra.eg.buyer.setting;

/**
 * One uploaded file; path + name is its URL relative to the image host.
 */
public class FileInfo {
    private Long id;
    private String path;
    private String name;

    public Long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}

/*
 * Read-only region record holding an id and a display name; nothing in the class sets them.
 */
package com.weldatra.eg.buyer.setting.address;

import java.io.Serializable;

/**
 * 省/市/区 区域，经 Intent "area" 传递
 */
public class Area implements Serializable {
    private Long id;
    private String areaname;

    public Long getId() {
        return id;
    }

    public String getAreaname() {
        return areaname;
    }
}

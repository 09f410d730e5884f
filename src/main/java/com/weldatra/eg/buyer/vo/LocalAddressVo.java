/*
 * Holds one area row's id, name and level, each with a getter and setter; the two int fields read
 * 0 until set.
 */
package com.weldatra.eg.buyer.vo;

/**
 * A row of the local area table (amall_area).
 */
public class LocalAddressVo {

    private int _id;
    private String areaName;
    private int level;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

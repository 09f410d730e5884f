package com.weldatra.eg.buyer.login;

import java.io.Serializable;

/**
 * The logged-in user (user/v1/user), parsed by Gson. Flags and numbers are primitives because
 * LoginActivity stores them straight into SPUtils.
 */
public class User implements Serializable {
    private Long id;
    private String userName;
    private String realName;
    private boolean isVerify;
    private boolean isDisable;
    private int userType;
    private int level;
    // Accessory id of the avatar; null when the user has none.
    private Long imageId;

    public Long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public boolean getIsVerify() {
        return isVerify;
    }

    public boolean getIsDisable() {
        return isDisable;
    }

    public int getUserType() {
        return userType;
    }

    public int getLevel() {
        return level;
    }

    public Long getImageId() {
        return imageId;
    }
}

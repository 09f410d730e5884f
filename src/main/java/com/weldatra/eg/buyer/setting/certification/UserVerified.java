package com.weldatra.eg.buyer.setting.certification;

/**
 * The user's real-name verification (user/v1/user_verified). A null id means none was submitted;
 * verifyStatus 1 means approved.
 */
public class UserVerified {
    private Long id;
    private Integer verifyStatus;
    private String verifyName;
    private String verifyNumber;

    public Long getId() {
        return id;
    }

    public Integer getVerifyStatus() {
        return verifyStatus;
    }

    public String getVerifyName() {
        return verifyName;
    }

    public String getVerifyNumber() {
        return verifyNumber;
    }
}

package com.weldatra.eg.buyer.fragment.personalcenter;

/**
 * EventBus event posted after a new avatar is uploaded.
 */
public class AvatarEvent {

    private String avatarUrl;

    public AvatarEvent(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}

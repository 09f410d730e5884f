package com.weldatra.eg.buyer.fragment.personalcenter;

/**
 * One banner image; its address is imagePath + imageName.
 */
public class BannerUrl {

    private String imagePath;
    private String imageName;

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }
}

package com.weldatra.eg.buyer.setting;

import com.weldatra.eg.buyer.base.BaseBean;

import java.util.List;

/**
 * Reply of user/v1/upload_user: code and result plus the stored files.
 */
public class ResultFile extends BaseBean {
    private List<FileInfo> fileInfos;

    public List<FileInfo> getFileInfos() {
        return fileInfos;
    }
}

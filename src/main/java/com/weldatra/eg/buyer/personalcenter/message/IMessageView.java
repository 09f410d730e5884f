/*
 * View callback that receives one page of messages, or null when nothing usable arrived.
 */
package com.weldatra.eg.buyer.personalcenter.message;

import com.weldatra.eg.buyer.base.mvp.BaseView;

import java.util.List;

public interface IMessageView extends BaseView {
    void onMessageList(List<MessageInfo> datas);
}

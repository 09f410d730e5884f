/*
 * Loads the message list from "message/v1/messageList" and turns each reply into one onMessageList
 * call on the view. A reply counts as data only when code is 1 and "obj" is non-empty. An empty
 * body, any other code, or a transport error reports null, which the activity treats as the end of
 * the list.
 */
package com.weldatra.eg.buyer.personalcenter.message;

import android.text.TextUtils;

import com.weldatra.eg.buyer.base.mvp.BaseModel;
import com.weldatra.eg.buyer.base.mvp.BasePresenter;
import com.weldatra.eg.buyer.base.mvp.SimpleMode;
import com.weldatra.eg.buyer.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends BasePresenter{

    /**
     * Typed reference the callbacks use to call onMessageList.
     */
    private IMessageView iMessageView;

    public MessagePresenter(IMessageView iMessageView) {
        super(iMessageView);
        this.iMessageView = iMessageView;
    }

    @Override
    public BaseModel bindModel() {
        return new SimpleMode("message/v1/messageList", this);
    }

    @Override
    public void onSuccess(String resposeResult) {
        if (TextUtils.isEmpty(resposeResult)) {
            iMessageView.onMessageList(null);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(resposeResult);
                // A reply without "obj" (a refusal) counts as empty. getInt throws JSONException
                // when "code" is absent; that is caught below, and the view then gets no callback.
                int code = jsonObject.getInt("code");
                String dataJsonString = jsonObject.optString("obj");
                if (TextUtils.isEmpty(dataJsonString)) {
                    iMessageView.onMessageList(null);
                } else if (code == 1) {
                    Type type = new TypeToken<List<MessageInfo>>(){}.getType();
                    // The TypeToken keeps the full generic type, so Gson builds each element as a
                    // MessageInfo.
                    List<MessageInfo> dataList = (List<MessageInfo>)GsonUtils.jsonToList(dataJsonString, type);
                    iMessageView.onMessageList(dataList);
                } else {
                    iMessageView.onMessageList(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Any network failure reports null, which stops paging the same way an empty page does.
        iMessageView.onMessageList(null);
    }
}

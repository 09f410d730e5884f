/*
 * Renders each MessageInfo as a list row showing its formatted time, title and body. The list
 * belongs to the activity and is read by position on each pass. Recycled rows are reused, and
 * their child views are looked up through SuperViewHolder.
 */
package com.weldatra.eg.buyer.personalcenter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.eg.buyer.R;
import com.weldatra.eg.buyer.base.BaseBaseAdapter;
import com.weldatra.eg.buyer.base.SuperViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseBaseAdapter<MessageInfo>{
    /**
     * 构造方法
     *
     * @param context
     * @param datas
     */
    public MessageAdapter(Context context, List<MessageInfo> datas) {
        super(context, datas);
    }

    @Override
    protected View initConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the row layout's own layout params
            // without adding the row to the list itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personcenter_message,
                    parent, false);
        }

        TextView messageTime = SuperViewHolder.get(convertView, R.id.tv_message_time);
        TextView messageTitle = SuperViewHolder.get(convertView, R.id.tv_message_title);
        TextView messageBody = SuperViewHolder.get(convertView, R.id.tv_message_body);

        MessageInfo messageInfo = mDatas.get(position);
        // 时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // getTime is read as epoch milliseconds and shown in the device's default time zone. For
        // example, 0 in a UTC zone becomes "1970-01-01 00:00".
        String time = simpleDateFormat.format(new Date(messageInfo.getTime()));

        messageTime.setText(time);
        messageTitle.setText(messageInfo.getTitle());
        messageBody.setText(messageInfo.getBody());

        return convertView;
    }
}

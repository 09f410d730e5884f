/*
 * Base adapter for a two-level expandable list: it holds group items and one child list per group,
 * and it answers the count, item and id queries. Subclasses supply only the row views. The
 * `addChildCount` value adds extra rows to every group beyond the real children.
 */
package com.weldatra.eg.buyer.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

public abstract class BaseForExpandableListAdapter<G,C> extends BaseExpandableListAdapter {
    protected Context mContext;
    protected List<G> mGroupsData;
    protected List<List<C>> mChildsData;
    /**
     * Number of extra child rows appended to each group, added to every group's real child count.
     */
    private int addChildCount;

    public BaseForExpandableListAdapter(List<G> groupsData, List<List<C>> childData, int addChildCount) {
        // Leaves `mContext` null, so subclasses that need a context must use the other
        // constructor.
        this(null,groupsData,childData,addChildCount);
    }

    public BaseForExpandableListAdapter(Context context, List<G> groupsData, List<List<C>> childData, int addChildCount) {
        mGroupsData = groupsData;
        mChildsData = childData;
        this.addChildCount = addChildCount;
        mContext=context;
    }

    /**
     * 父条目的个数
     */
    public int getGroupCount() {
        return mGroupsData != null ? mGroupsData.size() : 0;
    }

    /**
     * 返回每个父级条目对应的子级条目的个数
     */
    public int getChildrenCount(int groupPosition) {
        // Each group's count is its child list size plus `addChildCount`. For example, 3 children
        // with `addChildCount` 1 gives 4 rows, and row index 3 has no backing object in
        // `mChildsData`. The count is 0 if the child lists are null or empty.
        return (mChildsData != null && mChildsData.size() != 0) ? (mChildsData.get(groupPosition).size()+addChildCount) : 0;
    }

    /**
     * 返回父级条目所在的对象
     */
    public Object getGroup(int groupPosition) {
        return mGroupsData.get(groupPosition);
    }

    /**
     * 返回子级条目对象
     */
    public Object getChild(int groupPosition, int childPosition) {
        return mChildsData.get(groupPosition).get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches `hasStableIds` returning false.
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }
    /**
     * 设置条目可点击的主要方法
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public abstract View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    public abstract View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);
}

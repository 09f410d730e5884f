/*
 * Sums the heights of adapter items to estimate the full content height of a ListView or GridView,
 * as if every row were laid out. Each item view is built fresh through the adapter and measured
 * unconstrained, then divider or vertical spacing is added; with no adapter both methods return 0.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PtrUtils {

	/**
	 * 获取当前ListView的实际高度
	 */
	public static int getListViewMeasureHeight(ListView mListView) {

		int totalHeight = 0;
		ListAdapter adapter = mListView.getAdapter();
		if (adapter != null) {
			// Example: 4 items of 100px each with a 2px divider give 400 + (4 − 1) × 2 = 406.
			int len = adapter.getCount();
			for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目


				// Passing null as convertView makes the adapter build a fresh view, so no
				// measurement depends on a recycled row.
				View listItem = adapter.getView(i, null, mListView);
				if (listItem != null) {
					// 3、调用计算子项的宽度和高度,这个要放在子条目布局文件中进行修改

					listItem.measure(0, 0);

					// 4、统计所有子项的总高度

					totalHeight += listItem.getMeasuredHeight(); // stat height
				}
			}

			// 获取ListView分隔线的所占用的总高度
			totalHeight += Math.max(adapter.getCount() - 1, 0) * mListView.getDividerHeight();

		}
		return totalHeight;
	}


	/**
	 * 获取当前GridView的实际高度
	 */
	@SuppressLint("NewApi")
	public static int getGridViewMeasureHeight(GridView mGridView) {
		int totalHeight = 0;

		ListAdapter adapter = mGridView.getAdapter();
		if (adapter != null) {
			int verticalSpacing = mGridView.getVerticalSpacing();
			int numColumns = mGridView.getNumColumns();
			int verticalSpacingNum;//垂直方向的条目间隔个数
			int len = adapter.getCount();
			// Only the first item of each row is measured, so every row is taken to be as tall as
			// its first item.
			for (int i = 0; i < len; i += numColumns) { // 每行只测量第一个条目


				View listItem = adapter.getView(i, null, mGridView);
				if (listItem != null) {
					// 3、调用计算子项的宽度和高度,这个要放在子条目布局文件中进行修改
					listItem.measure(0, 0);
					// 4、统计所有子项的总高度

					totalHeight += listItem.getMeasuredHeight(); // stat height
				}
			}

			// 加上垂直方向条目间隔的总高度
			verticalSpacingNum = len/numColumns;

			// Gaps are one fewer than rows. For 7 items in 3 columns, 7/3 = 2 with a remainder,
			// giving 3 rows and 2 gaps. For 6 items the count is 2 − 1 = 1 gap, and 0 items clamp
			// to 0.
			totalHeight += Math.max(len%numColumns==0 ? verticalSpacingNum-1:verticalSpacingNum, 0) * verticalSpacing;

		}

		return totalHeight;
	}

}

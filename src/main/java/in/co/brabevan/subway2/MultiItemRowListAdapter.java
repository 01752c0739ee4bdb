/*
 * Wraps another ListAdapter and groups its positions into rows. Row r holds wrapped positions
 * r*itemsPerRow up to the next multiple, or up to the wrapped count. Every getView call builds a
 * new horizontal LinearLayout and asks the wrapped adapter for fresh item views. Each item gets
 * equal weight, so the columns share the width evenly.
 */
package in.co.brabevan.subway2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Puts itemsPerRow items of the wrapped adapter side by side in one list row, spacing pixels
 * apart; the last row holds the rest. Each item keeps the view and click listener that the
 * wrapped adapter gives it.
 */
public class MultiItemRowListAdapter extends BaseAdapter {

	private final Context mContext;
	private final ListAdapter mAdapter;
	private final int mItemsPerRow;
	private final int mSpacing;

	public MultiItemRowListAdapter(Context context, ListAdapter adapter,
			int itemsPerRow, int spacing) {
		mContext = context;
		mAdapter = adapter;
		mItemsPerRow = itemsPerRow;
		mSpacing = spacing;
	}

	@Override
	public int getCount() {
		// This is ceiling division, so itemsPerRow must be positive. For example, 5 items at 2 per
		// row gives (5 + 1) / 2 = 3 rows.
		return (mAdapter.getCount() + mItemsPerRow - 1) / mItemsPerRow;
	}

	@Override
	public Object getItem(int position) {
		// A row reports its first wrapped item: row 1 at 2 per row gives wrapped position 2.
		return mAdapter.getItem(position * mItemsPerRow);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// The items inside the row take the taps, not the row.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused. Items are also requested with a null convertView, so the
		// wrapped adapter inflates a new view every time.
		LinearLayout row = new LinearLayout(mContext);
		// A short last row keeps the column width of a full one.
		row.setWeightSum(mItemsPerRow);
		row.setPadding(0, 0, 0, mSpacing);
		int first = position * mItemsPerRow;
		// The second bound stops a short last row. With 5 items at 2 per row, row 2 starts at
		// position 4 and adds only i = 0.
		for (int i = 0; i < mItemsPerRow && first + i < mAdapter.getCount(); i++) {
			// A width of 0 with weight 1 lets the weights split the row. Against the weight sum,
			// each item takes 1/itemsPerRow of the width, even when it is alone.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			// Spacing goes only between items, never before the first one, so the row stays flush
			// with the list's left edge.
			params.leftMargin = i == 0 ? 0 : mSpacing;
			row.addView(mAdapter.getView(first + i, null, row), params);
		}
		return row;
	}
}

/*
 * A ListView with a header label, set by setRefreshTime, and a clickable footer. Releasing a
 * downward drag of more than 100 pixels while the first item is at the top reloads the first page,
 * if refresh is enabled. Clicking the footer loads the next page, if loading more is enabled. Both
 * flags start false.
 */
package com.nd.dianjin.activity;

import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The offer list: pulled down at the top it refreshes; its footer loads more.
 */
class PullListView extends ListView {

	final TextView header, footer;
	private boolean pullRefreshEnable, pullLoadEnable;
	private int mTotalItemCount, mCurrentItemCount;
	private float downY;

	PullListView(final OfferAppActivity activity) {
		super(activity);
		header = new TextView(activity);
		footer = new TextView(activity);
		footer.setOnClickListener(v -> {
			if (pullLoadEnable) {
				activity.load(true);
			}
		});
		// Passing false makes the header and footer unselectable, so they are not treated as
		// offers.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	void setPullRefreshEnable(boolean enable) { pullRefreshEnable = enable; }
	void setRefreshTime(String time) { header.setText(time); }
	void setmTotalItemCount(int count) { mTotalItemCount = count; }
	void setmCurrentItemCount(int count) { mCurrentItemCount = count; }

	void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// The counts must be set before enabling, because the label reads them at that moment. For
		// example, 10 and 12 show (10/12).
		footer.setText(enable ? "加载更多 (" + mCurrentItemCount + "/" + mTotalItemCount + ")" : "");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > 100
				&& pullRefreshEnable && getFirstVisiblePosition() == 0) {
			((OfferAppActivity) getContext()).load(false);
		}
		return super.onTouchEvent(event);
	}
}

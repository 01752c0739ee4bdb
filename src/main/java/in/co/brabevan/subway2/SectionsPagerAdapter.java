/*
 * Gives the main screen's pager a new fragment for each position and a tab title from TITLES.
 * TITLES fixes both the page count and the order, and the switch in getItem must follow the same
 * order.
 */
package in.co.brabevan.subway2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of the main screen: Tips, Videos and Apps, in tab order.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

	private static final int[] TITLES = { R.string.tab_tips,
			R.string.tab_videos, R.string.tab_apps };
	private final Context mContext;

	public SectionsPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		mContext = context;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment with the page's tag is attached
		// yet. The default branch covers position 2, the last of the three.
		switch (position) {
		case 0:
			return new GameListFragment();
		case 1:
			return new VideoListFragment();
		default:
			return new AppListFragment();
		}
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position indexes TITLES directly, so it must lie between 0 and 2.
		return mContext.getString(TITLES[position]);
	}
}

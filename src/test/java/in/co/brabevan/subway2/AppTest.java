/*
 * Base class for the Robolectric tests. Before each test, AsyncTask work is routed into a paused
 * executor, so background work runs only when settle() asks for it. settle() alternates between
 * idling the main looper and running the queued background work until neither has anything left.
 * The static helpers find a pager page's ListFragment and read its adapter or build a fresh first
 * row.
 */
package in.co.brabevan.subway2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts MainActivity as the launcher does and runs its background work to the end. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	PausedExecutorService background;

	@Before
	public void runAsyncTasksOnDemand() {
		background = new PausedExecutorService();
		// This runs before each test, so every AsyncTask the app starts waits in background until
		// runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	MainActivity start() {
		// setup() drives the activity through create, start and resume and makes it visible, as a
		// launch does.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	void settle() {
		// The loop repeats because a task's onPostExecute, once idled, can start more tasks. It
		// ends when runAll reports that it ran none.
		do {
			shadowOf(getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** The fragment of the pager's page, as FragmentPagerAdapter tags it. */
	static ListFragment page(MainActivity activity, int page) {
		// findFragmentByTag gives null for a page that was never created, and the cast passes that
		// null through.
		return (ListFragment) activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.pager + ":" + page);
	}

	/** The list adapter of the pager's page, as MultiItemRowListAdapter rows. */
	static ListAdapter rows(MainActivity activity, int page) {
		return page(activity, page).getListAdapter();
	}

	/** A new view of the page's first row. */
	static ViewGroup firstRow(MainActivity activity, int page) {
		// The row is built with a null convertView and a null parent, so it is a separate view
		// from the one on screen and any icon task it starts has not run yet.
		return (ViewGroup) rows(activity, page).getView(0, null, null);
	}
}

/*
 * Tests MainActivity's own screen. It checks that tabs and pager stay in step, that interstitials
 * appear on tab changes, that the share dialog's per-app buttons, More chooser and close button
 * behave, and that the info dialog closes only with OK. The tests read the activity's fields
 * directly, so those fields must stay reachable from this package.
 */
package in.co.brabevan.subway2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	@Test
	public void tabsAndPagerFollowEachOther() {
		MainActivity a = start();
		ActionBar bar = a.getActionBar();
		// There are three tabs, titled in the order of SectionsPagerAdapter's TITLES.
		assertEquals(3, bar.getTabCount());
		assertEquals(a.getString(R.string.tab_tips), bar.getTabAt(0).getText());
		assertEquals(a.getString(R.string.tab_videos), bar.getTabAt(1).getText());
		assertEquals(a.getString(R.string.tab_apps), bar.getTabAt(2).getText());

		// Selection must follow in both directions: a tab moves the pager, and a pager move
		// selects the tab.
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, a.mViewPager.getCurrentItem());
		a.mViewPager.setCurrentItem(1);
		assertEquals(1, bar.getSelectedNavigationIndex());
	}

	@Test
	public void tabsOneAndTwoShowAnInterstitial() {
		MainActivity a = start();
		ActionBar bar = a.getActionBar();
		// settle after each tab delivers the ad load that the stubs/ads InterstitialAd posts to
		// the main looper, before the next tab is selected.
		for (int tab : new int[] { 1, 0, 2 }) {
			bar.selectTab(bar.getTabAt(tab));
			settle();
		}
		// Three selections give two shows, because tab 0 adds no log line.
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		// The second line, from tab 2, carries the ad unit id the activity set.
		assertEquals("shown: " + a.getString(R.string.interstitial_ad_unit_id),
				ShadowLog.getLogsForTag("InterstitialAd").get(1).msg);
	}

	private MainActivity openShare() {
		MainActivity a = start();
		// Every test that uses this helper opens the same share_dialog through main_Share.
		a.main_Share.performClick();
		assertTrue(a.share_dialog.isShowing());
		return a;
	}

	@Test
	public void shareSendsTextToAnInstalledApp() {
		assertSharedTo("com.whatsapp", R.id.share_whatsapp);
		assertSharedTo("com.facebook.katana", R.id.share_facebook);
	}

	private void assertSharedTo(String pkg, int button) {
		MainActivity a = openShare();
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// Installing the package into the shadow PackageManager makes the app look installed to
		// the button's check.
		shadowOf(a.getPackageManager()).installPackage(info);
		a.share_dialog.findViewById(button).performClick();
		// settle runs any work the tap queued before the started intent is read.
		settle();
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals(pkg, sent.getPackage());
		assertEquals(a.shareText, sent.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(a.share_dialog.isShowing());
		// The WhatsApp image is enabled after either send.
		assertTrue(a.share_whatsappImage.isEnabled());
	}

	@Test
	public void shareToAMissingAppSaysSoAndCloseCloses() {
		MainActivity a = openShare();
		// No app is installed in a fresh start, so the tap only shows a toast and closes the
		// dialog.
		a.share_whatsappImage.performClick();
		assertEquals("Whatsapp is not currently installed on your phone",
				ShadowToast.getTextOfLatestToast());
		assertFalse(a.share_dialog.isShowing());
		// No intent was started for the missing app.
		assertNull(shadowOf(a).getNextStartedActivity());

		// Each tap closes the dialog, so it is reopened before the next button is tried.
		a.main_Share.performClick();
		a.share_facebookImage.performClick();
		assertEquals("Facebook is not currently installed on your phone",
				ShadowToast.getTextOfLatestToast());

		a.main_Share.performClick();
		a.share_closeImage.performClick();
		assertFalse(a.share_dialog.isShowing());
	}

	@Test
	public void moreOpensTheChooser() {
		MainActivity a = openShare();
		// More wraps an ACTION_SEND carrying shareText in an ACTION_CHOOSER.
		a.share_moreImage.performClick();
		settle();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser holds the send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(a.share_dialog.isShowing());
	}

	@Test
	public void infoClosesOnlyWithOk() {
		MainActivity a = start();
		// The info button sits in the action bar's custom view and opens a dialog held in the same
		// share_dialog field.
		a.getActionBar().getCustomView().findViewById(R.id.main_Info).performClick();
		assertTrue(a.share_dialog.isShowing());
		// Back does not dismiss this dialog, so OK is the only way out.
		a.share_dialog.onBackPressed();
		assertTrue(a.share_dialog.isShowing());
		a.textViewOk.performClick();
		assertFalse(a.share_dialog.isShowing());
	}
}

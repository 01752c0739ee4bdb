/*
 * Hosts a tabbed pager whose action-bar tabs and ViewPager pages stay in step, and shows an
 * interstitial ad whenever tab 1 or 2 is selected. It also opens share and info dialogs from
 * buttons in a custom action-bar view. Each share button stores a target label in appShare_PkgName
 * and starts a ShareTask. The task's onPostExecute reads that label on the UI thread and builds an
 * ACTION_SEND intent for the chosen app, or for a chooser. The dialog, its views and the label are
 * fields shared by the dialog builders, their click listeners and the task, so share_dialog always
 * holds the most recently opened dialog.
 */
package in.co.brabevan.subway2;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Acts as its own tab listener: every tab added in onCreate reports selection changes to the three
 * callbacks below.
 */
public class MainActivity extends FragmentActivity implements
		ActionBar.TabListener {
	SectionsPagerAdapter mSectionsPagerAdapter;
	ViewPager mViewPager;
	/**
	 * Replaced by a new instance on every ads() call.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Reselecting a tab does nothing, since its page is already showing.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction transaction) {
	}

	public static MainActivity activity;

	/**
	 * Builds a fresh interstitial from the unit id in resources and requests an ad. The ad is
	 * shown from onAdLoaded, so it appears whenever loading finishes rather than when this method
	 * returns; if no ad loads, nothing is shown.
	 */
	public void ads() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
			}
		});
	}

	/**
	 * Asks the package manager for the package's info with no flags. NameNotFoundException means
	 * the package is not installed and maps to false; any other outcome returns true.
	 */
	public static boolean isAppInstalled(Context context, String appPackage) {
		try {
			context.getPackageManager().getApplicationInfo(appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	/**
	 * True only when there is an active network and it is connected. With no active network the
	 * manager returns null, which yields false.
	 */
	boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	Intent intent;

	Dialog share_dialog;
	TextView share_facebookText;
	ImageView share_facebookImage;
	TextView share_whatsappText;
	ImageView share_whatsappImage;
	ImageView share_moreImage;
	TextView share_moreText;
	TextView share_windowText;
	ImageView share_closeImage;
	/**
	 * shareText is set by the action-bar share button before the dialog opens. appShare_PkgName
	 * holds "Whatsapp", "Facebook" or "more", written by the clicked dialog button and read by
	 * ShareTask.
	 */
	String shareText, appShare_PkgName;
	ImageView main_Share;
	TextView textViewOk;


	/**
	 * The background step only hands back the current label. All visible work happens in
	 * onPostExecute on the UI thread: it re-enables the three share buttons that the click
	 * handlers disabled, then launches the matching intent.
	 */
	public class ShareTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				return appShare_PkgName;

			} catch (NullPointerException e) {
				e.printStackTrace();
				Log.e("bitmap compress nullpointerexception", e.toString(), e);
			}
			return null;

		}

		@Override
		protected void onPostExecute(String pkgName) {
			super.onPostExecute(pkgName);
			share_whatsappImage.setEnabled(true);
			share_facebookImage.setEnabled(true);
			share_moreImage.setEnabled(true);

			Intent intent;
			// If the package check fails here, nothing is launched and the dialog stays open with
			// its buttons enabled again.
			if (appShare_PkgName == "Whatsapp") {
				if (isAppInstalled(MainActivity.this, "com.whatsapp")) {
					intent = new Intent();
					intent.setAction(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.setPackage("com.whatsapp");
					intent.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(intent);
					share_dialog.dismiss();
				}

			} else if (appShare_PkgName == "Facebook") {
				// The dialog is dismissed before launching. Any exception from building or
				// starting the targeted intent is reported to the user as an outdated app.
				if (isAppInstalled(MainActivity.this, "com.facebook.katana")) {
					share_dialog.dismiss();

					try {
						intent = new Intent();
						intent.setAction(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.setPackage("com.facebook.katana");
						intent.putExtra(Intent.EXTRA_TEXT, shareText);
						startActivity(intent);
						share_dialog.dismiss();
					} catch (Exception e) {
						share_dialog.dismiss();
						Toast.makeText(MainActivity.this,
								"Please update the Facebook app on your phone",
								Toast.LENGTH_LONG).show();
					}
				} else {
					share_dialog.dismiss();
					Toast.makeText(MainActivity.this,
							"Facebook is not currently installed on your phone",
							Toast.LENGTH_LONG).show();
				}

			} else {
				// Any other label, including "more", sends plain text through the system chooser
				// with no target package, so any app that handles text/plain is offered. The
				// subject string becomes the chooser title.
				share_dialog.dismiss();
				try {
					String subject = "Get "+ "RS"+ "40 for each friend who signs up and tries a new app from our app";
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, shareText);
					startActivity(Intent.createChooser(
							intent, subject));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Builds a centered dialog with no title, which closes on back or on an outside touch. It must
	 * call setContentView before the findViewById calls below, so that those lookups find the
	 * layout's views. The passed view, when not null, is re-enabled.
	 */
	public void new_appShare_Screen(String text, View view) {
		share_dialog = new Dialog(this);
		share_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = share_dialog.getWindow()
				.getAttributes();
		wmlp.gravity = Gravity.CENTER;
		share_dialog.getWindow().setAttributes(wmlp);
		share_dialog.setCanceledOnTouchOutside(true);
		share_dialog.setContentView(R.layout.new_share_dialog);
		share_dialog.setCancelable(true);
		share_dialog.show();
		if (view != null) {
			view.setEnabled(true);
		}

		share_whatsappImage = (ImageView) share_dialog
				.findViewById(R.id.share_whatsapp);
		share_whatsappText = (TextView) share_dialog
				.findViewById(R.id.share_whatsappName);
		share_facebookImage = (ImageView) share_dialog
				.findViewById(R.id.share_facebook);
		share_facebookText = (TextView) share_dialog
				.findViewById(R.id.share_facebookName);
		share_moreImage = (ImageView) share_dialog
				.findViewById(R.id.share_more);
		share_moreText = (TextView) share_dialog
				.findViewById(R.id.share_moreName);
		share_windowText = (TextView) share_dialog.findViewById(R.id.textView1);
		share_closeImage = (ImageView) share_dialog
				.findViewById(R.id.close_imageview);
		share_closeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share_dialog.dismiss();
			}
		});
		// All three buttons are disabled before the installation check, so a second tap cannot
		// start another task while one is pending. On failure they are re-enabled and the dialog
		// closes with a toast.
		share_whatsappImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share_whatsappImage.setEnabled(false);
				share_facebookImage.setEnabled(false);
				share_moreImage.setEnabled(false);
				if (isAppInstalled(MainActivity.this, "com.whatsapp")) {
					appShare_PkgName = "Whatsapp";
					new ShareTask().execute();
				} else {
					share_dialog.dismiss();
					share_whatsappImage.setEnabled(true);
					share_facebookImage.setEnabled(true);
					share_moreImage.setEnabled(true);
					Toast.makeText(MainActivity.this,
							"Whatsapp is not currently installed on your phone",
							Toast.LENGTH_LONG).show();
				}
			}

		});
		share_facebookImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share_whatsappImage.setEnabled(false);
				share_facebookImage.setEnabled(false);
				share_moreImage.setEnabled(false);
				if (isAppInstalled(MainActivity.this, "com.facebook.katana")) {
					appShare_PkgName = "Facebook";
					new ShareTask().execute();
				} else {
					share_dialog.dismiss();
					share_whatsappImage.setEnabled(true);
					share_facebookImage.setEnabled(true);
					share_moreImage.setEnabled(true);
					Toast.makeText(MainActivity.this,
							"Facebook is not currently installed on your phone",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		// Dismisses at once and sets the "more" label, which ShareTask routes to the chooser
		// branch.
		share_moreImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share_dialog.dismiss();
				share_whatsappImage.setEnabled(true);
				share_facebookImage.setEnabled(true);
				share_moreImage.setEnabled(true);
				appShare_PkgName = "more";
				new ShareTask().execute();
			}
		});
	}

	/**
	 * Uses the same centered, untitled setup as the share dialog, but it cannot be cancelled by
	 * back or by an outside touch, so only the OK text closes it. It reuses the share_dialog
	 * field.
	 */
	public void info_Screen(String text, View view) {
		share_dialog = new Dialog(this);
		share_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams wmlp = share_dialog.getWindow()
				.getAttributes();
		wmlp.gravity = Gravity.CENTER;
		share_dialog.getWindow().setAttributes(wmlp);
		share_dialog.setCanceledOnTouchOutside(false);
		share_dialog.setContentView(R.layout.info_screen_dialog);
		share_dialog.setCancelable(false);
		share_dialog.show();
		if (view != null) {
			view.setEnabled(true);
		}

		textViewOk = (TextView) share_dialog.findViewById(R.id.textViewOk);
		textViewOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share_dialog.dismiss();
			}
		});

	}

	/**
	 * Moves the pager to the tab's page. Positions 1 and 2 request a new ad on every selection,
	 * swipes included. For example, swiping to page 2 fires onPageSelected(2), which selects tab 2
	 * and lands here, so ads() runs.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {

		mViewPager.setCurrentItem(tab.getPosition());
		System.out.println("tab " + tab.getPosition());
		if (tab.getPosition() == 1 || tab.getPosition() == 2) {
			ads();

		}

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}	

	static TextView user_total_amount;
	static int user_amount;
	AlertDialog alertDialog;


	/**
	 * Built from the application context so that it does not hold this activity.
	 */
	DatabaseHelper dbHelper;

	public static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Order matters here. The custom action-bar view must be set before main_Share is looked up
	 * inside it. Adding the first tab selects it and calls onTabSelected, which uses mViewPager,
	 * so the pager and its adapter are set up before the tab loop.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		dbHelper = new DatabaseHelper(getApplicationContext());

		final ActionBar actionBar = getActionBar();
		// Specify that we will be displaying tabs in the action bar.
		actionBar.setCustomView(R.layout.actionbar_view);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
				| ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		main_Share = (ImageView) actionBar.getCustomView().findViewById(
				R.id.main_Share);
		main_Share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The shared message is a fixed sentence followed by the app's Google Play store
				// link.
				String text = "I just discovered an app that gives you free mobile airtime and Google Play coupon for trying apps on your phone. Give it a try";
				text = text + " "
						+ "https://play.google.com/store/apps/details?id=in.co.brabevan.subway2";
				shareText = text;
				new_appShare_Screen(shareText, null);

			}
		});
		actionBar.getCustomView().findViewById(R.id.main_Info)
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						info_Screen(null, v);
					}
				});

		mSectionsPagerAdapter = new SectionsPagerAdapter(this,
				getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		// Keeps the tab in step with swipes; the tab listener covers the other direction.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// For each of the sections in the app, add a tab to the action bar.
		for (int i = 0; i < mSectionsPagerAdapter.getCount(); i++) {
			// One tab per adapter page, titled from getPageTitle, so tab index i always matches
			// page i.
			actionBar.addTab(actionBar.newTab()
					.setText(mSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

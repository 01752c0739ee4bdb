/*
 * Lists the entries of VideoTravels.IMG_DESCRIPTIONS: the row count is the list's size, and each
 * row shows an icon decoded from the asset file named by its entry, along with the entry's title.
 * Tapping a row opens Youtube_view_Activity with that entry's video id when a network is
 * connected; otherwise it shows a toast. mCursor is only read by getItem and close.
 */
package in.co.brabevan.subway2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class VideoListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	Context mContext;

	private ImageView mIcon;
	private Cursor mCursor;
	private TextView video_title;
	private LinearLayout mAppItemContainer;

	public VideoListAdapter(Activity context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public int getCount() {
		return VideoTravels.IMG_DESCRIPTIONS.size();
	}

	/**
	 * Moves the cursor to the position and returns it; while mCursor is null, this returns null.
	 */
	@Override
	public Object getItem(int position) {
		if (mCursor != null) {
			mCursor.moveToPosition(position);
		}
		return mCursor;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View v;

		// Inflates a row only when there is no recycled view to reuse.
		if (convertView == null) {
			v = mInflater.inflate(R.layout.app_list_item, null);
		} else {
			v = convertView;

		}

		// These view fields are overwritten on every call, so they refer only to the row most
		// recently bound.
		video_title = (TextView) v.findViewById(R.id.title);
		mIcon = (ImageView) v.findViewById(R.id.app_icon);
		mAppItemContainer = (LinearLayout) v
				.findViewById(R.id.app_item_container);

		final VideoTravels.Data data = VideoTravels.IMG_DESCRIPTIONS
				.get(position);
		AssetManager assetManager = mContext.getAssets();
		InputStream istr = null;
		// A missing asset is only logged; istr then stays null and is still passed to decodeStream
		// and IO.close.
		try {
			istr = assetManager.open(data.imageFilename);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		IO.close(istr);
		mIcon.setImageBitmap(bitmap);
		video_title.setText(data.title);

		// A fresh listener is installed on each bind and captures this position's final data, so a
		// recycled row opens its current entry rather than an earlier one.
		mAppItemContainer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isNetworkAvailable()) {
					Intent youtube_intent = new Intent(mContext,
							Youtube_view_Activity.class);

					youtube_intent.putExtra("video_url", data.video_id);
					mInflater.getContext().startActivity(youtube_intent);
				} else {
					Toast.makeText(mInflater.getContext(),
							R.string.no_internet, Toast.LENGTH_SHORT).show();
				}

			}
		});
		return v;
	}

	boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Reports that not every item is enabled, even though isEnabled returns true for every
	 * position.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * Safe to call when no cursor was ever set; it then does nothing.
	 */
	public void close() {
		if (mCursor != null) {
			mCursor.close();
		}
	}
}

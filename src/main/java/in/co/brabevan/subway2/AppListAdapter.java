/*
 * Builds one list row per app entry by reading the shared static list Travels.IMG_DESCRIPTIONS at
 * the moment each call is made, so the adapter keeps no copy of its own. getView sets the row's
 * title and starts an IconTask that fetches the icon from data.imgurl on a background thread. It
 * then gives the row container a tap handler that opens a market URI for the entry's package. The
 * count and the items always follow the list as it stands when the list view asks for them.
 */
package in.co.brabevan.subway2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URL;

/**
 * One row per entry of the static Travels.IMG_DESCRIPTIONS list, which AppListFragment fills
 * from App_Detail. A tap opens the store page of the entry's package.
 */
public class AppListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	Context mContext;

	public AppListAdapter(Activity context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public int getCount() {
		return Travels.IMG_DESCRIPTIONS.size();
	}

	@Override
	public Object getItem(int position) {
		return Travels.IMG_DESCRIPTIONS.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The view is inflated without a parent, so the layout_ attributes on the root of
			// app_list_item are dropped. A recycled convertView skips this step and only has its
			// content reset below.
			convertView = mInflater.inflate(R.layout.app_list_item, null);
		}
		final Travels.Data data = Travels.IMG_DESCRIPTIONS.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(data.title);
		// Each bind starts a new task that holds this row's ImageView. The icon keeps whatever it
		// showed before until the background read finishes.
		new IconTask((ImageView) convertView.findViewById(R.id.app_icon))
				.execute(data.imgurl);

		convertView.findViewById(R.id.app_item_container).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + data.pakage)));
					}
				});
		return convertView;
	}

	/**
	 * Reads the icon from its address off the UI thread; a failed read leaves the icon empty.
	 */
	static class IconTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView mIcon;

		IconTask(ImageView icon) {
			mIcon = icon;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				return IO.readBitmap(new URL(urls[0]).openStream());
			} catch (Exception e) {
				// Any exception, such as a malformed address or a failed connection, gives null.
				// onPostExecute then passes that null to setImageBitmap.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// This runs on the UI thread after doInBackground returns, which is why the view is
			// touched here and not in the background.
			mIcon.setImageBitmap(bitmap);
		}
	}
}

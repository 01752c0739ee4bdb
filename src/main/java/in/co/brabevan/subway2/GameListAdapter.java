/*
 * Supplies one view per game entry to the list, taking its data from the static
 * GameTravels.IMG_DESCRIPTIONS that GameListFragment fills. getView inflates or reuses a row,
 * loads the entry's image from the app assets by file name, sets the title, and wires a click that
 * opens GameDetailActivity with the entry's id. Because the count comes from the static list, the
 * list must be filled before the adapter is attached.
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
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class GameListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private Cursor mCursor;
	private ImageView mIcon;
	private LinearLayout mAppItemContainer;
	Context mContext;
	private TextView game_title;

	public GameListAdapter(Activity context) {

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		if (mCursor != null) {
			mCursor.moveToPosition(position);
			return mCursor;
		}
		return null;
	}
	
	@Override
	public int getCount() {

		// The count follows the shared static list, not mCursor.
		return GameTravels.IMG_DESCRIPTIONS.size();
	}

	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A row is inflated only when no recycled view is offered. A reused view keeps its old
			// children, so every field below is set again for the new position.
			convertView = mInflater.inflate(R.layout.app_list_item, null);
		}
		
		
		// These fields are overwritten on every call, so they hold only the views of the row built
		// last; the click listener uses the final data variable instead.
		game_title = (TextView) convertView.findViewById(R.id.title);
		mIcon = (ImageView) convertView.findViewById(R.id.app_icon);
		mAppItemContainer = (LinearLayout) convertView
				.findViewById(R.id.app_item_container);
		final GameTravels.Data data = GameTravels.IMG_DESCRIPTIONS
				.get(position);
		
		 AssetManager assetManager = mContext.getAssets();
		InputStream istr = null ;
		
				try 
				{ 
					// imageFilename is the imgname value from Game_Detail, for example "2.jpg",
					// and is looked up relative to the assets root.
					istr = assetManager.open(data.imageFilename);
				} 
				catch (IOException e) 
				{ 
					e.printStackTrace(); 
				} 
			
			
			Bitmap bitmap = BitmapFactory.decodeStream(istr);
			// IO.close ignores a null stream, which is what istr holds when the asset could not be
			// opened.
			IO.close(istr);

			mIcon.setImageBitmap(bitmap);
		
	game_title.setText(data.title);

		
		
			mAppItemContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Open the detail screen for this game.
				Intent intent = new Intent(
						mInflater.getContext(), GameDetailActivity.class);

				// data is captured when the row is bound, so each click sends the id of the entry
				// at this position, even after the shared fields point at another row.
				intent.putExtra("game_id", data.id);
				mInflater.getContext().startActivity(intent);

			}
		});
				return convertView;
	}

	boolean isNetworkAvailable() 
	{
	    ConnectivityManager cm = (ConnectivityManager) mContext
	    .getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null
	    // otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnected()) {
	        return true;
	    }
	    return false;
	} 
	

	

	public void close() {
		if (mCursor != null) {
			mCursor.close();
		}
	}
}

/*
 * Shows a list of promoted apps fetched from a web endpoint. On view creation it empties the
 * App_Detail table and starts GetAppDataTask, which POSTs a limit of 30 on a background thread and
 * parses the reply as JSON. onPostExecute stores the result in mAppData and calls
 * handleAppDataResponse, which copies each entry of the "posts" array into App_Detail. setAppList
 * then reads the table back into the static Travels.IMG_DESCRIPTIONS and wraps an AppListAdapter
 * for multi-item rows. The table must be filled before setAppList reads it, because the database
 * is the only path from the reply to the list.
 */
package in.co.brabevan.subway2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListFragment extends ListFragment {
	
	
	public static final String TAG = AppListFragment.class.getSimpleName();
	private AppListAdapter mAppListAdapter;
	protected JSONObject mAppData;
	/**
	 * Endpoint for the fetch; the app_data_url system property, when set, replaces the built-in
	 * default.
	 */
	private String app_data_url = System.getProperty("app_data_url", "http://203.0.113.10/mysite/app_data/get_latest_ad");
	/**
	 * These keys name the fields read from each JSON post and are also the App_Detail column
	 * names, so they must match the table schema in DatabaseHelper.
	 */
	private final String KEY_GUID = "guid";
	private final String KEY_TITLE = "title";
	private final String KEY_PAKAGE = "pakage";
	private final String IMG_URL = "imgurl";
	private final String AD_TEXT = "ad_text";
	DatabaseHelper dbHelper ;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_applist, container,
				false);
		dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
		 // Each view creation starts from an empty App_Detail, so rows from an earlier fetch never
		 // mix with the new ones; the cursor is closed before the delete runs.
		 Cursor rows = dbHelper.getAppDetailTableData();
		 int count = rows.getCount();
		 rows.close();
		 if (count > 0){
			 dbHelper.deleteAppData();
		 }
		

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The view is returned at once without waiting for the network; the list is filled
				// later, when onPostExecute runs.
				new GetAppDataTask().execute();
			}
		});

		
		
		return layout;
	}


	@Override
	public void onResume() {
		super.onResume();
	}
	

	public class GetAppDataTask extends
			AsyncTask<Object, Void, JSONObject> {

		String url;
		
		@Override
		protected JSONObject doInBackground(Object... args) {
			url = app_data_url;
			JSONObject jo = null;
			try 
			{
			    HttpClient httpclient = new DefaultHttpClient();
			    HttpPost httppost = new HttpPost(url);
			
			        try{
			        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			        // The server receives limit=30 as a form-encoded body.
			        nameValuePairs.add(new BasicNameValuePair("limit", "30"));
			        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			        // Execute HTTP Post Request
			         HttpResponse response = httpclient.execute(httppost);
			         String response1 = EntityUtils.toString(response.getEntity());
			         Log.d("response is",response1);
			         // jo stays null on any network or parse failure. handleAppDataResponse then does
			         // nothing and the list stays unset.
			         jo = new JSONObject(response1);
			         } catch (ClientProtocolException e) 
			         {
			        	 	 e.printStackTrace();
			         } catch (IOException e) {
			        	 	e.printStackTrace();
			         }
			    } catch (Exception e) {
			         // Failures not caught by the inner handlers, such as a JSONException from a
			         // body that is not valid JSON, are logged here.
			         Log.e("log_tag", "Error in http connection "+e.toString());
			    } 
					return jo;
		} 
	
		@Override
		protected void onPostExecute(JSONObject result) {
			// Runs on the main thread, so the database writes and the list update in
			// handleAppDataResponse happen there too.
			mAppData = result;
			handleAppDataResponse();
		}
	}
	public void handleAppDataResponse() {
		try {
			if (this.mAppData != null) {
				
				// getJSONArray and the get calls below throw JSONException when a key is missing
				// or has the wrong type; that ends the loop, keeps the rows already inserted, and
				// skips setAppList.
				JSONArray jsonPosts = this.mAppData.getJSONArray("posts");
				
				for (int i = 0; i < jsonPosts.length(); i++) {
					JSONObject post = jsonPosts.getJSONObject(i);
					
					int guid = post.getInt(KEY_GUID);
					String title = post.getString(KEY_TITLE);
					// fromHtml decodes entities and drops tags.
					title = Html.fromHtml(title).toString();
					String pakage = post.getString(KEY_PAKAGE);
					pakage = Html.fromHtml(pakage).toString();
					String imgurl = post.getString(IMG_URL);
					imgurl = Html.fromHtml(imgurl).toString();
					String ad_text = post.getString(AD_TEXT);
					ad_text = Html.fromHtml(ad_text).toString();
					
					 ContentValues values = new ContentValues();
					 
					 values.put(KEY_GUID,guid);
					 values.put(KEY_TITLE,title);
					 values.put(KEY_PAKAGE,pakage);
					 
					 values.put(AD_TEXT,ad_text);
					 values.put(IMG_URL,imgurl);
					 
					 // guid is UNIQUE in App_Detail, so a repeated guid makes insert return -1 and
					 // that row is dropped without an exception.
					 dbHelper.InsertData("App_Detail", values, null);
					
				}
				
				// The shared handle is closed here; getAppDetailTableData in setAppList opens it
				// again.
				dbHelper.close();
				setAppList();
				
				
			}
		} catch (JSONException e) {
			Log.e(TAG, "Exception caught!", e);
		} 
	
	}

	private void setAppList() {
		// Cleared first so a refresh replaces the entries instead of appending to them.
		Travels.IMG_DESCRIPTIONS.clear();
		Cursor c = dbHelper.getAppDetailTableData();
		while (c.moveToNext()) 
		{
			 // Columns follow App_Detail's order: 0 guid, 1 title, 2 pakage, 3 ad_text, 4 imgurl.
			 // The image name is built from guid, so guid 12 gives "12.jpg".
			 Travels.IMG_DESCRIPTIONS.add(new Travels.Data(c.getInt(0),c.getInt(0)+ ".jpg", c.getString(1),
					  c.getString(2),c.getString(3),c.getString(4))); 
			
		}
		c.close();
		// The fetch may end after the user has left the screen; then there is no list to fill.
		if (getActivity() == null) {
			return;
		}
		mAppListAdapter = new AppListAdapter(getActivity());
		final int spacing = (int) getResources().getDimension(
				R.dimen.spacing);
		final int itemsPerRow = getResources().getInteger(
				R.integer.apps_per_row);
		// The AppListAdapter is wrapped so that apps_per_row items share one list row, separated
		// by the spacing dimension.
		MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(
				getActivity(), mAppListAdapter, itemsPerRow, spacing);
		setListAdapter(wrapperAdapter);
	}
	
	
	
	
}

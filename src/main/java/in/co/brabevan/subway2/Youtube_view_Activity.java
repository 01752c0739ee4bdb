/*
 * Builds its only view in code, a WebView with JavaScript turned on, and loads the embed page for
 * the id it is given.
 */
package in.co.brabevan.subway2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the YouTube video whose id VideoListAdapter puts under "video_url", in its embed page.
 */
public class Youtube_view_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		// When the extra is missing, getStringExtra gives null and the string concatenation ends
		// the address in "null".
		webView.loadUrl("https://www.youtube.com/embed/"
				+ getIntent().getStringExtra("video_url"));
	}
}

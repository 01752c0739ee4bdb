/*
 * Tests the Tips and Videos pages, which read data seeded into the database from built-in XML,
 * together with the detail and player screens they open. It also checks the games parser on split
 * text, the tap that finds no network, and asset reference counts after a video row is bound.
 */
package in.co.brabevan.subway2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TipsAndVideosTest extends AppTest {

	/**
	 * Reads the count and closes the cursor, so the checks leave no cursor open.
	 */
	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void tipsAreSeededOnceAndListedTwoARow() {
		MainActivity a = start();
		DatabaseHelper db = new DatabaseHelper(a);
		assertEquals(9, count(db.getGameTableData()));
		// Nine tips at two per row make (9 + 1) / 2 = 5 rows.
		assertEquals(5, rows(a, 0).getCount());
		ViewGroup row = firstRow(a, 0);
		assertEquals(2, row.getChildCount());
		assertEquals("Tips to Remember", ((TextView) row.getChildAt(0).findViewById(R.id.title)).getText());
		// The trailing space is part of the stored title and is kept as written.
		assertEquals("Unlock New Levels ", ((TextView) row.getChildAt(1).findViewById(R.id.title)).getText());
		assertNotNull(((ImageView) row.getChildAt(0).findViewById(R.id.app_icon)).getDrawable());
		Cursor last = db.getGameDetail(9);
		last.moveToFirst();
		assertEquals("Do you need coins and keys", last.getString(1));
		last.close();

		// A second start finds the tips already present and seeds none again, so the count stays
		// at 9.
		MainActivity again = start();
		assertEquals(9, count(db.getGameTableData()));
		assertEquals(5, rows(again, 0).getCount());
	}

	@Test
	public void tappingATipShowsItsDetail() {
		MainActivity a = start();
		// The first row's second child is tip id 2, which goes out as game_id.
		firstRow(a, 0).getChildAt(1).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("game_id", 0));

		GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
		assertEquals("Unlock New Levels ", ((TextView) detail.findViewById(R.id.game_title)).getText());
		assertTrue(((TextView) detail.findViewById(R.id.game_description)).getText().toString()
				.startsWith("Go onto the characters screen"));
		assertNotNull(((ImageView) detail.findViewById(R.id.game_image)).getDrawable());
	}

	@Test
	public void parserJoinsTextSplitByEntitiesAndQuotes() throws Exception {
		GameXMLParser parser = new GameXMLParser();
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(parser);
		// The entities and the curly quotes can make SAX split one text node across several
		// characters calls. The joined buffer must still give a single value.
		reader.parse(new InputSource(new StringReader("<games><game><title>A &amp; B</title><imgname>1.jpg</imgname>"
				+ "<description>it&apos;s \u2018nother, don\u2019t</description></game></games>")));
		assertEquals(1, parser.list.size());
		assertEquals("A & B", parser.list.get(0).getTitle());
		// &apos; decodes to a straight apostrophe, while the curly quotes pass through unchanged.
		assertEquals("it's \u2018nother, don\u2019t", parser.list.get(0).getDescription());
	}

	@Test
	public void videosAreSeededAndPlayWithANetwork() {
		MainActivity a = start();
		assertEquals(10, count(new DatabaseHelper(a).getVideoTableData()));
		// Ten videos at two per row make (10 + 1) / 2 = 5 rows.
		assertEquals(5, rows(a, 1).getCount());
		ViewGroup row = firstRow(a, 1);
		assertEquals("Top tips, tricks", ((TextView) row.getChildAt(0).findViewById(R.id.title)).getText());

		row.getChildAt(0).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(Youtube_view_Activity.class.getName(), intent.getComponent().getClassName());
		// The first video's YouTube id travels under video_url.
		assertEquals("oEZ9MQyL3uE", intent.getStringExtra("video_url"));

		Youtube_view_Activity player = Robolectric.buildActivity(Youtube_view_Activity.class, intent).setup().get();
		WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/oEZ9MQyL3uE", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void videoWithoutANetworkOnlyToasts() {
		MainActivity a = start();
		// With no active network, the tap must show the no_internet toast and start nothing.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		firstRow(a, 1).getChildAt(0).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(a.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boundVideoRowsCloseTheirImageAssets() {
		MainActivity a = start();
		// mNumRefs is the AssetManager's count of open references, so an equal count after binding
		// a row shows that every asset opened for its image was closed.
		int open = ReflectionHelpers.getField(a.getAssets(), "mNumRefs");
		firstRow(a, 1);
		assertEquals(open, (int) ReflectionHelpers.getField(a.getAssets(), "mNumRefs"));
	}
}

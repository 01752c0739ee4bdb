/*
 * Tests the Apps page against a local AppDataServer or a one-off HttpServer. The address reaches
 * the app through the app_data_url system property before MainActivity starts. openApps then
 * selects the Apps tab and calls settle so the fetch and the icon loads finish. The tests check
 * the rows written to the app-detail table, the list rows and the store intent, the replacement on
 * a second fetch, bad replies and a missing server, and a fetch that ends after the activity is
 * destroyed.
 */
package in.co.brabevan.subway2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.AppDataServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppsTest extends AppTest {
	private static final String PATH = "/mysite/app_data/get_latest_ad";
	/**
	 * This is the property as the test JVM had it before any test changed it. stop() puts it back,
	 * and the third test uses it as an address with no server behind it.
	 */
	private final String noServer = System.getProperty("app_data_url");
	private AppDataServer server;

	@After
	public void stop() {
		System.setProperty("app_data_url", noServer);
		if (server != null) {
			server.stop();
		}
	}

	private MainActivity openApps(String url) {
		System.setProperty("app_data_url", url);
		MainActivity a = start();
		// Selecting the third tab moves the pager there, which creates page 2. settle then runs
		// the work that page started.
		a.getActionBar().setSelectedNavigationItem(2);
		settle();
		return a;
	}

	private MainActivity openStub(File posts) throws Exception {
		// The server answers the posts request from the given JSON file and serves icon files from
		// stubs/data.
		server = new AppDataServer(posts, new File("stubs/data"));
		return openApps(server.url(PATH));
	}

	@Test
	public void appsAreFetchedStoredAndListed() throws Exception {
		MainActivity a = openStub(new File("stubs/data/apps.json"));
		Cursor c = new DatabaseHelper(a).getAppDetailTableData();
		assertEquals(3, c.getCount());
		c.close();
		// Three apps at two per row make (3 + 1) / 2 = 2 list rows.
		assertEquals(2, rows(a, 2).getCount());
		// This is the row on screen, whose icon the IconTask filled during settle. A row from
		// firstRow would be new, and its task would not have run yet.
		ViewGroup shown = (ViewGroup) page(a, 2).getListView().getChildAt(0);
		assertNotNull(((ImageView) shown.getChildAt(0).findViewById(R.id.app_icon)).getDrawable());
		assertEquals("Tom's Run & Jump", ((TextView) firstRow(a, 2).getChildAt(0).findViewById(R.id.title)).getText());

		firstRow(a, 2).getChildAt(0).performClick();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.runner", store.getDataString());
	}

	@Test
	public void aSecondFetchReplacesTheRows() throws Exception {
		openStub(new File("stubs/data/apps.json"));
		server.stop();
		// This file has one entry, and its imgurl has no scheme, so the server rewrites it to an
		// address on itself.
		File one = File.createTempFile("apps", ".json");
		Files.write(one.toPath(), "[{\"guid\":7,\"title\":\"Seven\",\"pakage\":\"p.seven\",\"imgurl\":\"/icons/1.png\",\"ad_text\":\"x\"}]"
				.getBytes(StandardCharsets.UTF_8));
		MainActivity a = openStub(one);
		Cursor c = new DatabaseHelper(a).getAppDetailTableData();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Column 0 holds 7, the entry's guid. The three earlier rows are gone, so the second fetch
		// replaced them rather than adding to them.
		assertEquals(7, c.getInt(0));
		c.close();
		assertEquals("Seven", ((TextView) firstRow(a, 2).getChildAt(0).findViewById(R.id.title)).getText());
	}

	@Test
	public void aBadReplyOrNoServerLeavesTheListUnset() throws Exception {
		// The first reply is JSON without a posts array, and the second is not JSON at all.
		for (String reply : new String[] { "{\"items\":[]}", "<html>not json</html>" }) {
			HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			bad.createContext(PATH, exchange -> {
				byte[] body = reply.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			});
			bad.start();
			MainActivity a = openApps("http://127.0.0.1:" + bad.getAddress().getPort() + PATH);
			// The server is stopped only after openApps has settled, so the fetch has already had
			// its reply.
			bad.stop(0);
			// A null adapter shows that setListAdapter never ran for the Apps page.
			assertNull(rows(a, 2));
		}
		MainActivity a = openApps(noServer);
		assertNull(rows(a, 2));
		// A failed fetch leaves the activity running; it does not finish it.
		assertFalse(a.isFinishing());
	}

	@Test
	public void leavingBeforeTheFetchEndsKeepsTheRowsWithoutACrash() throws Exception {
		server = new AppDataServer(new File("stubs/data/apps.json"), new File("stubs/data"));
		System.setProperty("app_data_url", server.url(PATH));
		// setup() without settle leaves every AsyncTask the activity started waiting in the paused
		// executor.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		screen.get().getActionBar().setSelectedNavigationItem(2);
		// Only the main looper is idled here, so the fetch stays queued in the executor.
		shadowOf(getMainLooper()).idle();
		// The activity is destroyed while the fetch is still queued. settle then runs the fetch
		// and its completion against the destroyed activity.
		screen.pause().stop().destroy();
		settle();
		Cursor c = new DatabaseHelper(screen.get()).getAppDetailTableData();
		// The three apps are still stored even though the screen is gone.
		assertEquals(3, c.getCount());
		c.close();
	}
}

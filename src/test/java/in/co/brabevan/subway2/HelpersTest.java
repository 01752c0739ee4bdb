/*
 * Tests helpers without a full app start. It runs MultiItemRowListAdapter over a five-item
 * ArrayAdapter, reads Util's device id through a shadowed TelephonyManager, and checks IO's reads
 * of streams, null and assets.
 */
package in.co.brabevan.subway2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void rowsHoldItemsPerRowAndPassTapsOn() {
		final List<Integer> tapped = new ArrayList<Integer>();
		Context context = RuntimeEnvironment.getApplication();
		ArrayAdapter<String> items = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, new String[] { "a", "b", "c", "d", "e" }) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// Each item view records its own wrapped position on a tap, so the test can see
				// which position a tap inside a row reaches.
				view.setOnClickListener(v -> tapped.add(position));
				return view;
			}
		};
		MultiItemRowListAdapter rows = new MultiItemRowListAdapter(context, items, 2, 8);
		// Five items at two per row make (5 + 1) / 2 = 3 rows.
		assertEquals(3, rows.getCount());
		ViewGroup last = (ViewGroup) rows.getView(2, null, null);
		// Row 2 starts at position 4, which is the last item, "e", so it has a single child.
		assertEquals(1, last.getChildCount());
		assertEquals("e", ((TextView) last.getChildAt(0)).getText());
		((ViewGroup) rows.getView(1, null, null)).getChildAt(1).performClick();
		// Row 1's second child is position 1 * 2 + 1 = 3, and the tap reaches that item's own
		// listener.
		assertEquals(List.of(3), tapped);
	}

	@Test
	public void utilReadsTheDeviceId() {
		Application app = RuntimeEnvironment.getApplication();
		// Reading the device id through TelephonyManager needs READ_PHONE_STATE, so the permission
		// is granted before Util asks.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		Util util = new Util(app);
		assertEquals("356938035643809", util.imei());
		// getmainimei stores the id it reads in the imei_main field, rather than returning it.
		util.getmainimei();
		assertEquals("356938035643809", util.imei_main);
	}

	@Test
	public void ioReadsStreamsAndAssets() {
		String text = "caf\u00e9 \u20ac";
		// é and € round-trip, so readString decodes the bytes as UTF-8.
		assertEquals(text, IO.readString(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
		// A null stream gives null rather than an exception.
		assertNull(IO.readString((InputStream) null));
		// An empty stream gives an empty array, not null.
		assertArrayEquals(new byte[0], IO.readData(new ByteArrayInputStream(new byte[0])));
		Context context = RuntimeEnvironment.getApplication();
		// A missing asset gives null, while 1.jpg is present among the app's assets and decodes.
		assertNull(IO.readBitmap(context.getAssets(), "missing.jpg"));
		assertNotNull(IO.readBitmap(context.getAssets(), "1.jpg"));
	}
}

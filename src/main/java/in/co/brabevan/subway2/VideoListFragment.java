/*
 * Builds the video list screen. On creation it checks whether the local video table has rows; if
 * it is empty, it parses an embedded XML document with a SAX handler and inserts each parsed entry
 * into that table. It then reloads every table row into the shared VideoTravels.IMG_DESCRIPTIONS
 * list and attaches an adapter that lays the videos out several to a row. The database helper
 * assigned in onCreateView is the state setVideoList depends on, so setVideoList must only run
 * after that assignment.
 */
package in.co.brabevan.subway2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class VideoListFragment extends ListFragment {

    public static final String TAG = VideoListFragment.class.getSimpleName();
    List<VideoXmlValuesModel> myData = null;
    DatabaseHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_applist, container, false);
        dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
        // Only the row count is needed, so the cursor is closed straight away. Any count above
        // zero skips seeding.
        Cursor rows = dbHelper.getVideoTableData();
        int count = rows.getCount();
        rows.close();
        if (count > 0) {
            setVideoList();
        } else {
            // First run: seed the video table from the bundled XML list
            try {
                InputSource is;
                BufferedReader br = null;
                // Each video element carries title, imgname and video_id children, and the
                // handler's list field is read once parsing returns.
                String values = "<?xml version=\"1.0\"?><videos><video><title>Top tips, tricks</title><imgname>1.jpg</imgname><video_id>oEZ9MQyL3uE</video_id></video><video><title>Unlock New Levels</title><imgname>2.jpg</imgname><video_id>r8c7qE0xgy0</video_id></video><video><title>Blades of Brim VS. Subway Surfers</title><imgname>11.jpg</imgname><video_id>Xstrxm-ejqM</video_id></video><video><title>Subway Surfers - Clear Mission 3</title><imgname>4.jpg</imgname><video_id>QaYd9ELuSqU</video_id></video><video><title>Highest Score on Subway Surfers</title><imgname>5.jpg</imgname><video_id>PyjQTDkQUSs</video_id></video><video><title>Subway Surfers World Tour 2015 - Transylvania</title><imgname>6.jpg</imgname><video_id>bC8bGh88umo</video_id></video><video><title>Subway Surfers World Tour 2016 - Madagascar</title><imgname>7.jpg</imgname><video_id>bwYPp0UcyUQ</video_id></video><video><title>Subway Surfers World Tour 2016 - Las Vegas</title><imgname>8.jpg</imgname><video_id>m-meswg_pkI</video_id></video><video><title>Subway Surfers World Tour 2016 - Peru</title><imgname>9.jpg</imgname><video_id>UhFZ1hG7SPI</video_id></video><video><title>Highest Score on Subway Surfers! Woo!</title><imgname>10.jpg</imgname><video_id>PyjQTDkQUSs</video_id></video></videos>";
                br = new BufferedReader(new StringReader(values));
                is = new InputSource(br);
                VideoXMLParser theSAXHandler = new VideoXMLParser();
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                xr.setContentHandler(theSAXHandler);
                xr.parse(is);
                // If the handler's list is null, nothing is inserted and no adapter is set,
                // leaving the list empty.
                myData = theSAXHandler.list;

                if (myData != null) {
                    for (VideoXmlValuesModel xmlRowData : myData) {
                        if (xmlRowData != null) {
                            String title, imgname, video_id;
                            title = xmlRowData.getTitle();
                            imgname = xmlRowData.getImgname();
                            video_id = xmlRowData.getVideoid();
                            ContentValues values_ins = new ContentValues();
                            values_ins.put("title", title);
                            values_ins.put("imgname", imgname);
                            values_ins.put("video_id", video_id);
                            // Each non-null entry becomes one row in Video_Detail, using the same
                            // key names as the XML elements.
                            dbHelper.InsertData("Video_Detail", values_ins, null);
                        } else {
                            Log.e("Jobs", "Jobs value null");
                        }
                    }
                    dbHelper.close();
                    setVideoList();
                }
            } catch (Exception e) {
                // Any parse or insert failure is only logged, so the fragment still returns its
                // layout without a list adapter.
                Log.e("Jobs", "Exception parse xml :" + e);
            }
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setVideoList() {

        // Clearing first keeps repeated calls from piling up entries in the shared list, which
        // then mirrors the table row for row.
        VideoTravels.IMG_DESCRIPTIONS.clear();
        Cursor c = dbHelper.getVideoTableData();
        while (c.moveToNext()) {
            // Columns are read by position (0 id, 1 title, 2 image file name, 3 video id), so the
            // query's column order must match.
            VideoTravels.IMG_DESCRIPTIONS.add(new VideoTravels.Data(c.getShort(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        c.close();
        mVideoListAdapter = new VideoListAdapter(getActivity());
        int spacing = (int) getResources().getDimension(R.dimen.spacing);
        int itemsPerRow = getResources().getInteger(R.integer.apps_per_row);
        // The inner adapter supplies single items, and the wrapper groups them into rows of
        // apps_per_row items with the spacing dimension between them. For example, at 2 per row,
        // ten videos fill five rows.
        MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(getActivity(), mVideoListAdapter, itemsPerRow, spacing);
        setListAdapter(wrapperAdapter);
    }

    private VideoListAdapter mVideoListAdapter;
}

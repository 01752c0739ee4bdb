/*
 * Shows a list of game tips stored in the Game_Detail table. On view creation it checks the table.
 * If it already has rows, they are shown directly. Otherwise an XML document held in a string is
 * parsed with SAX through GameXMLParser, each <game> becomes a Game_Detail row, and the list is
 * shown afterwards. setGameList copies the table into the static GameTravels.IMG_DESCRIPTIONS,
 * which GameListAdapter reads for its count and rows. Because later views read the stored rows, a
 * change to the XML shows up only where the table is empty.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GameListFragment extends ListFragment {

	public static final String TAG = GameListFragment.class.getSimpleName();
	private GameListAdapter mGameListAdapter;
	/**
	 * Created once per view; it shares the static database handle with every other DatabaseHelper.
	 */
	DatabaseHelper dbHelper;
	List<GameXmlValuesModel> myData = null;
	public static InterstitialAd mInterstitialAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_applist, container,
				false);
		
		
		dbHelper = new DatabaseHelper(getActivity().getApplicationContext());
		// The row count decides between showing the stored rows and seeding the table from the
		// embedded XML; the cursor is closed as soon as the count has been read.
		Cursor rows = dbHelper.getGameTableData();
		int count = rows.getCount();
		rows.close();
		if (count > 0) {
			setGameList();
		} else 
		{
			
			try {

				
				// The document has a root <games> element with repeated <game> children, each
				// holding a title, an imgname and a description. imgname is the asset file name
				// that the adapter loads.
				BufferedReader br = new BufferedReader(
						new StringReader(
								"<?xml version=\"1.0\"?><games><game><title>Tips to Remember</title><imgname>1.jpg</imgname><description>\n\n The safest place to be in Subway Surfers is on top of the trains\n\n  it's great to have loads of Coins so that you can unlock the extra characters and boards in Subway Surfers, and upgrade your power-ups.\n\n There are some moves in Subway Surfers that a lot of players don't realize. You can jump, then go left or right in midair, for one thing</description></game><game><title>Unlock New Levels </title><imgname>2.jpg</imgname><description>Go onto the characters screen and click select on the first boy. Then go onto the girl and hold down select. If you want any other character, keep holding the button select and slide across to the next character or the character you want and take your finger off and click select on the character you want!</description></game><game><title>Subway Surfers – How To Play Guide</title><imgname>3.jpg</imgname><description>As you navigate through mazes of trains (that are either stationary or moving) and bushes, under and over safety signs, and onto platforms to outrun the security guard. During your run you’re able to accumulate gold coins that you can use to purchase additional time on your power-ups, or to buy different characters or boards. The game speeds up after certain check points making it more challenging to keep up with the speed.</description></game><game><title>Subway Surfers Halloween</title><imgname>5.jpg</imgname><description>Halloween was the first edition of the Subway Surfers game that was available for free, for a limited time. It included a new character, Zombie Jake, that was a zombie version of Jake.</description></game><game><title>Go Crazy When it Comes to Collecting Coins</title><imgname>6.jpg</imgname><description>This probably doesn’t need to be said, but here it goes – collect as many coins as you can. Even when you spot some coins that are a tad too close to some hurtful obstacles, go out of your way and nab ’em if you can. These coins place your score on a whole ‘nother level once your character finally expires. Once you upgrade your score multiplier and coin magnet up to some stronger levels, your coin collecting trials will become less of a headache.</description></game><game><title>How to get high scores</title><imgname>7.jpg</imgname><description>To get High Scores in Subway and Surfers and like over 1,000,000 Score or even above 5 Million!, all you have to do is run, dash, jump, roll, dodge as fast as you can - and don't let the Inspector catch you</description></game><game><title>Types of Missions</title><imgname>8.jpg</imgname><description>Some require the user to collect exactly a certain amount of coins or over in either a single run or multiple runs.Some require the user to earn a certain amount of points in a single run or multiple runs.Some require the user to collect over a certain amount of a power-up or maybe all of them.Some require the user to use a certain amount of hoverboards in a single run or multiple runs.</description></game><game><title>Build up your multiplier</title><imgname>9.jpg</imgname><description>The best way to get a higher score quicker is to improve your multiplier. When you first begin playing, your multiplier will be set at x1. Every time you beat a set of missions, your multiplier will permanently increase by one, up to x30. This means that your score will be 30 times what it would normally be if you have a full multiplier.</description></game><game><title>Do you need coins and keys</title><imgname>10.jpg</imgname><description>Having fast reflexes is a crucial thing for being good at this game. The next thing are power ups which will slightly help you if you don’t have fast reflexes, and if you have then they will give you a good boost</description></game></games>"));

				InputSource is = new InputSource(br);

				GameXMLParser parser = new GameXMLParser();

				SAXParserFactory factory = SAXParserFactory .newInstance();
				SAXParser sp = factory.newSAXParser();
				XMLReader reader = sp.getXMLReader();
				reader.setContentHandler(parser);
				// parse runs the handler synchronously, so parser.list is complete by the next
				// statement.
				reader.parse(is);

				myData = parser.list;

				// A null list skips both inserting and showing the list.
				if (myData != null) {

					for (GameXmlValuesModel xmlRowData : myData) {
						// A null entry is logged and skipped; the other entries are still
						// inserted.
						if (xmlRowData != null) {

							String title = xmlRowData.getTitle();
							
							String imgname = xmlRowData.getImgname();
							String description = xmlRowData.getDescription();
							

							// id is left out so that Game_Detail's AUTOINCREMENT assigns it in
							// document order, for example 1 for the first game on a fresh table.
							ContentValues values = new ContentValues();
							values.put("title", title);
							values.put("imgname", imgname);
							values.put("description", description);

							dbHelper.InsertData("Game_Detail", values,
									null);

						} else {
							Log.e("Jobs", "Jobs value null");
						}
					}

					// Closes the shared handle. setGameList reopens it through getWritableDatabase.
					dbHelper.close();
					setGameList();
				}

			} catch (Exception e) {
				// A failure here leaves no adapter set. If rows were already inserted, the next
				// view creation finds them and shows them.
				Log.e("Jobs", "Exception parse xml :" + e);
			}

		}

		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

	}
	
	private void showAdMobAds() 
	{
			mInterstitialAd = new InterstitialAd(getActivity());
			mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
			
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Show the ad as soon as it has loaded
					mInterstitialAd.show();
				}
			});
			
	}
	private void setGameList() {
		// Cleared first so the list holds exactly the current table rows.
		GameTravels.IMG_DESCRIPTIONS.clear();
		Cursor c = dbHelper.getGameTableData();
		while (c.moveToNext()) 
		{
			// Columns follow Game_Detail's order: 0 id, 1 title, 2 imgname, 3 description, which
			// matches the argument order of the Data constructor.
			GameTravels.IMG_DESCRIPTIONS.add(new GameTravels.Data(c.getShort(0),c.getString(1),
					c.getString(2),c.getString(3)));

		}
		c.close();
		// Called synchronously from onCreateView, so getActivity() is still attached here.
		mGameListAdapter = new GameListAdapter(getActivity());
		final int spacing = (int) getResources().getDimension(
				R.dimen.spacing);
		final int itemsPerRow = getResources().getInteger(
				R.integer.apps_per_row);
		// apps_per_row items share each list row, with the spacing dimension between them.
		MultiItemRowListAdapter wrapperAdapter = new MultiItemRowListAdapter(
				getActivity(), mGameListAdapter, itemsPerRow, spacing);

		setListAdapter(wrapperAdapter);

	}
	

	

	

}

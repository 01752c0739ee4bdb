/*
 * Looks up one Game_Detail row through DatabaseHelper.getGameDetail and copies its title, its
 * asset image and its description into the layout's views. The cursor is closed once they are
 * read.
 */
package in.co.brabevan.subway2;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one tip: the Game_Detail row whose id GameListAdapter puts under "game_id".
 */
public class GameDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_detail);

		DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
		// A missing extra gives id 0. When no row has that id, moveToFirst returns false and the
		// views keep what the layout gives them.
		Cursor c = dbHelper.getGameDetail(getIntent().getIntExtra("game_id", 0));
		if (c.moveToFirst()) {
			// Columns follow the CREATE TABLE order: id, title, imgname, description.
			((TextView) findViewById(R.id.game_title)).setText(c.getString(1));
			((ImageView) findViewById(R.id.game_image)).setImageBitmap(IO
					.readBitmap(getAssets(), c.getString(2)));
			((TextView) findViewById(R.id.game_description)).setText(c.getString(3));
		}
		// The cursor is closed on both paths, after the views have taken their values from it.
		c.close();
	}
}

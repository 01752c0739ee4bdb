package in.co.brabevan.subway2;

import java.util.ArrayList;
import java.util.List;

/**
 * GameListFragment clears and refills this static list. GameListAdapter reads it by position.
 */
public class GameTravels {

	/**
	 * The game entries shown in the list.
	 */
	public static List<Data> IMG_DESCRIPTIONS = new ArrayList<GameTravels.Data>();
	
	/**
     * Holds data about a single game entry.
     */
    public static final class Data {
        /**
         * The Game_Detail row id, which is passed on as the "game_id" extra.
         */
        public final int id;
        public final String title;
        public final String imageFilename;
        public final String description;
        

        public Data(int id, String title, String imageFilename, String description )
        {this.id = id;
            this.title = title;
            this.imageFilename = imageFilename;
            this.description = description;
        }
    }

}

package in.co.brabevan.subway2;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for videos assets.
 */
public class VideoTravels {

    /**
     * One immutable video entry, built from a database row.
     */
    public static final class Data {
        public final int id;
        public final String title;
        public final String imageFilename;
        public final String video_id;

        public Data(int id, String title, String imageFilename, String video_id) {
            this.id = id;
            this.title = title;
            this.imageFilename = imageFilename;
            this.video_id = video_id;
        }
    }

    /**
     * This is shared process-wide, and setVideoList replaces its contents on every call.
     */
    public static List<Data> IMG_DESCRIPTIONS = new ArrayList<Data>();
}

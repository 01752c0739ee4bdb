/*
 * Holds one static, mutable list of immutable Data entries that the whole app can reach. The list
 * starts empty, and nothing here adds to it.
 */
package in.co.brabevan.subway2;

import java.util.ArrayList;
import java.util.List;

public class Travels {
	public static List<Data> IMG_DESCRIPTIONS = new ArrayList<Data>();

	/**
	 * Each field is final and is set once by the constructor.
	 */
	public static final class Data {
		public final int guid;
		public final String imageFilename;
		public final String title;
		public final String pakage;
		public final String adText;
		public final String imgurl;

		public Data(int guid, String imageFilename, String title,
				String pakage, String adText, String imgurl) {
			this.guid = guid;
			this.imageFilename = imageFilename;
			this.title = title;
			this.pakage = pakage;
			this.adText = adText;
			this.imgurl = imgurl;
		}

	}
}

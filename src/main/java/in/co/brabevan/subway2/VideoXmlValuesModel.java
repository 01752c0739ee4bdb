/*
 * Holds the three text fields of one parsed video entry, which the fragment reads through the
 * getters to build a database row.
 */
package in.co.brabevan.subway2;

public class VideoXmlValuesModel {
    private String title;
    private String imgname;
    private String video_id;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public void setVideoid(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImgname() {
        return this.imgname;
    }

    /**
     * Returns null until setVideoid has been called.
     */
    public String getVideoid() {
        return this.video_id;
    }
}

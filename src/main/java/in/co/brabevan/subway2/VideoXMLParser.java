/*
 * Turns SAX events into VideoXmlValuesModel objects. startElement clears the text buffer and opens
 * a new model on <video>. characters appends text to the buffer. endElement stores the buffer into
 * the current model by the closing element's name, with video_id going to setVideoid, and on
 * </video> adds the model to list.
 */
package in.co.brabevan.subway2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the built-in videos XML: one VideoXmlValuesModel per <video> element.
 */
public class VideoXMLParser extends DefaultHandler {

    /**
     * Filled in document order and never cleared, so a second document parsed with the same
     * handler appends to the first one's entries.
     */
    public List<VideoXmlValuesModel> list = new ArrayList<VideoXmlValuesModel>();
    private VideoXmlValuesModel video;
    // SAX may hand one text over in several characters() calls, so they are joined here.
    private final StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing at every start tag keeps the text of each closing child limited to its own
        // content.
        text.setLength(0);
        if (qName.equals("video")) {
            video = new VideoXmlValuesModel();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // title, imgname and video_id must sit inside a <video>, because video is null until the
        // first one opens.
        if (qName.equals("title")) {
            video.setTitle(text.toString());
        } else if (qName.equals("imgname")) {
            video.setImgname(text.toString());
        } else if (qName.equals("video_id")) {
            video.setVideoid(text.toString());
        } else if (qName.equals("video")) {
            list.add(video);
        }
    }
}

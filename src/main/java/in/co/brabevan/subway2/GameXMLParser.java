/*
 * Turns SAX events into GameXmlValuesModel objects. startElement clears the text buffer and opens
 * a new model on <game>. characters appends text to the buffer. endElement stores the buffer into
 * the current model according to the closing element's name, and on </game> adds the model to
 * list.
 */
package in.co.brabevan.subway2;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the built-in games XML: one GameXmlValuesModel per <game> element.
 */
public class GameXMLParser extends DefaultHandler {

	/**
	 * Filled in document order and never cleared, so feeding a second document to the same parser
	 * appends to the first one's results.
	 */
	public List<GameXmlValuesModel> list = new ArrayList<GameXmlValuesModel>();
	private GameXmlValuesModel game;
	// SAX may hand one text over in several characters() calls, so they are joined here.
	private final StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Clearing at every start tag means a closing title, imgname or description holds only the
		// text since its own start tag, not the text of the whole game.
		text.setLength(0);
		if (qName.equals("game")) {
			game = new GameXmlValuesModel();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// title, imgname and description must sit inside a <game>, because game is null until the
		// first one opens.
		if (qName.equals("title")) {
			game.setTitle(text.toString());
		} else if (qName.equals("imgname")) {
			game.setImgname(text.toString());
		} else if (qName.equals("description")) {
			game.setDescription(text.toString());
		} else if (qName.equals("game")) {
			list.add(game);
		}
	}
}

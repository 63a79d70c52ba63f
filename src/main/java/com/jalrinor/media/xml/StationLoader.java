/*
 * Turns the stations XML resource into a list of StationXML objects, one for each station start
 * tag, in document order.
 */
package com.jalrinor.media.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.jalrinor.media.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the station list of the XML resource stations: one station element a station, by its
 * name attribute.
 */
public class StationLoader {

	private final Context context;

	public StationLoader(Context context) {
		this.context = context;
	}

	/**
	 * Walks every pull-parser event until the end of the document and keeps only station start
	 * tags. A tag without a name attribute still gives an entry, with a null name. Parse and read
	 * errors come out unchecked, as IllegalStateException. The try-with-resources closes the
	 * parser on both paths.
	 */
	public List<StationXML> getList() {
		List<StationXML> stations = new ArrayList<>();
		try (XmlResourceParser parser = context.getResources().getXml(R.xml.stations)) {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("station")) {
					stations.add(new StationXML(parser.getAttributeValue(null, "name")));
				}
			}
		} catch (XmlPullParserException | IOException e) {
			throw new IllegalStateException(e);
		}
		return stations;
	}
}

/*
 * Turns the audio feed's XML into a list of Audio objects in a single pull-parser pass. An item
 * start tag opens a new Audio, and recognised child tags fill it with trimmed text or, for
 * media:content, with attribute values. The item end tag adds it to the list and clears it.
 */
package org.midaria.isn.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AudioXMLParser {

    public static ArrayList<Audio> parse(InputStream in) throws XmlPullParserException, IOException {
        ArrayList<Audio> audios = new ArrayList<>();
        Audio audio = null;

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, "UTF-8");

        int eventType = parser.getEventType();

        while(eventType != XmlPullParser.END_DOCUMENT){
            switch (eventType){

                case XmlPullParser.START_TAG:
                    if(parser.getName().equals("item")){
                        audio = new Audio();
                        break;
                    }
                    // audio is null before the first item and again after each item closes, so
                    // title or description tags outside an item are skipped rather than
                    // dereferenced.
                    if(audio == null) break;
                    if(parser.getName().equals("title")){
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, and it throws if the element has child elements. trim removes
                        // surrounding whitespace and line breaks.
                        audio.title = parser.nextText().trim();
                        break;
                    }
                    if(parser.getName().equals("description")){
                        audio.description = parser.nextText().trim();
                        break;
                    }
                    if(parser.getName().equals("pubDate")){
                        audio.pubDate = parser.nextText().trim();
                        break;
                    }
                    // Prefixed names such as itunes:summary match because factory-made parsers are
                    // not namespace-aware by default, so getName returns the name with its prefix.
                    if(parser.getName().equals("itunes:summary")){
                        audio.summary = parser.nextText().trim();
                        break;
                    }
                    if(parser.getName().equals("itunes:subtitle")){
                        audio.subtitle = parser.nextText().trim();
                        break;
                    }
                    if(parser.getName().equals("feedburner:origEnclosureLink")){
                        audio.origEnclosureLink = parser.nextText().trim();
                        break;
                    }
                    if(parser.getName().equals("media:content")){
                        // A missing attribute yields null, and a later media:content in the same
                        // item overwrites the earlier values.
                        audio.mediaUrl = parser.getAttributeValue(null, "url");
                        audio.fileSize = parser.getAttributeValue(null, "fileSize");
                        audio.type = parser.getAttributeValue(null, "type");
                        break;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if(parser.getName().equals("item")){
                        // Clearing audio afterwards stops any tags that follow this item from
                        // writing into an Audio that is already in the list.
                        audios.add(audio);
                        audio = null;
                    }
                    break;
            }

            eventType = parser.next();



        }

        return audios;
    }
}

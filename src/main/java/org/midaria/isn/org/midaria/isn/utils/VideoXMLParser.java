/*
 * Turns the video feed's XML into a list of Video objects in a single pull-parser pass. Each
 * Episode start tag creates a Video and fills it from its attributes. Child elements named after
 * Video's fields copy their CDATA text into it, and the Episode end tag appends it to the list.
 * The single mutable currentVideo links these steps, so a child element is always read into the
 * episode opened most recently.
 */
package org.midaria.isn.org.midaria.isn.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VideoXMLParser {

    /**
     * Reads the stream to the end but never closes it, so the caller still owns it. Malformed XML
     * and read errors propagate as exceptions, and no partial list is returned.
     */
    public static ArrayList<Video> parse(InputStream in) throws XmlPullParserException, IOException {

        ArrayList<Video> videos = new ArrayList<>();

        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = parserFactory.newPullParser();

        // The encoding is fixed to UTF-8 here rather than detected from the document's XML
        // declaration.
        parser.setInput(in, "UTF-8");

        // Right after setInput this is START_DOCUMENT, so the loop starts before the first tag.
        int eventType = parser.getEventType();

        // Stays null until the first Episode start tag, and after that always refers to the
        // episode opened last.
        Video currentVideo = null;

        // Element values are read from their CDATA sections
        while(eventType != XmlPullParser.END_DOCUMENT){
            switch (eventType){
                case XmlPullParser.START_TAG:

                    // Each Episode start tag creates a fresh Video. The break stops the same tag
                    // from also being compared against the child element names below.
                    if(parser.getName().equals("Episode")){
                        currentVideo = new Video();

                        // A null namespace means the attribute is matched by name alone, and an
                        // attribute that is absent yields null.
                        currentVideo.MediaItemID = parser.getAttributeValue(null, "MediaItemID");
                        currentVideo.Duration = parser.getAttributeValue(null, "Duration");
                        currentVideo.FileSize = parser.getAttributeValue(null, "FileSize");
                        break;
                    }

                    if(parser.getName().equals("AirDateTime")){
                        // nextToken is used instead of next because next folds CDATA into plain
                        // TEXT and reports no CDSECT. The loop skips whitespace and other tokens
                        // until the CDATA section, or stops at the element's end when it has none,
                        // which leaves the value null.
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.AirDateTime = parser.getText();
                        break;
                    }
                    // Follows the same scan as AirDateTime, as do the branches after it, so only
                    // CDATA content is captured: <Title><![CDATA[Intro]]></Title> gives "Intro",
                    // while <Title>Intro</Title> skips the plain text, reaches the end tag and
                    // gives null.
                    if(parser.getName().equals("HLSURL")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.HLSURL = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("HttpURL")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.HttpURL = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("EmbedCode")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.EmbedCode = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("Title")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.Title = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("Description")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.Description = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("ThumbUrlLarge")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.ThumbUrlLarge = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("ThumbUrlMedium")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.ThumbUrlMedium = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("ThumbUrlSmall")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.ThumbUrlSmall = parser.getText();
                        break;
                    }
                    if(parser.getName().equals("OfferLink")){
                        while(parser.nextToken() != XmlPullParser.CDSECT && parser.getEventType() != XmlPullParser.END_TAG){ }
                        currentVideo.OfferLink = parser.getText();
                        break;
                    }
                    // Start tags with any other name, including the root element, are skipped.
                    break;
                case XmlPullParser.END_TAG:
                    // The video is added only when its Episode closes, so it already holds all of
                    // its child values, and the list keeps document order.
                    if(parser.getName().equals("Episode")){
                        videos.add(currentVideo);
                        break;
                    }
                    break;
                default:
                    break;
            }
            // For child elements this moves on from the CDATA token or end tag where the inner
            // scan stopped, so that element's end tag is never handled by the switch.
            eventType = parser.next();
        }

        // An empty list comes back when the document has no Episode elements.
        return videos;
    }
}

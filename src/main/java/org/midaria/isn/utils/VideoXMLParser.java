/*
 * Turns an XML feed of Episode elements into a list of Video objects in a single forward pass of
 * an XmlPullParser. An Episode start tag creates the current Video from its attributes. Each
 * recognised child start tag fills one field of that Video from its CDATA text. The matching
 * Episode end tag appends the Video to the result. Tags not named here are passed over, and all
 * names are matched case-sensitively.
 */
package org.midaria.isn.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class VideoXMLParser {
	
	
	/**
	 * Reads the stream to its end but does not close it. For example, <Episode
	 * MediaItemID="7"><Title><![CDATA[Hi]]></Title></Episode> yields one Video with id 7, title Hi
	 * and every other field null. A document with no Episode elements yields an empty list.
	 */
	public static ArrayList<Video> parse(InputStream in) throws XmlPullParserException, IOException{
		
		ArrayList<Video> videos = new ArrayList<Video>();		
		XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
		XmlPullParser myparser = xmlFactoryObject.newPullParser();
		
		// The encoding is fixed to UTF-8 rather than taken from the XML declaration.
		myparser.setInput(in, "UTF-8");
		
		int event = myparser.getEventType();
		// Holds the Episode currently being built. It is replaced at each Episode start tag, and
		// the list keeps the reference once it has been added.
		Video video = null; 
		while (event != XmlPullParser.END_DOCUMENT)  
		{
			switch (event)
			{
				case XmlPullParser.START_TAG:
					// Attributes missing from the tag are stored as null.
					if (myparser.getName().equals("Episode")){
						video = new Video();
						video.setMediaItemID(myparser.getAttributeValue(null, "MediaItemID"));
						video.setDuration(myparser.getAttributeValue(null, "Duration"));
						video.setFileSize(myparser.getAttributeValue(null, "FileSize"));
					}
					else if (myparser.getName().equals("AirDateTime")){						
						// The child's value must be in a CDATA section. nextToken() is used so
						// CDSECT is reported separately, and any whitespace or plain text before
						// it is skipped. A child with no CDATA section ends at its end tag and
						// gives null. The same applies to every child element below.
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setAirDateTime(myparser.getText());
					}
					else if (myparser.getName().equals("HLSURL")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setHLSURL(myparser.getText());
					}
					else if (myparser.getName().equals("HttpURL")){						
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setHttpURL(myparser.getText());					
					}
					else if (myparser.getName().equals("EmbedCode")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setEmbedCode(myparser.getText());
					}
					else if (myparser.getName().equals("Title")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setTitle(myparser.getText());
					}
					else if (myparser.getName().equals("Description")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setDescription(myparser.getText());
					}
					else if (myparser.getName().equals("ThumbUrlLarge")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setThumbUrlLarge(myparser.getText());
					}
					else if (myparser.getName().equals("ThumbUrlMedium")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setThumbUrlMedium(myparser.getText());
					}
					else if (myparser.getName().equals("ThumbUrlSmall")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setThumbUrlSmall(myparser.getText());
					}
					else if (myparser.getName().equals("OfferLink")){
						int eventType = myparser.nextToken();
						while( eventType != XmlPullParser.CDSECT && eventType != XmlPullParser.END_TAG ) eventType = myparser.nextToken();
						video.setOfferLink(myparser.getText());
					}
					break;					
				// Only the Episode end tag adds to the list. A child's end tag either is consumed
				// while its inner loop stops on it, or arrives here after a CDATA section and is
				// ignored.
				case XmlPullParser.END_TAG: 
					if (myparser.getName().equals("Episode")){						
						videos.add(video);						
					}
					break;					
			}
			// The outer loop uses next() rather than nextToken(), so comments and processing
			// instructions are skipped. After a child's inner loop, parsing resumes from the CDATA
			// section or end tag where that loop stopped.
			event = myparser.next(); 
		}
		
		return videos;
		
		
	}

}

/*
 * Holds the audio and video feed addresses as public, static, non-final strings that can be
 * reassigned.
 */
package org.midaria.isn.org.midaria.isn.utils;

public class Constants {
    public static String audio_xml_url = "http://feeds.feedburner.com/ExampleAudioFeed?format=xml";
    public static String video_xml_url = "http://api.ooyala.com/v2/syndications/YOUR_SYNDICATION_ID/feed?pcode=YOUR_PCODE";
}

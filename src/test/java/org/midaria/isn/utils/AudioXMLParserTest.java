/*
 * Parses the sample audio feed file and checks that each item becomes one Audio carrying its text
 * fields and media link, size and type, while the channel itself adds no entry.
 */
package org.midaria.isn.utils;

import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioXMLParserTest {
    @Test
    public void parseMakesOneAudioAnItemAndLeavesTheChannelOut() throws Exception {
        ArrayList<Audio> audios;
        try (InputStream in = new FileInputStream("stubs/audio-feed.xml")) {
            audios = AudioXMLParser.parse(in);
        }
        // Three items give three entries. The media link fills both origEnclosureLink and
        // mediaUrl, and the size arrives as a string.
        assertEquals(3, audios.size());
        Audio first = audios.get(0);
        assertEquals("Morning Devotion", first.title);
        assertEquals("A word to start the day.", first.description);
        assertEquals("Mon, 07 Dec 2026 06:00:00 GMT", first.pubDate);
        assertEquals("Ten minutes of reading and prayer.", first.summary);
        assertEquals("A word to start the day", first.subtitle);
        assertEquals("https://www.example.org/audio/morning-devotion.mp3", first.origEnclosureLink);
        assertEquals("https://www.example.org/audio/morning-devotion.mp3", first.mediaUrl);
        assertEquals("4800000", first.fileSize);
        assertEquals("audio/mpeg", first.type);
        assertEquals("Questions and Answers", audios.get(2).title);
    }
}

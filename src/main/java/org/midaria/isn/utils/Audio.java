package org.midaria.isn.utils;

import java.io.Serializable;

/**
 * One item of the audio feed, filled by AudioXMLParser. It is Serializable, so it can travel in a
 * Bundle. Any field is null when its element or attribute was absent.
 */
public class Audio implements Serializable {
   String title;
   String description;
   String pubDate;
   String summary;
   String subtitle;
   String origEnclosureLink;
   String mediaUrl;
   String fileSize;
   String type;

   public String getTitle() {
      return title;
   }

   public String getDescription() {
      return description;
   }

   public String getPubDate() {
      return pubDate;
   }

   public String getOrigEnclosureLink() {
      return origEnclosureLink;
   }
}

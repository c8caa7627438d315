package org.midaria.isn.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One video of a playlist, with the field names of the stored data. It is Serializable, so it can
 * travel in a Bundle.
 */
public class VideoRecord implements Serializable {
   String id;
   String name;
   String description;
   String poster;
   CustomFields custom_fields;
   ArrayList<Source> downloadable_srcs;

   public String getId() {
      return id;
   }

   public String getName() {
      return name;
   }

   public String getDescription() {
      return description;
   }

   public String getPoster() {
      return poster;
   }

   public CustomFields getCustom_fields() {
      return custom_fields;
   }

   public ArrayList<Source> getDownloadable_srcs() {
      return downloadable_srcs;
   }

   public static class CustomFields implements Serializable {
      String air_date_time;
      String offer_link;

      public String getAir_date_time() {
         return air_date_time;
      }

      public String getOffer_link() {
         return offer_link;
      }
   }

   /**
    * A file of the video that can be downloaded.
    */
   public static class Source implements Serializable {
      String src;

      public String getSrc() {
         return src;
      }
   }
}

/*
 * Serializable holder for one video episode, filled by VideoXMLParser. MediaItemID, Duration and
 * FileSize come from the Episode element's attributes, and the remaining fields come from CDATA
 * child elements. Values are kept as strings exactly as read, and any element absent from the feed
 * leaves its field null. Because it is Serializable, a whole Video can be passed in a Bundle or
 * Intent extra.
 */
package org.midaria.isn.utils;

import java.io.Serializable;

public class Video implements Serializable {

   /**
    * The fields are package-private and named like the XML elements they come from. Code outside
    * this package must use the accessors.
    */
   String MediaItemID;
   /**
    * Duration and FileSize keep the attribute text unchanged; no units are applied and no numeric
    * parsing is done here.
    */
   String Duration;
   String FileSize;
   String AirDateTime;
   String HLSURL;
   String HttpURL;
   String EmbedCode;
   String Title;
   String Description;
   String ThumbUrlLarge;
   String ThumbUrlMedium;
   String ThumbUrlSmall;
   String OfferLink;


   public String getMediaItemID() {
      return MediaItemID;
   }

   public void setMediaItemID(String mediaItemID) {
      MediaItemID = mediaItemID;
   }

   public String getDuration() {
      return Duration;
   }

   public void setDuration(String duration) {
      Duration = duration;
   }

   public String getFileSize() {
      return FileSize;
   }

   public void setFileSize(String fileSize) {
      FileSize = fileSize;
   }

   public String getAirDateTime() {
      return AirDateTime;
   }

   public void setAirDateTime(String airDateTime) {
      AirDateTime = airDateTime;
   }

   public String getHLSURL() {
      return HLSURL;
   }

   public void setHLSURL(String HLSURL) {
      this.HLSURL = HLSURL;
   }

   public String getHttpURL() {
      return HttpURL;
   }

   public void setHttpURL(String httpURL) {
      HttpURL = httpURL;
   }

   /**
    * Returns the EmbedCode field. There is no separate reference id field, and setEmbedCode is the
    * only setter for this value.
    */
   public String getReferenceId() {
      return EmbedCode;
   }

   public void setEmbedCode(String embedCode) {
      EmbedCode = embedCode;
   }

   public String getTitle() {
      return Title;
   }

   public void setTitle(String title) {
      Title = title;
   }

   public String getDescription() {
      return Description;
   }

   public void setDescription(String description) {
      Description = description;
   }

   public String getThumbUrlLarge() {
      return ThumbUrlLarge;
   }

   public void setThumbUrlLarge(String thumbUrlLarge) {
      ThumbUrlLarge = thumbUrlLarge;
   }

   public String getThumbUrlMedium() {
      return ThumbUrlMedium;
   }

   public void setThumbUrlMedium(String thumbUrlMedium) {
      ThumbUrlMedium = thumbUrlMedium;
   }

   public String getThumbUrlSmall() {
      return ThumbUrlSmall;
   }

   public void setThumbUrlSmall(String thumbUrlSmall) {
      ThumbUrlSmall = thumbUrlSmall;
   }

   public String getOfferLink() {
      return OfferLink;
   }

   public void setOfferLink(String offerLink) {
      OfferLink = offerLink;
   }

   @Override
   public String toString() {
      // Prints every field, with EmbedCode under its field name; fields that were never set print
      // as null.
      return "Video{" + "MediaItemID='" + MediaItemID + '\'' + ", Duration='" + Duration + '\'' + ", FileSize='"
            + FileSize + '\'' + ", AirDateTime='" + AirDateTime + '\'' + ", HLSURL='" + HLSURL + '\'' + ", HttpURL='"
            + HttpURL + '\'' + ", EmbedCode='" + EmbedCode + '\'' + ", Title='" + Title + '\'' + ", Description='"
            + Description + '\'' + ", ThumbUrlLarge='" + ThumbUrlLarge + '\'' + ", ThumbUrlMedium='" + ThumbUrlMedium + '\''
            + ", ThumbUrlSmall='" + ThumbUrlSmall + '\'' + ", OfferLink='" + OfferLink + '\'' + '}';
   }
}

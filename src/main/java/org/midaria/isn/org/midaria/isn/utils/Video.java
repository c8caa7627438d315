/*
 * Holds one video episode from the video feed as plain strings, with a getter and setter for each
 * field. The fields are package-private, so VideoXMLParser in the same package writes them
 * directly rather than through the setters. Every field starts null and stays null when the feed
 * omits it. Serializable works here because every field is a String.
 */
package org.midaria.isn.org.midaria.isn.utils;

import java.io.Serializable;

/**
 * Only the default constructor exists, so objects start empty and are filled one field at a time
 * as parser events arrive.
 */
public class Video implements Serializable{
    /**
     * MediaItemID, Duration and FileSize come from attributes of the Episode element and are kept
     * as raw text with no numeric parsing; the remaining fields come from CDATA inside child
     * elements.
     */
    String MediaItemID;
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

    public void setHttpURL(String httpUrl) {
        this.HttpURL = httpUrl;
    }

    /**
     * Returns EmbedCode, and it is the only getter for that field, so callers that need the embed
     * code use this method.
     */
    public String getReferenceId() {
        return EmbedCode;
    }

    public void setEmbedCode(String embedCode) {
        this.EmbedCode = embedCode;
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
        return "Video{" +
                "MediaItemID='" + MediaItemID + '\'' +
                ", Duration='" + Duration + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", AirDateTime='" + AirDateTime + '\'' +
                ", HLSURL='" + HLSURL + '\'' +
                ", HttpURL='" + HttpURL + '\'' +
                ", EmbedCode='" + EmbedCode + '\'' +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", ThumbUrlLarge='" + ThumbUrlLarge + '\'' +
                ", ThumbUrlMedium='" + ThumbUrlMedium + '\'' +
                ", ThumbUrlSmall='" + ThumbUrlSmall + '\'' +
                ", OfferLink='" + OfferLink + '\'' +
                '}';
    }
}

package org.midaria.isn.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One playlist of a retrieval, as the document store holds it: its title, its place among the
 * playlists and its videos.
 */
public class PlaylistRecord implements Serializable {
   String title;
   long sortIndex;
   ArrayList<VideoRecord> videos;

   public String getTitle() {
      return title;
   }

   public ArrayList<VideoRecord> getVideos() {
      return videos;
   }
}

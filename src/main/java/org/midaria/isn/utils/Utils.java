package org.midaria.isn.utils;

import android.net.Uri;

public class Utils {

   /**
    * Returns a market:// URI for current app according to remote config
    */
   public static Uri marketUrl() {
      return Uri.parse("market://details?id=" + RemoteConfig.getInstance().getAndroidPackageName());
   }

   /**
    * Returns https android marketplace app url for current app according to remote config
    *
    * @return Uri to market place
    */
   public static Uri marketHttpsUrl() {
      // Uses the same id as marketUrl, as a Play Store web link.
      return Uri.parse("https://play.google.com/store/apps/details?id=" + RemoteConfig.getInstance().getAndroidPackageName());
   }

}

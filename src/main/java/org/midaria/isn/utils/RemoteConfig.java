/*
 * Wraps Firebase Remote Config in a lazily created singleton that exposes app settings, mostly
 * URLs, through one getter per key. The first getInstance call sets a one-day minimum fetch
 * interval and registers in-app defaults from an XML resource. It then starts an asynchronous
 * fetch, whose result is activated only if the fetch succeeds. Getters read whatever values are
 * active at call time, so calls made before that activation see the defaults or values activated
 * in an earlier session. updateIsNeeded compares the remote latest version with a fixed local one.
 */
package org.midaria.isn.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.midaria.isn.R;

public class RemoteConfig {
   /**
    * FirebaseRemoteConfig.getInstance() returns the default app's shared instance, so this field
    * and the local variable in getInstance refer to the same object.
    */
   private FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
   public static RemoteConfig instance;
   /**
    * Measured in seconds: 24 * 60 * 60 = 86400, one day. It is used both as the minimum fetch
    * interval setting and as the cache expiration passed to fetch.
    */
   public static final long FETCH_INTERVAL = 24 * 60 * 60;

   /**
    * The setup below runs only on the call that finds instance null. Later calls return the same
    * object without fetching again.
    */
   public static RemoteConfig getInstance() {
      if (instance == null) {
         instance = new RemoteConfig();
         //Get Firebase Remote Config instance

         FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
         //define the setting config
         FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
               .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL)
               .build();
         //set Config setting in Remote config
         remoteConfig.setConfigSettingsAsync(configSettings);

         //set default Remote Config value.At the app launch time
         remoteConfig.setDefaultsAsync(R.xml.default_values);

         //fetch Remote Config value from the server
         instance.mFirebaseRemoteConfig.fetch(FETCH_INTERVAL).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
               // A failed fetch is ignored: nothing is activated, and the current values stay in
               // use for the rest of this process. A fetch made within a day of the last one may
               // be answered from Firebase's cache.
               if (task.isSuccessful())
                  instance.mFirebaseRemoteConfig.activate();
            }
         });
      }
      return instance;
   }


   /**
    * Returns true only when the remote android_latest_app_version is strictly greater than 4.4.
    * For example, remote 4.5 gives true, while 4.4 or 4.0 gives false. A missing key reads as 0
    * from getDouble and also gives false.
    */
   public boolean updateIsNeeded() {
      double latestVersion = mFirebaseRemoteConfig.getDouble("android_latest_app_version");

      Log.d("demo", "updateIsNeeded: android_latest_version_number : " + latestVersion);
      Log.d("demo", "updateIsNeeded: Version name : " + "4.4");

      try {
         double currentVersion = Double.parseDouble("4.4");
         if (latestVersion > currentVersion) {
            return true;
         }
      } catch (NumberFormatException e) {
         e.printStackTrace();
      }
      return false;
   }

   /**
    * Each getter returns the active value for its key. The key strings must match the names in the
    * Remote Config template and in R.xml.default_values.
    */
   public String getContactUsUrl() {
      return mFirebaseRemoteConfig.getString("contact_us_url");
   }

   public String getOurMissionUrl() {
      return mFirebaseRemoteConfig.getString("our_mission_url");
   }

   public String getPrivacyPolicyUrl() {
      return mFirebaseRemoteConfig.getString("privacyPolicyURL");
   }

   public String getAudioArchiveUrl() {
      return mFirebaseRemoteConfig.getString("audio_archive_url");
   }

   public String getBrightCoveLiveVideoId() {
      return mFirebaseRemoteConfig.getString("brightcove_live_video_id");
   }

   public String getBrightCoveAccountId() {
      return mFirebaseRemoteConfig.getString("brightcove_account");
   }

   public String getBrightCovePolicy() {
      return mFirebaseRemoteConfig.getString("brightcove_policy");
   }

   public String getMainUrl() {
      return mFirebaseRemoteConfig.getString("main_url");
   }

   public String getSocialFacebookUrl() {
      return mFirebaseRemoteConfig.getString("social_fb_url");
   }

   public String getSocialTwitterUrl() {
      return mFirebaseRemoteConfig.getString("social_twitter_url");
   }

   public String getSocialPinterestUrl() {
      return mFirebaseRemoteConfig.getString("social_pinterest_url");
   }
   public String getSocialInstagramUrl() {
      return mFirebaseRemoteConfig.getString("social_instagram_url");
   }

   public String getSocialYoutubeUrl() {
      return mFirebaseRemoteConfig.getString("social_youtube_url");
   }

   public String getSocialTikTokUrl() {
      return mFirebaseRemoteConfig.getString("social_tiktok_url");
   }

   public String getAudioFeedUrl() {
      return mFirebaseRemoteConfig.getString("audio_feed_url");
   }

   public String getVideoArchiveUrl() {
      return mFirebaseRemoteConfig.getString("video_archive_url");
   }

   public String getSignupStudioUrl() {
      return mFirebaseRemoteConfig.getString("signup_studio_url");
   }

   public String getPrayerRequestUrl() {
      return mFirebaseRemoteConfig.getString("prayer_request_url");
   }


   public String getAndroidPackageName() {
      return mFirebaseRemoteConfig.getString("android_package_name");
   }
}

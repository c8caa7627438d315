/*
 * Hosts the app's bottom-tab navigation and implements the callback interface of each fragment it
 * shows, turning their requests into navigation, player intents, analytics events, browser
 * launches or a cache wipe. onCreate first asks RemoteConfig whether an update is required; if so,
 * and the launching intent lacks UPDATE_FLAG, it hands off to UpdateActivity and finishes.
 * Otherwise it inflates the binding and ties the toolbar and bottom navigation bar to one
 * NavController. The fragment callbacks assume onCreate completed this path, because the analytics
 * instance and navigation host are set up only there.
 */
package org.midaria.isn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import org.midaria.isn.databinding.ActivityTabbedMainBinding;
import org.midaria.isn.ui.audio.AudioInfoFragment;
import org.midaria.isn.ui.audios.AudiosFragment;
import org.midaria.isn.ui.info.InfoFragment;
import org.midaria.isn.ui.live.LiveFragment;
import org.midaria.isn.utils.Audio;
import org.midaria.isn.utils.RemoteConfig;
import org.midaria.isn.utils.VideoRecord;

public class TabbedMainActivity extends AppCompatActivity implements VideosFragment.OnVideoFragmentListener, AudiosFragment.OnAudioFragmentListener, InfoFragment.OnInfoFragmentListener, LiveFragment.OnLiveFragmentListener, CommunityFragment.OnCommunityFragmentListener, VideoInfoFragment.OnVideoInfoFragmentListener, AudioInfoFragment.OnAudioInfoFragmentListener {
    /**
     * Intent extra key; only its presence is checked, so any value stops the redirect to
     * UpdateActivity.
     */
    public static final String UPDATE_FLAG = "UPDATE_FLAG";
    ActivityTabbedMainBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Returns false for every item, which for BottomNavigationView means the tapped item is not
     * shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean updateAppRequired = RemoteConfig.getInstance().updateIsNeeded();
        boolean updateActivityFlag = (getIntent() != null && getIntent().hasExtra(UPDATE_FLAG));
        // Update required and no flag: redirect. Update required but flag present: normal UI. No
        // update required: normal UI whatever the flag.
        if (updateAppRequired && !updateActivityFlag) {
            startActivity(new Intent(this, UpdateActivity.class));
            finish();
            // Returning stops the layout and navigation setup from running on an activity that is
            // already finishing.
            return;
        }

        binding = ActivityTabbedMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // These five tab destinations are top-level, so the toolbar shows no Up arrow on them; any
        // other destination, such as the info screens, gets one.
        AppBarConfiguration appBarConfiguration =
                new AppBarConfiguration.Builder(
                        R.id.navigation_videos,
                        R.id.navigation_radio,
                        R.id.navigation_live,
                        R.id.navigation_community,
                        R.id.navigation_info)
                        .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration);
        // Bottom bar taps now navigate through the same controller the toolbar uses, keeping both
        // in step.
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Pops everything down to and including the oldest back-stack entry, which empties the stack;
     * executePendingTransactions makes the pop finish before the method returns.
     */
    private void clearBackStack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
            getSupportFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void gotoVideoInfo(VideoRecord videoRecord) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        Bundle bundle = new Bundle();
        // The record travels as a Serializable under the key "video", which the destination must
        // read with the same key.
        bundle.putSerializable("video", videoRecord);
        navController.navigate(R.id.action_navigation_videos_to_videoInfoFragment, bundle);
    }

    @Override
    public void gotoAudioInfo(Audio audio) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        Bundle bundle = new Bundle();
        // Same pattern as gotoVideoInfo, with the key "audio".
        bundle.putSerializable("audio", audio);
        navController.navigate(R.id.action_navigation_radio_to_audioInfoFragment, bundle);
    }

    @Override
    public void onPlayVideo(Uri fileUri) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        // The two onPlayVideo overloads use different extra keys, "fileURI" for a Uri and
        // "videoFile" for a URL string, so the player can tell which form it was given.
        intent.putExtra("fileURI", fileUri);
        startActivity(intent);
    }

    @Override
    public void onPlayVideo(String videoUrl) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("videoFile", videoUrl);
        startActivity(intent);
    }

    @Override
    public void sendAnalytics(String id, String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Tries a Custom Tab first; any exception falls back to a plain ACTION_VIEW intent, and a
     * failure there is only printed, so callers never see an exception from this method.
     */
    @Override
    public void openOfferLink(String url) {
        try {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // The primary colour is applied to the navigation bar and both toolbars only in the
            // dark colour scheme parameters.
            builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK,
                    new CustomTabColorSchemeParams.Builder()
                            .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .build());

            builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(url));

        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void openSocialMediaLink(String url) {
        // Unlike openOfferLink there is no try/catch here, so a failure in startActivity
        // propagates to the click handler.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void deleteAllCached() {
        // Nothing is removed until the user presses Delete.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Cached Media.").setMessage("When you delete all cached content, you will no longer be able to watch or listen to previously downloaded episodes without an internet connection unless you download them again.").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File rootDir = new File(String.valueOf(getExternalFilesDir(null)));
                if (rootDir.isDirectory()) {
                    // Only direct entries of the app's external files directory are deleted;
                    // File.delete leaves non-empty subdirectories in place, and its return value
                    // is not checked.
                    for (File f: rootDir.listFiles()){
                        f.delete();
                    }
                }
                // Both download-ID stores are cleared so no saved entry
                // still refers to a deleted file. commit() writes synchronously before the click
                // handler returns.
                SharedPreferences videoSp = getSharedPreferences("VideoDownloadID", MODE_PRIVATE);
                SharedPreferences audioSp = getSharedPreferences("AudioDownloadID", MODE_PRIVATE);
                videoSp.edit().clear().commit();
                audioSp.edit().clear().commit();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // Cancel does nothing beyond the dialog closing itself.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}

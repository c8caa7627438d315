package org.midaria.isn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.midaria.isn.utils.RemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the main screen and moves through it as a user would, sets Remote Config's backend and
 * plays DownloadManager's side of a download, for the tests.
 */
final class Screens {
    private Screens() {
    }

    static TabbedMainActivity start() {
        TabbedMainActivity activity = Robolectric.setupActivity(TabbedMainActivity.class);
        idle();
        return activity;
    }

    static Fragment open(TabbedMainActivity activity, int tabId) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tabId);
        idle();
        return current(activity);
    }

    static Fragment current(TabbedMainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until work from another thread has made the condition true. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Points Remote Config's backend at these values, for the next RemoteConfig to fetch. */
    static void remoteConfigBackend(String values) throws IOException {
        File file = File.createTempFile("remoteconfig", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), values.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.BACKEND_PROPERTY, file.getPath());
        RemoteConfig.instance = null;
    }

    /** Lets a new RemoteConfig fetch these values and activate them. */
    static void activate(String values) throws IOException {
        remoteConfigBackend(values);
        RemoteConfig.getInstance();
        idle();
    }

    static void resetRemoteConfig() {
        System.clearProperty(FirebaseRemoteConfig.BACKEND_PROPERTY);
        RemoteConfig.instance = null;
    }

    /**
     * Robolectric numbers downloads from 0, which the app reads as "no download"; a real
     * DownloadManager numbers them from 1. Another app's download takes the 0.
     */
    static void takeDownloadIdZero() {
        Context context = RuntimeEnvironment.getApplication();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse("https://www.example.org/other.bin")));
    }

    /** Sends DownloadManager's broadcast that this download has ended. */
    static void complete(Context context, long id) {
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    /** Puts a downloaded file in place. */
    static void write(File file) {
        try {
            Files.write(file.toPath(), new byte[] {1});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.midaria.isn.utils.RemoteConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateGateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.BACKEND_PROPERTY);
        RemoteConfig.instance = null;
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndLaterOpensTheMainScreen() throws Exception {
        activate("android_latest_app_version=4.5");
        TabbedMainActivity gated = Robolectric.setupActivity(TabbedMainActivity.class);
        assertTrue(gated.isFinishing());
        Intent update = shadowOf(gated).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());

        UpdateActivity updateActivity = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        updateActivity.findViewById(R.id.buttonUpdateLater).performClick();
        assertTrue(updateActivity.isFinishing());
        Intent later = shadowOf(updateActivity).getNextStartedActivity();
        assertEquals(TabbedMainActivity.class.getName(), later.getComponent().getClassName());
        TabbedMainActivity main = Robolectric.buildActivity(TabbedMainActivity.class, later).setup().get();
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.nav_view));
    }

    @Test
    public void updateIsNeededOnlyAboveTheInstalledVersion() throws Exception {
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        activate("android_latest_app_version=4.4");
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        activate("android_latest_app_version=");
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        activate("android_latest_app_version=4.41");
        assertTrue(RemoteConfig.getInstance().updateIsNeeded());
    }

    @Test
    public void updateOpensTheMarketOrElseThePlayStoreLink() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=org.midaria.isn");
        Uri playStore = Uri.parse("https://play.google.com/store/apps/details?id=org.midaria.isn");
        takes(playStore);
        UpdateActivity updateActivity = Robolectric.setupActivity(UpdateActivity.class);
        updateActivity.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(playStore, shadowOf(updateActivity).getNextStartedActivity().getData());

        takes(market);
        updateActivity.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(market, shadowOf(updateActivity).getNextStartedActivity().getData());
        assertFalse(updateActivity.isFinishing());
    }

    @Test
    public void gettersReadTheDefaultsUntilFetchedValuesAreActivated() throws Exception {
        RemoteConfig.getInstance();
        Screens.idle();
        assertEquals("https://www.facebook.com/example", RemoteConfig.getInstance().getSocialFacebookUrl());

        File values = folder.newFile();
        Files.write(values.toPath(), "social_fb_url=https://www.facebook.com/another".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.BACKEND_PROPERTY, values.getPath());
        RemoteConfig.instance = null;
        assertEquals("https://www.facebook.com/example", RemoteConfig.getInstance().getSocialFacebookUrl());
        Screens.idle();
        assertEquals("https://www.facebook.com/another", RemoteConfig.getInstance().getSocialFacebookUrl());
        assertEquals("org.midaria.isn", RemoteConfig.getInstance().getAndroidPackageName());
    }

    /** Points the backend at these values and lets RemoteConfig fetch and activate them. */
    private void activate(String values) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), values.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.BACKEND_PROPERTY, file.getPath());
        RemoteConfig.instance = null;
        RemoteConfig.getInstance();
        Screens.idle();
    }

    /** Installs an app that opens this link. */
    private static void takes(Uri link) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.store";
        app.activityInfo.name = "org.example.store.Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), app);
    }
}

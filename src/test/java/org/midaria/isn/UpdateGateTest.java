/*
 * Tests the update gate driven by android_latest_app_version, the update screen's two buttons, and
 * when RemoteConfig's getters switch from defaults to fetched values. Screens.activate writes the
 * values to a temporary properties file, points the backend at it and drops the RemoteConfig
 * singleton, so the next getInstance fetches them.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.midaria.isn.utils.RemoteConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateGateTest {
    @After
    public void tearDown() {
        // Without this, the backend property and the cached RemoteConfig would carry this test's
        // values into the next test.
        Screens.resetRemoteConfig();
    }

    @Test
    public void aNewerVersionOpensTheUpdateScreenAndLaterOpensTheMainScreen() throws Exception {
        Screens.activate("android_latest_app_version=4.5");
        TabbedMainActivity gated = Robolectric.setupActivity(TabbedMainActivity.class);
        // With 4.5 published, the main activity finishes during setup and starts the update
        // screen. Feeding that intent to UpdateActivity and tapping Later leads back to a main
        // activity that stays open.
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
        // Worked cases: the defaults, 4.4 and an empty value all give no update, while 4.41 gives
        // one. So the comparison ranks 4.41 above the installed version and 4.4 not above it.
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        Screens.activate("android_latest_app_version=4.4");
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        Screens.activate("android_latest_app_version=");
        assertFalse(RemoteConfig.getInstance().updateIsNeeded());
        Screens.activate("android_latest_app_version=4.41");
        assertTrue(RemoteConfig.getInstance().updateIsNeeded());
    }

    @Test
    public void updateOpensTheMarketOrElseThePlayStoreLink() {
        // With checkActivities on, startActivity fails when no installed activity resolves the
        // intent, so the button's choice depends on which links takes has registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=org.midaria.isn");
        Uri playStore = Uri.parse("https://play.google.com/store/apps/details?id=org.midaria.isn");
        // At first only the web link resolves, so the click falls back to it. Once an app takes
        // the market link, the same click opens that instead, and the update screen stays open.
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

        // The getter keeps the default after the fetch starts. Only idling the main looper lets
        // the fetched values activate.
        Screens.remoteConfigBackend("social_fb_url=https://www.facebook.com/another");
        assertEquals("https://www.facebook.com/example", RemoteConfig.getInstance().getSocialFacebookUrl());
        Screens.idle();
        assertEquals("https://www.facebook.com/another", RemoteConfig.getInstance().getSocialFacebookUrl());
        // A key that the backend values leave out still reads its default.
        assertEquals("org.midaria.isn", RemoteConfig.getInstance().getAndroidPackageName());
    }

    /** Installs an app that opens this link. */
    private static void takes(Uri link) {
        // An app needs only a package and an activity name for the shadow package manager to
        // resolve ACTION_VIEW on this link.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "org.example.store";
        app.activityInfo.name = "org.example.store.Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), app);
    }
}

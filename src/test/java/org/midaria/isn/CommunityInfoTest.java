/*
 * Robolectric tests that the Community and Info tabs open the expected pages, and that Delete
 * cache asks before clearing downloads. assertOpened checks each click: it takes the next activity
 * started from the main activity and compares its action, its data URI and whether it carries the
 * Custom Tabs session extra. The cache test writes a downloaded file and download IDs in both
 * SharedPreferences files. It then cancels once and confirms once through the latest AlertDialog.
 */
package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityInfoTest {
    @Test
    public void communityIconsOpenTheirPagesAndItsLinksOpenInACustomTab() {
        TabbedMainActivity activity = Screens.start();
        View community = Screens.open(activity, R.id.navigation_community).getView();
        // Icons and pages are paired by index; the icon pages must open as plain view intents, not
        // in a custom tab.
        int[] icons = {R.id.imageViewTiktok, R.id.imageViewFb, R.id.imageViewTw, R.id.imageViewIg, R.id.imageViewYt};
        String[] pages = {"https://www.tiktok.com/@example", "https://www.facebook.com/example",
                "https://twitter.com/example", "https://www.instagram.com/example", "https://www.youtube.com/example"};
        for (int i = 0; i < icons.length; i++) {
            assertOpened(activity, community.findViewById(icons[i]), pages[i], false);
        }
        // The two text links, unlike the icons, must open in a custom tab.
        assertOpened(activity, community.findViewById(R.id.textViewPrayerOfferLink), "https://www.example.org/prayer-request", true);
        assertOpened(activity, community.findViewById(R.id.textViewStudioAudienceLink), "https://www.example.org/studio-audience", true);
    }

    @Test
    public void infoImagesAndSummariesOpenTheirPagesInACustomTab() {
        TabbedMainActivity activity = Screens.start();
        View info = Screens.open(activity, R.id.navigation_info).getView();
        // Each row pairs an image with its summary text; both views of a row must open the same
        // page.
        int[][] views = {{R.id.imageViewOurMission, R.id.textViewOurMissionSummary},
                {R.id.imageViewTechnical, R.id.textViewTechnicalSummary}, {R.id.imageViewRateOurApp, R.id.textViewRateOurAppSummary}};
        String[] pages = {"https://www.example.org/our-mission", "https://www.example.org/technical-support",
                "https://play.google.com/store/apps/details?id=org.midaria.isn"};
        for (int i = 0; i < views.length; i++) {
            for (int id : views[i]) {
                assertOpened(activity, info.findViewById(id), pages[i], true);
            }
        }
    }

    @Test
    public void deleteCacheAsksFirstAndDeletesOnlyOnDelete() throws Exception {
        TabbedMainActivity activity = Screens.start();
        // The file's name matches the VideoDownloadID key written below, so confirming must clear
        // both the file and its stored ID.
        File episode = new File(activity.getExternalFilesDir(null), "6000000000001");
        Screens.write(episode);
        activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).edit().putLong("6000000000001", 3).commit();
        activity.getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE).edit().putLong("a1b2", 4).commit();
        View deleteCache = Screens.open(activity, R.id.navigation_info).getView().findViewById(R.id.buttonDeleteCache);

        deleteCache.performClick();
        // Cancelling through the negative button must leave both the file and the video ID in
        // place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(episode.exists());
        assertEquals(3, activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getLong("6000000000001", 0));

        deleteCache.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button's label is checked as Delete before it is pressed.
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(episode.exists());
        // Confirming must leave both preference files empty, not only without the keys written
        // here.
        assertTrue(activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(activity.getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    private static void assertOpened(TabbedMainActivity activity, View view, String page, boolean customTab) {
        view.performClick();
        // getNextStartedActivity takes the oldest started intent not yet checked, so each click
        // must start exactly one activity for the following checks to line up.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(page, opened.getDataString());
        // CustomTabsIntent adds EXTRA_SESSION to its intent, so this extra tells a custom tab
        // apart from a plain ACTION_VIEW.
        assertEquals(customTab, opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}

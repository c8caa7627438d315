/*
 * Checks the main screen's bottom navigation under Robolectric. After start-up the Videos tab is
 * selected, and selecting each of the five tabs through Screens.open puts that tab's fragment in
 * the nav host, sets the toolbar title and shows no navigation icon.
 */
package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.midaria.isn.ui.audios.AudiosFragment;
import org.midaria.isn.ui.info.InfoFragment;
import org.midaria.isn.ui.live.LiveFragment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabbedMainActivityTest {
    @Test
    public void opensOnVideosAndEachTabOpensItsScreenWithItsTitleAndNoUpArrow() {
        TabbedMainActivity activity = Screens.start();
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.navigation_videos, tabs.getSelectedItemId());
        assertTrue(Screens.current(activity) instanceof VideosFragment);
        assertEquals("Videos", toolbar.getTitle().toString());

        // The three arrays run in parallel, so index i gives a tab id, its title and its fragment
        // class. Ending on Videos checks that the first tab opens again after it was left.
        int[] ids = {R.id.navigation_radio, R.id.navigation_live, R.id.navigation_community, R.id.navigation_info, R.id.navigation_videos};
        String[] titles = {"Radio", "Live", "Community", "Info", "Videos"};
        Class<?>[] screens = {AudiosFragment.class, LiveFragment.class, CommunityFragment.class, InfoFragment.class, VideosFragment.class};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(screens[i].isInstance(Screens.open(activity, ids[i])));
            assertEquals(titles[i], toolbar.getTitle().toString());
            assertNull(toolbar.getNavigationIcon());
        }
    }
}

package org.midaria.isn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.midaria.isn.org.midaria.isn.utils.Constants;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, with the sample data in stubs/ (the audio feed
 * served from this machine), and prints what the screen shows. Not part of the test suite:
 * mvn -q test -Dtest=StartApp [-Dtab=navigation_radio]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/firestore-sample.json");
        FeedServer server = FeedServer.sample();
        Constants.audio_xml_url = server.url();

        TabbedMainActivity activity = Robolectric.setupActivity(TabbedMainActivity.class);
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        String tab = System.getProperty("tab");
        if (tab != null) {
            tabs.setSelectedItemId(activity.getResources().getIdentifier(tab, "id", activity.getPackageName()));
        }
        // Lets the feed's request, made on OkHttp's own thread, come back before the screen is read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        server.close();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle());
        StringBuilder names = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            boolean open = tabs.getMenu().getItem(i).getItemId() == tabs.getSelectedItemId();
            names.append(open ? "  [" : "  ").append(tabs.getMenu().getItem(i).getTitle()).append(open ? "]" : "");
        }
        System.out.println(names);
        print(activity.findViewById(R.id.nav_host_fragment_activity_main), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == R.id.child_recyclerview ? "  " : ""));
            }
        }
    }
}

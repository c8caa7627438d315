/*
 * Robolectric tests for the audio feed path. They cover fetching the feed from a local FeedServer,
 * listing it on the Radio tab, opening an item's info screen, and playing, downloading and
 * deleting its file. Each test points the feed setting at a FeedServer URL, through either
 * Constants.audio_xml_url or Screens.activate, then waits for the list to fill or for a listener
 * answer. The download checks read the AudioDownloadID SharedPreferences file, where the
 * DownloadManager ID sits under info.md5 of the enclosure link.
 */
package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.midaria.isn.listeners.AudioListListener;
import org.midaria.isn.org.midaria.isn.utils.Constants;
import org.midaria.isn.repository.AudioVideoSingleton;
import org.midaria.isn.ui.audio.AudioInfoFragment;
import org.midaria.isn.utils.Audio;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AudiosTest {
    /**
     * Enclosure link of the sample feed's second item, which openAudio opens; the play and
     * download checks compare intents and requests against it.
     */
    private static final String LINK = "https://www.example.org/audio/evening-hymns.mp3";

    @After
    public void tearDown() {
        // Resets what Screens.activate set, so a feed URL from one test does not carry into the
        // next.
        Screens.resetRemoteConfig();
    }

    @Test
    public void radioTabListsTheFeedInStripedRowsAndTappingAnItemOpensItsInfo() throws Exception {
        TabbedMainActivity activity = Screens.start();
        ListView list;
        try (FeedServer server = FeedServer.sample()) {
            Constants.audio_xml_url = server.url();
            // A latch of one holds back the server's answer, so the empty-list check below runs
            // before any feed can arrive.
            server.held = new CountDownLatch(1);
            list = Screens.open(activity, R.id.navigation_radio).getView().findViewById(R.id.listView);
            server.held.countDown();
            // The feed changes the rows only on the main thread, where the list is told of it.
            for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(50);
            }
            assertEquals(0, list.getAdapter().getCount());
            Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        }
        // Under Robolectric the ListView creates its child rows only when populateItems is called;
        // getChildAt returns nothing before that.
        shadowOf(list).populateItems();
        View second = list.getChildAt(1);
        assertEquals("Evening Hymns", ((TextView) second.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Sun, 06 Dec 2026 20:00:00 GMT", ((TextView) second.findViewById(R.id.textViewSummaryTitle)).getText().toString());
        assertEquals("Songs for the close of the day.", ((TextView) second.findViewById(R.id.textViewSummary)).getText().toString());
        // Rows alternate backgrounds: the first row is greyBackground and the second is white.
        assertEquals(activity.getColor(R.color.greyBackground), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) second.getBackground()).getColor());

        // Clicking position 1 must open AudioInfoFragment with that Audio passed under the audio
        // argument key.
        shadowOf(list).performItemClick(1);
        Screens.idle();
        AudioInfoFragment info = (AudioInfoFragment) Screens.current(activity);
        assertEquals("Evening Hymns", ((Audio) info.getArguments().getSerializable("audio")).getTitle());
        View view = info.getView();
        assertEquals("Evening Hymns", ((TextView) view.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Sun, 06 Dec 2026 20:00:00 GMT", ((TextView) view.findViewById(R.id.textViewSummaryTitle)).getText().toString());
        assertEquals("Songs for the close of the day.", ((TextView) view.findViewById(R.id.textViewSummary)).getText().toString());
    }

    @Test
    public void anHttpErrorOrABrokenFeedListsNothing() throws Exception {
        TabbedMainActivity activity = Screens.start();
        byte[] sample = Files.readAllBytes(new File(FeedServer.SAMPLE).toPath());
        // Two failing servers are tried in turn: a 500 carrying a valid sample body, which must
        // not be listed, and a 200 with truncated XML.
        for (FeedServer server : new FeedServer[] {new FeedServer(500, sample), FeedServer.serving(200, "<rss><channel><item><title>Half")}) {
            try (server) {
                Constants.audio_xml_url = server.url();
                ListView list = Screens.open(activity, R.id.navigation_radio).getView().findViewById(R.id.listView);
                // A fixed one-second wait gives the background fetch time to fail before the main
                // looper is drained; with no success, there is no count to wait for.
                Thread.sleep(1000);
                Screens.idle();
                assertEquals(0, list.getAdapter().getCount());
                // Leaves the Radio tab, so the next iteration opens it again with the next
                // server's URL.
                Screens.open(activity, R.id.navigation_videos);
            }
        }
    }

    @Test
    public void playStreamsTheEnclosureUnlessItsDownloadSucceededAndTheFileExists() throws Exception {
        TabbedMainActivity activity = Screens.start();
        AudioInfoFragment info = openAudio(activity);
        info.getView().findViewById(R.id.buttonPlayMedia).performClick();
        Intent streamed = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), streamed.getComponent().getClassName());
        assertEquals(Uri.parse(LINK), streamed.getParcelableExtra("fileURI"));
        // The logged select_content event uses id- followed by the title as its item ID.
        assertEquals("select_content content_type=audio item_id=id-Evening Hymns item_name=Evening Hymns",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);

        info.getView().findViewById(R.id.buttonDownload).performClick();
        DownloadManager.Request request = request(activity, info);
        // With the download marked successful and the file present under its md5 name in external
        // files, Play must pass the local file URI instead of the link.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File file = new File(activity.getExternalFilesDir(null), info.md5(LINK));
        Screens.write(file);
        info.getView().findViewById(R.id.buttonPlayMedia).performClick();
        assertEquals(Uri.fromFile(file), shadowOf(activity).getNextStartedActivity().getParcelableExtra("fileURI"));
    }

    @Test
    public void downloadButtonsFollowTheDownloadUntilItIsDeleted() throws Exception {
        TabbedMainActivity activity = Screens.start();
        AudioInfoFragment info = openAudio(activity);
        Button download = info.getView().findViewById(R.id.buttonDownload);
        Button delete = info.getView().findViewById(R.id.buttonDelete);
        download.performClick();
        DownloadManager.Request request = request(activity, info);
        File file = new File(activity.getExternalFilesDir(null), info.md5(LINK));
        assertEquals(Uri.parse(LINK), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());
        // Download stays disabled once a download is queued.
        assertFalse(download.isEnabled());

        // A paused download still counts as in progress, so getMediaStat keeps Download visible
        // but disabled.
        shadowOf(request).setStatus(DownloadManager.STATUS_PAUSED);
        info.getMediaStat();
        assertEquals(View.VISIBLE, download.getVisibility());
        assertFalse(download.isEnabled());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Screens.write(file);
        // Screens.complete reports completion for this request ID; with the status successful and
        // the file written, Download hides and Delete shows.
        Screens.complete(activity, shadowOf(request).getId());
        assertEquals(View.INVISIBLE, download.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        assertFalse(file.exists());
        // Delete must remove the file and store 0 as the ID rather than remove the key; a removed
        // key would return the -1 default.
        assertEquals(0, activity.getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE).getLong(info.md5(LINK), -1));
        assertTrue(download.isEnabled());
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    @Test
    public void getAudiosHandsOnTheFeedOrFails() throws Exception {
        try (FeedServer server = FeedServer.sample()) {
            // The sample feed has three items.
            assertEquals(3, audios(server.url()).size());
        }
        try (FeedServer server = FeedServer.serving(404, "missing")) {
            assertEquals(null, audios(server.url()));
        }
        try (FeedServer server = FeedServer.serving(200, "<rss><channel><item><title>Half")) {
            assertEquals(null, audios(server.url()));
        }
        // A body one byte short of its announced length must also fail.
        try (FeedServer server = FeedServer.cut()) {
            assertEquals(null, audios(server.url()));
        }
        // A stopped server refuses the connection, which covers the network-error path.
        FeedServer closed = FeedServer.sample();
        closed.close();
        assertEquals(null, audios(closed.url()));
    }

    /** What getAudios hands on when the feed setting points at this URL; null when it fails. */
    private List<Audio> audios(String url) throws Exception {
        Screens.activate("audio_feed_url=" + url);
        List<List<Audio>> answers = new ArrayList<>();
        AudioVideoSingleton.getInstance().getAudios(new AudioListListener() {
            @Override
            public void onSuccess(ArrayList<Audio> audioList) {
                answers.add(audioList);
            }

            @Override
            public void onFailure() {
                answers.add(null);
            }
        });
        // getAudios answers from another thread, so the test waits until one answer is recorded.
        Screens.waitFor(() -> answers.size() == 1);
        return answers.get(0);
    }

    /** Opens the info screen of the sample feed's second item from the Radio tab. */
    private static AudioInfoFragment openAudio(TabbedMainActivity activity) throws Exception {
        Screens.takeDownloadIdZero();
        try (FeedServer server = FeedServer.sample()) {
            Constants.audio_xml_url = server.url();
            ListView list = Screens.open(activity, R.id.navigation_radio).getView().findViewById(R.id.listView);
            Screens.waitFor(() -> list.getAdapter().getCount() == 3);
            shadowOf(list).performItemClick(1);
            Screens.idle();
        }
        return (AudioInfoFragment) Screens.current(activity);
    }

    private static DownloadManager.Request request(Context context, AudioInfoFragment info) {
        // Reads the DownloadManager ID stored under the link's md5 key and fetches that request
        // from the shadow DownloadManager.
        long id = context.getSharedPreferences("AudioDownloadID", Context.MODE_PRIVATE).getLong(info.md5(LINK), 0);
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
    }
}

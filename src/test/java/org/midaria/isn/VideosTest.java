/*
 * Exercises the Videos tab end to end under Robolectric, with Firestore reading the sample JSON
 * file named by DATA_PROPERTY. It covers the playlist list, the video info screen, playing and
 * downloading, and the playlist fetch and XML feed parsers on their own. Downloads go through
 * Robolectric's DownloadManager shadow. The app keeps each download id in the VideoDownloadID
 * preferences under the video's key, and the tests move the shadow request's status and send
 * completion broadcasts by hand. openVideo finds a video through AudioVideoSingleton.getPlaylists
 * and opens it as a card tap would.
 */
package org.midaria.isn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.midaria.isn.listeners.VideoListListener;
import org.midaria.isn.repository.AudioVideoSingleton;
import org.midaria.isn.utils.PlaylistRecord;
import org.midaria.isn.utils.Video;
import org.midaria.isn.utils.VideoRecord;
import org.midaria.isn.utils.VideoXMLParser;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Before
    public void setUp() {
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, "stubs/firestore-sample.json");
        // Enqueuing another download first gives the app's download id 1, because the app reads 0
        // as no download. This extra request is also why onlyRequest expects two.
        Screens.takeDownloadIdZero();
    }

    @After
    public void tearDown() {
        // This keeps the sample data from reaching test classes that run later.
        System.clearProperty(FirebaseFirestore.DATA_PROPERTY);
    }

    @Test
    public void videosTabListsTheNewestPlaylistsInOrderAndTappingAVideoOpensItsInfo() {
        TabbedMainActivity activity = Screens.start();
        RecyclerView playlists = activity.findViewById(R.id.parent_recyclerview);
        // The sample data holds two playlists, and the first of them holds two videos. The second
        // card is Episode 6, with its date written out in words.
        assertEquals(2, playlists.getChildCount());
        View first = playlists.getChildAt(0);
        assertEquals("This Week", ((TextView) first.findViewById(R.id.parent_item_title)).getText().toString());
        assertEquals("Specials", ((TextView) playlists.getChildAt(1).findViewById(R.id.parent_item_title)).getText().toString());
        RecyclerView videos = first.findViewById(R.id.child_recyclerview);
        assertEquals(2, videos.getChildCount());
        View card = videos.getChildAt(1);
        assertEquals("Episode 6", ((TextView) card.findViewById(R.id.child_item_title)).getText().toString());
        assertEquals("December 8, 2026", ((TextView) card.findViewById(R.id.child_item_date)).getText().toString());

        // The tap navigates to VideoInfoFragment, which gets the VideoRecord in its "video"
        // argument and shows the name as its title.
        card.performClick();
        Screens.idle();
        VideoInfoFragment info = (VideoInfoFragment) Screens.current(activity);
        assertEquals("Episode 6", ((VideoRecord) info.getArguments().getSerializable("video")).getName());
        assertEquals("Episode 6", ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void infoScreenShowsOnlyTheFieldsThatHoldSomething() {
        TabbedMainActivity activity = Screens.start();
        View view = openVideo(activity, "Episode 5");
        // Episode 5 has a summary and an offer link, so both are shown. The offer opens as
        // ACTION_VIEW on the link, and since the video has a media link, Download is enabled.
        assertEquals(View.VISIBLE, view.findViewById(R.id.textViewSummaryTitle).getVisibility());
        assertEquals("Hope for every day.", ((TextView) view.findViewById(R.id.textViewSummary)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.textViewOffer).getVisibility());
        view.findViewById(R.id.textViewOffer).performClick();
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertEquals("https://www.example.org/offers/episode5", offer.getDataString());
        assertTrue(((Button) view.findViewById(R.id.buttonDownload)).isEnabled());

        // A blank date, an empty description and the text "null" as offer link are hidden.
        view = openVideo(activity, "New Year Special");
        assertEquals(View.GONE, view.findViewById(R.id.textViewSummaryTitle).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.textViewSummary).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.textViewOffer).getVisibility());

        // No offer link, no poster and nothing to download.
        view = openVideo(activity, "Episode 6");
        assertEquals(View.GONE, view.findViewById(R.id.textViewOffer).getVisibility());
        ImageView poster = view.findViewById(R.id.imageView);
        // With no poster, the image falls back to thumnail_error. With nothing to download, the
        // button reads as unable and is disabled.
        assertEquals(R.drawable.thumnail_error, shadowOf(poster.getDrawable()).getCreatedFromResId());
        Button download = view.findViewById(R.id.buttonDownload);
        assertEquals("Unable to Download Episode", download.getText().toString());
        assertFalse(download.isEnabled());
    }

    @Test
    public void playStreamsTheVideoUnlessItsDownloadSucceededAndTheFileExists() {
        TabbedMainActivity activity = Screens.start();
        View view = openVideo(activity, "Episode 5");
        view.findViewById(R.id.buttonPlayMedia).performClick();
        // With no finished download, the player gets the video's id in "videoFile" to stream. The
        // tap also logs a select_content event, which shows under the FirebaseAnalytics log tag.
        Intent streamed = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), streamed.getComponent().getClassName());
        assertEquals("6000000000001", streamed.getStringExtra("videoFile"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg
                .equals("select_content content_type=video item_id=id-Episode 5 item_name=Episode 5"));

        view.findViewById(R.id.buttonDownload).performClick();
        DownloadManager.Request request = onlyRequest(activity);
        // A successful status alone still streams, because no file exists yet. Only once the file
        // is in the external files dir does the player get its file URI in "fileURI".
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        view.findViewById(R.id.imageViewPlayMedia).performClick();
        assertEquals("6000000000001", shadowOf(activity).getNextStartedActivity().getStringExtra("videoFile"));

        File file = new File(activity.getExternalFilesDir(null), "6000000000001");
        Screens.write(file);
        view.findViewById(R.id.imageViewPlayMedia).performClick();
        assertEquals(Uri.fromFile(file), shadowOf(activity).getNextStartedActivity().getParcelableExtra("fileURI"));
    }

    @Test
    public void downloadButtonsFollowTheDownloadUntilItIsDeleted() {
        TabbedMainActivity activity = Screens.start();
        View view = openVideo(activity, "Episode 5");
        Button download = view.findViewById(R.id.buttonDownload);
        Button delete = view.findViewById(R.id.buttonDelete);
        // Delete stays invisible until a download has succeeded.
        assertEquals(View.INVISIBLE, delete.getVisibility());
        download.performClick();
        // The request saves the media URL into the external files dir under the video's id. The id
        // that DownloadManager assigned is stored under that same key, and Download stays disabled
        // while the download runs.
        DownloadManager.Request request = onlyRequest(activity);
        File file = new File(activity.getExternalFilesDir(null), "6000000000001");
        assertEquals(Uri.parse("https://www.example.org/videos/episode5.mp4"), shadowOf(request).getUri());
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());
        long id = activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getLong("6000000000001", 0);
        assertEquals(shadowOf(request).getId(), id);
        assertFalse(download.isEnabled());

        // When the screen opens again, a running download keeps Download disabled.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // Reopening the screen reads the stored id and the request's running status.
        view = openVideo(activity, "Episode 5");
        download = view.findViewById(R.id.buttonDownload);
        delete = view.findViewById(R.id.buttonDelete);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertFalse(download.isEnabled());

        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // A failed completion for this id enables Download again and keeps Delete hidden.
        Screens.complete(activity, id);
        assertTrue(download.isEnabled());
        assertEquals(View.INVISIBLE, delete.getVisibility());

        // A completion for another download changes nothing.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Screens.write(file);
        // The broadcast for id + 1 belongs to another download, so the screen ignores it even
        // though the status and the file would now count as success.
        Screens.complete(activity, id + 1);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        // With a successful status and the file in place, Download hides and Delete shows.
        Screens.complete(activity, id);
        assertEquals(View.INVISIBLE, download.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Delete removes the file and writes 0 back under the key, since the default of -1 is not
        // returned. Download then comes back enabled.
        delete.performClick();
        assertFalse(file.exists());
        assertEquals(0, activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getLong("6000000000001", -1));
        assertEquals(View.VISIBLE, download.getVisibility());
        assertTrue(download.isEnabled());
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    @Test
    public void downloadUnknownToDownloadManagerIsForgotten() {
        TabbedMainActivity activity = Screens.start();
        // A stored id, here 42, that DownloadManager holds no request for counts as no download.
        // Opening the screen enables Download and stores 0.
        activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).edit().putLong("6000000000001", 42).commit();
        View view = openVideo(activity, "Episode 5");
        assertTrue(view.findViewById(R.id.buttonDownload).isEnabled());
        assertEquals(0, activity.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getLong("6000000000001", -1));
    }

    @Test
    public void getPlaylistsFailsWhenTheStoreAnswersWithAnErrorOrHoldsNoRetrieval() throws Exception {
        // The sample file yields two playlists. With no data property, or with a file whose
        // retrievals object is empty, getPlaylists reaches onFailure, which playlists reports as
        // null.
        assertEquals(2, playlists().size());
        System.clearProperty(FirebaseFirestore.DATA_PROPERTY);
        assertEquals(null, playlists());
        File empty = File.createTempFile("firestore", ".json");
        empty.deleteOnExit();
        java.nio.file.Files.write(empty.toPath(), "{\"retrievals\": {}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, empty.getPath());
        assertEquals(null, playlists());
    }

    @Test
    public void videoXmlParserMakesOneVideoAnEpisode() throws Exception {
        // The first Episode carries attributes, a title after a newline, an empty Description and
        // CDATA sections. The second carries only an id and a title.
        String xml = "<Feed><Episode MediaItemID=\"m1\" Duration=\"60\" FileSize=\"1024\">"
                + "<Title>\n<![CDATA[First]]></Title><Description/><EmbedCode><![CDATA[e1]]></EmbedCode>"
                + "<OfferLink><![CDATA[https://www.example.org/offer]]></OfferLink></Episode>"
                + "<Episode MediaItemID=\"m2\"><Title><![CDATA[Second]]></Title></Episode></Feed>";
        ArrayList<Video> videos = VideoXMLParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, videos.size());
        Video first = videos.get(0);
        assertEquals("m1", first.getMediaItemID());
        assertEquals("60", first.getDuration());
        assertEquals("1024", first.getFileSize());
        assertEquals("First", first.getTitle());
        // An empty Description and a missing Duration attribute both come back as null, not as
        // empty strings. The title loses its leading newline, and EmbedCode becomes the reference
        // id.
        assertEquals(null, first.getDescription());
        assertEquals("e1", first.getReferenceId());
        assertEquals("https://www.example.org/offer", first.getOfferLink());
        assertEquals("Second", videos.get(1).getTitle());
        assertEquals(null, videos.get(1).getDuration());
        // The older parser reads the same feed in the same way.
        org.midaria.isn.org.midaria.isn.utils.Video older = org.midaria.isn.org.midaria.isn.utils.VideoXMLParser
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).get(0);
        assertEquals(null, older.getDescription());
        assertEquals("e1", older.getReferenceId());
    }

    /** The playlists that getPlaylists hands on, or null when it fails. */
    private static ArrayList<PlaylistRecord> playlists() {
        // Each answer adds one entry, null for a failure, and the list is copied as it arrives.
        // Idling delivers the answer, and requiring exactly one entry catches both a missing
        // answer and a doubled one.
        ArrayList<ArrayList<PlaylistRecord>> answers = new ArrayList<>();
        AudioVideoSingleton.getInstance().getPlaylists(new VideoListListener() {
            @Override
            public void onSuccess(ArrayList<PlaylistRecord> playlists) {
                answers.add(new ArrayList<>(playlists));
            }

            @Override
            public void onFailure() {
                answers.add(null);
            }
        });
        Screens.idle();
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /** Opens the info screen of a sample video from the Videos tab, as a tap on its card does. */
    private static View openVideo(TabbedMainActivity activity, String name) {
        // The info screen is opened from the Videos screen, so if another screen is showing, Back
        // returns there first.
        if (!(Screens.current(activity) instanceof VideosFragment)) {
            activity.onBackPressed();
            Screens.idle();
        }
        // Every video whose name matches is opened in turn. An unknown name opens nothing, and the
        // view of the screen already showing is returned.
        for (PlaylistRecord playlist : playlists()) {
            for (VideoRecord video : playlist.getVideos()) {
                if (video.getName().equals(name)) {
                    activity.gotoVideoInfo(video);
                    Screens.idle();
                }
            }
        }
        return Screens.current(activity).getView();
    }

    private static DownloadManager.Request onlyRequest(Context context) {
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // There are two requests: the other app's from setUp and this video's. Looking a request
        // up by the id stored under the video's key picks the app's own.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        long id = context.getSharedPreferences("VideoDownloadID", Context.MODE_PRIVATE).getLong("6000000000001", 0);
        return shadowOf(downloads).getRequest(id);
    }
}

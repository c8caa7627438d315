/*
 * Loads the two content lists through one lazily created shared instance, and delivers results
 * only through listener callbacks, never as return values. getPlaylists reads Firestore in two
 * steps. First a live query finds the newest document in retrievals, then a one-time read of that
 * document's playlists subcollection, in sortIndex order, is mapped to PlaylistRecord objects.
 * getAudios downloads the feed at the URL from RemoteConfig with the shared OkHttp client and
 * hands the body stream to AudioXMLParser.
 */
package org.midaria.isn.repository;

import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.midaria.isn.listeners.AudioListListener;
import org.midaria.isn.listeners.VideoListListener;
import org.midaria.isn.utils.Audio;
import org.midaria.isn.utils.AudioXMLParser;
import org.midaria.isn.utils.PlaylistRecord;
import org.midaria.isn.utils.RemoteConfig;
import org.xmlpull.v1.XmlPullParserException;

public class AudioVideoSingleton {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the one
     * OkHttpClient in client.
     */
    private static AudioVideoSingleton audioVideoSingleton = null;
    OkHttpClient client;

    private AudioVideoSingleton() {
        client = new OkHttpClient();
    }

    public static AudioVideoSingleton getInstance() {
        if (audioVideoSingleton == null)
            audioVideoSingleton = new AudioVideoSingleton();
        return audioVideoSingleton;
    }

    public void getPlaylists(final VideoListListener videoListListener) {

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        final ArrayList<PlaylistRecord> recordArrayList = new ArrayList<>();

        // Finds the newest retrievals document by created_at. addSnapshotListener stays
        // registered, so this callback and the nested playlist read run again on each change, and
        // the listener can be called many times.
        firebaseFirestore
                .collection("retrievals")
                .orderBy("created_at", Query.Direction.DESCENDING)
                .limit(1)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    if (e != null) {
                        videoListListener.onFailure();
                    } else if (queryDocumentSnapshots != null && queryDocumentSnapshots.getDocuments().size() != 0) {
                        DocumentSnapshot documentSnapshot = queryDocumentSnapshots.getDocuments().get(0);
                        firebaseFirestore
                                .collection("retrievals")
                                .document(documentSnapshot.getId()).collection("playlists")
                                .orderBy("sortIndex", Query.Direction.ASCENDING)
                                .get()
                                .addOnCompleteListener(task -> {
                                    // Cleared on each completion because the same list is reused
                                    // across snapshot events; without the clear, playlists from
                                    // earlier events would pile up. Callers receive this shared
                                    // instance, so a kept reference is emptied and refilled later.
                                    recordArrayList.clear();
                                    if (task.isSuccessful()) {
                                        for (QueryDocumentSnapshot playlistRecordSnapshot : task.getResult()) {
                                            PlaylistRecord playlistRecord = playlistRecordSnapshot.toObject(PlaylistRecord.class);
                                            recordArrayList.add(playlistRecord);
                                        }
                                        videoListListener.onSuccess(recordArrayList);
                                    } else {
                                        videoListListener.onFailure();
                                    }
                                });
                    } else {
                        // A null snapshot or an empty result, such as no retrievals documents, is
                        // reported as failure.
                        videoListListener.onFailure();
                    }
                });
    }

    public void getAudios(final AudioListListener audioListListener) {

        // The feed URL is read from RemoteConfig on every call, so a changed value applies to the
        // next request.
        Request request = new Request.Builder()
                .url(RemoteConfig.getInstance().getAudioFeedUrl())
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once; OkHttp calls back on its own background thread, so the listener
        // methods run off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("demo", "onFailure: " + e.getMessage());
                audioListListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // try-with-resources closes the body after parsing, also when parsing throws.
                    try (ResponseBody body = response.body()) {
                        ArrayList<Audio> audioList = AudioXMLParser.parse(body.byteStream());
                        audioListListener.onSuccess(audioList);
                    } catch (XmlPullParserException | IOException e) {
                        e.printStackTrace();
                        audioListListener.onFailure();
                    }
                } else {
                    // Closed here because the body is not read on this path, which releases the
                    // connection.
                    response.close();
                    audioListListener.onFailure();
                }
            }
        });
    }
}

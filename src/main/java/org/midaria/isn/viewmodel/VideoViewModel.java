/*
 * Fetches the playlists once, when the view model is created, by passing itself as listener to the
 * shared audio/video instance, and exposes them through LiveData for views to observe.
 */
package org.midaria.isn.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.midaria.isn.listeners.VideoListListener;
import org.midaria.isn.repository.AudioVideoSingleton;
import org.midaria.isn.utils.PlaylistRecord;

public class VideoViewModel extends AndroidViewModel implements VideoListListener {
    private final MutableLiveData<ArrayList<PlaylistRecord>> videoListObservable = new MutableLiveData<ArrayList<PlaylistRecord>>();

    public VideoViewModel(Application application) {
        super(application);
        // LiveData replays its latest value, so observers that subscribe after the fetch ends
        // still get the list.
        AudioVideoSingleton.getInstance().getPlaylists(this);
    }

    @Override
    public void onSuccess(ArrayList<PlaylistRecord> playlists) {
        // setValue requires the main thread.
        videoListObservable.setValue(playlists);
    }
    @Override
    public void onFailure() {
        // Nothing is posted, so observers keep their previous state.
        Log.d("VideoViewModel", "Failed to fetch videos");
    }

    public MutableLiveData<ArrayList<PlaylistRecord>> getVideoListObservable() {
        return videoListObservable;
    }
}

/*
 * Callback for an asynchronous playlist load: records on success, no detail on failure.
 */
package org.midaria.isn.listeners;

import java.util.ArrayList;

import org.midaria.isn.utils.PlaylistRecord;

public interface VideoListListener {

    void onSuccess(ArrayList<PlaylistRecord> playlists);

    void onFailure();

}

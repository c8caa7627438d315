/*
 * Callback for an asynchronous audio list load: parsed items on success, no detail on failure.
 */
package org.midaria.isn.listeners;

import java.util.ArrayList;

import org.midaria.isn.utils.Audio;

public interface AudioListListener {

    void onSuccess(ArrayList<Audio> audioList);

    void onFailure();

}

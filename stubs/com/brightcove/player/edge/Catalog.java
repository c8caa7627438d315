/*
 * Stand-in for the Brightcove player SDK's catalog, which no registry here serves, and its video
 * service, which cannot be reached from here. A lookup answers on the main thread: a video with
 * the asked id once an account and a policy are set, an error otherwise.
 */
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class Catalog {
    private final String account;
    private final String policy;

    public Catalog(EventEmitter eventEmitter, String account, String policy) {
        this.account = account;
        this.policy = policy;
    }

    public void findVideoByID(String id, VideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null || account.isEmpty() || policy == null || policy.isEmpty()) {
                listener.onError("No account or policy to look video " + id + " up with");
            } else {
                listener.onVideo(new Video(id));
            }
        });
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String account;
        private String policy;

        public Builder(EventEmitter eventEmitter, String account) {
            this.eventEmitter = eventEmitter;
            this.account = account;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(eventEmitter, account, policy);
        }
    }
}

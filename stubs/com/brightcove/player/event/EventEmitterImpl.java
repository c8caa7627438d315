/*
 * Stand-in for the Brightcove player SDK's event emitter, which no registry here serves: it
 * writes each event to the log, so that a run can see it.
 */
package com.brightcove.player.event;

import android.util.Log;

public class EventEmitterImpl implements EventEmitter {
    @Override
    public void emit(String eventType) {
        Log.i("EventEmitter", "emit: " + eventType);
    }
}

/*
 * Stand-in for the Brightcove player SDK's event emitter, which no registry here serves.
 */
package com.brightcove.player.event;

public interface EventEmitter {
    void emit(String eventType);
}

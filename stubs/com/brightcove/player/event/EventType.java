/*
 * Stand-in for the Brightcove player SDK's event names, which no registry here serves.
 */
package com.brightcove.player.event;

public final class EventType {
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
}

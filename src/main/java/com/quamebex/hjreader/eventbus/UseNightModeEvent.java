/*
 * Event carrying the new night-mode state to its subscribers.
 */
package com.quamebex.hjreader.eventbus;

public class UseNightModeEvent {
    public boolean useNightMode;

    public UseNightModeEvent(boolean useNightMode) {
        this.useNightMode = useNightMode;
    }
}

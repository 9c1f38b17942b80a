/*
 * Maps tracking event wire names to constants. The lookup ignores case because both the table keys
 * and the queried name are lowercased. The table is built once when the class loads and is wrapped
 * as unmodifiable.
 */
package com.minevel.internal.ads.video;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum VideoEvent {
    CREATIVE_VIEW("creativeView"),
    MUTE("mute"),
    UNMUTE("unmute"),
    START("start"),
    PAUSE("pause"),
    SKIP("skip"),
    COMPLETE("complete"),
    REWIND("rewind"),
    RESUME("resume"),
    FULLSCREEN("fullscreen"),
    EXPAND("expand"),
    COLLAPSE("collapse"),
    ACCEPT_INVITATION("acceptInvitation"),
    CLOSE("close"),
    ENGAGED_VIEW("engagedView");

    public static final Map<String, VideoEvent> eventsByName;

    static {
        Map<String, VideoEvent> temp = new HashMap<>();
        for (VideoEvent event : VideoEvent.values()) {
            temp.put(event.wireName.toLowerCase(), event);
        }
        eventsByName = Collections.unmodifiableMap(temp);
    }

    public final String wireName;

    VideoEvent(String wireName) {
        this.wireName = wireName;
    }

    /**
     * Returns null for an unknown name. A null name throws NullPointerException from toLowerCase.
     */
    public static VideoEvent fromName(String name) {
        return eventsByName.get(name.toLowerCase());
    }
}

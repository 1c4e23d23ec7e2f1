package com.drabero.artaiclass.model.event.webview.base;

import com.drabero.artaiclass.model.event.webview.OpenNativePageEvent;

/**
 * Makes the event for the "type" of an H5 bridge URL; a new one each time, since events keep
 * their activity and parameters.
 */
public class EventManager {

    private static final EventManager INSTANCE = new EventManager();

    private EventManager() {
    }

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public Event createEvent(String action) {
        if (EventType.TYPE_FUN.equals(action)) {
            return new FunEvent();
        } else if (EventType.TYPE_OPEN.equals(action)) {
            return new OpenNativePageEvent();
        } else if (EventType.TYPE_ACTION.equals(action)) {
            return new ActionNativeEvent();
        }
        return new UndefineEvent();
    }
}

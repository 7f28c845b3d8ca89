/*
 * One map for the whole process from a tag to a callback: addCallback replaces whatever the same
 * tag held, and getCallback gives null for a tag never added.
 */
package com.evsato.driver.util.callback;

import java.util.HashMap;

/**
 * One callback for each CallbackType, the last one added.
 */
public final class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();
    private final HashMap<Object, IGlobalCallback> callbacks = new HashMap<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns itself so additions can be chained.
     */
    public CallbackManager addCallback(Object tag, IGlobalCallback callback) {
        callbacks.put(tag, callback);
        return this;
    }

    public IGlobalCallback getCallback(Object tag) {
        return callbacks.get(tag);
    }
}

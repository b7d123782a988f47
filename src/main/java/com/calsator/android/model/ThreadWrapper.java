package com.calsator.android.model;

import android.support.annotation.NonNull;

import com.cyrillrx.adapter.wrapper.ItemWrapper;
import com.calsator.android.ws.model.Thread;

/**
 * Thread item whose type follows the thread: event threads get TYPE_EVENT, all others
 * TYPE_GENERIC.
 */
public class ThreadWrapper extends ItemWrapper<Thread> {

    private static final int TYPE_GENERIC = 0;
    public static final int TYPE_EVENT = 1;

    /**
     * Creates a thread wrapper from a {@link Thread}.
     *
     * @param thread The thread.
     */
    public ThreadWrapper(@NonNull Thread thread) {
        super(thread.isEventThread() ? TYPE_EVENT : TYPE_GENERIC, null, thread, -1);
    }

    /**
     * Creates a thread wrapper with only the type set.
     *
     * @param type The thread type.
     */
    public ThreadWrapper(int type) {
        // Builds a wrapper holding only a type and no thread.
        super(type);
    }
}

package com.home.use.common.helper;

import android.os.SystemClock;

/**
 * Tells a second press within a short window from a first one.
 */
public final class DoubleClickHelper {

    private static final long WINDOW = 1500;
    private static long sLastTime = -WINDOW;

    /**
     * True when the previous call was less than 1.5 s ago; a call that returns true starts over.
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean doubled = now - sLastTime < WINDOW;
        sLastTime = doubled ? -WINDOW : now;
        return doubled;
    }
}

package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex support library, which is not served here. The runtimes this app runs
 * on load every dex file themselves, so installing has nothing to do.
 */
public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}

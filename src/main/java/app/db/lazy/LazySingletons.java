/*
 * Holds three shared lazy values built from c0_2 with codes 4, 5 and 6. None is created until
 * first accessed.
 */
package app.db.lazy;

import androidx.room.c0_2;

public abstract class LazySingletons {

    public static final NetworkModule Companion = new NetworkModule();
    // Lazily created, synchronized on first access
    public static final Object firstSingleton;
    public static final Object secondSingleton;
    public static final Object thirdSingleton;

    static {
        // SYNCHRONIZED mode locks each initializer, so it runs at most once even when threads race
        // on first access.
        kotlin.LazyThreadSafetyMode lazyThreadSafetyMode = kotlin.LazyThreadSafetyMode.SYNCHRONIZED;
        firstSingleton = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new c0_2(4));
        secondSingleton = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new c0_2(5));
        thirdSingleton = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new c0_2(6));
    }
}

/*
 * Shared singleton with no fields or methods beyond INSTANCE.
 */
package app.coroutine;

public final class CoroutineSingleton {
    public static final CoroutineSingleton INSTANCE = new CoroutineSingleton();
}

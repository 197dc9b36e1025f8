/*
 * Listener of a video trim: started, finished with the trimmed file and its length in seconds, or
 * cancelled. The FFmpeg completion callback reports onTrimSuccess, which hands on to onFinishTrim.
 */
package app.trimmer;

public interface TrimListener {

    void onTrimStarted();

    void onFinishTrim(String path, Double duration);

    void onCancel();

    default void onTrimSuccess(String path, double duration) {
        onFinishTrim(path, duration);
    }
}

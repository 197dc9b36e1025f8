/*
 * Builds one shared LocalWebPayState at class load, with version "0", updating false and every
 * other listed field null. All users get the same mutable instance.
 */
package braravel;

public abstract class LocalWebPayDefaults {
    public static final LocalWebPayState DEFAULT_STATE;

    static {
        LocalWebPayState state = new LocalWebPayState();
        state.remoteData = null;
        state.localDir = null;
        state.zipPath = null;
        state.unzipDir = null;
        state.version = "0";
        state.downloadUrl = null;
        state.pendingData = null;
        state.updating = false;
        DEFAULT_STATE = state;
    }
}

/*
 * State of the local web-pay page bundle: the bundle data last fetched from the server and the
 * one waiting to be installed, where it is downloaded (zipPath), unpacked (unzipDir) and kept
 * (localDir), its version and download address, and whether an update is under way.
 * LocalWebPayDefaults holds the empty starting state (version "0", nothing downloaded).
 */
package braravel;

import android.content.Context;

public final class LocalWebPayState {
    public Context context;
    public Object remoteData;
    public Object pendingData;
    public String localDir;
    public String zipPath;
    public String unzipDir;
    public String version;
    public String downloadUrl;
    public boolean updating;
}

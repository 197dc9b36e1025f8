/*
 * Immutable value holding a download progress number, compared and hashed by that number alone.
 */
package com.yt.aispeed.pop;

public final class DownloadingState extends DownloadUiState {
    public final int progress;

    public DownloadingState(int i) {
        this.progress = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadingState)) {
            return false;
        }
        // Two instances with the same progress, say 50, are equal and share Integer.hashCode(50).
        return this.progress == ((DownloadingState) obj).progress;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Downloading(progress=" + this.progress + ")";
    }
}

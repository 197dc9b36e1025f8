/*
 * Value type with no fields whose flags are fixed in toString. Every ClosePolicy equals every
 * other one. hashCode is computed only from constants, so all instances hash alike, which matches
 * equals.
 */
package com.yt.aispeed.pop;

public final class ClosePolicy {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClosePolicy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int combined = (Boolean.hashCode(true) * 31 + Boolean.hashCode(false)) * 31;
        return Boolean.hashCode(false) + combined;
    }

    @Override
    public final String toString() {
        return "ClosePolicy(allowCloseWhilePromptGenerating=true, allowCloseWhileUploading=false, allowCloseWhileSaving=false)";
    }
}

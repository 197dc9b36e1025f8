/*
 * Holds a statically shared one-element array of an attribute resource id.
 */
package com.yt.aispeed;

public abstract class ResourceIdHolder {
    public static final int[] attrs = {2130968625};
}

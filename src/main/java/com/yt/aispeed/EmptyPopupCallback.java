/*
 * SimpleCallback subclass that overrides nothing, so every popup callback keeps its default.
 */
package com.yt.aispeed;

import com.lxj.xpopup.interfaces.SimpleCallback;

public final class EmptyPopupCallback extends SimpleCallback {
}

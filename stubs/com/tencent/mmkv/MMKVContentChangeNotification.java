/* Stand-in for MMKV's cross-process change listener interface (see MMKV.java). */
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}

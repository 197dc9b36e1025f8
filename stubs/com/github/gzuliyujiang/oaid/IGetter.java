// Stand-in for Android_CN_OAID (com.github.gzu-liyujiang), which no registry serves: told the OAID, or why there is none.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}

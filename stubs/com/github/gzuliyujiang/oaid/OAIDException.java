// Stand-in for Android_CN_OAID (com.github.gzu-liyujiang), which no registry serves: why no OAID could be read.
package com.github.gzuliyujiang.oaid;

public class OAIDException extends RuntimeException {

    public OAIDException(String message) {
        super(message);
    }

    public OAIDException(Throwable cause) {
        super(cause);
    }
}

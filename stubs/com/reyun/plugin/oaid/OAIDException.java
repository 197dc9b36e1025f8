// Stand-in for the Reyun SolarEngine OAID plugin, which no registry serves: why no OAID could be read.
package com.reyun.plugin.oaid;

public class OAIDException extends RuntimeException {

    public OAIDException(String message) {
        super(message);
    }

    public OAIDException(Throwable cause) {
        super(cause);
    }
}

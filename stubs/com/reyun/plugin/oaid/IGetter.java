// Stand-in for the Reyun SolarEngine OAID plugin: told the OAID, or why there is none.
package com.reyun.plugin.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}

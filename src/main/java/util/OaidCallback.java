/*
 * Told the device's OAID once the lookup ends: saveOaid with the identifier, or onOaidFailed with
 * the reason there is none. It is the Android_CN_OAID getter, so an implementation can be handed
 * straight to DeviceID.getOAID.
 */
package util;

import com.github.gzuliyujiang.oaid.IGetter;

public interface OaidCallback extends IGetter {
    void saveOaid(String oaid);

    void onOaidFailed(Exception e);

    @Override
    default void onOAIDGetComplete(String result) {
        saveOaid(result);
    }

    @Override
    default void onOAIDGetError(Exception error) {
        onOaidFailed(error);
    }
}

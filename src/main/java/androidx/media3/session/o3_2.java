/*
 * Consumer that applies one of two PlayerWrapper calls, passing two integers captured at
 * construction. The variant picks which call runs: moveMediaItem for 0, setDeviceVolume (volume,
 * flags) otherwise.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class o3_2 implements Consumer {
    public final int variant;
    public final int firstArg;
    public final int secondArg;

    /**
     * The third parameter is the variant, not an argument passed on. For example, o3_2(2, 4, 0)
     * makes accept call player.moveMediaItem(2, 4).
     */
    public o3_2(int i, int i2, int i3) {
        this.variant = i3;
        this.firstArg = i;
        this.secondArg = i2;
    }

    @Override
    public final void accept(Object object) {
        int i = this.firstArg;
        int i2 = this.secondArg;
        // Each accepted object must be a PlayerWrapper, or the cast throws.
        PlayerWrapper playerWrapper = (PlayerWrapper) object;
        switch (this.variant) {
            case 0:
                playerWrapper.moveMediaItem(i, i2);
                return;
            default:
                playerWrapper.setDeviceVolume(i, i2);
                return;
        }
    }
}

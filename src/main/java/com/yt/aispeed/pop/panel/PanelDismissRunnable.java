/*
 * Runnable that calls hidePanel on a full-screen dialog's panelSwitchConfigurator. The switcher
 * picks the dialog type: 0 treats owner as an Img2VideoPanelDialog, and any other value treats it
 * as a Text2ImgImagePanelDialog.
 */
package com.yt.aispeed.pop.panel;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.lxj.xpopup.impl.FullScreenPopupView;

public final class PanelDismissRunnable implements Runnable {
    public final int switcher;
    public final FullScreenPopupView owner;

    public PanelDismissRunnable(FullScreenPopupView fullScreenPopupView, int i) {
        this.switcher = i;
        this.owner = fullScreenPopupView;
    }

    @Override
    public final void run() {
        switch (this.switcher) {
            case 0:
                PanelSwitchLayout panelSwitchConfigurator = ((Img2VideoPanelDialog) this.owner).panelSwitchConfigurator;
                // A configurator that is still null is skipped without error, while an owner of
                // the wrong type makes the cast throw ClassCastException.
                if (panelSwitchConfigurator != null) {
                    panelSwitchConfigurator.hidePanel();
                    return;
                }
                return;
            default:
                PanelSwitchLayout panelSwitchConfigurator2 = ((Text2ImgImagePanelDialog) this.owner).panelSwitchConfigurator;
                if (panelSwitchConfigurator2 != null) {
                    panelSwitchConfigurator2.hidePanel();
                    return;
                }
                return;
        }
    }
}

package com.yt.aispeed.pop;

public final class WatermarkCloseTask implements Runnable {

    public final AIWatermarkConfirmDialog dialog;

    public WatermarkCloseTask(AIWatermarkConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
    }
}

/*
 * Forwards each state change to the owner's handler as message 1 carrying the boolean. The owner's
 * looper thread then handles the changes in the order they were sent.
 */
package app.client;

import android.os.Handler;

public final class ProgressNotifier implements ClickListener {
    public final TextChangedWatcher owner;

    public ProgressNotifier(TextChangedWatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean value) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(value)));
    }
}

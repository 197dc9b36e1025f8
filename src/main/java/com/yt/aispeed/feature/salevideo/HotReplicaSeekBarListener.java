/*
 * Ties a seek bar to the activity's player: while the user drags, the time label shows the
 * position the thumb maps to, and on release the player seeks there. isSeeking is raised for the
 * whole drag and lowered only after the seek is issued, just before updateProgress runs. Both the
 * label and the seek go through progressToPosition with getPlayerDuration, so they agree on the
 * position.
 */
package com.yt.aispeed.feature.salevideo;

import android.widget.SeekBar;

import androidx.media3.common.Player;

import app.databinding.ActivitySaleHotReplicaBinding;

public final class HotReplicaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SaleHotReplicaActivity activity;

    public HotReplicaSeekBarListener(SaleHotReplicaActivity saleHotReplicaActivity) {
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags update the label; progress set from code arrives with z false and is
        // ignored here.
        if (z) {
            SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
            long duration = saleHotReplicaActivity.getPlayerDuration();
            ((ActivitySaleHotReplicaBinding) saleHotReplicaActivity.getMBinding()).referenceVideoTimeTv.setText(SaleHotReplicaActivity.formatPositionAndDuration(SaleHotReplicaActivity.progressToPosition(i, duration), duration));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int i;
        // A null seek bar counts as progress 0, so the player seeks to the position for 0.
        if (seekBar != null) {
            i = seekBar.getProgress();
        } else {
            i = 0;
        }
        SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
        Player player = saleHotReplicaActivity.getPlayer();
        // Without a player no seek is made, but the flag is still cleared and updateProgress still
        // runs.
        if (player != null) {
            player.seekTo(SaleHotReplicaActivity.progressToPosition(i, saleHotReplicaActivity.getPlayerDuration()));
        }
        saleHotReplicaActivity.isSeeking = false;
        saleHotReplicaActivity.updateProgress();
    }
}

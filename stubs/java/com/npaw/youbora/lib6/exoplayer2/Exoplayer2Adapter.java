// Stand-in for NPAW's Youbora ExoPlayer 2 adapter (youboralib 6.x, not served): it answers the
// content's duration, playhead and liveness from the player.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.npaw.youbora.lib6.adapter.BaseAdapter;

public class Exoplayer2Adapter extends BaseAdapter<ExoPlayer> {

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
    }

    @Override
    public Double getDuration() {
        ExoPlayer player = getPlayer();
        return player == null || player.getDuration() == C.TIME_UNSET ? null : player.getDuration() / 1000.0;
    }

    @Override
    public Double getPlayhead() {
        ExoPlayer player = getPlayer();
        return player == null ? null : player.getCurrentPosition() / 1000.0;
    }

    @Override
    public Boolean getIsLive() {
        ExoPlayer player = getPlayer();
        return player == null ? null : player.isCurrentMediaItemLive();
    }

    @Override
    public String getPlayerName() { return "ExoPlayer2"; }
}

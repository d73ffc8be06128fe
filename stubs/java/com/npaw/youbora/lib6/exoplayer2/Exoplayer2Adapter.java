// Stand-in for NPAW's Youbora ExoPlayer 2 adapter (youboralib 6.x, not served): it listens to the
// player (playing starts and joins the view, then pauses and resumes it; the end stops it) and
// answers the content's duration, playhead and liveness from the player.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.npaw.youbora.lib6.adapter.BaseAdapter;
import java.util.HashMap;

public class Exoplayer2Adapter extends BaseAdapter<ExoPlayer> {

    /** Made on first registration: BaseAdapter registers from its constructor, before field initialisers run. */
    private Player.Listener listener;

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
    }

    @Override
    public void registerListeners() {
        if (listener == null) listener = new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (!isPlaying) {
                    firePause();
                } else if (getFlags().isJoined()) {
                    fireResume();
                } else {
                    fireStart();
                    fireJoin();
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) fireStop(new HashMap<>());
            }
        };
        getPlayer().addListener(listener);
    }

    @Override
    public void unregisterListeners() {
        getPlayer().removeListener(listener);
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

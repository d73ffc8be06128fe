// Stand-in for NPAW's Youbora library (youboralib 6.x, not served): the base of the player
// adapters. It keeps the playback state the fire* calls describe (started, joined, paused) and
// the time since start; the metadata getters answer null unless a subclass knows better.
package com.npaw.youbora.lib6.adapter;

import com.npaw.youbora.lib6.plugin.Plugin;
import java.util.Map;

public class BaseAdapter<PlayerT> {

    public static class Flags {
        boolean started, joined, paused, adBreakStarted;
        public boolean isStarted() { return started; }
        public boolean isJoined() { return joined; }
        public boolean isPaused() { return paused; }
        public boolean isAdBreakStarted() { return adBreakStarted; }
        void reset() { started = joined = paused = false; }
    }

    public static class Chrono {
        private long start = -1, stop = -1;
        void start() { start = System.currentTimeMillis(); stop = -1; }
        /** Milliseconds since start (to the stop time once stopped); -1 before any start. */
        public long getDeltaTime(boolean stop) {
            if (start < 0) return -1;
            if (stop) this.stop = System.currentTimeMillis();
            return (this.stop >= 0 ? this.stop : System.currentTimeMillis()) - start;
        }
    }

    public static class Chronos {
        private final Chrono total = new Chrono();
        public Chrono getTotal() { return total; }
    }

    private PlayerT player;
    private Plugin plugin;
    private final Flags flags = new Flags();
    private final Chronos chronos = new Chronos();

    public BaseAdapter(PlayerT player) {
        setPlayer(player);
    }

    public PlayerT getPlayer() { return player; }

    public void setPlayer(PlayerT player) {
        if (this.player != null) unregisterListeners();
        this.player = player;
        if (player != null) registerListeners();
    }

    public Plugin getPlugin() { return plugin; }
    public void setPlugin(Plugin plugin) { this.plugin = plugin; }

    public void registerListeners() {}
    public void unregisterListeners() {}

    public Flags getFlags() { return flags; }
    public Chronos getChronos() { return chronos; }

    public Double getDuration() { return null; }
    public Double getPlayhead() { return null; }
    public Boolean getIsLive() { return null; }
    public String getTitle() { return null; }
    public String getVersion() { return null; }
    public String getPlayerName() { return null; }

    public void fireStart() {
        if (flags.started) return;
        flags.started = true;
        chronos.total.start();
    }

    public void fireJoin() {
        if (flags.started) flags.joined = true;
    }

    public void firePause() {
        if (flags.joined) flags.paused = true;
    }

    public void fireResume() {
        flags.paused = false;
    }

    public void fireStop(Map<String, String> params) {
        if (!flags.started) return;
        chronos.total.getDeltaTime(true);
        flags.reset();
    }

    /**
     * The body is empty here, so an error reaches no listener and changes no flag. Youbora's
     * adapter instead passes the error on to the plugin as an error event.
     */
    public void fireError(String code, String message, String metadata) {}

    public void fireError(String code, String message) {
        fireError(code, message, null);
    }
}

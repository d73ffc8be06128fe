// Stand-in for NPAW's Youbora library (youboralib 6.x, not served): the plugin that joins the
// options, the activity and the player adapter. The real one reports the adapters' events to
// NPAW's analytics servers; that back end is not here, so nothing is sent.
package com.npaw.youbora.lib6.plugin;

import android.app.Activity;
import android.content.Context;
import com.npaw.youbora.lib6.adapter.BaseAdapter;

public class Plugin {
    private final Options options;
    private final Context context;
    private BaseAdapter<?> adapter;
    private Activity activity;

    public Plugin(Options options, Context context) {
        this.options = options;
        this.context = context;
    }

    public Options getOptions() { return options; }

    public BaseAdapter<?> getAdapter() { return adapter; }

    public void setAdapter(BaseAdapter<?> adapter) {
        removeAdapter();
        this.adapter = adapter;
        if (adapter != null) adapter.setPlugin(this);
    }

    public void removeAdapter() {
        if (adapter != null) {
            adapter.setPlugin(null);
            adapter.setPlayer(null);
            adapter = null;
        }
    }

    public Activity getActivity() { return activity; }
    public void setActivity(Activity activity) { this.activity = activity; }

    public boolean isLive() {
        return adapter != null && Boolean.TRUE.equals(adapter.getIsLive());
    }
}

// Stand-in for NPAW's Youbora library (com.nicepeopleatwork:youboralib 6.x, not served): its log.
package com.npaw.youbora.lib6;

import android.util.Log;

public class YouboraLog {
    public static void requestLog(String message) {
        Log.d("Youbora", message);
    }
}

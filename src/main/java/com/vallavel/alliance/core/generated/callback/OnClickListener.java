/*
 * Adapts a view click into one call on a shared Listener, tagged with the integer source id given
 * at construction, so one listener can tell many click sources apart.
 */
package com.vallavel.alliance.core.generated.callback;

import android.view.View;

/**
 * A callback to receive a click event.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}

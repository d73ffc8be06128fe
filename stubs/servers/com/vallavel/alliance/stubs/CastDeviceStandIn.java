/*
 * Stand-in for the device's Google Play services Cast module, which the served Cast framework
 * (play-services-cast-framework) loads at run time and Robolectric's device does not have: Robolectric
 * shadows (listed in src/test/resources/robolectric.properties) for the two framework classes that
 * reach into it. The CastContext is built from the app's OptionsProvider (manifest meta-data
 * OPTIONS_PROVIDER_CLASS_NAME) as the framework builds it; the device finds no cast devices, so the
 * route selector for the receiver application finds no route, and there is never a cast session.
 */
package com.vallavel.alliance.stubs;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class CastDeviceStandIn {

    @Implements(CastContext.class)
    public static class CastContextShadow {
        private static CastContext shared;
        private CastOptions options;
        private SessionManager sessionManager;

        /**
         * Unlike the framework's, there is no main-thread check, and a missing options provider
         * entry fails with NullPointerException, not IllegalStateException.
         */
        @Implementation
        protected static CastContext getSharedInstance(Context context) throws Exception {
            if (shared == null) {
                Context app = context.getApplicationContext();
                String name = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
                OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
                shared = ReflectionHelpers.callConstructor(CastContext.class,
                        ClassParameter.from(Context.class, app),
                        ClassParameter.from(CastOptions.class, provider.getCastOptions(app)),
                        ClassParameter.from(List.class, provider.getAdditionalSessionProviders(app)),
                        ClassParameter.from(com.google.android.gms.internal.cast.zzbd.class, null),
                        ClassParameter.from(com.google.android.gms.cast.internal.zzn.class, null));
            }
            return shared;
        }

        @Implementation
        protected void __constructor__(Context context, CastOptions options, List<?> providers,
                com.google.android.gms.internal.cast.zzbd router, com.google.android.gms.cast.internal.zzn api) {
            this.options = options;
            this.sessionManager = new SessionManager(null, context);
        }

        @Implementation
        protected CastOptions getCastOptions() { return options; }

        @Implementation
        protected SessionManager getSessionManager() { return sessionManager; }

        /**
         * This is a fixed answer, where the framework's state follows the devices and sessions it
         * finds.
         */
        @Implementation
        protected int getCastState() { return CastState.NO_DEVICES_AVAILABLE; }

        /**
         * This holds only the Cast category for the receiver app, while the framework's merged
         * selector also takes the categories of additional session providers.
         */
        @Implementation
        protected MediaRouteSelector getMergedSelector() {
            return new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()))
                    .build();
        }

        @Resetter
        public static void reset() { shared = null; }
    }

    @Implements(SessionManager.class)
    public static class SessionManagerShadow {
        @Implementation
        protected void __constructor__(com.google.android.gms.cast.framework.zzam service, Context context) {}

        @Implementation
        protected CastSession getCurrentCastSession() { return null; }

        @Implementation
        protected Session getCurrentSession() { return null; }

        /**
         * The listener is dropped and never called, while the framework's SessionManager keeps it
         * and reports session changes to it.
         */
        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {}
    }
}

// Build mend for media3-session (served) on the androidx.core that aapt v1 can compile (1.6.0): the
// session module's notification provider calls, on API 31+, this helper, whose library form calls
// NotificationCompat.Builder.setForegroundServiceBehavior(FOREGROUND_SERVICE_IMMEDIATE), a method core
// 1.6.0 lacks (NoSuchMethodError when a MediaSessionService adds its session). Compiled after the AAR
// classes are unpacked, this class takes the helper's place. Core 1.6.0 builds the notification with
// the platform's default behaviour, which on API 31+ already shows a media-playback service's
// notification at once, as the library asks.
package androidx.media3.session;

import androidx.core.app.NotificationCompat;

class DefaultMediaNotificationProvider$Api31 {
    private DefaultMediaNotificationProvider$Api31() {}

    public static void setForegroundServiceBehavior(NotificationCompat.Builder builder) {}
}

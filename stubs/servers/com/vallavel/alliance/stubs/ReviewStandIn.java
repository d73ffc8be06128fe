/*
 * Stand-in for the Play Store's in-app review service, which the served Play review library (2.0.1)
 * binds to on a device and which this machine lacks: a Robolectric shadow of ReviewManagerFactory,
 * named in src/test/resources/robolectric.properties, that hands out the library's own
 * FakeReviewManager, whose review flow completes without showing anything.
 */
package com.vallavel.alliance.stubs;

import android.content.Context;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReviewManagerFactory.class)
public class ReviewStandIn {

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}

// Stand-in for OneTrust's headless consent SDK (native-sdk, not served): the start-up callback.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);
    void onFailure(OTResponse otErrorResponse);
}

// Stand-in for OneTrust's headless consent SDK (com.onetrust.cmp:native-sdk, not served): the
// members the app calls. The consent set-up is downloaded from OneTrust's servers, which are not
// here, so starting the SDK always reports failure to the callback.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    private final Context context;

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context;
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onFailure(new OTResponse(1, "Consent data for " + domainId + " could not be downloaded from " + domainUrl, null));
    }
}

// Stand-in for OneTrust's headless consent SDK (native-sdk, not served): start-up settings.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
    private final OTUXParams otuxParams;

    private OTSdkParams(OTUXParams otuxParams) {
        this.otuxParams = otuxParams;
    }

    public OTUXParams getOTUXParams() { return otuxParams; }

    public static class SdkParamsBuilder {
        private OTUXParams otuxParams;

        public static SdkParamsBuilder newInstance() { return new SdkParamsBuilder(); }

        public SdkParamsBuilder setOTUXParams(OTUXParams otuxParams) {
            this.otuxParams = otuxParams;
            return this;
        }

        public OTSdkParams build() { return new OTSdkParams(otuxParams); }
    }
}

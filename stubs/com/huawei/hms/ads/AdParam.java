// Stand-in for the HMS Ads SDK, which no registry serves here: only what IdData calls.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public Builder setSupportTemplate(boolean supportTemplate) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}

// Stand-in for the HMS Ads SDK, which no registry serves here: only what IdData calls.
package com.huawei.hms.ads.nativead;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

// Stand-in for the HMS Ads SDK, which no registry serves here: only what IdData calls.
// loadAds answers later on the main looper: count new ads for a non-empty ad unit id, else a failure.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAds(AdParam param, int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adId == null || builder.adId.isEmpty()) {
                builder.adListener.onAdFailed(1);
                return;
            }
            for (int i = 0; i < count; i++) {
                builder.loadedListener.onNativeAdLoaded(new NativeAd());
            }
            builder.adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private final String adId;

        public NativeAd.NativeAdLoadedListener loadedListener;

        public AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}

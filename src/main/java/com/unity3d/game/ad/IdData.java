/*
 * Keeps a first-in, first-out pool of native ads for one ad unit id, and tracks show, touch and
 * close counts for it. Ads are loaded one at a time through the HMS native ad loader. Callers take
 * ads with getShow and refill the pool with threshold or load. load builds the loader once, and
 * each loaded ad is appended and reported through the stored callback. Whether a new request may
 * start is decided by loadOpen, MaxErrNum and MaxShowErrNum together.
 */
package com.unity3d.game.ad;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.unity3d.game.common.Constants;
import com.unity3d.game.common.myFunction;

import java.util.ArrayList;

public class IdData {

    private Context ACT;

    private int showNum;

    private int clickNum;

    private int touchNum;

    private String id;

    private String name;

    private ArrayList<NativeAd> ADList = new ArrayList<>();

    public NativeAdLoader.Builder builder;

    private NativeAdLoader nativeAdLoader;

    /**
     * Set when a request starts and cleared when the SDK reports loaded or failed; threshold
     * starts no load while it is true.
     */
    private Boolean loadOpen = false;

    /**
     * Counts load calls since the last reset, and any value above 1 makes load return early; it is
     * reset by a loaded ad or by threshold.
     */
    private int MaxErrNum = 0;

    /**
     * Counts getShow calls that found the pool empty; at 3, threshold clears the load gates.
     */
    private int MaxShowErrNum = 0;

    private myFunction loadFunc;

    public IdData(Context ACT, String id, String name) {
        this.id = id;
        this.ACT = ACT;
        this.name = name;
    }

    public int size() {
        return ADList.size();
    }

    //记录点击次数
    public void onTouch() {
        touchNum++;
        showLog2("已点击次数" + touchNum + "-------[ " + id + " 被点击 ]");
    }

    //关闭次数
    public void onClickNum() {
        clickNum++;
        showLog2("-------[ " + id + " 被点击后关闭 ]");
    }

    //返回点击后关闭
    public Boolean isClosed() {
        // Returns true once per unmatched touch: with touchNum 2 and clickNum 1 it returns true
        // and sets clickNum to 2, so the next call returns false until another touch.
        if (clickNum == touchNum) {
            return false;
        }
        clickNum = touchNum;
        return true;
    }

    public void onShowNum(String id) {
        showNum++;
        showLog2("已显示次数" + showNum + "-------[ " + this.id + " 广显成功 ] [广告id" + id + "]");
    }

    public float getTouchRate() {
        // With no shows the float ratio would be infinity or NaN, so 0 is returned; 3 touches over
        // 12 shows gives 25.0.
        if (showNum == 0) {
            return 0f;
        }
        return ((float) touchNum / showNum) * 100f;
    }

    public int getTouchNum() {
        return touchNum;
    }

    public void setTouchNum(int touchNum) {
        this.touchNum = touchNum;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NativeAd getShow() {
        // An empty pool counts as a failed show and may start a refill whose callback is null.
        if (ADList.size() < 1) {
            showLog("不足");
            MaxShowErrNum++;
            threshold(null);
            return null;
        }
        // Removes the oldest ad so each one is handed out only once.
        NativeAd data = ADList.get(0);
        ADList.remove(0);
        showLog("拿出一个广告数据，当前剩余数据 " + ADList.size() + " 个");
        return data;
    }

    public void load(myFunction func) {
        showLog("开始加载原生广告？？？？");
        // Counted before the check, so a second call before a reset returns without requesting; a
        // failed load does not reset it.
        MaxErrNum++;
        if (MaxErrNum > 1) {
            return;
        }
        loadOpen = true;
        // Replaced by every call that passes the gate, including null from threshold, so only the
        // latest caller is notified.
        loadFunc = func;
        if (nativeAdLoader == null) {
            builder = new NativeAdLoader.Builder(ACT, getId());
            nativeAdLoader = builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd ad) {
                    // A delivered ad reopens the gate so the next load call proceeds.
                    MaxErrNum = 0;
                    ADList.add(ad);
                    showLog("=========> 新增一个广告数据，当前数据 " + ADList.size() + " 个");
                    if (loadFunc != null){
                        loadFunc.callback();
                    }
                }
            }).setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showLog("原生广告全部拉取成功");
                    loadOpen = false;
                }

                @Override
                public void onAdFailed(int errorCode) {
                    showLog("原生广告获取失败code：" + errorCode);
                    loadOpen = false;
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    onTouch();
                    showLog("原生广告被点击了");
                }
            }).build();
            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setStartMuted(true).build();
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder().setChoicesPosition(
                            4).setVideoConfiguration(videoConfiguration)
                    .setRequestCustomDislikeThisAd(false).setRequestMultiImages(true).build();
            // Rebuilds from the same builder after adding the display options, replacing the
            // loader assigned above.
            nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();
        }
        showLog("拉取 1 个新的广告");
        // Requests a single ad each time.
        nativeAdLoader.loadAds(new AdParam.Builder().setSupportTemplate(false).build(), 1);
    }

    private void showLog(final String log) {
        if (Constants.ConfigValue.TEST_LOG) {
            Log.e("hz", name + " : " + log);
        }
    }

    private void showLog2(final String log) {
        if (Constants.ConfigValue.TEST_LOG) {
            Log.e("LOG", name + " : " + log);
        }
    }

    public void threshold(myFunction func) {
        // After three empty getShow calls both gates are cleared, so an open or failed request no
        // longer blocks refilling.
        if (MaxShowErrNum >= 3) {
            loadOpen = false;
            MaxShowErrNum = 0;
            MaxErrNum = 0;
        }
        showLog("=========> 当前个数" + ADList.size());
        // Loads only when no request is open and the pool is empty.
        if (!loadOpen && ADList.size() < 1) {
            showLog("=========> 不足 1 个，开始补充");
            load(func);
        }
    }
}

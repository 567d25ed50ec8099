/*
 * Drives one IdData through a full cycle under Robolectric. It loads an ad, drains the main looper
 * so the loader's posted answer arrives, takes an ad and records a show for it, then fires a click
 * through the ad listener. Finally it prints the queue size and the show, click and touch-rate
 * counters.
 */
package com.unity3d.game.ad;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// What a game's ad code does with one ad unit; run as README says.
@RunWith(RobolectricTestRunner.class)
public class IdDataExample {
    @Test
    public void run() {
        IdData data = new IdData(RuntimeEnvironment.getApplication(), "native-unit", "native");
        data.load(() -> System.out.println("ad arrived, queue size " + data.size()));
        // The loader posts its answer to the main looper, so no ad and no load callback arrive
        // until the looper is drained here.
        shadowOf(getMainLooper()).idle();
        NativeAd ad = data.getShow();
        // getShow returns null when the queue is empty, so a show is recorded only for an ad
        // actually taken.
        if (ad != null) {
            data.onShowNum(data.getId());
        }
        // Fires the click just as the SDK would, and the tests show it counts as one touch.
        data.builder.adListener.onAdClicked();
        System.out.println("queue size " + data.size() + ", shows " + data.getShowNum()
                + ", clicks " + data.getTouchNum() + ", touch rate " + data.getTouchRate() + "%"
                + ", closed after click " + data.isClosed());
    }
}

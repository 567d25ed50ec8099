/*
 * Pins down IdData's queue and counter rules under Robolectric, where the loader answers later on
 * the main looper. Each test builds a fresh IdData and drives load, getShow or threshold. It then
 * drains or inspects the looper and checks the queue size, callback runs and counters. The calls
 * field counts callback runs, and JUnit's new instance per test resets it to 0.
 */
package com.unity3d.game.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdDataTest {
    private int calls;

    private IdData ad(String id) {
        return new IdData(RuntimeEnvironment.getApplication(), id, "test");
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * True while a posted loader answer is still waiting, which is how these tests see that a
     * request is open.
     */
    private boolean requestOpen() {
        return !shadowOf(getMainLooper()).isIdle();
    }

    @Test
    public void loadQueuesOneAdPerRequestAndIgnoresCallsWhileOpen() {
        IdData data = ad("unit");
        data.load(null);
        // This load arrives while the first request is open, so it and its callback are dropped:
        // one ad, zero calls.
        data.load(() -> calls++);
        idle();
        assertEquals(1, data.size());
        assertEquals(0, calls);
        data.load(() -> calls++);
        idle();
        assertEquals(2, data.size());
        assertEquals(1, calls);
    }

    @Test
    public void failedLoadBringsNothingAndBlocksUntilThreeEmptyTakes() {
        // An empty id makes the loader report a failure, so no ad is queued and no callback runs.
        IdData data = ad("");
        data.load(() -> calls++);
        idle();
        assertEquals(0, data.size());
        assertEquals(0, calls);
        // After the failure this load opens no request, and the looper stays idle through two
        // empty takes.
        data.load(() -> calls++);
        assertNull(data.getShow());
        assertNull(data.getShow());
        assertFalse(requestOpen());
        // The third empty take starts a request again.
        assertNull(data.getShow());
        assertTrue(requestOpen());
    }

    @Test
    public void getShowHandsOutFirstInFirstOut() {
        IdData data = ad("unit");
        data.load(null);
        idle();
        NativeAd second = new NativeAd();
        NativeAd third = new NativeAd();
        // Ads pushed straight into the listener queue behind the ad the request brought, and come
        // out in arrival order.
        data.builder.loadedListener.onNativeAdLoaded(second);
        data.builder.loadedListener.onNativeAdLoaded(third);
        NativeAd first = data.getShow();
        assertNotNull(first);
        assertNotSame(second, first);
        assertSame(second, data.getShow());
        assertSame(third, data.getShow());
        assertEquals(0, data.size());
    }

    @Test
    public void emptyGetShowReturnsNullAndRefills() {
        IdData data = ad("unit");
        // An empty take returns null but starts a request, which queues one ad once drained.
        assertNull(data.getShow());
        idle();
        assertEquals(1, data.size());
    }

    @Test
    public void thresholdRefillsOnlyAnEmptyQueue() {
        IdData data = ad("unit");
        data.threshold(() -> calls++);
        idle();
        assertEquals(1, data.size());
        assertEquals(1, calls);
        // The queue already holds one ad, so this threshold call starts nothing.
        data.threshold(() -> calls++);
        assertFalse(requestOpen());
    }

    @Test
    public void threeEmptyTakesWhileARequestIsOpenStartASecondRequest() {
        IdData data = ad("unit");
        data.load(null);
        // Three empty takes while the first request is still open start a second one, and each
        // request brings one ad.
        assertNull(data.getShow());
        assertNull(data.getShow());
        assertNull(data.getShow());
        idle();
        assertEquals(2, data.size());
    }

    @Test
    public void showsAndClicksGiveTheTouchRate() {
        IdData data = ad("unit");
        // With no shows recorded, the rate is 0.
        assertEquals(0f, data.getTouchRate(), 0f);
        data.load(null);
        for (int i = 0; i < 4; i++) {
            data.onShowNum("unit");
        }
        // onTouch and the listener click each count one touch, so 2 touches over 4 shows gives 50.
        data.onTouch();
        data.builder.adListener.onAdClicked();
        assertEquals(2, data.getTouchNum());
        assertEquals(50f, data.getTouchRate(), 0f);
    }

    @Test
    public void isClosedIsTrueOnceAfterNewClicks() {
        IdData data = ad("unit");
        assertFalse(data.isClosed());
        data.onTouch();
        // True once after a touch, then false until there is another touch.
        assertTrue(data.isClosed());
        assertFalse(data.isClosed());
        data.onTouch();
        // onClickNum marks the new touch as handled, so isClosed stays false.
        data.onClickNum();
        assertFalse(data.isClosed());
    }
}

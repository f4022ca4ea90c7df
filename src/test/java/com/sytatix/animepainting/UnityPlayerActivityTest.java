/*
 * Tests UnityPlayerActivity, the game screen: how it hosts the Unity player, when it requests
 * permissions, and how its static calls show, reload and reward interstitial, full-screen,
 * rewarded, banner and splash ads. Private ad state is read and reset through reflection. Calls
 * into the Unity player are counted from lines logged under the Unity tag. The activity keeps ads,
 * flags, views and its web view in static fields that outlive each instance, so every test starts
 * by resetting them.
 */
package com.sytatix.animepainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private ActivityController<UnityPlayerActivity> controller;

    /** Reads a field: a static one when owner is a class. */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, not inherited ones; a
        // null receiver reads a static field.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    private static void set(String name, Object value) throws Exception {
        // Writes only static fields of UnityPlayerActivity, since the receiver is null.
        Field field = UnityPlayerActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object get(String name) throws Exception {
        return field(UnityPlayerActivity.class, name);
    }

    @Before
    public void reset() throws Exception {
        // The splash screen has initialised the ad SDK before the game screen opens.
        GMAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MyApplication.channelFlag = 0;
        MyApplication.isRealName = false;
        SplashActivity.showSplash = true;
        UnityPlayerActivity.isCanShowSplash = true;
        UnityPlayerActivity.mWebView = null;
        // Preloading in an earlier test can leave these flags and the load state set; without the
        // reset, later tests would see ads as already loaded or shown.
        for (String flag : new String[]{"isLoadSuccess", "loadFullVideoSuccess", "isAdShowing", "isBannerShow"}) {
            set(flag, false);
        }
        set("rewardVideoLoadState", 0);
    }

    private UnityPlayerActivity game() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Runs whatever setup queued on the main looper, so the returned activity has finished its
        // startup work.
        idleMainLooper();
        return controller.get();
    }

    private static long unity(String line) {
        // Counts lines equal to the given text; prefix checks are written inline where the
        // arguments vary.
        return ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.equals(line)).count();
    }

    private static boolean ready(String ad) throws Exception {
        return ((GMBaseAd) get(ad)).isReady();
    }

    @Test
    public void gameScreenHostsUnityAndPreloadsAds() throws Exception {
        UnityPlayerActivity game = game();
        FrameLayout content = game.findViewById(android.R.id.content);
        // The Unity player fills the content view as its first child, and the splash ad container
        // sits in the same frame.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.mUnityPlayer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, game.mUnityPlayer.getLayoutParams().height);
        assertSame(content, game.findViewById(R.id.splash_container).getParent());
        assertTrue(ready("mInterstitialAd") && ready("mTTFullVideoAd") && ready("mttRewardAd"));
        // With no stored timestamp, the first launch requests a permission.
        assertNotNull(shadowOf(game).getLastRequestedPermission());

        // Each forwarded input, memory and configuration callback is driven once before the
        // activity is destroyed as the task root.
        game.onWindowFocusChanged(true);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        controller.configurationChange(new Configuration());
        controller.pause().stop().destroy();
        // Every lifecycle call reaches the Unity player exactly once, and destroying the task root
        // logs quit.
        for (String call : new String[]{"start", "resume", "windowFocusChanged true", "pause", "stop", "quit"}) {
            assertEquals(call, 1, unity(call));
        }
        // A screen that is not the task root is destroyed too, to check that its onDestroy still
        // reaches the framework.
        ActivityController<UnityPlayerActivity> over = Robolectric.buildActivity(UnityPlayerActivity.class);
        shadowOf(over.get()).setIsTaskRoot(false);
        over.setup().pause().stop();
        // As the framework does, clear the flag that Activity.onDestroy sets, then check it after.
        Field called = Activity.class.getDeclaredField("mCalled");
        called.setAccessible(true);
        called.set(over.get(), false);
        over.destroy();
        assertTrue(called.getBoolean(over.get()));
        // The three memory callbacks above yield two lowMemory lines, and the key and touch events
        // give one injectEvent each.
        assertEquals(2, unity("lowMemory"));
        assertEquals(2, ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.startsWith("injectEvent")).count());
        assertEquals(1, ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.startsWith("configurationChanged")).count());
    }

    @Test
    public void permissionRequestIsTimedOncePer48Hours() throws Exception {
        SharedPreferences pref = game().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored time is within 48 hours of now, so the first launch recorded it; the default
        // would lie far outside the window.
        assertTrue(UnityPlayerActivity.judgmentDate(pref.getString("permission", "2021-1-1 00:00:00"), format.format(new Date())));
        // A request an hour ago is inside the window, so no permission is asked and the timestamp
        // stays.
        String hourAgo = format.format(new Date(System.currentTimeMillis() - 3600_000L));
        pref.edit().putString("permission", hourAgo).commit();
        assertNull(shadowOf(game()).getLastRequestedPermission());
        assertEquals(hourAgo, pref.getString("permission", null));
        // 49 hours is 176,400,000 ms back, past the 48-hour window, so a new request rewrites the
        // timestamp.
        String daysAgo = format.format(new Date(System.currentTimeMillis() - 49 * 3600_000L));
        pref.edit().putString("permission", daysAgo).commit();
        game();
        assertNotEquals(daysAgo, pref.getString("permission", null));
    }

    @Test
    public void splashImageCoversGameUntilRemoved() {
        UnityPlayerActivity game = game();
        assertSame(game.mUnityPlayer, UnityPlayerActivity.splashImage.getParent());
        assertEquals(View.VISIBLE, UnityPlayerActivity.splashImage.getVisibility());
        UnityPlayerActivity.removeSplashImage();
        // Removal is posted to the main thread, so the queue is run before checking that the image
        // is hidden.
        idleMainLooper();
        assertEquals(View.GONE, UnityPlayerActivity.splashImage.getVisibility());
    }

    @Test
    public void returnToForegroundShowsSplashAdUnlessFullScreenAdUsedIt() throws Exception {
        UnityPlayerActivity game = game();
        // Shows a full-screen ad; coming back after it must not bring a splash ad.
        UnityPlayerActivity.ShowInt("AddDiamonds");
        idleMainLooper();
        controller.pause().stop().restart().start().resume();
        idleMainLooper();
        assertNull(field(game, "mTTSplashAd"));

        // A plain return to the foreground loads and shows a splash ad, which leaves the container
        // empty and isAdShowing false once it is done.
        controller.pause().stop().restart().start().resume();
        idleMainLooper();
        GMBaseAd splashAd = (GMBaseAd) field(game, "mTTSplashAd");
        assertTrue(splashAd.getAdLoadInfoList().get(0).startsWith("loaded"));
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.splash_container)).getChildCount());
        assertFalse((Boolean) get("isAdShowing"));

        set("isAdShowing", true);
        // While another ad is marked as showing, returning keeps the earlier splash ad instead of
        // loading a new one.
        controller.pause().stop().restart().start().resume();
        idleMainLooper();
        assertSame(splashAd, field(game, "mTTSplashAd"));
    }

    @Test
    public void bannerShowsOnceAtBottomCentreUntilRemoved() throws Exception {
        UnityPlayerActivity game = game();
        UnityPlayerActivity.AddBannerAds();
        idleMainLooper();
        // The banner is requested twice, and the stored view is then checked for its place and
        // flag.
        UnityPlayerActivity.AddBannerAds();
        idleMainLooper();
        View banner = (View) get("bannerView");
        FrameLayout content = game.findViewById(android.R.id.content);
        assertSame(content, banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue((Boolean) get("isBannerShow"));
        UnityPlayerActivity.RemoveBannerAds();
        idleMainLooper();
        // Removing detaches the banner from the content view and clears isBannerShow.
        assertNull(banner.getParent());
        assertFalse((Boolean) get("isBannerShow"));
    }

    @Test
    public void interstitialShowsWhenLoadedElseLoads() throws Exception {
        game();
        Object loaded = get("mInterstitialAd");
        // With an ad loaded, showing it clears isCanShowSplash, so returning to the game brings no
        // splash ad, and a fresh interstitial is loaded at once.
        UnityPlayerActivity.ShowInt2();
        idleMainLooper();
        assertFalse(UnityPlayerActivity.isCanShowSplash);
        assertNotSame(loaded, get("mInterstitialAd"));
        assertTrue(ready("mInterstitialAd"));

        UnityPlayerActivity.isCanShowSplash = true;
        set("isLoadSuccess", false);
        // When marked as not loaded, nothing is shown, so isCanShowSplash stays true, but a new
        // load is started.
        Object notLoaded = get("mInterstitialAd");
        UnityPlayerActivity.ShowInt2();
        idleMainLooper();
        assertTrue(UnityPlayerActivity.isCanShowSplash);
        assertNotSame(notLoaded, get("mInterstitialAd"));
    }

    @Test
    public void fullScreenVideoSendsRewardElseFallsBackToInterstitial() throws Exception {
        game();
        UnityPlayerActivity.ShowInt("AddPromptProps");
        idleMainLooper();
        // The finished video sends the reward as a GlobalControl method of the same name.
        assertEquals(1, unity("UnitySendMessage GlobalControl.AddPromptProps()"));

        UnityPlayerActivity.isCanShowSplash = true;
        set("loadFullVideoSuccess", false);
        // With no video loaded, the call falls back to an interstitial: no reward is sent, and
        // both ads are reloaded.
        Object video = get("mTTFullVideoAd");
        Object interstitial = get("mInterstitialAd");
        UnityPlayerActivity.ShowInt("DoubleSignIn");
        idleMainLooper();
        assertEquals(0, unity("UnitySendMessage GlobalControl.DoubleSignIn()"));
        assertFalse(UnityPlayerActivity.isCanShowSplash);
        assertNotSame(interstitial, get("mInterstitialAd"));
        assertNotSame(video, get("mTTFullVideoAd"));
    }

    @Test
    public void rewardedVideoSendsRewardOnce() {
        game();
        UnityPlayerActivity.ShowRewardVideo("UnLockTextureItem");
        idleMainLooper();
        // This reward name is sent under a different method name, and the name passed in is not
        // sent itself.
        assertEquals(1, unity("UnitySendMessage GlobalControl.UnlockItem()"));
        assertEquals(0, unity("UnitySendMessage GlobalControl.UnLockTextureItem()"));
    }

    @Test
    public void rewardedVideoLoadsOnceAndToastsWhileLoading() throws Exception {
        game();
        Object loaded = get("mttRewardAd");
        // The preload has set a nonzero load state, so a further call keeps the existing ad.
        UnityPlayerActivity.InitRewardVideo();
        assertSame(loaded, get("mttRewardAd"));

        set("rewardVideoLoadState", 0);
        // From state 0 a new load starts, and a second call while loading keeps that same ad.
        UnityPlayerActivity.InitRewardVideo();
        Object loading = get("mttRewardAd");
        assertNotSame(loaded, loading);
        UnityPlayerActivity.InitRewardVideo();
        assertSame(loading, get("mttRewardAd"));
        UnityPlayerActivity.ShowRewardVideo("AddDiamonds");
        // Asking to show while loading only shows a toast, and no reward reaches Unity.
        assertEquals("广告加载中。。。", ShadowToast.getTextOfLatestToast());
        idleMainLooper();
        assertEquals(0, unity("UnitySendMessage GlobalControl.AddDiamonds()"));
    }

    @Test
    public void intervalCountsWholeSeconds() throws Exception {
        UnityPlayerActivity.SetIntVideoMessage(1, 45);
        assertEquals(1, get("intVideoShowType"));
        assertEquals(45, get("intVideoShowDelta"));
        long now = UnityPlayerActivity.GetNowTime();
        assertTrue(Math.abs(System.currentTimeMillis() - now) < 1000);
        // Differences are in whole seconds, truncated toward zero: 10,999 ms gives 10 and -1,500
        // ms gives -1, not -2.
        assertEquals(10, UnityPlayerActivity.GetDeltaTimes(now, now + 10_999));
        assertEquals(-1, UnityPlayerActivity.GetDeltaTimes(now, now - 1_500));
    }

    @Test
    public void exitDialogGoesBackOrCancels() {
        UnityPlayerActivity game = game();
        UnityPlayerActivity.DoExit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and keeps the game; the other button finishes the activity.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        UnityPlayerActivity.DoExit();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void quitGameAsksThenEndsProcess() {
        UnityPlayerActivity game = game();
        game.QuitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
        // The positive button only closes the dialog; the negative one ends the process.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.QuitGame();
        // checkPermission allows everything so the manager can be removed again. checkExit turns
        // System.exit into an exception that carries the status, so the test survives the exit and
        // can read it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idleMainLooper();
            fail("the process goes on");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity is finished before the process is told to exit.
        assertTrue(game.isFinishing());
    }

    @Test
    public void galleryCalls() {
        UnityPlayerActivity game = game();
        // Returns 0 until write storage permission is granted, then 1.
        assertEquals(0, UnityPlayerActivity.CheckPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(1, UnityPlayerActivity.CheckPermission());
        UnityPlayerActivity.OpenSetting();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        assertTrue(UnityPlayerActivity.GetMediaPath().endsWith("/Pictures"));
        // The path is turned into a file URI on a media scanner broadcast.
        UnityPlayerActivity.RefreshGalleryFolder("/sdcard/Pictures/a.png");
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///sdcard/Pictures/a.png"), scan.getData());
    }

    @Test
    public void failPanelShowsAndItsButtonHidesIt() {
        UnityPlayerActivity game = game();
        // The fail panel waits invisible in the content view, and its first child is the button
        // that hides it again.
        assertSame(game.findViewById(android.R.id.content), UnityPlayerActivity.reloginView.getParent());
        assertEquals(View.INVISIBLE, UnityPlayerActivity.reloginView.getVisibility());
        UnityPlayerActivity.ShowFailPanel();
        assertEquals(View.VISIBLE, UnityPlayerActivity.reloginView.getVisibility());
        ((ViewGroup) UnityPlayerActivity.reloginView).getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, UnityPlayerActivity.reloginView.getVisibility());
    }

    @Test
    public void policyPagesOpenOneAtATime() {
        UnityPlayerActivity game = game();
        // The privacy and protocol pages share one overlay in the content view: a second call
        // while it is open keeps it, and after closing, the protocol page loads.
        UnityPlayerActivity.GoPrivacy();
        View overlay = UnityPlayerActivity.pageOverlay;
        assertSame(game.findViewById(android.R.id.content), overlay.getParent());
        assertEquals("https://policy-host.example/tt/yinsi.html", shadowOf(UnityPlayerActivity.mWebView).getLastLoadedUrl());
        UnityPlayerActivity.GoProtocol();
        assertSame(overlay, UnityPlayerActivity.pageOverlay);
        game.onClickClose(null);
        assertNull(overlay.getParent());
        UnityPlayerActivity.GoProtocol();
        assertEquals("https://push-host.example/protocol_companyb.html",
                shadowOf(UnityPlayerActivity.mWebView).getLastLoadedUrl());
        game.finish();
        // A new game screen opens the privacy page even though the finished one left its overlay
        // in the static field.
        game();
        UnityPlayerActivity.GoPrivacy();
        assertEquals("https://policy-host.example/tt/yinsi.html", shadowOf(UnityPlayerActivity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void smallCalls() {
        game();
        assertEquals("honor", UnityPlayerActivity.GetChannel());
        assertEquals("config1124.json", UnityPlayerActivity.GetConfigName());
        String code = UnityPlayerActivity.getCode();
        assertEquals(36, code.length());
        assertNotEquals(code, UnityPlayerActivity.getCode());
        assertTrue(UnityPlayerActivity.isNetworkAvailable());
        UnityPlayerActivity.showToastTips("tips");
        assertEquals("tips", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void judgmentDateKeepsWithin48Hours() throws Exception {
        // Exactly 48 hours apart counts as within the window, one second more does not, and an end
        // before the start is refused; text off the pattern throws ParseException rather than
        // returning false.
        assertTrue(UnityPlayerActivity.judgmentDate("2024-01-01 00:00:00", "2024-01-03 00:00:00"));
        assertFalse(UnityPlayerActivity.judgmentDate("2024-01-01 00:00:00", "2024-01-03 00:00:01"));
        assertFalse(UnityPlayerActivity.judgmentDate("2024-01-03 00:00:00", "2024-01-01 00:00:00"));
        try {
            UnityPlayerActivity.judgmentDate("2024/01/01", "2024-01-03 00:00:00");
            fail("text off the pattern was taken");
        } catch (ParseException expected) {
        }
    }
}

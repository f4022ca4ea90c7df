package com.sytatix.animepainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The config is served on 127.0.0.1: the shipped stand-in config, or another body that a test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;
    private String body;

    @Before
    public void serve() throws Exception {
        // The answer starts as the shipped config file; a null body makes the handler answer 404
        // with no content.
        body = new String(Files.readAllBytes(Paths.get("stubs/config/apk/honor/config1124.json")), StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below to build the address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apk/honor/config1124.json", exchange -> {
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the server that no body follows, as the 404 needs; otherwise
            // the exact byte count is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The context path above is this base followed by the channel folder and the config file
        // name.
        System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/");
        MyApplication.isRealName = false;
        SplashActivity.showSplash = true;
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("config.url");
        MyApplication.channelFlag = 0;
    }

    private static ActivityController<SplashActivity> splash() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
    }

    /** Runs the main thread's tasks one at a time until the config fetch's answer has been handled. */
    private static SplashActivity fetched(SplashActivity activity) throws Exception {
        // Runs at most 1000 rounds. When the queue is empty the loop sleeps 10 ms so the fetch
        // thread can post its answer, which caps idle waiting at about 10 seconds. It stops early
        // once a splash ad exists or the activity finishes.
        for (int i = 0; i < 1000 && splashAd(activity) == null && !activity.isFinishing(); i++) {
            if (shadowMainLooper().isIdle()) {
                Thread.sleep(10);
            } else {
                shadowMainLooper().runOneTask();
            }
        }
        return activity;
    }

    private static GMSplashAd splashAd(SplashActivity activity) throws Exception {
        return (GMSplashAd) UnityPlayerActivityTest.field(activity, "mTTSplashAd");
    }

    private static void assertOpensGame(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelZeroWithoutSplashOpensGameAtOnce() throws Exception {
        SplashActivity activity = fetched(splash().get());
        assertTrue(MyApplication.isSdkInit);
        assertTrue(MyApplication.isRealName);
        assertNull(splashAd(activity));
        assertOpensGame(activity);
        assertEquals(body, SplashActivity.readParse(SplashActivity.url));
    }

    @Test
    public void failedFetchShowsSplashAdThenOpensGame() throws Exception {
        // With a 404 the activity falls back to loading a splash ad, and it opens the game once
        // that ad is done.
        body = null;
        SplashActivity activity = fetched(splash().get());
        idleMainLooper();
        assertTrue(splashAd(activity).getAdLoadInfoList().get(0).startsWith("loaded"));
        assertOpensGame(activity);
    }

    @Test
    public void onlyChannelZeroHonoursShowSplashFalse() throws Exception {
        // Each of the three cases loads a splash ad: channel 1 with the shipped config that keeps
        // channel 0 from showing one, channel 0 with no showSplash key, and channel 0 with
        // showSplash true.
        MyApplication.channelFlag = 1;
        assertNotNull(splashAd(fetched(splash().get())));
        MyApplication.channelFlag = 0;
        body = "{\"isRealName\": true}";
        assertNotNull(splashAd(fetched(splash().get())));
        body = "{\"showSplash\": true, \"isRealName\": false}";
        assertNotNull(splashAd(fetched(splash().get())));
    }

    @Test
    public void slowConfigServerNeitherHoldsNorKeepsTheSplash() throws Exception {
        // The handler holds its answer until the latch is released or 20 seconds pass.
        CountDownLatch answer = new CountDownLatch(1);
        server.createContext("/slow/honor/config1124.json", exchange -> {
            try {
                answer.await(20, TimeUnit.SECONDS);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.close();
        });
        System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/slow/");
        SplashActivity activity = splash().get();
        // Right after setup neither an ad nor the game has appeared, yet the main thread is not
        // blocked by the pending fetch.
        assertNull(splashAd(activity));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // This returns once a splash ad exists, before the server has answered, so the activity
        // stops waiting on its own.
        fetched(activity);
        answer.countDown();
        // The late answer does not take the splash ad away.
        assertNotNull(splashAd(activity));
    }

    @Test
    public void comingBackToSplashOpensGame() throws Exception {
        body = null;
        // Built step by step rather than with setup, so the test can later stop and restart this
        // same instance.
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, new Intent()).create().start().resume();
        fetched(controller.get());
        controller.pause().stop();
        // While the activity is in the background, nothing is started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().start().resume();
        assertOpensGame(controller.get());
    }
}

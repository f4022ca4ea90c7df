/*
 * Tests PrivacyActivity's consent screen: the size and place of its dialog, which words in its
 * message are links, what agreeing or declining stores and starts, and how the policy links open
 * one page overlay at a time. PrivacyActivity keeps mWebView, pageOverlay and isShowProtocol in
 * static fields that outlive each activity, so they are reset around every test.
 */
package com.sytatix.animepainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private static final String POLICY = "《隐私政策》";
    private static final String PROTOCOL = "《用户协议》";

    @Before
    public void reset() {
        // Without this, a web view left by an earlier test in the same process could satisfy the
        // assertSame checks below.
        PrivacyActivity.mWebView = null;
    }

    @After
    public void restore() {
        // One test turns the protocol link off; restoring it keeps later tests on the default
        // text.
        PrivacyActivity.isShowProtocol = true;
    }

    private static PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private static ClickableSpan[] links(PrivacyActivity activity) {
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.msg)).getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void firstLaunchShowsConsentDialogWithTwoLinks() {
        PrivacyActivity activity = launch();
        View dialog = ((View) activity.findViewById(R.id.msg).getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Expected sizes use integer division: a 1080 by 1920 screen gives a dialog 864 wide and
        // 1152 high.
        assertEquals(width * 4 / 5, params.width);
        assertEquals(height * 3 / 5, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(0.5f, activity.findViewById(R.id.splash).getAlpha(), 0f);
        assertEquals(2, links(activity).length);
    }

    @Test
    public void onlySecondPolicyAndFirstProtocolAreLinks() {
        Spanned text = (Spanned) ((TextView) launch().findViewById(R.id.msg)).getText();
        String plain = text.toString();
        ArrayList<Integer> starts = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            starts.add(text.getSpanStart(span));
        }
        assertEquals(2, starts.size());
        // Searching again from one past the first match finds the second mention of the policy
        // title, so the first mention must stay plain text.
        assertTrue(starts.contains(plain.indexOf(POLICY, plain.indexOf(POLICY) + 1)));
        assertTrue(starts.contains(plain.indexOf(PROTOCOL)));

        // With the protocol switched off, its title is gone from the text and only the policy link
        // is left.
        PrivacyActivity.isShowProtocol = false;
        PrivacyActivity activity = launch();
        String withoutProtocol = ((TextView) activity.findViewById(R.id.msg)).getText().toString();
        assertFalse(withoutProtocol.contains(PROTOCOL));
        assertEquals(1, links(activity).length);
    }

    @Test
    public void agreeStoresConsentAndOpensSplash() {
        PrivacyActivity activity = launch();
        clickButton(activity, "同意");
        // The default of true makes a missing key fail this check, so it passes only if agreeing
        // wrote false.
        assertFalse(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("PRIVACY", true));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        // A second launch reads the stored consent, inflates no dialog and goes straight to the
        // splash screen.
        PrivacyActivity again = launch();
        assertNull(again.findViewById(R.id.msg));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesAndStoresNothing() {
        PrivacyActivity activity = launch();
        clickButton(activity, "不同意");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).contains("PRIVACY"));
    }

    @Test
    public void linksOpenOnePolicyPageAtATime() {
        PrivacyActivity activity = launch();
        TextView msg = activity.findViewById(R.id.msg);
        ClickableSpan[] links = links(activity);
        Spanned text = (Spanned) msg.getText();
        // The span that starts earlier is taken as the policy link; the address assertion below
        // fails if the message ever puts the protocol link first.
        ClickableSpan policy = text.getSpanStart(links[0]) < text.getSpanStart(links[1]) ? links[0] : links[1];
        ClickableSpan protocol = policy == links[0] ? links[1] : links[0];

        policy.onClick(msg);
        // The page is checked only after the main looper has run whatever the click queued.
        idleMainLooper();
        View overlay = PrivacyActivity.pageOverlay;
        assertSame(activity.findViewById(R.id.obd_webview1), PrivacyActivity.mWebView);
        assertEquals("https://docs-two.example/tt/yinsi.html",
                shadowOf(PrivacyActivity.mWebView).getLastLoadedUrl());
        protocol.onClick(msg);
        idleMainLooper();
        // A second link clicked while a page is open leaves the same overlay in place rather than
        // stacking another.
        assertSame(overlay, PrivacyActivity.pageOverlay);

        clickButton(activity, "关闭");
        idleMainLooper();
        // Closing detaches the overlay and clears the static web view, so the next link builds a
        // fresh page.
        assertNull(overlay.getParent());
        assertNull(PrivacyActivity.mWebView);
        protocol.onClick(msg);
        idleMainLooper();
        assertEquals("https://docs-two.example/tt/yh.html", shadowOf(PrivacyActivity.mWebView).getLastLoadedUrl());

        // Left with the page open, then launched again in the same process: the links still open.
        activity.finish();
        // The finished activity's overlay is still held in a static field; the new activity must
        // still open its link into its own web view.
        PrivacyActivity again = launch();
        links(again)[0].onClick(again.findViewById(R.id.msg));
        idleMainLooper();
        assertSame(again.findViewById(R.id.obd_webview1), PrivacyActivity.mWebView);
    }

    static void clickButton(android.app.Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings ignoring case, so the decline label, which contains
        // the agree label, is found too; the exact comparison below picks the right button.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                return;
            }
        }
        // Reaching here means no view's text equals the label exactly.
        throw new AssertionError("no button " + label);
    }
}

/*
 * Shows a consent panel on first launch and moves on to SplashActivity once the user agrees.
 * onCreate reads the "PRIVACY" flag from the app's private preferences. While that flag is true,
 * showPrivacy adds the panel, centered, onto the window's content frame. onClickAgree stores
 * false, so later launches go straight on. In the panel text, checkAutoLink turns the policy and
 * agreement titles into clickable spans that call GoPrivacy or GoProtocol; each adds a WebView
 * overlay on the same frame, and onClickClose removes it again. The static fields carry the frame,
 * context and open overlay between these calls.
 */
package com.sytatix.animepainting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyActivity extends Activity  {
    /**
     * isShowProtocol chooses the panel text and whether the agreement title gets a link;
     * companyType, isGame and isHuawei choose which page the overlay loads.
     */
    static boolean isShowProtocol = true;
    static int companyType = 1;
    SharedPreferences setting;
    static boolean isGame;
    static boolean isHuawei;
    /**
     * The window's content frame, which hosts both the consent panel and the page overlay.
     */
    static FrameLayout MFrameLayout;
    static Context context;
    /**
     * Non-null from the moment GoPrivacy or GoProtocol builds an overlay until onClickClose sets
     * it back to null, so it also serves as the flag that blocks a second overlay.
     */
    static WebView mWebView;
    /**
     * The overlay view that onClickClose removes from MFrameLayout.
     */
    static View pageOverlay;
    SpannableStringBuilder ssb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before setContentView, because window features must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setting = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Defaults to true, so a fresh install with no stored value shows the panel.
        boolean PRIVACY = setting.getBoolean("PRIVACY", true);
        // Must be set before the overlay methods run, since they inflate their layout from this
        // static context.
        context = this;
        // A new screen has no overlay open, whatever an earlier one in this process left behind.
        mWebView = null;
        MFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        if(PRIVACY)
        {
            Button splash = getWindow().getDecorView().findViewById(R.id.splash);
            // Dims the splash button to half opacity while the consent panel is up.
            splash.setAlpha(0.5f);

            showPrivacy();
        }
        else
        {
            // The user has already agreed, so go straight on and finish, leaving nothing behind to
            // return to with Back.
            Intent  intent=new Intent(this,SplashActivity.class);
            startActivity(intent);
            finish();
        }
        // Runs in both branches, including after finish() has been called.
        FullScreen();
    }
    @SuppressLint("WrongConstant")
    public void FullScreen(){
        try{
            // Only on API 28 and above; older versions keep their default window layout.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                // 设置全面屏
                // Then set desired modes / attributes:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // SHORT_EDGES lets the window draw into a display cutout on the screen's short
                // edges.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                // Set the window into the attributes class:
                getWindow().setAttributes(lp);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void onClickAgree(View v)
    {
        // commit() writes synchronously, so the stored false is on disk before the next screen
        // starts.
        setting.edit().putBoolean("PRIVACY", false).commit();
        Intent  intent=new Intent(this,SplashActivity.class);
        startActivity(intent);
        finish();
    }
    public void onClickDisagree(View v)
    {
        // The flag stays true, so the panel appears again on the next launch.
        finish();
    }
    public void showPrivacy()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_privacy_show, null);
        TextView textView = view.findViewById(R.id.msg);
        String text;
        // The two texts differ only in their last sentence: this one also names 《用户协议》, which
        // checkAutoLink links only when isShowProtocol is true.
        if(isShowProtocol)
        {
            text = "欢迎您使用该游戏，我们非常重视您的个人信息保护，我们将通过《隐私政策》帮助您了解我们收集、使用、储存和共享个人信息的情况。\n" +
                    "1、为了您有良好的游戏体验，我们会基于具体的场景收集您个人的信息，并基于先进的技术和管理措施保证您个人信息的安全。\n" +
                    "2、基于您的授权，我们会收集以下权限：设备信息，确定设备信息并保证您的账号安全性。网络信息，保证资源的正常加载及使用。读写外置存储器，以便保存玩家当前的游戏数据。位置信息：帮助投放定位广告，提高广告收益。\n" +
                    "点击“同意”，即表示您已同意并仔细阅读了完整版的《隐私政策》和《用户协议》中的所有条款";
        }
        else
        {
            text = "欢迎您使用该游戏，我们非常重视您的个人信息保护，我们将通过《隐私政策》帮助您了解我们收集、使用、储存和共享个人信息的情况。\n" +
                    "1、为了您有良好的游戏体验，我们会基于具体的场景收集您个人的信息，并基于先进的技术和管理措施保证您个人信息的安全。\n" +
                    "2、基于您的授权，我们会收集以下权限：设备信息，确定设备信息并保证您的账号安全性。网络信息，保证资源的正常加载及使用。读写外置存储器，以便保存玩家当前的游戏数据。位置信息：帮助投放定位广告，提高广告收益。\n" +
                    "点击“同意”，即表示您已同意并仔细阅读了完整版的《隐私政策》中的所有条款";
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links draw
        // but never fire.
        textView.setText(checkAutoLink(text));
        textView.setTextColor(Color.BLACK);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // Integer division; for example, a 1080×2340 screen gives an 864×1404 panel.
        int width = metric.widthPixels*4/5; // 宽度
        int height = metric.heightPixels*3/5; // 高度

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        // Added as a child of the content frame on top of the activity's layout, not as a separate
        // dialog window.
        MFrameLayout.addView(view, params);
    }
    private CharSequence checkAutoLink(String text) {
        int i = 0;
        // The matchers below run on ssb itself, so their start and end positions are direct span
        // bounds in it.
        ssb = new SpannableStringBuilder(text);
        String regex2 = "《隐私政策》";
        Pattern p2 = Pattern.compile(regex2);
        Matcher m2 = p2.matcher(ssb);
        // 只给第二处《隐私政策》加链接
        while (m2.find()) {
            i++;
            if(i==2) {
                setPrivacyClickableSpan(ssb, m2);
            }
        }
        // The agreement title occurs once, and only in the isShowProtocol text, so the first match
        // is the one linked.
        if(isShowProtocol) {
            String regex1 = "《用户协议》";
            Pattern p1 = Pattern.compile(regex1);
            Matcher m1 = p1.matcher(ssb);
            i = 0;
            while (m1.find()) {
                i++;
                if(i==1) {
                    setProtocolClickableSpan(ssb, m1);
                }
            }
        }
        return ssb;
    }
    /**
     * Marks the match range with a color, a white background, an underline and a click handler
     * that opens the privacy overlay.
     */
    private void setPrivacyClickableSpan(SpannableStringBuilder ssb, Matcher m) {
        int a = m.start();
        int b = m.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //响应点击事件。比如打开一个url
                GoPrivacy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true); //设置下划线
            }
        };
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4b4dd6")), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置链接文字颜色
        ssb.setSpan(new BackgroundColorSpan(Color.WHITE), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置setSpan
        ssb.setSpan(clickableSpan, a, b, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Same styling as setPrivacyClickableSpan, but the click opens the user agreement overlay.
     */
    private void setProtocolClickableSpan(SpannableStringBuilder ssb, Matcher m) {
        int a = m.start();
        int b = m.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //响应点击事件。比如打开一个url
                GoProtocol();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // As in the privacy span, the text color comes from the ForegroundColorSpan, not
                // from the default link color.
                ds.setUnderlineText(true); //设置下划线
            }
        };
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#4b4dd6")), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置链接文字颜色
        ssb.setSpan(new BackgroundColorSpan(Color.WHITE), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置setSpan内容
        ssb.setSpan(clickableSpan, a, b, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    public void onClickClose(View v)
    {
        runOnUiThread(new Runnable() {
            public void run() {
                // Removing the view, destroying the WebView and nulling the field together undo
                // what GoPrivacy or GoProtocol set up; nulling lets the next link tap open a new
                // overlay.
                MFrameLayout.removeView(pageOverlay);
                mWebView.destroy();
                mWebView = null;
            }
        });
    }
    public void GoPrivacy()
    {
        // A tap while an overlay is already showing does nothing.
        if(mWebView!=null)
            return;
        runOnUiThread(new Runnable() {
            public void run() {
                // Inflating with a null parent drops the layout's root params, so addView later
                // applies the frame's defaults and the overlay fills the content area.
                pageOverlay = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show1,null);
                mWebView = pageOverlay.findViewById(R.id.obd_webview1);
                // The page is chosen first by companyType, then by isGame, then by isHuawei; for
                // companyType 1 all three branches load the same page.
                if(companyType==0)
                {
                    if (isGame) {
                        mWebView.loadUrl("https://docs-one.example/PrivacyPolicy_StudioA.html");
                    } else if (isHuawei) {
                        mWebView.loadUrl("https://docs-one.example/studioa1.html ");
                    }
                    else
                    {
                        mWebView.loadUrl("https://docs-one.example/studioa.html");
                    }
                }
                else if(companyType==1)
                {
                    if(isGame)
                        mWebView.loadUrl("https://docs-two.example/tt/yinsi.html");
                    else if(isHuawei)
                        mWebView.loadUrl("https://docs-two.example/tt/yinsi.html");
                    else
                        mWebView.loadUrl("https://docs-two.example/tt/yinsi.html");
                }
                else if(companyType==2)
                {
                    if(!isGame) {
                        mWebView.loadUrl("https://docs-one.example/studiob1.html");
                    }
                }
                // Followed links load inside this WebView instead of being handed to an external
                // browser.
                mWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // Added last, so it is drawn above the consent panel.
                MFrameLayout.addView(pageOverlay);
            }
        });
    }
    public void GoProtocol()
    {
        if(mWebView!=null)
            return;
        runOnUiThread(new Runnable() {
            public void run() {
                pageOverlay = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show1,null);
                mWebView = pageOverlay.findViewById(R.id.obd_webview1);
                // Pages are chosen as in GoPrivacy, by companyType and then isGame.
                if(companyType==0)
                {
                    if (isGame) {
                        mWebView.loadUrl("https://docs-one.example/PrivacyPolicy_StudioA.html");
                    }
                }
                else if(companyType==1)
                {
                    if(isGame)
                        mWebView.loadUrl("https://docs-two.example/tt/yh.html");
                    else
                        mWebView.loadUrl("https://docs-two.example/tt/yh.html");
                }
                else if(companyType==2)
                {
                    if(!isGame) {
                        mWebView.loadUrl("https://docs-one.example/studiob1.html");
                    }
                }
                // As in GoPrivacy, links stay inside the overlay's WebView.
                mWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                MFrameLayout.addView(pageOverlay);
            }
        });
    }
}

/*
 * Fetches a remote JSON config, then either shows a splash ad or goes straight to
 * UnityPlayerActivity. onCreate initializes the ad SDK once per process, picks the ad unit by
 * MyApplication.channelFlag and builds the config URL from MyApplication.channel. It then fetches
 * the config on a worker thread. Back on the main thread, a missing or unparsable config still
 * leads to loadSplashAd; only channelFlag 0 with showSplash false skips the ad. Load failure,
 * timeout, show failure, skip and dismiss all end in goToMainActivity, which starts the next
 * screen and finishes this one. onStop sets mForceGoMain so that coming back to this screen also
 * moves on.
 */
package com.sytatix.animepainting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这里以开屏广告接入为例
*/
public class SplashActivity extends Activity  {

  private static final String TAG = "jswrapper-ysdk";
  /**
   * Passed to setTimeOut on the splash ad slot in loadSplashAd.
   */
  private static final int AD_TIME_OUT = 4000;
  private static final int MSG_GO_MAIN = 1;

  private FrameLayout mSplashContainer;
  /**
   * Set in onStop and read in onResume.
   */
  private boolean mForceGoMain;

  /**
   * Stays null unless channelFlag is 0, 1 or 2; loadSplashAd returns at once while it is null.
   */
  private String mAdUnitId = null;
  /**
   * 穿山甲提供的SplashAd
   */
  private GMSplashAd mTTSplashAd;

  private boolean onPaused = false;
  public static boolean showSplash=true;
  /**
   * Replaced in onCreate by the channel-based URL before the fetch reads it.
   */
  public static String url="https://config.example/apk/honor/config1124.json";

  public boolean isFirst = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_splash);
      mSplashContainer = findViewById(R.id.splash_container);

      // Returning here skips SDK setup and the config fetch, leaving only the empty splash layout.
      if (getIntent()==null){
          return;
      }

      // The shared flag keeps the SDK from being initialized again when this activity is recreated
      // in the same process.
      if (!MyApplication.isSdkInit){
          GMAdManagerHolder.init(MyApplication.getAppContext());
          MyApplication.isSdkInit = true;
      }

      //设置开屏的代码位Id
      if (MyApplication.channelFlag==0){
          mAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";
      }else if(MyApplication.channelFlag==1){
          mAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";
      }else if (MyApplication.channelFlag==2){
          mAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";
      }
      Log.i(TAG, "onCreate: "+Build.BRAND.toLowerCase());
      // The base comes from the config.url system property when set, otherwise from the default;
      // the channel name and "/config1124.json" are appended to it.
      url = System.getProperty("config.url", "https://config.example/apk/")+MyApplication.channel+"/config1124.json";

      Log.i(TAG, "onCreate: "+url);
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
          // Lets the main thread do disk and network work without StrictMode throwing.
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
          StrictMode.setThreadPolicy(policy);
      }
      // The fetch runs on a worker thread, so a slow or unreachable server doesn't hold the main
      // thread. Its result is handled on the main thread, unless the splash has already closed.
      new Thread(new Runnable() {
          public void run() {
              // Null on any connection, HTTP or read failure, which then leads to loading the ad.
              final String config = gethttpresult(url);
              runOnUiThread(new Runnable() {
                  public void run() {
                      if (isFinishing()) {
                          return;
                      }
                      if(config==null)
                      {
                          Log.i(TAG, "onCreate: 11111111");
                          loadSplashAd();
                      }
                      else {
                          try {
                              Log.i(TAG, "onCreate: 222222222");
                              JSONObject configJson = new JSONObject(config);
                              // getBoolean throws if a key is missing or not a boolean. In that
                              // case the catch still loads the ad, but showSplash may already have
                              // been updated when only isRealName is bad.
                              showSplash = configJson.getBoolean("showSplash");
                              MyApplication.isRealName = configJson.getBoolean("isRealName");
                              Log.i(TAG, "onCreate: "+MyApplication.isRealName+showSplash);
                              // Only channelFlag 0 honors showSplash being false; every other
                              // channel loads the ad regardless.
                              if(MyApplication.channelFlag==0&&!showSplash)
                              {
                                  goToMainActivity();
                              }
                              else
                              {
                                  loadSplashAd();
                              }
                          } catch (Exception e) {
                              Log.i(TAG, "onCreate: 3333333333");
                              System.out.println("Wrong!");
                              loadSplashAd();
                          }
                      }
                  }
              });
          }
      }).start();
  }
    /**
     * Joins the body's lines without line breaks, which leaves JSON parsing unchanged.
     * HttpURLConnection's getInputStream throws on error statuses, so those also return null.
     */
    public static String gethttpresult(String urlPath) {
        try { // 获取HttpURLConnection连接对象
            URL url = new URL(urlPath); // 获取连接对象
            HttpURLConnection urlConn = (HttpURLConnection) url
                    .openConnection();
            // Gives up on a server that doesn't connect or answer in time; the failure returns null.
            urlConn.setConnectTimeout(5000);
            urlConn.setReadTimeout(5000);
            // 使用GET方法获取
            InputStream in = urlConn.getInputStream();
            BufferedReader dr = new BufferedReader(new InputStreamReader(in));
            System.out.println(urlConn.getResponseCode());
            StringBuffer stringBuffer = new StringBuffer();
            String data;
            while ((data = dr.readLine()) != null) {
                stringBuffer.append(data);
            }
            dr.close();
            urlConn.disconnect();
            return stringBuffer.toString();
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }
    /**
     * 请求数据的封装，返回文本类型的数据
     *
     * @throws Exception
     */
    public static String readParse(String urlPath) throws Exception {
        // Copies the raw response in 1024-byte chunks and decodes it with the platform default
        // charset; unlike gethttpresult, exceptions reach the caller.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024]; // 网络资源的缓存
        int len = 0; // 网络资源的长度

        URL url = new URL(urlPath); // 声明网络资源的路径
        // 并强制类型转换成HTTP协议的HTTP连接
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        InputStream inStream = conn.getInputStream(); // 初始化输入流
        while ((len = inStream.read(data)) != -1) { // 将网络流写入本地
            outStream.write(data, 0, len);
        }
        inStream.close(); // 释放资源
        return new String(outStream.toByteArray()); // 将二进制字节流转化为字符串输出
    }
    // Json的解析类对象
    private static ArrayList<HashMap<String, Object>> Analysis(String jsonStr)
            throws JSONException {
        // Expects an array of objects, each with a showSplash key. getString turns a boolean into
        // text, so [{"showSplash":true}] yields one map holding "true".
        JSONArray jsonArray = new JSONArray(jsonStr);
        ArrayList<HashMap<String, Object>> array = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i); // 获取第 i 个结构化数据的JSON对象
            HashMap<String, Object> obtain = new HashMap<String, Object>(); // 创建一个新的Map对象实体
            obtain.put("showSplash", jsonObject.getString("showSplash")); // 在Map对象实体中放置数据
            array.add(obtain); // 在集合列表中加入新的Map对象
        }
        return array;
    }

  /**
   * 加载开屏广告AD
   */ private void loadSplashAd() {
      if (mAdUnitId == null) {
          return;
      }
      //创建开屏广告请求参数AdSlot,具体参数含义参考文档

      mTTSplashAd = new GMSplashAd(this, mAdUnitId);
      // The listener is attached before loading so that show, skip and dismiss callbacks reach
      // mSplashAdListener.
      mTTSplashAd.setAdSplashListener(mSplashAdListener);

      GMAdSlotSplash splashAdConfig = new GMAdSlotSplash.Builder().setImageAdSize(1080, 1920).setTimeOut(AD_TIME_OUT).setSplashButtonType(2).setDownloadType(1).build();//创建广告请求参数AdSlot,具体参数含义参考文档
      PangleNetworkRequestInfo adNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_AD_UNIT_ID");

      Log.i(TAG, "loadSplashAd: 加载开屏");

      mTTSplashAd.loadAd(splashAdConfig,adNetworkRequestInfo ,new GMSplashAdLoadCallback() {

          @Override
          public void onSplashAdLoadFail(AdError adError) {
              Log.d(TAG, adError.message);
              Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
              goToMainActivity();
          }

          @Override
          public void onSplashAdLoadSuccess() {
          // On a successful load the ad is displayed inside mSplashContainer; moving on is left to
          // the listener callbacks.
          if (mTTSplashAd != null) {
              mTTSplashAd.showAd(mSplashContainer);
          }
          }

          @Override
          public void onAdLoadTimeout() {
              Log.i(TAG, "开屏广告加载超时.......");
              goToMainActivity();
          }
      });
  }

    @Override
    protected void onResume() {
        if (mForceGoMain) {
            // Runs once the screen was stopped, for example after leaving for another app, so that
            // returning moves on instead of showing a stale splash.
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPaused = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad object when this screen goes away.
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
    }

    private void goToMainActivity() {
      Log.i(TAG, "goToMainActivity: ");
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        // Clears the ad view out of the container before the activity finishes.
        mSplashContainer.removeAllViews();
        finish();
    }
    
    //GroMore的开屏回调，开发者需要有选择性的进行实现
    GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            goToMainActivity();
        }

        @Override
        public void onAdSkip() {
            goToMainActivity();
        }

        @Override
        public void onAdDismiss() {
            goToMainActivity();
        }

    };
}

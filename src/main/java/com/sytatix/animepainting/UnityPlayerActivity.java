/*
 * Hosts the Unity game view and connects it to Android-side services the game calls through static
 * methods: ad display, dialogs, policy pages, gallery and permission helpers. A config-ready check
 * gates ad loading. Banner, interstitial, full-screen video and rewarded video ads each load
 * either at once, when the mediation SDK config is ready, or later from a registered config
 * callback. Rewards are sent back to Unity's "GlobalControl" object once a video has been watched.
 * Most state is static and shared with the task-root instance, so the static methods depend on
 * that instance's onCreate having run first.
 */
package com.sytatix.animepainting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bytedance.msdk.adapter.TToast;
import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.unity3d.player.UnityPlayer;
import com.webelinx.androidutils.Utils;
import com.yasirkula.unity.NativeGallery;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class UnityPlayerActivity extends Activity
{
	/**
	 * Unity runtime view that fills the activity; every lifecycle and input callback below is
	 * forwarded to it.
	 */
	protected UnityPlayer mUnityPlayer;

	/**
	 * Set by every instance in onCreate, unlike ac, context and CurrentActivity, which only the
	 * task-root instance sets.
	 */
	public static UnityPlayerActivity InStance;

	static String TAG = "jswrapper-ysdk";


	/**
	 * Static Activity and Context used by the static helpers for UI-thread posts, inflation and
	 * system services; they stay null until a task-root instance has run onCreate.
	 */
	static Activity ac;
	static Context context;
	public static Activity CurrentActivity;

	/**
	 * The window's content frame; overlays, the banner, the relogin panel and the splash-ad
	 * container are all added to it over the Unity view.
	 */
	static FrameLayout MFrameLayout;
	/**
	 * Root view of the policy page overlay currently shown, removed again by onClickClose.
	 */
	static View pageOverlay;
	/**
	 * Non-null exactly while a policy overlay is open; GoPrivacy and GoProtocol use it as the
	 * "already open" guard.
	 */
	static WebView mWebView;
	static String path = "";

	static View reloginView;//登录失败界面
	static ImageView splashImage;
	/**
	 * Created on the main thread in onCreate, so runnables posted to it run on the UI thread even
	 * when the caller is a Unity thread.
	 */
	protected static Handler splashUIHandler;

	// 插屏广告是否加载成功
	private static boolean isLoadSuccess;
	// 全屏视频是否加载成功
	private static boolean loadFullVideoSuccess;
	// 激励视频 0：未加载 1：正在加载 2：加载成功 3：加载失败
	private static int rewardVideoLoadState;

	/**
	 * Cleared whenever an interstitial, full video or rewarded ad shows, so the next onRestart
	 * skips its splash ad and only re-arms the flag.
	 */
	public static boolean isCanShowSplash = true;
	//广告是否正在展示
	private static boolean isAdShowing;

	/**
	 * A single live ad object of each kind; each load method replaces the old reference and
	 * onDestroy destroys whatever is left.
	 */
	private static GMInterstitialAd mInterstitialAd;
	private static GMBannerAd mTTBannerViewAd;
	private static GMFullVideoAd mTTFullVideoAd;
	private static GMRewardAd mttRewardAd;

	/**
	 * Holder from the activity_splash1 layout that the foreground-return splash ad is drawn into.
	 */
	private FrameLayout mSplashContainer;

	//是否加载到了开屏广告，加载到才能进行广告的展示
	private boolean splashLoadSuccess;
	/**
	 * Splash load timeout in milliseconds; past 4000 ms the SDK reports onAdLoadTimeout and
	 * nothing is shown.
	 */
	private static final int AD_TIME_OUT = 4000;
	private GMSplashAd mTTSplashAd;

	/**
	 * 30-second timer started when a rewarded ad shows; if it finishes before close, the close
	 * handler grants the reward.
	 */
	static CountDownTimer countDownTimer;

	/**
	 * The banner view currently attached to MFrameLayout, kept so that a reload or RemoveBannerAds
	 * can detach it.
	 */
	private static View bannerView;
	/**
	 * True while a banner is on screen; loadBannerAd returns early while it is set, so repeated
	 * calls do not stack banners.
	 */
	private static boolean isBannerShow;
	/**
	 * Each of the four config callbacks is registered only when config was not yet loaded, then
	 * runs its load method once config arrives; onDestroy unregisters all four.
	 */
	private static GMSettingConfigCallback mBannerSettingConfigCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			//在config 回调中加载广告
			Log.e(TAG, "load ad 在config 回调中加载广告");
			loadBannerAd();
		}
	};

	//上次插屏展示时间
	private static long intVideoShowTime = 0L;
	//两个插屏广告间隔
	private static int intVideoShowDelta = 60;
	/**
	 * Interval mode set from the game through SetIntVideoMessage; -1 until set, and the
	 * rewarded-close handler checks for mode 1.
	 */
	private static int intVideoShowType = -1;
	/**
	 * True until the first interstitial or full video is shown; the rewarded-close handler uses 30
	 * seconds instead of intVideoShowDelta while it holds.
	 */
	static boolean isFirstShow = true;
	private static GMSettingConfigCallback mInterSettingConfigCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			//在config 回调中加载广告
			Log.e(TAG, "load ad 在config 回调中加载广告");
			loadInteractionAd();
		}
	};
	private static GMSettingConfigCallback mFullSettingConfigCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			//在config 回调中加载广告
			Log.e(TAG, "load ad 在config 回调中加载广告");
			loadFullVideoAd();
		}
	};


	//视频是否播放完
	static boolean isVideoFinish = false;
	private static GMSettingConfigCallback mVideoSettingConfigCallback = new GMSettingConfigCallback() {
		@Override
		public void configLoad() {
			//在config 回调中加载广告
			Log.e(TAG, "load ad 在config 回调中加载广告");
			loadVideoAd();
		}
	};
	//奖励事件类型
	static String rewardVideoEvents = "";


	/**
	 * Builds the Unity view with a splash image over it; then, in the task-root instance only,
	 * records the static activity references, adds the splash container and relogin panel, starts
	 * the three ad preloads and asks for permissions at most once per 48 hours.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		Log.i(TAG, "UnityPlayerActivity:111111 ");
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Set before the task-root check, so showDialog's onBackPressed reaches the newest
		// instance even if it is not the root.
		InStance = this;

		// The UnityPlayer must exist before setContentView and before the splash image is added as
		// its child.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// The splash image covers the game until the game calls removeSplashImage.
		mUnityPlayer.addView(createSplashImage());
		mUnityPlayer.requestFocus();

		// Created before the task-root return, so removeSplashImage works from any instance.
		splashUIHandler = new Handler();

		//只在任务栈根实例中初始化
		if (!isTaskRoot()) {
			return;
		}
		// From here on, only the root instance sets the statics; a non-root instance returns above
		// and leaves the shared references pointing at the root.
		ac = this;
		context = this;
		CurrentActivity = this;
		// A new game screen has no page overlay open, whatever an earlier one left behind.
		mWebView = null;
		// Everything added later sits above the Unity view because it is added after
		// setContentView.
		MFrameLayout = getWindow().getDecorView().findViewById(android.R.id.content);
		//沉浸式效果
		FullScreen();
		//加载开屏广告容器布局
		LayoutInflater.from(context).inflate(R.layout.activity_splash1, MFrameLayout);

		// Found only after the layout was inflated into MFrameLayout on the line above; earlier,
		// findViewById would return null.
		mSplashContainer = findViewById(R.id.splash_container);
		// The login-failure panel starts hidden; ShowFailPanel shows it and onClickLogin hides it.
		reloginView = LayoutInflater.from(context).inflate(R.layout.relogin, MFrameLayout, false);
		MFrameLayout.addView(reloginView);

		// The three loads either start at once or wait for the config callback; the rewarded one
		// also skips when a load is running or done.
		InitIntAds();
		InitIntVideoAds();
		InitRewardVideo();
		//存储信息
		SharedPreferences pref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		// Time of the last permission request in the same "yyyy-MM-dd HH:mm:ss" format that
		// judgmentDate parses; on a first run the built-in default is used.
		String permission = pref.getString("permission", "2021-1-1 00:00:00");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String nowDate = simpleDateFormat.format(new Date());
		//权限
		try {
			// judgmentDate is true when the stored time is 0 to 48 hours before now; only then is
			// the request skipped.
			if (judgmentDate(permission, nowDate)) {
				Log.i("tag", "apk---onCreate: 48小时内不重新请求");
			} else {
				Log.i("tag", "apk---onCreate: 请求权限");
				GMMediationAdSdk.requestPermissionIfNecessary(ac);
				// Saving the current time starts a new 48-hour window; commit writes
				// synchronously.
				pref.edit().putString("permission", nowDate).commit();
			}
		} catch (Exception e) {
			//解析失败时重新申请
			GMMediationAdSdk.requestPermissionIfNecessary(ac);
			// A stored value that fails to parse is treated like an expired window: request and
			// overwrite it.
			pref.edit().putString("permission", nowDate).commit();
		}


	}

	/**
	 * 日期判断
	 * startTime是保存起来的时间
	 * endTime是取得的当前时间
	 *
	 * @throws Exception
	 */
	public static boolean judgmentDate(String startTime, String endTime) throws Exception {
		// Both strings must match "yyyy-MM-dd HH:mm:ss"; a parse failure throws to the caller. The
		// result is true for a gap of 0 to 48 hours inclusive and false when the end is before the
		// start or more than 48 hours later.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate = df.parse(startTime);
		Date endDate = df.parse(endTime);

		long diff = endDate.getTime() - startDate.getTime();//这样得到的差值是毫秒级别
		if (diff < 0) {
			return false;
		} else {
			// Milliseconds to hours, e.g. 172 800 000 ms gives 48.0, which is still true, while 49
			// hours gives false.
			double v = diff * 1.0 / (1000 * 60 * 60);
			Log.i("tag", "apk---judgmentDate: " + v);
			if (v > 48) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Uses the static context, so it needs the task-root onCreate to have run; a long-duration
	 * toast.
	 */
	public static void showToastTips(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Posted to the UI thread because Unity calls this from its own thread, and view visibility
	 * may only change on the main thread.
	 */
	public static void ShowFailPanel() {
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reloginView.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Click handler for the relogin panel; it only hides the panel again.
	 */
	public void onClickLogin(View view) {
		// 点击登录
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reloginView.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * True as soon as any network reports CONNECTED, whether mobile or Wi-Fi; false when there is
	 * no ConnectivityManager or no connected entry.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ac.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			// 如果仅仅需要判断网络连接(无论移动还是WiFi)
			NetworkInfo[] netinfo = cm.getAllNetworkInfo();

			if (netinfo != null) {
				for (int i = 0; i < netinfo.length; i++) {
					Log.i("===状态===", netinfo[i].getState() + "");
					Log.i("===类型===", netinfo[i].getTypeName() + "");
					if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * Acts only on API 28 and up: it hides the status bar and lays the window out into
	 * display-cutout areas. Earlier versions are left unchanged.
	 */
	@SuppressLint("WrongConstant")
	public void FullScreen() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// SHORT_EDGES lets content draw into a cutout on the short screen edges instead of
				// being letterboxed.
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				getWindow().setAttributes(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取渠道号
	public static String GetChannel() {
		// Returns the channel string held by MyApplication unchanged.
		return MyApplication.channel;
	}

	/**
	 * Also stores the view in the static splashImage so removeSplashImage can hide it later.
	 */
	public ImageView createSplashImage() {
		splashImage = new ImageView(this);
		splashImage.setImageResource(R.drawable.app_splash22);
		splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return splashImage;
	}

	/**
	 * Called by the game when it is ready to be seen; hides the splash image through the
	 * main-thread handler and does nothing if no image was created.
	 */
	public static void removeSplashImage() {
		splashUIHandler.post(new Runnable() {
			@Override
			public void run() {
				if (splashImage != null) {
					splashImage.setVisibility(View.GONE);

					if (MyApplication.isRealName) {
						// 登录
						Log.i(TAG, "run: 登录");

						ac.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Log.i(TAG, "run: 登录2222222");
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Exit request from the game; it shows the confirmation dialog instead of quitting at once.
	 */
	public static void DoExit() {
		showDialog();
	}

	/**
	 * Built inside runOnUiThread because dialogs must be created on the main thread, and callers
	 * may be on Unity's thread.
	 */
	public static void showDialog() {
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Final so that the cancel listener's inner class can capture it and dismiss the
				// dialog.
				final AlertDialog dlg;

				AlertDialog.Builder builder = new AlertDialog.Builder(ac);
				View view = ac.getLayoutInflater().inflate(R.layout.dialog, null);
				builder.setView(view);
				dlg = builder.create();

				Button btnSure = view.findViewById(R.id.btnSure);
				btnSure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirm hands the exit to the latest instance's normal back handling.
						InStance.onBackPressed();
					}
				});
				Button btnCancel = view.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.dismiss();
					}
				});

				dlg.show();
			}
		});
	}

	/**
	 * Thin bridges to NativeGallery using the static context; CheckPermission returns the
	 * library's flag unchanged.
	 */
	public static void OpenSetting() {
		NativeGallery.OpenSettings(context);
	}

	public static int CheckPermission() {
		int flag = NativeGallery.CheckPermission(context);
		Log.i("media","flag:"+flag);
		return flag;
	}

	/**
	 * Also caches the folder in the static path field.
	 */
	public static String GetMediaPath() {
		path = Utils.CreateInstance().returnGalleryFolder();
		Log.i("media","GetMediaPath: "+path);
		return path;
	}

	/**
	 * Broadcasts a media-scanner request for the given file path so the system gallery indexes the
	 * newly saved image.
	 */
	public static void RefreshGalleryFolder(String name) {
		Log.i("media","RefreshGalleryFolder:123 "+name);
		File realFile = new File(name);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(realFile);
		Log.i("media",""+uri);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}


	//获取唯一编码
	public static String getCode() {
		// A new random UUID on each call, so values do not repeat between calls or launches.
		return UUID.randomUUID().toString();
	}

	/**
	 * Close handler of the policy overlay; setting mWebView back to null reopens the guard in
	 * GoPrivacy and GoProtocol.
	 */
	public void onClickClose(View view) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MFrameLayout.removeView(pageOverlay);
				mWebView.destroy();
				mWebView = null;
			}
		});
	}

	/**
	 * Opens the privacy page as an overlay; the page chosen depends on PrivacyActivity.companyType
	 * and isGame.
	 */
	public static void GoPrivacy() {

		// Checked off the UI thread; while an overlay is open, further calls are ignored.
		if (mWebView != null) {
			return;
		}

		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Inflated without a parent; it is added to MFrameLayout only after the page
				// starts loading.
				pageOverlay = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show1, null);
				mWebView = pageOverlay.findViewById(R.id.obd_webview1);

				if (PrivacyActivity.companyType == 0) {
					if (PrivacyActivity.isGame) {
						mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
					} else {
						if (PrivacyActivity.isHuawei){
							mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
						}else {
							mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
						}
					}
				} else if (PrivacyActivity.companyType == 1) {
					if (PrivacyActivity.isGame) {
						mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
					} else {
						if (PrivacyActivity.isHuawei){
							mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
						}else {
							mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
						}
					}

				} else if (PrivacyActivity.companyType == 2) {
					if (PrivacyActivity.isGame) {

					} else {
						mWebView.loadUrl("https://policy-host.example/tt/yinsi.html");
					}

				}
				// Links clicked inside the page load in the same WebView instead of leaving the
				// app.
				mWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});

				// Added last, so the overlay sits above the banner and the Unity view.
				MFrameLayout.addView(pageOverlay);
			}
		});
	}

	/**
	 * Same flow as GoPrivacy, but loads the protocol page chosen by companyType and isGame.
	 */
	public static void GoProtocol() {

		if (mWebView != null) {
			return;
		}

		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				pageOverlay = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_show1, null);
				mWebView = pageOverlay.findViewById(R.id.obd_webview1);

				if (PrivacyActivity.companyType == 0) {
					if (PrivacyActivity.isGame) {
						mWebView.loadUrl("https://push-host.example/PrivacyPolicy_StudioA.html");
					}
				} else if (PrivacyActivity.companyType == 1) {
					if (PrivacyActivity.isGame) {
						mWebView.loadUrl("https://push-host.example/protocol_companyb.html");
					} else {
						mWebView.loadUrl("https://push-host.example/protocol_companyb.html");
					}

				} else if (PrivacyActivity.companyType == 2) {
					if (PrivacyActivity.isGame) {

					} else {
						mWebView.loadUrl("https://push-host.example/companyc1.html");
					}

				}
				mWebView.setWebViewClient(new WebViewClient() {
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


	/**
	 * Loads a splash ad for the current channelFlag and shows it in mSplashContainer as soon as it
	 * loads; failures and timeouts only log and reset splashLoadSuccess.
	 */
	void InitSplashAd() {
		Log.i(TAG, "InitSplashAd: ");
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String codeId = "";

				if (MyApplication.channelFlag == 0) {
					codeId = "YOUR_SPLASH_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 1) {
					codeId = "YOUR_SPLASH_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 2) {
					codeId = "YOUR_SPLASH_AD_UNIT_ID";
				}
				// The listener must be set before loading; its dismiss and skip handlers call
				// HideSplashAd.
				mTTSplashAd = new GMSplashAd(ac, codeId);
				//请务必调用此方法，展示开屏广告
				mTTSplashAd.setAdSplashListener(mSplashAdListener);

				//创建广告请求参数AdSlot,具体参数含义参考文档
				GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
						.setImageAdSize(1080, 1920)
						.setTimeOut(AD_TIME_OUT)
						.setSplashButtonType(2)
						.setDownloadType(1)
						.build();
				// Default network request info, replaced per channelFlag; for an unknown flag, the
				// default stays in use.
				GdtNetworkRequestInfo requestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");
				if (MyApplication.channelFlag == 0) {
					requestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");
				} else if (MyApplication.channelFlag == 1) {
					requestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");
				} else if (MyApplication.channelFlag == 2) {
					requestInfo = new GdtNetworkRequestInfo("YOUR_GDT_APP_ID", "YOUR_GDT_SPLASH_ID");
				}
				// With 1080x1920 images and the 4000 ms timeout, the SDK reports exactly one of
				// load success, failure or timeout.
				mTTSplashAd.loadAd(gmAdSlotSplash, requestInfo, new GMSplashAdLoadCallback() {
					@Override
					public void onSplashAdLoadFail(AdError adError) {
						splashLoadSuccess = false;
						Log.e(TAG, "load splash ad error1111 : " + adError.code + ", " + adError.message);

						if (mTTSplashAd != null) {
							Log.d(TAG, "ad load infos: " + mTTSplashAd.getAdLoadInfoList());
						}

					}

					@Override
					public void onSplashAdLoadSuccess() {
						// The null check guards against HideSplashAd or onDestroy having torn the
						// ad down before the callback arrived.
						if (mTTSplashAd != null) {
							splashLoadSuccess = true;
							mTTSplashAd.showAd(mSplashContainer);
						}
					}

					@Override
					public void onAdLoadTimeout() {
						splashLoadSuccess = false;
						Log.i(TAG, "开屏广告加载超时.......");

					}
				});

			}
		});
	}

	/**
	 * Clears the container and destroys the ad after a dismiss or skip, and resets both flags so
	 * the next onRestart can show another.
	 */
	void HideSplashAd() {
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isAdShowing = false;
				splashLoadSuccess = false;
				mSplashContainer.removeAllViews();
				if (mTTSplashAd != null) {
					mTTSplashAd.destroy();
				}

			}
		});


	}

	/**
	 * 展示广告 AddBannerAds
	 */
	public static void AddBannerAds() {
		// Entry point for the game; without loaded config, it defers loadBannerAd to
		// mBannerSettingConfigCallback.
		if (GMMediationAdSdk.configLoadSuccess()) {
			//已初始化完成，直接加载广告
			Log.e("TODO", "load ad 当前config配置存在，直接加载广告,banner");
			loadBannerAd();
		} else {
			Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
			GMMediationAdSdk.registerConfigCallback(mBannerSettingConfigCallback);
		}
	}

	/**
	 * Creates a new banner ad, destroying the previous one, and adds its view at the bottom center
	 * of the screen once loaded.
	 */
	private static void loadBannerAd() {
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//isBannerShow 判断广告是否正在展示
				if (isBannerShow) {
					// A banner already on screen is kept; a new one is only requested after close,
					// click or show failure clears the flag.
					return;
				}
				//创建TTBannerViewAd对象
				if (mTTBannerViewAd != null) {
					// Destroyed before replacement so that only one banner ad object is alive.
					mTTBannerViewAd.destroy();
				}

				String codeId = "";
				if (MyApplication.channelFlag == 1) {
					codeId = "YOUR_BANNER_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 0) {
					codeId = "YOUR_BANNER_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 2) {
					codeId = "YOUR_BANNER_AD_UNIT_ID";
				}

				mTTBannerViewAd = new GMBannerAd(ac, codeId);
				mTTBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
					@Override
					public void onAdClosed() {
						Log.i("TODO", "onAdClosed: ");
						isBannerShow = false;

					}

					@Override
					public void onAdLeftApplication() {
					}

					@Override
					public void onAdOpened() {
					}

					@Override
					public void onAdClicked() {
						Log.i("TODO", "onAdClicked: ");
						// A click also clears the flag, so the next AddBannerAds builds a fresh
						// banner.
						isBannerShow = false;
					}

					@Override
					public void onAdShow() {
						Log.i("TODO", "onAdShow: ");
						isBannerShow = true;
					}

					@Override
					public void onAdShowFail(@NonNull AdError adError) {
						isBannerShow = false;
						Log.i(TAG, "onAdShowFail: " + adError.code + adError.message);

					}
				});
				//创建广告请求参数AdSlot,具体参数含义参考文档
				GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
						.setBannerSize(6)
						.setImageAdSize(300, 45)
						.setAllowShowCloseBtn(true) //是否允许显示关闭按钮
						.setDownloadType(1)
						.build();

				// Size type 6 with a 300x45 image and a close button; results come back through
				// the callback below.
				mTTBannerViewAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
					@Override
					public void onAdLoaded() {
						// Detaches the previous banner first, so a reload never leaves two banner
						// views in the frame.
						if (bannerView != null) {
							MFrameLayout.removeView(bannerView);
						}
						if (mTTBannerViewAd != null) {
							//adView是广告View
							bannerView = mTTBannerViewAd.getBannerView();
							if (bannerView != null) {
								FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								// WRAP_CONTENT with bottom-center gravity keeps the banner over
								// the game without stretching it.
								layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
								MFrameLayout.addView(bannerView, layoutParams);
							}
						}

					}

					@Override
					public void onAdFailedToLoad(AdError adError) {
						Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
						// A failed load also removes any old banner view, leaving no stale ad on
						// screen.
						if (bannerView != null) {
							MFrameLayout.removeView(bannerView);
						}
						if (mTTBannerViewAd != null) {
							Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
						}
					}
				});
			}
		});
	}


	/**
	 * Does nothing if no banner was ever created; on the UI thread, it only tears down when the
	 * view is still attached.
	 */
	public static void RemoveBannerAds() {
		if (mTTBannerViewAd == null) return;
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (bannerView != null && bannerView.getParent() != null) {
					((ViewGroup) bannerView.getParent()).removeView(bannerView);
					// Destroying and nulling here means the next AddBannerAds creates a new ad
					// object.
					mTTBannerViewAd.destroy();
					mTTBannerViewAd = null;
					isBannerShow = false;

				}
			}
		});

	}

	/**
	 * 设置间隔时间类型，
	 * 展示间隔时间
	 *
	 * @param first  间隔时间类型
	 * @param second 间隔时间
	 */
	public static void SetIntVideoMessage(int first, int second) {
		// Called by the game: first is the interval mode (1 enables the check in the
		// rewarded-close handler), second is the interval in seconds.
		intVideoShowType = first;
		intVideoShowDelta = second;
		Log.i(TAG, "SetIntVideoMessage: " + first + "," + second);
	}

	/**
	 * 获取当前时间
	 */

	public static long GetNowTime() {
		// Wall-clock milliseconds; the interstitial and full-video show handlers store this in
		// intVideoShowTime.
		return System.currentTimeMillis();
	}

	/**
	 * 计算时间差，单位为秒
	 *
	 * @param oldTime 05:59:50
	 * @param newTime 06:00:00
	 * @return 10
	 */
	public static int GetDeltaTimes(long oldTime, long newTime) {

		// The division is done on longs before ceil, so the fraction is already dropped: 10 000 ms
		// gives 10, 10 999 ms also gives 10, and a newTime before oldTime gives a negative value.
		double total = (newTime - oldTime) / 1000;
		double ceil = Math.ceil(total);
		return (int) ceil;
	}

	/**
	 * 初始化广告 添加插屏广告
	 */
	public static void InitIntAds() {

		// Starts an interstitial load now or after config arrives; ShowInt2 and the close handler
		// call it again to keep one ready.
		if (GMMediationAdSdk.configLoadSuccess()) {
			//已初始化完成，直接加载广告
			Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
			loadInteractionAd();
		} else {
			Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
			GMMediationAdSdk.registerConfigCallback(mInterSettingConfigCallback);
		}
	}

	/**
	 * Replaces mInterstitialAd with a new instance every time; isLoadSuccess tracks only the
	 * latest load.
	 */
	private static void loadInteractionAd() {

		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String codeId = "";
				if (MyApplication.channelFlag == 1) {
					codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 0) {
					codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 2) {
					codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
				}
				// 初始化插屏广告
				mInterstitialAd = new GMInterstitialAd(ac, codeId);
				GMAdSlotInterstitial gmAdSlotInterstitial = new GMAdSlotInterstitial.Builder()
						.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
						.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
						.setImageAdSize(600, 600)
						.setVolume(0.5f) //控制音量  0-1   0为静音模式  1为不静音模式
						.build();
				// 600x600 image at half volume; success sets isLoadSuccess, and ShowInt2 still
				// checks isReady before showing.
				mInterstitialAd.loadAd(gmAdSlotInterstitial, new GMInterstitialAdLoadCallback() {
					@Override
					public void onInterstitialLoad() {
						isLoadSuccess = true;
					}

					@Override
					public void onInterstitialLoadFail(AdError adError) {
						isLoadSuccess = false;
						Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
						if (mInterstitialAd != null) {
							Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
						}
					}
				});
			}
		});
	}

	/**
	 * 展示插屏
	 */
	public static void ShowInt2() {
		// Shows the preloaded interstitial if ready; otherwise it starts a new load and shows
		// nothing on this call.
		Log.i(TAG, "ShowInt2: 111111111");
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// All three checks are needed: the load flag, the object and the SDK's own
				// isReady.
				if (!isLoadSuccess || mInterstitialAd == null || !mInterstitialAd.isReady()) {
					InitIntAds();
					return;
				}
				mInterstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
					@Override
					public void onInterstitialShow() {
						// Records the show time and disables the next return-to-foreground splash
						// so the two ads do not follow each other.
						isAdShowing = true;
						isCanShowSplash = false;//暂停后台开屏广告
						intVideoShowTime = GetNowTime();
						isFirstShow = false;
					}

					@Override
					public void onInterstitialAdClick() {
					}

					@Override
					public void onInterstitialShowFail(@NonNull AdError adError) {
						Log.d(TAG, "onInterstitialShowFail" + adError.message);
						// A show failure reloads at once, so the next ShowInt2 has a fresh ad.
						loadInteractionAd();
					}

					@Override
					public void onInterstitialClosed() {
						isAdShowing = false;
						// Reloads after close, so each interstitial is shown once and then
						// replaced.
						InitIntAds();
					}
					@Override
					public void onAdLeftApplication() {

					}

					@Override
					public void onAdOpened() {

					}
				});
				//调用展示插屏广告的前必须调用isReady（）方法进行检查
				mInterstitialAd.showAd(ac);
			}
		});
	}

	/**
	 * 初始化全屏视频
	 */
	public static void InitIntVideoAds() {
		// Same config gating as the other ad kinds; it also runs after each full-video close and
		// failed show attempt.
		if (GMMediationAdSdk.configLoadSuccess()) {
			//已初始化完成，直接加载广告
			Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
			loadFullVideoAd();
		} else {
			Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
			GMMediationAdSdk.registerConfigCallback(mFullSettingConfigCallback);
		}
	}


	/**
	 * Unlike the other load methods, it runs on the caller's thread, not through runOnUiThread.
	 */
	private static void loadFullVideoAd() {
		String codeId = "";
		if (MyApplication.channelFlag == 1) {
			codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		} else if (MyApplication.channelFlag == 0) {
			codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		} else if (MyApplication.channelFlag == 2) {
			codeId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		}
		mTTFullVideoAd = new GMFullVideoAd(ac, codeId);
		//创建广告请求参数AdSlot,具体参数含义参考文档
		GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
				.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setUserID("user123")//用户id
				.setOrientation(1) //期望视频的播放方向
				.build();
		mTTFullVideoAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
			@Override
			public void onFullVideoAdLoad() {
				// Both the load and cached callbacks mark the ad as ready to show.
				loadFullVideoSuccess = true;
			}

			@Override
			public void onFullVideoLoadFail(AdError adError) {
				loadFullVideoSuccess = false;
				Log.e(TAG, "onFullVideoLoadFail....全屏加载失败！" + adError.message);
				if (mTTFullVideoAd != null) {
					Log.e(TAG, "ad load infos: " + mTTFullVideoAd.getAdLoadInfoList());
				}
			}

			@Override
			public void onFullVideoCached() {
				loadFullVideoSuccess = true;
			}
		});

	}

	/**
	 * 被动激励视频
	 */
	public static void ShowInt(String rewardEvent) {

		// Stores the reward event that the close or completion handler will send to Unity.
		rewardVideoEvents = rewardEvent;
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Not ready: an interstitial is offered in its place, if one is ready, and a new
				// full-video load starts.
				if (!loadFullVideoSuccess || mTTFullVideoAd == null || !mTTFullVideoAd.isReady()) {
					Log.i(TAG, "fullvideo fail" + ":请先加载广告");
					ShowInt2();
					InitIntVideoAds();
					return;
				}

				mTTFullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
					@Override
					public void onFullVideoAdShow() {
						isAdShowing = true;
						isCanShowSplash = false;//暂停后台开屏广告
						intVideoShowTime = GetNowTime();
						isFirstShow = false;
					}

					@Override
					public void onFullVideoAdClick() {
					}

					@Override
					public void onFullVideoAdShowFail(@NonNull AdError adError) {
						Log.d(TAG, "onFullVideoAdShowFail" + adError.message);
						loadFullVideoAd();
					}

					@Override
					public void onFullVideoAdClosed() {
						isAdShowing = false;
						// Posted to the UI thread; the switch maps the stored event to one
						// UnitySendMessage call, and unknown names send nothing.
						CurrentActivity.runOnUiThread(new Runnable() {
							@SuppressLint("WrongConstant")
							public void run() {
								// A null event means no reward is due: none was asked for, or
								// onVideoComplete has sent it. Nothing is sent.
								if (rewardVideoEvents == null) {
									return;
								}
								switch (rewardVideoEvents) {
									case "AddDiamonds":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamonds", "");
										break;
									case "AddPromptProps":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddPromptProps", "");
										break;
									case "AddDiamondsWithGameCompleted":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithGameCompleted", "");
										break;
									case "AddDiamondsWithActivityPuzzleCompleted":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithActivityPuzzleCompleted", "");
										break;
									case "UnLockTextureItem":
										UnityPlayer.UnitySendMessage("GlobalControl", "UnlockItem", "");
										break;
									case "DoubleSignIn":
										UnityPlayer.UnitySendMessage("GlobalControl", "DoubleSignIn", "");
										break;
									case "CompletedPanelNextPuzzle":
										UnityPlayer.UnitySendMessage("GlobalControl", "CompletedPanelNextPuzzle", "");
										break;
								}
							}
						});
						// Reloads after each close so that the next ShowInt can show at once.
						InitIntVideoAds();
					}

					@Override
					public void onVideoComplete() {
						// Sends the reward on completion, then clears the event.
						CurrentActivity.runOnUiThread(new Runnable() {
							@SuppressLint("WrongConstant")
							public void run() {
								if (rewardVideoEvents == null) {
									return;
								}
								switch (rewardVideoEvents) {
									case "AddDiamonds":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamonds", "");
										break;
									case "AddPromptProps":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddPromptProps", "");
										break;
									case "AddDiamondsWithGameCompleted":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithGameCompleted", "");
										break;
									case "AddDiamondsWithActivityPuzzleCompleted":
										UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithActivityPuzzleCompleted", "");
										break;
									case "UnLockTextureItem":
										UnityPlayer.UnitySendMessage("GlobalControl", "UnlockItem", "");
										break;

									case "DoubleSignIn":
										UnityPlayer.UnitySendMessage("GlobalControl", "DoubleSignIn", "");
										break;
									case "CompletedPanelNextPuzzle":
										UnityPlayer.UnitySendMessage("GlobalControl", "CompletedPanelNextPuzzle", "");
										break;
								}
								// The reward is sent; clearing the event keeps onFullVideoAdClosed
								// from sending it a second time for the same view.
								rewardVideoEvents = null;
							}
						});
					}

					@Override
					public void onVideoError() {
					}

					@Override
					public void onSkippedVideo() {
					}


				});
				mTTFullVideoAd.showFullAd(ac);
			}
		});

	}

	/**
	 * 初始化激励视频
	 */
	public static void InitRewardVideo() {
		// States 1 (loading) and 2 (loaded) return early, so only 0 (idle) or 3 (failed) starts a
		// new load.
		if (rewardVideoLoadState == 1 || rewardVideoLoadState == 2) {
			//正在加载或已加载成功
			return;
		}
		if (GMMediationAdSdk.configLoadSuccess()) {
			//已初始化完成，直接加载广告
			Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
			loadVideoAd();
		} else {
			Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
			GMMediationAdSdk.registerConfigCallback(mVideoSettingConfigCallback);
		}
	}

	/**
	 * Builds a muted rewarded ad for the current channelFlag; the state moves to 1 before loading
	 * and to 2 or 3 from the callbacks.
	 */
	private static void loadVideoAd() {
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String codeId = "";
				if (MyApplication.channelFlag == 1) {
					codeId = "YOUR_REWARD_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 0) {
					codeId = "YOUR_REWARD_AD_UNIT_ID";
				} else if (MyApplication.channelFlag == 2) {
					codeId = "YOUR_REWARD_AD_UNIT_ID";
				}
				// Set to 1 before the load starts, so any InitRewardVideo call meanwhile returns
				// early.
				rewardVideoLoadState = 1;
				mttRewardAd = new GMRewardAd(ac, codeId);
				//创建广告请求参数AdSlot,具体参数含义参考文档
				GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
						.setMuted(true)
						.setVolume(0)
						.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
						.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
						.setRewardName("金币") //奖励的名称
						.setRewardAmount(3)  //奖励的数量
						.setUserID("user123")//用户id
						.setUseSurfaceView(true) //使用SurfaceView播放视频广告
						.setOrientation(1) //期望视频的播放方向
						.build();
				// Both the cached and the load callbacks set state 2.
				mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
					@Override
					public void onRewardVideoCached() {
						rewardVideoLoadState = 2;

					}

					@Override
					public void onRewardVideoLoadFail(AdError adError) {
						rewardVideoLoadState = 3;
						Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
						if (mttRewardAd != null) {
							Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
						}
					}

					@Override
					public void onRewardVideoAdLoad() {
						rewardVideoLoadState = 2;
					}

				});
			}
		});

	}

	/**
	 * 展示激励视频
	 *
	 * @param rewardEvent 奖励事件类型
	 */
	public static void ShowRewardVideo(String rewardEvent) {
		// Shows the rewarded ad when state is 2 and the ad is ready; while loading, it shows a
		// toast; in any other case, it resets to 0 and starts a new load.
		rewardVideoEvents = rewardEvent;
		ac.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "run: rewardVideoLoadState" + rewardVideoLoadState);
				// State 2 alone is not enough; the SDK's isReady must also agree before showing.
				if (rewardVideoLoadState == 2 && mttRewardAd != null && mttRewardAd.isReady()) {

					//设置广告交互监听回调
					mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
						@Override
						public void onRewardedAdShow() {
							// Reset to 0 on show, so the ad shown now is never counted as loaded
							// and the next InitRewardVideo loads a new one.
							rewardVideoLoadState = 0;
							isAdShowing = true;
							isCanShowSplash = false;//暂停后台开屏广告
							//三十秒计时器
							countDownTimer = new CountDownTimer(1000 * 30, 1000) {
								@Override
								public void onTick(long millisUntilFinished) {
								}

								@Override
								public void onFinish() {
									isVideoFinish = true;
								}
							};
							// Started on show; if 30 seconds pass before close, isVideoFinish
							// becomes true.
							if (countDownTimer != null) {
								countDownTimer.start();
							}
						}

						@Override
						public void onRewardClick() {
						}

						@Override
						public void onRewardedAdClosed() {
							isAdShowing = false;
							// The timer is always cancelled on close, whether or not it finished.
							countDownTimer.cancel();
							//视频观看完成
							if (isVideoFinish) {
								// Reward on close only when the 30-second timer finished; e.g.
								// closing after 31 s without a completion callback still grants
								// it.
								CurrentActivity.runOnUiThread(new Runnable() {
									@SuppressLint("WrongConstant")
									public void run() {

										switch (rewardVideoEvents) {
											case "AddDiamonds":
												UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamonds", "");
												break;
											case "AddPromptProps":
												UnityPlayer.UnitySendMessage("GlobalControl", "AddPromptProps", "");
												break;
											case "AddDiamondsWithGameCompleted":
												UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithGameCompleted", "");
												break;
											case "AddDiamondsWithActivityPuzzleCompleted":
												UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithActivityPuzzleCompleted", "");
												break;
											case "UnLockTextureItem":
												UnityPlayer.UnitySendMessage("GlobalControl", "UnlockItem", "");
												break;
											case "DoubleSignIn":
												UnityPlayer.UnitySendMessage("GlobalControl", "DoubleSignIn", "");
												break;
											case "CompletedPanelNextPuzzle":
												UnityPlayer.UnitySendMessage("GlobalControl", "CompletedPanelNextPuzzle", "");
												break;
										}
									}
								});
								// Reset so the next rewarded ad starts with no earned reward.
								isVideoFinish = false;
							}

							// Starts loading the next rewarded ad right after this one closes.
							InitRewardVideo();
							if (intVideoShowType == 1) {
								int secondsSinceShow = GetDeltaTimes(intVideoShowTime, GetNowTime());
								int intShowTime = (isFirstShow ? 30 - secondsSinceShow : intVideoShowDelta - secondsSinceShow);
								CurrentActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
									}
								});
							}
						}

						@Override
						public void onVideoComplete() {
							// Cancelling the timer and clearing isVideoFinish mean the close
							// handler does not send this reward again.
							countDownTimer.cancel();

							isVideoFinish = false;
							CurrentActivity.runOnUiThread(new Runnable() {
								@SuppressLint("WrongConstant")
								public void run() {
									switch (rewardVideoEvents) {
										case "AddDiamonds":
											UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamonds", "");
											break;
										case "AddPromptProps":
											UnityPlayer.UnitySendMessage("GlobalControl", "AddPromptProps", "");
											break;
										case "AddDiamondsWithGameCompleted":
											UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithGameCompleted", "");
											break;
										case "AddDiamondsWithActivityPuzzleCompleted":
											UnityPlayer.UnitySendMessage("GlobalControl", "AddDiamondsWithActivityPuzzleCompleted", "");
											break;
										case "UnLockTextureItem":
											UnityPlayer.UnitySendMessage("GlobalControl", "UnlockItem", "");
											break;
										case "DoubleSignIn":
											UnityPlayer.UnitySendMessage("GlobalControl", "DoubleSignIn", "");
											break;
										case "CompletedPanelNextPuzzle":
											UnityPlayer.UnitySendMessage("GlobalControl", "CompletedPanelNextPuzzle", "");
											break;
									}
								}
							});
							// Reload also starts on completion; InitRewardVideo skips the call if
							// the close handler already set the state to 1.
							InitRewardVideo();
						}

						@Override
						public void onVideoError() {
							// A playback error returns the state to idle without granting a
							// reward.
							rewardVideoLoadState = 0;
						}

						@Override
						public void onRewardVerify(@NonNull RewardItem rewardItem) {
						}


						@Override
						public void onSkippedVideo() {
							// Skipping stops the timer before it finishes, so no reward is sent at
							// close.
							countDownTimer.cancel();
							InitRewardVideo();
						}

						@Override
						public void onRewardedAdShowFail(@NonNull AdError adError) {
							int errCode;
							String errMsg;
							// Falls back to code 0 and an empty message when the SDK passes no
							// error object.
							if (adError != null) {
								errCode = adError.thirdSdkErrorCode;
								errMsg = adError.thirdSdkErrorMessage;
							} else {
								errMsg = "";
								errCode = 0;
							}
							Log.d(TAG, "onRewardedAdShowFail, errCode: " + errCode + ", errMsg: " + errMsg);
							// Resets to 0 and loads again at once, bypassing InitRewardVideo's
							// state check.
							rewardVideoLoadState = 0;
							loadVideoAd();
						}


					});
					mttRewardAd.showRewardAd(ac);

				} else if (rewardVideoLoadState == 1) {
					// State 1: a load is already running, so only the toast is shown and no second
					// load starts.
					TToast.show(context, "广告加载中。。。");
				} else {
					CurrentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
						}
					});
					// For state 0 or 3, or state 2 with an ad that is not ready, it resets to 0 so
					// InitRewardVideo will load again.
					rewardVideoLoadState = 0;
					InitRewardVideo();
				}
			}
		});
	}


	/**
	 * Unity is shut down in every instance; the ad objects and config callbacks are released only
	 * by the task-root instance, which owns them.
	 */
	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		if (!isTaskRoot()) {
			super.onDestroy();
			return;
		}
		// Unregistered here so that a config arriving after destruction does not start loads on a
		// dead activity.
		GMMediationAdSdk.unregisterConfigCallback(mBannerSettingConfigCallback);
		if (mTTBannerViewAd != null) {
			mTTBannerViewAd.destroy();
		}
		GMMediationAdSdk.unregisterConfigCallback(mInterSettingConfigCallback);
		if (mInterstitialAd != null) {
			mInterstitialAd.destroy();
		}
		GMMediationAdSdk.unregisterConfigCallback(mFullSettingConfigCallback);
		if (mTTFullVideoAd != null) {
			mTTFullVideoAd.destroy();
		}
		GMMediationAdSdk.unregisterConfigCallback(mVideoSettingConfigCallback);
		if (mttRewardAd != null) {
			mttRewardAd.destroy();
		}
		super.onDestroy();

	}

	/**
	 * Coming back to the foreground may show a splash ad, but only if SplashActivity allows it and
	 * no ad is on screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// Trace: after a rewarded ad closes, isCanShowSplash is false, so this restart only sets
		// it to true; the next restart shows the splash.
		if (SplashActivity.showSplash && !isAdShowing) {
			if (isCanShowSplash) {
				//回到前台时展示开屏广告
				InitSplashAd();
			} else if (!isCanShowSplash) {
				isCanShowSplash = true;
			}
		}

	}


	private void initAndSetupCallback() {
	}


	static void RegisterEvent() {
	}

//执行退出动作
	public void QuitGame() {
		// Confirms before quitting: the negative button finishes the activity and ends the
		// process, while the positive one has no listener and only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
		builder.setTitle("提示");//对话框的标题
		builder.setMessage("是否退出游戏");//对话框的提示消息
		builder.setNegativeButton("好的", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// System.exit runs right after finish, so the process ends without waiting for the
				// remaining lifecycle callbacks.
				CurrentActivity.finish();
				System.exit(0);
			}
		});
		builder.setPositiveButton("取消", null);
		builder.show();
	}


	// 获取配置表名称
	public static String GetConfigName() {
		// Fixed config file name returned to the game.
		return "config1124.json";
	}


	@Override protected void onNewIntent (Intent intent)
	{
		// Keep the latest intent available through getIntent()
		setIntent(intent);
	}

	// Pause Unity
	@Override protected void onPause()
	{
		// The super call runs before Unity is paused, and resume, start and stop follow the same
		// order.
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
	}

	// Start Unity
	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();
	}

	// Stop Unity
	@Override protected void onStop()
	{
		super.onStop();
		mUnityPlayer.stop();
	}

	// This ensures the layout will be correct.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass multiple-key events straight to Unity
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events, such as text entered as a whole string, skip normal view
		// dispatch and go straight to Unity.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	/**
	 * Touch and generic motion events that no view consumed are forwarded to Unity too.
	 */
	@Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }




	// Low Memory Unity
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	// Trim Memory Unity
	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level triggers Unity's low-memory handling; milder trim levels
		// are ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}


//启动页广告事件
	GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
		/**
		 * 广告展示
		 */
		@Override
		public void onAdShow() {
			// Marks an ad as showing so onRestart does not start another splash ad.
			isAdShowing = true;
		}

		/**
		 * 广告展示失败，重新加载开屏广告
		 */
		@Override
		public void onAdShowFail(@NonNull AdError adError) {
			// A failed show starts a new splash load, which shows on success.
			InitSplashAd();
			Log.i(TAG, "onAdShowFail: " + adError.code + adError.message);

		}

		/**
		 * 广告被点击
		 */
		@Override
		public void onAdClicked() {
		}


		/**
		 * 广告被关闭
		 */
		@Override
		public void onAdDismiss() {
			// Dismiss and skip both clear the container and destroy the ad through HideSplashAd.
			HideSplashAd();
		}

		/**
		 * 广告被跳过
		 */
		@Override
		public void onAdSkip() {

			HideSplashAd();
		}
	};


}

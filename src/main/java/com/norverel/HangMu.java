/*
 * Bridges a Cocos2d-x game's native code to Android services: Google Play in-app billing, several
 * ad SDKs, Facebook sharing, Umeng analytics, an in-app web overlay and full-window asset video.
 * Public static methods take string codes, wrap them in Messages and post them to the static
 * handler built in onCreate. That handler's switch then calls the matching private method on the
 * thread that created it. Results go back through the static native methods from the "hangmu"
 * library: purchase success or failure, owned-item query hits, rewarded-video completion tagged
 * with the ad network's name, and exit requests. The static instance, context and handler fields
 * are set only in onCreate, so every static entry point needs the activity to have been created
 * first.
 */
package com.norverel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dlthink.util.IabHelper;
import com.dlthink.util.IabResult;
import com.dlthink.util.Inventory;
import com.dlthink.util.Purchase;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMIncentivisedListener;
import com.inmobi.monetization.IMInterstitial;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import net.adxmi.android.AdManager;
import net.adxmi.android.video.VideoAdListener;
import net.adxmi.android.video.VideoAdManager;
import net.adxmi.android.video.VideoAdRequestListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Activity that hosts the game's GL surface and also receives the video overlay's finish callback,
 * so an asset video can remove itself from the decor view when it ends.
 */
public class HangMu extends Cocos2dxActivity implements VideoView.OnFinishListener{
	/**
	 * The asset video currently on screen, or null once onVideoFinish has removed it.
	 */
	VideoView videoView;
	ViewGroup group;
	static final String TAG = "fyp google";
	/**
	 * Set in onCreate and read by the static helpers. Only playVideo checks for null; the others,
	 * such as getCurrentversionName, throw NullPointerException if called before the activity
	 * exists.
	 */
	static Context context;
	static HangMu instance;
	
	/**
	 * Values of Message.what. Each static entry point sets one of them and the handler switches on
	 * it, so all the codes in the groups below must stay distinct from each other.
	 */
	private static final int HANDLER_PURCHASE_ORDER = 10;
	private static final int HANDLER_QUERY_ORDER = 11;
	private static final int HANDLER_YOUMENG_TJ = 12;
	
	private static final int HANDLER_SHOW_SPOT_AD1 = 15;
	private static final int HANDLER_SHOW_REWARD_AD1 = 16;
	private static final int HANDLER_SHOW_SPOT_AD2 = 17;
	private static final int HANDLER_SHOW_REWARD_AD2 = 18;
	private static final int HANDLER_SHOW_SPOT_AD3 = 19;
	private static final int HANDLER_SHOW_REWARD_AD3 = 20;
	private static final int HANDLER_SHOW_REWARD_AD4 = 21;
	private static final int HANDLER_SHOW_REWARD_AD5 = 22;
	
	private static final int HANDLER_SEND_EMAIL = 5;
	
	private static final int HANDLER_SHOW_EXITGAME = 6;
	private static final int HANDLER_SHOW_MOREGAME = 7;
	private static final int HANDLER_SHOW_FACEBOOK_SHARE = 30;
	private static final int HANDLER_OPEN_WEB = 31;
	
	//root
	static FrameLayout m_webLayout;
	/**
	 * Non-null while a web page overlay is open. onKeyDown tests it to decide whether Back goes to
	 * the page or to the game, and sets it back to null when it closes the overlay.
	 */
	static WebView m_webView=null;
	static LinearLayout topLayout;
	
	//advertisement
	IMInterstitial interstitial=null;
	/**
	 * Both InMobi ads are loaded once in onCreate. The show methods display them only when their
	 * state is READY, and no other code here reloads them.
	 */
	IMInterstitial rewardedAd = null;

	static final String AdColony_APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String AdColony_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	
	/**
	 * Replaced with a new object on every showAdColonyReward call. The reward is reported through
	 * mAdColonyV4VCListener, registered globally in onCreate, because this ad is given a null
	 * listener.
	 */
	AdColonyV4VCAd v4vc_ad = null;
	
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Only onVideoView reports back to native code. A view counts only when isCompletedView is
	 * true; watchedMillis is not used.
	 */
	private final EventListener vungleListener  = new EventListener(){

		@Override
        public void onAdEnd(boolean wasSuccessfulView) {
			
		}

		@Override
		public void onAdStart() {
			
		}

		@Override
		public void onAdUnavailable(String reason) {
			
		}

		@Override
		public void onVideoView(boolean isCompletedView,
				int watchedMillis, int videoDurationMillis) {
			if(isCompletedView){
                VideoPlayCompleteCallBack("vung");      
			}

		}

		@Override
		public void onAdPlayableChanged(boolean isAdPlayable) {
			
		}
	};
	
	/**
	 * Only unskipped completions are forwarded to native code, as "Unity"; every other event is
	 * logged or ignored.
	 */
	private final IUnityAdsListener mUnityListener = new IUnityAdsListener() {

	    private final String _exampleAppLogTag = "UnityAdsExample";

	    @Override
	    public void onFetchCompleted() {
	        Log.d(_exampleAppLogTag, "UnityAdsTestStartActivity->onFetchCompleted()");
	    }

	    @Override
	    public void onFetchFailed() {
	    	
	    }

	    @Override
	    public void onShow() {     	
	    	
	    }

	    @Override
	    public void onHide() {   
	    	
	    }

	    @Override
	    public void onVideoStarted() {
	    	Log.d(_exampleAppLogTag, "Video Started!");
	    }
	    
	    @Override
	    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
	        if (skipped) {
	            Log.d(_exampleAppLogTag, "Video was skipped!");
	        }
	        else{
	        	 Log.d(_exampleAppLogTag, "Video Completed!");
	        	 VideoPlayCompleteCallBack("Unity");
                
	        }
	       
	    }
	};
	
	//fb share
	private ShareDialog shareDialog;
	/**
	 * The success alert appears only when the share result carries a post id; a success without
	 * one is just logged.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			Log.d("HelloFacebook", "Canceled");
		}

		@Override
		public void onError(FacebookException error) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			Log.d("HelloFacebook", "Success!");
			if (result.getPostId() != null) {
				String title = "Success";
				String alertMessage = " send Successed!";
				showResult(title, alertMessage);
			}
		}

		private void showResult(String title, String alertMessage) {
			new AlertDialog.Builder(HangMu.this).setTitle(title)
					.setMessage(alertMessage).setPositiveButton("ok", null)
					.show();
		}
	};
	/**
	 * Registered with AdColony.addV4VCListener in onCreate, so every V4VC reward reaches native
	 * code tagged "ColonyV4V".
	 */
	private AdColonyV4VCListener mAdColonyV4VCListener = new AdColonyV4VCListener() {

		@Override
		public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
			VideoPlayCompleteCallBack("ColonyV4V");
		}
	};
	//google pay
	// The helper object
	IabHelper mHelper;

	// Activity for result code
	static final int RC_REQUEST = 10001;

	/**
	 * Built in onCreate; showProgressDialog rebuilds it only if the field has become null.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Log.i("fyp", "Create");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Publishes this activity to the static entry points. A recreated activity overwrites the
		// previous activity's references here.
		instance = this;
		context = this;
		group = (ViewGroup) this.getWindow().getDecorView();
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
       
		// The handler is created on onCreate's thread, the main thread, so every case below runs
		// on the UI thread. That thread is required for the dialogs, the WebView and the views
		// added here.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case HANDLER_PURCHASE_ORDER:
					String strPayCode = (String) msg.obj;
					MyOrder(strPayCode);
					break;
				case HANDLER_QUERY_ORDER:
					final String strQueryCode = (String) msg.obj;
					// Queries the billing helper for owned items. Native code hears back through
					// QueryFinish only when the query succeeds and the given SKU is owned; a
					// failed query and an unowned item both produce no callback.
					mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
						@Override
						public void onQueryInventoryFinished(IabResult result, Inventory inv) {
							if (result.isSuccess() && inv.hasPurchase(strQueryCode))
								QueryFinish(strQueryCode);
						}
					});
					break;
				case HANDLER_YOUMENG_TJ:
					String strCode = (String) msg.obj;
					doMyEvent(strCode);
					break;
				case HANDLER_SHOW_SPOT_AD1:
					showInmobiSpot();
					break;
				case HANDLER_SHOW_REWARD_AD1:
					showInmobiReward();
					break;
				case HANDLER_SHOW_SPOT_AD2:
					showAdColonySpot();
					break;
				case HANDLER_SHOW_REWARD_AD2:
					showAdColonyReward();
					break;
				case HANDLER_SHOW_SPOT_AD3:
					showAdAdmobSpot();
					break;
				case HANDLER_SHOW_REWARD_AD3:
					showUnityReward();
					break;
				case HANDLER_SHOW_REWARD_AD4:
					showVungleReward();
					break;
				case HANDLER_SHOW_REWARD_AD5:
					showYouMiReward();
					break;
				case HANDLER_SHOW_EXITGAME:
					exitGame();
					break;
				case HANDLER_SHOW_FACEBOOK_SHARE:
					showFaceBookShare();
					break;
				case HANDLER_OPEN_WEB:
					String strUrl = (String) msg.obj;
					MyOpenWeb(strUrl);
					break;
				}
			}
		};

		// google pay
		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkU4SWdO3ZgrUYOilXZeNomSwBWv4NVMJeuKKeAwRNEfK/wxuPst2I38RfQEamdeyHLymIeaCiSl0sQ0vgC9ISWnATzMbInWyjzCfPcZzAj5gyfsWXZP1aRG90szD4V4xySdrFNqZiXfNI5L1n2ZgY5/KjAm9Xuo+GuA1eptcR6vYufqGkouBn1xW9o9gqUWVVRWNbDk3kgcT4g6pkFr/wsY540U2g1omMg2uxUQPuVTzMvvzuX2M1JWMxW8IQLHGBzZ6lu54GKaYW3iNhZ8yLMwfRUOQSa6PlIgqwt/twPLyBSTH6+qkY/B+sHUFP2XgfSGnXDisOHeGGOXFc23OkwIDAQAB";

		// Create the helper, passing it our context and the public key to verify
		// signatures with
		Log.d(TAG, "Creating IAB helper.");
		// The billing listeners below treat a null mHelper as "disposed" and return early, so the
		// field stays set from here until onDestroy.
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				// A setup failure is shown to the user as an error dialog through complain.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null)
					return;

				Log.d(TAG, "Setup successful. Querying inventory.");
			}
		});
		
       //advertisement
       InMobi.initialize(this, "YOUR_INMOBI_INTERSTITIAL_ID");
       interstitial = new IMInterstitial(this,"YOUR_INMOBI_INTERSTITIAL_ID");
       // The load requests are sent right away, so the ads can reach READY by the time the handler
       // asks to show them.
       interstitial.loadInterstitial();
        
       rewardedAd = new IMInterstitial(this, "YOUR_INMOBI_REWARDED_ID");
       rewardedAd.loadInterstitial();
        
       // The native reward callback, tagged "IMInters", fires when the incentive completes, not
       // when the ad closes.
       rewardedAd.setIMIncentivisedListener(new IMIncentivisedListener() {
			@Override
			public void onIncentCompleted(IMInterstitial ad,
               Map<Object, Object> rewards) {
				Log.d(TAG,"onIncentCompleted");
				VideoPlayCompleteCallBack("IMInters");
			}
		 });
      Log.d(TAG,"AdColony22");
      // The same zone ID is used for both the plain and the V4VC AdColony ads shown later.
      AdColony.configure(this, "version:1.0,store:amazon", AdColony_APP_ID, AdColony_ZONE_ID);
      AdColony.addAdAvailabilityListener(null);
      AdColony.isTablet();
      AdColony.addV4VCListener( mAdColonyV4VCListener );
      
      UnityAds.init(this, "YOUR_UNITY_GAME_ID", mUnityListener);
      vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
      vunglePub.setEventListeners(vungleListener);
      
      mInterstitialAd = new InterstitialAd(this);
      mInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
      // The AdMob interstitial is requested once here. showAdAdmobSpot shows it only if it has
      // finished loading.
      requestNewInterstitial();
      
      //facebook share
      FacebookSdk.sdkInitialize(getApplicationContext());
      // The callback manager must exist before the share dialog registers against it.
      // onActivityResult forwards every result to it.
      callbackManager = CallbackManager.Factory.create();
      shareDialog = new ShareDialog(this);
      shareDialog.registerCallback(callbackManager, shareCallback);
     
      //umeng stars
      UMGameAgent.setDebugMode(true);
      UMGameAgent.init(this);
      //youmi
      AdManager.getInstance(context).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");
      // Requests a Youmi video ahead of time so showYouMiReward has one to play. The outcome is
      // only logged.
      VideoAdManager.getInstance(context).requestVideoAd(new VideoAdRequestListener() {
          @Override
          public void onRequestSucceed() {
              Log.d("videoPlay", "请求成功");
          }
          @Override
          public void onRequestFail(int errorCode) {
              Log.d("videoPlay", "请求失败，错误码为:" + errorCode);
          }
      });
      
      //root
      m_webLayout = new FrameLayout(this);  
      // The padding, in pixels, insets pages opened by MyOpenWeb from the screen edges. The
      // full-screen layout stays empty until a page is added.
      m_webLayout.setPadding(30, 50, 30, 10);  
      addContentView(m_webLayout, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
      
      // Catches system dialog dismissals to notice Home and Recent Apps presses. The receiver is
      // unregistered in onDestroy.
      registerReceiver(fypreceiveMessage, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The arguments are red, green, blue, alpha, depth and stencil bit sizes: RGB 565 color,
		// no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView view = new Cocos2dxGLSurfaceView(this);
		// HangMu should create stencil buffer
		view.setEGLConfigChooser(5, 6, 5, 0, 16, 8);	
		return view;
	}
	 
	/**
	 * Builds a fresh VideoView for an asset file and adds it to the window's decor view. If the
	 * file cannot be opened, the stack trace is printed but the view is still added. onVideoFinish
	 * removes the view when playback ends.
	 */
	private void showVideoFromAssets(String name) {
		Log.i("", "name=" + name);
		videoView=new VideoView(HangMu.this);
		videoView.setOnFinishListener(HangMu.this);
		try {
			AssetFileDescriptor afd = HangMu.this.getAssets().openFd(name);
			videoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		group.addView(videoView);
		videoView.setZOrderMediaOverlay( true );             
	}

    /**
     * Can be called from any thread. It does nothing before onCreate has set instance, and it
     * switches to the UI thread because views can only be added there.
     */
    public static void playVideo(String name){
    	Log.i("", "fyp show video!!");
    	if(instance!=null){
    		instance.runOnUiThread(new Runnable(){
        		@Override
        		public void run() {
        			instance.showVideoFromAssets(name);
        		}
        	});
    	}
    }

    @Override
	protected void onResume() {
	    super.onResume();
	    // Hands the current activity to Unity Ads on every resume.
	    UnityAds.changeActivity(this);
	    vunglePub.onResume();
	    UMGameAgent.onResume(this);
	}

    protected void doMyEvent(String strCode) {
    	UMGameAgent.onEvent(this, strCode);
    }

	    @Override
	protected void onPause() {
	        super.onPause();
	        vunglePub.onPause();
	        UMGameAgent.onPause(this);
	    }

	   @Override
    protected void onDestroy() {
	    super.onDestroy();
	    // Releases Youmi, stops the receiver registered in onCreate, then disposes the billing
	    // helper. Setting mHelper to null is the signal the billing listeners check in order to
	    // stop once disposal has happened.
	    VideoAdManager.getInstance(context).onDestroy();
	    unregisterReceiver(fypreceiveMessage);
	    Log.d(TAG, "Destroying helper.");
	    if (mHelper != null) {
	      mHelper.dispose();
	      mHelper = null;
	    }
    }
	
	/**
	 * Shows the shared dialog without opening a second copy; creates it only if it is null.
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {		    
			mProgressDialog = new ProgressDialog(HangMu.this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	void complain(String message) {
		Log.e(TAG, "**** fyp google Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	private void MyOrder(String strPayCode) {
		// The purchase result comes back through onActivityResult with RC_REQUEST and is then
		// delivered to mPurchaseFinishedListener.
		String payload = "";
		mHelper.launchPurchaseFlow(this, strPayCode, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// The Facebook callback manager sees every result first, before the billing check, so
		// share results still arrive after mHelper has been disposed.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		if (mHelper == null)
			return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/** Accepts every purchase; the developer payload is read but not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		/*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 * 
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 * 
		 * So a good developer payload has these characteristics:
		 * 
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 * 
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 * 
		 * Using your own server to store and verify developer payloads across
		 * app installations is recommended.
		 */

		return true;
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;
			// PayFinish has already been sent by the purchase listener, so a consume failure only
			// shows a dialog and is never reported to native code.
			if (result.isSuccess()) {

			} else {
				complain("Error while consuming: " + result);
			}

			Log.d(TAG, "End consumption flow.");
		}
	};

	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// The failure codes passed to native code are "fail-2" for a billing failure and
			// "fail-3" for a rejected payload.
			if (result.isFailure()) {
				PayFail("fail-2");
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				PayFail("fail-3");
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Only the listed SKUs are consumed, which lets them be bought again. Every successful
			// SKU, listed or not, is reported through PayFinish right after this chain, without
			// waiting for consumption to finish.
			if (purchase.getSku().equals("com.aries.zghm2.liebing")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.aries.zghm2.zhongshi")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.aries.zghm2.shaowei")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.aries.zghm2.zhongxiao")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.aries.zghm2.jiangjun")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (purchase.getSku().equals("com.aries.zghm2.chaozhi")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}else if (purchase.getSku().equals("com.aries.zghm2.zhuanpan1")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}else if (purchase.getSku().equals("com.aries.zghm2.zhuanpan5")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}else if (purchase.getSku().equals("com.aries.zghm2.shaoxiao")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}else if (purchase.getSku().equals("com.aries.zghm2.hqqbjl")) {
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
			//report
			PayFinish(purchase.getSku());
		}
	};
	static {
		// Loads the native library when the class is initialized, before any native method below
		// can be called.
		System.loadLibrary("hangmu");
	}
	public static native void nativePayFinish(String code);
	public static native void nativePayFail(String code);
	public static native void nativeQueryFinish(String code);
	private static native void nativeExitCocos2d();
	/**
	 * Rewarded-video completion. The argument names the network: "vung", "Unity", "ColonyV4V",
	 * "IMInters" or "youmivideo".
	 */
	private static native void VideoPlayCompleteCallBack(String adName); 
	
	public static void PayFinish(String code) {
		nativePayFinish(code);
	}
	public static void PayFail(String code) {
		nativePayFail(code);
	}
	public static void QueryFinish(String code) {
		nativeQueryFinish(code);
	}
	
	/**
	 * Posts the SKU to the handler so the purchase flow starts on the UI thread. The handler is
	 * null until onCreate runs, so calling this earlier throws.
	 */
	public static void PurchaseOrder(String strPayCode) {
		Message msg = new Message();
		msg.what = HANDLER_PURCHASE_ORDER;
		msg.obj = strPayCode;
		handler.sendMessage(msg);
	}
	
	public static void QueryOrder(String strPayCode) {
		Message msg = new Message();
		msg.what = HANDLER_QUERY_ORDER;
		msg.obj = strPayCode;
		handler.sendMessage(msg);
	}
	public static void YouMengTj(String strCode) {
		Message msg = new Message();
		msg.what = HANDLER_YOUMENG_TJ;
		msg.obj = strCode;
		handler.sendMessage(msg);
	}
	
	/**
	 * Maps ad codes to handler messages. Any unrecognized code, for example "foo", falls back to
	 * the AdMob interstitial, the same as "admob_chaping". A null code throws at the first equals.
	 */
	public static void PlayAdvertisementSdk(String strCode) {
		Log.d(TAG,"show1="+strCode);
		if (strCode.equals("inmobi_chaping")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_SPOT_AD1;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("inmobi_shipin")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_REWARD_AD1;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("adcolony_chaping")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_SPOT_AD2;
			msg.obj = strCode;
			handler.sendMessage(msg);
		}else if (strCode.equals("adcolony_shipin")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_REWARD_AD2;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("admob_chaping")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_SPOT_AD3;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("unityads_shipin")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_REWARD_AD3;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("vungle_shipin")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_REWARD_AD4;
			msg.obj = strCode;
			handler.sendMessage(msg);
		} else if (strCode.equals("youmi_shipin")) {
			Message msg = new Message();
			msg.what = HANDLER_SHOW_REWARD_AD5;
			msg.obj = strCode;
			handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = HANDLER_SHOW_SPOT_AD3;
			msg.obj = strCode;
			handler.sendMessage(msg);
		}	
	}
	/**
	 * Always returns 0 right away; the share dialog appears later, on the UI thread.
	 */
	public static int ShowFaceBookSdk() {
		Log.d(TAG,"ShowFaceBookSdk");
		Message msg = new Message();
		msg.what = HANDLER_SHOW_FACEBOOK_SHARE;
		msg.obj = null;
		handler.sendMessage(msg);
		return 0;
	}
	
	private CallbackManager callbackManager;
	private static Handler handler;

	private InterstitialAd mInterstitialAd;

	/**
	 * Traced cases: zh with CN gives "zh-CN", zh with TW gives "zh-TW", and fr with FR gives
	 * "us-en". The country is lowercased, so "CN" and "cn" both match.
	 */
	public static String getCurrentLanguage(){
		Locale l = Locale.getDefault();
		String language = l.getLanguage();
		String country = l.getCountry().toLowerCase(); 
		Log.d(TAG,"l="+language+"c="+country);
		// other Chinese regions keep the plain language code
		String result=language;
	    if (language.equals("zh")) {
	        if (country.equals("cn")) {
	        	result= "zh-CN";
	        } else if (country.equals("tw")) {
	        	result= "zh-TW";
	        }
	    }else{
	    	result="us-en";
	    }
		return result;
		
	}
	
	/**
	 * Returns this package's versionName, or an empty string if the lookup throws
	 * NameNotFoundException.
	 */
	public static String getCurrentversionName(){
		String result="";
		try {
			PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			result = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return result;
	}
	
	public static void showMoreGame(){
		Message msg = new Message();
		msg.what = HANDLER_SHOW_MOREGAME;
		msg.obj = null;
		handler.sendMessage(msg);
	}
	
	public static void openWeb(String strUrl){
		Message msg = new Message();
		msg.what = HANDLER_OPEN_WEB;
		msg.obj = strUrl;
		handler.sendMessage(msg);
	}
	
	/**
	 * Only one overlay exists at a time: any open WebView is torn down before the new one is
	 * built, with JavaScript and zoom enabled.
	 */
	private void MyOpenWeb(String strURL){
		if(m_webView!=null)
			removeWebView();
		m_webView = new WebView(instance);  
		m_webView.getSettings().setJavaScriptEnabled(true);  
		
		m_webView.getSettings().setSupportZoom(true);
		
		m_webView.getSettings().setBuiltInZoomControls(true);  
		
		m_webView.loadUrl(strURL);   
		m_webView.requestFocus(); 
		
		// Loading every link in the same view and returning true keeps navigation inside the
		// overlay instead of handing it to another app.
		m_webView.setWebViewClient(new WebViewClient() {  
			  @Override
			  public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			   view.loadUrl(url);  
			   return true;  
			  }  
		});
		
		// The WebView is wrapped in a vertical LinearLayout, which becomes the only child added to
		// m_webLayout; removeWebView undoes exactly these steps.
		topLayout = new LinearLayout(instance);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.addView(m_webView);
		m_webLayout.addView(topLayout);
	}
	
	/**
	 * Always returns true. The exit itself happens later, on the UI thread, through
	 * nativeExitCocos2d.
	 */
	public static boolean showExitGame() {
		Message msg = new Message();
		msg.what = HANDLER_SHOW_EXITGAME;
		msg.obj = null;
		handler.sendMessage(msg);
		return true;
	}
	
	private  void exitGame(){
		nativeExitCocos2d();
	}
	
	/**
	 * Expects m_webView and topLayout to be non-null. It detaches the wrapper, then the view, then
	 * destroys the WebView; callers decide whether to reset m_webView.
	 */
	private  void removeWebView(){
		m_webLayout.removeView(topLayout);
		topLayout.destroyDrawingCache();
		topLayout.removeView(m_webView);  
		m_webView.destroy();  
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG,"onKeyDown");
		// While a page is open, Back walks the page's history and closes the overlay at the first
		// page. Back is consumed in both cases, so the game never receives it while the overlay is
		// up.
		if(m_webView!=null && keyCode == KeyEvent.KEYCODE_BACK){
			if (m_webView.canGoBack()) {
				m_webView.goBack();
				return true;
			}else{
				removeWebView();
				m_webView=null;
				return true;
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}

	

	//ADVERTISEMENT
	private void showInmobiSpot(){
		Log.d(TAG,"showInmobiSpot");
		// Nothing happens unless the ad is READY, and in that case native code gets no callback.
		if(interstitial.getState()==IMInterstitial.State.READY){
			interstitial.show();
		}
	}
	
	private void showInmobiReward(){
		Log.d(TAG,"showInmobiReward");
		if(rewardedAd.getState()==IMInterstitial.State.READY){
			rewardedAd.show();
		}
	}
    
    private void showAdColonySpot()
    {
    	Log.d(TAG,"showAdColonySpot");
        // A new ad object is built on every call with no listener, so finishing this plain ad is
        // not reported anywhere.
        AdColonyVideoAd nAdColonyVideo = new AdColonyVideoAd( AdColony_ZONE_ID ).withListener( null );  
        nAdColonyVideo.show(); 
        
    }
    
    private void showAdColonyReward()
    {
    	// The confirmation and results dialogs belong to the AdColony ad. The reward arrives
    	// through mAdColonyV4VCListener.
    	Log.d(TAG,"showAdColonyReward");
        // Display V4VC dialog
        v4vc_ad = new AdColonyV4VCAd( AdColony_ZONE_ID ).withListener( null ).withConfirmationDialog().withResultsDialog();
        v4vc_ad.show();
    }
    
	private void showUnityReward() {
		Log.d(TAG,"showUnityReward");
		// When Unity Ads cannot show, the request is dropped silently.
		if (UnityAds.canShow()) {
			Log.d(TAG,"showUnityReward2");
			UnityAds.show();
		}
	}
	
	private void showVungleReward() {
		Log.d(TAG,"showVungleReward");
		// Plays without checking readiness first. Only a completed view reported to
		// vungleListener.onVideoView goes back to native code.
		vunglePub.playAd();
	}
	
	private void showYouMiReward() {
		 // Only onVideoPlayComplete reports a reward, as "youmivideo"; failures and interrupts are
		 // only logged.
		 VideoAdManager.getInstance(context).showVideo(context, new VideoAdListener() {
	            @Override
	            public void onVideoPlayFail() {
	                Log.d("videoPlay", "failed");
	            }
	            @Override
	            public void onVideoPlayComplete() {
	                Log.d("videoPlay", "complete");
	                VideoPlayCompleteCallBack("youmivideo");
	            }
	     
	            @Override
	            public void onVideoCallback(boolean completeEffect) {
	                Log.d("videoPlay", "completeEffect:" + completeEffect);
	            }
	     
	            @Override
	            public void onVideoPlayInterrupt() {
	                Log.d("videoPlay", "interrupt");
	            }
	        });
	}
	private void requestNewInterstitial() {
		// The request registers a test device. loadAd works asynchronously, which is why
		// showAdAdmobSpot checks isLoaded before showing.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_DEVICE_HASH")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	
	private void showAdAdmobSpot() {
		Log.d(TAG, "showAdAdmobSpot");
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	
	private void showFaceBookShare(){
		Log.d(TAG, "showFaceBookShare1");
		// Shares only when the dialog supports link content. The title, description and link are
		// fixed values.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			Log.d(TAG, "showFaceBookShare2");
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle("《中国航母2:南海争霸》扬我海上国威!")
					.setContentDescription("极限挑战,终极一战,创民族使命的顶级手游!")
					.setContentUrl(
							Uri.parse("http://developers.facebook.com/android"))
					.build();
			shareDialog.show(linkContent);
		}
	}
	
	@Override  
    public void onVideoFinish()   
    {  
        // Called by the video view when playback ends. Clearing the field lets the next playVideo
        // call build a new view.
        group.removeView(videoView);  
        videoView = null;  
    }
	
	BroadcastReceiver fypreceiveMessage = new BroadcastReceiver() {
		final String SYSTEM_DIALOG_REASON_KEY = "reason";
		final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
		final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {

			Log.d(TAG, "onReceive");
			String action = intent.getAction();
			// A Home press is only logged, while a Recent Apps press exits the game through native
			// code. Intents without a reason extra are ignored.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				if (reason != null) {
					if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
						Log.d(TAG, "HomeKey");

					} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
						Log.d(TAG, "recentHomeKey");
						nativeExitCocos2d();
					}
				}
			}

		}
	};
}

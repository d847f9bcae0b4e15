/*
 * Robolectric tests that drive the HangMu activity through its static entry points and check what
 * reaches the game's native side, the screen and the logs. Before each test the hangmu.<method>
 * system properties that gameReceived reads are cleared and a fresh activity is set up, so no
 * value carries over from an earlier test. The stub SDKs answer at once, so idling the main looper
 * is enough for HangMu's posted work to finish before a check.
 */
package com.norverel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class HangMuTest {
	/**
	 * startGame clears the hangmu.<name> property for each of these names; a name missing here
	 * would keep its value from the previous test.
	 */
	private static final String[] NATIVE_METHODS = { "nativePayFinish", "nativePayFail",
			"nativeQueryFinish", "nativeExitCocos2d", "VideoPlayCompleteCallBack" };

	private HangMu activity;

	@Before
	public void startGame() {
		for (String method : NATIVE_METHODS) {
			System.clearProperty("hangmu." + method);
		}
		activity = Robolectric.buildActivity(HangMu.class).setup().get();
	}

	/** What the game's native side received last through this method, after HangMu's handler has run. */
	private static String gameReceived(String method) {
		// Runs the handlers HangMu posted to the main thread first, so the property holds their
		// result rather than a missing or stale one.
		ShadowLooper.idleMainLooper();
		return System.getProperty("hangmu." + method);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * True if HangMu logged a finished consumption under its own tag during this test; Robolectric
	 * clears ShadowLog between tests.
	 */
	private static boolean consumed() {
		for (String msg : logs(HangMu.TAG)) {
			if (msg.startsWith("Consumption finished")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void gameScreenShowsEngineViewAndWebLayer() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 is the engine view that Cocos2dxActivity sets as content, and child 1 is the web
		// layer HangMu adds after it.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(HangMu.m_webLayout, content.getChildAt(1));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void versionIsTheManifests() {
		assertEquals("1.0", HangMu.getCurrentversionName());
	}

	@Test
	public void languageFollowsLocale() {
		// The default locale is JVM-wide, so it is restored in finally even when an assertion
		// fails; otherwise later tests would run in the last locale set here.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			assertEquals("zh-CN", HangMu.getCurrentLanguage());
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertEquals("zh-TW", HangMu.getCurrentLanguage());
			// Chinese with a region other than CN or TW is expected to give plain zh.
			Locale.setDefault(new Locale("zh", "HK"));
			assertEquals("zh", HangMu.getCurrentLanguage());
			Locale.setDefault(Locale.US);
			assertEquals("us-en", HangMu.getCurrentLanguage());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void unpaidPurchaseFailsAndOwnsNothing() {
		// The stub helper is unpaid by default and fails the purchase, so the game gets the fail
		// code, nothing is consumed, and the query finds nothing owned.
		HangMu.PurchaseOrder("com.aries.zghm2.liebing");
		assertEquals("fail-2", gameReceived("nativePayFail"));
		assertNull(gameReceived("nativePayFinish"));
		assertFalse(consumed());
		HangMu.QueryOrder("com.aries.zghm2.liebing");
		assertNull(gameReceived("nativeQueryFinish"));
	}

	@Test
	public void paidListedItemIsConsumedAndReported() {
		// setPaid makes the stub's purchase succeed; this SKU is consumed after purchase, so the
		// later query no longer finds it owned.
		activity.mHelper.setPaid(true);
		HangMu.PurchaseOrder("com.aries.zghm2.liebing");
		assertEquals("com.aries.zghm2.liebing", gameReceived("nativePayFinish"));
		assertTrue(consumed());
		HangMu.QueryOrder("com.aries.zghm2.liebing");
		assertNull(gameReceived("nativeQueryFinish"));
	}

	@Test
	public void paidUnlistedItemStaysOwnedAndIsFoundByQuery() {
		// This SKU is not consumed, so it stays in the stub's owned map and the query reports it
		// to the game.
		activity.mHelper.setPaid(true);
		HangMu.PurchaseOrder("com.aries.zghm2.vip");
		assertEquals("com.aries.zghm2.vip", gameReceived("nativePayFinish"));
		assertFalse(consumed());
		HangMu.QueryOrder("com.aries.zghm2.vip");
		assertEquals("com.aries.zghm2.vip", gameReceived("nativeQueryFinish"));
	}

	@Test
	public void adsShowAndRewardedVideosReachTheGame() {
		// Each pair is an ad key and the value VideoPlayCompleteCallBack must carry after that
		// rewarded ad; the stub SDKs watch every video to its end at once.
		String[][] rewarded = { { "inmobi_shipin", "IMInters" }, { "adcolony_shipin", "ColonyV4V" },
				{ "unityads_shipin", "Unity" }, { "vungle_shipin", "vung" }, { "youmi_shipin", "youmivideo" } };
		for (String[] ad : rewarded) {
			// Cleared every round so the previous ad's value can't make this assertion pass.
			System.clearProperty("hangmu.VideoPlayCompleteCallBack");
			HangMu.PlayAdvertisementSdk(ad[0]);
			assertEquals(ad[0], ad[1], gameReceived("VideoPlayCompleteCallBack"));
		}
		System.clearProperty("hangmu.VideoPlayCompleteCallBack");
		// Pairs of ad key and log tag; an unknown key is expected to fall back to the AdMob
		// interstitial.
		String[][] interstitials = { { "admob_chaping", "AdMob" }, { "some_other_ad", "AdMob" },
				{ "inmobi_chaping", "InMobi" }, { "adcolony_chaping", "AdColony" } };
		for (String[] ad : interstitials) {
			// Clearing the log makes get(0) this ad's own line rather than an earlier line under
			// the same tag.
			ShadowLog.clear();
			HangMu.PlayAdvertisementSdk(ad[0]);
			ShadowLooper.idleMainLooper();
			assertTrue(ad[0], logs(ad[1]).get(0).startsWith("interstitial shown"));
		}
		// The property was cleared before this loop, so null proves no interstitial reported a
		// reward.
		assertNull(gameReceived("VideoPlayCompleteCallBack"));
	}

	@Test
	public void facebookShareShowsSuccessOnlyForAPost() {
		ShadowActivity shadow = shadowOf(activity);
		HangMu.ShowFaceBookSdk();
		ShadowLooper.idleMainLooper();
		// The stub ShareDialog starts a plain ACTION_SEND for a result, which ShadowActivity
		// records.
		Intent share = shadow.getNextStartedActivityForResult().intent;
		assertEquals("《中国航母2:南海争霸》扬我海上国威!", share.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("http://developers.facebook.com/android", share.getStringExtra(Intent.EXTRA_TEXT));
		// receiveResult delivers to the activity's onActivityResult; a cancelled share must show
		// no dialog.
		shadow.receiveResult(share, Activity.RESULT_CANCELED, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		HangMu.ShowFaceBookSdk();
		ShadowLooper.idleMainLooper();
		share = shadow.getNextStartedActivityForResult().intent;
		// RESULT_OK is what the stub turns into onSuccess, and HangMu is then expected to show a
		// Success dialog.
		shadow.receiveResult(share, Activity.RESULT_OK, new Intent().putExtra("post_id", "1_2"));
		assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void analyticsEventReachesUmeng() {
		HangMu.YouMengTj("level_1");
		ShadowLooper.idleMainLooper();
		// The stub logs only in debug mode and says "in session" only after its onResume, so this
		// also checks that HangMu set up both.
		assertTrue(logs("UMGameAgent").contains("event level_1 in session"));
	}

	@Test
	public void exitGameEndsTheEngine() {
		HangMu.showExitGame();
		assertEquals("called", gameReceived("nativeExitCocos2d"));
	}

	@Test
	public void recentAppsKeyEndsTheEngineAndHomeKeyDoesNot() {
		Intent dialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// The same Intent is reused, and putExtra replaces reason, so the second broadcast carries
		// only recentapps.
		activity.sendBroadcast(dialogs.putExtra("reason", "homekey"));
		assertNull(gameReceived("nativeExitCocos2d"));
		activity.sendBroadcast(dialogs.putExtra("reason", "recentapps"));
		assertEquals("called", gameReceived("nativeExitCocos2d"));
	}

	@Test
	public void webPageFollowsLinksAndBackClosesIt() {
		HangMu.openWeb("https://example.org/start");
		ShadowLooper.idleMainLooper();
		WebView web = HangMu.m_webView;
		// The WebView sits inside a container that is itself a child of m_webLayout.
		assertSame(HangMu.m_webLayout, web.getParent().getParent());
		assertEquals("https://example.org/start", shadowOf(web).getLastLoadedUrl());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/next");
		assertEquals("https://example.org/next", shadowOf(web).getLastLoadedUrl());

		// Two history entries let the first Back go back a page while the layer stays; the second
		// Back, with no earlier page left, must remove the layer and clear m_webView.
		shadowOf(web).pushEntryToHistory("https://example.org/start");
		shadowOf(web).pushEntryToHistory("https://example.org/next");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, HangMu.m_webLayout.getChildCount());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(0, HangMu.m_webLayout.getChildCount());
		assertNull(HangMu.m_webView);
	}

	@Test
	public void introVideoPlaysOverTheGameAndGoesWhenDone() {
		// Every source reports a 1000 ms duration and no preparation delay, so playback ends well
		// within the two seconds idled below.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		HangMu.playVideo("intro.mp4");
		ShadowLooper.idleMainLooper();
		VideoView video = activity.videoView;
		assertSame(activity.getWindow().getDecorView(), video.getParent());

		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(video)).getFakeSurfaceHolder();
		// Robolectric never creates the surface, so the test calls surfaceCreated itself;
		// iterating a copy keeps a callback that changes the holder's list from breaking the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Completion reached HangMu, which must take the view off the window and drop its
		// reference.
		assertNull(video.getParent());
		assertNull(activity.videoView);
	}
}

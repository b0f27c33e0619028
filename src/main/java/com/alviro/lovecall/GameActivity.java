/*
 * Hosts the cocos2d game in a full-screen activity. It builds a RelativeLayout that holds the GL
 * surface, starts the scene named by the "scene" intent extra, and lays banner ads over the
 * surface unless the gold-free preference is set. The ad SDK callbacks for offerwall rewards, TNK
 * point withdrawals and completed videos each add gold through Preferences.setAddGold and then
 * call onRefresh, which asks the running SceneBase to redraw. The lifecycle methods pause and
 * resume the shared CCDirector and the sound engine together, and onResume also collects pending
 * rewards. The banner and middle-ad methods post their view work to the UI thread through the
 * director's activity.
 */
package com.alviro.lovecall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.utils.LibStartCPMAdview;
import com.ixvelio.adlibrary.utils.LibUtils;
import com.ixvelio.adlibrary.view.AdMobAdViewForJava;
import com.ixvelio.adlibrary.view.CaulyAdViewForJava;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyAdViewListener;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.dordavik.listener.GameManagerListener;
import com.dordavik.manager.GameManager;
import com.dordavik.scene.SceneBase;
import com.dordavik.util.RecycleUtils;
import com.dordavik.util.ScreenUtil;
import com.dordavik.util.VoicePlayer;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngineManager;

public class GameActivity extends Activity implements CaulyAdViewListener, IUnityAdsListener
{
	/**
	 * GL surface that the shared CCDirector draws into, attached in onCreate before any scene is
	 * run.
	 */
	CCGLSurfaceView	mSurfaceView; 
	/**
	 * Replaced in onCreate by the "scene" extra, so this initial value lasts only until then.
	 */
	public Integers.SCENE	mCurrentScene = Integers.SCENE.SCENE_ADD_RESS_BOOK ;
	public float SCENE_CHANGE_INTERVAL = .6f ;
	Context mContext;
	/**
	 * Created in onCreate in an order set by the front-banner preference. Both stay null for
	 * gold-free users, which is why showBanner and hideBanner check them for null.
	 */
	public View mAdView1, mAdView2;
	protected boolean adViewVisibleType = true;
	
	/**
	 * Pausing the shared director stops scene updates and drawing until openUI resumes it.
	 */
	void closeUI()
	{
		CCDirector.sharedDirector().pause();
	}
	
	void openUI()
	{
		CCDirector.sharedDirector().resume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if (savedInstanceState == null) {
		    Log.d("AA", "null") ;
		} else {
		   Log.d("AA", "not null") ;
		}
		
		// requestWindowFeature must come before any content is set, so the window setup runs ahead
		// of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		mContext = this;
		
		// Registers the same TNK user name that refreshTnk later passes to withdrawPoints.
		String mTnkUserName = LibUtils.getTnkUserName(this);
		TnkSession.setUserName(mContext, mTnkUserName);
		TnkSession.applicationStarted(this);

		// A full-size RelativeLayout is the content root, so banner views added later in onCreate
		// sit on top of the GL surface.
		RelativeLayout adRelativeLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		adRelativeLayout.setLayoutParams(rlParams);
		setContentView(adRelativeLayout); 
		
		mSurfaceView = new CCGLSurfaceView(this);
		CCDirector.sharedDirector().attachInView(mSurfaceView);
		
		adRelativeLayout.addView(mSurfaceView, rlParams);

		ScreenUtil.setDefinition();
		// 1/30.0f seconds is an interval of about 33 ms, which targets 30 frames per second.
		CCDirector.sharedDirector().setAnimationInterval( 1/30.0f ); 
		

		// MainActivity puts an Integers.SCENE under this key, so the cast matches what the
		// launcher sends.
		mCurrentScene = (Integers.SCENE ) getIntent().getSerializableExtra("scene") ;
		GameManager.getInstance().setContext(mContext);		
		
		// Only the character index is copied into a fresh Intent, so the scene receives that one
		// extra (0 when absent) and none of the launcher's other extras.
		int mCharacterIndex = getIntent().getIntExtra("mCharacterIndex", 0) ;
		Intent it = new Intent() ;
		it.putExtra("mCharacterIndex", mCharacterIndex) ;
		
		CCScene startScene = getScene( mCurrentScene, it );
		// If the shared director already holds scenes (sceneSize above 0), the start scene
		// replaces the top one. Otherwise runWithScene starts a new stack.
		if (CCDirector.sharedDirector().sceneSize() > 0) {
			CCDirector.sharedDirector().replaceScene(startScene);
		} else {
			CCDirector.sharedDirector().runWithScene(startScene);
		}
		CCDirector.sharedDirector().getSendCleanupToScene() ;
		 
		// Only onExit acts, by finishing this activity. The replace and layer callbacks are left
		// empty.
		GameManager.getInstance().setGameManagerListener(new GameManagerListener()
		{

			@Override
			public void onReplaceScene(Integers.SCENE sceneIndex, Intent it)
			{
			}
			
			@Override
			public void onLayerScene()
			{
				
			}
			
			@Override
			public void onLayerSceneCancle()
			{
				
			}

			@Override
			public void onExit() {
				finish();
				
			}
		});
		
		initAds();
		
		// Gold-free users get no banners, and mAdView1 and mAdView2 stay null.
		if (!Preferences.getGoldFree(mContext)) {
			String bannerAd1 = LibPreferences.getFrontBannerAd(mContext);
			// With the front-banner preference "Admob", Cauly is added first and AdMob second. Any
			// other value reverses the order, so mAdView1 is always the view that was added first.
			if ("Admob".equals(bannerAd1)) {
				mAdView1 = CaulyAdViewForJava.addView(mContext, getString(R.string.cauly_key), adRelativeLayout, this);
				mAdView2 = AdMobAdViewForJava.addView(mContext, getString(R.string.app_admobKey), adRelativeLayout);
			} else {
				mAdView1 = AdMobAdViewForJava.addView(mContext, getString(R.string.app_admobKey), adRelativeLayout);
				mAdView2 = CaulyAdViewForJava.addView(mContext, getString(R.string.cauly_key), adRelativeLayout, this);
			}
			
		}
		
		// 초기화
		UnityAds.init(this, getString(R.string.app_video_key), this);
	}


	/**
	 * View visibility must change on the UI thread, so the work is posted through the director's
	 * activity. The gold-free flag is checked again when the task runs.
	 */
	public void showBanner(){
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	if (!Preferences.getGoldFree(mContext)) {
	        		if (mAdView1 != null) {
		        		mAdView1.setVisibility(View.VISIBLE);
		        		
		        	}
		        	if (mAdView2 != null) {
		        		mAdView2.setVisibility(View.VISIBLE);
		        		
		        	}
	        	}
	        }
	    });
	}
	
	
	/**
	 * Hides both banners regardless of the gold-free flag. INVISIBLE keeps their layout space, so
	 * showBanner can bring them back in place.
	 */
	public void hideBanner(){
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	if (mAdView1 != null) {
	        		mAdView1.setVisibility(View.INVISIBLE);
	        		
	        	}
	        	if (mAdView2 != null) {
	        		mAdView2.setVisibility(View.INVISIBLE);
	        		
	        	}
	        }
	    });
	}

	/**
	 * Builds a scene with no intent. The two-argument overload below passes its intent straight to
	 * SceneBase.node.
	 */
	CCScene getScene(Integers.SCENE sceneIndex) 
	{
		return SceneBase.node(sceneIndex, null); 
	}
	
	
	CCScene getScene(Integers.SCENE sceneIndex, Intent intent) 
	{
		return SceneBase.node(sceneIndex, intent); 
	}
	
	/**
	 * Clears the static Intro.BTN_CLICK flag before opening the gold-free purchase screen.
	 */
	public void chargeGoldFree(){
		Intro.BTN_CLICK = false;
		Intent it = new Intent(mContext, ChargeGoldFreeActivity.class);
		mContext.startActivity(it);
	}
	
	/**
	 * showOfferwall1 and showOfferwall2 open opposite providers. With the offerwall preference
	 * "TNK", this one opens TNK's list and showOfferwall2 opens Adpopcorn; otherwise they swap.
	 * Opening the TNK list sets tnkOnOff, so the next onResume withdraws any points earned.
	 */
	public void showOfferwall1(){
		 if ("TNK".equals(LibPreferences.getOfferWallAd(mContext))) {
			 tnkOnOff = true;
			 TnkSession.showAdList(mContext, "무료 포인트 받기");
		 } else {
			 IgawAdpopcorn.openOfferWall(mContext);
		 }
	}
	
	public void showOfferwall2(){
		 if ("TNK".equals(LibPreferences.getOfferWallAd(mContext))) {
			 IgawAdpopcorn.openOfferWall(mContext);
		 } else {
			 tnkOnOff = true;
			 TnkSession.showAdList(mContext, "무료 포인트 받기");
		 }
	}
	
    /**
     * Shows the middle CPM ad on the UI thread, and skips it for gold-free users.
     */
    public void onAdViewMiddle(){
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
				if (!Preferences.getGoldFree(mContext)) {
					LibStartCPMAdview.startMiddleAdview(GameActivity.this, false);
				}
	        }
	    });
    }
	
	/**
	 * Forwards the event to Adbrix retention tracking. onAdbrixStory below uses
	 * first-time-experience tracking instead.
	 */
	public void onAdbrix(String eventId, String itemName) {
		IgawAdbrix.retention(eventId, itemName);
	}
	
	public void onAdbrixStory(String eventId, String itemName) {
		IgawAdbrix.firstTimeExperience(eventId, itemName);
	}
	
	/**
	 * Registers an offerwall-close listener that does nothing, and a client reward listener that
	 * turns Adpopcorn rewards into gold.
	 */
	public void initAds() {
		// Set All Event.
		IgawAdpopcorn.setEventListener(mContext, new IAdPOPcornEventListener()
		{

			@Override
			public void OnClosedOfferWallPage() {
				
			}
		});
		
		IgawCommon.setClientRewardEventListener(new IgawRewardItemEventListener() {

			@Override
			public void onGetRewardInfo(boolean isSuccess, String responseMessage, IgawRewardItem[] reward_list) {
				// An unsuccessful response adds nothing. In a successful batch, each item adds its
				// quantity as gold, refreshes the scene and is confirmed with didGiveRewardItem.
				// For example, items of 50 and 100 add 150 gold and refresh the scene twice.
				if (isSuccess) {
					for (IgawRewardItem reward : reward_list) {
						Preferences.setAddGold(GameActivity.this.mContext, reward.getRewardQuantity());
						onRefresh();
						reward.didGiveRewardItem();
						IgawAdbrix.retention("Adpopcorn");
					}
				}
			}

			@Override
			public void onDidGiveRewardItemResult(boolean isSuccess,
					String responseMessage, int resultCode, String reward_unique_key) {

			}
		});
	}
	
	
	/**
	 * Installs Tapjoy notifiers whose callbacks are empty, so no Tapjoy points are turned into
	 * gold here.
	 */
	public void onConnectSuccess() {
		
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {

			@Override
			public void earnedTapPoints(int amount) {
			}
		});
		
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {

			@Override
			public void viewWillOpen(int viewType) {
			}

			@Override
			public void viewWillClose(int viewType) {
				
			}
			@Override
			public void viewDidOpen(int viewType) {
				
			}

			@Override
			public void viewDidClose(int viewType) {
			}
		});
	}
	
	/**
	 * Set when a TNK offer list opens and consumed by refreshTnk.
	 */
	protected boolean tnkOnOff = false;
	/**
	 * The flag is cleared before the asynchronous withdrawal starts, so a later onResume does not
	 * start a second withdrawal for the same offer visit. The callback casts param to Integer, and
	 * any nonzero amount is added as gold; for example, 30 points add 30 gold and refresh the
	 * scene.
	 */
	void refreshTnk() {
 	 if (tnkOnOff) {
 		tnkOnOff = false;
			TnkSession.withdrawPoints(this, LibUtils.getTnkUserName(this), true, new ServiceCallback() {
				
				@Override
				public void onReturn(Context context, Object param) {
					int point = (Integer) param;
					if (point != 0) {
						 Preferences.setAddGold(GameActivity.this.mContext, point);
						 onRefresh();
						 IgawAdbrix.retention("TNK");
					} 
				}
			});
	
    	}
	}
	
	/**
	 * No refresh happens during a scene transition. Otherwise the running scene is cast to
	 * SceneBase, so every scene run by this director must extend it.
	 */
	public void onRefresh() {
		if ( !CCDirector.sharedDirector().transitionIsRunning() ) {
			SceneBase scene = (SceneBase) CCDirector.sharedDirector().getRunningScene() ;
			if (scene != null) {
				scene.onRefresh();
			}
		}
	}
	
	/**
	 * All sounds are released first, even when back is then ignored during a transition. After
	 * that the running scene handles back. super is never called, so back does not finish the
	 * activity directly.
	 */
	@Override
	public void onBackPressed() {
		
		SoundEngineManager.sharedEngine().realesAllSounds() ;
		if ( CCDirector.sharedDirector().transitionIsRunning() )
			return ;
		
		SceneBase scene = (SceneBase) CCDirector.sharedDirector().getRunningScene() ;
		if (scene != null) {
			scene.onBack() ;
		}
		 
	}


	/**
	 * Pauses the director, the background sound, effects and the voice player, then ends the IGAW
	 * session.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		CCDirector.sharedDirector().pause();
		SoundEngineManager.sharedEngine().pauseSound() ;
		SoundEngineManager.sharedEngine().pauseEffect() ;
		
		VoicePlayer.getInstance(mContext).pause();
		
        IgawCommon.endSession();
	}
	
	
	/**
	 * Restarts the director and sound, then opens the IGAW session before fetching pending
	 * rewards, which go to the listener set in initAds. It then withdraws TNK points if an offer
	 * list was opened, rebinds Unity Ads to this activity, and finally refreshes the scene.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		CCDirector.sharedDirector().resume();
        SoundEngineManager.sharedEngine().resumeSound();
		IgawCommon.startSession(this);
        IgawAdpopcornExtension.getClientPendingRewardItems(mContext);        
		refreshTnk();
		UnityAds.changeActivity(this);
		onRefresh();
	}

	/**
	 * Every scene above the bottom one is cleaned up and popped. The bottom scene stays on the
	 * shared director, which is the case onCreate handles with replaceScene. The view tree is
	 * recycled last.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		SoundEngineManager.sharedEngine().realesAllSounds() ;
		VoicePlayer.getInstance(mContext).release();
		

		while (CCDirector.sharedDirector().sceneSize() > 1)
		{
			CCDirector.sharedDirector().getRunningScene().cleanup();
			CCDirector.sharedDirector().popScene();
		}

		RecycleUtils.recursiveRecycle(getWindow().getDecorView()) ;	
		System.gc() ;
	}
	


	
	// Cauly
	
	@Override
	public void onCloseLandingScreen(CaulyAdView adVIew1) {
		
	}
	/**
	 * A Cauly banner that fails to load is hidden, and one that loads is made visible again.
	 */
	@Override
	public void onFailedToReceiveAd(CaulyAdView adVIew1, int errCode, String errMsg) {
		adVIew1.setVisibility(View.INVISIBLE);
	}
	@Override
	public void onReceiveAd(CaulyAdView adVIew1, boolean isChargeableAd) {
		adVIew1.setVisibility(View.VISIBLE);
	}
	@Override
	public void onShowLandingScreen(CaulyAdView adVIew1) {
		
	}
	
	// UnityAd
	public void showUnityAd() {
		// Both readiness checks must pass. Otherwise nothing is shown, and no gold is given.
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			UnityAds.show();
	    }
	}
	
	@Override
	public void onFetchCompleted() {
	}
	
	@Override
	public void onFetchFailed() {
	}
	
	@Override
	public void onHide() {
	}
	
	@Override
	public void onShow() {
	}
	
	/**
	 * Each completed video adds Strings.VIDEO_GOLD gold and then refreshes the running scene.
	 */
	@Override
	public void onVideoCompleted(String arg0, boolean arg1) {
		Preferences.setAddGold(mContext, Strings.VIDEO_GOLD);
		onRefresh();
		Log.d("AA", "비디오 광고");
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        }
	    });
	}
	
	@Override
	public void onVideoStarted() {
	}
	
}

/*
 * Base activity that the app's screens extend. It keeps the activity context, plays optional
 * looping background music and adds banner ads unless the gold-free preference is set. It also
 * gives animation helpers and two confirm dialogs whose OK button calls the overridable hooks
 * onAlertDialog and onShowAd. On resume it starts an IgawCommon session, and on destroy it ends
 * the session and, outside MainActivity, recycles the view tree. A subclass has to call
 * setContentView before using the ad methods, because they look up layout_adview.
 */
package com.alviro.lovecall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.utils.LibStartCPMAdview;
import com.ixvelio.adlibrary.view.AdMobAdViewForJava;
import com.ixvelio.adlibrary.view.CaulyAdViewForJava;
import com.igaworks.IgawCommon;
import com.dordavik.data.Preferences;
import com.dordavik.util.RecycleUtils;

public class BaseActivity extends Activity {


	/**
	 * Set to this in onCreate so anonymous listeners in subclasses can reach the activity.
	 */
	public Context mContext;
	/**
	 * Stays null until bgmStart creates a player.
	 */
	public MediaPlayer mMediaPlayer;
	public Typeface mTypeface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	// 배경음 재생
	public void bgmStart(int resid){
		// Plays only when sound is on and no player exists yet, so a repeated call does nothing
		// while a player is held.
		if(Preferences.getSoundOnOff(mContext) && mMediaPlayer==null){
			float volume = Preferences.getBGMVolume(mContext);
			mMediaPlayer = MediaPlayer.create(this, resid);
			mMediaPlayer.setVolume(volume, volume);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.start();
		}
	}

	public void onAdView(){

		RelativeLayout mAdView = (RelativeLayout) findViewById(R.id.layout_adview);
		
		// All banner setup is skipped once the gold-free flag is set.
		if(!Preferences.getGoldFree(mContext)){
			String strAd = LibPreferences.getFrontBannerAd(mContext);
			
			// Both ad views are always added; the stored front-banner value "Admob" only changes
			// the order of the two addView calls.
			if("Admob".equals(strAd)){
				CaulyAdViewForJava.addView(mContext, getString(R.string.cauly_key), mAdView);
				AdMobAdViewForJava.addView(mContext, getString(R.string.app_admobKey), mAdView);
			}else{
				AdMobAdViewForJava.addView(mContext, getString(R.string.app_admobKey), mAdView);
				CaulyAdViewForJava.addView(mContext, getString(R.string.cauly_key), mAdView);				
			}
		}
	}

	public void onAdViewMiddle(){

		if(!Preferences.getGoldFree(mContext)){
			LibStartCPMAdview.startMiddleAdview(BaseActivity.this, false);
		}
	}

	public void onAdViewSetting() {

		RelativeLayout mAdView = (RelativeLayout) findViewById(R.id.layout_adview);
		
		// Returns early for layouts that have no ad container.
		if (mAdView == null) return;

		if(Preferences.getGoldFree(mContext)){
			// INVISIBLE keeps the container's space in the layout, unlike GONE.
			mAdView.setVisibility(View.INVISIBLE);
		}
	}


	// 애니메이션 
	public void transAnimaitonAlphaView(View view, int starttime, float contentwith, float contentright,
			int fromAlpha, int toAlpha, Animation.AnimationListener listener){
		// Made visible first so the slide-in shows even when the view starts hidden.
		view.setVisibility(View.VISIBLE);
		// X moves from contentwith to contentright as fractions of the parent width, and Y stays
		// at 0. For example, 1.0f to 0.0f slides in from one parent width to the right.
		TranslateAnimation tanim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, contentwith, Animation.RELATIVE_TO_PARENT, contentright, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f); 
		tanim.setStartOffset(starttime);
		tanim.setDuration(1200);
		// The alpha bounds are ints, so only whole values such as 0 (transparent) and 1 (opaque)
		// can be passed.
		AlphaAnimation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnim.setStartOffset(starttime);
		// Both parts wait starttime ms. The fade ends at 900 ms, 300 ms before the 1200 ms slide.
		alphaAnim.setDuration(900);
		// false means the children do not share the set's interpolator.
		AnimationSet animSet = new AnimationSet(false);
		animSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animSet.addAnimation(tanim);
		animSet.addAnimation(alphaAnim);
		view.startAnimation(animSet);
		animSet.setAnimationListener(listener);
	}

	public void animationScaleIn(View view, int starttime, int contentwith, int  contentright, int duraton, boolean setfillafter, Animation.AnimationListener listener){

		// Scales both axes from contentwith to contentright around the view's centre (0.5 of its
		// own size). For example, 0 to 1 grows the view from nothing to full size.
		ScaleAnimation scalAnim = new ScaleAnimation(contentwith, contentright, contentwith, contentright, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,0.5f);
		scalAnim.setStartOffset(starttime);
		scalAnim.setDuration(duraton);
		// true keeps the final scale after the animation ends instead of snapping back.
		scalAnim.setFillAfter(setfillafter);
		scalAnim.setAnimationListener(listener);
		view.startAnimation(scalAnim);

	}
	// 애니메이션 알파 값 변경
	public void onAnimationAlpha(View v, int startTime, int duration, float taransparentFrom, float taransparentTo, boolean setfillafter, Animation.AnimationListener listener){
		AlphaAnimation alpha = new AlphaAnimation(taransparentFrom, taransparentTo);
		alpha.setFillAfter(setfillafter);
		alpha.setStartOffset(startTime);
		alpha.setDuration(duration);
		alpha.setAnimationListener(listener);
		v.startAnimation(alpha);
	}

	public void alertDialog(String msg){
		// OK calls the onAlertDialog hook, and Cancel only dismisses the dialog.
		DialogInterface.OnClickListener dialogClickListener = 
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if( which == AlertDialog.BUTTON_POSITIVE ){
					onAlertDialog();
				}else if(which == AlertDialog.BUTTON_NEGATIVE){
					dialog.dismiss();
				}
			}
		};
		
		// Not cancelable, so Back or an outside touch does not close it; only the two buttons do.
		new AlertDialog.Builder(this)
				.setTitle("알 림")
				.setMessage(msg)
				.setPositiveButton("확인", dialogClickListener)
				.setNegativeButton("취소", dialogClickListener)
				.setCancelable(false)
				.show();
	}
	
	public void alertGoldDialog(String msg){
		DialogInterface.OnClickListener dialogClickListener = 
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Only OK is handled; Cancel relies on the dialog's own dismiss on a button press.
				if( which == AlertDialog.BUTTON_POSITIVE ){
					onShowAd();
				}
			}
		};
		
		new AlertDialog.Builder(this)
				.setTitle("알 림")
				.setMessage(msg)
				.setPositiveButton("확인", dialogClickListener)
				.setNegativeButton("취소", dialogClickListener)
				.setCancelable(false)
				.show();
	}

	/**
	 * Empty hooks for subclasses; ChargeGoldFreeActivity overrides onShowAd.
	 */
	public void onAlertDialog(){
		
	}
	
	public void onShowAd(){
		
	}

	@Override
	public void onResume() {
		super.onResume();
		IgawCommon.startSession(BaseActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// MainActivity keeps its view tree. Every other activity recycles its decor view and
		// requests garbage collection.
		if(!(this instanceof MainActivity)){
			RecycleUtils.recursiveRecycle(getWindow().getDecorView());
			System.gc();
		}
		IgawCommon.endSession();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

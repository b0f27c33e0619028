/*
 * Heart shop screen where the user buys hearts through in-app purchases or earns them from TNK and
 * Adpopcorn offerwalls and Unity video ads. onCreate binds the five price labels, the offerwall
 * and close buttons and the five purchase buttons. It then asks InAppManager for SKU prices and
 * for the inventory, and consumes and credits any owned items. mPosition is shared state: a
 * purchase button's tag or a consumed SKU's index picks which item onItemSuccess credits. Opening
 * the TNK list sets tnkOnOff, and the next onResume withdraws the earned points. The static
 * Intro.BTN_CLICK flag decides whether close and back first offer the free-charge prompt.
 */
package com.alviro.lovecall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvelio.adlibrary.db.LibPreferences;
import com.ixvelio.adlibrary.utils.LibUtils;
import com.ixvelio.inapp.util.IabHelper;
import com.ixvelio.inapp.util.IabResult;
import com.ixvelio.inapp.util.Inventory;
import com.ixvelio.inapp.util.Purchase;
import com.ixvelio.inapp.util.SkuDetails;
import com.ixvelio.utilslibrary.InAppManager;
import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.dordavik.data.Preferences;
import com.dordavik.data.Strings;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyViewNotifier;
import com.tnkfactory.ad.ServiceCallback;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChargeGoldFreeActivity extends BaseActivity implements IUnityAdsListener {

	/**
	 * Passed to IabHelper when the purchase helper is created.
	 */
	static String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg3YrBQ/asHrixlRfdsbFlqWm1xKlpcnRSXB774ywNrYqMz7FbE5a/qW8akL+45hFZ+znP7nIH+WWNElTeRGvGIIzqZtTSUUjovZEo49RrwgHFO4WMbHgVg+iFcKy7UWLZlDRHEqJpDsUUy+k0Cn1mo6eupwchgL5GkB7E7ucN7gZ2w8D+eKtGI3vHJ6fDEGo3ozTdeSHJw8n6G/CsBdpN7TvbSdI0iHTxh3H/rOpB6vdcxDzXYpAwXVYJ1WiovtFnds4Ew2Z5o57xOq53CEAZ+5XzgnCJFhhAjI1GM8U8DqgERkpP7Ydmc2FpfKAbTqjbmGknsPGgI3TA3BdM0KnPQIDAQAB";
	/**
	 * The order of these SKUs in keys sets index 0 to 4, which matches both the button tags and
	 * Strings.INAPP_GOLD.
	 */
	static String ITEM_1 = "heart_1100";
	static String ITEM_2 = "heart_2200";
	static String ITEM_3 = "heart_3300";
	static String ITEM_4 = "heart_5500";
	static String ITEM_5 = "heart_9900";

	private TelephonyManager mTelephonyManager = null;
	/**
	 * Set when the TNK offer list opens; onResume checks it once and clears it.
	 */
	private boolean tnkOnOff = false;
	private Button btnTnk,btnTapJoy,btnClose;
	private String mu_phone_deviceid ="";
	private ArrayList<Button> arBtnKey = new ArrayList<>();
	private ArrayList<TextView> arTextGold = new ArrayList<>();
	private int mType = 0, KeyPosition = 0;
	private ArrayList<Button> arBtnGold = new ArrayList<>();
	private TextView mTextGold;

	ArrayList<String> keys = new ArrayList<>();
	/**
	 * Null until SKU details arrive; the purchase callback uses it to choose between crediting
	 * hearts and showing a plain message.
	 */
	List<SkuDetails> mItemInfos = null;
	IabHelper mHelper = null;
	/**
	 * Index of the item being credited; read by onItemSuccess.
	 */
	private int mPosition = 0;
	/**
	 * The loops expect views named text_gold_buy_1..5 and btn_gold1..5.
	 */
	private int mItemLengh = 5;
	private String mTnkUserName = "";
	ArrayAdapter<String> myAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_charge_popup);
		mContext = this;
		mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		for(int i=1; i<=mItemLengh; i++){

			String id = "text_gold_buy_"+i;
			// getIdentifier looks the view up by name and returns 0 when no such id exists.
			int resID = getResources().getIdentifier(id, "id",getPackageName());
			TextView text = (TextView)findViewById(resID);
			arTextGold.add(text);
		}

		mTextGold = (TextView)findViewById(R.id.text_gold);

		// Must run before any purchase click, because closeUI and openUI use the three buttons
		// assigned here.
		onTnkTapjoySetting();

		onInAppGoldSetting();
		onAdPopCon();
	}
	
	public void onAdPopCon(){
		
		//팝콘 
		IgawAdpopcorn.setEventListener(mContext,  
				new IAdPOPcornEventListener() {
			@Override
			public void OnClosedOfferWallPage() {
			}
		});
		
		IgawCommon.setClientRewardEventListener(new IgawRewardItemEventListener() {
			
			@Override
			public void onGetRewardInfo(boolean isSuccess, String resultMessage, IgawRewardItem[] rewardItems) {
				// On success each reward is credited, logged and then reported back as given. A
				// failure credits nothing.
				if(isSuccess){
					for (IgawRewardItem rewardItem : rewardItems) {
						// 유저에게 재화 지급 
						Preferences.setAddGold(mContext, rewardItem.getRewardQuantity());
						IgawAdbrix.retention("Adpopcorn",rewardItem.getRewardQuantity()+"");
						// 지급 완료를 알림
						rewardItem.didGiveRewardItem();
					}
				}else{
					return;
				}

			}
			
			@Override
			public void onDidGiveRewardItemResult(boolean isSuccess,  // 지급 결과
					String resultMessage,  // 서버 요청 실패시 원인 
					int resultCode,   	   // 서버 요청 실패코드
					String completedRewardKey) // 지급처리된 rewardKey 값
			{
			}
		});
	}

	public void onTnkTapjoySetting(){

		// The same user name goes to TnkSession and IgawCommon and is reused later for
		// withdrawPoints.
		mTnkUserName = LibUtils.getTnkUserName(this);
		TnkSession.setUserName(mContext, mTnkUserName);
		IgawCommon.setUserId(mTnkUserName);
		
		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
		connectFlags.put("enable_logging","true");
		TelephonyManager  telephony =  (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		mu_phone_deviceid = telephony.getDeviceId();

		btnTnk = (Button)findViewById(R.id.btn_tnk);
		btnTapJoy = (Button)findViewById(R.id.btn_tapjoy);
		btnClose = (Button)findViewById(R.id.btn_close);

		btnTnk.setOnClickListener(onClick);
		btnTapJoy.setOnClickListener(onClick);
		btnClose.setOnClickListener(onClick);
	}

	public void onInAppGoldSetting(){

		for(int i=1; i<=mItemLengh; i++){
			String id = "btn_gold"+i;
			int resID = getResources().getIdentifier(id, "id",getPackageName());
			Button btn = (Button)findViewById(resID);
			// The tag is zero-based, so btn_gold1 maps to index 0 (heart_1100).
			btn.setTag(i-1);
			btn.setOnClickListener(onChargeClick);
			arBtnGold.add(btn);
		}

		keys.add(ITEM_1);
		keys.add(ITEM_2);
		keys.add(ITEM_3);
		keys.add(ITEM_4);
		keys.add(ITEM_5);

		mHelper = new IabHelper(this, PUBLIC_KEY);
		InAppManager.getInAppInfo(this, mHelper, keys, new InAppManager.InAppInfoListener() {

			@Override
			public void onSuccess(List<SkuDetails> skuDetails) {
				mItemInfos = skuDetails;

				// The i-th SKU result's price goes into the i-th price label.
				for(int i=0; i<skuDetails.size(); i++){
					arTextGold.get(i).setText(skuDetails.get(i).getPrice());
				}
			}

			@Override
			public void onInventory(Inventory inv) {
				// Owned copies of all five items are consumed and credited; consumeItem skips
				// items that are not owned (null).
				Purchase purchase1 = inv.getPurchase(ITEM_1);
				Purchase purchase2 = inv.getPurchase(ITEM_2);
				Purchase purchase3 = inv.getPurchase(ITEM_3);
				Purchase purchase4 = inv.getPurchase(ITEM_4);
				Purchase purchase5 = inv.getPurchase(ITEM_5);
				consumeItem(purchase1);
				consumeItem(purchase2);
				consumeItem(purchase3);
				consumeItem(purchase4);
				consumeItem(purchase5);
				
			}

			@Override
			public void onFailed(String error) {
				
			}
		});
		
	}



	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Both offerwall buttons set the flag, so a later close finishes the screen directly.
			if(v.getId()==R.id.btn_tnk){
				Intro.BTN_CLICK=true;
				
				showOfferwall1();
				
			}else if(v.getId()==R.id.btn_tapjoy){
				Intro.BTN_CLICK=true;
				
				showOfferwall2();
				
			}else if(v.getId()==R.id.btn_close){
				// The first close while the flag is unset shows the prompt, and its OK opens
				// offerwall 1 through onShowAd. Once the flag is set, close just finishes.
				if(!Intro.BTN_CLICK){
					Intro.BTN_CLICK=true;
					alertGoldDialog( "무료 충전소에서 하트를 충전하시겠습니까?");
				}else{
					finish();
				}
			}
		}
	};

	View.OnClickListener onChargeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intro.BTN_CLICK=true;

			mPosition = (Integer)v.getTag();

			// Every button stays disabled until the purchase reports back; both callbacks call
			// openUI.
			closeUI();

			InAppManager.launchPurchase(ChargeGoldFreeActivity.this, mHelper, keys.get(mPosition), "aaa", new InAppManager.LaunchPurchaseListener() {
				
				@Override
				public void onSuccess(String sku) {
					// Hearts are credited only when SKU details were loaded; otherwise just a
					// generic message is shown.
					if (mItemInfos != null) {

						onItemSuccess();

						String msg = "상품"+Strings.INAPP_GOLD[mPosition]+"하트가 정상적으로 결제되었습니다.\n(어플 삭제시 하트는 저장되지 않습니다.)";
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(mContext, "상품이 정상적으로 결제되었습니다.", Toast.LENGTH_LONG).show();
					}

					openUI();
				}
				
				@Override
				public void onFailed(String error) {
					openUI();
				}

			});
	
		}
	};

	@Override
	public void onShowAd() {
		showOfferwall1();
	}
	
	public void showOfferwall1(){
		// When the stored offerwall setting is "TNK", button 1 opens TNK and button 2 opens
		// Adpopcorn; showOfferwall2 is the mirror of this.
		if("TNK".equals(LibPreferences.getOfferWallAd(mContext))){
			// Makes the next onResume withdraw TNK points.
			tnkOnOff = true; 
			TnkSession.showAdList(mContext, "무료 포인트 받기");
		}else{
			IgawAdpopcorn.openOfferWall(mContext);
		}
	}
	
	public void showOfferwall2(){
		if("TNK".equals(LibPreferences.getOfferWallAd(mContext))){
			IgawAdpopcorn.openOfferWall(mContext);
		}else{
			tnkOnOff = true; 
			TnkSession.showAdList(mContext, "무료 포인트 받기");
		}
	}
	
	

	/**
	 * Returns the MD5 of s as 32 lowercase hex digits, or null if MD5 is unavailable.
	 * BigInteger(1, ...) reads the digest as positive, and %032x pads back any leading zero bytes.
	 * getBytes uses the platform default charset.
	 */
	public static String getMD5Hash(String s) {
		String MD5Hash = null;
		try{
			//Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest .getInstance("MD5");
			byte[] bytes = s.getBytes();
			digest.update(bytes, 0, bytes.length);

			// Create Hex String
			MD5Hash = String.format("%032x", new BigInteger(1, digest.digest()));

		}
		catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		return MD5Hash;
	}

	/**
	 * Registers Tapjoy notifiers whose callbacks do nothing.
	 */
	public void onConnectSuccess(){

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

	public void onItemSuccess(){

		// Indexes 3 and 4 (heart_5500 and heart_9900) also set gold-free, which makes BaseActivity
		// skip or hide banner ads.
		if(mPosition==3 || mPosition==4){
			Preferences.setGoldFree(mContext);
		}

		IgawAdbrix.buy(keys.get(mPosition));
		// The hearts credited come from Strings.INAPP_GOLD at the same index as the SKU.
		Preferences.setAddGold(mContext, Strings.INAPP_GOLD[mPosition]);
	}

	void closeUI(){

		for(int i=0; i<arBtnGold.size(); i++){
			arBtnGold.get(i).setClickable(false);
		}
		
		btnTnk.setClickable(false);
		btnTapJoy.setClickable(false);
		btnClose.setClickable(false);
		
	}

	void openUI(){
		
		for(int i=0; i<arBtnGold.size(); i++){
			arBtnGold.get(i).setClickable(true);
		}
		
		btnTnk.setClickable(true);
		btnTapJoy.setClickable(true);
		btnClose.setClickable(true);
		
	}

	void consumeItem(Purchase purchase){

		if (purchase != null) {
			// Only purchases whose developer payload verifies are consumed and credited.
			boolean verifyPurchase = InAppManager.verifyDeveloperPayload(purchase);

			
			if (verifyPurchase) {
				
				mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {

					@Override
					public void onConsumeFinished(Purchase purchase, IabResult result) {
						
						if (result.isSuccess()) {
							// 소비된 상품의 위치로 지급
							int index = keys.indexOf(purchase.getSku());
							if (index >= 0) {
								mPosition = index;
							}
							onItemSuccess();
							
							String msg = "하트가 정상적으로 결제되었습니다.\n(어플 삭제시 하트는 저장되지 않습니다.)";
							Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
						}
					}

				});

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 10001 goes to the helper, and super sees it only when the helper does
		// not handle it.
		if (requestCode == 10001) {

			if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			} 

		}
	}

	public void showUnityAd(){

		// Shows an ad only when both UnityAds checks pass.
		if(UnityAds.canShow() && UnityAds.canShowAds()){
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
	public void onShow() {

	}

	@Override
	public void onHide() {

	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onVideoCompleted(String itemKey, boolean skipped) {
		// Adds a fixed amount for every completed video, whatever the value of skipped.
		Preferences.setAddGold(mContext, Strings.VIDEO_GOLD);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Nulling after dispose makes a second call harmless.
		if (mHelper != null) { 
			mHelper.dispose();
			mHelper = null;
		}
	}	


	@Override
	public void onResume() {
		super.onResume();
		if(tnkOnOff == true){
			tnkOnOff = false;
			TnkSession.withdrawPoints(this, mTnkUserName, true, new ServiceCallback() {
				@Override
				public void onReturn(Context context, Object point) {
					// The callback's point is cast to Integer before being credited.
					int addPoint = (Integer)point;
					Preferences.setAddGold(mContext, addPoint);
					IgawAdbrix.retention("TNK", addPoint+"");
					int gold = Preferences.getGold(mContext);
					if(mTextGold!=null){
						mTextGold.setText(""+gold);
					}
				}
			});
			
			

		}
		// The label refreshes on every resume; the withdraw callback updates it again once points
		// arrive.
		int gold = Preferences.getGold(mContext);
		if(mTextGold!=null){
			mTextGold.setText(""+gold);
		}
		IgawCommon.startSession(this);
		// Pending Adpopcorn rewards are delivered to the listener set in onAdPopCon.
		IgawAdpopcornExtension.getClientPendingRewardItems(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the session on every pause; BaseActivity.onDestroy also calls endSession.
		IgawCommon.endSession();
	}

	
	@Override
	public void onBackPressed() {
		
		
		// Back works like close, but it also sets tnkOnOff, so the next resume withdraws TNK
		// points.
		if(!Intro.BTN_CLICK){
			tnkOnOff = true;
			Intro.BTN_CLICK=true;
			alertGoldDialog( "무료 충전소에서 하트를 충전하시겠습니까?");
		}else{
			finish();
		}


	}


}

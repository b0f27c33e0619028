/*
 * Entry screen that resets shared static state and gates the app on the READ_PHONE_STATE
 * permission. If the permission is already granted, it goes straight to NotaBeneActivity.
 * Otherwise it shows a start button that requests the permission, and onRequestPermissionsResult
 * either continues or finishes depending on the answer.
 */
package com.alviro.lovecall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

public class Intro extends Activity{

	/**
	 * Keys 0 to 3 are set to true on every onCreate. The map is static, so other screens see the
	 * same entries.
	 */
	public static HashMap<Integer, Boolean> HASH_MIDDLE = new HashMap<Integer, Boolean>();
	/**
	 * Cleared by GameActivity.chargeGoldFree.
	 */
	public static boolean		BTN_CLICK		= false;
	public static int			PACH_POPUP		= 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PACH_POPUP = 0;
		for (int i=0; i < 4; i++) {
			HASH_MIDDLE.put(i, true);
		}
		
		// 권한체크
		int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
		if (permissionCheck == PackageManager.PERMISSION_GRANTED) { // 승인된 경우.
			onIntent();
		} else {
			setContentView(R.layout.activity_notabene);
			Button btnStart = (Button)findViewById(R.id.btn_start);
			btnStart.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Request code 0 matches the only case handled in onRequestPermissionsResult.
					ActivityCompat.requestPermissions(Intro.this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 0);
				}
			});
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResult);
		switch (requestCode) {
		case 0:
			// an interrupted request delivers an empty result array
			if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) { // 권한 허가.
				onIntent();
			} else { // 권한 거절.
				finish();
			}
			break;
		}
	}

	/**
	 * Finishing right after startActivity takes this screen off the back stack, so back from the
	 * next screen does not return here.
	 */
	public void onIntent() {
		Intent it = new Intent(this, NotaBeneActivity.class);
		startActivity(it);
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}

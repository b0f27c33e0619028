/*
 * Collects the player's name in two text fields and asks for confirmation in a popup before saving
 * it. The confirm button stores the first field with setUserSung and the second with setUserName,
 * then opens GameActivity at the prologue scene and finishes; cancel only hides the popup.
 * Background music starts on each resume when sound is on and is released on each pause.
 */
package com.alviro.lovecall;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvelio.adlibrary.data.AlertData;
import com.ixvelio.adlibrary.data.AppsData;
import com.dordavik.data.Integers;
import com.dordavik.data.Preferences;

import java.util.ArrayList;

import org.cocos2d.sound.SoundEngine;

public class NameSetActivity extends BaseActivity{
	private RelativeLayout layoutPopup;
	private LinearLayout layoutNameBox;
	private TextView textMent;
	private Button btnIden;
	private String strName1="";
	private String strName2="";
	private ArrayList<AppsData> AppsList;
	private AlertData alertData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_set);
		onAdView();
		layoutPopup = (RelativeLayout)findViewById(R.id.layout_popup);
		textMent = (TextView)findViewById(R.id.text_ment);
		btnIden = (Button)findViewById(R.id.btn_iden);
		btnIden.setClickable(false);
		btnIden.setOnClickListener(onClick);
		Button btnpopupIden = (Button)findViewById(R.id.btn_popup_iden);
		Button btnpopupCancle = (Button)findViewById(R.id.btn_popup_cancle);
		btnpopupIden.setOnClickListener(onClick);
		btnpopupCancle.setOnClickListener(onClick);
	}
	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Every button on this screen plays the button sound first, even when validation then
			// fails.
			if(Preferences.getSoundOnOff(NameSetActivity.this)){
				SoundEngine.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(mContext));
				SoundEngine.sharedEngine().playEffect(mContext, R.raw.button);
			}
			if(v.getId()==R.id.btn_iden){
				EditText editName1 = (EditText)findViewById(R.id.edit_name1);

				strName1=editName1.getText().toString();
				// An empty field stops with a toast, and the first field is checked first; the
				// popup appears only when both fields have text.
				if(strName1.length()==0){
					Toast.makeText(mContext, "성을 입력해주세요.", Toast.LENGTH_SHORT).show();
				}else{
					EditText editName2 = (EditText)findViewById(R.id.edit_name2);
					strName2=editName2.getText().toString();
					if(strName2.length()==0){
						Toast.makeText(mContext, "이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
					}else{
						Typeface mTypeface = Typeface.createFromAsset(getAssets(), "a_medium.ttf");
						textMent.setTypeface(mTypeface);
						textMent.setText("'"+strName1+strName2+"' 으로 이름을 정하시겠습니까?\n" +
								"(한 번 지정한 이름은 다시 바꿀 수 없으니 신중히 결정해주세요!)");
						layoutPopup.setVisibility(View.VISIBLE);
						animationScaleIn(layoutPopup, 0, 0, 1, 1,false, null);
					}
				}
			}else if(v.getId()==R.id.btn_popup_iden){
				// Saves the values read when the popup was opened, so edits made to the fields
				// afterwards are ignored.
				Preferences.setUserSung(mContext, strName1);
				Preferences.setUserName(mContext, strName2);
				Intent it = new Intent(mContext,GameActivity.class);
				it.putExtra("scene", Integers.SCENE.SCENE_PROLOG);
				startActivity(it);
				finish();
			}else if(v.getId()==R.id.btn_popup_cancle){
				layoutPopup.setVisibility(View.INVISIBLE);
			}
		}
	}; 
	public void onPause() {
		super.onPause();
		// Releasing and clearing the inherited player pairs with bgmStart in onResume, so the
		// music stops whenever this screen is left.
		if(mMediaPlayer!=null){
        	mMediaPlayer.release();
        	mMediaPlayer = null;
        }
	}
	public void onResume() {
		super.onResume();
		if(Preferences.getSoundOnOff(mContext)){
			bgmStart(R.raw.bgm_main);
		}

	}

}

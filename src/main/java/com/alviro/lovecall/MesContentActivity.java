/*
 * Shows one message thread as a chat list. A StoryXmlParser, chosen by character index and message
 * index, feeds entries one at a time through onNextAction into onDataSetting, which either appends
 * a chat line to MesContentAdapter or offers three choice buttons. On open, onCreate silently
 * replays the saved number of steps so the thread resumes where it was left; after that, each Next
 * press or choice advances one step. mChoiceNumber is shared state: a choice click or a saved
 * choice sets it, and later lines use it to pick their text. A TYPE_END entry or the back key
 * fades the screen out and finishes.
 */
package com.alviro.lovecall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dordavik.adapter.MesContentAdapter;
import com.dordavik.data.Preferences;
import com.dordavik.data.StoryXmlData;
import com.dordavik.data.XmlData;
import com.dordavik.util.StoryXmlParser;

import java.util.ArrayList;

import org.cocos2d.sound.SoundEngine;

public class MesContentActivity extends BaseActivity{
	private int mMesIndex=0;
	private int mCharacterIndex=0;
	private int mChoiceNumber=0;
	private boolean onMesStart=true;
	private boolean onBack = true;
	private StoryXmlParser mStoryXmlParser;
	private ListView mListView;
	private MesContentAdapter mMesContentAdapter;
	private Button btnNext;
	private RelativeLayout layoutMain;
	private RelativeLayout layoutNext;
	private RelativeLayout layoutBtn;
	private ArrayList<Button> arBtnChoice=new ArrayList<Button>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mes_content);	
		onAdView();
		mListView = (ListView) findViewById(R.id.list_view);
		layoutMain =(RelativeLayout)findViewById(R.id.layout_main);
		layoutNext = (RelativeLayout)findViewById(R.id.layout_next);
		layoutBtn = (RelativeLayout)findViewById(R.id.layout_btn);
		// Looks up btn_choice1 to btn_choice3 by resource name and tags each button with its
		// zero-based index (0, 1, 2), which the choice listener reads back as mChoiceNumber.
		for(int i=1;i<4;i++){
			String btnID="btn_choice"+i;
			int resNum = getResources().getIdentifier(btnID, "id", getPackageName());
			Button btnChoice = (Button) findViewById(resNum);
			btnChoice.setTag(i-1);
			btnChoice.setOnClickListener(onChoiceListener);
			arBtnChoice.add(btnChoice);
		}
		mMesIndex=getIntent().getIntExtra("mMesIndex", 0);
		mCharacterIndex=getIntent().getIntExtra("mCharacterIndex", 0);
		mMesContentAdapter= new MesContentAdapter(mContext,mCharacterIndex);
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setAdapter(mMesContentAdapter);
		try {
			
			mStoryXmlParser=new StoryXmlParser(mContext, XmlData.MES_DATA[mCharacterIndex][mMesIndex]);
			
			// Replays the stored position plus one entries while onMesStart is still true, so no
			// sound plays and the position is not rewritten; for example, a stored 4 steps through
			// five entries. A failure building the parser skips the replay.
			for(int i=0; i<=Preferences.getMesPosition(mContext,""+mCharacterIndex, ""+mMesIndex);i++){
				onNextAction();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		btnNext = (Button)findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Clearing onMesStart here means only steps taken after the replay save their
				// position and play a sound.
				onMesStart=false;
				onNextAction();
			}
		});
	}
	
	View.OnClickListener onChoiceListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Disables all three buttons so that a second tap during the fade can neither change
			// the choice nor advance twice.
			for(int i=0; i<arBtnChoice.size();i++){
				arBtnChoice.get(i).setClickable(false);	
			}
			mChoiceNumber=(Integer)v.getTag();
			transAnimaitonAlphaView(arBtnChoice.get(0), 100, 0, -1, 1, 0, null);
			transAnimaitonAlphaView(arBtnChoice.get(1), 100, 0, 1, 1, 0, null);
			// Only the third button's fade has a listener, and its end calls onNextAction, so the
			// story advances once per choice, after that fade.
			transAnimaitonAlphaView(arBtnChoice.get(2), 100, 0, -1, 1, 0, new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					onNextAction();
				}
			});
				
			// The choice is saved before the next entry shows, so a later replay takes the
			// saved-choice branch in onDataSetting instead of showing the buttons again.
			Preferences.setMesChoiceNum(mContext, "" + mCharacterIndex, "" + mMesIndex, mChoiceNumber);
			Preferences.setMesPosition(mContext,""+mCharacterIndex, ""+mMesIndex);
			
		}
	};
	
	/**
	 * Pulls one entry from the parser: a TYPE_END entry closes the screen and any other entry goes
	 * to onDataSetting. Exceptions are printed and the step is dropped.
	 */
	public void onNextAction(){
		try {
			StoryXmlData storyXmlData= mStoryXmlParser.next();
			if(storyXmlData.type==StoryXmlData.TYPE_END){
				onIntent();
			}else{
				onDataSetting(storyXmlData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void onDataSetting(StoryXmlData storyXmlData){
		String strName = storyXmlData.name;
		String strMes= storyXmlData.message;
		
		// A non-null select1_message marks a choice entry, which fills the three button labels and
		// adds no chat line.
		if(storyXmlData.select1_message!=null){
			arBtnChoice.get(0).setText(storyXmlData.select1_message);
			arBtnChoice.get(1).setText(storyXmlData.select2_message);
			arBtnChoice.get(2).setText(storyXmlData.select3_message);
			Log.d("AA", "0");
			Log.d("AA", "Num:"+Preferences.getMesChoiceNum(mContext, ""+mCharacterIndex, ""+mMesIndex));
			// -1 means no choice is saved yet. The buttons then replace the Next bar and scale in
			// 50 ms apart, and the list scrolls to the end 10 ms later. Otherwise the saved choice
			// is reused without showing anything, as during a replay.
			if(Preferences.getMesChoiceNum(mContext, ""+mCharacterIndex, ""+mMesIndex)==-1){
				Log.d("AA", "1");
				btnNext.setClickable(false);
				layoutBtn.setVisibility(View.VISIBLE);
				layoutNext.setVisibility(View.GONE);
				animationScaleIn(arBtnChoice.get(0), 100, 0,1,400+200,false, null);
				animationScaleIn(arBtnChoice.get(1), 100+50, 0,1,400+200,false, null);
				animationScaleIn(arBtnChoice.get(2), 100+100, 0,1,400+200,false, null);
				Handler.sendEmptyMessageDelayed(0, 10);
				
			}else{
				Log.d("AA", "2");
				mChoiceNumber=Preferences.getMesChoiceNum(mContext, ""+mCharacterIndex, ""+mMesIndex);
			}
			Log.d("AA", "3");
		}else{
			layoutNext.setVisibility(View.VISIBLE);
			layoutBtn.setVisibility(View.GONE);
			// btnNext is still null during the replay in onCreate, because it is looked up after
			// the loop.
			if(btnNext!=null){
				btnNext.setClickable(true);
			}
			ArrayList<String> arSelectMes = new ArrayList<String>();
			if(storyXmlData.select1_tag!=null){
				arSelectMes.add(storyXmlData.select1_tag);
				arSelectMes.add(storyXmlData.select2_tag);
				arSelectMes.add(storyXmlData.select3_tag);
			}
			// The literal message select_mes echoes the chosen button's label. Select tags, when
			// present, override it with the tag at the chosen index; for example, mChoiceNumber 1
			// gives select2_tag.
			if(strMes.equals("select_mes") ){
				strMes=arBtnChoice.get(mChoiceNumber).getText().toString();
			}
			if(arSelectMes.size()!=0){
				strMes=arSelectMes.get(mChoiceNumber);
			}
			// Only one placeholder kind is filled: fullName becomes getUserSung followed by
			// getUserName, and userName is replaced only when fullName is absent.
			if(strMes.contains("fullName")){
				String userName =Preferences.getUserSung(mContext)+Preferences.getUserName(mContext);
				strMes=strMes.replace("fullName", userName);
			}else if(strMes.contains("userName")){
				strMes=strMes.replace("userName", Preferences.getUserName(mContext));
			}
			mMesContentAdapter.onPlayNext(strName,strMes);
			mListView.setSelection(mMesContentAdapter.getCount()-1);
			// Replay steps skip this block. Live steps store the position and play receive_message
			// for any speaker other than the two names checked below, which get send_message.
			if(!onMesStart){
				Preferences.setMesPosition(mContext,""+mCharacterIndex, ""+mMesIndex);
				if(!storyXmlData.name.equals("나")&&!storyXmlData.name.equals("주인공")){
					if(Preferences.getSoundOnOff(this)){
						SoundEngine.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(mContext));
						SoundEngine.sharedEngine().playEffect(mContext, R.raw.receive_message);
					}
				}
				else{
					if(Preferences.getSoundOnOff(this)){
						SoundEngine.sharedEngine().setEffectsVolume(Preferences.getBGMVolume(mContext));
						SoundEngine.sharedEngine().playEffect(mContext, R.raw.send_message);
					}
				}
			}
		}
	}
	//목록을 마지막 메시지로 스크롤
	Handler Handler = new Handler(){
		// The field is named Handler, so Handler.sendEmptyMessageDelayed in onDataSetting posts to
		// this instance; any message scrolls the list to its last row.
		public void handleMessage(Message msg) {
			mListView.setSelection(mMesContentAdapter.getCount()-1);
		};
	};
	
	public void onIntent(){
		// Disabling Next first keeps a tap during the fade from pulling further entries; the
		// activity finishes only when the fade ends.
		btnNext.setClickable(false);
		onAnimationAlpha(layoutMain, 100, 1100, 1.0f, 0.0f, true, new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				layoutMain.setVisibility(View.INVISIBLE);
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// onBack lets only the first back press start the fade; later presses do nothing.
		if(onBack){
			onBack=false;
			onIntent();
		}
	}
	
}

/*
 * Persists app state such as gold, sound settings, story and message progress flags, counters and
 * timers in one private SharedPreferences file, using static setter and getter pairs that keep no
 * state of their own. Every method opens the same file named by PREFERNECES_NAME. Setters write
 * through an Editor and call commit, which writes synchronously, so a later getter anywhere in the
 * process sees the new value. Keys are built by joining a fixed key string with caller-supplied
 * names or types, with no separator, so a setter and its getter must be passed the same strings to
 * meet on one key. Several setters are counters that read the current value and add to it. Each
 * Reset method writes back the value its getter returns by default, so a reset key reads exactly
 * like one never written.
 */
package com.dordavik.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Has only static members and caches nothing, so every call goes back to the SharedPreferences
 * instance obtained from the Context passed in.
 */
public class Preferences {
	/**
	 * Name of the file every method opens in MODE_PRIVATE; changing this string would point all
	 * methods at a new, empty file, so previously saved values would read back as their defaults.
	 */
	private static String PREFERNECES_NAME = "PATTERNLOCK"; 
	/**
	 * Each constant below is stored key text, not a label, and methods join it with caller
	 * strings; the literal value (for example "intro_stroy" under INTRO_STORY) is what existing
	 * data is saved under, so changing one makes old entries unreachable.
	 */
	private static String BOOLEAN = "check_data";
	private static String GOLD = "gold";
	private static String SOUND_ON_OFF = "sound_on_off";
	
	/**
	 * Each key must always be read with the same typed getter it was written with, since
	 * SharedPreferences throws ClassCastException on a type mismatch; KATALK_DATE and
	 * DISPATCH_HEAL_TIMER hold longs, BGM_VOLUME and VOICE_VOLUME floats, USER_SUNG, USER_NAME and
	 * HANGUP_BG strings.
	 */
	private static String KATALK_DATE = "katalk_date"; 
	private static String KATALK_RECOMMEND="katalk";
	private static String TWITER_RECOMMEND="twiter";
	private static String FACEBOOK_RECOMMEND="facebook";
	private static String KAS_LINK="kas_link";
	private static String FACEBOOK_LINK="facebook_link";
	private static String GOLD_FREE="gold_free";
	private static String ENDING_OPEN="ending_open";
	private static String SCORE_PULL="score_pull";
	private static String SCORE_PUSH="score_push";
	private static String PROLOG_STORY="prolog_story";
	private static String ILLUST_KATALK="illust_katalk";
	private static String ILLUST_KAS="illust_kas";
	private static String RESULT_KATALK="result_KATALK";
	private static String RESULT_KAS="result_kas";
	private static String MIDDLE_ADVIEW="middle_adview";
	private static String MIDDLE_VIDEO="middle_video";
	private static String MIDDLE_RIVIEW="middle_riview";
	private static String USER_SUNG="user_sung";
	private static String USER_NAME="user_name";
	private static String SOUND_FILE_DOWN="sound_file_down";
	private static String BGM_VOLUME="bgm_volume";
	private static String VOICE_VOLUME="voice_volume";
	private static String PROLOG_SKIP="prolog_skip";
	private static String GAME_EX="game_ex";
	private static String ITEM_PURCHASE="item_purchase";
	private static String ITEM_GIFT="item_gift";
	private static String CHARACTER_OPEN="character_open";
	private static String INTRO_STORY="intro_stroy";
	private static String PLAY_START="play_start";
	private static String GAME_SCORE_EX_POPUP="game_score_popup";
	private static String CALL_TIME="call_time";
	private static String ALARM_TYPE="alarm_type";
	private static String SUME_STORY_OPEN="sume_story_open";
	private static String BASIC_STORY_OPEN="basic_story_open";
	private static String PROGRESS_ORDER="progress_order";
	private static String DISPATCH_STORY_ORDER="dispatch_story_order";
	private static String REFUSAL_STORY_ORDER="refusal_story_order";
	private static String HINT_ITEM="hint_item";
	private static String MES_POSITION="mes_position";
	private static String MES_CHOICE_NUM="mes_choice_num";
	private static String MES_OPEN="mes_open";
	private static String MES_NUMBER="mes_number";
	private static String DISPATCH_HEAL_TIMER="dispatch_heal_timer";
	private static String HANGUP_BG="hangup_bg";
	private static String MES_NOTICE_POPUP="mes_notice_popup";
	private static String DATE_SCORE="date_score";
	private static String SPECIAL_VOICE="special_voice";
	private static String STORY_STATISTICS="story_statistics";
	private static String PLAY_ALL="play_all";
	private static String VOICE_PACH_POPUP="voice_pach_popup";
	private static String VOICE_BUY="voice_buy";
	private static String VOICE_TYPE="voice_type";
	
	
	
	/**
	 * Stores the flag under "check_data" followed by date, so date "a" writes key "check_dataa";
	 * getBoolean must get the identical string to read it back.
	 */
	public static void setBoolean(Context _context,String date,boolean data){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();		
		sp_editor.putBoolean(BOOLEAN+date, data);
		sp_editor.commit();
	}
	
	/**
	 * Returns false for any date never passed to setBoolean, so an unset key and a stored false
	 * look the same to callers.
	 */
	public static boolean getBoolean(Context _context,String date){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(BOOLEAN+date, false);		
	}
	
	/**
	 * Falls back to Strings.DEFAULT_GOLD when no gold has been saved yet, so a fresh install
	 * starts at that amount rather than at zero.
	 */
	public static int getGold(Context _context)
	{
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(GOLD, Strings.DEFAULT_GOLD);
	}
	
	/**
	 * Adds to the current balance, or to Strings.DEFAULT_GOLD if none is stored, and caps the
	 * result at 99999. Example: stored 99990 plus 20 gives 100010, which exceeds the cap, so 99999
	 * is written; stored 500 plus 20 writes 520.
	 */
	public static void setAddGold(Context _context,int gold){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		// The sum is computed before comparing, so the cap applies to the new total and not to the
		// amount being added.
		if((sp.getInt(GOLD, Strings.DEFAULT_GOLD)+gold)>99999){
			sp_editor.putInt(GOLD, 99999);
		}else{
			sp_editor.putInt(GOLD, sp.getInt(GOLD, Strings.DEFAULT_GOLD)+gold);
		}
		sp_editor.commit();
	}
	
	/**
	 * Subtracts minusGold from the stored balance, reading Strings.DEFAULT_GOLD when nothing is
	 * stored yet. Example: stored 500 with minusGold 120 writes 380.
	 */
	public static void setMinusGold(Context _context,int minusGold){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();		
		sp_editor.putInt(GOLD, sp.getInt(GOLD, Strings.DEFAULT_GOLD)-minusGold);
		sp_editor.commit();
	}	
	
	public static void setSoundOnOff(Context _context,boolean sound){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(SOUND_ON_OFF, sound);
		sp_editor.commit();
	}
	
	/**
	 * Defaults to true, so sound counts as on until setSoundOnOff(false) has been committed.
	 */
	public static boolean getSoundOnOff(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);		
		return sp.getBoolean(SOUND_ON_OFF, true);
	}
	
	/**
	 * Stores the long as given with no conversion; getKatalkDate returns 0 until this is first
	 * called, so 0 reads the same as never stored.
	 */
	public static void setKatalkDate(Context _context,long date){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putLong(KATALK_DATE, date);
		sp_editor.commit();
	}
	
	public static long getKatalkDate(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);		
		return sp.getLong(KATALK_DATE, 0);
	}
	
	/**
	 * One-way flag: this setter and the two other recommend setters only ever write true, and no
	 * method in this class writes false to their keys, so once set they stay set.
	 */
	public static void setKaTalkRecommend(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(KATALK_RECOMMEND, true);
		sp_editor.commit();
	}
	
	public static boolean getKaTalkRecommend(Context _context)	{
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(KATALK_RECOMMEND, false);	
	}
	
	public static void setTwiterRecommend(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(TWITER_RECOMMEND, true);
		sp_editor.commit();
	}
	
	/**
	 * Reads false until setTwiterRecommend has run once.
	 */
	public static boolean getTwiterRecommend(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(TWITER_RECOMMEND, false);	
	}
	
	public static void setFaceBookRecommend(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(FACEBOOK_RECOMMEND, true);
		sp_editor.commit();
	}
	
	/**
	 * Reads false until setFaceBookRecommend has run once.
	 */
	public static boolean getFaceBookRecommend(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(FACEBOOK_RECOMMEND, false);
	}
	
	/**
	 * Like the recommend flags, GOLD_FREE can only be switched on here; getGoldFree returns false
	 * before that.
	 */
	public static void setGoldFree(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(GOLD_FREE, true);
		sp_editor.commit();
	}
	
	public static boolean getGoldFree(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(GOLD_FREE, false);
	}
	
	/**
	 * Key is type, then "ending_open", then name, joined directly: type "1" and name "a" give
	 * "1ending_opena". getEndingOpen must receive the same name and type in the same parameter
	 * roles, or it reads a different key and gets false.
	 */
	public static void setEndingOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(type+ ENDING_OPEN+name, true);
		sp_editor.commit();
	}
	
	public static boolean getEndingOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(type+ ENDING_OPEN+name, false);
	}
	
	/**
	 * Accumulates rather than replaces: the new value is the stored total (0 if absent) plus
	 * score. Example: stored 10 with score 5 writes 15, and a second call with 5 writes 20. Use
	 * setScorePullReset to start again from 0.
	 */
	public static void setScorePull(Context _context,String name,int score){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(SCORE_PULL+name, sp.getInt(SCORE_PULL+name, 0)+score);
		sp_editor.commit();
	}
	
	public static int getScorePull(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(SCORE_PULL+name, 0);
	}
	
	/**
	 * Writes 0, the same value getScorePull returns for a missing key, so after a reset the total
	 * reads as if nothing had ever been added.
	 */
	public static void setScorePullReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(SCORE_PULL+name, 0);
		sp_editor.commit();
	}
	
	/**
	 * Same read-add-commit pattern as setScorePull but on its own "score_push" keys, so the pull
	 * and push totals for one name are kept apart.
	 */
	public static void setScorePush(Context _context,String name,int score){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(SCORE_PUSH+name, sp.getInt(SCORE_PUSH+name, 0)+score);
		sp_editor.commit();
	}
	
	public static int getScorePush(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(SCORE_PUSH+name, 0);
	}
	
	public static void setScorePushReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(SCORE_PUSH+name, 0);
		sp_editor.commit();
	}
	
	/**
	 * Unlike most flags here, this setter takes the value, so it can both set and clear the prolog
	 * flag for a type; getPrologStory reads false when unset.
	 */
	public static void setPrologStory(Context _context,String type,boolean intro){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(PROLOG_STORY+type, intro);
		sp_editor.commit();
	}
	
	public static boolean getPrologStory(Context _context,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(PROLOG_STORY+type, false);
	}
	
	/**
	 * Key is "illust_kas" plus name; only true is ever written here, and the getter reads false
	 * until then.
	 */
	public static void setIllustKas(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(ILLUST_KAS+name, true);
		sp_editor.commit();
	}
	
	public static boolean getIllustKas(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(ILLUST_KAS+name, false);
	}
	
	/**
	 * Same one-way pattern as setIllustKas under the "illust_katalk" prefix, so the two flags for
	 * one name are independent.
	 */
	public static void setIllustKatalk(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(ILLUST_KATALK+name, true);
		sp_editor.commit();
	}
	
	public static boolean getIllustKatalk(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(ILLUST_KATALK+name, false);
	}
	
	/**
	 * One-way flag under "result_kas" plus name; getResultKas returns false until it is set.
	 */
	public static void setResultKas(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(RESULT_KAS+name, true);
		sp_editor.commit();
	}
	
	public static boolean getResultKas(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(RESULT_KAS+name, false);
	}
	
	/**
	 * Single global flag with no name suffix; only true is written, and getKasLink reads false
	 * before that.
	 */
	public static void setKasLink(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(KAS_LINK, true);
		sp_editor.commit();
	}
	
	public static boolean getKasLink(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(KAS_LINK, false);
	}
	
	/**
	 * Single global flag with no name suffix; only true is written, and getFaceBookLink reads
	 * false before that.
	 */
	public static void setFaceBookLink(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(FACEBOOK_LINK, true);
		sp_editor.commit();
	}
	
	public static boolean getFaceBookLink(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(FACEBOOK_LINK, false);
	}
	
	public static void setMiddleAdView(Context _context,String type,boolean middle){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(MIDDLE_ADVIEW, middle);
		sp_editor.commit();
	}
	
	public static boolean getMiddleAdView(Context _context,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(MIDDLE_ADVIEW, false);
	}
	
	public static void setMiddleVideo(Context _context,String type,boolean middle){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(MIDDLE_VIDEO, middle);
		sp_editor.commit();
	}
	
	public static boolean getMiddleVideo(Context _context,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(MIDDLE_VIDEO, false);
	}
	
	/**
	 * Sets the key stored as "middle_riview" to true; getRiview returns false until then, and no
	 * method here clears it.
	 */
	public static void setRiview(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(MIDDLE_RIVIEW, true);
		sp_editor.commit();
	}
	
	public static boolean getRiview(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(MIDDLE_RIVIEW, false);
	}
	
	/**
	 * Replaces the stored string; getUserSung returns an empty string when nothing has been saved,
	 * so an empty result cannot be told apart from an empty string that was saved.
	 */
	public static void setUserSung(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putString(USER_SUNG,name);
		sp_editor.commit();		
	}
	
	public static String getUserSung(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(USER_SUNG,"");
	}
	
	/**
	 * Replaces the stored string; getUserName returns an empty string when nothing has been saved.
	 */
	public static void setUserName(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putString(USER_NAME,name);
		sp_editor.commit();		
	}
	
	public static String getUserName(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(USER_NAME,"");
	}
	
	/**
	 * Stores the given flag; getSoundFileDown defaults to true, so the getter reports true until
	 * this has been called with false.
	 */
	public static void setSoundFileDown(Context _context,boolean useFirst){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(SOUND_FILE_DOWN, useFirst);
		sp_editor.commit();		
	}
	
	public static boolean getSoundFileDown(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(SOUND_FILE_DOWN, true);
	}
	
	/**
	 * Clamps volume into 0..1 before storing: 1.5 is written as 1, -0.2 as 0, and 0.4 is kept, so
	 * values above 1 or below 0 never reach the file.
	 */
	public static void setBGMVolume(Context _context,float volume){
		
		if(volume>1)
			volume=1;
		else if(volume<0)
			volume=0;
		
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putFloat(BGM_VOLUME, volume);
		sp_editor.commit();		
	}
	
	/**
	 * Returns 0.6 when no volume has been saved, which differs from the voice volume default of 1.
	 */
	public static float getBGMVolume(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getFloat(BGM_VOLUME,0.6f);
	}
	
	/**
	 * Same 0..1 clamp as setBGMVolume, applied before the write so the stored float never lies
	 * above 1 or below 0.
	 */
	public static void setVoiceVolume(Context _context,float volume){
		
		if(volume>1)
			volume=1;
		else if(volume<0)
			volume=0;		
		
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putFloat(VOICE_VOLUME, volume);
		sp_editor.commit();		
	}
	
	public static float getVoiceVolume(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getFloat(VOICE_VOLUME,1);
	}
	
	/**
	 * One-way flag: only true is written, and getPrologSkip reads false until then.
	 */
	public static void setPrologSkip(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(PROLOG_SKIP, true);
		sp_editor.commit();		
	}
	
	public static boolean getPrologSkip(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(PROLOG_SKIP,false);
	}
	
	/**
	 * One-way flag: only true is written, and getGameEx reads false until then.
	 */
	public static void setGameEx(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(GAME_EX,true);
		sp_editor.commit();
	}
	
	public static boolean getGameEx(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(GAME_EX,false);	
	}
	
	/**
	 * Key is name, then "item_purchase", then type: name "a" and type "b" give "aitem_purchaseb".
	 * The order is the reverse of setEndingOpen, where type comes first, so the two patterns must
	 * not be mixed up when adding callers.
	 */
	public static void setItemPurchase(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(name+ITEM_PURCHASE+type, true);
		sp_editor.commit();
	}
	
	public static boolean getItemPurchase(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(name+ITEM_PURCHASE+type, false);
	}
	
	/**
	 * Same layout as setItemPurchase with "item_gift" in the middle, so a gift and a purchase for
	 * the same name and type are stored under separate keys.
	 */
	public static void setItemGift(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(name+ITEM_GIFT+type, true);
		sp_editor.commit();
	}
	
	public static boolean getItemGift(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(name+ITEM_GIFT+type, false);
	}
	
	/**
	 * One-way flag per name under "character_open"; getCharacterOpen reads false until set.
	 */
	public static void setCharacterOpen(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(CHARACTER_OPEN+name, true);
		sp_editor.commit();
	}
	
	public static boolean getCharacterOpen(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(CHARACTER_OPEN+name, false);
	}
	
	/**
	 * Key is the stored text "intro_stroy" plus name; only true is written, and the getter
	 * defaults to false.
	 */
	public static void setIntroStory(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(INTRO_STORY+name, true);
		sp_editor.commit();
	}
	
	public static boolean getIntroStory(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(INTRO_STORY+name, false);
	}
	
	/**
	 * Sets the per-name flag to true; setPlayStartReset writes false, which is also the getter's
	 * default, so a reset reads like a name never started.
	 */
	public static void setPlayStart(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(PLAY_START+name, true);
		sp_editor.commit();
	}
	
	public static boolean getPlayStart(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(PLAY_START+name, false);
	}
	
	public static void setPlayStartReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(PLAY_START+name, false);
		sp_editor.commit();
	}
	
	/**
	 * One-way flag per name; getGameScoreExPopup returns false until this has run for that name.
	 */
	public static void setGameScoreExPopup(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(GAME_SCORE_EX_POPUP+name, true);
		sp_editor.commit();
	}
	
	public static boolean getGameScoreExPopup(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(GAME_SCORE_EX_POPUP+name, false);
	}
	
	/**
	 * Overwrites the stored number with the one given; nothing is added to it.
	 */
	public static void setCallTime(Context _context,int number){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(CALL_TIME, number);
		sp_editor.commit();
	}
	
	/**
	 * Returns 5 when nothing is stored, unlike most int getters here, which default to 0.
	 */
	public static int getCallTime(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(CALL_TIME, 5);
	}
	
	public static void setAlarmType(Context _context,int number){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(ALARM_TYPE, number);
		sp_editor.commit();
	}
	
	/**
	 * Returns 0 when setAlarmType has never been called.
	 */
	public static int getAlarmType(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(ALARM_TYPE, 0);
	}
	
	/**
	 * Same type-first layout as setEndingOpen: type "2" and name "a" give "2sume_story_opena".
	 * Only true is written, and no method here clears these flags.
	 */
	public static void setSumeStoryOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(type+SUME_STORY_OPEN+name, true);
		sp_editor.commit();
	}
	
	public static boolean getSumeStoryOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(type+SUME_STORY_OPEN+ name, false);
	}
	
	/**
	 * Type-first key like setSumeStoryOpen; setBasicStoryOpenReset can clear these flags only for
	 * types "0" to "3".
	 */
	public static void setBasicStoryOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(type+BASIC_STORY_OPEN+name, true);
		sp_editor.commit();
	}
	
	public static boolean getBasicStoryOpen(Context _context,String name,String type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(type+BASIC_STORY_OPEN+ name, false);
	}
	
	/**
	 * Clears the flag for types "0" through "3" of one name by writing false under
	 * i+BASIC_STORY_OPEN+name. Because the next operand is a String, Java concatenates the int i,
	 * so i=2 with name "a" gives "2basic_story_opena". Flags saved under any other type string are
	 * left as they were, and each pass commits separately, making four synchronous writes.
	 */
	public static void setBasicStoryOpenReset(Context _context,String name){		
		for(int i=0; i<4; i++) {
			SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
			Editor sp_editor = sp.edit();
			sp_editor.putBoolean(i+BASIC_STORY_OPEN+name, false);
			sp_editor.commit();
		}
	}
	
	
	/**
	 * Counter: each call adds exactly 1 to the stored value (0 if absent), so three calls from
	 * fresh read back 3; setProgressOrderReset returns it to 0.
	 */
	public static void setProgressOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(PROGRESS_ORDER+name, sp.getInt(PROGRESS_ORDER+name, 0)+1);
		sp_editor.commit();
	}
	
	public static int getProgressOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(PROGRESS_ORDER+name, 0);
	}
	
	public static void setProgressOrderReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(PROGRESS_ORDER+name, 0);
		sp_editor.commit();
	}
	
	
	/**
	 * Same +1 counter pattern as setProgressOrder under its own "dispatch_story_order" prefix, so
	 * the two counts for a name never affect each other.
	 */
	public static void setDispatchStoryOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(DISPATCH_STORY_ORDER+name, sp.getInt(DISPATCH_STORY_ORDER+name, 0)+1);
		sp_editor.commit();
	}
	
	public static int getDispatchStoryOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(DISPATCH_STORY_ORDER+name, 0);
	}
	
	public static void setDispatchStoryOrderReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(DISPATCH_STORY_ORDER+name, 0);
		sp_editor.commit();
	}
	
	/**
	 * Same +1 counter pattern under "refusal_story_order"; getRefusalStoryOrder returns 0 until
	 * the first call.
	 */
	public static void setRefusalStoryOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(REFUSAL_STORY_ORDER+name, sp.getInt(REFUSAL_STORY_ORDER+name, 0)+1);
		sp_editor.commit();
	}
	
	public static int getRefusalStoryOrder(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(REFUSAL_STORY_ORDER+name, 0);
	}
	
	public static void setRefusalStoryOrderReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(REFUSAL_STORY_ORDER+name, 0);
		sp_editor.commit();
	}
	
	
	/**
	 * One-way flag per name; getHintItem reads false until set, and no method here clears it.
	 */
	public static void setHintItem(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(HINT_ITEM+name, true);
		sp_editor.commit();
	}
	
	public static boolean getHintItem(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(HINT_ITEM+name, false);				
	}
	
	/**
	 * Counts calls per name and char_name: each call adds 1 under name+"mes_position"+char_name.
	 * Example: name "a" and char_name "1" use key "ames_position1", and two calls from fresh leave
	 * 2.
	 */
	public static void setMesPosition(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(name+MES_POSITION+char_name, sp.getInt(name+MES_POSITION+char_name, 0)+1);
		sp_editor.commit();
	}
	
	public static int getMesPosition(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(name+MES_POSITION+char_name, 0);
	}
	
	/**
	 * Writes 0 for char_name "0", "1" and "2" only, building name+MES_POSITION+i with the int i;
	 * counts stored under other char_name strings are untouched.
	 */
	public static void setMesPositionReset(Context _context,String name){
		for(int i=0;i<3;i++){
			SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
			Editor sp_editor = sp.edit();
			sp_editor.putInt(name+MES_POSITION+i, 0);
			sp_editor.commit();
		}
	}
	
	
	/**
	 * Stores num directly rather than adding to it. getMesChoiceNum returns -1 when nothing is
	 * stored, so 0 is a real stored choice and -1 means none has been recorded.
	 */
	public static void setMesChoiceNum(Context _context,String name,String char_name,int num){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(name+MES_CHOICE_NUM+char_name, num);
		sp_editor.commit();
	}
	
	public static int getMesChoiceNum(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(name+MES_CHOICE_NUM+char_name, -1);
	}
	
	/**
	 * Writes -1, the getter's "none" default, for char_name "0" to "2" of one name, one commit per
	 * key.
	 */
	public static void setMesChoiceNumReset(Context _context,String name){
		for(int i=0;i<3;i++){
			SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
			Editor sp_editor = sp.edit();
			sp_editor.putInt(name+MES_CHOICE_NUM+i,-1);
			sp_editor.commit();
		}
	}
	
	/**
	 * One-way flag under name+"mes_open"+char_name; only setMesOpenReset writes false, and only
	 * for char_name "0" to "2".
	 */
	public static void setMesOpen(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(name+MES_OPEN+char_name, true);
		sp_editor.commit();
	}
	
	public static boolean getMesOpen(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(name+MES_OPEN+char_name, false);
	}
	
	/**
	 * Writes false, the getter's default, for char_name "0" to "2"; other char_name strings keep
	 * their flags.
	 */
	public static void setMesOpenReset(Context _context,String name){
		for(int i=0;i<3;i++){
			SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
			Editor sp_editor = sp.edit();
			sp_editor.putBoolean(name+MES_OPEN+i, false);
			sp_editor.commit();
		}
	}
	
	/**
	 * Unlike setMesPosition, this replaces the value with num, and the key puts name after the
	 * prefix: "mes_number" plus name.
	 */
	public static void setMesNumber(Context _context,String name,int num){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(MES_NUMBER+name, num);
		sp_editor.commit();
	}
	
	public static int getMesNumber(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(MES_NUMBER+name, 0);
	}
	
	/**
	 * Writes 0, matching getMesNumber's default, so a reset reads like a name never numbered.
	 */
	public static void setMesNumberReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(MES_NUMBER+name, 0);
		sp_editor.commit();
	}
	
	/**
	 * Stores the long under "dispatch_heal_timer" plus name; the getter returns 0 when absent and
	 * the reset writes 0, so a reset timer and one never started both read 0.
	 */
	public static void setDispatchHealTimer(Context _context,String name,long date){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putLong(DISPATCH_HEAL_TIMER+name, date);
		sp_editor.commit();
	}
	
	public static long getDispatchHealTimer(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getLong(DISPATCH_HEAL_TIMER+name, 0);
	}
	
	public static void setDispatchHealTimerReset(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putLong(DISPATCH_HEAL_TIMER+name, 0);
		sp_editor.commit();
	}
	
	
	public static void setHangupBG(Context _context,String bg){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putString(HANGUP_BG, bg);
		sp_editor.commit();
	}
	
	/**
	 * Returns an empty string until setHangupBG has stored a value.
	 */
	public static String getHangupBG(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getString(HANGUP_BG, "");
	}	
	
	public static void setMesNoticePopup(Context _context,boolean popup){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(MES_NOTICE_POPUP, popup);
		sp_editor.commit();
	}
	
	/**
	 * Defaults to true, so getMesNoticePopup reports true until false has been committed.
	 */
	public static boolean getMesNoticePopup(Context _context){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(MES_NOTICE_POPUP, true);
	}
	
	/**
	 * Sets the flag under name+"date_score"+char_name to true; the getter reads false for any pair
	 * never set.
	 */
	public static void setDateScroe(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(name+DATE_SCORE+char_name, true);
		sp_editor.commit();
	}
	
	public static boolean getDateScroe(Context _context,String name,String char_name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(name+DATE_SCORE+char_name, false);
	}
	
	/**
	 * Writes false for char_name "0" to "3", four entries, one more than the message resets above,
	 * which cover three.
	 */
	public static void setDateScroeReset(Context _context,String name){
		for(int i=0; i<4; i++){
			SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
			Editor sp_editor = sp.edit();
			sp_editor.putBoolean(name+DATE_SCORE+i, false);
			sp_editor.commit();
		}
	}	
	
	/**
	 * One-way flag per name under "special_voice"; getSpecailVoice reads false until set.
	 */
	public static void setSpecailVoice(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(SPECIAL_VOICE+name, true);
		sp_editor.commit();
	}
	
	public static boolean getSpecailVoice(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(SPECIAL_VOICE+name, false);
	}	
	
	
	/**
	 * One-way flag per name under "story_statistics"; no method here clears it.
	 */
	public static void setStoryStatistics(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(STORY_STATISTICS+name, true);
		sp_editor.commit();
	}
	
	public static boolean getStoryStatistics(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(STORY_STATISTICS+name, false);
	}
	
	/**
	 * One-way flag per name under "play_all"; getPlayAll reads false until set.
	 */
	public static void setPlayAll(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(PLAY_ALL+name, true);
		sp_editor.commit();
	}
	
	public static boolean getPlayAll(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(PLAY_ALL+name, false);
	}
	
	
	/**
	 * One-way flag per name under "voice_buy"; getVoiceBuy returns false until it has been set for
	 * that name.
	 */
	public static void setVoiceBuy(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putBoolean(VOICE_BUY+name, true);
		sp_editor.commit();
	}
	
	public static boolean getVoiceBuy(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(VOICE_BUY+name, false);
	}
	
	
	
	/**
	 * Stores the int under "voice_type" plus name, replacing any earlier value; getVoiceType
	 * defaults to 0, so a name never set and a stored 0 look the same.
	 */
	public static void setVoiceType(Context _context,String name,int type){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		Editor sp_editor = sp.edit();
		sp_editor.putInt(VOICE_TYPE+name, type);
		sp_editor.commit();
	}
	
	public static int getVoiceType(Context _context,String name){
		SharedPreferences sp = _context.getSharedPreferences(PREFERNECES_NAME, Context.MODE_PRIVATE);
		return sp.getInt(VOICE_TYPE+name, 0);
	}	
	
}

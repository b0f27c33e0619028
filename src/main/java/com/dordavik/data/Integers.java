/*
 * Shared numeric constants and a few mutable static flags for the game: button IDs, item slot and
 * state codes, limits and the list of scenes. The button IDs are grouped into separate ranges:
 * 1001–1003, 2000–2008, 3000–3007, 4000–4003 and 5000–5003. The non-final fields hold global state
 * that any class can read and overwrite.
 */
package com.dordavik.data;

public class Integers {

	/**
	 * 현재 개발중임을 나타냄
	 */
	public static final boolean IS_DEBUG = true;

	/**
	 * Request code; callers compare it against the code they get back with a result.
	 */
	public static final int TWEET_COMPOSER_RESULT = 100;

	/**
	 * Mutable global flag, false until some code sets it.
	 */
	public static boolean TRANSLATE_BUY = false;

	/**
	 * Mutable global stage counter that starts at 0.
	 */
	public static int STAGE_NUMBER = 0;

	/**
	 * Negative, so it lies outside every non-negative button ID range defined here.
	 */
	public static int BUTTON_LOCK = -10;

	// ==========================button

	public static final int SELECT_FEELING_MAX = 5;
	/**
	 * A limit of 1 compared with 5 for the feeling selection.
	 */
	public static final int SELECT_MORAL_MAX = 1;

	// 엔딩 회자 리플레이할 때 확장자 구분
	public static int TYPE_ENDING_REPLAY = 0;

	/**
	 * Compared with TYPE_ENDING_REPLAY, which starts at 0, so the two differ until that field is
	 * set to 1.
	 */
	public static final int TYPE_STAGE = 1;

	/**
	 * Values 0 to 2 can be used directly as indices into a three-entry array.
	 */
	public static final int BUTTON_WEAR_HAIR = 0;
	public static final int BUTTON_WEAR_TOP = 1;
	public static final int BUTTON_WEAR_BAG = 2;

	/**
	 * -1 marks no equipped item and sits below the valid slots 0 to 2.
	 */
	public static final int ITEM_EQUIP_NONE = -1;
	public static final int ITEM_EQUIP0 = 0;
	public static final int ITEM_EQUIP1 = 1;
	public static final int ITEM_EQUIP2 = 2;

	/**
	 * Three item states, 0 to 2.
	 */
	public static final int ITEM_NONE = 0;
	public static final int ITEM_BUY = 1;
	public static final int ITEM_USE = 2;

	/**
	 * ITEM_INDEX1–3 (0–2) and ITEM_EVENT1–3 (3–5) together number six item slots, 0 to 5, with no
	 * gaps.
	 */
	public static final int ITEM_INDEX1 = 0;
	public static final int ITEM_INDEX2 = 1;
	public static final int ITEM_INDEX3 = 2;

	public static final int ITEM_EVENT1 = 3;
	public static final int ITEM_EVENT2 = 4;
	public static final int ITEM_EVENT3 = 5;

	/**
	 * 5000 range; kept apart from the other button groups.
	 */
	public static final int BUTTON_ALBUM1 = 5000;
	public static final int BUTTON_ALBUM2 = 5001;
	public static final int BUTTON_ALBUM3 = 5002;
	public static final int BUTTON_ALBUM4 = 5003;

	/**
	 * Same values 0 to 2 as the wear and equip constants, so which meaning applies depends on the
	 * context that reads it.
	 */
	public static final int BUTTON_BUY_ITEM1 = 0;
	public static final int BUTTON_BUY_ITEM2 = 1;
	public static final int BUTTON_BUY_ITEM3 = 2;

	public static final int BUTTON_GOLD = 1001;
	public static final int BUTTON_BACK = 1002;
	public static final int BUTTON_NEXT = 1003;

	/**
	 * 3000 range: next buttons 3000–3002, back buttons 3003–3005, then BUTTON_STORY and
	 * BUTTON_ALBUM at 3006 and 3007.
	 */
	public static final int BUTTON_ROOM_NEXT1 = 3000;
	public static final int BUTTON_ROOM_NEXT2 = 3001;
	public static final int BUTTON_ROOM_NEXT3 = 3002;

	public static final int BUTTON_ROOM_BACK1 = 3003;
	public static final int BUTTON_ROOM_BACK2 = 3004;
	public static final int BUTTON_ROOM_BACK3 = 3005;

	public static final int BUTTON_GOLD_EVENT1 = 4000;
	public static final int BUTTON_GOLD_EVENT2 = 4001;
	public static final int BUTTON_GOLD_EVENT3 = 4002;
	public static final int BUTTON_GOLD_EVENT4 = 4003;

	public static final int BUTTON_STORY = 3006;
	public static final int BUTTON_ALBUM = 3007;
	/**
	 * 2000 range, continuing through BUTTON_ACTION9 at 2008.
	 */
	public static final int BUTTON_ACTION1 = 2000;
	public static final int BUTTON_ACTION2 = 2001;
	public static final int BUTTON_ACTION3 = 2002;

	public static final int BUTTON_ACTION4 = 2003;
	public static final int BUTTON_ACTION5 = 2004;
	public static final int BUTTON_ACTION6 = 2005;
	public static final int BUTTON_ACTION7 = 2006;
	public static final int BUTTON_ACTION8 = 2007;
	public static final int BUTTON_ACTION9 = 2008;

	/**
	 * Lists every scene the game can be in; code that stores or compares ordinals depends on this
	 * order.
	 */
	public static enum SCENE {
		SCENE_PROLOG, SCENE_ADD_RESS_BOOK, SCENE_RECEICE, SCENE_PHON_MAIN, SCENE_CALL_STORY, SCENE_MES_LIST, SCENE_MES_CONTENT, SCENE_GALLERY, SCENE_ILLUST, SCENE_STORY, SCENE_ENDING_GALLERY, SCENE_ITEM_SHOP, SCENE_SET_UP, SCENE_AUDITION
	}

}

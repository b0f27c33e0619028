/*
 * One parsed step of a story script. type decides which of the other fields are read. The type
 * codes in use are 1–5, 7 and 10. Several string fields default to the literal text "null" rather
 * than a null reference, while others default to null or "", so each check must match that field's
 * own default.
 */
package com.dordavik.data;

public class StoryXmlData {

	public static final int TYPE_TALK = 1;
	public static final int TYPE_SELECT_FEELING = 2;
	public static final int TYPE_SELECT_MORAL = 3;

	public static final int TYPE_ILLUST = 4;

	public static final int TYPE_BACKGROUD = 5;

	public static final int TYPE_END = 10;

	public static final int TYPE_SCORE_POPUP = 7;

	/**
	 * Package-private token, visible only within com.dordavik.data.
	 */
	static String FLTER_NAME = "{myname}";

	public int type;

	public String select1_tag = null;
	/**
	 * Defaults to -1, while select2_score and select3_score default to 0.
	 */
	public int select1_score = -1;

	public String face = null;
	public String background = null;
	/**
	 * The literal string "null", not a null reference, so equals("null") is the unset test.
	 */
	public String bgm = "null";
	public String sound_pool = "null";

	public int tag;

	public String name = "";
	public String charecter = "null";

	public String message = "";
	/**
	 * A real null reference, unlike the "null" string defaults on the voice fields.
	 */
	public String select1_message = null;
	public String select2_message = null;
	public String select3_message = null;

	public int prolog_mes_box = -1;

	public int fade_in_out = -1;

	public int animation;

	public int particle = -1;

	/**
	 * Defaults to "on", not to a null-like value.
	 */
	public String style_on_off = "on";

	public String face_1 = "";
	public String face_2 = "";
	public String face_3 = "";

	public String select2_tag;
	public int select2_score;

	public String select3_tag;
	public int select3_score;

	public String ch_left;
	public String ch_right;

	public String voice_start = "null";
	public String voice_end = "null";
	public String voice_start1 = "null";
	public String voice_start2 = "null";
	public String voice_start3 = "null";
	public String voice_end1 = "null";
	public String voice_end2 = "null";
	public String voice_end3 = "null";
	public String illust = "null";

}

/*
 * Static lookup tables of asset file names, plus one table of drawable resource IDs, that other
 * code picks from by index. All fields are public, static and not final, so they are shared
 * program-wide and any code may change them. Most one-dimensional tables have four entries. The
 * two-dimensional tables either pair a file with its "_on" or "_sel" counterpart, or list
 * animation frames in order. An index must stay inside the length of the table it reads, and row
 * lengths differ from table to table.
 */
package com.dordavik.data;

import com.alviro.lovecall.R;

public class Datas {

	/**
	 * Five entries, so valid indices are 0 to 4.
	 */
	public static String[] IMG_RECEICE_FRAME = {
			"bg_3_2.png", "bg_3_3.png", "bg_3_4.png", "bg_3_5.png", "bg_3_6.png" };

	/**
	 * Eight entries, indices 0 to 7.
	 */
	public static String[] IMG_PROLOG_PROFILE_FRAME = {

	"intro_m_0.png", "intro_m_1.png", "intro_m_2.png", "intro_m_3.png", "intro_m_4.png", "intro_m_5.png",
			"intro_m_6.png", "intro_m_7.png" };

	public static String[] IMG_ADD_RESS_BOOK_CHARACTER = {
			"bg_2.png", "bg_2_2.png", "bg_2_3.png", "bg_2_4.png" };

	/**
	 * Each pair holds a button image followed by its "_on" image, so [i][0] and [i][1] are the two
	 * states of button i.
	 */
	public static String[][] BTN_GAME_START = {
			// 게임 시작 버튼
			{ "btn_2.png", "btn_2_on.png" }, { "btn_2_1.png", "btn_2_1_on.png" }, { "btn_2_2.png", "btn_2_2_on.png" },
			{ "btn_2_3.png", "btn_2_3_on.png" } };

	// =================== 기본 구성===========================//

	public static String[] IMG_PHON_MAING_BG = {
			"bg_1.png", "bg_1_2.png", "bg_1_3.png", "bg_1_4.png" };

	/**
	 * Four entries, indices 0 to 3.
	 */
	public static String[] IMG_MES_CONTENT_LIST = {
			// 받은 문자 리스트 탭 앱
			"bg_5.png", "bg_5_2.png", "bg_5_3.png", "bg_5_4.png" };

	public static String[] IMG_ITEM_MENT_BOX = {
			// 엔딩회자의 아이템 멘트
			"popup_7_1.png", "popup_7_2.png", "popup_7_3.png", "popup_7_4.png" };

	public static String[] AUDITION_BOX = {
			// 일러스트 오디션 텍스트 아이템
			"popup_7_5.png", "popup_7_6.png", "popup_7_7.png", "popup_7_8.png" };

	public static String[] FORDER_NAME_TAC = {
			"bg_7.png", "bg_7_2.png", "bg_7_3.png", "bg_7_4.png" };

	/**
	 * Four rows of four files. For file bg_8_bR_C.png, the row is R-1 and the column is C-1.
	 */
	public static String[][] IMG_GALLERY_LIST = {
			// 일러스트 감상 갤러리 탭2번째
			{ "bg_8_b1_1.png", "bg_8_b1_2.png", "bg_8_b1_3.png", "bg_8_b1_4.png" },
			{ "bg_8_b2_1.png", "bg_8_b2_2.png", "bg_8_b2_3.png", "bg_8_b2_4.png" },
			{ "bg_8_b3_1.png", "bg_8_b3_2.png", "bg_8_b3_3.png", "bg_8_b3_4.png" },
			{ "bg_8_b4_1.png", "bg_8_b4_2.png", "bg_8_b4_3.png", "bg_8_b4_4.png" } };
	/**
	 * Four entries, indices 0 to 3.
	 */
	public static String[] IMG_ILLUST = {
			"illust_0.png", "illust_1.png", "illust_2.png", "illust_3.png" };

	public static String[] IMG_ENDING_GALLERY_CHARACTER = {
			"bg_11_1.png", "bg_11_2.png", "bg_11_3.png", "bg_11_4.png" };

	/**
	 * Each pair holds a tab image followed by its "_sel" image.
	 */
	public static String[][] BTN_ENDING_GALLERY_TAP = {
			// 엔딩회자 갤러리 > 이벤트 탭 ==> 일러스트 감상>엔딩탭넘어가기
			{ "btn_24_tap1.png", "btn_24_tap1_sel.png" }, { "btn_24_tap2.png", "btn_24_tap2_sel.png" },
			{ "btn_24_tap3.png", "btn_24_tap3_sel.png" }, { "btn_24_tap4.png", "btn_24_tap4_sel.png" } };

	/**
	 * Pairs of a button image and its "_on" image. The rows are not in file-number order: row 2
	 * uses btn_20 and row 3 uses btn_23.
	 */
	public static String[][] BTN_ENDING_GALLERY_EVENT = {
			// 엔딩회자 갤러리 탭에서 이벤트 아이템
			{ "btn_21.png", "btn_21_on.png" }, { "btn_22.png", "btn_22_on.png" }, { "btn_20.png", "btn_20_on.png" },
			{ "btn_23.png", "btn_23_on.png" } };

	/**
	 * Four rows of four files, named with the same row and column pattern as IMG_GALLERY_LIST.
	 */
	public static String[][] IMG_ITEM = {
			// 엔딩회자 갤러리 아이템구조
			{ "bg_10_item1_1.png", "bg_10_item1_2.png", "bg_10_item1_3.png", "bg_10_item1_4.png" },
			{ "bg_10_item2_1.png", "bg_10_item2_2.png", "bg_10_item2_3.png", "bg_10_item2_4.png" },
			{ "bg_10_item3_1.png", "bg_10_item3_2.png", "bg_10_item3_3.png", "bg_10_item3_4.png" },
			{ "bg_10_item4_1.png", "bg_10_item4_2.png", "bg_10_item4_3.png", "bg_10_item4_4.png" } };
	public static String[] IMG_PROLOG_MES_BOX = {
			// 프롤로그
			"bg_0_introstory_1.png", "bg_0_introstory_2.png", "bg_0_introstory_3.png", "bg_0_introstory_4.png" };

	/**
	 * Rows have different lengths (6, 4, 5 and 5), so a column index that is valid in row 0 can be
	 * out of range in row 1.
	 */
	public static String[][] IMG_CHARACTER_STYLE = {
			// 캐릭터
			{ "b1_b_0.png", "b1_c_0.png", "b1_f_0.png", "b1_h_0.png", "b1_talk.png", "b1_c_0_0.png" },
			{ "b2_f_0.png", "b2_c_0.png", "b2_h_0.png", "b2_talk.png" },
			{ "b3_f_0.png", "b3_c_0.png", "b3_h_0.png", "b3_talk.png", "b3_c_0_0.png" },
			{ "b4_f_0.png", "b4_c_0.png", "b4_h_0.png", "b4_talk.png", "b4_i_0.png" } };

	/**
	 * Rows have 6, 4, 6 and 5 entries, so column bounds depend on the row.
	 */
	public static String[][] IMG_CHARACTER_FACE = {
			// 캐릭터
			{ "b1_b_0.png", "b1_c_0.png", "b1_f_0.png", "b1_h_0.png", "b1_talk.png", "b1_c_0_0.png" },
			{ "b2_f_0.png", "b2_c_0.png", "b2_h_0.png", "b2_talk.png" },
			{ "b3_c_0.png", "b3_c_0.png", "b3_f_0.png", "b3_h_0.png", "b3_talk.png", "b3_c_0_0.png" },
			{ "b4_f_0.png", "b4_c_0.png", "b4_h_0.png", "b4_talk.png", "b4_i_0.png" } };

	/**
	 * Each inner array is one frame sequence: three sequences of three frames each.
	 */
	public static String[][] IMG_MOTION_ANIMATION_GEURU = {
			// 모션 표정
			{ "b1_f_0.png", "b1_f_0_1.png", "b1_f_5.png" }, { "b1_c_0_0.png", "b1_c_0_2.png", "b1_c_0_3.png" },
			{ "b1_c_1_0.png", "b1_c_1_2.png", "b1_c_1_3.png" } };

	/**
	 * Three sequences of four frames each.
	 */
	public static String[][] IMG_MOTION_ANIMATION_YUSEONG = {
			// 모션 표정
			{ "b2_f_0.png", "b2_f_1_0.png", "b2_f_1_1.png", "b2_f_1_2.png" },// 유성
			{ "b2_h_0.png", "b2_h_0_0.png", "b2_h_0_1.png", "b2_h_0_2.png" },
			{ "b2_h_1.png", "b2_h_1_0.png", "b2_h_1_1.png", "b2_h_1_2.png" } };

	/**
	 * Two sequences of five frames. Frames 2 and 3 repeat, so playback runs _1, _2, _3, _2, _3.
	 */
	public static String[][] IMG_MOTION_ANIMATION_HYEONHO = {
			// 모션 표정
			{ "b3_c_0_1.png", "b3_c_0_2.png", "b3_c_0_3.png", "b3_c_0_2.png", "b3_c_0_3.png" }, { "b3_c_1_1.png", "b3_c_1_2.png", "b3_c_1_3.png", "b3_c_1_2.png", "b3_c_1_3.png" } };

	/**
	 * Two sequences of seven frames each.
	 */
	public static String[][] IMG_MOTION_ANIMATION_HAEYUL = {
			// 모션 표정
			{ "b4_m_0.png", "b4_m_0_0.png", "b4_m_0_1.png", "b4_m_0_2.png", "b4_m_0_3.png", "b4_m_0_4.png",
					"b4_m_0_5.png" },
			{ "b4_m_1.png", "b4_m_1_0.png", "b4_m_1_1.png", "b4_m_1_2.png", "b4_m_1_3.png", "b4_m_1_4.png",
					"b4_m_1_5.png" } };
	/**
	 * One three-frame sequence per row, four rows. Each row's first frame is the same file as that
	 * row's f_0 entry elsewhere in this class.
	 */
	public static String[][] IMG_EYE_MOTION = {
			// 캐릭터 눈깜박
			{ "b1_f_0.png", "b1_f_0_0.png", "b1_f_0_1.png" }, { "b2_f_0.png", "b2_f_0_0.png", "b2_f_0_1.png" },
			{ "b3_f_0.png", "b3_f_0_0.png", "b3_f_0_1.png" }, { "b4_f_0.png", "b4_f_0_0.png", "b4_f_0_1.png" } };

	public static String[] IMG_RECEICE_PROFILE = {
			// 유저 타입에 따른 아이콘
			"bg_3_profile_1.png", "bg_3_profile_2.png", "bg_3_profile_3.png", "bg_3_profile_4.png" };
	// =============== 게임중============================//
	public static String[][] IMG_SCORE_POPUP = {
			// 도덕,감성 선택지 점수 표현
			{ "animation1_1.png", "animation1_2.png" }, { "animation2_1.png", "animation2_2.png" } };

	/**
	 * Reuses gallery files. bg_8_b1_3.png is IMG_GALLERY_LIST[0][2], and the other three are
	 * column 3 of rows 1, 2 and 3.
	 */
	public static String[] IMG_SUME_STORY = {
			// 스토리 알려주는 썸네일
			"bg_8_b1_3.png", "bg_8_b2_4.png", "bg_8_b3_4.png", "bg_8_b4_4.png" };

	public static String[] IMG_AUDITION_BG = {
			// 오디션 배경
			"bg_play27.png", "bg_play28.png", "bg_play25.png", "bg_play26.png" };

	/**
	 * Holds drawable resource IDs, not file names, because MesContentAdapter passes them to
	 * setBackgroundResource. The row icon comes from [characterIndex].
	 */
	public static int[] IMG_MES_ICON = {
			// 유저 타입에 따른 아이콘
			R.drawable.bg_6_profile_1, R.drawable.bg_6_profile_2, R.drawable.bg_6_profile_3, R.drawable.bg_6_profile_4 };

	/**
	 * Eleven entries, so an index from 0 to 10 is in range.
	 */
	public static String[] IMG_VOLUM = {
			// 배경음
			"bg_sound_1.png", "bg_sound_2.png", "bg_sound_3.png", "bg_sound_4.png", "bg_sound_5.png", "bg_sound_6.png",
			"bg_sound_7.png", "bg_sound_8.png", "bg_sound_9.png", "bg_sound_10.png", "bg_sound_11.png" };

}

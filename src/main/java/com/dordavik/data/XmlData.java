/*
 * Holds static tables of Android raw resource IDs, one table per kind of story content, so callers
 * can pick a resource by position instead of by name. Every table lists the same four characters
 * in the same order at its character index: geuru, yuseong, hyunho, haeyul. The receive, dispatch,
 * reject and hangup tables add a two-way variant index. In variant 1, characters 0 and 2 point at
 * the _patch resources, while characters 1 and 3 reuse the variant 0 IDs. Nothing here is computed
 * or checked, so an index outside a table's length throws ArrayIndexOutOfBoundsException.
 */
package com.dordavik.data;

import com.alviro.lovecall.R;

/**
 * Table shapes are INTRO_STORY[4], STYLE_CHANGE_STORY[4][4], RECEIVE_STORY[2][4][10],
 * DISPATCH_STORY and REJECT_STORY[2][4][5], HANGUP_STORY[2][4], DATE_STORY[4][4],
 * AUDITION_STORY[4], and ENDING_STORY and MES_DATA[4][3]; the trailing commas add no elements.
 * Call tables are indexed variant, then character, then step. For example, RECEIVE_STORY[1][2][0]
 * is call_story_hyunho_reception1_patch, while RECEIVE_STORY[1][1][0] equals
 * RECEIVE_STORY[0][1][0]. HANGUP_STORY has one resource per character, so it is indexed
 * [variant][character]. The fields are not final, so any code can replace a whole table.
 */
public class XmlData {

	/** 프로듀싱 인트로 */
	public static int[] INTRO_STORY = { 
		R.raw.intro_story_geuru, 
		R.raw.intro_story_yuseong,
		R.raw.intro_story_hyunho,
		R.raw.intro_story_haeyul
	};

	/** 프로듀싱 스타일 변경 스토리 */
	public static int[][] STYLE_CHANGE_STORY = { 
	
		{
			R.raw.style_ment_geuru_item1,
			R.raw.style_ment_geuru_item2,
			R.raw.style_ment_geuru_item3,
			R.raw.style_ment_geuru_item4,
		},
		
		{
			R.raw.style_ment_yuseong_item1,
			R.raw.style_ment_yuseong_item2,
			R.raw.style_ment_yuseong_item3,
			R.raw.style_ment_yuseong_item4,
		},
		
		{
			R.raw.style_ment_hyeonho_item1,
			R.raw.style_ment_hyeonho_item2,
			R.raw.style_ment_hyeonho_item3,
			R.raw.style_ment_hyeonho_item4,
		},
		
		{
			R.raw.style_ment_haeyul_item1,
			R.raw.style_ment_haeyul_item2,
			R.raw.style_ment_haeyul_item3,
			R.raw.style_ment_haeyul_item4,
		},
	};

	/** 콜 수신 */
	public static int[][][] RECEIVE_STORY = {

		{
			// 구루
			{
				R.raw.call_story_geuru_reception1,
				R.raw.call_story_geuru_reception2,
				R.raw.call_story_geuru_reception3,
				R.raw.call_story_geuru_reception4,
				R.raw.call_story_geuru_reception5,
				R.raw.call_story_geuru_reception6,
				R.raw.call_story_geuru_reception7,
				R.raw.call_story_geuru_reception8,
				R.raw.call_story_geuru_reception9,
				R.raw.call_story_geuru_reception10,
			},
	
			// 유성
			{
				R.raw.call_story_yuseong_reception1,
				R.raw.call_story_yuseong_reception2,
				R.raw.call_story_yuseong_reception3,
				R.raw.call_story_yuseong_reception4,
				R.raw.call_story_yuseong_reception5,
				R.raw.call_story_yuseong_reception6,
				R.raw.call_story_yuseong_reception7,
				R.raw.call_story_yuseong_reception8,
				R.raw.call_story_yuseong_reception9,
				R.raw.call_story_yuseong_reception10,
			},
	
			// 현호
			{
				R.raw.call_story_hyunho_reception1,
				R.raw.call_story_hyunho_reception2,
				R.raw.call_story_hyunho_reception3,
				R.raw.call_story_hyunho_reception4,
				R.raw.call_story_hyunho_reception5,
				R.raw.call_story_hyunho_reception6,
				R.raw.call_story_hyunho_reception7,
				R.raw.call_story_hyunho_reception8,
				R.raw.call_story_hyunho_reception9,
				R.raw.call_story_hyunho_reception10,
			},
	
			// 해율
			{
				R.raw.call_story_haeyul_reception1,
				R.raw.call_story_haeyul_reception2,
				R.raw.call_story_haeyul_reception3,
				R.raw.call_story_haeyul_reception4,
				R.raw.call_story_haeyul_reception5,
				R.raw.call_story_haeyul_reception6,
				R.raw.call_story_haeyul_reception7,
				R.raw.call_story_haeyul_reception8,
				R.raw.call_story_haeyul_reception9,
				R.raw.call_story_haeyul_reception10,
			},
		},
		
		{
			// 구루
			{
				R.raw.call_story_geuru_reception1_patch,
				R.raw.call_story_geuru_reception2_patch,
				R.raw.call_story_geuru_reception3_patch,
				R.raw.call_story_geuru_reception4_patch,
				R.raw.call_story_geuru_reception5_patch,
				R.raw.call_story_geuru_reception6_patch,
				R.raw.call_story_geuru_reception7_patch,
				R.raw.call_story_geuru_reception8_patch,
				R.raw.call_story_geuru_reception9_patch,
				R.raw.call_story_geuru_reception10_patch,
			},

			// 유성
			{
				R.raw.call_story_yuseong_reception1,
				R.raw.call_story_yuseong_reception2,
				R.raw.call_story_yuseong_reception3,
				R.raw.call_story_yuseong_reception4,
				R.raw.call_story_yuseong_reception5,
				R.raw.call_story_yuseong_reception6,
				R.raw.call_story_yuseong_reception7,
				R.raw.call_story_yuseong_reception8,
				R.raw.call_story_yuseong_reception9,
				R.raw.call_story_yuseong_reception10,
			},

			// 현호
			{
				R.raw.call_story_hyunho_reception1_patch,
				R.raw.call_story_hyunho_reception2_patch,
				R.raw.call_story_hyunho_reception3_patch,
				R.raw.call_story_hyunho_reception4_patch,
				R.raw.call_story_hyunho_reception5_patch,
				R.raw.call_story_hyunho_reception6_patch,
				R.raw.call_story_hyunho_reception7_patch,
				R.raw.call_story_hyunho_reception8_patch,
				R.raw.call_story_hyunho_reception9_patch,
				R.raw.call_story_hyunho_reception10_patch,
			},

			// 해율
			{
				R.raw.call_story_haeyul_reception1,
				R.raw.call_story_haeyul_reception2,
				R.raw.call_story_haeyul_reception3,
				R.raw.call_story_haeyul_reception4,
				R.raw.call_story_haeyul_reception5,
				R.raw.call_story_haeyul_reception6,
				R.raw.call_story_haeyul_reception7,
				R.raw.call_story_haeyul_reception8,
				R.raw.call_story_haeyul_reception9,
				R.raw.call_story_haeyul_reception10,
			},
		},
	};

	/** 콜 발신 */
	public static int[][][] DISPATCH_STORY = {
		{
			// 구루
			{
				R.raw.call_story_geuru_sending1,
				R.raw.call_story_geuru_sending2,
				R.raw.call_story_geuru_sending3,
				R.raw.call_story_geuru_sending4,
				R.raw.call_story_geuru_sending5,
			},

			// 유성
			{
				R.raw.call_story_yuseong_sending1,
				R.raw.call_story_yuseong_sending2,
				R.raw.call_story_yuseong_sending3,
				R.raw.call_story_yuseong_sending4,
				R.raw.call_story_yuseong_sending5,
			},

			// 현호
			{
				R.raw.call_story_hyunho_sending1,
				R.raw.call_story_hyunho_sending2,
				R.raw.call_story_hyunho_sending3,
				R.raw.call_story_hyunho_sending4,
				R.raw.call_story_hyunho_sending5,
			},

			// 해율
			{
				R.raw.call_story_haeyul_sending1,
				R.raw.call_story_haeyul_sending2,
				R.raw.call_story_haeyul_sending3,
				R.raw.call_story_haeyul_sending4,
				R.raw.call_story_haeyul_sending5,
			},
		},
		
		{
			// 구루
			{
				R.raw.call_story_geuru_sending1_patch,
				R.raw.call_story_geuru_sending2_patch,
				R.raw.call_story_geuru_sending3_patch,
				R.raw.call_story_geuru_sending4_patch,
				R.raw.call_story_geuru_sending5_patch,
			},

			// 유성
			{
				R.raw.call_story_yuseong_sending1,
				R.raw.call_story_yuseong_sending2,
				R.raw.call_story_yuseong_sending3,
				R.raw.call_story_yuseong_sending4,
				R.raw.call_story_yuseong_sending5,
			},

			// 현호
			{
				R.raw.call_story_hyunho_sending1_patch,
				R.raw.call_story_hyunho_sending2_patch,
				R.raw.call_story_hyunho_sending3_patch,
				R.raw.call_story_hyunho_sending4_patch,
				R.raw.call_story_hyunho_sending5_patch,
			},

			// 해율
			{
				R.raw.call_story_haeyul_sending1,
				R.raw.call_story_haeyul_sending2,
				R.raw.call_story_haeyul_sending3,
				R.raw.call_story_haeyul_sending4,
				R.raw.call_story_haeyul_sending5,
			},
		},
	};

	/** 거절 버튼 */
	public static int[][][] REJECT_STORY = {

		{
			// 구루
			{
				R.raw.call_story_geuru_reject1,
				R.raw.call_story_geuru_reject2,
				R.raw.call_story_geuru_reject3,
				R.raw.call_story_geuru_reject4,
				R.raw.call_story_geuru_reject5,
			},
			
			// 유성
			{
				R.raw.call_story_yuseong_reject1,
				R.raw.call_story_yuseong_reject2,
				R.raw.call_story_yuseong_reject3,
				R.raw.call_story_yuseong_reject4,
				R.raw.call_story_yuseong_reject5,
			},
			
			// 현호
			{
				R.raw.call_story_hyunho_reject1,
				R.raw.call_story_hyunho_reject2,
				R.raw.call_story_hyunho_reject3,
				R.raw.call_story_hyunho_reject4,
				R.raw.call_story_hyunho_reject5,
			},
			
			// 해율
			{
				R.raw.call_story_haeyul_reject1,
				R.raw.call_story_haeyul_reject2,
				R.raw.call_story_haeyul_reject3,
				R.raw.call_story_haeyul_reject4,
				R.raw.call_story_haeyul_reject5,
			},
		},
		
		{
			// 구루
			{
				R.raw.call_story_geuru_reject1_patch,
				R.raw.call_story_geuru_reject2_patch,
				R.raw.call_story_geuru_reject3_patch,
				R.raw.call_story_geuru_reject4_patch,
				R.raw.call_story_geuru_reject5_patch,
			},
			
			// 유성
			{
				R.raw.call_story_yuseong_reject1,
				R.raw.call_story_yuseong_reject2,
				R.raw.call_story_yuseong_reject3,
				R.raw.call_story_yuseong_reject4,
				R.raw.call_story_yuseong_reject5,
			},
			
			// 현호
			{
				R.raw.call_story_hyunho_reject1_patch,
				R.raw.call_story_hyunho_reject2_patch,
				R.raw.call_story_hyunho_reject3_patch,
				R.raw.call_story_hyunho_reject4_patch,
				R.raw.call_story_hyunho_reject5_patch,
			},
			
			// 해율
			{
				R.raw.call_story_haeyul_reject1,
				R.raw.call_story_haeyul_reject2,
				R.raw.call_story_haeyul_reject3,
				R.raw.call_story_haeyul_reject4,
				R.raw.call_story_haeyul_reject5,
			},
		},
	};

	/** 콜 끊기 */
	public static int[][] HANGUP_STORY = {

		{
			R.raw.call_story_geuru_hangup,
			R.raw.call_story_yuseong_hangup,
			R.raw.call_story_hyunho_hangup,
			R.raw.call_story_haeyul_hangup
		},
		
		{
			R.raw.call_story_geuru_hangup_patch,
			R.raw.call_story_yuseong_hangup,
			R.raw.call_story_hyunho_hangup_patch,
			R.raw.call_story_haeyul_hangup
		},
	};

	/** 데이트 스토리 */
	public static int[][] DATE_STORY = {

		// 구루
		{
			R.raw.geuru_date_1,
			R.raw.geuru_date_2,
			R.raw.geuru_date_3,
			R.raw.geuru_date_4,
		},

		// 유성
		{
			R.raw.yuseong_date_1,
			R.raw.yuseong_date_2,
			R.raw.yuseong_date_3,
			R.raw.yuseong_date_4,
		},

		// 현호
		{
			R.raw.hyunho_date_1,
			R.raw.hyunho_date_2,
			R.raw.hyunho_date_3,
			R.raw.hyunho_date_4,
		},

		// 해율
		{
			R.raw.haeyul_date_1,
			R.raw.haeyul_date_2,
			R.raw.haeyul_date_3,
			R.raw.haeyul_date_4,
		},
	};

	/** 오디션 스토리 */
	public static int[] AUDITION_STORY = {

		R.raw.geuru_audition,
		R.raw.yuseong_audition,
		R.raw.hyunho_audition,
		R.raw.haeyul_audition
	};

	/** 엔딩 스토리 */
	public static int[][] ENDING_STORY = {

		// 구루
		{
			R.raw.geuru_ending_1,
			R.raw.geuru_ending_2,
			R.raw.geuru_ending_3,
		},

		// 유성
		{
			R.raw.yuseong_ending_1,
			R.raw.yuseong_ending_2,
			R.raw.yuseong_ending_3,
		},

		// 현호
		{
			R.raw.hyunho_ending_1,
			R.raw.hyunho_ending_2,
			R.raw.hyunho_ending_3,
		},

		// 해율
		{
			R.raw.haeyul_ending_1,
			R.raw.haeyul_ending_2,
			R.raw.haeyul_ending_3,
		},
	};

	/** 메세지를 XML로 정의 */
	public static int[][] MES_DATA = {

		// 구루
		{
			R.raw.geuru_mes_1,
			R.raw.geuru_mes_2,
			R.raw.geuru_mes_3,
		},

		// 유성
		{
			R.raw.yuseong_mes_1,
			R.raw.yuseong_mes_2,
			R.raw.yuseong_mes_3,
		},

		// 현호
		{
			R.raw.hyunho_mes_1,
			R.raw.hyunho_mes_2,
			R.raw.hyunho_mes_3,
		},

		// 해율
		{
			R.raw.haeyul_mes_1,
			R.raw.haeyul_mes_2,
			R.raw.haeyul_mes_3,
		},
	};
}

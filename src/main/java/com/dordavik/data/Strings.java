package com.dordavik.data;

import android.os.Environment;

/**
 * Shared game settings and script text. Only URL_ZIP_DOWNLOAD is final; every other field is a
 * non-final static, so any class can reassign it at runtime and the change is seen everywhere.
 */
public class Strings {
	/**
	 * The trailing slash lets a file name be appended directly to form a download address.
	 */
	public static final String URL_ZIP_DOWNLOAD = "https://cdn.example/love_call_sound/";
	/**
	 * Evaluated once, when this class is first loaded, so later changes to the storage location
	 * are not picked up. The trailing slash lets file names be appended directly.
	 */
	public static String IMAGE_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/러브콜/";
	/**
	 * The leading dot is part of the value, so a base name such as "geuru_call" becomes
	 * "geuru_call.mp3" without adding its own dot.
	 */
	public static String FILE_EX = ".mp3";

	public static String ADBRIX_ITEM_NAME = "style_item";
	public static String ADBRIX_ENDING_NAME = "ending";
	public static String ADBRIX_STORY_NAME = "story";
	public static String ADBRIX_HINT_NAME = "hint";
	public static String ADBRIX_CHARACTER_OPEN_NAME = "character_open";
	public static String ADBRIX_VOICE_PACH_NAME = "voice_pach";
	/*******************************************************************************************/
	//추천 시스템 설정
	//기본 지급 골드양
	public static int DEFAULT_GOLD = 0;
	//카카오 톡 친구 추천에 따른 골드양
	public static int KATALK_RECOMMEND_GOLD = 5;
	//트위터 이벤트 참여에 따른 골드양
	public static int TWITER_RECOMMEND_GOLD = 10;
	//페이스북 이벤트 참여에 따른 골드양
	public static int FACEBOOK_RECOMMEND_GOLD = 10;
	//카스 링크 참여에 따른 골드양
	public static int KAS_LINK_GOLD = 5;
	//페이스북 링크 참여에 따른 골드양
	public static int FACEBOOK_LINK_GOLD = 5;
	//일러스트 공유에 따른 골드양
	public static int ILLUST_SHARE_GOLD = 3;
	//스타일 업로드로 인한 골드 지급
	public static int STYLE_UP_KAS_GOLD = 3;
	//출석 골드 지급
	public static int CHECK_GOLD = 5;
	//비디오 광고 구매 골드
	public static int VIDEO_GOLD = 5;
	//캐릭터 엔딩 구매 골드
	public static int PLAY_OPEN_GOLD = 30;
	//힌트 아이템 구매 금액
	public static int HINT_ITEM_GOLD = 20;
	//파견 힐링 아이템 구매 금액
	public static int DISPATCH_HEAL_GOLD = 3;
	//소재.칭호 구매 가격 모음 (소재, 칭호)
	public static int[] SOME_STORY_OPEN_GOLD = {10, 20};
	//인앱 구매 골드 저장 배열
	public static int[] INAPP_GOLD = {100, 220, 360, 650, 1300};
	//오디션 구매 골드
	public static int[] AUDITION_GOLD = {0, 5, 3};
	//음성 팩 구매 골드
	public static int[] VOICE_OPEN_GOLD = {25, 0, 20, 0};
	//엔딩 구매 골드
	public static int[] ENDING_OPEN_GOLD = {70, 70, 100};
	/*******************************************************************************************/
	//아이템 골드 변수
	public static int [][] ITEM_GOLD = {
		{5, 10, 20, 25},
		{10, 20, 30, 40},
		{15, 30, 45, 60},
		{20, 40, 60, 80}
		};
	/*******************************************************************************************/
	//점수 설정 



	//전화 연결 가능 시간 분단위 통화 가능 시간 설정. 
	public static int[] CALL_TIME = {5, 10, 15};
	//(단위 - 분) 회복 시간 설정. (ex - 1분회복) 
	public static int DISPATCH_TIME_MINUS = 10;
	//아이템 추가 시 증가 되는 수치 (1~4단계)
	public static int[] ITME_SCORE = {2, 3, 4, 6};
	//전화 받은 전화 성공시 지급 supermd_score (보통, 어려움, 더 어려움, 마스터)
	public static int[] SUCCESS_PULL_SCORE = {25, 33, 42, 50};
	//전화 걸었을 경우 전화 성공시 지급 supermd_score (쉬움, 보통, 어려움, 더 어려움)
	public static int[] SUCCESS_PUSH_SCORE = {30, 40, 50, 70};
	//엔딩 아이템 수량에 따른 추가 수치
	public static int[] ENDING_ITEM_SCORE = {2, 5, 9, 12};
	//파견에서 전화가 왔을경우 지급 supermd_score
	public static int DISPATCH_PULL_SCORE = 3;
	//전화를 거절 했을 경우 차감 값
	public static int CALL_REFUSAL_SCORE = 10;
	//데이트 보너스 값
	public static int DATE_SCORE = 5;
	/**********************************************************************************/
	//유저의 다음 진행순서
	public static String[] PROGRESS_ORDER = {"수신", "수신" ,"스토리" ,"수신", "메시지", "수신", "스토리", "수신", "비디오광고", "오디션", "수신", "메시지", "리뷰유도",
			"스토리",  "수신", "수신", "아이템샵",  "스토리",  "수신", "메시지", "수신", "엔딩"};
	/**
	 * Must stay the same length as PROGRESS_ORDER (22) and aligned with it entry by entry. Each
	 * value counts how many earlier steps have the same type, and -1 marks steps that carry no
	 * number. For example, entry 3 is "수신" with value 2 because it is the third "수신", and entry 6
	 * is "스토리" with value 1.
	 */
	public static int[] PROGRESS_ORDER_NUMBER = {0, 1, 0, 2, 0 ,3, 1, 4, -1, -1, 5, 1, -1,
			2,  6, 7, -1,  3,  8, 2, 9, 0};
	/**
	 * PROGRESS_ORDER repeats these literals instead of using these constants, so changing a value
	 * here means changing the matching entries there.
	 */
	public static String
	CALL_TYPE_RECEIVE = "수신",
	CALL_TYPE_DISPATCH = "발신",
	CALL_TYPE_REFUSAL = "거절",
	CALL_TYPE_CLOSE = "종료",
	CALL_TYPE_MES = "메시지",
	CALL_TYPE_STORY = "스토리",
	CALL_TYPE_ITEM_SHOP = "아이템샵",
	CALL_TYPE_AUDITION = "오디션",
	CALL_TYPE_ENDING = "엔딩",
	CALL_TYPE_REVIEW = "리뷰유도",
	CALL_TYPE_VIDEO = "비디오광고",
	//스토리 타입
	STORY_TYPE_INTRO = "첫만남스토리",
	STORY_TYPE_STYLE = "룩변스토리",
	STORY_TYPE_DATE = "데이트스토리";

	/**********************************************************************************/
	/*파일 주요 스크립트*/

	//메시지 인트로 멘트
	public static String[][] MES_INTRO_MENT = {
		{"I need you~", "fullName 사랑해~", "굿모닝~"},
		{"오늘 알바비 받는 날이지???", "fullName, 너 지금 어디야?", "맞다. 그래서 저번에 산다고 했던 그 치마는 어떻게 됐어?"},
		{"fullName 너 요즘 계절 타는 것 같다?", "나 SNS 시작했어. ", "나 지금 무슨 고민하게."},
		{"플필 뭐냐ㅋㅋ화장실 셀카?", "어제 몇 시에 집에 들어갔냐?", "나 집에서 외출금지 당함. 심심해."}
	};

	//오디션 멘트
	public static String[][] AUDITION_MENT = {
		{"심사위원들에게 인사하는 중…", "노래 부르는 중…♪", "개인기 공개하는 중~"},
		{"잘생김 묻히고 걸어나오는 중~ ", "달콤한 목소리로 여심 녹이는 중~", "스마트한 지식 뽐내는 중!"},
		{"누피랑 공원에서 사진찍는 중…", "자기소개 영상 찍는 중…", "마지막 매력발산 중~"},
		{"기럭지 뽐내며 워킹하는 중…", "패션왕도 울고 갈 포즈 취하는 중…", "살인미소 날리는 중~"}
	};

	//엔딩 제목
	public static String[] ENDING_TITLE = {"<우리 사이는 여기까지…>", "<내 좋은 여사친으로 남아줘> ", "<남사친하다 남친이 되고 그러는 거지♥>"};

	/**********************************************************************************/
	//파견 멘트

	public static String[][][] ITEM_MENT = {
		{{"밥 먹었어? 난 오늘 바빠서 밥을 못 먹었더니 꼬르륵거린다…",
			"너도 요리 할 줄 알아? 궁금하다. 네가 만든 요리...ㅎㅎ"},
			{"내 머리… 그렇게 밤톨 같아?ㅠㅠ 이러다 밤톨이가 별명이 돼버리겠어.",
				"요즘 머리 스타일 좀 바꾸고 싶은데, 네 생각엔 어떤 머리가 잘 어울릴 것 같아?"},
				{"머리에 모자만 얹어도 패션왕이 될 것 같은 이 느낌…ㅎㅎ 촉이와. 단번에 느껴.",
					"스냅백을 쓰면 나도 네가 좋아하는 아이돌처럼 될 수 있을까? 그럼 너도 날… 더욱 좋아해줄까?"},
					{"으악… 오늘 나보다 어린애가 반말했다? 왜 우리 교복이 하필 걔네 학교랑 비슷해서…!",
						"요즘 일교차가 너무 심해. 밤낮으로 너무 춥다ㅠㅠ 너도 따뜻하게 입고 다녀!"}},
						{{"헌준이가 여자친구가 핸드크림 사줬다면서 자꾸 자랑을... 뭐라고 반응해야할까?",
							"날씨가 건조해서 그런가… 피부가 자꾸 건조해져. 너도 그래?"},
							{"그러고보니까 지금까지 살면서 한 번도 염색을 해본 적이 없는 것 같아.",
								"아까 교무실에 각 반 반장들 다 모였는데… 머리가… 다 나랑 똑같아… 쌍둥이인 줄 알았어."},
								{"아, 내 정신이야. 연락달라고 했는데 깜빡했다. 요즘 자꾸 시간을 놓치네… 미안.",
									"너 시계 예쁘다. 원래는 안 차고 다니지 않았나? 어디서 샀어?"},
									{"인터넷에서 옷을 사보려고 했는데… 어딜 들어가야할 지도 모르겠고… 뭐라고 검색해야 할지도 모르겠어... 막막하다.",
										"옷장정리하는데 정리할 게 없는 거 있지…? 그 동안 너무 교복만 입고 다녔나…"}},
										{{"난 여자들이 동물 좋아해주는 모습이 그렇게 예뻐보이더라…ㅎㅎ",
											"우리 누피, 요즘 너한테 삐진 거 알아? 자기랑 안 놀아준다고. 참고로 우리 누피는 예쁜 여자랑 먹을 거에 약해…ㅎㅎ"},
											{"지금 머리색 나랑 잘 안 어울리는 것 같지 않아? 왜 예전에 비해 얼굴색이 어두워보이는 느낌이 들지?",
												"나 머리 자르러 갈 건데, 이참에 아예 바꿔봐~? 넌 어떻게 했음 좋겠어? 그래도 네 맘엔 들면 좋겠어서…ㅎㅎ"},
												{"…나 비니 잃어버렸어… 갑자기 바람이 확 불어서 날아가버렸지 뭐야… 속상해죽겠다.",
													"옛날에 네가 나한테 비니 잘 어울린다고 했던 거… 혹시 기억나?"},
													{"나 스타일 변신을 좀 해볼까? 네가 좋아하는 캐주얼 스타일로! 그럼 너… 나 더 좋아해줄 거야?",
														"너 왜 요즘 나한테 멋있다고 안 해줘? 예전엔 가끔이라도 해주더니… 좀 더 분발해야겠어!"}},
														{{"아무리 생각해도 커피는 내 스타일이 아니야. 완전 찐~한 초코우유나 먹고 싶다.",
															"아… 기분 꿀꿀해. 이럴 땐 달달한 게 최곤데."},
															{"너 그거 아냐? 덮해율 못지 않게 깐해율도 존X 멋있다는 거ㅋㅋ",
																"이렇게 잘생긴 외모에 한 가지 머리 스타일만 고집하는 건 죄라는 생각이 드는데, 네 생각은 어떠냐?"},
																{"나한테 잘 어울릴 만한 피어싱 파는 곳 혹시 아냐? 넌 여자라 이런 거 잘 알 것 같은데.",
																	"야, 너 귀 뚫은 남자 어떻게 생각해. 에이~ 설마 범생이 티내면서 싫어하고 그런 건 아니지?ㅋㅋ"},
																	{"야, 오디션 때 내가 뭘 입고 가야 튈 수 있을 것 같냐? 물론 나야 뭘 입혀놔도 멋있겠지만.",
																		"내 교복간지 쩌는 거 나도 아는데, 다른 모습도 궁금하지 않냐? 너 심쿵 좀 당할 텐데."}}};
	/**********************************************************************************/
	//캐릭터별 파일 이름
	public static String[] FOLDER_NAME = {
		"geuru", "yuseong", "hyunho", "haeyul"
	};
	/**
	 * Row 0 holds the base call files and row 1 the patch files. Columns follow FOLDER_NAME order,
	 * so an index picks the same character in both arrays.
	 */
	public static String[][] FILE_NAME_CALL = {
		{"geuru_call", "yuseong_call", "hyunho_call", "haeyul_call"},
		{"geuru_call_patch", "yuseong_call_patch", "hyunho_call_patch", "haeyul_call_patch"}
	};
	/**
	 * Same character order as FOLDER_NAME.
	 */
	public static String[] FILE_NAME_ENDING = {
		"geuru_ending", "yuseong_ending", "hyunho_ending", "haeyul_ending"
	};
}

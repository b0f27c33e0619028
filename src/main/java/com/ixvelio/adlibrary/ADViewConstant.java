/*
 * Holds the shared constants of the ad library: domain selectors, the ad server base address with
 * its query templates and endpoint names, timer values, request codes and a request timeout.
 */
package com.ixvelio.adlibrary;

/*
    광고 API 관련 상수를 정의함
 */
public class ADViewConstant {
    public static final String AD_VER = "1.1";

    public static final String AlERT_TYPE_COMPULSION = "C";
    public static final String AlERT_TYPE_FREE = "F";

    public static final String AlERT_LINKTYPE_APPLINK = "A";
    public static final String AlERT_LINKTYPE_WEBLINK = "B";
    public static final String AlERT_LINKTYPE_NOTICE = "C";

    /**
     * Selectors given to InitAdView.startInitAdView, which sends "A00002" for DOMAIN_21G, "A00003"
     * for DOMAIN_QUIZ_KING and "A00001" for any other value, DOMAIN_7DAY included.
     */
    public static final int DOMAIN_21G = 0;
    public static final int DOMAIN_7DAY = 1;
    public static final int DOMAIN_QUIZ_KING = 2;


    public static final int MIDDLE_ADVIEW_TIMER = 1000;

    public static final int FRONT_ADVIEW_TIMER = 500;
    public static final int FRONT_ADVIEW_REQUEST_CODE = 4839;
    public static final int ADAM_REQUEST_INTERVAL = 12;

    /**
     * A literal four-letter string, not a null reference.
     */
    public static final String CPM_NULL = "null";

    /**
     * Endpoint names below are appended to this base; for example API_URL + API_URL_INTRO is the
     * address InitAdView posts to at start-up.
     */
    public static final String API_URL = "http://api.adserver.example/adlib/";

    /**
     * Positional format templates: the CPM variant takes its four arguments in the order Domain,
     * Operator, Udid, Packages and has no Group or Ver.
     */
    public static final String API_URL_PARAM_FORMAT = "?Domain=%1$s&Operator=%2$s&Group=%3$s&Udid=%4$s&Packages=%5$s&Ver=%6$s";
    public static final String API_URL_CPM_PARAM_FORMAT = "?Domain=%1$s&Operator=%2$s&Udid=%3$s&Packages=%4$s";

    public static final String API_URL_INTRO = "Intro";

    public static final String API_URL_FRONT_ADVIEW = "CPM";

    public static final String API_URL_HOME_LIST_ADVIEW = "Main";


    public static final String API_URL_APPS_LIST_ADVIEW = "Apps";


    public static final String API_URL_MIDDLE_ADVIEW = "Live";

    public static final String API_URL_EXIT_ADVIEW = "Other";


    public static final String API_URL_STATISTICS = "Statistics";


    public static final String STORY_URL = "http://story.videoapp.example/mobile/video.php";

    public static final String STORY_URL_USE_STORY = "storylink://profile?id=@videoapp&ref=http://story.videoapp.example/mobile/video.php";


    public static final int HTTP_TIMEOUT_SEC = 5000;

}

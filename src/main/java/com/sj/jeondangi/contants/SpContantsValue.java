/*
 * Holds the app's shared constants and the static lookups that turn numeric type codes into
 * Android resources. The constants are intent extra keys, result and request codes, preference
 * keys, and leaflet, business, design and content type numbers. Each lookup takes a Context and
 * compares its integer argument with integer resources read at call time, so the mapping follows
 * the resource files rather than the Java constants. In every lookup the first matching branch
 * wins, and a value that matches nothing falls through to a default: red design resources, null
 * crop options, a blank category record or an empty file name. getCropOtion uses getGcf to reduce
 * a crop size to a width:height ratio. getDefaultCategoryFirstIndex returns a category index that
 * getDefaultCategorySt can expand into a full record. Every field is static final, so the class
 * keeps no mutable state and its methods can be called in any order.
 */
package com.sj.jeondangi.contants;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.CropOptionSt;
import com.sj.jeondangi.st.DesignTypeSt;

/**
 * Every member is static, so callers use the class without an instance. The int and String fields
 * are compile-time constants, which Java inlines into the classes that read them, so a changed
 * value only reaches callers that are recompiled.
 */
public class SpContantsValue {

    /** 인텐트 전달 값 **/
    public static final String SP_ADDRESS 										= "SP_ADDRESS";
    /**
     * Each extra key's String value equals its field name, so the keys stay distinct as long as
     * the names do. Sender and receiver must share the constant: a key that differs by one
     * character reads back as null or as the caller's default.
     */
    public static final String SP_ADDRESS_RESULT 								= "SP_ADDRESS_RESULT";
    /**
     * Key for the list of leaflet sequence values passed between screens; the value type stored
     * under it is decided by the code that puts it.
     */
    public static final String SP_EXTRA_LEAFLET_SEQ_LIST 						= "SP_EXTRA_LEAFLET_SEQ_LIST";
    public static final String SP_EXTRA_PROVISION_ID 							= "SP_EXTRA_PROVISION_ID";
    public static final String SP_EXTRA_PROVISION_TITLE_ID 						= "SP_EXTRA_PROVISION_TITLE_ID";
    /**
     * This flag key and the payload key on the next line are separate entries. A receiver can test
     * the flag before reading the payload, but nothing here ties the two together.
     */
    public static final String SP_EXTRA_IS_DISTRIBUTE_DATA 						= "SP_EXTRA_IS_DISTRIBUTE_DATA";
	public static final String SP_EXTRA_DISTRIBUTE_DATA 						= "SP_EXTRA_DISTRIBUTE_DATA";
	/**
	 * Location-related keys follow; the GPS, geo and address entries use three separate keys, so
	 * each piece is put and read under its own name.
	 */
	public static final String SP_EXTRA_GPS_ST 									= "SP_EXTRA_GPS_ST";
	public static final String SP_EXTRA_GEO 									= "SP_EXTRA_GEO";
	public static final String SP_EXTRA_ADDR 									= "SP_EXTRA_ADDR";
	/**
	 * Like every key here, this is only a name; the type of the value is fixed by the putExtra
	 * call that uses it, and the reading side must ask for the same type.
	 */
	public static final String SP_EXTRA_LEAFLET_UPTIME 							= "SP_EXTRA_LEAFLET_UPTIME";
	public static final String SP_EXTRA_BIZ_TYPE_SELECT 						= "SP_EXTRA_BIZ_TYPE_SELECT";
	public static final String SP_EXTRA_IMAGE_ARR 								= "SP_EXTRA_IMAGE_ARR";
	public static final String SP_EXTRA_PUBLISH_LEAFLET_INDEX 					= "SP_EXTRA_PUBLISH_LEAFLET_INDEX";
	public static final String SP_EXTRA_PUBLISH_LEAFLET_ID 						= "SP_EXTRA_PUBLISH_LEAFLET_ID";
	public static final String SP_EXTRA_RESULT_SEARCH_LEAFLET					= "SP_EXTRA_RESULT_SEARCH_LEAFLET";
	public static final String SP_EXTRA_TITLE_TXT 								= "SP_EXTRA_TITLE_TXT";
	public static final String SP_EXTRA_SUB_TITLE_TXT 							= "SP_EXTRA_SUB_TITLE_TXT";
	public static final String SP_EXTRA_LEAFLET_TITLE 							= "SP_EXTRA_LEAFLET_TITLE";
	public static final String SP_EXTRA_ITEM_PRICE 								= "SP_EXTRA_ITEM_PRICE";
	/**
	 * Item index, name and price travel under three separate keys rather than one bundled object.
	 */
	public static final String SP_EXTRA_ITEM_INDEX 								= "SP_EXTRA_ITEM_INDEX";
	public static final String SP_EXTRA_ITEM_NAME 								= "SP_EXTRA_ITEM_NAME";
	public static final String SP_EXTRA_NOT_FOR_CROP 							= "SP_EXTRA_NOT_FOR_CROP";
	public static final String SP_EXTRA_ON_SAVE_LEAFLET_SEQ_LIST 				= "SP_EXTRA_ON_SAVE_LEAFLET_SEQ_LIST";
	public static final String SP_EXTRA_SAVE_PIC_DATA 							= "SP_EXTRA_SAVE_PIC_DATA";
	public static final String SP_EXTRA_LEAFLET_IDX 							= "SP_EXTRA_LEAFLET_IDX";
	/**
	 * Unlike its neighbours, this field and its value both lack the SP_ prefix. Any code reading
	 * the key must use exactly this string.
	 */
	public static final String EXTRA_ON_SAVE_LEAFLET_CURRENT_INDEX 				= "EXTRA_ON_SAVE_LEAFLET_CURRENT_INDEX";
	public static final String SP_EXTRA_GCM_SUB_SEQ 							= "SP_EXTRA_GCM_SUB_SEQ";
	public static final String SP_EXTRA_GCM_TYPE 								= "SP_EXTRA_GCM_TYPE";
	public static final String SP_EXTRA_RUN_APP 								= "SP_EXTRA_RUN_APP";
	public static final String SP_EXTRA_PAYMENT_TYPE 							= "SP_EXTRA_PAYMENT_TYPE";
	/**
	 * The value is spelled exactly like the field name, COPLETE included. A key written as a
	 * literal with a different spelling would not match.
	 */
	public static final String SP_EXTRA_PAYMENT_COPLETE 						= "SP_EXTRA_PAYMENT_COPLETE";
	public static final String SP_EXTRA_INSPECT_CHECK 							= "SP_EXTRA_INSPECT_CHECK";
	/**
	 * The value keeps the lowercase t of its field name, and extra lookup is case-sensitive, so an
	 * all-uppercase literal would not find the stored value.
	 */
	public static final String SP_EXTRA_LEAFLEt_IS_INPUT_REPLY 					= "SP_EXTRA_LEAFLEt_IS_INPUT_REPLY";
	/**
	 * The search-result view entries use three keys: the struct, its id and its index.
	 */
	public static final String SP_EXTRA_RESULT_VIEW_SEARCH_ST 					= "SP_EXTRA_RESULT_VIEW_SEARCH_ST";
	public static final String SP_EXTRA_RESULT_VIEW_SEARCH_ID 					= "SP_EXTRA_RESULT_VIEW_SEARCH_ID";
	public static final String SP_EXTRA_RESULT_VIEW_SEARCH_INDEX 				= "SP_EXTRA_RESULT_VIEW_SEARCH_INDEX";
	public static final String SP_EXTRA_MY_LOCATION_TYPE 						= "SP_EXTRA_MY_LOCATION_TYPE";
	/**
	 * The publish id and the leaflet id for the flyers-info screen go in separate keys.
	 */
	public static final String SP_EXTRA_FLYERS_INFO_PUBLISH_ID 					= "SP_EXTRA_FLYERS_INFO_PUBLISH_ID";
	public static final String SP_EXTRA_FLYERS_INFO_LEAFLET_ID 					= "SP_EXTRA_FLYERS_INFO_LEAFLET_ID";
	public static final String SP_EXTRA_HOT_PLACE_INFO							= "SP_EXTRA_HOT_PLACE_INFO";
	public static final String SP_EXTRA_HELP_TUTORIAL_URL						= "SP_EXTRA_HELP_TUTORIAL_URL";
	/**
	 * The notice sequence and the notice URL are separate keys, so a receiver may get one without
	 * the other.
	 */
	public static final String SP_EXTRA_NOTICE_SEQ 								= "SP_EXTRA_NOTICE_SEQ";
	public static final String SP_EXTRA_NOTICE_URL 								= "SP_EXTRA_NOTICE_URL";

	/** 지도 intent 값 */
	public static final String SP_MAP_REQUEST_TYPE 								= "SP_MAP_REQUEST_TYPE";
	/**
	 * Key under which the map screen returns its result data, paired with SP_MAP_REQUEST_TYPE for
	 * the request side.
	 */
	public static final String SP_MAP_RESULT_DATA 								= "SP_MAP_RESULT_DATA";

	/** 인텐트 종류 값 **/
	public static final int RESULT_CODE_PUBLISHER_SAVE							= 0x000000001;							//1
	public static final int RESULT_CODE_PIC_SAVE								= 0x000000002;							//2
	public static final int RESULT_CODE_ONLY_GEO_SAVE							= 0x000000003;							//3
	/**
	 * The value 4 here is a result code. It is unrelated to the map-type numbers
	 * SP_MAP_TYPE_ONLY_GEO to SP_MAP_TYPE_SEARCH_MAP below, which reuse 1 to 3 for a different
	 * purpose.
	 */
	public static final int RESULT_CODE_GEO_MAP_SAVE							= 0x000000004;							//4
	public static final int RESULT_CODE_REGISTER_COMPLETE						= 0x000000005;							//5
	public static final int RESULT_CODE_HOT_PLACE								= 0x000000006;							//6
	public static final int RESULT_CODE_PAYMENT_COMPLETE						= 0x000000007;							//7

	/**
	 * Picture source types start at 0, unlike most families in this class, which start at 1.
	 */
	public static final int SP_PIC_TYPE_CAMERA									= 0x000000000; 							//0
	/**
	 * Gallery shares the value 1 with SP_CROP_PIC_TYPE. The two families must not be mixed, since
	 * a comparison across them would match by accident.
	 */
	public static final int SP_PIC_TYPE_GALLARY									= 0x000000001; 							//1
	public static final int SP_PIC_TYPE_VIDEO									= 0x000000002; 							//2

	/**
	 * These two values are the tmpImageType argument of getCropOtion. The map value is checked
	 * first there, whatever leaflet type is passed.
	 */
	public static final int SP_CROP_PIC_TYPE									= 0x000000001; 							//사진 크롭
	public static final int SP_CROP_MAP_TYPE									= 0x000000002; 							//지도 크롭


	/** view request code **/
	public static final int REQUEST_CODE_INDEX_BASE								= 0x000000000F;							// 15
	/**
	 * 4080 is 0xFF0, the bits from 4 to 11. Every request code below is a multiple of 16 no
	 * greater than 320, so it fits in those bits and leaves the low four bits, covered by
	 * REQUEST_CODE_INDEX_BASE (0xF), at zero.
	 */
	public static final int REQUEST_CODE_USER_BASE								= 0x0000000FF0;							// 4080
	/**
	 * Base unit for the request codes: each code below multiplies it by a different integer from 2
	 * to 20.
	 */
	public static final int REQUEST_CODE_USER									= 0x000000010;							// 16
	/**
	 * Each multiplier from 2 to 20 is used exactly once in this block, so all request codes are
	 * distinct. A new code needs an unused multiplier, such as 21, giving 336.
	 */
	public static final int SP_REQUEST_CODE_CAMERA								= REQUEST_CODE_USER * 2;					// 32
	public static final int SP_REQUEST_CODE_CROP								= REQUEST_CODE_USER * 3;					// 48
	public static final int SP_REQUEST_CODE_MENU_INPUT							= REQUEST_CODE_USER * 4;					// 64
	/**
	 * Declaration order is not numeric order: PREVIEW uses multiplier 6 (96) but sits before MAP
	 * with multiplier 5 (80). Check the multipliers rather than the position when adding codes.
	 */
	public static final int SP_REQUEST_CODE_PREVIEW								= REQUEST_CODE_USER * 6;					// 96
	public static final int SP_REQUEST_CODE_MAP									= REQUEST_CODE_USER * 5;					// 80
	/**
	 * SNS uses multiplier 8 (128) and GPS_ACTIVE uses 7 (112); the two are also declared out of
	 * numeric order.
	 */
	public static final int SP_REQUEST_CODE_SNS									= REQUEST_CODE_USER * 8;					// 128
	public static final int SP_REQUEST_CODE_GPS_ACTIVE							= REQUEST_CODE_USER * 7;					// 112
	public static final int SP_REQUEST_CODE_SELECT_BIZ_TYPE						= REQUEST_CODE_USER * 9;					// 144
	/**
	 * SIGN_UP (11, giving 176) is declared before PHOTO (10, giving 160).
	 */
	public static final int SP_REQUEST_CODE_SIGN_UP								= REQUEST_CODE_USER * 11;
	public static final int SP_REQUEST_CODE_PHOTO								= REQUEST_CODE_USER * 10;
	/**
	 * SEETING keeps its field name as written; callers must use this exact identifier.
	 */
	public static final int SP_REQUEST_CODE_SEETING								= REQUEST_CODE_USER * 12;
	public static final int SP_REQUEST_CODE_LEAFLET_ALL							= REQUEST_CODE_USER * 13;
	public static final int SP_REQUEST_CODE_STORAGE								= REQUEST_CODE_USER * 14;
	public static final int SP_REQUEST_CODE_GPS_SETTING							= REQUEST_CODE_USER * 15;
	public static final int SP_REQUEST_CODE_PRINT_ITEM							= REQUEST_CODE_USER * 16;
	/**
	 * DISTRIBUTE takes multiplier 19 (304) yet is declared before INPUT_LEAFLET (17) and
	 * VIDEO_INDEX (18).
	 */
	public static final int SP_REQUEST_CODE_DISTRIBUTE							= REQUEST_CODE_USER * 19;
	public static final int SP_REQUEST_CODE_INPUT_LEAFLET						= REQUEST_CODE_USER * 17;
	public static final int SP_REQUEST_CODE_VIDEO_INDEX							= REQUEST_CODE_USER * 18;
	/**
	 * FLYERS_INFO uses the largest multiplier, 20, giving 320, the highest request code in the
	 * class.
	 */
	public static final int SP_REQUEST_CODE_FLYERS_INFO							= REQUEST_CODE_USER * 20;

	/** REQUEST CODE 크기 정리
	 * SP_REQUEST_CODE_CAMERA 32 <br>
	 * SP_REQUEST_CODE_CROP 48 <br>
	 * SP_REQUEST_CODE_MENU_INPUT 64 <br>
	 * SP_REQUEST_CODE_PREVIEW 96 <br>
	 * SP_REQUEST_CODE_MAP 80 <br>
	 * SP_REQUEST_CODE_GPS_ACTIVE 112 <br>
	 * SP_REQUEST_CODE_SNS 128 <br>
	 * SP_REQUEST_CODE_SELECT_BIZ_TYPE 144 <br>
	 * SP_REQUEST_CODE_PHOTO 160 <br>
	 * SP_REQUEST_CODE_SIGN_UP 176 <br>
	 * SP_REQUEST_CODE_SEETING 192 <br>
	 * SP_REQUEST_CODE_LEAFLET_ALL 208 <br>
	 * SP_REQUEST_CODE_STORAGE	224 <br>
	 * SP_REQUEST_CODE_GPS_SETTING 240<br>
	 * SP_REQUEST_CODE_PRINT_ITEM 256<br>
	 * SP_REQUEST_CODE_INPUT_LEAFLET 272<br>
	 * SP_REQUEST_CODE_VIDEO_INDEX 288<br>
	 * SP_REQUEST_CODE_DISTRIBUTE 304 <br>
	 * SP_REQUEST_CODE_FLYERS_INFO 320<br>
	 */

	/* default preference name */
	public final static String SP_LEAFLET_ID 									= "SP_LEAFLET_ID";
	/**
	 * These strings are stored preference keys. Changing one leaves values already saved under the
	 * old key unreachable.
	 */
	public final static String SP_LEAFLET_TYPE_INDEX 							= "SP_LEAFLET_TYPE_INDEX";
	public final static String SP_LEAFLET_EXIST 								= "SP_LEAFLET_EXIST";
	public final static String SP_BIZ_TYPE_INDEX 								= "SP_BIZ_TYPE_INDEX";
	/**
	 * Here the value drops the SP_ prefix that the field name carries, so the stored key is
	 * REGISTER_INFO.
	 */
	public static final String SP_REGISTER_INFO 								= "REGISTER_INFO";
	/**
	 * Also stored without the prefix, as IS_REGISTER.
	 */
	public static final String SP_IS_REGISTER 									= "IS_REGISTER";
	public static final String SP_LOGIN_ID 										= "SP_LOGIN_ID";
	public static final String SP_LOGIN_NUMBER 									= "SP_LOGIN_NUMBER";
	/**
	 * The publisher id and login id use separate keys and are saved and read independently.
	 */
	public static final String SP_PUBLISHER_ID   								= "SP_PUBLISHER_ID";
   	public static final String SP_MEMBER_HP  									= "SP_MEMBER_HP";

   	/**
   	 * These two keys are used as names for saved-instance data, in the same way as the intent keys
   	 * above.
   	 */
   	public static final String SP_ON_SAVE_INSTANCE_DATA 						= "SP_ON_SAVE_INSTANCE_DATA";
   	public static final String SP_ON_SAVE_MENU_TYPE2_DATA 						= "SP_ON_SAVE_MENU_TYPE2_DATA";

   	/** leaflet type view index */
   	public static final int SP_LEAFLET_SHOP_TYPE 								= 0x000000001; 			// 1 상점
   	/**
   	 * These leaflet view indices run from 1 to 7. getDefaultCategorySt puts them into
   	 * mLeafletTypeIndex. They overlap numerically with SP_LEAFLET_TYPE_n but are a separate
   	 * family.
   	 */
   	public static final int SP_LEAFLET_JOB_TYPE									= 0x000000002;			// 2 구인
   	public static final int SP_LEAFLET_ROOM_TYPE								= 0x000000003;			// 3 거처
   	public static final int SP_LEAFLET_FIND_TYPE								= 0x000000004;			// 4 찾기
   	/**
   	 * getDefaultCategorySt uses the delivery value for every home-service category.
   	 */
   	public static final int SP_LEAFLET_DELIVERY_TYPE							= 0x000000005;			// 5 배달
   	/**
   	 * getDefaultCategorySt uses the ETC value for the individual categories fun, festival, review,
   	 * good tip, desc and etc.
   	 */
   	public static final int SP_LEAFLET_ETC_TYPE									= 0x000000006;			// 6 ETC
   	public static final int SP_LEAFLET_LAYOUT_WANTED							= 0x000000007;			// 7 구인구직불

   	/** NETWORK 통신 CONST 값 **/
   	public static final String SP_RESULT_CD_SUCCESS 							= "1";
   	/**
   	 * The success code is the String "1", so it must be compared with equals, not ==, against a
   	 * response field.
   	 */
   	public static final String SP_NETWORK_PARAMS_GOOD_TYPE 						= "good";
   	/**
   	 * The action parameter strings below are lowercase words sent as request parameter values, and
   	 * the receiving side must match them exactly.
   	 */
   	public static final String SP_NETWORK_PARAMS_DOWN_TYPE 						= "down";
   	public static final String SP_NETWORK_PARAMS_CANCEL_TYPE 					= "cancel";
   	public static final String SP_NETWORK_PARAMS_REPORT 						= "report";
   	public static final String SP_NETWORK_PARAMS_SHARE_TYPE 					= "share";

   	/** NAVER MAP CONST 값 **/
   	public static final String SP_NAVER_KEY = "YOUR_NAVER_KEY";

   	/** 인트로 지연 시간 설정 **/
   	public static final long SP_INTRO_DELAY_TIME = 1000;

   	/** 앱시작 타입 **/
   	public final static String SP_START_TYPE_INDEX 								= "SP_START_TYPE_INDEX";
   	/**
   	 * Two start types, 1 and 2, are stored under the SP_START_TYPE_INDEX key above.
   	 */
   	public final static int SP_START_TYPE_1 = 1;
   	public final static int SP_START_TYPE_2 = 2;

	/** 지도 타입 **/
	public static final int SP_MAP_TYPE_ONLY_GEO = 1;
	/**
	 * Map type numbers 1 to 3 are a separate family from the RESULT_CODE_* values, which give
	 * ONLY_GEO and GEO_MAP different numbers (3 and 4).
	 */
	public static final int SP_MAP_TYPE_GEO_MAP = 2;
	public static final int SP_MAP_TYPE_SEARCH_MAP = 3;

	/** 지도 요청 방법 **/
	public static final String SP_MAP_REQUEST_HOT_PLACE 						= "SP_MAP_REQUEST_HOT_PLACE";

   	/* default leaflet type */
   	public static final int SP_LEAFLET_TYPE_1 							 		= 0x000000001; 			// 1
   	/**
   	 * The suffix does not equal the value: TYPE_2 is 5, TYPE_3 to TYPE_5 are 2 to 4, and TYPE_8 is
   	 * 9. getCropOtion compares against these constants, so always use the constant rather than its
   	 * suffix.
   	 */
   	public static final int SP_LEAFLET_TYPE_2 							 		= 0x000000005; 			// 5
   	public static final int SP_LEAFLET_TYPE_3 							 		= 0x000000002; 			// 2
   	public static final int SP_LEAFLET_TYPE_4 							 		= 0x000000003; 			// 3
   	public static final int SP_LEAFLET_TYPE_5 							 		= 0x000000004; 			// 4
   	public static final int SP_LEAFLET_TYPE_6 							 		= 0x000000006; 			// 6
   	public static final int SP_LEAFLET_TYPE_7 							 		= 0x000000007; 			// 7
   	/**
   	 * 8 is skipped, so getCropOtion finds no branch for leaflet type 8 and returns null.
   	 */
   	public static final int SP_LEAFLET_TYPE_8 							 		= 0x000000009; 			// 9
   	/**
   	 * TYPE_13 is 13, and SP_FIND_PIC_TYPE_2 below is derived from it.
   	 */
   	public static final int SP_LEAFLET_TYPE_13 							 		= 0x00000000D; 			// 13

    /**
     * The business types 1 to 25 equal their suffixes. getBizNameByIndex uses its index with no
     * offset, so passing SP_BIZ_TYPE_25 to it reads array element 25, which needs an array of at
     * least 26 entries.
     */
    public static final int SP_BIZ_TYPE_1 =  									1;
    public static final int SP_BIZ_TYPE_2 = 								 	2;
    public static final int SP_BIZ_TYPE_3 = 								 	3;
    public static final int SP_BIZ_TYPE_4 = 								 	4;
    public static final int SP_BIZ_TYPE_5 = 								 	5;
    public static final int SP_BIZ_TYPE_6 = 								 	6;
    public static final int SP_BIZ_TYPE_7 = 								 	7;
    public static final int SP_BIZ_TYPE_8 = 								 	8;
    public static final int SP_BIZ_TYPE_9 = 								 	9;
    public static final int SP_BIZ_TYPE_10 =									10;
    public static final int SP_BIZ_TYPE_11 =									11;
    public static final int SP_BIZ_TYPE_12 =									12;
    public static final int SP_BIZ_TYPE_13 =									13;
    public static final int SP_BIZ_TYPE_14 =									14;
    public static final int SP_BIZ_TYPE_15 =									15;
    public static final int SP_BIZ_TYPE_16 =									16;
    public static final int SP_BIZ_TYPE_17 =									17;
    public static final int SP_BIZ_TYPE_18 =									18;
    public static final int SP_BIZ_TYPE_19 =									19;
    public static final int SP_BIZ_TYPE_20 =									20;
    public static final int SP_BIZ_TYPE_21 =									21;
    public static final int SP_BIZ_TYPE_22 =									22;
    public static final int SP_BIZ_TYPE_23 =									23;
    public static final int SP_BIZ_TYPE_24 =									24;
    public static final int SP_BIZ_TYPE_25 =									25;

    /**
     * RANDOM is 0 and the numbered designs are 1 to 7. getDesignResource compares against integer
     * resources, not these constants, so the two only agree if the resource values are kept equal
     * to them.
     */
    public static final int SP_DESIGN_TYPE_RANDOM 								= 0;						// 디자인 (리플렛) 선택 안함
    public static final int SP_DESIGN_TYPE_1 									= 1;
    public static final int SP_DESIGN_TYPE_2 									= 2;
    public static final int SP_DESIGN_TYPE_3 									= 3;
    public static final int SP_DESIGN_TYPE_4 									= 4;
    public static final int SP_DESIGN_TYPE_5 									= 5;
    public static final int SP_DESIGN_TYPE_6 									= 6;
    public static final int SP_DESIGN_TYPE_7 									= 7;


    /**
     * Coupon uses -1 while the other content types run from 1 to 5, so a switch over content types
     * needs its own case for the negative value.
     */
    public static final int CONTENTS_TYPE_COUPON = -1;
    public static final int CONTENTS_TYPE_IMAGE = 1;
    public static final int CONTENTS_TYPE_VIDEO = 2;
    public static final int CONTENTS_TYPE_WANTED = 3;
    public static final int CONTENTS_TYPE_MAGAZINE = 4;
    public static final int CONTENTS_TYPE_ELECTION = 5;

    /**
     * This is the platform's SMS-received broadcast action string, used to match incoming intents.
     */
    public static final String ACTION_SMS_RECEIVE = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * A Handler message code; it only needs to be unique among the codes sent to the same Handler.
     */
    public static final int MSG_WHAT_SMS_RECEIVE = 1;

    /* 리플렛 가로 세로 설정 */
    public static final int SP_PIC_EDIT_TYPE_1 									= 0x000000001;
    /**
     * Three picture-edit layout codes, 1 to 3. The rate and crop constants below exist only for
     * layouts 1 and 2.
     */
    public static final int SP_PIC_EDIT_TYPE_2 									= 0x000000002;
    public static final int SP_PIC_EDIT_TYPE_3 									= 0x000000003;

    /**
     * 13 + 1 gives 14. It shares a number space with the leaflet types that getCropOtion tests, so
     * it must not equal any of them (1 to 7, 9 to 13).
     */
    public static final int SP_FIND_PIC_TYPE_2 									= SP_LEAFLET_TYPE_13 + 1; // => 14

    /**
     * These indi picture types, 10 to 12, are tmpleafletType values in getCropOtion. They sit
     * between TYPE_8 (9) and TYPE_13 (13) so that they don't collide.
     */
    public static final int SP_INDI_PIC_TYPE_A 								 	= 10;
    public static final int SP_INDI_PIC_TYPE_B 								 	= 11;
    public static final int SP_INDI_PIC_TYPE_C 								 	= 12;

    /**
     * For layout 1 the crop size and the rate agree: 300/3 = 100 and 400/4 = 100, so 300x400 is a
     * 3:4 box.
     */
    public static final int SP_PIC_EDIT_TYPE_1_RATE_WIDTH 						= 3;
    public static final int SP_PIC_EDIT_TYPE_1_RATE_HEIGHT 						= 4;
    /**
     * A fixed crop size in plain ints, separate from the dimension resources that getCropOtion
     * reads.
     */
    public static final int SP_PIC_EDIT_TYPE_1_CROP_WIDTH 						= 300;
    public static final int SP_PIC_EDIT_TYPE_1_CROP_HEIGHT 						= 400;

    /**
     * Layout 2 has its own rate and crop constants. Nothing here derives one from the other, so
     * changing one leaves the other as it is.
     */
    public static final int SP_PIC_EDIT_TYPE_2_RATE_WIDTH 						= 5;
    public static final int SP_PIC_EDIT_TYPE_2_RATE_HEIGHT 						= 3;
    public static final int SP_PIC_EDIT_TYPE_2_CROP_WIDTH 						= 225;
    public static final int SP_PIC_EDIT_TYPE_2_CROP_HEIGHT 						= 160;


    /**
     * The search types below are 0-based, unlike the 1-based families above.
     */
    public static final int SP_SEARCH_TYPE_CATEGORY								= 0;
    public static final int SP_SEARCH_TYPE_INPUT								= 1;

    /**
     * Sort types 0 to 2 select distance, good count or time. Each value must be unique within this
     * family.
     */
    public static final int SP_SORT_TYPE_DISTANCE								= 0;
    public static final int SP_SORT_TYPE_GOOD									= 1;
    public static final int SP_SORT_TYPE_TIME									= 2;

    /**
     * The normal and hot-place distance types are 0 and 1.
     */
    public static final int SP_DISTANCE_TYPE_NORMAL								= 0;
    public static final int SP_DISTANCE_TYPE_HOT_PLACE							= 1;

    /** 좌표 선택 관련 옵션=========================================================================*/
    public static final int SP_MAP_MY_LOATION_SEARCH 							= 1;                           // 검색결과
    /**
     * The my-location source values 1 to 3 are sent under SP_EXTRA_MY_LOCATION_TYPE.
     */
    public static final int SP_MAP_MY_LOATION_MAP 								= 2;                           // 지도
    public static final int SP_MAP_MY_LOATION_ETC 								= 3;                           // 그 외

    /**
     * The two address edit types are 1 and 2.
     */
    public static final int SP_ADDR_EDIT_TYPE_1								= 1;
    public static final int SP_ADDR_EDIT_TYPE_2								= 2;

	/* DESIGN value 선언 */
	public static DesignTypeSt getDesignResource(Context tmpContext, int tmpDesignType) {
		// Builds a DesignTypeSt for one design type. The method reads the thirteen design tag
		// integers from resources and tests tmpDesignType against them in a fixed order. The first
		// match fills seven fields: three line drawables, the text color, the root border, the
		// circle drawable and the phone icon. A value that matches none gets the red set. Two
		// common fields are then set on every path, so the result is never null and always
		// complete.
		DesignTypeSt returnValue = new DesignTypeSt();

		// The tags are read from Resources on every call rather than cached. A new design needs a
		// tag resource, a local variable here and a branch below.
		int design2Type = tmpContext.getResources().getInteger(R.integer.tag_design_orange_type);
		int design4Type = tmpContext.getResources().getInteger(R.integer.tag_design_blue_type);
		int design6Type = tmpContext.getResources().getInteger(R.integer.tag_design_green_type);
		int design7Type = tmpContext.getResources().getInteger(R.integer.tag_design_yellow_type);
		int designPurpleType = tmpContext.getResources().getInteger(R.integer.tag_design_purple_type);
		int designBrownType = tmpContext.getResources().getInteger(R.integer.tag_design_brown_type);
		int designPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_pink_type);
		int designNavyType = tmpContext.getResources().getInteger(R.integer.tag_design_navy_type);
		int designVioletType = tmpContext.getResources().getInteger(R.integer.tag_design_violet_type);
		int designGrayType = tmpContext.getResources().getInteger(R.integer.tag_design_gray_type);
		int designBlueGreenType = tmpContext.getResources().getInteger(R.integer.tag_design_blue_green_type);
		int designHotPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_hot_pink_type);
		int designBlackType = tmpContext.getResources().getInteger(R.integer.tag_design_black_type);


		// The first branch that matches wins. If two tag resources held the same value, the later
		// branch could never run.
		if(design2Type == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_orange;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_orange;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_orange;
			// mTextColor holds a resolved ARGB int from ContextCompat.getColor, while the other
			// fields hold drawable resource ids.
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_black);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_orange;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_orange;
			// In the branches whose text color is txt_color_black or txt_color_white, black text
			// pairs with ic_phone and white text with ic_phone_white.
			returnValue.mPhoneImgResId = R.drawable.ic_phone;

		} else if(design4Type == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_blue;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_blue;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_blue;
			// The blue design switches to white text and the white phone icon, unlike the orange
			// branch above.
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_blue;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_blue;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;

		} else if(design6Type == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_green;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_green;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_green;
			// The green and yellow designs use their own design_type text colors instead of the
			// shared black or white.
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.design_type_6_text_color);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_green;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_green;
			returnValue.mPhoneImgResId = R.drawable.ic_phone;

		} else if(design7Type == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_yellow;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_yellow;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_yellow;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.design_type_7_text_color);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_yellow;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_yellow;
			returnValue.mPhoneImgResId = R.drawable.ic_phone;
		} else if(designPurpleType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_purple;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_purple;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_purple;
			// Purple, brown, pink, navy and violet all use white text and the white phone icon and
			// differ only in their drawables.
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_purple;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_purple;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designBrownType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_brown;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_brown;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_brown;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_brown;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_brown;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designPinkType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_pink;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_pink;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_pink;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_pink;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_pink;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designNavyType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_navy;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_navy;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_navy;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_navy;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_navy;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designVioletType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_violet;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_violet;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_violet;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_violet;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_violet;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designGrayType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_gray;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_gray;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_gray;
			// Gray returns to black text and the plain phone icon, as orange does.
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_black);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_gray;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_gray;
			returnValue.mPhoneImgResId = R.drawable.ic_phone;
		} else if(designBlueGreenType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_blue_green;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_blue_green;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_blue_green;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.txt_color_white);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_gray;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_blue_green;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		} else if(designHotPinkType == tmpDesignType){
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_hot_pink;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_hot_pink;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_hot_pink;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.text_color_with_hot_pink);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_hot_pink;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_hot_pink;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_yellow;
		}else if(designBlackType == tmpDesignType) {
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_black;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_black;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_black;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.text_color_with_black);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_black;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_black;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_week_blue;
		} else {
			// Fallback: any tmpDesignType that equals no tag, whatever its value, gets the red
			// drawables and design_type_1 text color, with no error or log.
			returnValue.mLineTopResourceId = R.drawable.leaflet_top_line_red;
			returnValue.mLineMiddleResourceId = R.drawable.leaflet_middle_line_red;
			returnValue.mLineBottomResourceId = R.drawable.leaflet_bottom_line_red;
			returnValue.mTextColor = ContextCompat.getColor(tmpContext, R.color.design_type_1_text_color);
			returnValue.mLeafletRootBgResourceId = R.drawable.leaflet_border_red;
			returnValue.mLeafletCircleResourceId = R.drawable.leaflet_circle_splite_red;
			returnValue.mPhoneImgResId = R.drawable.ic_phone_white;
		}

		// common
		returnValue.mDesignType = tmpDesignType;
		// This is an R.color resource id, not a resolved color, unlike mTextColor, so it has to be
		// used as a resource reference.
		returnValue.mBackgroundResourceId = R.color.color_leaflet_root_bg;

		return returnValue;
	}


	/** 인덱스로 업종명 구하기 **/
	public static String getBizNameByIndex(Context tmpContext, int tmpIndex) {
		// The array is loaded on every call and indexed directly from 0. An index below 0 or at
		// least the array length throws ArrayIndexOutOfBoundsException, and nothing checks for
		// this.
		String[] arrBizName = tmpContext.getResources().getStringArray(R.array.str_arr_biz_type_name);

		return arrBizName[tmpIndex];
	}

	/**
	 * Returns the resolved line color for a design type, using the same tags and test order as
	 * getDesignResource.
	 */
	public static int getColorOfType(Context tmpContext, int tmpDesignType) {
		// Red is set before the comparisons, so a value that matches no tag returns red without a
		// final else.
		int returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_red_color);

		int design2Type = tmpContext.getResources().getInteger(R.integer.tag_design_orange_type);
		int design4Type = tmpContext.getResources().getInteger(R.integer.tag_design_blue_type);
		int design6Type = tmpContext.getResources().getInteger(R.integer.tag_design_green_type);
		int design7Type = tmpContext.getResources().getInteger(R.integer.tag_design_yellow_type);
		int designPurpleType = tmpContext.getResources().getInteger(R.integer.tag_design_purple_type);
		int designBrownType = tmpContext.getResources().getInteger(R.integer.tag_design_brown_type);
		int designPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_pink_type);
		int designNavyType = tmpContext.getResources().getInteger(R.integer.tag_design_navy_type);
		int designVioletType = tmpContext.getResources().getInteger(R.integer.tag_design_violet_type);
		int designGrayType = tmpContext.getResources().getInteger(R.integer.tag_design_gray_type);
		int designBlueGreenType = tmpContext.getResources().getInteger(R.integer.tag_design_blue_green_type);
		int designHotPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_hot_pink_type);
		int designBlackType = tmpContext.getResources().getInteger(R.integer.tag_design_black_type);

		// Logs the incoming type and the gray tag on every call, under the tag "weak color test",
		// even though this method returns the line color.
		Log.d("weak color test", String.format("tmpDesignType : %d, designGrayType : %d", tmpDesignType, designGrayType));
		// The first match wins. Each branch resolves its color with ContextCompat.getColor, so the
		// method returns an ARGB value ready to use.
		if(design2Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_orange_color);
		} else if(design4Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_blue_color);
		} else if(design6Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_green_color);
		} else if(design7Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_yellow_color);
		} else if(designPurpleType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_purple_color);
		} else if(designBrownType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_brown_color);
		} else if(designPinkType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_pink_color);
		} else if(designNavyType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_navy_color);
		} else if(designVioletType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_violet_color);
		} else if(designGrayType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_gray_color);
		} else if(designBlueGreenType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_blue_green_color);
		} else if(designHotPinkType == tmpDesignType){
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_hot_pink_color);
		} else if(designBlackType == tmpDesignType){
			returnValue = ContextCompat.getColor(tmpContext, R.color.leaflet_line_black_color);
		}

		return returnValue;
	}

	public static int getWeakColorOfType(Context tmpContext, int tmpDesignType) {
		// Returns the weak variant of the design color, with weak red preset as the default for a
		// value that matches no tag.
		int returnValue = ContextCompat.getColor(tmpContext, R.color.weak_red_color);

		int design2Type = tmpContext.getResources().getInteger(R.integer.tag_design_orange_type);
		int design4Type = tmpContext.getResources().getInteger(R.integer.tag_design_blue_type);
		int design6Type = tmpContext.getResources().getInteger(R.integer.tag_design_green_type);
		int design7Type = tmpContext.getResources().getInteger(R.integer.tag_design_yellow_type);
		int designPurpleType = tmpContext.getResources().getInteger(R.integer.tag_design_purple_type);
		int designBrownType = tmpContext.getResources().getInteger(R.integer.tag_design_brown_type);
		int designPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_pink_type);
		int designNavyType = tmpContext.getResources().getInteger(R.integer.tag_design_navy_type);
		int designVioletType = tmpContext.getResources().getInteger(R.integer.tag_design_violet_type);
		int designGrayType = tmpContext.getResources().getInteger(R.integer.tag_design_gray_type);
		int designBlueGreenType = tmpContext.getResources().getInteger(R.integer.tag_design_blue_green_type);
		int designHotPinkType = tmpContext.getResources().getInteger(R.integer.tag_design_hot_pink_type);
		int designBlackType = tmpContext.getResources().getInteger(R.integer.tag_design_black_type);

		// The branch list matches getColorOfType. A design added to one method and not the other
		// gets red from the method that lacks it.
		if(design2Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_orange_color);
		} else if(design4Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_blue_color);
		} else if(design6Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_green_color);
		} else if(design7Type == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_yellow_color);
		} else if(designPurpleType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_purple_color);
		} else if(designBrownType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_brown_color);
		} else if(designPinkType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_pink_color);
		} else if(designNavyType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_navy_color);
		} else if(designVioletType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_violet_color);
		} else if(designGrayType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_gray_color);
		} else if(designBlueGreenType == tmpDesignType) {
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_blue_green_color);
		} else if(designHotPinkType == tmpDesignType){
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_hot_pink_color);
		} else if(designBlackType == tmpDesignType){
			returnValue = ContextCompat.getColor(tmpContext, R.color.weak_black_color);
		}

		return returnValue;
	}

	/**
	 * Picks black or white title text. Only four design tags are consulted, and every other value,
	 * an unknown one included, gets white.
	 */
	public static int getColorOfTitle(Context tmpContext, int tmpDesignType) {
		int returnValue;
		ContextCompat.getColor(tmpContext, R.color.leaflet_line_red_color);

		// The orange, green, yellow and gray tags are read; the other nine tags play no part here.
		int orangeColor = tmpContext.getResources().getInteger(R.integer.tag_design_orange_type);
		int greenColor = tmpContext.getResources().getInteger(R.integer.tag_design_green_type);
		int yellowColor = tmpContext.getResources().getInteger(R.integer.tag_design_yellow_type);
		int grayColor = tmpContext.getResources().getInteger(R.integer.tag_design_gray_type);

		// Any one of the four equalities is enough. For example, a type equal to the gray tag
		// returns Color.BLACK.
		if(orangeColor == tmpDesignType || greenColor == tmpDesignType
			|| yellowColor == tmpDesignType || grayColor == tmpDesignType) {
			// The result is a platform Color constant, not a resource, so it doesn't change with
			// resource qualifiers the way the other lookups' colors can.
			returnValue = Color.BLACK;
		} else {
			returnValue = Color.WHITE;
		}

		return returnValue;
	}

	/**
	 * 이미지 크롭에 필요한 옵션을 구한다
	 * */
    public static CropOptionSt getCropOtion(Context tmpContext, int tmpleafletType, int tmpImageType) {
	    // The result starts as null and stays null when no branch matches, for example leaflet
	    // type 8 with SP_CROP_PIC_TYPE, or any image type other than 1 or 2. Callers have to check
	    // for null.
	    CropOptionSt returnValue = null;
	    // Logs both arguments on every call under the tag "gcf test".
	    Log.d("gcf test", String.format("getCropOtion  leafletTyep : %d, imageType : %d", tmpleafletType, tmpImageType));
	    // The map image type is tested first and the leaflet type is ignored for it, so a map crop
	    // gets the same options whatever leaflet it belongs to.
	    if(tmpImageType == SP_CROP_MAP_TYPE) {
		    // MAP
		    new TypedValue();
		    // The rate is parsed from a string resource with Float.valueOf, which throws
		    // NumberFormatException if the resource text is not a number.
		    float extendsRate = Float.valueOf(tmpContext.getString(R.string.crop_expends_rate));
		    Log.d("float test", String.format("extendsRate : %f", extendsRate));

		    returnValue = new CropOptionSt();
		    // getDimension returns a float in pixels scaled for the device, and the (int) cast
		    // drops the fraction, so 225.6 becomes 225.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_map_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_map_height);
		    // The resize target comes from integer resources, which are not density-scaled, unlike
		    // the minimum crop size above.
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_map_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_map_height);
		    // Only the map branch scales the crop box. With a minimum of 300 and a rate of 1.5,
		    // mCropWidth becomes 450.0 while mMinCropWidth stays 300.
		    returnValue.mCropWidth = returnValue.mMinCropWidth * extendsRate;
		    returnValue.mCropHeight = returnValue.mMinCropHeight * extendsRate;

		    // The ratio comes from the minimum size, not the scaled one. For 300x400, getGcf
		    // returns 100, giving a ratio of 3:4.
		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_1 && tmpImageType == SP_CROP_PIC_TYPE) {

		    // In the picture branches the crop box equals the minimum size, with no rate applied,
		    // and each branch reads its own pair of dimension and integer resources.
		    returnValue = new CropOptionSt();
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_1_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_1_height);
		    // The resize resources are chosen per branch by their own names, which do not follow
		    // the leaflet type numbering; this branch uses the shop_pic_3 pair.
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_3_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_3_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_2 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // This branch runs for SP_LEAFLET_TYPE_2, whose value is 5, and reads the delivery
		    // resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_2_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_2_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_deli_pic_1_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_deli_pic_1_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_3 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_3 has the value 2, and this branch reads the job resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_3_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_3_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_job_pic_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_job_pic_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_4 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_4 has the value 3 and reads the room resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_4_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_4_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_room_pic_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_room_pic_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_5 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_5 has the value 4 and reads the find resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_5_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_5_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_find_pic_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_find_pic_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_6 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_6 has the value 6 and reads the indi_pic_1 resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_6_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_6_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_1_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_1_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);

			int originalGcf = getGcf((int)tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_6_width), (int)tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_6_height));
		    Log.d("gcf test", String.format("crop gcf : %d, original : %d", gcf, originalGcf));
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_7 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_7 has the value 7 and reads the shop_pic_2 resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_7_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_7_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_2_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_2_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_8 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_LEAFLET_TYPE_8 has the value 9, not 8, and reads the shop_pic_1 resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_8_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_8_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_1_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_shop_pic_1_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_INDI_PIC_TYPE_A && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // The indi picture types A, B and C (10, 11, 12) take the next three branches, each
		    // with its own crop dimensions and resize pair.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_a_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_a_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_2_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_2_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_INDI_PIC_TYPE_B && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_b_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_b_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_3_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_3_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_INDI_PIC_TYPE_C && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_c_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_indi_pic_type_c_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_0_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_indi_pic_0_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_LEAFLET_TYPE_13 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // Leaflet type 13 reads the deli_pic_2 resize resources.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_13_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_pic_type_13_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_deli_pic_2_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_deli_pic_2_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    } else if(tmpleafletType == SP_FIND_PIC_TYPE_2 && tmpImageType == SP_CROP_PIC_TYPE) {

		    returnValue = new CropOptionSt();
		    // SP_FIND_PIC_TYPE_2 (14) is the last branch; any leaflet type not listed falls past
		    // it and the method returns null.
		    returnValue.mMinCropWidth = (int)tmpContext.getResources().getDimension(R.dimen.crop_find_pic_type_2_width);
		    returnValue.mMinCropHeight = (int)tmpContext.getResources().getDimension(R.dimen.crop_find_pic_type_2_height);
		    returnValue.mResizeWidth = tmpContext.getResources().getInteger(R.integer.crop_resize_find_pic_2_width);
		    returnValue.mResizeHeight = tmpContext.getResources().getInteger(R.integer.crop_resize_find_pic_2_height);
		    returnValue.mCropWidth = returnValue.mMinCropWidth;
		    returnValue.mCropHeight = returnValue.mMinCropHeight;

		    int gcf = getGcf(returnValue.mMinCropWidth, returnValue.mMinCropHeight);
		    returnValue.mRateWidth = returnValue.mMinCropWidth / gcf;
		    returnValue.mRateHeight = returnValue.mMinCropHeight / gcf;
	    }

	    // Either a fully populated CropOptionSt or null, never a partly filled object.
	    return returnValue;
    }

	/**
	 * Finds the greatest common factor by trial division. It tests every i from 1 to the smaller
	 * value and keeps the last i that divides both, which is the greatest. For 12 and 18 the
	 * common divisors are 1, 2, 3 and 6, so it returns 6. The cost grows with the smaller
	 * argument.
	 */
	public static int getGcf(int tmpValue1, int tmpValue2) {
		int returnValue = 0;

		// Because this is a do-while, i = 1 is always tested. Any int % 1 is 0, so the result is
		// at least 1 even when an argument is 0 or negative. The divisions in getCropOtion
		// therefore never divide by zero.
		int i = 1;
		do {
			if(tmpValue1 % i == 0 && tmpValue2 % i == 0) {
				// Later, larger divisors overwrite earlier ones, so after the loop the value holds
				// the largest common divisor found.
				returnValue = i;
			}
			i++;
		} while(i <= Math.min(tmpValue1, tmpValue2));

		return returnValue;
	}

    /**
     * Reads the preview root size and the size of each picture layout from dimension resources,
     * multiplies them by the display density, and writes one log line per layout under the tag
     * "get pic px". It returns nothing and changes no state.
     */
    public static void getPx(Context tmpContext, DisplayMetrics tmpMetrics) {

        // densityDpi and density both come from the DisplayMetrics passed in, so the caller
        // decides which display's metrics are used.
        int dpi = tmpMetrics.densityDpi;
        float scale = tmpMetrics.density;

        // The root preview width and height are read first, before the picture layouts.
        float rootWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_root_width);
	    float rootHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_root_height);

        float rootWidth = rootWidth_dp * scale;
	    float rootHeight = rootHeight_dp * scale;

        Log.d("get pic px", String.format("root px width %.2f height: %.2f", rootWidth_dp, rootHeight_dp));

        // type A
        float aWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_1_width);
        // Label mapping for the log: type A uses preview picture type 1.
        float aHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_1_height);

        float aWidth = aWidth_dp * scale;
        float aHeight = aHeight_dp * scale;

        Log.d("get pic px", String.format("a px width %.2f height: %.2f", aWidth_dp, aHeight_dp));


        // type B
        float bWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_7_width);
        // Type B uses preview picture type 7.
        float bHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_7_height);

        float bWidth = bWidth_dp * scale;
        float bHeight = bHeight_dp * scale;

        Log.d("get pic px", String.format("b px width %.2f height: %.2f", bWidth_dp, bHeight_dp));

        // type C
        float cWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_8_width);
        // Type C uses preview picture type 8.
        float cHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_8_height);

        float cWidth = cWidth_dp * scale;
        float cHeight = cHeight_dp * scale;

        Log.d("get pic px", String.format("c px width %.2f height: %.2f", cWidth_dp, cHeight_dp));

        // delivery
        float deliveryWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_2_width);
        // Delivery uses type 2, job type 3, room type 4, find type 5 and etc type 6, matching the
        // labels of the blocks that follow.
        float deliveryHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_2_height);

        float deliveryWidth = deliveryWidth_dp * scale;
        float deliveryHeight = deliveryHeight_dp * scale;

        Log.d("get pic px", String.format("delivery px width %.2f height: %.2f", deliveryWidth_dp, deliveryHeight_dp));

        // job
        float jobWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_3_width);
        float jobHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_3_height);

        float jobWidth = jobWidth_dp * scale;
        float jobHeight = jobHeight_dp * scale;

        Log.d("get pic px", String.format("job px width %.2f height: %.2f", jobWidth_dp, jobHeight_dp));

        // room
        float roomWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_4_width);
        float roomHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_4_height);

        float roomWidth = roomWidth_dp * scale;
        float roomHeight = roomHeight_dp * scale;

        Log.d("get pic px", String.format("room px width %.2f height: %.2f", roomWidth_dp, roomHeight_dp));

        // find
        float findWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_5_width);
        float findHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_5_height);

        float findWidth = findWidth_dp * scale;
        float findHeight = findHeight_dp * scale;

        Log.d("get pic px", String.format("find px width %.2f height: %.2f", findWidth_dp, findHeight_dp));

        // etc
        float etcWidth_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_6_width);
        float etcHeight_dp = tmpContext.getResources().getDimension(R.dimen.leaflet_preview_pic_type_6_height);

        float etcWidth = etcWidth_dp * scale;
        float etcHeight = etcHeight_dp * scale;

        Log.d("get pic px", String.format("etc px width %.2f height: %.2f", etcWidth_dp, etcHeight_dp));

    }

	/**
	 * Builds the default category record for a category index. There are 41 positive cases (1 to
	 * 41) and two negative "all" cases (-6, -7), and each one sets the same seven fields. An index
	 * with no case still returns a new CategoryListSt, with its fields left as the constructor
	 * sets them, so the result is never null.
	 */
	public static CategoryListSt getDefaultCategorySt(Context tmpContext, int tmpCategoryIndex) {
		CategoryListSt returnValue = new CategoryListSt();

		// Cases are keyed by index, but mOrder sets the sequence. Shop entries use orders 1 to 23,
		// home-service entries 24 to 31 and individual entries 32 to 39.
		switch (tmpCategoryIndex) {
			// For example, index 1 gives shop type 1, order 1, the shop parent from resources and
			// the shop_leaflet_korean name.
			case 1 : {
				// shop leaflet korean
				returnValue.mIndex = tmpCategoryIndex;
				// mLeafletTypeIndex is one of the SP_LEAFLET_*_TYPE view indices, not an
				// SP_LEAFLET_TYPE_n crop value.
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 1;
				// The parent index is an integer resource read at call time, so it follows the
				// resources, not a Java constant.
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_korean);
				// The address flag is true only for indices 28, 35, 37, 38, 39 and -7; it is false
				// for every other case.
				returnValue.mIsInputAddrINRegister = false;
				// mHasImageType is false only for indices 21 to 25; every other case, including 28
				// and the negative cases, has it true.
				returnValue.mHasImageType = true;
				break;
			}
			case 2 : {
				// shop leaflet japanese
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 2;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_japanese);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 3 : {
				// shop leaflet chinese
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 3;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_chinese);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}

			case 4 : {
				// shop leaflet restaurant
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 4;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_restaurant);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 5 : {
				// shop leaflet food snack
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				// The index and the order differ here: index 5 has order 9 because indices added
				// later (29, 34, 30, 31) take orders 5 to 8.
				returnValue.mOrder = 9;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_food_snack);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 6 : {
				// shop leaflet dessert
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 10;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_dessert);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 7 : {
				// shop leaflet bread
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 11;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_bread);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 8 : {
				// shop leaflet coffee
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 12;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_coffee);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 9 : {
				// shop leaflet soju
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 13;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_soju);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 10 : {
				// shop leaflet beer
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 14;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_beer);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 11 : {
				// shop leaflet whiskey
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 15;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_whiskey);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 12 : {
				// shop leaflet entertainment
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 18;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_entertainment);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 13 : {
				// shop leaflet shopping
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 19;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_shopping);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 14 : {
				// shop leaflet life style
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 20;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_life_style);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 15 : {
				// shop leaflet beauty
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 21;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_beauty);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 16 : {
				// shop leaflet education
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 22;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_education);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			// Index 17 is the first home-service case and uses the delivery view type.
			case 17 : {
				// home service leaflet chinese
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 24;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_chinese);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 18 : {
				// home service leaflet chicken
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 25;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_chicken);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 19 : {
				// home service leaflet jokbal
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 27;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_jokbal);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 20 : {
				// home service leaflet etc
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 31;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_etc);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			// Index 21 uses the job type, and its order 32 is also used by index 28, so sorting by
			// mOrder alone leaves those two in no set order.
			case 21 : {
				// individual leaflet jobs
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_JOB_TYPE;
				returnValue.mOrder = 32;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_jobs);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = false;
				break;
			}
			case 22 : {
				// individual leaflet real estate
				returnValue.mIndex = tmpCategoryIndex;
				// Real estate maps to the room view type.
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ROOM_TYPE;
				returnValue.mOrder = 33;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_real_estate);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = false;
				break;
			}
			case 23 : {
				// individual leaflet find notice
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_FIND_TYPE;
				returnValue.mOrder = 34;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_find_notice);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = false;
				break;
			}
			case 24 : {
				// individual leaflet secondhands
				returnValue.mIndex = tmpCategoryIndex;
				// Secondhands shares the find type with index 23. Its order 35 is also used by
				// index 35.
				returnValue.mLeafletTypeIndex = SP_LEAFLET_FIND_TYPE;
				returnValue.mOrder = 35;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_secondhands);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = false;
				break;
			}
			case 25 : {
				// individual leaflet etc
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				returnValue.mOrder = 39;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_etc);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = false;
				break;
			}
			case 26 : {
				// home service leaflet pizza
				returnValue.mIndex = tmpCategoryIndex;
				// Pizza, index 26, takes order 26, between chicken (25) and jokbal (27), even
				// though its index comes after them.
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 26;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_pizza);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 27 : {
				// shop leaflet etc
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				// Shop etc, index 27, takes order 23, the last of the shop range after education
				// at 22.
				returnValue.mOrder = 23;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_etc);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 28 : {
				// individual leaflet fun
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				returnValue.mOrder = 32;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_fun);
				// Index 28 is an individual-parent entry with both the address flag and the image
				// flag true, unlike indices 21 to 25.
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}

			case 29 : {
				// shop leaflet barbecue
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				// Barbecue, index 29, has order 5, and so comes right after the first four shop
				// entries.
				returnValue.mOrder = 5;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_barbecue);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 30 : {
				// shop leaflet stew
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 7;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_stew);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 31 : {
				// shop leaflet pasta
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 8;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_pasta);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 32 : {
				// shop leaflet sake
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 16;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_sake);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 33 : {
				// shop leaflet rice wine
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 17;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_rice_wine);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 34 : {
				// shop leaflet seafood
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 6;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.shop_leaflet_seafood);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 35 : {
				// individual leaflet festival
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				// Festival, index 35, shares order 35 with secondhands, index 24.
				returnValue.mOrder = 35;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_festival);
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}
			case 36 : {
				// home service leaflet take out
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 30;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_take_out);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 37 : {
				// individual leaflet review
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				returnValue.mOrder = 36;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_review);
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}
			case 38 : {
				// individual leaflet good tip
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				returnValue.mOrder = 37;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_good_tip);
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}
			case 39 : {
				// individual leaflet desc
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_ETC_TYPE;
				returnValue.mOrder = 38;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_individual_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.individual_leaflet_desc);
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}
			case 40 : {
				// home service leaflet korean
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				// Home-service korean and food snack, indices 40 and 41, take orders 28 and 29
				// within the home-service range.
				returnValue.mOrder = 28;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_korean);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case 41 : {
				// home service leaflet food snack
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 29;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = tmpContext.getResources().getString(R.string.home_service_leaflet_food_snack);
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case -6 : {
				// shop leaflet all
				returnValue.mIndex = tmpCategoryIndex;
				// The shop "all" entry keeps its negative index in mIndex, shares order 1 with
				// index 1, and carries an empty name.
				returnValue.mLeafletTypeIndex = SP_LEAFLET_SHOP_TYPE;
				returnValue.mOrder = 1;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_shop_all);
				returnValue.mName = "";
				returnValue.mIsInputAddrINRegister = false;
				returnValue.mHasImageType = true;
				break;
			}
			case -7 : {
				// home service leaflet all
				returnValue.mIndex = tmpCategoryIndex;
				returnValue.mLeafletTypeIndex = SP_LEAFLET_DELIVERY_TYPE;
				returnValue.mOrder = 1;
				returnValue.mParentIndex = tmpContext.getResources().getInteger(R.integer.tag_biz_type_home_service_all);
				returnValue.mName = "";
				// Unlike the shop "all" case, the home-service "all" entry sets the address flag
				// to true.
				returnValue.mIsInputAddrINRegister = true;
				returnValue.mHasImageType = true;
				break;
			}
		}

		// When no case matched, the record returned is the bare one created at the top of the
		// method.
		return returnValue;
	}

	// 상위 분류 인덱스별 첫 기본 카테고리 인덱스
	public static int getDefaultCategoryFirstIndex(int tmpParentIndex) {
		// Maps a parent index to a category index: -2 gives 1, -3 gives 17 and -4 gives 28. In
		// getDefaultCategorySt these are shop, home-service and individual parent entries. Any
		// other input returns 0, which matches no case there and so yields a blank record.
		int returnValue = 0;

		if(tmpParentIndex == -2) {
			returnValue = 1;
		} else if(tmpParentIndex == -3) {
			returnValue = 17;
		} else if(tmpParentIndex == -4) {
			returnValue = 28;
		}

		return returnValue;
	}

	/**
	 * 플라이어 타입에 해당하는 파일 이름을 구한다
	 */
	public static String getFileNameOfFlyers(Context tmpContext, int tmpFlyersType) {
		// Returns the file-name string for one of fifteen flyer tags: wanted 1 to 5, magazine 1 to
		// 5 and election 1 to 5. Each comparison reads its tag resource at call time. A value that
		// matches none returns the empty initial string, never null.
		String returnValue = "";

		// The tests run in a fixed order and the first equal tag wins, so if two tag resources
		// shared a value, the earlier file name would be returned.
		if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_wanted_type_1)) {
			returnValue = tmpContext.getString(R.string.wanted_flyers_type_1_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_wanted_type_2)) {
			returnValue = tmpContext.getString(R.string.wanted_flyers_type_2_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_wanted_type_3)) {
			returnValue = tmpContext.getString(R.string.wanted_flyers_type_3_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_wanted_type_4)) {
			returnValue = tmpContext.getString(R.string.wanted_flyers_type_4_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_wanted_type_5)) {
			returnValue = tmpContext.getString(R.string.wanted_flyers_type_5_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_magazine_type_1)) {
			returnValue = tmpContext.getString(R.string.magazine_flyers_type_1_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_magazine_type_2)) {
			returnValue = tmpContext.getString(R.string.magazine_flyers_type_2_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_magazine_type_3)) {
			returnValue = tmpContext.getString(R.string.magazine_flyers_type_3_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_magazine_type_4)) {
			returnValue = tmpContext.getString(R.string.magazine_flyers_type_4_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_magazine_type_5)) {
			returnValue = tmpContext.getString(R.string.magazine_flyers_type_5_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_election_type_1)) {
			returnValue = tmpContext.getString(R.string.election_flyers_type_1_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_election_type_2)) {
			returnValue = tmpContext.getString(R.string.election_flyers_type_2_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_election_type_3)) {
			returnValue = tmpContext.getString(R.string.election_flyers_type_3_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_election_type_4)) {
			returnValue = tmpContext.getString(R.string.election_flyers_type_4_file_name);
		} else if(tmpFlyersType == tmpContext.getResources().getInteger(R.integer.tag_election_type_5)) {
			returnValue = tmpContext.getString(R.string.election_flyers_type_5_file_name);
		}

		// Callers can tell a miss by an empty result.
		return returnValue;
	}
}

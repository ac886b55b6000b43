/*
 * Shows a swipeable pager of leaflets found around a saved location, with top and bottom bars of
 * actions (call, share, save, favorite, reply, map, sort, business type), a slide-down navigation
 * menu and an index layer drawn over it. onCreate binds the views, reads intent extras and loads
 * the saved settings into mDefaultSettingSt. runRefresh then either builds the pager from a
 * sequence list passed in the intent or runs RunLeafletTotalCountNewTask, whose result creates or
 * updates mPageAdapter. Page changes and fragment download callbacks go through setLeafletInfo,
 * which sets mResultOfIndexSt; most click handlers do nothing while it is null. Results from other
 * screens update the settings, save them and refresh again.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.adap.LeafletResultAdapter;
import com.sj.jeondangi.contants.ApiUrlContantsValue;
import com.sj.jeondangi.custom.ViewPagerByPhotoView;
import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.db.LeafletStorageDb;
import com.sj.jeondangi.db.NoticeListDb;
import com.sj.jeondangi.dlg.ExitDialog;
import com.sj.jeondangi.dlg.GpsProgressDlg;
import com.sj.jeondangi.dlg.SortListSelectDialog;
import com.sj.jeondangi.ds.LeafletPhoneType3Ds;
import com.sj.jeondangi.frag.LeafletResultViewFrg;
import com.sj.jeondangi.inte.IListSelectItemClick;
import com.sj.jeondangi.inte.IOnTapListener;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.AdImagePrf;
import com.sj.jeondangi.prf.AppVersionPrf;
import com.sj.jeondangi.prf.DefaultSettingStPreference;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.prf.ManualAppPageState;
import com.sj.jeondangi.prf.url.UrlApiPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.DefaultSettingSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletRequestParamSt;
import com.sj.jeondangi.st.LeafletStorageSt;
import com.sj.jeondangi.st.ParamOfStatsSt;
import com.sj.jeondangi.st.ResultOfInfoIndexSt;
import com.sj.jeondangi.st.ResultOfInfoTotalSt;
import com.sj.jeondangi.st.SelectBizTypeInfoSt;
import com.sj.jeondangi.st.TotalInfoOfLeafletSt;
import com.sj.jeondangi.st.action.ActionParamSt;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.task.ActionCountTask;
import com.sj.jeondangi.task.InitComponetTask;
import com.sj.jeondangi.task.LeafletTotalCountNewTask;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Most state lives in package-level fields that the anonymous listeners, the inner task classes
 * and the lifecycle callbacks all read and write. The pager position from
 * mViewPager.getCurrentItem() is the usual key for looking up the current leaflet through
 * mPageAdapter.
 */
public class MainActi extends FragmentActivity {

	/**
	 * Adds a setter to the animation listener type so one anonymous object can carry both roles;
	 * visibilityAniBySlide creates the only instance shown here.
	 */
	private interface CustomAnimationListener extends
			android.view.animation.Animation.AnimationListener {

		/**
		 * A field declared in an interface is implicitly public static final, so this is a shared
		 * constant 0 that no implementation can change.
		 */
		int mLeafletType = 0;

		/**
		 * The one implementation, in visibilityAniBySlide, leaves this empty.
		 */
		public abstract void setLeafletType(int tmpLeafletType);
	}

	// 메인 인덱스 메뉴 영역
	RelativeLayout mRlMenuIndexArea = null;
	// 메인 메뉴 아이콘
	ImageView mImgNavi = null;
	// 상단 메뉴 전체 영역
	RelativeLayout mRlMainTitleArea = null;

	// gps 관련 객체
	Location mMySelfLoaction = null;
	final int SEARCH_ADDR = 0;
	final int SEARCH_GEO = 1;
	final int SEARCH_DISMISS = 2;

	private boolean mIsGetMyLocation = false;
	// 내 주위 주인가 핫플레이스인지 선택했을 때,
	private boolean mIsSecondStep = false;

	// 다이얼로그 객체
	ProgressDialogHandler mProgressDialog = null;
	// gps progress bar
	GpsProgressDlg mGpsProgressBar = null;

	// 페이지 스와이핑 객체
	ViewPagerByPhotoView mViewPager = null;
	// 페이지 스와이팅 어댑터
	LeafletResultAdapter mPageAdapter = null;

	// 상위 메뉴 리스트
	ListView mLvNaviList = null;

	// 상단에서 현재 주소
	TextView mTvLocationTxt = null;
	// 상단에서 현정 검색 키워드
	TextView mTvBizTypeTxt = null;

	// 전체 버튼
	ImageView mImgAll = null;
	// 소팅 설정 버튼
	ImageView mImgSort = null;
	// 공유 버튼
	ImageView mImgShare = null;
	// 전화 걸기 버튼
	ImageView mImgCall = null;
	// 댓글입력 페이지 이동
	ImageView mImgReply = null;
	// 즐겨 찾기 등륵
	ImageView mImgFavorite = null;
	// 다운받기
	ImageView mImgMedal = null;
	// 이전 전단 이동 버튼
	ImageView mImgArrowLeft = null;
	// 다음 전단 이동 버튼
	ImageView mImgArrowRight = null;
	// 이전 전단 이동 버튼(숨김)
	ImageView mImgArrowHideLeft = null;
	// 다음 전단 이동 버튼(숨김)
	ImageView mImgArrowHideRight = null;

	// 매뉴얼 페이지 영역
	RelativeLayout mRlManulAppArea = null;
	/**
	 * Close button of the manual overlay; its click handler hides the overlay and then starts the
	 * refresh that onCreate skipped while the overlay was showing.
	 */
	ImageView mImgManulAppCloseBtn = null;

	// 웹 검색 아이콘
	ImageView mImgSearchWeb = null;
	// 공지사항 신규 아이콘
	ImageView mImgNoticeNew = null;

	// 상점 이름
	TextView mTvTitle = null;
	// 거리 및 전단지 순번 / 전체 건수
	TextView mTvLeafletInfo = null;
	// 댓글 개수
	TextView mTvReplyCount = null;
	// 즐겨찾기 개수
	TextView mTvFavoriteCount = null;
	// 메달 개수
	TextView mTvMedalCount = null;
	// 소팅 타입 타이틀
	TextView mTvSortTypeTitle = null;
	// 전화 걸기 타이틀
	TextView mTvCallTitle = null;
	// 공유하기 타이틀
	TextView mTvShareTitle = null;
	// 지도 설정 타이틀
	TextView mTvGpsTitle = null;
	// 검수 안내 문구
	TextView mTvInspectDesc = null;
	// 우측 하단 앱 버전 클릭
	TextView mTvAppverion = null;
	// app 버전 신규
	ImageView mImgAppVersionNew = null;
	TextView mTvNaviCreateTitle = null;
	// create leaflet banner image
	ImageView mImgBanner = null;

	// 상단 영역
	RelativeLayout mRlTopArea = null;
	// 하단 영역
	LinearLayout mRlBottomArea = null;
	// 화살표 세 개 영역
	RelativeLayout mRlArrowArea = null;
	// 화살표 아래 영역
	RelativeLayout mRlArrowHideArea = null;
	// refresh buton
	ImageView mImgRefresh = null;

	// 종합 정보 객체
	ResultOfInfoTotalSt mSearchLeafletInfoSt = null;
	// 전단지 정보 객체
	ResultOfInfoIndexSt mResultOfIndexSt = null;
	// 종합 데이터 시퀀스 객체
	TotalInfoOfLeafletSt mTotalLeafletInfoSt = null;

	/**
	 * Leaflet sequence list passed in the intent. While it is non-null, runRefresh builds the
	 * pager from it with no network call. firstSetTotalLeaflet sets it back to null, so only the
	 * first refresh uses it.
	 */
	ArrayList<String> mFirstLeafletSeqList = null;
	
	// network message
	RelativeLayout mRlNetWorkMsg = null;

	// 콘텍스트
	Context mContext = null;

	// 메뉴 인덱스 영역
	LinearLayout mLlNaviArea;
	/**
	 * Dimmed area shown behind the navigation menu. Its touch handler closes the menu, and
	 * visibilityAniBySlide fades it in and out together with the menu.
	 */
	View mVNaviArea;
	
	// animation complete check
	boolean isSlideAnimComplete = true;

	/**
	 * Current search settings (location, business type, sort, distances) loaded from preferences
	 * by initDefaultSettingSt. runRefresh, firstSetTotalLeaflet and the task's onPostExecute all
	 * read their request values from here.
	 */
	DefaultSettingSt mDefaultSettingSt = null;

	// 네트워크 처리 관련 변수
	boolean mIsTimeOut = true;

	// current my location status
	boolean mIsMyLocation = false;

	// 종료 다이얼로그
	ExitDialog mExitDlg = null;

	// 하단 가운데 메시지
	String mRightBottomMsg = "";
	// 하단 좌측 메시지
	String mLeftBottomMsg = "";

	// is comple getting my location
	boolean mCompleteMyLocation = false;

	// is already delay
	boolean mDelayMyLocation = false;
	// 검수 시간 여부
	boolean mIsInspect = false;

	// 창 클릭없는 메뉴 클릭 인터페이스
	IOnTapListener mOnTapListener = new IOnTapListener() {

		// Called by the pages for a tap. It toggles full-screen viewing: hiding the top bar,
		// bottom bar, web search icon and main arrows reveals the second, hidden arrow row, and
		// tapping again restores the bars.
		@Override
		public void onViewClick() {
			// 현재 화면이 보일 경우
			if (mRlTopArea.getVisibility() == RelativeLayout.VISIBLE) {
				// The visibility of mRlTopArea alone decides the state, so the other views have to
				// be switched together with it to stay in step.
				mRlTopArea.setVisibility(RelativeLayout.GONE);
				mRlBottomArea.setVisibility(LinearLayout.GONE);
				mImgSearchWeb.setVisibility(ImageView.GONE);
				mRlArrowArea.setVisibility(RelativeLayout.GONE);
				mRlArrowHideArea.setVisibility(RelativeLayout.VISIBLE);

				// 없을 경우
			} else {
				mRlArrowHideArea.setVisibility(RelativeLayout.GONE);
				mRlTopArea.setVisibility(RelativeLayout.VISIBLE);
				// RelativeLayout.VISIBLE and LinearLayout.GONE are the constants inherited from
				// View, so using them on the LinearLayout bottom bar gives the same values.
				mRlBottomArea.setVisibility(RelativeLayout.VISIBLE);
				mImgSearchWeb.setVisibility(ImageView.VISIBLE);
				mRlArrowArea.setVisibility(RelativeLayout.VISIBLE);
			}
		}
	};

	// 1. 전체 클릭 리스습
	View.OnClickListener mOnAllClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Needs a displayed leaflet and a loaded sequence array. It opens the list screen with
			// request code 208, and the 208 branch of onActivityResult moves the pager to the
			// index the user picks there.
			if (mResultOfIndexSt != null && mTotalLeafletInfoSt != null
					&& mTotalLeafletInfoSt.mArrSeq != null) {

				MoveActivity.runStartForResultLeafletAllActivity(MainActi.this,
						208, mSearchLeafletInfoSt,
						mViewPager.getCurrentItem(), mTotalLeafletInfoSt.mArrSeq);
			}
		}
	};

	// 2. 댓글 페이지 이동 리스너
	View.OnClickListener mOnReplyClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// mResultOfIndexSt only gates the action; the title, id and upload time sent to the
			// reply screen come from the adapter's entry for the current page.
			if (mResultOfIndexSt != null) {
				int leafletIndex = mViewPager.getCurrentItem();
				ResultOfInfoIndexSt infoSt = mPageAdapter
						.getInfoStByIndex(leafletIndex);

				Intent replyIntent = new Intent(mContext, ReplyActi.class);
				Log.d("reply title test", String.format(
						"mOnReplyClickListener ------- title : %s",
						infoSt.mTitle1));
				replyIntent.putExtra("SP_EXTRA_LEAFLET_TITLE", infoSt.mTitle1);
				replyIntent.putExtra("SP_EXTRA_LEAFLET_IDX",
						infoSt.mLeafletId);
				replyIntent.putExtra("SP_EXTRA_LEAFLET_UPTIME",
						infoSt.mUptime);
				startActivity(replyIntent);
			}
		}
	};

	// 좌우 화살표 이동 리스너
	View.OnClickListener mArrowClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is set in the layout, so it is turned into a String and parsed back to an
			// int before it is compared with the integer resources for the left and right arrows.
			int tag = Integer.valueOf(String.valueOf(v.getTag()));

			// current index
			int currentIndex = mViewPager.getCurrentItem();

			// left arrow
			if (tag == getResources().getInteger(R.integer.tag_arrow_left)) {
				// Passing false to setCurrentItem jumps to the page without the smooth-scroll
				// animation.
				if (currentIndex > 0) {
					mViewPager.setCurrentItem(currentIndex - 1, false);
				}
				// right arrow
			} else if (tag == getResources().getInteger(
					R.integer.tag_arrow_right)) {
				// Stops at the last page. For example, with mTotalCount 5 the right arrow moves
				// from index 3 to 4 but does nothing at 4.
				if (mSearchLeafletInfoSt != null
						&& currentIndex < mSearchLeafletInfoSt.mTotalCount - 1) {
					mViewPager.setCurrentItem(currentIndex + 1, false);
				}
			}
		}
	};

	// 3. 터치 이벤트 리스너
	View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Same toggle as mOnTapListener, but it fires only on ACTION_UP, so a drag that starts
			// on the view does not switch the bars on every move event.
			if (MotionEvent.ACTION_UP == event.getAction()) {
				// 현재 화면이 보일 경우
				if (mRlTopArea.getVisibility() == RelativeLayout.VISIBLE) {
					mRlTopArea.setVisibility(RelativeLayout.GONE);
					mRlBottomArea.setVisibility(LinearLayout.GONE);
					mImgSearchWeb.setVisibility(ImageView.GONE);
					mRlArrowArea.setVisibility(RelativeLayout.GONE);
					mRlArrowHideArea.setVisibility(RelativeLayout.VISIBLE);

					// 없을 경우
				} else {
					mRlArrowHideArea.setVisibility(RelativeLayout.GONE);
					mRlTopArea.setVisibility(RelativeLayout.VISIBLE);
					mRlBottomArea.setVisibility(RelativeLayout.VISIBLE);
					mImgSearchWeb.setVisibility(ImageView.VISIBLE);
					mRlArrowArea.setVisibility(RelativeLayout.VISIBLE);
				}
			}

			// Returning true consumes every touch event, including down and move, so the view does
			// not handle them any further.
			return true;
		}
	};

	// 4. 아이템 클릭 인터페이스
	IListSelectItemClick mOnItemClick = new IListSelectItemClick() {

		@Override
		public void onClickItem(String tmpPhoneNum) {
			// Called by the phone selection dialog that callClick opens when a leaflet has two or
			// more numbers; tmpPhoneNum is the number the user picked.
			int leafletIndex = mViewPager.getCurrentItem();
			ResultOfInfoIndexSt infoSt = mPageAdapter
					.getInfoStByIndex(leafletIndex);

			// action start
			ActionParamSt actionParamSt = new ActionParamSt();
			// The call is reported as a main-screen call action under the leaflet's business type
			// before the dialer opens.
			actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_MAIN_CALL;
			actionParamSt.mLeafletCategory = infoSt.mBizType;

			// start action count
			runActionTask(actionParamSt);

			// Every non-digit is removed, so "02-123 4567" becomes "tel:021234567". ACTION_DIAL
			// only opens the dialer with the number filled in and does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String
					.format("tel:%s", tmpPhoneNum.replaceAll("\\D", ""))));
			// A missing dialer app is ignored without any message.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
			}
		}

		// The two-argument variant is part of the interface but has no use on this screen.
		@Override
		public void onClickItem(String tmpValue, int tmpTypeIndex) {
		}
	};

	// viewpager page change listener
	ViewPager.OnPageChangeListener mOnPageChageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {

			// A page change replaces mResultOfIndexSt and the info bar with the data the adapter
			// holds for the new page.
			ResultOfInfoIndexSt infoSt = mPageAdapter.getInfoStByIndex(arg0);
			setLeafletInfo(infoSt, arg0);

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	// 전단지 다운로드 이후 처리
	LeafletResultViewFrg.OnStateChanged mOnStateChanged = new LeafletResultViewFrg.OnStateChanged() {

		@Override
		public void onCompleteDownData(
				ResultOfInfoIndexSt tmpResultOfInfoIndexSt, int tmpLeafletIndex) {

			// The pager keeps four pages alive on each side (see setOffscreenPageLimit in
			// onCreate), so data for a neighbouring page can finish loading first.
			int currentIndex = mViewPager.getCurrentItem();
			Log.d("onCompleteDownData test", String.format(
					"index : %d leafletIndex : %d, leaflet Title : %s",
					currentIndex, tmpLeafletIndex, tmpResultOfInfoIndexSt.mTitle1));

			// Only data for the page on screen may update the info bar; a neighbour's data
			// arriving later would otherwise replace it.
			if (currentIndex == tmpLeafletIndex) {
				Log.d("onCompleteDownData test", String.format(
						"index : %d leafletIndex : %d true", currentIndex,
						tmpLeafletIndex));
				setLeafletInfo(tmpResultOfInfoIndexSt, currentIndex);
			}
		}
	};

	// background change
	HashMap<String, String> mHmDownImg = new HashMap<String, String>();

	// 요청 index
	HashMap<String, ArrayList<Integer>> mHmRequestIndex = new HashMap<String, ArrayList<Integer>>();
	// 배경 다운로드 완료 여부
	HashMap<String, Boolean> mHmIsComplete = new HashMap<String, Boolean>();

	// gps button click
	public void gpsClick(View v) {
		// Opens the map only when the leaflet has both coordinates. A null or empty latitude or
		// longitude string blocks it, and each present value must parse as a double.
		if (mResultOfIndexSt != null) {
			GeoMapSt value = new GeoMapSt();
			ResultOfInfoIndexSt infoSt = mPageAdapter
					.getInfoStByIndex(mViewPager.getCurrentItem());

			boolean isRunGps = true;

			if (infoSt.mLatitude != null && !infoSt.mLatitude.equals("")) {
				value.mLat = Double.valueOf(infoSt.mLatitude);
			} else {
				isRunGps = false;
			}

			if (infoSt.mLongitude != null && !infoSt.mLongitude.equals("")) {
				value.mLng = Double.valueOf(infoSt.mLongitude);
			} else {
				isRunGps = false;
			}

			// The values 3 and 2 are passed to the map screen unchanged; this method starts it
			// without asking for a result.
			if (isRunGps) {
				MoveActivity.runStartMapActivity(MainActi.this,
						3, value, 2);

			} else {
				// When coordinates are missing, the same message appears twice, as a toast and as
				// a dialog whose two buttons only close it.
				Toast.makeText(mContext, getString(R.string.message_not_gps),
						Toast.LENGTH_SHORT).show();

				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.message_not_gps)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			}
		}
	}

	public void callClick(View v) {
		if (mResultOfIndexSt != null) {

			int leafletIndex = mViewPager.getCurrentItem();
			ResultOfInfoIndexSt infoSt = mPageAdapter
					.getInfoStByIndex(leafletIndex);

			Log.d("call test",
					String.format("infoSt.mPhone : %s", infoSt.mPhone));

			Log.d("phoneJsonTest", String.format("click : %s", infoSt.mPhone));

			LeafletPhoneType3Ds parseDs = new LeafletPhoneType3Ds();
			// The phone field is parsed into a list of numbers, and the count picks the path: two
			// or more open a chooser, exactly one dials directly, none shows a toast.
			ArrayList<String> arrPhone = parseDs.parseToObject(infoSt.mPhone);

			if (arrPhone.size() >= 2) {
				SortListSelectDialog selectDlg = new SortListSelectDialog(
						mContext, mOnItemClick, arrPhone,
						getString(R.string.dlg_title_phone));
				selectDlg.show();
			} else if (arrPhone.size() >= 1) {
				// action start
				ActionParamSt actionParamSt = new ActionParamSt();
				// Reports the same call action as the chooser path, using the leaflet's business
				// type as the category.
				actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_MAIN_CALL;
				actionParamSt.mLeafletCategory = infoSt.mBizType;

				Log.d("action test",
						String.format(
								"actionParamSt.mLeafletCategory : %d",
								actionParamSt.mLeafletCategory));

				// start action count
				runActionTask(actionParamSt);

				// Unlike the chooser path, only spaces are removed here, so "010 1234 5678"
				// becomes "01012345678" but hyphens stay.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String
						.format("tel:%s", arrPhone.get(0).replace(" ", ""))));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
				}
			} else {
				Toast.makeText(mContext,
						getString(R.string.message_not_phone_num),
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Log.d("call test", String.format("mResultOfIndexSt is null"));
		}
	}

	public void storageClick(View v) {
		if (mResultOfIndexSt != null) {
			int leafletIndex = mViewPager.getCurrentItem();
			ResultOfInfoIndexSt infoSt = mPageAdapter
					.getInfoStByIndex(leafletIndex);
			// The bitmap is null until the page has loaded its image, and the user is then told it
			// is still loading.
			Bitmap leafletBitmap = mPageAdapter
					.getLeafletBitmapByIndex(leafletIndex);

			if (leafletBitmap == null) {
				Toast.makeText(mContext, R.string.msg_flyers_loading,
						Toast.LENGTH_SHORT).show();
			} else {
				// save leaflet
				String path = FileUtil.getFullFathInApp(mContext, "storage");

				// image full name
				long now = System.currentTimeMillis();
				// java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. The
				// pattern yields a 14-digit timestamp that keeps names of repeated saves apart.
				Date date = new Date(now);
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyyMMddHHmmss", Locale.getDefault());

				// The file name is shop name, leaflet id and timestamp joined by underscores; for
				// shop "A" and id "7" it is "A_7_" followed by the 14 digits and ".jpeg".
				String filePath = String.format("%s_%s_%s.jpeg",
						infoSt.mShopName, infoSt.mLeafletId,
						dateFormat.format(date));

				File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(
						path, filePath, leafletBitmap, 100);

				// The storage row records the leaflet's id, title, coordinates, category and phone
				// data, together with the image file path.
				LeafletStorageSt leafletStorageSt = new LeafletStorageSt();
				leafletStorageSt.mLeafletIdx = infoSt.mLeafletId;
				leafletStorageSt.mtitle = infoSt.mTitle1;
				leafletStorageSt.mLat = infoSt.mLatitude;
				leafletStorageSt.mLng = infoSt.mLongitude;
				leafletStorageSt.mCategory = infoSt.mCategoryType;
				leafletStorageSt.mImageFullName = imgFile.getAbsolutePath();
				leafletStorageSt.mPhoneNum = infoSt.mPhone;

				// save database
				LeafletStorageDb leafletStorageDb = new LeafletStorageDb(this);
				// The row is inserted before the file check below; endedUse releases the database
				// helper after the single insert.
				leafletStorageDb.insertLeafletStorage(leafletStorageSt);
				leafletStorageDb.endedUse();

				// Only when the file exists is the "down" action counted through the adapter and
				// the dialog offered to open the saved-leaflet list.
				if (imgFile.exists()) {
					mPageAdapter.runCountAction(leafletIndex, "down");

					AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
					alt_bld.setMessage(R.string.msg_flyers_archive_success)
							.setCancelable(false)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											Intent intent = new Intent(
													MainActi.this,
													AllLeafletStorageActi.class);
											startActivity(intent);
										}
									})
							.setNeutralButton(android.R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// The neutral button closes the dialog and stays on
											// this screen; the positive button opens the storage
											// list.
											dialog.dismiss();
										}
									});
					AlertDialog alert = alt_bld.create();
					alert.show();
				} else {
					Toast.makeText(mContext,
							getString(R.string.message_storage_leaflet_fail),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public void createLeafletClick(View v) {
		// Opens the leaflet creation flow; no result is expected.
		MoveActivity.runStartLeafletCreateStepActi(this);
	}
	
	public void distributeClick(View v) {
		// Request code 304. On RESULT_OK, onActivityResult goes on to the distribution place
		// screen.
		MoveActivity.runStartDistributeInfoActi(this, 304);
	}
	
	public void memberClick(View v) {
		// Request code 176. No branch in onActivityResult here matches it, so its result makes no
		// change on this screen.
		MoveActivity.runStartForResultSignUpActi(this, 176);
	}

	public void titleMoreClick(View v) {
		// The same button first brings back the index layer when it is hidden. Otherwise it
		// refreshes the notice badge and slides the navigation menu open or closed.
		if (mRlMenuIndexArea.getVisibility() == RelativeLayout.GONE) {
			showMenuIndex();
		} else {
			setNoticeNewIcon();

			// Unlike the dimmed area's touch handler, this path does not check isSlideAnimComplete
			// before it toggles.
			visibilityAniBySlide(mLlNaviArea);
		}
	}

	public void galleryClick(View v) {
		Intent intent = new Intent(this, AllLeafletStorageActi.class);
		startActivity(intent);
	}

	public void myPageClick(View v) {
		MoveActivity.runStartIndexMainActi(this);
	}

	public void refreshClick(View v) {
		// Same path as the first load: the intent sequence list if one is still pending, otherwise
		// a network request.
		runRefresh();
	}

	// map activity run
	public void geoClick(View v) {
		// The map opens at the saved location with request code 80. Result code 3 picks a plain
		// location, and 6 picks a hot place with its own radius.
		GeoMapSt value = new GeoMapSt();
		value.mLat = mDefaultSettingSt.mLat;
		value.mLng = mDefaultSettingSt.mLng;

		MoveActivity.runStartForResultMapActivity(MainActi.this, 80,
				1, value, true, 1);
	}

	public void selectBizTypeClick(View v) {
		// Request code 144; the 144 branch of onActivityResult stores the chosen business type and
		// refreshes.
		MoveActivity.runStartForResultSelectBizTypeActivity(MainActi.this, 144);
	}

	// quide click
	public void naviListClick(View v) {
		// One handler serves every navigation menu item and switches on the clicked view's id.
		// Guide, contact, app version and notices are blocked during the inspection period, while
		// company, terms and settings are not.
		if (R.id.rl_app_quide_area == v.getId()) {

			if (mIsInspect) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.message_inspect_time_limit)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				String naviTitle = getString(R.string.navi_app_guide);
				// The page URL is built from a key string ("tip" here, "inquiry" below) by
				// ApiUrlContantsValue.
				String tipUrl = ApiUrlContantsValue.getApiUrl(mContext,
						0, "tip", "", -1);
				Intent intent = new Intent(this, TutorialActi.class);
				intent.putExtra("SP_EXTRA_HELP_TUTORIAL_URL", tipUrl);
				intent.putExtra("SP_EXTRA_TITLE_TXT",
						naviTitle);
				// This puts the string resource id, an int, rather than the text, so the receiving
				// screen has to resolve it.
				intent.putExtra("SP_EXTRA_SUB_TITLE_TXT",
						R.string.tutorial_sub_title);

				startActivity(intent);
			}
		}
		// qna or suggestion
		else if (R.id.rl_contact_us_area == v.getId()) {

			if (mIsInspect) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.message_inspect_time_limit)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				String naviTitle = getString(R.string.navi_contact_us);
				String tipUrl = ApiUrlContantsValue.getApiUrl(mContext,
						0, "inquiry", "", -1);
				Log.d("contactUsTest", String.format("url : %s", tipUrl));
				Intent intent = new Intent(this, TutorialActi.class);
				intent.putExtra("SP_EXTRA_HELP_TUTORIAL_URL", tipUrl);
				intent.putExtra("SP_EXTRA_TITLE_TXT",
						naviTitle);
				intent.putExtra("SP_EXTRA_SUB_TITLE_TXT",
						R.string.tutorial_sub_title);
				startActivity(intent);
			}

		} else if (R.id.rl_company_area == v.getId()) {
			Log.d("companyWebTest", String.format("company start"));
			// The company page opens in whichever app handles ACTION_VIEW for the URL, not in
			// TutorialActi.
			Intent couponIntent = new Intent(Intent.ACTION_VIEW);
			Uri urlUi = Uri.parse(ApiUrlContantsValue.getApiUrl(
					mContext, 0, "company", "", -1));
			couponIntent.setData(urlUi);
			startActivity(couponIntent);
		}
		// app version
		else if (R.id.img_app_ver == v.getId()) {

			if (mIsInspect) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.message_inspect_time_limit)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				Intent intent = new Intent(this, AppVersioinActi.class);
				startActivity(intent);
			}

		}
		// 앱 이용 약관
		else if (R.id.img_provision == v.getId()) {
			Intent intent = new Intent(this, ProvisionActi.class);
			startActivity(intent);
		}
		// 환경 설정
		else if (R.id.img_setting == v.getId()) {
			Intent intent = new Intent(this, SettingActi.class);
			// Request code 192 comes back through the masked check in onActivityResult, which
			// reloads the settings and refreshes.
			startActivityForResult(intent, 192);
		} else if (R.id.img_notice == v.getId()) {

			if (mIsInspect) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(R.string.message_inspect_time_limit)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				Intent intent = new Intent(this, NoticeActi.class);
				startActivity(intent);
			}

		}
	}

	public void favoriteClick(View v) {
		if (mResultOfIndexSt != null) {

			int leafletIndex = mViewPager.getCurrentItem();

			ResultOfInfoIndexSt infoSt = mPageAdapter
					.getInfoStByIndex(leafletIndex);

			// good param
			ParamOfStatsSt infoStatsSt = new ParamOfStatsSt();
			infoStatsSt.mLeafletIdx = infoSt.mLeafletId;

			// Acts as a toggle: when the current leaflet's mIsMedal is 1 the action is "cancel",
			// otherwise "good".
			if (mResultOfIndexSt.mIsMedal == 1) {
				infoStatsSt.mActionType = "cancel";
			} else {
				infoStatsSt.mActionType = "good";
			}

			// Only the action type is passed on. The adapter finds the leaflet by page index, so
			// the id set in infoStatsSt goes no further.
			mPageAdapter.runCountAction(leafletIndex, infoStatsSt.mActionType);
		}
	}

	// main icon click
	public void mainIconClick(View v) {
		// Only the share tag is handled here; other tags fall through with no effect.
		int tag = Integer.valueOf(String.valueOf(v.getTag()));

		// current index
		int currentIndex = mViewPager.getCurrentItem();

		// share click
		if (tag == getResources().getInteger(R.integer.tag_main_share)) {
			if (mResultOfIndexSt != null) {
				// Share uses the adapter's separate share bitmap, which is null until loaded.
				Bitmap leafletBitmap = mPageAdapter
						.getShareLeafletBitmapByIndex(currentIndex);
				if (leafletBitmap == null) {
					Toast.makeText(mContext, R.string.msg_flyers_loading,
							Toast.LENGTH_SHORT).show();
				} else {
					// save leaflet
					String path = FileUtil.getFullFathOfSdExtra("/Zone");

					// Each share overwrites the same fixed file "tmpShare.jpeg" in the "/Zone"
					// folder before the chooser reads it.
					File imgFile = ConvertBitmapWithFile
							.getConvertBitmapToFile(path,
									String.format("tmpShare.jpeg"),
									leafletBitmap, Bitmap.CompressFormat.JPEG, 100);

					Intent sendIntent = new Intent();
					Uri uriImage = Uri.fromFile(imgFile);
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_STREAM, uriImage);
					sendIntent.setType("image/jpeg");
					// Request code 128 has no branch in onActivityResult, so the result only
					// returns the user here.
					startActivityForResult(sendIntent, 128);
				}
			}
		}
	}

	// sort click
	public void sortClick(View v) {

		String[] arrSort = getResources()
				.getStringArray(R.array.str_arr_sort_type);

		SortListSelectDialog selectDlg = new SortListSelectDialog(mContext,
				new IListSelectItemClick() {

					@Override
					public void onClickItem(String tmpPhoneNum) {

						// The chosen label is matched against the three sort strings and mapped to
						// 0 (distance), 1 (good) or 2 (time). A label matching none leaves
						// mSortType as it was, but it is still saved and shown as the title.
						if (tmpPhoneNum.equals(mContext.getResources()
								.getString(R.string.sort_distance_entity))) {
							mDefaultSettingSt.mSortType = 0;
						} else if (tmpPhoneNum.equals(mContext.getResources()
								.getString(R.string.sort_good_entity))) {
							mDefaultSettingSt.mSortType = 1;
						} else if (tmpPhoneNum.equals(mContext.getResources()
								.getString(R.string.sort_time_entity))) {
							mDefaultSettingSt.mSortType = 2;
						}

						// setting database sort type
						DefaultSettingStPreference.setSortType(mContext,
								mDefaultSettingSt.mSortType);

						mTvSortTypeTitle.setText(tmpPhoneNum);

						// The new sort order only takes effect through a fresh request, which
						// reads mSortType from mDefaultSettingSt.
						runRefresh();
					}

					@Override
					public void onClickItem(String tmpValue, int tmpTypeIndex) {
					}
				}, new ArrayList<String>(Arrays.asList(arrSort)),
				getString(R.string.sort_dlg_title_txt));

		selectDlg.show();
	}

	/**
	 * Sets both the label and mDefaultSettingSt.mSortType for 0, 1 or 2. Any other value leaves
	 * the sort type alone and blanks the label.
	 */
	public void setSortTypeTitle(int tmpSortType) {
		String sortTypeTitle = "";

		if (tmpSortType == 0) {
			mDefaultSettingSt.mSortType = 0;
			sortTypeTitle = mContext.getResources().getString(
					R.string.sort_distance_entity);
		} else if (tmpSortType == 1) {
			mDefaultSettingSt.mSortType = 1;
			sortTypeTitle = mContext.getResources().getString(
					R.string.sort_good_entity);
		} else if (tmpSortType == 2) {
			mDefaultSettingSt.mSortType = 2;
			sortTypeTitle = mContext.getResources().getString(
					R.string.sort_time_entity);
		}

		mTvSortTypeTitle.setText(sortTypeTitle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// get context
		mContext = this;

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_1);

		// True for a fresh start (no saved state). Only then does onCreate refresh; a recreated
		// activity refreshes from onRestoreInstanceState instead.
		boolean isSaveInstance = false;

		// setting savedInstanceState
		if (savedInstanceState == null) {
			isSaveInstance = true;
			Log.d("init default test",
					String.format("isSaveInstance is true"));
		} else {
			isSaveInstance = false;
			Log.d("init default test",
					String.format("isSaveInstance is false"));
		}

		Log.d("translator test", String.format("translate start"));

		// bundle
		// receive resultOfIndex object
		mSearchLeafletInfoSt = getIntent().<ResultOfInfoTotalSt> getParcelableExtra("SP_EXTRA_RESULT_SEARCH_LEAFLET");

		// first leaflet sequence list
		mFirstLeafletSeqList = getIntent().getStringArrayListExtra(
				"SP_EXTRA_LEAFLET_SEQ_LIST");

		// check inspect
		getIntent().getBooleanExtra("SP_EXTRA_INSPECT_CHECK", false);

		mTvLocationTxt = (TextView) findViewById(R.id.tv_location_txt);
		mTvBizTypeTxt = (TextView) findViewById(R.id.tv_biz_type_txt);
		mTvNaviCreateTitle = (TextView) findViewById(R.id.tv_naiv_create_title);

		mImgAll = (ImageView) findViewById(R.id.img_all);
		mImgSort = (ImageView) findViewById(R.id.img_sort);
		mImgShare = (ImageView) findViewById(R.id.img_share);
		mImgCall = (ImageView) findViewById(R.id.img_call);
		mImgReply = (ImageView) findViewById(R.id.img_reply);
		mImgFavorite = (ImageView) findViewById(R.id.img_favorite);
		mImgMedal = (ImageView) findViewById(R.id.img_medal);
		mImgRefresh = (ImageView) findViewById(R.id.img_refresh);
		mImgBanner = (ImageView) findViewById(R.id.img_banner_create);

		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvLeafletInfo = (TextView) findViewById(R.id.tv_leaflet_info);
		mTvReplyCount = (TextView) findViewById(R.id.tv_reply_count);
		mTvFavoriteCount = (TextView) findViewById(R.id.tv_favorite_count);
		mTvMedalCount = (TextView) findViewById(R.id.tv_medal_count);

		mTvSortTypeTitle = (TextView) findViewById(R.id.tv_sorting_title);
		mTvCallTitle = (TextView) findViewById(R.id.tv_call_title);
		mTvShareTitle = (TextView) findViewById(R.id.tv_share_count);
		mTvGpsTitle = (TextView) findViewById(R.id.tv_gps_title);

		mRlTopArea = (RelativeLayout) findViewById(R.id.rl_top_area);
		mRlBottomArea = (LinearLayout) findViewById(R.id.rl_bottom_area);
		mRlArrowArea = (RelativeLayout) findViewById(R.id.rl_arow_area);
		mRlArrowHideArea = (RelativeLayout) findViewById(R.id.rl_arrow_hide_area);

		mTvInspectDesc = (TextView) findViewById(R.id.tv_inspect_desc);
		mImgNoticeNew = (ImageView) findViewById(R.id.img_navi_notice_new);

		mImgArrowLeft = (ImageView) findViewById(R.id.img_arrow_left);
		mImgArrowRight = (ImageView) findViewById(R.id.img_arrow_rigth);

		mImgSearchWeb = (ImageView) findViewById(R.id.img_search_web);

		mTvAppverion = (TextView) findViewById(R.id.tv_app_version_txt);

		mImgAppVersionNew = (ImageView) findViewById(R.id.img_navi_app_version_new);

		mImgArrowRight.setOnClickListener(mArrowClick);
		mImgArrowLeft.setOnClickListener(mArrowClick);
		mImgArrowHideLeft = (ImageView) findViewById(R.id.img_arrow_hide_left);
		mImgArrowHideRight = (ImageView) findViewById(R.id.img_arrow_hide_rigth);
		mRlMenuIndexArea = (RelativeLayout) findViewById(R.id.rl_index_area);
		mImgNavi = (ImageView) findViewById(R.id.img_more);
		mRlMainTitleArea = (RelativeLayout) findViewById(R.id.rl_title_area);

		mImgArrowHideRight.setOnClickListener(mArrowClick);
		mImgArrowHideLeft.setOnClickListener(mArrowClick);
		mImgAll.setOnClickListener(mOnAllClickListener);

		mViewPager = (ViewPagerByPhotoView) findViewById(R.id.pg_leaflet);
		// Four pages are kept alive on each side of the current one, which is why
		// onCompleteDownData checks which page finished.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setOnPageChangeListener(mOnPageChageListener);
		mLlNaviArea = (LinearLayout) findViewById(R.id.ll_navi_area);

		mVNaviArea = (View) findViewById(R.id.v_navi_area);

		mRlManulAppArea = (RelativeLayout) findViewById(R.id.rl_manual_area_area);
		mImgManulAppCloseBtn = (ImageView) findViewById(R.id.img_manual_app_close);

		mRlNetWorkMsg = (RelativeLayout) findViewById(R.id.rl_network_message);
		// The network message layer swallows all touches so the pager under it cannot be used
		// while it shows.
		mRlNetWorkMsg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// check run manulapp action
		ManualAppPageState manulAppPre = new ManualAppPageState();
		// The manual overlay is shown at most once: the flag is read and then cleared at once for
		// later launches.
		boolean isShowManualPage = manulAppPre.getRegistState(mContext);
		manulAppPre.setRegistState(mContext, false);

		// parent's touch event stopping process
		mRlManulAppArea.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		mImgManulAppCloseBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mRlManulAppArea.setVisibility(RelativeLayout.GONE);
				runRefresh();
			}
		});

		// 웹 검색 버튼
		mImgSearchWeb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The search word is the shop name, or the title when the name is empty. It is
				// URL-encoded in UTF-8 and appended to the search URL, so "A B" becomes "A+B".
				Intent naverIntent = new Intent(Intent.ACTION_VIEW);
				String searchUrl = "";

				String searchWord = "";

				boolean isSearch = false;

				try {
					int leafletIndex = MainActi.this.mViewPager
							.getCurrentItem();
					ResultOfInfoIndexSt infoSt = mPageAdapter
							.getInfoStByIndex(leafletIndex);

					if (infoSt != null) {
						if (infoSt.mShopName != null
								&& !infoSt.mShopName.equals("")) {
							searchWord = infoSt.mShopName;
						} else if (infoSt.mTitle1 != null) {
							searchWord = infoSt.mTitle1;
						}

						isSearch = true;
					}

					// An empty word falls back to the default search URL. Nothing opens when the
					// current page has no info, because isSearch is then false.
					if (!searchWord.equals("")) {
						searchUrl = String.format(
								"%s%s",
								MainActi.this
										.getString(R.string.search_web_url),
								URLEncoder.encode(searchWord, "UTF-8"));
					} else {
						searchUrl = MainActi.this
								.getString(R.string.search_default_web_url);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				if (isSearch) {
					Uri urlUi = Uri.parse(searchUrl);
					naverIntent.setData(urlUi);
					startActivity(naverIntent);
				}
			}
		});

		// The bundled font is applied only on Korean-locale devices; other locales keep the
		// default typeface.
		if (Util.isKorean(mContext)) {
			Typeface dotum = Typeface.createFromAsset(getAssets(),
					getString(R.string.typeface_typo_factor_m));

			mTvSortTypeTitle.setTypeface(dotum, Typeface.BOLD);
			mTvLeafletInfo.setTypeface(dotum, Typeface.BOLD);
			mTvReplyCount.setTypeface(dotum, Typeface.BOLD);
			mTvFavoriteCount.setTypeface(dotum, Typeface.BOLD);
			mTvMedalCount.setTypeface(dotum, Typeface.BOLD);
			mTvCallTitle.setTypeface(dotum, Typeface.BOLD);
			mTvShareTitle.setTypeface(dotum, Typeface.BOLD);
			mTvGpsTitle.setTypeface(dotum, Typeface.BOLD);
		}

		mImgReply.setOnClickListener(mOnReplyClickListener);

		mVNaviArea.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				// isSlideAnimComplete is cleared here and again in onAnimationStart, and set back
				// in onAnimationEnd, so taps during the 100 ms slide are ignored.
				if (MotionEvent.ACTION_UP == arg1.getAction()) {
					if (isSlideAnimComplete) {
						isSlideAnimComplete = false;
						visibilityAniBySlide(mLlNaviArea);
					}
				}

				return true;
			}
		});

		// get center bottom msg text
		DescMsgDb msgDb = new DescMsgDb(mContext);
		// Message lists 3 and 2 supply the bottom messages. Only the first entry of each is kept,
		// and a null or empty list gives "".
		ArrayList<String> arrText = msgDb
				.getMsgListArr(3);

		if (arrText != null && arrText.size() > 0) {
			mRightBottomMsg = arrText.get(0);
		} else {
			mRightBottomMsg = "";
		}

		// get left bottom msg text
		arrText = msgDb.getMsgListArr(2);

		if (arrText != null && arrText.size() > 0) {
			mLeftBottomMsg = arrText.get(0);
		} else {
			mLeftBottomMsg = "";
		}

		msgDb.endedUse();

		// This must run before runRefresh, since the refresh and firstSetTotalLeaflet read
		// mDefaultSettingSt fields and firstSetTotalLeaflet does not check for null.
		initDefaultSettingSt();

		// run as mode check manual android[s]
		if (isShowManualPage) {
			mRlManulAppArea.setVisibility(RelativeLayout.VISIBLE);
		} else {
			mRlManulAppArea.setVisibility(RelativeLayout.GONE);
			if (isSaveInstance) {
				runRefresh();
				Log.d("init default test",
						String.format("oncreat ;;; init DefaultSetting after"));
			}
		}

		// check app version
		int code = 0;
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			String versionName = pInfo.versionName;
			code = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		AppVersionPrf.getAppVersion(mContext);
		int serverCode = AppVersionPrf.getAppCode(mContext);

		mTvAppverion.setText(getString(R.string.app_version_title));

		// The new-version badge shows when the installed version code is below the code saved from
		// the server. If the package lookup fails, code stays 0, so any saved code above 0 shows
		// it.
		if (code >= serverCode) {
			mImgAppVersionNew.setVisibility(ImageView.GONE);
		} else {
			mImgAppVersionNew.setVisibility(ImageView.VISIBLE);
		}

		// check inspect time
		initInspect();

		// show menu index page
		showMenuIndex();

		String imgFullPat = AdImagePrf.getUrl(mContext,
				"FIELD_NAME_BANNER_IMAGE_URL");
		Log.d("bannerText", String.format("imgFullPat : %s", imgFullPat));

		// The banner is loaded from a local file whose path was saved in preferences; an empty
		// path keeps the layout's image.
		if (imgFullPat != null && !imgFullPat.equals("")) {
			Bitmap bannerBmp = ConvertBitmapWithFile.getBitmapFromFile(
					imgFullPat, 1);
			mImgBanner.setImageBitmap(bannerBmp);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// check network state
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getNetworkInfo returns null for a radio type the device does not have, hence the null
		// checks below.
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// devices without a mobile or wifi radio return null here
		boolean isMobileConnected = mobile != null && mobile.isConnected();
		boolean isWifiConnected = wifi != null && wifi.isConnected();

		// With no connection this only logs and leaves the screen as restored, unlike runRefresh,
		// which shows the network message.
		if (!isMobileConnected && !isWifiConnected) {
			Log.d("init default test", String.format("onRestoreInstanceState ;;; else"));
		} else {
			Log.d("runRefresh test", String.format(
					"2 --------------------------- runRefresh"));
			Log.d("init default test", String.format(
					"onRestoreInstanceState ;;; init DefaultSetting after"));
			runRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// current map
		if (requestCode == 80
				&& resultCode == 3) {
			Bundle bundle = data.getExtras();
			GeoMapSt geoMapSt = bundle
					.getParcelable("SP_MAP_RESULT_DATA");

			Log.d("geo map test", String.format(
					"lat : %s, lng : %s, myundong : %s",
					String.valueOf(geoMapSt.mLat),
					String.valueOf(geoMapSt.mLng), geoMapSt.mMyunDong));

			initDefaultSettingSt();

			mTvLocationTxt.setText(geoMapSt.mMyunDong);
			setSortTypeTitle(0);

			// set value
			mDefaultSettingSt.mLat = geoMapSt.mLat;
			mDefaultSettingSt.mLng = geoMapSt.mLng;
			mDefaultSettingSt.mMyunDong = geoMapSt.mMyunDong;
			// Distance type 0 makes runRefresh use mBoundDistance as the search radius.
			mDefaultSettingSt.mSortType = 0;
			mDefaultSettingSt.mDistanceType = 0;

			// set
			setSortTypeTitle(mDefaultSettingSt.mSortType);

			// setting default setting
			// database insert
			setDefaultSettingSt();

			// refresh
			runRefresh();
		}
		// for biz type setting
		else if (requestCode == 144
				&& resultCode == RESULT_OK) {
			Bundle extra = data.getExtras();
			SelectBizTypeInfoSt resultData = extra
					.getParcelable("SP_EXTRA_BIZ_TYPE_SELECT");

			// Guards against an empty settings object before the three business-type fields are
			// copied in.
			if (mDefaultSettingSt == null) {
				mDefaultSettingSt = new DefaultSettingSt();
			}

			mDefaultSettingSt.mSearchType = resultData.mSearchType;
			mDefaultSettingSt.mBizTypeIndex = resultData.mBizTypeIndex;
			mDefaultSettingSt.mBizTypeName = resultData.mBizTypeName;

			// shop all
			int shopAll = getResources().getInteger(
					R.integer.tag_biz_type_shop_all);

			// home service all
			int homeServiceAll = getResources().getInteger(
					R.integer.tag_biz_type_home_service_all);

			// individual business all
			int individualAll = getResources().getInteger(
					R.integer.tag_biz_type_individual_all);

			// check type name
			if (mDefaultSettingSt.mBizTypeIndex == shopAll) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.leaflet_type_shop_title);
			} else if (mDefaultSettingSt.mBizTypeIndex == homeServiceAll) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.leaflet_type_home_service_title);
			} else if (mDefaultSettingSt.mBizTypeIndex == individualAll) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.leaflet_type_individual_title);
			} else if (mDefaultSettingSt.mBizTypeIndex == getResources().getInteger(
					R.integer.tag_leaflet_type_shop_etc)) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.shop_leaflet_etc_info);
			} else if (mDefaultSettingSt.mBizTypeIndex == getResources().getInteger(
					R.integer.tag_leaflet_type_individual_etc)) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.individual_leaflet_etc_info);
			} else if (mDefaultSettingSt.mBizTypeIndex == getResources().getInteger(
					R.integer.tag_leaflet_type_home_service_etc)) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.home_service_leaflet_etc_info);

			} else if (mDefaultSettingSt.mBizTypeIndex == getResources().getInteger(
					R.integer.tag_biz_type_shop_n_deli_all)) {
				mDefaultSettingSt.mBizTypeName = getString(R.string.biz_shop_n_deli_all);
			}

			mTvBizTypeTxt.setText(mDefaultSettingSt.mBizTypeName);

			// setting
			setDefaultSettingSt();

			// refresh
			runRefresh();
		}
		// setting redo
		else if ((requestCode & 0xff0) == 192
				&& RESULT_OK == resultCode) {
			initDefaultSettingSt();
			// refresh
			runRefresh();
		}
		// select leaflet
		else if ((requestCode & 0xff0) == 208
				&& RESULT_OK == resultCode) {
			// 리스트에서 클릭한 아이템의 인덱스를 얻어옴
			int index = data.getIntExtra(
					"CM_EXTRA_LEAFLET_CURRENT_INDEX", 0);
			// Moves straight to the leaflet picked in the list; a missing extra gives the first
			// leaflet.
			mViewPager.setCurrentItem(index, false);

		} else if (requestCode == 80
				&& resultCode == 6) {
			// result process
			Bundle extra = data.getExtras();
			GeoMapSt geoMapSt = extra
					.getParcelable("SP_MAP_RESULT_DATA");

			initDefaultSettingSt();

			mTvLocationTxt.setText(geoMapSt.mMyunDong);
			setSortTypeTitle(2);

			// set value
			mDefaultSettingSt.mLat = geoMapSt.mLat;
			mDefaultSettingSt.mLng = geoMapSt.mLng;
			mDefaultSettingSt.mMyunDong = geoMapSt.mMyunDong;
			mDefaultSettingSt.mSortType = 2;
			mDefaultSettingSt.mDistanceType = 1;
			mDefaultSettingSt.mHotPlaceBoundDistance = geoMapSt.mDistanceBound;

			// set
			setSortTypeTitle(mDefaultSettingSt.mSortType);

			// setting default setting
			// database insert
			setDefaultSettingSt();

			// refresh
			runRefresh();
		} else if (requestCode == 304 && resultCode == RESULT_OK) {
			// After the distribution info screen returns RESULT_OK, the place info screen opens
			// next.
			MoveActivity.runStartDistributePlaceInfoActi(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnValue = false;

		// Back never reaches super.onKeyDown, so the branches below handle every press. In order,
		// they bring back the index layer, close the manual overlay (and refresh), close the
		// navigation menu, or finally ask to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 인덱스 영역이 감출경우
			if (mRlMenuIndexArea.getVisibility() == RelativeLayout.GONE) {
				showMenuIndex();
			} else if (mRlManulAppArea.getVisibility() == RelativeLayout.VISIBLE) {
				mRlManulAppArea.setVisibility(RelativeLayout.GONE);
				runRefresh();
			}
			// handle menu [s]
			else if (mLlNaviArea.getVisibility() == LinearLayout.VISIBLE) {
				visibilityAniBySlide(mLlNaviArea);

				// start exit operation
			} else {
				// Any exit dialog still open is dismissed before a new one is made, so at most one
				// exists.
				if (mExitDlg != null) {
					mExitDlg.dismiss();
					mExitDlg = null;
				}

				mExitDlg = new ExitDialog(mContext,
						getString(R.string.message_app_exit),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Confirming clears the field before finish(); cancelling only
								// closes the dialog.
								mExitDlg.dismiss();
								mExitDlg = null;
								finish();
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								mExitDlg.dismiss();
								mExitDlg = null;
							}
						});
				mExitDlg.show();
			}
		} else {
			// Keys other than back keep their default handling and its return value.
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

	public boolean initInspect() {
		// check last inspect day
		// return type true is inspect, false is not
		mIsInspect = InspectPrf.isInspctTime(mContext);

		if (mIsInspect) {
			// check 정기 검수 시간
			mTvInspectDesc.setVisibility(RelativeLayout.VISIBLE);
			mImgRefresh.setVisibility(ImageView.GONE);
			// The message template gets the inspection start and end times saved in preferences.
			String msg = String.format(getString(R.string.message_inspect_time),
					InspectPrf.getStartTime(mContext),
					InspectPrf.getEndTime(mContext));
			mTvInspectDesc.setText(msg);
		} else {
			mTvInspectDesc.setVisibility(TextView.GONE);
			mImgRefresh.setVisibility(ImageView.VISIBLE);
		}

		return mIsInspect;
	}

	// 인덱스 화면 보이기스
	public void visibilityAniBySlide(View view) {

		// Its callbacks only keep isSlideAnimComplete in step with the running slide.
		CustomAnimationListener animationListener = new CustomAnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isSlideAnimComplete = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isSlideAnimComplete = true;
			}

			public void setLeafletType(int type) {
			}
		};

		// set click event
		if (view.getVisibility() == LinearLayout.GONE) {
			mVNaviArea.setVisibility(LinearLayout.VISIBLE);

			// getHeight is the last laid-out height. For a 300 px menu the slide starts at -300;
			// for a view never laid out it is 0, so it does not move.
			TranslateAnimation animate = new TranslateAnimation(0,
					0, -view.getHeight(), 0);

			animate.setDuration(100);
			animate.setAnimationListener(animationListener);

			AlphaAnimation animation = new AlphaAnimation(0, 1);

			animation.setDuration(100);

			// The view is made visible before the animation is attached, so it can be drawn while
			// the slide runs.
			view.setVisibility(View.VISIBLE);
			view.setAnimation(animate);

			mVNaviArea.setAnimation(animation);
		} else {
			mVNaviArea.setVisibility(LinearLayout.GONE);

			TranslateAnimation animate = new TranslateAnimation(0,
					0,           0, -view.getHeight());

			animate.setDuration(100);
			animate.setAnimationListener(animationListener);

			AlphaAnimation animation = new AlphaAnimation(1, 0);

			animation.setDuration(100);

			// setAnimation attaches the animation to start at the view's next draw, here right
			// before the view is set to GONE.
			view.setAnimation(animate);
			view.setVisibility(View.GONE);

			mVNaviArea.setAnimation(animation);
		}

	}

	public void initDefaultSettingSt() {

		// Replaces the whole settings object with the saved one, dropping any unsaved change, and
		// shows its location, business type and sort label.
		mDefaultSettingSt = DefaultSettingStPreference
				.getDefaultSettingSt(mContext);
		// setting default value
		mTvLocationTxt.setText(mDefaultSettingSt.mMyunDong);
		mTvBizTypeTxt.setText(mDefaultSettingSt.mBizTypeName);
		setSortTypeTitle(mDefaultSettingSt.mSortType);

	}

	public void setDefaultSettingSt() {
		// Creates an empty settings object when none exists, so preferences always get a non-null
		// object.
		if (mDefaultSettingSt == null) {
			mDefaultSettingSt = new DefaultSettingSt();
		}

		DefaultSettingStPreference.setDefaultSettingSt(mContext,
				mDefaultSettingSt);
	}

	public void runRefresh() {

		// A pending intent sequence list is used without checking the network; every later refresh
		// takes the network path.
		if (mFirstLeafletSeqList != null) {
			firstSetTotalLeaflet();
		} else {
			// check network state
			ConnectivityManager manager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = manager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi = manager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// devices without a mobile or wifi radio return null here
			boolean isMobileConnected = mobile != null && mobile.isConnected();
			boolean isWifiConnected = wifi != null && wifi.isConnected();

			// With neither mobile nor wifi connected, only the network message layer shows, and it
			// blocks the pager until a later refresh hides it.
			if (!isMobileConnected && !isWifiConnected) {
				mRlNetWorkMsg.setVisibility(RelativeLayout.VISIBLE);
			} else {
				mRlNetWorkMsg.setVisibility(RelativeLayout.GONE);
				Log.d("leaflet info test", String.format("runRefresh"));

				// run
				LeafletRequestParamSt paramSt = new LeafletRequestParamSt();

				if (mDefaultSettingSt == null) {
					mDefaultSettingSt = new DefaultSettingSt();
				}

				paramSt.mCategoryType = String
						.valueOf(mDefaultSettingSt.mBizTypeIndex);

				// Distance type 0 (plain location) sends mBoundDistance as the radius; type 1 (hot
				// place, set by map result 6) sends mHotPlaceBoundDistance.
				if (mDefaultSettingSt.mDistanceType == 0) {
					paramSt.mKm = String
							.valueOf(mDefaultSettingSt.mBoundDistance);
				} else {
					paramSt.mKm = String
							.valueOf(mDefaultSettingSt.mHotPlaceBoundDistance);
				}

				paramSt.mlangtitude = String.valueOf(mDefaultSettingSt.mLat);
				paramSt.mlongitude = String.valueOf(mDefaultSettingSt.mLng);
				paramSt.mSortType = mDefaultSettingSt.mSortType;
				// The device locale's language code, such as "ko", goes with the request.
				paramSt.mLanguageCode = getResources().getConfiguration().locale
						.getLanguage();

				Log.d("sort test", String.format(
						"sortType index : %d, lat : %s, lng : %s",
						paramSt.mSortType, paramSt.mlangtitude,
						paramSt.mlongitude));

				// Search type 1 sends the business type name as a text search; other types send an
				// empty string.
				if (mDefaultSettingSt.mSearchType == 1) {
					paramSt.mSearchString = mDefaultSettingSt.mBizTypeName;
				} else {
					paramSt.mSearchString = "";
				}

				int currentapiVersion = android.os.Build.VERSION.SDK_INT;
				// From API 11 plain execute() runs tasks one after another on one thread, so the
				// thread-pool executor is chosen there. Older versions use execute().
				if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					RunTotalLeafletOverHoneycomb(paramSt);
				} else {
					RunTotalLeafletBelowHoneycomb(paramSt);
				}
			}
		}

	}

	public void setLeafletInfo(ResultOfInfoIndexSt tmpResultOfInfoIndexSt,
			int tmpLeafletIndex) {

		// The "(n/total)" label uses the pager's current item, while the arrow states use
		// tmpLeafletIndex.
		int leafletIndex = mViewPager.getCurrentItem();

		// Set even when null. A null here makes the call, share, save, favorite, reply, map and
		// list actions do nothing.
		mResultOfIndexSt = tmpResultOfInfoIndexSt;

		// if is null
		if (tmpResultOfInfoIndexSt != null) {
			mTvTitle.setText(String.format("%s",
					tmpResultOfInfoIndexSt.mShopName));
			// Shows distance, 1-based position and total, for example "1.2 Km (3/5)". It needs
			// mSearchLeafletInfoSt to be set whenever the info is non-null.
			mTvLeafletInfo.setText(String.format("%s Km (%d/%d)",
					tmpResultOfInfoIndexSt.mDistance, leafletIndex + 1,
					mSearchLeafletInfoSt.mTotalCount));
			mTvFavoriteCount.setText(String
					.valueOf(tmpResultOfInfoIndexSt.mDownCount));

			mTvReplyCount
					.setText(String.valueOf(tmpResultOfInfoIndexSt.mReplyCount));

			// The arrows follow the position. With 5 leaflets, index 0 shows only the right
			// arrows, 1 to 3 show both, and 4 shows only the left. With one leaflet all are
			// hidden.
			if (mSearchLeafletInfoSt.mTotalCount > 1) {
				if (tmpLeafletIndex == 0) {
					mImgArrowLeft.setVisibility(ImageView.GONE);
					mImgArrowRight.setVisibility(ImageView.VISIBLE);
					mImgArrowHideLeft.setVisibility(ImageView.GONE);
					mImgArrowHideRight.setVisibility(ImageView.VISIBLE);
				} else if (tmpLeafletIndex >= 1
						&& tmpLeafletIndex <= mSearchLeafletInfoSt.mTotalCount - 2) {
					mImgArrowLeft.setVisibility(ImageView.VISIBLE);
					mImgArrowRight.setVisibility(ImageView.VISIBLE);
					mImgArrowHideLeft.setVisibility(ImageView.VISIBLE);
					mImgArrowHideRight.setVisibility(ImageView.VISIBLE);
				} else if (tmpLeafletIndex >= mSearchLeafletInfoSt.mTotalCount - 1) {
					mImgArrowLeft.setVisibility(ImageView.VISIBLE);
					mImgArrowRight.setVisibility(ImageView.GONE);
					mImgArrowHideLeft.setVisibility(ImageView.VISIBLE);
					mImgArrowHideRight.setVisibility(ImageView.GONE);
				}
			} else {
				mImgArrowLeft.setVisibility(ImageView.GONE);
				mImgArrowRight.setVisibility(ImageView.GONE);
				mImgArrowHideLeft.setVisibility(ImageView.GONE);
				mImgArrowHideRight.setVisibility(ImageView.GONE);
			}
		} else {
			// With no leaflet the title shows "( 0 / 0 )" and the info and count fields are
			// cleared.
			mTvTitle.setText(String.format("( 0 / 0 )"));
			mTvLeafletInfo.setText("");
			mTvFavoriteCount.setText("");

			mImgArrowLeft.setVisibility(ImageView.GONE);
			mImgArrowRight.setVisibility(ImageView.GONE);
			mImgArrowHideLeft.setVisibility(ImageView.GONE);
			mImgArrowHideRight.setVisibility(ImageView.GONE);
		}
	}

	public void firstSetTotalLeaflet() {
		// Builds the total info locally with code 1 and the intent's sequences, so the count is
		// the list size.
		mTotalLeafletInfoSt = new TotalInfoOfLeafletSt();
		mTotalLeafletInfoSt.mCd = 1;
		mTotalLeafletInfoSt.mMsg = "";
		mTotalLeafletInfoSt.mArrSeq = mFirstLeafletSeqList;
		mTotalLeafletInfoSt.mTotalCount = mFirstLeafletSeqList.size();

		// The search info copies its request values from the current settings, the same way the
		// task's onPostExecute does.
		mSearchLeafletInfoSt = new ResultOfInfoTotalSt();

		mSearchLeafletInfoSt.mCode = mTotalLeafletInfoSt.mCd;
		mSearchLeafletInfoSt.mMessage = mTotalLeafletInfoSt.mMsg;
		mSearchLeafletInfoSt.mCategoryType = mDefaultSettingSt.mBizTypeIndex;
		mSearchLeafletInfoSt.mKm = mDefaultSettingSt.mBoundDistance;
		mSearchLeafletInfoSt.mLatitude = String.valueOf(mDefaultSettingSt.mLat);
		mSearchLeafletInfoSt.mLongitude = String
				.valueOf(mDefaultSettingSt.mLng);
		mSearchLeafletInfoSt.mSortType = mDefaultSettingSt.mSortType;
		mSearchLeafletInfoSt.mTotalCount = mTotalLeafletInfoSt.mTotalCount;

		if (mDefaultSettingSt.mSearchType == 1) {
			mSearchLeafletInfoSt.mSearchString = mDefaultSettingSt.mBizTypeName;
		} else {
			mSearchLeafletInfoSt.mSearchString = "";
		}

		// An existing adapter is given the new data and notified. The first time, an adapter is
		// created and attached to the pager.
		if (mPageAdapter != null) {

			Log.d("total leaflet teset",
					String.format(
							"firstSetTotalLeaflet :::: if (mPageAdapter != null) --- mSearchLeafletInfoSt is %s",
							mSearchLeafletInfoSt == null ? "null"
									: "not null"));

			mPageAdapter.setTotalInfo(mTotalLeafletInfoSt);
			mPageAdapter.setData(mSearchLeafletInfoSt);
			mPageAdapter.notifyDataSetChanged();
		} else {

			Log.d("total leaflet teset",
					String.format(
							"firstSetTotalLeaflet :::: else --- mSearchLeafletInfoSt is %s",
							mSearchLeafletInfoSt == null ? "null"
									: "not null"));

			// add fragment with pager
			mPageAdapter = new LeafletResultAdapter(getSupportFragmentManager(),
					mContext, mSearchLeafletInfoSt, mOnTouchListener,
					mOnStateChanged, mOnTapListener, mTotalLeafletInfoSt);
			mPageAdapter.setData(mSearchLeafletInfoSt);
			mViewPager.setAdapter(mPageAdapter);
		}

		mViewPager.setCurrentItem(0, false);

		// The business type label gets the count in parentheses; three sequences under "Food" show
		// "Food(3)".
		mTvBizTypeTxt.setText(String.format("%s(%d)",
				mDefaultSettingSt.mBizTypeName, mTotalLeafletInfoSt.mTotalCount));

		// Clearing the list makes every later runRefresh use the network.
		mFirstLeafletSeqList = null;
	}

	@TargetApi(11)
	public void RunTotalLeafletOverHoneycomb(LeafletRequestParamSt tmpParam) {
		new RunLeafletTotalCountNewTask(mContext).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, tmpParam);
	}

	public void RunTotalLeafletBelowHoneycomb(LeafletRequestParamSt tmpParam) {
		new RunLeafletTotalCountNewTask(mContext).execute(tmpParam);
	}

	// 종합 데이터 조회 task
	class RunLeafletTotalCountNewTask extends LeafletTotalCountNewTask {

		public RunLeafletTotalCountNewTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new progress dialog is made for each run and stored in the shared field that
			// onPostExecute dismisses.
			mProgressDialog = new ProgressDialogHandler();
			mProgressDialog.show(MainActi.this);
		}

		@Override
		protected void onPostExecute(TotalInfoOfLeafletSt result) {
			super.onPostExecute(result);
			// Any network message shown earlier is hidden first; the failure branch below shows it
			// again.
			mRlNetWorkMsg.setVisibility(RelativeLayout.GONE);
			Log.d("total leaflet teset",
					String.format("RunLeafletTotalCountNewTask.onPostExecute :::: start"));

			// The checks run in order. Any result with one or more leaflets is used. Otherwise a
			// negative mCd counts as a network failure, and anything else, including null, counts
			// as no results. For example, count 0 with mCd -1 shows the network message, while
			// count 0 with mCd 1 shows the toast.
			if (result != null && result.mTotalCount >= 1) {
				Log.d("total leaflet teset",
						String.format("RunLeafletTotalCountNewTask.onPostExecute :::: mTotalLeafletInfoSt = result;"));
				// The search info is rebuilt from the current settings, so the adapter and the
				// list screen see the values this request was made with.
				mTotalLeafletInfoSt = result;
				mSearchLeafletInfoSt = new ResultOfInfoTotalSt();

				mSearchLeafletInfoSt.mCode = mTotalLeafletInfoSt.mCd;
				mSearchLeafletInfoSt.mMessage = mTotalLeafletInfoSt.mMsg;
				mSearchLeafletInfoSt.mCategoryType = mDefaultSettingSt.mBizTypeIndex;
				mSearchLeafletInfoSt.mKm = mDefaultSettingSt.mBoundDistance;
				mSearchLeafletInfoSt.mLatitude = String.valueOf(mDefaultSettingSt.mLat);
				mSearchLeafletInfoSt.mLongitude = String.valueOf(mDefaultSettingSt.mLng);
				mSearchLeafletInfoSt.mSortType = mDefaultSettingSt.mSortType;
				mSearchLeafletInfoSt.mTotalCount = mTotalLeafletInfoSt.mTotalCount;

				if (mDefaultSettingSt.mSearchType == 1) {
					mSearchLeafletInfoSt.mSearchString = mDefaultSettingSt.mBizTypeName;
				} else {
					mSearchLeafletInfoSt.mSearchString = "";
				}

				if (mPageAdapter != null) {
					Log.d("searchSt test", String.format(
							"6-1 ======= lat : %s, lng : %s",
							mSearchLeafletInfoSt.mLatitude,
							mSearchLeafletInfoSt.mLongitude));

					mPageAdapter.setTotalInfo(mTotalLeafletInfoSt);
					mPageAdapter.setData(mSearchLeafletInfoSt);
					mPageAdapter.notifyDataSetChanged();
				} else {

					// add fragment with pager
					mPageAdapter = new LeafletResultAdapter(getSupportFragmentManager(),
							mContext, mSearchLeafletInfoSt, mOnTouchListener,
							mOnStateChanged, mOnTapListener,mTotalLeafletInfoSt);

					Log.d("searchSt test", String.format(
							"6-2 ======= lat : %s, lng : %s",
							mSearchLeafletInfoSt.mLatitude,
							mSearchLeafletInfoSt.mLongitude));

					mPageAdapter.setData(mSearchLeafletInfoSt);
					mViewPager.setAdapter(mPageAdapter);
				}

				// Each successful load starts again at the first leaflet.
				mViewPager.setCurrentItem(0, false);

			}
			// network fail
			else if (result != null && result.mCd < 0) {
				mRlNetWorkMsg.setVisibility(RelativeLayout.VISIBLE);
				
				if (mPageAdapter != null) {
					// Clearing the adapter's data empties the pager, but unlike the no-result
					// branch the info bar is left as it was.
					mPageAdapter.setData(null);
					mPageAdapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(mContext,
						getString(R.string.message_not_search_leaflet),
						Toast.LENGTH_SHORT).show();
				
				if (mPageAdapter != null) {
					mPageAdapter.setData(null);
					mPageAdapter.notifyDataSetChanged();
				}
				// Resets the info bar and mResultOfIndexSt to the empty state.
				setLeafletInfo(null, 0);
			}

			// The count in the label is 0 for a null result.
			mTvBizTypeTxt.setText(String.format("%s(%d)",
					mDefaultSettingSt.mBizTypeName,
					result != null ? result.mTotalCount : 0));

			// The dialog is dismissed in every branch, then the field is cleared for the next run.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}

	public String getSeq(int tmpIndex) {
		String returnValue = null;

		Log.d("total leaflet teset", String.format(
				"tmpIndex : %d, mTotalLeafletInfoSt is %s", tmpIndex,
				mTotalLeafletInfoSt == null ? "null" : "not null"));

		// Returns the sequence at tmpIndex from the loaded total info, or null when nothing is
		// loaded or the index is at or past the end of the list.
		if (mTotalLeafletInfoSt != null
				&& mTotalLeafletInfoSt.mArrSeq.size() > tmpIndex) {

			Log.d("total leaflet teset", String.format("size : %d",
					mTotalLeafletInfoSt.mArrSeq.size()));

			returnValue = mTotalLeafletInfoSt.mArrSeq.get(tmpIndex);
		}

		return returnValue;
	}

	/**
	 * Sends an action count report in the background, choosing the executor by API level as
	 * runRefresh does.
	 */
	public void runActionTask(ActionParamSt tmpParamSt) {
		// api check
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			runActionTaskOverHoneycomb(tmpParamSt);
		} else {
			runActionTaskBelowHoneycomb(tmpParamSt);
		}
	}

	@TargetApi(11)
	public void runActionTaskOverHoneycomb(ActionParamSt tmpParamSt) {
		// The base context is passed to the task rather than the activity itself.
		new ActionCountTask(getBaseContext()).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, tmpParamSt);
	}

	public void runActionTaskBelowHoneycomb(ActionParamSt tmpParamSt) {
		new ActionCountTask(getBaseContext()).execute(tmpParamSt);
	}

	// backgroundImg
	class RunInitComponetTask extends InitComponetTask {

		/**
		 * Image field name this download belongs to, passed back to setFlyersBg when it finishes.
		 */
		String mFieldName = "";

		public RunInitComponetTask(Context tmpContext, String tmpFieldName) {
			super(tmpContext);
			mFieldName = tmpFieldName;
		}

		@Override
		protected void onPostExecute(String result) {
			// The returned string is not used; finishing is enough to mark the field's image
			// complete.
			setFlyersBg(mFieldName);
		}
	}

	@TargetApi(11)
	public void RunBgDownHoneycomb(String tmpFieldName,
			ComponentBgInfoSt tmpBgLink) {
		// Runs on the thread pool so image downloads do not wait behind each other or behind the
		// leaflet request.
		new RunInitComponetTask(mContext, tmpFieldName)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpBgLink);
	}

	public void RunBgDownBelowHoneycomb(String tmpFieldName,
			ComponentBgInfoSt tmpBgLink) {
		// Before API 11 execute() already runs tasks in parallel, so no executor is given.
		new RunInitComponetTask(mContext, tmpFieldName).execute(tmpBgLink);
	}

	/**
	 * 메인 화면 꾸미기
	 */
	public void downBgImg(String tmpFieldName, ComponentBgInfoSt tmpBgInfoSt,
			int tmpPageIndex) {
		// APIVersion 11을 기점으로 AsyncTask는 순서가 보장되지 않습니다.
		// 이를 해결하려면 아래처럼 데이터를 담고 있은 Task를
		// AsyncTask.THREAD_POOL_EXECUTOR 와 함께 실행시키면 됩니다.

		// 이미지 다운 안받으면 다운로드
		if (!mHmDownImg.containsKey(tmpFieldName)) {

			// Reached only on the first request for a field name. The URL goes into mHmDownImg at
			// once, so later calls for the same name skip the download even while it is still
			// running.
			Log.d("bg down test", String.format("down task start"));

			String url = UrlApiPrf.getContentsImgUrl(mContext,
					tmpBgInfoSt.mContentsType, tmpBgInfoSt.mContentsIndex);
			mHmDownImg.put(tmpFieldName, url);

			Log.d("InitComponetTask test", String.format("down task start"));

			// start download
			int currentapiVersion = android.os.Build.VERSION.SDK_INT;

			if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				RunBgDownHoneycomb(tmpFieldName, tmpBgInfoSt);
			} else {
				RunBgDownBelowHoneycomb(tmpFieldName, tmpBgInfoSt);
			}
		}

		// A finished image is applied to the page at once. Otherwise the page index is queued; for
		// example, pages 2 and 5 asking for the same field before it finishes give the list [2,
		// 5], and setFlyersBg applies both.
		if (mHmIsComplete.containsKey(tmpFieldName)
				&& mHmIsComplete.get(tmpFieldName)) {
			// background process
			mPageAdapter.setFlyersBitmap(tmpPageIndex);
		} else {
			// check is ont dowloading

			if (!mHmRequestIndex.containsKey(tmpFieldName)) {
				// The first waiting page creates the list, and later pages are added to it.
				ArrayList<Integer> arrIndex = new ArrayList<Integer>();
				arrIndex.add(tmpPageIndex);

				mHmRequestIndex.put(tmpFieldName, arrIndex);
			} else {
				mHmRequestIndex.get(tmpFieldName).add(tmpPageIndex);
			}
		}
	}

	public void setFlyersBg(String tmpFieldName) {
		// Marked complete first, so any downBgImg call after this applies the image directly
		// instead of queueing.
		mHmIsComplete.put(tmpFieldName, true);

		if (mHmRequestIndex.containsKey(tmpFieldName)) {
			ArrayList<Integer> arrIndex = mHmRequestIndex.get(tmpFieldName);

			// Every page queued for this field gets the image through the adapter.
			for (int i = 0; i < arrIndex.size(); i++) {
				mPageAdapter.setFlyersBitmap(arrIndex.get(i));
			}
		}
	}

	public void setNoticeNewIcon() {
		NoticeListDb noticeDb = new NoticeListDb(mContext);

		// Counts notices not yet shown in the local notice table, and any count above zero shows
		// the new badge.
		int notShowNoticeCount = noticeDb.getNotShowNoticeCount();

		// end db
		noticeDb.endedUse();

		// not show notice check
		if (notShowNoticeCount > 0) {
			mImgNoticeNew.setVisibility(ImageView.VISIBLE);
		} else {
			mImgNoticeNew.setVisibility(ImageView.GONE);
		}
	}

	// hide menu index
	public void onViewClick(View v) {
		// Closing the index layer puts back the back icon, the refresh button and the orange title
		// background.
		hideMenuIndex();
	}

	public void showMenuIndex() {
		// Showing the index layer hides refresh, sets the menu icon and title color, and moves the
		// pager back to the first leaflet.
		mRlMenuIndexArea.setVisibility(RelativeLayout.VISIBLE);
		mImgRefresh.setVisibility(ImageView.GONE);
		mImgNavi.setImageDrawable(getDrawAbleOverLollipop(R.drawable.ic_more));
		mRlMainTitleArea.setBackgroundResource(R.color.color_main_navi_bg);

		if (mViewPager != null) {
			if (mViewPager.getCurrentItem() >= 0) {
				// The one-argument setCurrentItem scrolls smoothly, unlike the false calls
				// elsewhere.
				mViewPager.setCurrentItem(0);
			}
		}

	}

	public void hideMenuIndex() {
		mRlMenuIndexArea.setVisibility(RelativeLayout.GONE);
		mImgRefresh.setVisibility(ImageView.VISIBLE);
		mImgNavi.setImageDrawable(getDrawAbleOverLollipop(R.drawable.ic_back));
		mRlMainTitleArea.setBackgroundResource(R.color.color_deep_orange);
	}

	public Drawable getDrawAbleOverLollipop(int tmpResId) {
		// This local variable shadows the field of the same name and refers to the same activity.
		final Context mContext = this;
		Drawable returnValue = null;

		// From API 21 the drawable is resolved against the activity's theme; older versions use
		// the one-argument getDrawable.
		if (Build.VERSION.SDK_INT >= 21) {
			returnValue = mContext.getResources().getDrawable(tmpResId,
					mContext.getTheme());
		} else {
			returnValue = getResources().getDrawable(tmpResId);
		}

		return returnValue;
	}
}

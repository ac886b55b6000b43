/*
 * Shows a preview of a stored leaflet drawn into a bitmap, and lets the user save, share, print or
 * register it with the server. onCreate reads the leaflet id and type indexes from the launching
 * intent; initLeafletDraw then loads the stored record, picks a drawer by leaflet type and puts
 * the bitmap in the image view. The save and share paths write that same bitmap to storage.
 * Registration runs through child activities (sign-up, map location, flyer info) whose results
 * come back to onActivityResult by request code and end in RunRegisterLeafletJsonNewTask. Progress
 * dialog changes pass through RunDlgHandler, and user actions are counted through runActionTask.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.db.DescMsgDb;
import com.sj.jeondangi.db.LeafletTotalInfoDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.dlg.RegisterLeafletProgressDlg;
import com.sj.jeondangi.draw.CommonLeafletBitmap;
import com.sj.jeondangi.draw.DeliveryLeafletBitmap;
import com.sj.jeondangi.draw.FindLeafletBitmap;
import com.sj.jeondangi.draw.FlyersBitmap;
import com.sj.jeondangi.draw.IndividualLeafletBitmap;
import com.sj.jeondangi.draw.JobLeafletBitmap;
import com.sj.jeondangi.draw.RoomLeafletBitmap;
import com.sj.jeondangi.draw.ShopLeafletBitmap;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.CategoryListPrf;
import com.sj.jeondangi.prf.InspectPrf;
import com.sj.jeondangi.prf.PrintItemPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.CategoryListSt;
import com.sj.jeondangi.st.GeoMapSt;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.RegistLeafletResultInfo;
import com.sj.jeondangi.st.action.ActionParamSt;
import com.sj.jeondangi.task.ActionCountTask;
import com.sj.jeondangi.task.RegisterLeafletJsonNewTask;
import com.sj.jeondangi.util.ConvertBitmapWithFile;
import com.sj.jeondangi.util.FileUtil;
import com.sj.jeondangi.util.MediaScanner;
import com.sj.jeondangi.util.Util;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class LeafletPreViewActi extends Activity{

	/***
	 * leaflet id
	 */
	public String mLeafletId = "";
	
	public String mLeafletIdx = "";
	
	/***
	 * leaflet type index
	 */
	public int mLeafletType = 1;
	
	/***
	 * biz type index
	 */
	public int mBizType = 1;
	
	/**
	 * Starts as the intent's publisher id, but initLeafletDraw overwrites it with the publisher
	 * index stored in the leaflet record. Every later publisher lookup uses that stored value.
	 */
	public long mPublishId = -1;
	
	public String mSearchServer = "";
	
	/**
	 * Read once in onCreate from InspectPrf. While true, captureClick and printClick only show a
	 * time-limit message instead of going on.
	 */
	boolean mIsInspect = false;
	
	TextView mTvBackTxt = null;
	TextView mTvRegisterTxt = null;
	LinearLayout mLlBtnArea = null;
	
	RelativeLayout mRlPrintItemArea = null;
	
	Context mContext = null;
	
	RelativeLayout mRlShareArea = null;
	
	ImageView mImgLeaflet = null;
	
	/**
	 * Set on the first share tap and cleared only when the share request (code 128) returns, so
	 * repeated taps while the chooser is open start no second share.
	 */
	boolean mIsShareClick = false;
	
	boolean isOriginalColorTag = false;
	boolean isChangeColorTag = false;
	int mOriginalColorTag = 0;
	int mChangeColorTag = 0;
	
	boolean isOriginalFontTag = false;
	boolean isChangeFontTag = false;
	int mOriginalFontTag = 0;
	int mChangeFontTag = 0;
	
	/***
	 * drawn leaflet image
	 */
	Bitmap mLeafletBitmap = null;
	
	CommonLeafletBitmap mDrawLeaflet = null;
	
	LeafletInfoTotalColumnSt mLeafletDrawInfoSt = null;
	
	String mLeftBottomMsg = "";
	String mRightBottomMsg = "";
	
	/***
	 * print image
	 */
	ImageView mImgPrint = null;
	
	/***
	 * Register Progress Dialog
	 */
	RegisterLeafletProgressDlg mProgressDlg = null;
	/**
	 * Created in onCreate on the main thread, so dialog messages sent from the registration task
	 * are handled on the main thread.
	 */
	RunDlgHandler mRunDlgHandler = null;
	
	public static final int NUM_CAPTURE_ACTION = 1;
	public static final int NUM_UPDATE_ACTION = 2;
	
	/***
	 * requesetcode index
	 */
	/*** move SignUpActi result by order*/
	public final int REQUEST_SIGN_UP_ORDER_INDEX = 1;
	/*** move SignUpActi result by register*/
	public final int REQUEST_SIGN_UP_REGISTER_INDEX = 2;
	
	/**
	 * leaflect data check;
	 */
	public static final int MSG_TITLE_CHECK = 1;
	public static final int MSG_PIC_CHECK = 2;
	public static final int MSG_DESC_CHECK = 4;
	public static final int MSG_SHOP_CHECK = 8;
	public static final int MSG_PHONE_CHECK = 16;
	/**
	 * Collects validity reports from the drawer set in initLeafletDraw. Each message ORs its flag
	 * into mDataCheck and, if it carries a non-empty field name, appends that name to the list.
	 */
	protected Handler mDataCheckHandler = new Handler() {
		int mDataCheck = 0;
		ArrayList<String> mDataFild = new ArrayList<String>();
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			Log.d("check input data test", String.format("%d", msg.what));
			
			mDataCheck |= msg.what;
			if (null != msg && null != msg.obj &&!msg.obj.toString().equals("")) {
				mDataFild.add(msg.obj.toString());
			}
			
			// The dialog appears only once every flag has been seen and at least one field was
			// reported missing. Example: messages 1 to 16 arrive, and only 2 and 16 carry the
			// names "Picture" and "Phone", so fieldMsg becomes "Picture, Phone".
			if ((MSG_TITLE_CHECK | MSG_PIC_CHECK | MSG_DESC_CHECK | MSG_SHOP_CHECK | MSG_PHONE_CHECK) == mDataCheck && mDataFild.size() > 0) {
				String fieldMsg = "";
				for (int i = 0; i < mDataFild.size(); i++) {
					if (i == 0) {
						if (null == mDataFild.get(i)) {
							fieldMsg = "";
						} else {
							fieldMsg = mDataFild.get(i);
						}
						
					} else {
						fieldMsg += ", " + mDataFild.get(i);
					}
				}
				
				String functinMsg = String.format(getString(R.string.input_field_msg), fieldMsg);
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
				alt_bld.setMessage(functinMsg).setCancelable(
						false).setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});
				AlertDialog alert = alt_bld.create();
				alert.show();
			}
		}
	};
	
	/**
	 * Creates the progress dialog lazily on first use. A later call only re-shows it if it was
	 * hidden, so repeated calls never stack dialogs.
	 */
	public void showDlg() {
		if (null == mProgressDlg) {
			mProgressDlg = new RegisterLeafletProgressDlg(mContext);
			mProgressDlg.show();
		} else if (!mProgressDlg.isShowing()) {
			mProgressDlg.show();
		}
	}
	
	public void showDlg(String tmpMsg) {
		if (null == mProgressDlg) {
			mProgressDlg = new RegisterLeafletProgressDlg(mContext);
			mProgressDlg.show();
		} else if (!mProgressDlg.isShowing()) {
			mProgressDlg.show();
		}
	}
	
	/**
	 * Dropping the reference after dismissing makes the next showDlg build a fresh dialog.
	 */
	public void dissDlg() {
		if (null != mProgressDlg) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}
	
	/**
	 * Only changes the text of a dialog that is showing; the update is skipped when no dialog
	 * exists.
	 */
	public void changeDlgMsg(String tmpMsg) {
		if (null != mProgressDlg && mProgressDlg.isShowing()) {
			mProgressDlg.runChangeMsg(tmpMsg);
		}
	}
	
	/**
	 * Only logs the view size scaled into bitmap pixels. Example: the view spans 540 px of a 1080
	 * px display and the drawable is 1080 px wide, so the width becomes 540 * 1080 / 1080 = 540.
	 */
	public void setSize() {
		
		int width =(getWindow().getWindowManager().getDefaultDisplay().getWidth());
		int height =(getWindow().getWindowManager().getDefaultDisplay().getHeight());
		
		// The casts assume the image view holds the BitmapDrawable set in initLeafletDraw.
		int imgWidth = ((BitmapDrawable)mImgLeaflet.getDrawable()).getBounds().width();
		int imgHeight = ((BitmapDrawable)mImgLeaflet.getDrawable()).getBounds().height();
		
		Log.d("layout posion test", String.format("display width : %d, display height : %d", width, height));
		Log.d("layout posion test", String.format("img width : %d, img height : %d", imgWidth, imgHeight));
		
		Log.d("layout posion test", String.format("view top : %d, view bottom : %d, view left : %d, view right : %d",
				mImgLeaflet.getTop(), mImgLeaflet.getBottom(), mImgLeaflet.getLeft(), mImgLeaflet.getRight()));
		
		int imgWidthIn = (mImgLeaflet.getRight() - mImgLeaflet.getLeft()) * imgWidth / width;
		int imgHeightIn = (mImgLeaflet.getBottom() - mImgLeaflet.getTop()) * imgHeight / height;
		
		Log.d("layout posion test", String.format("convert width : %d, convert height : %d", imgWidthIn, imgHeightIn));
	}
	
	/**
	 * Tolerates null and already-recycled bitmaps, so callers can pass the current field without
	 * checking it first.
	 */
	public void recycleBitmap(Bitmap tmpBitmap) {
		if (null != tmpBitmap && !tmpBitmap.isRecycled()) {
			tmpBitmap.recycle();
		}
	}
	
	/**
	 * Loads the full leaflet record for mLeafletId and the two footer strings, chooses a drawer
	 * class by leaflet type (1 to 7, or the coupon type, which shares the type-7 drawer), and
	 * renders the bitmap into mImgLeaflet.
	 */
	public void initLeafletDraw() {
		LeafletTotalInfoDb leafletTotalInfoDb = new LeafletTotalInfoDb(mContext);
		mLeafletDrawInfoSt = leafletTotalInfoDb.getLeafletInfoTotal(mLeafletId);
		leafletTotalInfoDb.endedUse();
		mPublishId = mLeafletDrawInfoSt.mLeafletInfoColumnSt.mPublisherInfoIdx;
		
		DescMsgDb msgDb = new DescMsgDb(mContext);
		ArrayList<String> arrText;
		// Message lists 3 and 2 feed the right and left footer texts. Only the first entry of each
		// is used, and a null list keeps the empty default.
		arrText = msgDb.getMsgListArr(3);
		if(arrText != null){
			mRightBottomMsg = arrText.get(0);
		}
		arrText = msgDb.getMsgListArr(2);
		if(arrText != null){
			mLeftBottomMsg = arrText.get(0);
		}
		msgDb.endedUse();
		
		int tagIndoorBlog 		= getResources().getInteger(R.integer.tag_indi_pic_cnt_1_a);
		int tagOutdoorBlog 	= getResources().getInteger(R.integer.tag_indi_pic_cnt_3_b);
		int tagNaver 		= getResources().getInteger(R.integer.tag_indi_pic_cnt_3_a);
		int tagIndoor 			= getResources().getInteger(R.integer.tag_indi_pic_cnt_2_a);
		int tagOutdoor 		= getResources().getInteger(R.integer.tag_indi_pic_cnt_2_b);
		int tagSell 		= getResources().getInteger(R.integer.tag_wanted_type_1);
		int tagBuy 			= getResources().getInteger(R.integer.tag_wanted_type_2);
		int tagJobWant		= getResources().getInteger(R.integer.tag_wanted_type_3);
		int tagJobWanted	= getResources().getInteger(R.integer.tag_wanted_type_4);
		int tagSimplePrice 	= getResources().getInteger(R.integer.tag_wanted_type_5);
		
		if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 1) {
			mDrawLeaflet = new ShopLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 2) {
			mDrawLeaflet = new JobLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 3) {
			mDrawLeaflet = new RoomLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 4) {
			mDrawLeaflet = new FindLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 5) {
			mDrawLeaflet = new DeliveryLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 6) {
			mDrawLeaflet = new IndividualLeafletBitmap();
		} else if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 7
				|| mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == getResources().getInteger(R.integer.tag_leaflet_type_coupon)){
			//TODO 쿠폰만 각 업종별로 따로 빼야한다면? 
			mDrawLeaflet = new FlyersBitmap();
		} 
		
		// For a leaflet type outside the handled set no drawer is chosen, so no bitmap is drawn
		// and mLeafletBitmap keeps its previous value.
		if (null != mDrawLeaflet) {
			recycleBitmap(mLeafletBitmap);
			mLeafletBitmap = null;
			// The handler must be attached before drawing, because the drawer reports missing
			// fields to it while building the bitmap.
			mDrawLeaflet.setValidityHandler(mDataCheckHandler);
			mLeafletBitmap = mDrawLeaflet.getLeafletBitmapForLocal(mContext, mLeafletDrawInfoSt, mLeftBottomMsg, mRightBottomMsg, getResources().getConfiguration().locale.getLanguage());
			
			
			if (null != mImgLeaflet) {
				mImgLeaflet.setImageBitmap(mLeafletBitmap);
			}
		}
	}
	
	/**
	 * Changes the design and main-title font on the loaded record and renders again with the
	 * drawer already chosen. It needs initLeafletDraw to have run first, because
	 * mLeafletDrawInfoSt is used without a null check.
	 */
	public void reDrawLeaflet(int tmpDesignType, int tmpMainTitleFontType) {
		mLeafletDrawInfoSt.mLeafletInfoColumnSt.mDesignType = tmpDesignType;
		mLeafletDrawInfoSt.mLeafletInfoColumnSt.mMainTitleFontType = tmpMainTitleFontType;
		
		if (null != mDrawLeaflet) {
			recycleBitmap(mLeafletBitmap);
			mLeafletBitmap = null;
			mLeafletBitmap = mDrawLeaflet.getLeafletBitmap(mContext, mLeafletDrawInfoSt, mLeftBottomMsg, mRightBottomMsg, getResources().getConfiguration().locale.getLanguage());
			
			
			if (null != mImgLeaflet) {
				mImgLeaflet.setImageBitmap(mLeafletBitmap);
			}
		}
	}
	
	/**
	 * Checks in order: coupon type, inspection time, a map address for types 1 to 3, then a stored
	 * member. Only when all of them pass does it open the flyer-info screen, whose result (code
	 * 320) starts registration.
	 */
	public void captureClick(View v) {
		if (mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType 
				== getResources().getInteger(R.integer.tag_leaflet_type_coupon)) {
			
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(R.string.message_coupon_regiter_limit).setCancelable(
					false).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) { }
							});
			AlertDialog alert = alt_bld.create();
			alert.show();
		} else if (mIsInspect) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(
					false).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) { }
							});
			AlertDialog alert = alt_bld.create();
			alert.show();
		} else {
			PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
			
			PublisherInfoColumnSt publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(mPublishId));
			publisherInfoDb.endedUse();
			if ((mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 1
					|| mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 2
					|| mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType == 3) &&
					(null == publisherInfoColumnSt || null == publisherInfoColumnSt.mAddrMap)) {
					
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
					alt_bld.setMessage(R.string.msg_not_set_gps).setCancelable(
					false).setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							finish();
						}
					});
					AlertDialog alert = alt_bld.create();
					alert.show();
			} else {
				MemberInfoDb memberDb = new MemberInfoDb(mContext);
				MemberInfoColumnSt memberSt = memberDb.getMemberInfo();
				memberDb.endedUse();
				
				if (null == memberSt) {
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
					alt_bld.setMessage(R.string.msg_join_member_before_server)
					.setCancelable(false).setPositiveButton(
							android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Request code 178 masks to 176 with low bits 2, so a
									// successful sign-up goes on to goFlyersInfo in
									// onActivityResult.
									MoveActivity.runStartForResultSignUpActi((Activity)mContext, 178);
									dialog.dismiss();
								}
					}).setNeutralButton(android.R.string.cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});

					AlertDialog alert = alt_bld.create();
					alert.show();
				} else {
					goFlyersInfo();
				}
			}
		}
	}
	
	/**
	 * Registers directly when a member exists and either the category needs no address or the
	 * publisher already has a latitude above zero. Otherwise it asks for sign-up, or for a map
	 * search (code 80) whose result saves the location and then registers.
	 */
	public void goRegister() {
		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
		PublisherInfoColumnSt publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(mPublishId));
		publisherInfoDb.endedUse();
		
		boolean isGeoSerch = true;
		// A latitude of zero or less, or no publisher row at all, counts as having no location, so
		// the map search is still required.
		if (null != publisherInfoColumnSt && publisherInfoColumnSt.mLatitude > 0) {
			isGeoSerch = false;
		}
		
		CategoryListSt categoryInfo = CategoryListPrf.getCategory(mContext, mBizType);
		
		MemberInfoDb memberDb = new MemberInfoDb(mContext);
		MemberInfoColumnSt memberSt = memberDb.getMemberInfo();
		memberDb.endedUse();
		
		if (null != memberSt) {
			if (null != categoryInfo && categoryInfo.mIsInputAddrINRegister && isGeoSerch) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
				alt_bld.setMessage(R.string.before_register_gps_search_msg).setCancelable(
						false).setPositiveButton(
								android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										int tmpSearchType = 4;
										MoveActivity.runStartForResultMapActivity((Activity)mContext, 80, tmpSearchType, "", mLeafletType, false, 3);
										dialog.dismiss();
									}
						}).setNeutralButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});

						AlertDialog alert = alt_bld.create();
						alert.show();
			} else {
				RunRegisterLeafletJsonNewTask task = new RunRegisterLeafletJsonNewTask(mContext);
				task.execute(mLeafletId);
			}
		} else {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage(R.string.msg_join_member_before_server)
			.setCancelable(false).setPositiveButton(
					android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MoveActivity.runStartForResultSignUpActi((Activity)mContext, 178);
							dialog.dismiss();
						}
			}).setNeutralButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

			AlertDialog alert = alt_bld.create();
			alert.show();
		}
		
		
	}
	
	/**
	 * Counts the print action before opening the print screen. When that screen returns RESULT_OK
	 * under code 256, this activity finishes with result 7.
	 */
	public void printClick(View v) {
		if (mIsInspect) {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(mContext);
			alt_bld.setMessage(R.string.message_inspect_time_limit).setCancelable(
					false).setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) { }
							});
			AlertDialog alert = alt_bld.create();
			alert.show();
		} else {
			ActionParamSt actionParamSt = new ActionParamSt();
			actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_INDEX_PRINT;
			actionParamSt.mLeafletCategory = mBizType;
			// add action count
			runActionTask(actionParamSt);
			
			Intent printIntent = new Intent(this, PrintItemActi.class);
			printIntent.putExtra("SP_LEAFLET_ID", mLeafletId);
			startActivityForResult(printIntent, 256);
		}
		
	}
	
	public void modifyClick(View v) {
		finish();
	}
	
	/**
	 * After confirmation, writes the current bitmap as a JPEG at quality 100 named
	 * "<leafletId>_<yyyyMMddHHmmss>.jpeg" in the leaflet folder, scans it so the gallery sees it,
	 * counts the save, then offers to return with result 5.
	 */
	public void fileSaveClick(View v) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(R.string.file_save_msg).setCancelable(
				false).setPositiveButton(
						android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// file save...
								String path = FileUtil.getFullFathOfSdExtra(getString(R.string.leaflet_save_file_folder_name));
								long now = System.currentTimeMillis();
								Date date = new Date(now);
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
								String fileName = String.format("%s_%s.jpeg", mLeafletId, dateFormat.format(date));
								File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(path, fileName, mLeafletBitmap, 100);
								MediaScanner scanner = MediaScanner.newInstance(LeafletPreViewActi.this);
								scanner.mediaScanning(imgFile.getAbsolutePath());
								
								// save action count
								ActionParamSt actionParamSt = new ActionParamSt();
								actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_INDEX_FILE_SAVE;
								actionParamSt.mLeafletCategory = mBizType;
								// add action count
								runActionTask(actionParamSt);
								
								AlertDialog.Builder alt_bld = new AlertDialog.Builder(LeafletPreViewActi.this);
								alt_bld.setMessage(R.string.msg_my_page_go).setCancelable(false).setPositiveButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														dialog.dismiss();
														setResult(5);
														finish();
													}
										});
								AlertDialog alert = alt_bld.create();
								alert.show();
								
								dialog.dismiss();
							}
				}).setNeutralButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
				});
			AlertDialog alert = alt_bld.create();
			alert.show();
		
		
	}
	
	View.OnClickListener mShareClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (!mIsShareClick) {
				mIsShareClick = true;
				// share 
				String path = FileUtil.getFullFathOfSdExtra(getString(R.string.leaflet_save_file_folder_name));
				// Always writes to the same tmpShare.jpeg, so each share overwrites the previous
				// temporary image before handing its file URI to ACTION_SEND.
				File imgFile = ConvertBitmapWithFile.getConvertBitmapToFile(path, String.format("tmpShare.jpeg"), mLeafletBitmap, Bitmap.CompressFormat.JPEG, 100);
				
				MediaScanner scanner = MediaScanner.newInstance(LeafletPreViewActi.this);
				scanner.mediaScanning(imgFile.getAbsolutePath());
				
				Intent sendIntent = new Intent();
				Uri uriImage = Uri.fromFile(imgFile);
				sendIntent.setAction(android.content.Intent.ACTION_SEND);
				sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriImage);
				sendIntent.setType("image/jpeg");
				startActivityForResult(sendIntent, 128);
			}
		}
	};
	
	/**
	 * Any finger lift anywhere on the activity toggles the button bar between visible and gone.
	 * Returning true consumes every touch event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// toggle the button area on touch release
		if (MotionEvent.ACTION_UP == event.getAction()) {
			if (mLlBtnArea.getVisibility() == View.GONE) {
				mLlBtnArea.setVisibility(View.VISIBLE);
			} else {
				mLlBtnArea.setVisibility(View.GONE);
			}
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acti_preview_main);
		
		mContext = this;
		mIsInspect = InspectPrf.isInspctTime(mContext);
		mRunDlgHandler = new RunDlgHandler(this);
		
		mLeafletId = getIntent().getStringExtra("SP_LEAFLET_ID");
		// Missing extras give type indexes of 0 and a publisher id of -1.
		mLeafletType = getIntent().getIntExtra("SP_LEAFLET_TYPE_INDEX",0);
		mBizType = getIntent().getIntExtra("SP_BIZ_TYPE_INDEX", 0);
		mPublishId = getIntent().getLongExtra("SP_PUBLISHER_ID", -1);
		
		mLlBtnArea = (LinearLayout)findViewById(R.id.ll_btn_area);
		mRlShareArea = (RelativeLayout)findViewById(R.id.rl_share_area);
		mTvBackTxt = (TextView)findViewById(R.id.tv_back_txt);
		mTvRegisterTxt = (TextView)findViewById(R.id.tv_register_txt);
		mRlPrintItemArea = (RelativeLayout)findViewById(R.id.rl_print_area);
		
		mImgLeaflet = (ImageView)findViewById(R.id.img_leaflet);
		
		mImgPrint = (ImageView)findViewById(R.id.img_print);
		
		mRlShareArea.setOnClickListener(mShareClick);
		
		TextView tvFileSave = (TextView) findViewById(R.id.tv_download_title);
		TextView tvShare = (TextView) findViewById(R.id.tv_share_title);
		TextView tvPrint = (TextView) findViewById(R.id.tv_print_txt);
		
		// The asset typeface is applied only for the Korean locale on ICE_CREAM_SANDWICH or later;
		// otherwise the layout's default font stays.
		if (Util.isKorean(mContext) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Typeface nanumgodig = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			mTvBackTxt.setTypeface(nanumgodig);
			mTvRegisterTxt.setTypeface(nanumgodig);
			
			tvFileSave.setTypeface(nanumgodig);
			tvShare.setTypeface(nanumgodig);
			tvPrint.setTypeface(nanumgodig);
		}
		
		// The print area is visible only on a Korean network with at least one stored print item;
		// in every other case it is hidden.
		if (Util.isKoreanNetwork(mContext)) {
			int printItemSize = PrintItemPrf.getPrintItemSize(mContext);
			if (printItemSize <= 0) {
				mRlPrintItemArea.setVisibility(View.GONE);
			} else {
				mRlPrintItemArea.setVisibility(View.VISIBLE);
			}
		} else {
			mRlPrintItemArea.setVisibility(View.GONE);
		}

		initLeafletDraw();
		
		// preview action count
		ActionParamSt actionParamSt = new ActionParamSt();
		actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_INDEX_PREVIEW;
		actionParamSt.mLeafletCategory = mBizType;
		// add action count
		runActionTask(actionParamSt);
		
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.repeat);
		// Builds an endless blink: each end swaps the print icon between the event and plain
		// images and starts a fresh copy of the same animation, with mIsChange tracking which
		// image is next.
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			boolean mIsChange = false;
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {		
				if (mIsChange) {
					mImgPrint.setImageResource(R.drawable.ic_print);
				} else {
					mImgPrint.setImageResource(R.drawable.ic_print_event);
				}
				
				mIsChange = mIsChange ? false : true;
				
				Animation anim = AnimationUtils.loadAnimation(LeafletPreViewActi.this, R.anim.repeat);
				anim.setAnimationListener(this);
				mImgPrint.startAnimation(anim);
			}
		});
		mImgPrint.startAnimation(anim);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The share count is recorded whether or not the share completed. Only RESULT_OK offers
		// the return with result 5.
		if (requestCode == 128) {
			mIsShareClick = false;
			if (RESULT_OK == resultCode) {
				new AlertDialog.Builder(this).setMessage(R.string.msg_my_page_go).setCancelable(false).setPositiveButton(
				android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						setResult(5);
						finish();
					}
				}).show();
			}
			
			// share action count
			ActionParamSt actionParamSt = new ActionParamSt();
			actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_INDEX_SHARE;
			actionParamSt.mLeafletCategory = mBizType;
			// add action count
			runActionTask(actionParamSt);
		} else if (requestCode == 80 && resultCode == 4) {
			/*
			 * geo map location point get...
			 */
			GeoMapSt geoMapSt = (GeoMapSt)data.getExtras().getParcelable(
					"SP_MAP_RESULT_DATA");
			
			PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
			PublisherInfoColumnSt publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(mPublishId));
			publisherInfoColumnSt.mId = mPublishId;
			publisherInfoColumnSt.mAddr = geoMapSt.mAddr;
			Log.d("mapAddrTest", String.format("addr : %s", geoMapSt.mAddr));
			
			if (null != geoMapSt) {
				publisherInfoColumnSt.mAddrMap = geoMapSt.mMap;
				publisherInfoColumnSt.mLatitude = geoMapSt.mLat;
				publisherInfoColumnSt.mLongitude = geoMapSt.mLng;
			}
			publisherInfoDb.updateData(publisherInfoColumnSt);
			publisherInfoDb.endedUse();
			
			RunRegisterLeafletJsonNewTask task = new RunRegisterLeafletJsonNewTask(mContext);
			task.execute(mLeafletId);
		} else if (requestCode == 256
				&& resultCode == RESULT_OK) {
			Intent resultIntent = new Intent();
			setResult(7, resultIntent);
			finish();
		} else if ( (requestCode & 0x00000ff0) == 176 &&
				resultCode == RESULT_OK) {
			// sign-up request code: the low four bits hold the follow-up action
			if ((requestCode & 0x0000000f) == REQUEST_SIGN_UP_REGISTER_INDEX) {
				goFlyersInfo();
			} else if ((requestCode & 0x0000000f) == REQUEST_SIGN_UP_ORDER_INDEX) {
				// print action count
				ActionParamSt actionParamSt = new ActionParamSt();
				actionParamSt.mActionType = ActionCountTask.ACTION_TYPE_INDEX_PRINT;
				actionParamSt.mLeafletCategory = mBizType;
				// add action count
				runActionTask(actionParamSt);
				
				// execute print action....
				Intent printIntent = new Intent(this, PrintItemActi.class);
				printIntent.putExtra("SP_LEAFLET_ID", mLeafletId);
				startActivityForResult(printIntent, 256);
			}
		} else if (requestCode == 320
				&& resultCode == RESULT_OK) {
			RunRegisterLeafletJsonNewTask task = new RunRegisterLeafletJsonNewTask(mContext);
			task.execute(mLeafletId);
		}
	}
	
	/**
	 * A leaflect register a new task..
	 *
	 */
	class RunRegisterLeafletJsonNewTask extends RegisterLeafletJsonNewTask {

		public RunRegisterLeafletJsonNewTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(RegistLeafletResultInfo result) {
			// Code "1" means success. The search URL is the server prefix followed by the returned
			// index, and either button ends the activity with result 5; OK first tries to open
			// that URL, and a failure to open it is ignored.
			if (null != result && result.mCode.equals("1")) {
				String successMsg = result.mSuccessMsg;
				mSearchServer = String.format("%s%s", result.mSearchServer, result.mIdx);
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(LeafletPreViewActi.this);
				
				alt_bld.setMessage(successMsg).setCancelable(
						false).setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
										
										try {
											Intent couponIntent = new Intent(Intent.ACTION_VIEW);
											Uri urlUi = Uri.parse(String.format(mSearchServer));
											couponIntent.setData(urlUi);
											startActivity(couponIntent);
										} catch (Exception e) {}
										
										setResult(5);
										finish();
									}
								}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										setResult(5);
										finish();
									}
								});

				AlertDialog alert = alt_bld.create();
				alert.show();
			} else if (null != result && null != result.mMessage && !result.mMessage.equals("")) {
				Toast.makeText(mContext, result.mMessage, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mContext, R.string.message_leaflet_register_fail, Toast.LENGTH_SHORT).show();
			}
			// Sent in every branch, so the progress dialog closes whether registration succeeded,
			// failed with a message or failed without one.
			mRunDlgHandler.sendEmptyMessage(RunDlgHandler.REGISTER_DLG_DISS);
		}

		@Override
		protected void onPreExecute() {
			showDlg(mContext.getString(R.string.msg_register_leaflet_start));
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
		@Override
		public void setProgressMsg(String tmpMsg) {
			Message msg = mRunDlgHandler.obtainMessage();
			msg.what = RunDlgHandler.REGISTER_DLG_CHANG_MSG;
			msg.obj = tmpMsg;
			mRunDlgHandler.sendMessage(msg);
		}
		
	}
	
	/**
	 * Static, holding the activity only through a WeakReference, so queued messages do not keep a
	 * closed activity in memory. Messages that arrive after the activity is collected are dropped.
	 */
	private static class RunDlgHandler extends Handler {
		public static final int REGISTER_DLG_SHOW = 1;
		public static final int REGISTER_DLG_CHANG_MSG = 2;
		public static final int REGISTER_DLG_DISS = 3;
		public static final int REGISTER_DLG_SHOW_WIDTH_MSG = 4;
		private final WeakReference<LeafletPreViewActi> mActi;
		
		public RunDlgHandler (LeafletPreViewActi tmpActi){
			mActi = new WeakReference<LeafletPreViewActi>(tmpActi);
		}
		
		@Override
		public void handleMessage(Message msg) {
			LeafletPreViewActi acti = mActi.get();
			int actionIndex = msg.what;
			
			if (null != acti) {
				if (actionIndex == REGISTER_DLG_SHOW) {
					acti.showDlg();
				} else if (actionIndex == REGISTER_DLG_CHANG_MSG) {
					String tmpMsg= (String)msg.obj;
					acti.changeDlgMsg(tmpMsg);
				} else if (actionIndex == REGISTER_DLG_DISS) {
					acti.dissDlg();
				} else if (actionIndex == REGISTER_DLG_SHOW_WIDTH_MSG) {
					String tmpMsg= (String)msg.obj;
					acti.showDlg(tmpMsg);
				}
			}
		}
	}
	
	
	/**
	 * From Honeycomb on, the count task runs on the thread pool executor so it runs in parallel
	 * instead of waiting behind other AsyncTasks; older releases use plain execute.
	 */
	public void runActionTask(ActionParamSt tmpParamSt) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			runActionTaskOverHoneycomb(tmpParamSt);
		} else {
			runActionTaskBelowHoneycomb(tmpParamSt);
		}
	}

	/***
	 * Runs the action count task on the thread pool executor.
	 * */
	@TargetApi(11)
	public void runActionTaskOverHoneycomb(ActionParamSt tmpParamSt) {
		// The base context is passed rather than the activity, so the task holds no reference to
		// this activity.
		ActionCountTask task = new ActionCountTask(this.getBaseContext());
		task.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, tmpParamSt);
	}

	/***
	 * Runs the action count task with the default executor.
	 * */
	public void runActionTaskBelowHoneycomb(ActionParamSt tmpParamSt) {
		ActionCountTask task = new ActionCountTask(this.getBaseContext());
		task.execute(tmpParamSt);
	}
	
	/**
	 * Code 320 ties this screen's RESULT_OK back to the registration start in onActivityResult.
	 */
	public void goFlyersInfo() {
		Intent intent = new Intent(this, FlyersInfoActi.class);
		intent.putExtra("SP_EXTRA_FLYERS_INFO_LEAFLET_ID", mLeafletId);
		startActivityForResult(intent, 320);
	}
}

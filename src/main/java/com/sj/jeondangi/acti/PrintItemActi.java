/*
 * Runs the checkout for printing one saved leaflet, with each step shown as a fragment in
 * R.id.frg_common. onCreate loads the print item list and the member, draws the leaflet bitmap
 * from the database and shows the item screen; from then on each fragment reports its screen index
 * through the OnViewClick callbacks, which store it in mCurrentFragIndex and send it to
 * runBackClick or runOkClick. The ok chain goes from item choice to delivery or distribution
 * input, then to a preview, an order task and, for paid items, a payment step that reports back
 * through mHandler. Item type, price, delivery and distribution info are activity fields that the
 * screens fill in turn and the preview's ok reads to build the order request.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.db.LeafletTotalInfoDb;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.db.PrintItemDb;
import com.sj.jeondangi.dlg.ItemResultDlg;
import com.sj.jeondangi.draw.CommonLeafletBitmap;
import com.sj.jeondangi.draw.DeliveryLeafletBitmap;
import com.sj.jeondangi.draw.FindLeafletBitmap;
import com.sj.jeondangi.draw.FlyersBitmap;
import com.sj.jeondangi.draw.IndividualLeafletBitmap;
import com.sj.jeondangi.draw.JobLeafletBitmap;
import com.sj.jeondangi.draw.RoomLeafletBitmap;
import com.sj.jeondangi.draw.ShopLeafletBitmap;
import com.sj.jeondangi.frag.printitem.AccountPaymentFrag;
import com.sj.jeondangi.frag.printitem.CommonPrintItemFrag;
import com.sj.jeondangi.frag.printitem.DistributeInfoInputFrag;
import com.sj.jeondangi.frag.printitem.ItemInfoFrag;
import com.sj.jeondangi.frag.printitem.PaymentInfoFrag;
import com.sj.jeondangi.frag.printitem.PaymentStepFrag;
import com.sj.jeondangi.frag.printitem.PrintBackImgFrag;
import com.sj.jeondangi.frag.printitem.PrintItemListFrag;
import com.sj.jeondangi.frag.printitem.PrintPreViewFrag;
import com.sj.jeondangi.inte.item.IParentWidthPrintPerView;
import com.sj.jeondangi.inte.item.OnViewClick;
import com.sj.jeondangi.move.MoveActivity;
import com.sj.jeondangi.prf.DeliveryInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoTotalColumnSt;
import com.sj.jeondangi.st.MemberInfoColumnSt;
import com.sj.jeondangi.st.PrintItemInputOrderSt;
import com.sj.jeondangi.st.item.AccountListSt;
import com.sj.jeondangi.st.item.BackDescSt;
import com.sj.jeondangi.st.item.BackImgInfoSt;
import com.sj.jeondangi.st.item.DeliveryInfoSt;
import com.sj.jeondangi.st.item.DistributeInfoSt;
import com.sj.jeondangi.st.item.OrderResponseSt;
import com.sj.jeondangi.st.item.PaymentResultSt;
import com.sj.jeondangi.st.item.PrintItemList;
import com.sj.jeondangi.task.PrintItemOrderTask;
import com.sj.jeondangi.util.ProgressDialogHandler;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Serves as the fragments' callback target and as the source of the leaflet bitmap for the
 * preview, so each step fragment talks only to this activity and never to another fragment.
 */
public class PrintItemActi extends FragmentActivity implements OnViewClick, IParentWidthPrintPerView{
	/**
	 * Screen indices sent by fragments and switched on in setTitleTxt, runBackClick and
	 * runOkClick; the values must match what each fragment passes back.
	 */
	public static final int PREVIEW_FRAG_INDEX=0;
	public static final int ITEM_LIST_FRAG_INDEX=1;
	public static final int ITEM_INFO_FRAG_INDEX=2;
	public static final int PAYMENT_INFO_FRAG_INDEX=3;
	public static final int PAYMENT_STEP_FRAG_INDEX=4;
	public static final int ITEM_SELECT_FRAG_INDEX=6;
	public static final int ITEM_DISTRIBUTE_INFO_INDEX=7;
	/**
	 * msg.what that PaymentStepFrag posts to mHandler once a payment ends; msg.obj then holds a
	 * PaymentResultSt.
	 */
	public static final int HANDLER_WHAT_PAYMENT_COMPLTE=1;
	
	final public int REQUEST_SIGN_UP_ORDER_INDEX=0x1;
	Context mContext=null;
	ProgressDialogHandler mProgressDialog=null;
	FragmentTransaction mTrransactioin=null;
	/**
	 * Last screen index a fragment reported; -1 until the first one reports, and in that state the
	 * title bar back button matches no branch and does nothing.
	 */
	int mCurrentFragIndex=-1;
	int mSelectedQuantityIndex=-1;
	int mSelectedItemIndex=-1;
	int mSelectedBackImgIndex=-1;
	int mSelectedPaymentTypeIndex=-1;
	String mLeafletTitle=null;
	MemberInfoColumnSt mMemberInfo=null;
	DeliveryInfoSt mDeliveryInfoSt=null;
	int mFreeType=1;
	String mLeafletId="";
	Bitmap mLeafletBitmap=null;
	PrintItemList mItemList=null;
	ArrayList<BackDescSt> mBackDescList=null;
	RunPrintItemOrderTask mOrderTask=null;
	PrintPreViewFrag mPrintPreviewFrag=null;
	AlertDialog mPaymentAletDlg=null;
	ImageView mImgBack=null;
	TextView mTvTitle=null;
	DistributeInfoSt mDistributeInfoSt=null;
	boolean mIsDistribute=false;
	
	/**
	 * Product type picked on the item screen. 1 is free and skips payment, 1 and 2 ask for
	 * delivery info, 3 and 4 ask for a distribution place instead.
	 */
	int mItemType=1;
	/**
	 * Total price from the item screen, formatted into the preview's confirm message and sent as
	 * mItemPrice in the order.
	 */
	int mItmePrice=0;
	String mItemName="";
	
	ItemResultDlg mItemResultDlg=null;
	
	public static final int BACK_IMAGE_TYPE_ONE_SIDE=1;
	public static final int BACK_IMAGE_TYPE_TWO_SIDE=2;
	public static final int BACK_IMAGE_TYPE_TWO_SIDE_OTHER=3;
	public static final int BACK_IMAGE_TYPE_TWO_SIDE_BACK=4;
	
	/**
	 * Shares the value 5 with PAYMENT_TYPE_ACCOUNT_INDEX; runBackClick reads 5 as the back-image
	 * screen and pops it.
	 */
	public static final int BACK_IMAGE_BACK_FRAG_INDEX=5;
	public static final int PAYMENT_TYPE_ACCOUNT_INDEX=5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_print_item);
		
		mContext=this;
		
		// The item list and member row are read on every creation, restores included, so they need
		// no saving in the bundle.
		PrintItemDb printItemDb=new PrintItemDb(mContext);
		mItemList=printItemDb.getPrintItemList();
		printItemDb.endedUse();
		
		mImgBack=(ImageView)findViewById(R.id.img_back);
		mImgBack.setOnClickListener(mOnBackClick);
		
		mTvTitle=(TextView)findViewById(R.id.tv_title_bar_txt);
		
		MemberInfoDb memberDb=new MemberInfoDb(mContext);
		// Null means no member is registered yet; runOkClick then asks the user to sign up before
		// ordering.
		mMemberInfo=memberDb.getMemberInfo();
		memberDb.endedUse();
		
		// On a restore the fragment manager brings back the fragments itself and
		// onRestoreInstanceState redraws the bitmap, so the first screen is added only on a fresh
		// launch.
		if(null==savedInstanceState) {
			// The launch intent must carry extras with the SP_LEAFLET_ID key.
			mLeafletId=getIntent().getExtras().getString("SP_LEAFLET_ID");
			// Must run before goItemSelectFrag, because setLeafletBitmap also sets mIsDistribute,
			// which the item screen is handed.
			mLeafletBitmap=setLeafletBitmap(mLeafletId);
			goItemSelectFrag();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the leaflet id is saved, under a key different from the launch extra. The bitmap is
		// redrawn from the database on restore, with the leaflet's own distribute info. Item type,
		// price, delivery info and a place entered here are not saved.
		outState.putString("SP_EXTRA_LEAFLET_IDX", mLeafletId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mLeafletId=savedInstanceState.getString("SP_EXTRA_LEAFLET_IDX");
		// Redrawing also sets mIsDistribute and mDistributeInfoSt again from the database.
		mLeafletBitmap=setLeafletBitmap(mLeafletId);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue=false;
		// Of all the keys, only back on the payment step screen is taken over; anything else goes
		// to the default handling, which pops the back stack or finishes.
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			if(PAYMENT_STEP_FRAG_INDEX==mCurrentFragIndex) {
				AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
				alt_bld.setMessage(R.string.payment_cancel_msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Popping leaves the payment step and goes back to the preview screen it
						// was stacked on.
						getSupportFragmentManager().popBackStack();
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				mPaymentAletDlg=alt_bld.create();
				mPaymentAletDlg.show();
			} else {
				returnValue=super.onKeyDown(keyCode, event);
			}
		} else {
			returnValue=super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	
	
	public void runCompleteFinish() {
		// The delivery info of a delivered order (types 1, 2) is stored as the latest one before
		// returning RESULT_OK; distribution orders collect none.
		if(mItemType<3) DeliveryInfoPrf.setLatelyDeliveryInfoSt(mContext, mDeliveryInfoSt);
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	public void runItemOrder(PrintItemInputOrderSt tmpRequestParam) {
		// From Honeycomb on, execute() runs tasks one after another on a shared serial executor;
		// the thread pool lets the order run without waiting behind other app tasks.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			runItemOrderOverHoneycomb(tmpRequestParam);
		} else {
			runItemOrderBelowHoneycomb(tmpRequestParam);
		}
	}
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public void runItemOrderOverHoneycomb(PrintItemInputOrderSt tmpRequestParam) {
		// Cancels any order still in flight with interruption, so at most one order task reports
		// to onPostExecute at a time.
		if(null!=mOrderTask) mOrderTask.cancel(true);
		mOrderTask=null;
		mOrderTask=new RunPrintItemOrderTask(getBaseContext());
		mOrderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpRequestParam);
	}
	
	
	public void runItemOrderBelowHoneycomb(PrintItemInputOrderSt tmpRequestParam) {
		if(null!=mOrderTask) mOrderTask.cancel(true);
		mOrderTask=null;
		mOrderTask=new RunPrintItemOrderTask(getBaseContext());
		mOrderTask.execute(tmpRequestParam);
	}
	
	/**
	 * 액션바 타이틀을 변경한다.
	 * @param tmpCurrentFragIndex
	 */
	public void setTitleTxt(int tmpCurrentFragIndex) {
		// Zero means no match, as for the back-image screen (5), and then the title is left as it
		// was.
		int titleTxtResourceId=0;
		if(PREVIEW_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_preview_title_txt;
		} else if(ITEM_LIST_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_item_list_title_txt;
		} else if(ITEM_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_item_info_title_txt;
		} else if(PAYMENT_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_payment_info_title_txt;
		} else if(PAYMENT_STEP_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_payment_step_title_txt;
		} else if(ITEM_SELECT_FRAG_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.print_item_select_title_txt;
		} else if(ITEM_DISTRIBUTE_INFO_INDEX==tmpCurrentFragIndex) {
			titleTxtResourceId=R.string.distribute_acti_title_txt;
		}
		if(titleTxtResourceId>0) mTvTitle.setText(titleTxtResourceId);
	}
	
	/**
	 * 상단 백버튼을 클릭했을때 현재 화면별 예외처리.
	 * @param tmpCurrentFragIndex
	 */
	public void runBackClick(int tmpCurrentFragIndex) {
		// Per-screen title bar back: screens stacked with addToBackStack are popped, while the
		// item screen ends the whole activity because it is the root added without a back stack
		// entry.
		if(PREVIEW_FRAG_INDEX==tmpCurrentFragIndex) {
			getSupportFragmentManager().popBackStack();
		}
		else if(ITEM_SELECT_FRAG_INDEX==tmpCurrentFragIndex) {
			// Finishing without setResult leaves the caller with the default canceled result.
			finish();
		} else if(ITEM_LIST_FRAG_INDEX==tmpCurrentFragIndex) {
			getSupportFragmentManager().popBackStack();
		} else if(ITEM_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			finish();
		} else if(PAYMENT_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			getSupportFragmentManager().popBackStack();
		} else if(PAYMENT_STEP_FRAG_INDEX==tmpCurrentFragIndex) {
			// Leaving the payment step needs a confirm; cancel only closes the dialog and the
			// payment stays on screen.
			AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
			alt_bld.setMessage(R.string.payment_cancel_msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					getSupportFragmentManager().popBackStack();
				}
			}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			mPaymentAletDlg=alt_bld.create();
			mPaymentAletDlg.show();
		} else if(BACK_IMAGE_BACK_FRAG_INDEX==tmpCurrentFragIndex) {
			getSupportFragmentManager().popBackStack();
		} else if(ITEM_DISTRIBUTE_INFO_INDEX==tmpCurrentFragIndex) {
			getSupportFragmentManager().popBackStack();
		}
	}
	
	/**
	 * 타이틀 바의 하단 확인 버튼을 클릭 했을때 현재화면별 예외처리.
	 * @param tmpCurrentFragIndex
	 */
	public void runOkClick(int tmpCurrentFragIndex) {
		// The item list screen's ok needs no action here.
		if(ITEM_LIST_FRAG_INDEX==tmpCurrentFragIndex) {
		} else if(ITEM_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			// A registered member is needed to order; without one the dialog offers sign-up and
			// the flow resumes in onActivityResult.
			if(mMemberInfo == null) {
				AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
				alt_bld.setMessage(R.string.msg_join_member_before_print_order).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Request code 177 is split in onActivityResult: 177 & 0xff0 is 176 and
						// 177 & 0xf is 1, which matches both checks there.
						MoveActivity.runStartForResultSignUpActi(PrintItemActi.this, 177);
						dialog.dismiss();
					}
				}).setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				 });
				 AlertDialog alert=alt_bld.create();
				 alert.show();
			} else {
				// The member's phone number is handed on to prefill the delivery form.
				goPaymentInfoFrag(mMemberInfo.mPhoneNum);
			}
		} else if(ITEM_DISTRIBUTE_INFO_INDEX==tmpCurrentFragIndex) {
			// mDistributeInfoSt is set by onDistributeOkClick just before this branch runs, so it
			// is not null here; the message pairs each label with its value for line, station,
			// exit, day and time.
			String msg=String.format(getString(R.string.distribute_info_check_format)
					, mContext.getString(R.string.distribute_subway_line_select_title_txt)
					, mDistributeInfoSt.mSubwayLineName
					, mContext.getString(R.string.distribute_station_name_title_txt)
					, mDistributeInfoSt.mStationName
					, mContext.getString(R.string.distribute_station_exit_title_txt)
					, mDistributeInfoSt.mStationExitNum
					, mContext.getString(R.string.distribute_day_title_txt)
					, mDistributeInfoSt.mDate
					, mContext.getString(R.string.distribute_time_title_txt)
					, mDistributeInfoSt.mTime
					, mContext.getString(R.string.distribute_info_check_msg));
			AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
			alt_bld.setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Distribution orders pass mDeliveryInfoSt as it stands, which may be null
					// since they skip the delivery form.
					goPrintPreViewFrag(getLeafletBitmap(), mDeliveryInfoSt);
				}
			}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			mPaymentAletDlg=alt_bld.create();
			mPaymentAletDlg.show();
		} else if(PAYMENT_INFO_FRAG_INDEX==tmpCurrentFragIndex) {
			// Receiver name, address and all three phone parts must be non-null and non-empty; the
			// first missing one shows a toast and returns, so the confirm dialog never opens.
			if(null==mDeliveryInfoSt) {
				Toast.makeText(mContext, R.string.delivery_info_check_msg, Toast.LENGTH_SHORT).show();
				return;
			} else if(null==mDeliveryInfoSt.mReceiveName||mDeliveryInfoSt.mReceiveName.equals("")) {
				Toast.makeText(mContext, R.string.delivery_info_check_msg, Toast.LENGTH_SHORT).show();
				return;
			} else if(null==mDeliveryInfoSt.mAddress||mDeliveryInfoSt.mAddress.equals("")) {
				Toast.makeText(mContext, R.string.delivery_info_check_msg, Toast.LENGTH_SHORT).show();
				return;
			} else if(null==mDeliveryInfoSt.mPhone1||mDeliveryInfoSt.mPhone1.equals("")||null==mDeliveryInfoSt.mPhone2
					|| mDeliveryInfoSt.mPhone2.equals("")||null==mDeliveryInfoSt.mPhone3||mDeliveryInfoSt.mPhone3.equals("")){
				Toast.makeText(mContext, R.string.delivery_info_check_msg, Toast.LENGTH_SHORT).show();
				return;
			}
			// Builds the check message, for example name, then phone parts joined as
			// 010-1234-5678, then address, ending with the confirm prompt.
			String msg=String.format("%s : %s\n%s : %s-%s-%s\n%s : %s\n\n%s"
					, mContext.getString(R.string.print_receive_name_title_txt)
					, mDeliveryInfoSt.mReceiveName
					, mContext.getString(R.string.print_receive_call_title_txt)
					, mDeliveryInfoSt.mPhone1
					, mDeliveryInfoSt.mPhone2
					, mDeliveryInfoSt.mPhone3
					, mContext.getString(R.string.print_receive_addr_title_txt)
					, mDeliveryInfoSt.mAddress
					, mContext.getString(R.string.print_receive_info_check_msg)
					);
			AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
			alt_bld.setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Confirming goes on to the preview with the checked delivery info.
					goPrintPreViewFrag(getLeafletBitmap(), mDeliveryInfoSt);
				}
			}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			mPaymentAletDlg=alt_bld.create();
			mPaymentAletDlg.show();
			
		} else if(PREVIEW_FRAG_INDEX==tmpCurrentFragIndex) {
			String msg="";
			
			// Confirm text per item type; paid types get the price put into their string, for
			// example type 3 at 30000 formats charge_item_type_3_msg with 30000. Another type
			// leaves the message empty.
			if(mItemType==1) {
				msg=getString(R.string.complete_free_check_msg);
			} else if(mItemType==2) {
				msg=String.format(getString(R.string.charge_item_type_2_msg), mItmePrice);
			} else if(mItemType==3) {
				msg=String.format(getString(R.string.charge_item_type_3_msg), mItmePrice);
			} else if(mItemType==4) {
				msg=String.format(getString(R.string.charge_item_type_4_msg), mItmePrice);
			}
			
			AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
			alt_bld.setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Free and distribution orders may arrive with no delivery info, so an empty
					// one is put in to let the field reads below run.
					if(mDeliveryInfoSt==null) mDeliveryInfoSt=new DeliveryInfoSt();
					PrintItemInputOrderSt tmpRequestParam=new PrintItemInputOrderSt();
					// Payment type is always sent as 1; the real payment happens later on the
					// payment step screen.
					tmpRequestParam.mPaymentType=1;
					tmpRequestParam.mFrontLeafletBitmap=mLeafletBitmap;
					tmpRequestParam.mLeafletTitle=mLeafletTitle;
					tmpRequestParam.mItemPrice=mItmePrice;
					Log.d("itemPriceTest", String.format("mItmePrice : %d", mItmePrice));
					// Type 1 is sent with free type 2 and every paid type with free type 1, each
					// with its own item name string.
					if(mItemType==1) {
						tmpRequestParam.mItemName=getString(R.string.item_name_type_1);
						tmpRequestParam.mFreeType=2;
					} else if(mItemType==2) {
						tmpRequestParam.mItemName=getString(R.string.item_name_type_2);
						tmpRequestParam.mFreeType=1;
					} else if(mItemType==3) {
						tmpRequestParam.mItemName=getString(R.string.item_name_type_3);
						tmpRequestParam.mFreeType=1;
					} else if(mItemType==4) {
						tmpRequestParam.mItemName=getString(R.string.item_name_type_4);
						tmpRequestParam.mFreeType=1;
					}
					tmpRequestParam.mReceiveName=mDeliveryInfoSt.mReceiveName;
					tmpRequestParam.mReceiveAddr1=mDeliveryInfoSt.mAddress;
					tmpRequestParam.mReceivePhone1=mDeliveryInfoSt.mPhone1;
					tmpRequestParam.mReceivePhone2=mDeliveryInfoSt.mPhone2;
					tmpRequestParam.mReceivePhone3=mDeliveryInfoSt.mPhone3;
					tmpRequestParam.mReceiveMsg=mDeliveryInfoSt.mMsg;
					tmpRequestParam.mSendMsg=mDeliveryInfoSt.mSendMsg;
					tmpRequestParam.mProductType=mItemType;
					Log.d("productTypeTest", String.format("mItemType : %d tmpRequestParam.mProductType : %d", mItemType, tmpRequestParam.mProductType));
					// Delivery orders have no distribution place; an empty one keeps the subway
					// fields from being read off null.
					if(mDistributeInfoSt==null) mDistributeInfoSt=new DistributeInfoSt();
					tmpRequestParam.mSubwayLine=mDistributeInfoSt.mSubwayLine;
					tmpRequestParam.mSubwayStation=mDistributeInfoSt.mStationName;
					tmpRequestParam.mSubwayEctrc=mDistributeInfoSt.mStationExitNum;
					tmpRequestParam.mSubwayDate=mDistributeInfoSt.mDate;
					tmpRequestParam.mSubwayTime=mDistributeInfoSt.mTime;
					// Result arrives in RunPrintItemOrderTask.onPostExecute, which decides between
					// finishing and the payment step.
					runItemOrder(tmpRequestParam);
				}
			});
			 // Only paid types get a cancel button; with setCancelable(false) the free confirm can
			 // only be accepted.
			 if(mItemType!=1) {
				 alt_bld.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			 }
			mPaymentAletDlg=alt_bld.create();
			mPaymentAletDlg.show();
		}
	}
	
	public void goItemSelectFrag() {
		ItemInfoFrag returnValue=new ItemInfoFrag();
		// Tells the first screen whether the leaflet was made for distribution, taken from
		// setLeafletBitmap.
		returnValue.setIsDistribute(mIsDistribute);
		// Added with no back stack entry, so it stays as the root that later screens pop back to.
		getSupportFragmentManager().beginTransaction().add(R.id.frg_common, returnValue).commit();
	}
	
	public void goPrintPreViewFrag(Bitmap tmpLeafletBitmap, DeliveryInfoSt tmpDeliveryInfoSt) {
		PrintPreViewFrag returnValue=new PrintPreViewFrag();
		// The preview gets both the bitmap and the delivery info to show; either may be passed
		// null by the callers here.
		returnValue.setLeafletBitmap(tmpLeafletBitmap, tmpDeliveryInfoSt);
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frg_common, returnValue);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void goPaymentStepFrag(int tmpSeq) {
		PaymentStepFrag returnValue=new PaymentStepFrag();
		// Gives the payment step the order's sequence number from the server and the handler it
		// must post its result to.
		returnValue.setSeq(tmpSeq, mHandler);
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frg_common, returnValue);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public void getPrintBackImgFrag(String tmpBackImgUrl, ArrayList<BackImgInfoSt> tmpBackInfoList) {
		PrintBackImgFrag returnValue=new PrintBackImgFrag();
		returnValue.setBackInfo(tmpBackImgUrl, tmpBackInfoList);
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frg_common, returnValue);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public void goPaymentInfoFrag(String tmpMemberPhoneNum) {
		Log.d("member print test", String.format("mItemType : %d", mItemType));
		CommonPrintItemFrag returnValue=null;
		// Leaflets made for distribution already carry their place, so both forms are skipped and
		// the preview shows next.
		if(mIsDistribute) {
			goPrintPreViewFrag(getLeafletBitmap(), null);
		} else { 
			// Types 1 and 2 go to the delivery form, 3 and 4 to the distribution place form; any
			// other type and a non-distribution leaflet leave returnValue null and no screen
			// changes.
			if(mItemType==1||mItemType==2) {
				returnValue=new PaymentInfoFrag();
				((PaymentInfoFrag)returnValue).setMemberPhoneNum(tmpMemberPhoneNum);
			} else if(mItemType==3||mItemType==4) {
				returnValue=new DistributeInfoInputFrag();
			}
		}
		if(null!=returnValue) {
			FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.frg_common, returnValue);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
	
	public void goAccountPaymentFrag(ArrayList<AccountListSt> tmpAccountList, int tmpLimitDate) {
		AccountPaymentFrag returnValue=new AccountPaymentFrag();
		returnValue.setAccountList(tmpAccountList, tmpLimitDate);
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frg_common, returnValue);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public void getItemListFrag() {
		PrintItemListFrag returnValue=new PrintItemListFrag();
		FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frg_common, returnValue);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	public Bitmap setLeafletBitmap(String tmpLeafletId) {
		Bitmap returnValue=null;
		//전단지 Bitmap을 생성한다.
		LeafletTotalInfoDb leafletTotalInfoDb = new LeafletTotalInfoDb(getBaseContext());
		// Loads all stored columns for the leaflet; the rest of this method reads its title,
		// distribute flag, distribute info and leaflet type.
		LeafletInfoTotalColumnSt mLeafletDrawInfoSt = leafletTotalInfoDb.getLeafletInfoTotal(tmpLeafletId);
		leafletTotalInfoDb.endedUse();
		// The title is kept for the order request built at the preview.
		mLeafletTitle=mLeafletDrawInfoSt.mLeafletInfoColumnSt.mTitle1;
		// A leaflet made for distribution first brings the place chosen then.
		mIsDistribute=mLeafletDrawInfoSt.mLeafletInfoColumnSt.mIsDistribute==1;
		mDistributeInfoSt=mLeafletDrawInfoSt.mDistributeInfoSt;
		
		CommonLeafletBitmap mDrawLeaflet = null;
		// Picks the drawer by leaflet type: 1 shop, 2 job, 3 room, 4 find, 5 delivery, 6
		// individual, and 7 or the coupon tag value flyers.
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
				  ||mLeafletDrawInfoSt.mLeafletInfoColumnSt.mLeaefletType==getResources().getInteger(R.integer.tag_leaflet_type_coupon)) {
			mDrawLeaflet = new FlyersBitmap();
		}
		// An unknown type leaves no drawer, so the method returns null and the preview and order
		// get no bitmap.
		if (null != mDrawLeaflet) {
			// The drawer is given the current locale's language code along with the stored info.
			returnValue=mDrawLeaflet.getPrintLeafletBitmap(mContext, mLeafletDrawInfoSt, getResources().getConfiguration().locale.getLanguage());
		}
		return returnValue;
	}

	@Override
	public void onBackClick(int tmpFragId) {
		// Each callback stores the reporting screen's index before dispatching, so the title bar
		// back button later acts on the same screen.
		mCurrentFragIndex=tmpFragId;
		
		runBackClick(mCurrentFragIndex);
	}

	@Override
	public void onOkClick(int tmpFragId) {
		mCurrentFragIndex=tmpFragId;
		
		runOkClick(mCurrentFragIndex);
	}
	
	@Override
	public Bitmap getLeafletBitmap() {
		return mLeafletBitmap;
	}

	@Override
	public void onFragResume(int tmpFragId) {
		// Fragments report on resume, which keeps the title and mCurrentFragIndex right after a
		// pop as well.
		mCurrentFragIndex=tmpFragId;
		setTitleTxt(mCurrentFragIndex);
	}

	@Override
	public void onItemSelected(int tmpItemIndex) {
		Log.d("print item test", String.format("selected item position : %d", tmpItemIndex));
		mSelectedItemIndex=tmpItemIndex;
	}

	@Override
	public void onItemInfoOkClick(int tmpFragId, int tmpSelectedQuantityIndex) {
		mSelectedQuantityIndex=tmpSelectedQuantityIndex;
		mCurrentFragIndex=tmpFragId;
		setTitleTxt(mCurrentFragIndex);
	}

	@Override
	public void onBackInfoOkClick(int tmpFragId, int tmpSelectedBackImgIndex) {
		mCurrentFragIndex=tmpFragId;
		mSelectedBackImgIndex=tmpSelectedBackImgIndex;
		runOkClick(mCurrentFragIndex);
	}

	@Override
	public void onPaymentInfoOkClick(int tmpFragId, DeliveryInfoSt tmpDeliveryInfo) {
		mCurrentFragIndex=tmpFragId;
		mDeliveryInfoSt=tmpDeliveryInfo;
		runOkClick(mCurrentFragIndex);
	}
	
	@Override
	public void onItemSelectClick(int tmpFragId, int tmpFreeType) {
		mCurrentFragIndex=tmpFragId;
		mFreeType=tmpFreeType;
		runOkClick(mCurrentFragIndex);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// upper bits carry the sign-up request group, lower 4 bits the order request
		if((requestCode&0xff0)==176&&resultCode==Activity.RESULT_OK) {
			if((requestCode&0xf)==1) {
				// The member is read again because the sign-up screen has just stored it.
				MemberInfoDb memberDb=new MemberInfoDb(mContext);
				mMemberInfo=memberDb.getMemberInfo();
				memberDb.endedUse();
				String phoneNum="";
				// If still no member row exists, an empty phone number is passed and the form
				// starts blank.
				if(mMemberInfo!=null) phoneNum=mMemberInfo.mPhoneNum;
				Log.d("print item test", String.format("phoneNum : %s", phoneNum));
				goPaymentInfoFrag(phoneNum);
			}
		}
	}

	@Override
	public void onPaymentInfoBackClick(int tmpFragId, DeliveryInfoSt tmpDeliveryInfo) {
		mCurrentFragIndex=tmpFragId;
		mDeliveryInfoSt=tmpDeliveryInfo;
		runBackClick(mCurrentFragIndex);
	}
	
	@Override
	public void onPaymentError() {
		AlertDialog.Builder alt_bld=new AlertDialog.Builder(this);
		// Closing the error dialog pops the failed screen off the back stack.
		alt_bld.setMessage(R.string.payment_error_msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				getSupportFragmentManager().popBackStack();
			}
		});
		mPaymentAletDlg=alt_bld.create();
		mPaymentAletDlg.show();
	}
	
	@Override
	public void onDistributeOkClick(int tmpFragId, DistributeInfoSt tmpDistributeInfoSt) {
		mCurrentFragIndex=tmpFragId;
		mDistributeInfoSt=tmpDistributeInfoSt;
		runOkClick(mCurrentFragIndex);
	}

	@Override
	public void onItemTypeClick(int tmpFragId, int tmpItemType, int tmpTotalPrice) {
		mItemType=tmpItemType;
		mCurrentFragIndex=tmpFragId;
		mItmePrice=tmpTotalPrice;
		runOkClick(mCurrentFragIndex);
	}
	
	/**
	 * Built with the no-argument constructor during construction of the activity, so it is bound
	 * to the main thread's Looper and handleMessage runs on the UI thread.
	 */
	Handler mHandler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int type=msg.what;
			if(HANDLER_WHAT_PAYMENT_COMPLTE==type) {
				PaymentResultSt resultInfo=(PaymentResultSt)msg.obj;
				// Code "00" means the payment succeeded; the success dialog's ok finishes with
				// RESULT_OK.
				if(resultInfo.mCd.equals("00")) {
					AlertDialog.Builder alt_bld=new AlertDialog.Builder(PrintItemActi.this);
					alt_bld.setMessage(R.string.payment_complete_success_msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							runCompleteFinish();
						}
					});
					mPaymentAletDlg=alt_bld.create();
					mPaymentAletDlg.show();
				} else {
					try {
						CharBuffer cbuffer=CharBuffer.wrap(new String(resultInfo.mMsg.getBytes(), "EUC-KR").toCharArray());
						ByteBuffer bbuffer=Charset.forName("UTF-8").encode(cbuffer);
						@SuppressWarnings("unused")
						String str=new String(bbuffer.array());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					try {
						byte eucKrStr[]=resultInfo.mMsg.getBytes("UTF-8");
						@SuppressWarnings("unused")
						String str=new String(eucKrStr, "EUC-KR");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					AlertDialog.Builder alt_bld=new AlertDialog.Builder(PrintItemActi.this);
					// Any other code shows the server's message, and ok pops the payment step to
					// go back to the preview so the order can be tried again.
					alt_bld.setMessage(resultInfo.mMsg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							getSupportFragmentManager().popBackStack();
						}
					});
					mPaymentAletDlg=alt_bld.create();
					mPaymentAletDlg.show();
				}
			}
		}
	};
	
	/**
	 * The title bar back button sends the last reported screen index to runBackClick.
	 */
	View.OnClickListener mOnBackClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			runBackClick(mCurrentFragIndex);
		}
	};
	
	/**
	 * 전단지 주문 Task
	 *
	 */
	class RunPrintItemOrderTask extends PrintItemOrderTask {

		/**
		 * Built with the base context; the dialogs and toasts it shows use the activity itself.
		 */
		public RunPrintItemOrderTask(Context tmpContext) {
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(OrderResponseSt result) {
			super.onPostExecute(result);
			
			// Runs on the UI thread after the request ends, so the progress dialog opened in
			// onPreExecute is closed first.
			if(null!=mProgressDialog) mProgressDialog.dismiss();
			mProgressDialog=null;

			// A null result is reported as a network error and the user stays on the preview.
			if(null==result) {
				Toast.makeText(PrintItemActi.this, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			} else if(result.mCode==1) {
				if(mItemType!=1) {
					goPaymentStepFrag(result.mSeq);
				} else {
					runCompleteFinish();
				}
			} else {
				// Any other code shows the server's error message as a toast and keeps the preview
				// open.
				Toast.makeText(PrintItemActi.this, result.mErrorMsg, Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// A dialog left by an earlier order is closed before a new one is shown, so only one
			// progress dialog is open at a time.
			if(null!=mProgressDialog) mProgressDialog.dismiss();
			mProgressDialog=null;

			mProgressDialog=new ProgressDialogHandler();
			mProgressDialog.show(PrintItemActi.this);
		}
	}
}

/*
 * Builds a flyer or coupon input screen from a JSON template stored in the assets, then saves what
 * the user entered. initLayout reads the template and places a background image, picture slots and
 * single-line text fields at pixel positions inside one RelativeLayout. Each text field's tag
 * holds its JSON field name, so leafletInfoInit can restore saved text by key and
 * updateLeafletInfo can write it back under the same keys. If the background file is not on the
 * device, an AsyncTask downloads it while a progress dialog and a loading overlay are shown.
 * Saving writes publisher, leaflet and picture rows through three DB helpers, in that order.
 */
package com.sj.jeondangi.acti;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sj.jeondangi.contants.SpContantsValue;
import com.sj.jeondangi.cp.DescListLayoutCp;
import com.sj.jeondangi.cp.InputPicCommon;
import com.sj.jeondangi.cp.InputPicCommonType2;
import com.sj.jeondangi.cp.InputVideoTypeACp;
import com.sj.jeondangi.db.LeafletInfoDb;
import com.sj.jeondangi.db.PicInfoDb;
import com.sj.jeondangi.db.PublisherInfoDb;
import com.sj.jeondangi.dlg.RegisterLeafletProgressDlg;
import com.sj.jeondangi.ds.LeafletType3Desc2Ds;
import com.sj.jeondangi.ds.flyers.ComponentDs;
import com.sj.jeondangi.ds.flyers.CouponFlyersDs;
import com.sj.jeondangi.enu.PicEditState;
import com.sj.jeondangi.prf.BgImgInfoPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.LeafletInfoColumnSt;
import com.sj.jeondangi.st.LeafletType3Desc2St;
import com.sj.jeondangi.st.PublisherInfoColumnSt;
import com.sj.jeondangi.st.flyers.ComponentBgInfoSt;
import com.sj.jeondangi.st.flyers.ComponentDefaultSt;
import com.sj.jeondangi.st.flyers.ComponentDescInfoSt;
import com.sj.jeondangi.st.flyers.ComponentPicInfoSt;
import com.sj.jeondangi.st.flyers.ComponentReturnSt;
import com.sj.jeondangi.st.flyers.PicInfoColumnSt;
import com.sj.jeondangi.task.InitComponetTask;
import com.sj.jeondangi.util.ConvertStreamToString;
import com.sj.jeondangi.util.MaxLengthFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LeafletType7InputActi extends LeafletCommonInputType2Acti
{
	/**
	 * Holds the current background view; each BMP or BG component replaces it, and the download
	 * task draws into whichever one is current when it finishes.
	 */
	ImageView mImgWantedBg = null;
	RelativeLayout mFlInputArea = null;
	/**
	 * Text fields in template order, each tagged with its JSON field name; the same list is used
	 * to restore and to save, so it must exist before either runs.
	 */
	ArrayList<EditText> mArrEdtDesc = null;
	/**
	 * Created lazily by showDlg and set back to null by dissDlg, so the next showDlg builds a
	 * fresh dialog.
	 */
	RegisterLeafletProgressDlg mProgressDlg = null;
	RunDlgHandler mRunDlgHandler = null;
	/**
	 * Loading overlay; initLayout makes it visible only when a background download was started.
	 */
	View mVBgImgDownload = null;
	/**
	 * Image type of the stored leaflet, copied in leafletInfoInit and written back unchanged on
	 * save; stays 0 if no stored leaflet was given.
	 */
	int mImgTypeIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ui_input_type_2_leaflet_type_7);
		mContext = this;
		
		ImageView mImgTip = (ImageView) findViewById(R.id.img_tip_btn);
		mImgTip.setOnClickListener(mOnTipClick);
		
		// The leaflet type is assigned before dataInit runs.
		mLeafletType = 7;
		mVBgImgDownload = (View) findViewById(R.id.v_bg_loading);
		// The handler exists before dataInit so it is ready for any dialog messages sent during
		// setup.
		mRunDlgHandler = new RunDlgHandler(this);
		dataInit();
		
		setMap(mGeoMapSt);
		
		// tip area 
		mRlTipArea = (RelativeLayout) findViewById(R.id.rl_tip_area);
		// Languages are compared by code only, so any Korean region keeps the tip area and every
		// other language hides it.
		if(!getResources().getConfiguration().locale.getLanguage().equals(Locale.KOREAN.getLanguage())) 
		{
			mRlTipArea.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void leafletInfoInit(LeafletInfoColumnSt tmpLeafletInfoColumnSt)
	{
		// With no stored leaflet nothing is built, and mArrEdtDesc stays null.
		if(tmpLeafletInfoColumnSt != null)
		{
			mImgTypeIndex = tmpLeafletInfoColumnSt.mImgType;
			// The fields must be built before the saved text is restored, because restoring looks
			// them up by tag.
			initLayout(tmpLeafletInfoColumnSt.mImgType, tmpLeafletInfoColumnSt);
			
			String jsonStr = tmpLeafletInfoColumnSt.mDesc2;
			// A null or empty description leaves every field showing its hint.
			if(jsonStr != null && !jsonStr.equals(""))
			{
				try
				{
					JSONObject obj = new JSONObject(jsonStr);
					for(int i = 0; i < mArrEdtDesc.size(); i++)
					{
						String fieldName = String.valueOf(mArrEdtDesc.get(i).getTag());
						// isNull is true for missing keys as well as JSON null, so fields absent
						// from the saved JSON keep their hint.
						if(obj.isNull(fieldName) == false)
						{
							String fieldValue = obj.getString(fieldName);
							mArrEdtDesc.get(i).setText(fieldValue);
							// Puts the cursor after the restored text.
							mArrEdtDesc.get(i).setSelection(mArrEdtDesc.get(i).getText().toString().length());
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void picInfoInit(ArrayList<PicInfoColumnSt> tmpArrPicInfoColumnSt)
	{
		Log.d("not exist video  test", String.format("picInfoInit ----- picInfoInit start"));
		if(tmpArrPicInfoColumnSt != null)
		{
			for(int i = 0; i < tmpArrPicInfoColumnSt.size(); i++)
			{
				// Stored indexes are 1-based (updateLeafletInfo writes i + 1), so a stored mIndex
				// of 1 fills slot 0.
				int picIndex = tmpArrPicInfoColumnSt.get(i).mIndex - 1;
				picInit(tmpArrPicInfoColumnSt.get(i), picIndex);
			}
		}
	}

	/**
	 * Intentionally does nothing on this screen.
	 */
	@Override
	public void setMap(PublisherInfoColumnSt tmpPublisherInfoColumnSt, int tmpIndex)
	{
		
	}

	@Override
	public void publisherInfoInit(PublisherInfoColumnSt tmpPublisherInfoColumnSt)
	{
	}

	public void inputPicInit(int tmpPicType, int tmpBizTypeIndex)
	{
		// Content type 2 is video; any other value goes to initPicLayout, which builds nothing
		// here.
		if(mContentType == 2) // video
			initVideoLayout();
		else
			initPicLayout(tmpPicType);
	}
	
	public void initVideoLayout()
	{
		LinearLayout videoTypeLayout = (LinearLayout) findViewById(R.id.ll_video_area);
		videoTypeLayout.setVisibility(View.VISIBLE);
		// Adds one video input component to the shared video list; updateLeafletInfo reads only
		// its first entry.
		mArrInputVideo.add(new InputVideoTypeACp((ViewGroup) findViewById(R.id.cp_input_video_a), mContext, 1, mLeafletType));
		
		LinearLayout mLlIndividualRoot = (LinearLayout) findViewById(R.id.rl_desc_list_add_area);
		// Adds four extra description rows. Their EditTexts are appended to mArrEdtDesc, so that
		// list must already exist. A later initLayout call would replace the list and drop them.
		for(int i = 0; i < 4; i++)
		{			
			View elementView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_desc_list, mLlIndividualRoot, false);
			DescListLayoutCp elementCp = new DescListLayoutCp((ViewGroup) elementView, new InputFilter[] {mDescListMaxLengthIF});
			mLlIndividualRoot.addView(elementCp.getViewGroup());
			mArrEdtDesc.add(elementCp.getEditText());
		}
	}
	
	public void initPicLayout(int tmpPicType)
	{
	}
	
	public void initLayout(int tmpLayoutType, LeafletInfoColumnSt tmpLeafletInfoColumn)
	{
		Log.d("wanted task test", String.format("initLayout : %d", tmpLayoutType));
		
		String resourceName;
		// Only wanted type 3 and magazine types 1 to 5 set the mirror flag; it chooses the picture
		// slot variant that shows a gray add icon.
		boolean isMirror = false;
		ComponentReturnSt componentList = null;

		if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_wanted_type_3))
		{
			isMirror = true;
		}
		else if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_magazine_type_1))
		{
			isMirror = true;
		}
		else if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_magazine_type_2))
		{
			isMirror = true;
		}
		else if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_magazine_type_3))
		{
			isMirror = true;
		}
		else if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_magazine_type_4))
		{
			isMirror = true;
		}
		else if(tmpLayoutType == mContext.getResources().getInteger(R.integer.tag_magazine_type_5))
		{
			isMirror = true;
		}
		
		Log.d("coupon db test", String.format("mLeaefletType : %d, mBizType : %d", tmpLeafletInfoColumn.mLeaefletType, tmpLeafletInfoColumn.mBizType));
		// Coupons choose their template by contents type: the discount type gets
		// coupon_discount.txt and any other gets coupon.txt. Other leaflets get a file name from
		// their layout type.
		if(tmpLeafletInfoColumn.mLeaefletType == getResources().getInteger(R.integer.tag_leaflet_type_coupon))
		{// coupon
			if(tmpLeafletInfoColumn.mContentsType == getResources().getInteger(R.integer.tag_coupon_type_discount))
				resourceName = "coupon_discount.txt";
			else
				resourceName = "coupon.txt";
		}
		else
		{
			resourceName = SpContantsValue.getFileNameOfFlyers(mContext, tmpLayoutType);
		}
		try
		{
			// Any error while reading or parsing is only logged, and componentList stays null.
			String jsonStr = ConvertStreamToString.getString(mContext.getAssets().open(resourceName));
			componentList = new ComponentDs(mContext).parse(jsonStr, true);
		}
		catch (Exception e)
		{
			Log.d("wanted task test", String.format("init ex : %s", e.getMessage()));
		}
		
		String resourcePath = null;
		if(componentList != null)
		{			
			if(componentList.mBgInfoSt != null)
			{
				BgImgInfoPrf bgImgInfoPrf = new BgImgInfoPrf();
				// The background path is set only when the template names a background image; a
				// null path makes the BG branch start a download.
				resourcePath = bgImgInfoPrf.getBgFileFullPath(mContext, componentList.mBgInfoSt.mBgImgName);
			}
		}
		Log.d("wanted task test", String.format("resourcePath : %s", resourcePath));
		initLayout(componentList.mComponentList, resourcePath, isMirror, tmpLeafletInfoColumn);
	}
	
	public void initLayout(ArrayList<ComponentDefaultSt> tmpComponentList, String tmpResourcePath, boolean tmpIsMirror, LeafletInfoColumnSt tmpLeafletInfoColumn)
	{
		// Both this value and Locale.KOREAN.getDisplayLanguage() are rendered in the default
		// locale, so the comparisons below match like with like.
		String langCd = getResources().getConfiguration().locale.getDisplayLanguage();
		mFlInputArea = (RelativeLayout) findViewById(R.id.fl_input_area);
		// Each call starts a fresh list, dropping fields from any earlier build.
		mArrEdtDesc = new ArrayList<EditText>();
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		boolean isDownload = false;
		for(int i = 0; i < tmpComponentList.size(); i++)
		{
			// The BMP check is a separate if, outside the BG/PIC/DESC chain that follows.
			if(tmpComponentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_BMP)
			{
				// coupon bg
				CouponFlyersDs couponFlyersDs = new CouponFlyersDs();
				mImgWantedBg = new ImageView(this);
				RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				mImgWantedBg.setLayoutParams(descLp);
				mImgWantedBg.setScaleType(ImageView.ScaleType.FIT_START);
				mImgWantedBg.setAdjustViewBounds(true);
				// Views are added in template order, and RelativeLayout draws later children on
				// top, so backgrounds listed first sit under the inputs.
				mFlInputArea.addView(mImgWantedBg);
				// The coupon background bitmap is chosen from the leaflet's contents, image and
				// design types.
				mImgWantedBg.setImageBitmap(couponFlyersDs.getBgImgPath(mContext, tmpLeafletInfoColumn.mContentsType, tmpLeafletInfoColumn.mImgType, tmpLeafletInfoColumn.mDesignType));
			}
				
			if(tmpComponentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_BG)
			{
				// bg
				Log.d("coupon db test", String.format("COMPONENT_TYPE_BG"));
				
				mImgWantedBg = new ImageView(this);
				RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				mImgWantedBg.setLayoutParams(descLp);
				mImgWantedBg.setScaleType(ImageView.ScaleType.FIT_START);
				mImgWantedBg.setAdjustViewBounds(true);
				mFlInputArea.addView(mImgWantedBg);
				
				// A local file is decoded right away. Otherwise a download starts, and isDownload
				// later turns on the overlay.
				if(tmpResourcePath != null && tmpResourcePath.equals("") == false)
				{
					Log.d("wanted task test", String.format("resourcePath : set"));
					mImgWantedBg.setImageBitmap(BitmapFactory.decodeFile(tmpResourcePath));
				}
				else
				{
					// From Honeycomb on, plain execute() runs tasks one after another, so the
					// thread pool lets the download run alongside other AsyncTasks.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{					
						RunBgDownHoneycomb((ComponentBgInfoSt)tmpComponentList.get(i));
					}
					else
					{
						RunBgDownBelowHoneycomb((ComponentBgInfoSt)tmpComponentList.get(i));
					}
					isDownload = true;
				}
			}
			else if(tmpComponentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_PIC)
			{
				// input pic
				final ComponentPicInfoSt picInfoSt = (ComponentPicInfoSt)tmpComponentList.get(i); 
				final View elementView = inflater.inflate(R.layout.include_input_pic, mFlInputArea, false);
				InputPicCommonType2 elementCp;
				
				Log.d("component json test", String.format(", picInfoSt.mWidthPx : %d, picInfoSt.mHeightPx : %d" +
						", picInfoSt.mMarginTopPx : %d, picInfoSt.mMarginLeftPx : %d"
						, picInfoSt.mWidthPx, picInfoSt.mHeightPx
						, picInfoSt.mMarginTopPx, picInfoSt.mMarginLeftPx
						));
				// Both variants use component index 1 and the template's pixel size and margins;
				// the mirrored one also passes the gray add drawable.
				if(tmpIsMirror)
					 elementCp = new InputPicCommonType2((ViewGroup) elementView, mContext, 1, picInfoSt.mWidthPx, picInfoSt.mHeightPx, picInfoSt.mMarginTopPx, picInfoSt.mMarginLeftPx, R.drawable.ic_gray_pic_add);
				else
					 elementCp = new InputPicCommonType2((ViewGroup) elementView, mContext, 1, picInfoSt.mWidthPx, picInfoSt.mHeightPx, picInfoSt.mMarginTopPx, picInfoSt.mMarginLeftPx);
				
				mFlInputArea.addView(elementCp.getViewGroup());

				// A slot's position in mArrInputPic later becomes its saved index plus one.
				mArrInputPic.add(elementCp);
			}
			else if(tmpComponentList.get(i).mComponetType == ComponentDefaultSt.COMPONENT_TYPE_DESC)
			{
				// input desc
				ComponentDescInfoSt descInfoSt = (ComponentDescInfoSt)tmpComponentList.get(i);
				EditText descEdit = new EditText(this);
				RelativeLayout.LayoutParams descLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Template pixel values replace the WRAP_CONTENT size and place the field
				// absolutely inside the input area.
				descLp.width = descInfoSt.mWidthPx;
				descLp.height = descInfoSt.mHeightPx;
				descLp.topMargin = descInfoSt.mMarginTopPx;
				descLp.leftMargin = descInfoSt.mMarginLeftPx;
				descEdit.setLayoutParams(descLp);
				descEdit.setSingleLine(true);

				// Alignment codes: 1 is centre, 2 is right, 3 is left; any other value stays
				// centred.
				int textGravity = Gravity.CENTER;
				if (descInfoSt.mTextAlign == 1)
					textGravity = Gravity.CENTER;
				else if (descInfoSt.mTextAlign == 2)
					textGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				else if (descInfoSt.mTextAlign == 3)
					textGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

				// Input codes: 1 is text, 2 and 4 are numbers, 3 is phone; any other value stays
				// text.
				int textInputType = EditorInfo.TYPE_CLASS_TEXT;
				if (descInfoSt.mTextInputType == 1)
					textInputType = EditorInfo.TYPE_CLASS_TEXT;
				else if (descInfoSt.mTextInputType == 2 || descInfoSt.mTextInputType == 4)
					textInputType = EditorInfo.TYPE_CLASS_NUMBER;
				else if (descInfoSt.mTextInputType == 3)
					textInputType = EditorInfo.TYPE_CLASS_PHONE;

				// Only the DESC_TITLE field gets the title background; its colour is set further
				// down from the design type.
				if(descInfoSt.mFieldName.equals("DESC_TITLE"))
					descEdit.setBackgroundResource(R.drawable.input_type2_title_1_background_type_1);
				else
					descEdit.setBackgroundResource(R.drawable.bg_flyers_input);
				descEdit.setPadding(10, 0, 10, 0);
				descEdit.setEllipsize(TextUtils.TruncateAt.END);

				int maxLength;
				// Korean and Chinese both use the Korean length limit; any other language uses the
				// English limit and its own hint.
				if(langCd.equals(Locale.KOREAN.getDisplayLanguage()))
				{
					descEdit.setHint(descInfoSt.mKrHint);
					maxLength = descInfoSt.mTextMaxKrLength;
				}
				else if(langCd.equals(Locale.CHINESE.getDisplayLanguage()))
				{
					descEdit.setHint(descInfoSt.mZhHint);
					maxLength = descInfoSt.mTextMaxKrLength;
				}
				else
				{
					descEdit.setHint(descInfoSt.mEnHint);
					descEdit.setHintTextColor(Color.GRAY);
					maxLength = descInfoSt.mTextMaxEnLength;
					
				}
				
				if(descInfoSt.mFieldName.equals("DESC_TITLE"))
				{
					int txtColor = SpContantsValue.getColorOfTitle(mContext, tmpLeafletInfoColumn.mDesignType);
					descEdit.setHintTextColor(txtColor);
					descEdit.setTextColor(txtColor);
				}
				else
				{
					// Non-title fields use the RGB colour from the template, for example 255, 0, 0
					// for red text.
					descEdit.setHintTextColor(Color.GRAY);
					descEdit.setTextColor(Color.rgb(descInfoSt.mTextColorR, descInfoSt.mTextColorG, descInfoSt.mTextColorB));
				
				}
				
				// The filter caps input at maxLength characters and passes a message resource for
				// when the limit is exceeded.
				MaxLengthFilter mDescMaxLengthFilter = new MaxLengthFilter(maxLength, mContext, R.string.message_max_input_length_excess);
				descEdit.setGravity(textGravity);
				descEdit.setInputType(textInputType);
				// The tag is the JSON key used by leafletInfoInit and updateLeafletInfo.
				descEdit.setTag(descInfoSt.mFieldName);
				descEdit.setFilters(new InputFilter[] { mDescMaxLengthFilter });
				mFlInputArea.addView(descEdit);
						
				mArrEdtDesc.add(descEdit);
			}
		}
		
		
		// The overlay shows only if at least one BG component had no local file.
		if(isDownload == false)
		{
			mVBgImgDownload.setVisibility(View.GONE);
		}
		else
		{
			mVBgImgDownload.setVisibility(View.VISIBLE);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void RunBgDownHoneycomb(ComponentBgInfoSt tmpBgLink)
	{
		// mContext is this activity, so the task runs with the activity as its context.
		new RunInitComponetTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tmpBgLink);
	}
	
	public void RunBgDownBelowHoneycomb(ComponentBgInfoSt tmpBgLink)
	{
		new RunInitComponetTask(mContext).execute(tmpBgLink);
	}
	
	/**
	 * Inner, non-static class, so its callbacks can reach this activity's views and dialog.
	 */
	class RunInitComponetTask extends InitComponetTask
	{
		public RunInitComponetTask(Context tmpContext)
		{
			super(tmpContext);
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Log.d("wanted task test", String.format("RunInitComponetTask onPostExecute result : %s", result));
			// The task's result is a file path, which is decoded into the current background view.
			mImgWantedBg.setImageBitmap(BitmapFactory.decodeFile(result));
			
			// Closing the dialog and hiding the overlay together ends the loading state that
			// initLayout turned on.
			dissDlg();
			mVBgImgDownload.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			// The dialog is shown before its message is changed, because changeDlgMsg only acts on
			// a dialog that is showing.
			showDlg();
			changeDlgMsg(mContext.getString(R.string.msg_bg_img_download));
		}
	}

	public void showDlg()
	{
		// Reuses an existing dialog and only calls show when it is hidden, so repeated calls never
		// stack dialogs.
		if(mProgressDlg == null)
		{
			mProgressDlg = new RegisterLeafletProgressDlg(mContext);
			mProgressDlg.show();
		}
		else
		{
			if(mProgressDlg.isShowing() == false)
				mProgressDlg.show();
		}
	}
	public void showDlg(String tmpMsg)
	{
		if(mProgressDlg == null)
		{
			mProgressDlg = new RegisterLeafletProgressDlg(mContext);
			mProgressDlg.show();
		}
		else
		{
			if(mProgressDlg.isShowing() == false)
				mProgressDlg.show();
		}
		// Applied after show so that the message change takes effect.
		changeDlgMsg(tmpMsg);
	}

	public void dissDlg()
	{
		if(mProgressDlg != null)
		{
			mProgressDlg.dismiss();
			// Clearing the field makes the next showDlg create a new dialog instead of reusing a
			// dismissed one.
			mProgressDlg = null;
		}
	}	

	public void changeDlgMsg(String tmpMsg) // 다이얼로그가 보여지고 있는 상태에서, 메시지를 변경한다
	{
		if(mProgressDlg != null)
		{
			if(mProgressDlg.isShowing() == true)
			{
				// Does nothing when the dialog is absent or hidden.
				mProgressDlg.runChangeMsg(tmpMsg);
			}
		}
	}
	
	private static class RunDlgHandler extends Handler // HandlerLeak을 방지하기 위해서 static으로 선언한다
	{
		private final WeakReference<LeafletType7InputActi> mActi;
		public RunDlgHandler(LeafletType7InputActi tmpActi)
		{
			mActi = new WeakReference<LeafletType7InputActi>(tmpActi); 
		}
		
		/**
		 * Message codes: 1 show, 2 change message, 3 dismiss, 4 show with a message; any other
		 * code is ignored.
		 */
		public static final int REGISTER_DLG_SHOW = 1;
		public static final int REGISTER_DLG_CHANG_MSG = 2;
		public static final int REGISTER_DLG_DISS = 3;
		public static final int REGISTER_DLG_SHOW_WIDTH_MSG = 4;
		
		@Override
		public void handleMessage (Message msg)
		{
			// If the activity has been garbage collected, the message is dropped.
			LeafletType7InputActi acti = mActi.get();
			int actionIndex = msg.what;
			if(acti != null)
			{
				if(actionIndex == REGISTER_DLG_SHOW)
				{
					acti.showDlg();
				}
				else if(actionIndex == REGISTER_DLG_CHANG_MSG)
				{
					// For codes 2 and 4, msg.obj must be a String, or the cast fails.
					String tmpMsg = (String)msg.obj;
					acti.changeDlgMsg(tmpMsg);
				}
				else if(actionIndex == REGISTER_DLG_DISS)
				{
					acti.dissDlg();
				}
				else if(actionIndex == REGISTER_DLG_SHOW_WIDTH_MSG)
				{
					String tmpMsg = (String)msg.obj;
					acti.showDlg(tmpMsg);
				}
			}
		}
	}
	
	@Override
	public boolean updateLeafletInfo()
	{
		// Never changed, so this method always reports true.
		boolean returnValue = true;
		
		LeafletInfoColumnSt leafletInfoColumnSt = new LeafletInfoColumnSt();

		// publisher info
		PublisherInfoColumnSt publisherInfoColumnSt = new PublisherInfoColumnSt();

		// pic info
		ArrayList<PicInfoColumnSt> addPic = new ArrayList<PicInfoColumnSt>();
		ArrayList<PicInfoColumnSt> delPic = new ArrayList<PicInfoColumnSt>();
		
		// desc info
		LeafletType3Desc2Ds descDs = new LeafletType3Desc2Ds();
		LeafletType3Desc2St descSt = new LeafletType3Desc2St();
		JSONObject jsonObj = new JSONObject();
		String titleValue = "";
		try
		{
			for(int i = 0; i < mArrEdtDesc.size(); i++)
			{
				String fieldName = String.valueOf(mArrEdtDesc.get(i).getTag());
				// JSONObject.put replaces an existing key, so when two fields share a tag, the
				// later one wins.
				jsonObj.put(fieldName, mArrEdtDesc.get(i).getText().toString());
				// The DESC_NAME field's text also becomes the leaflet's main title; without it the
				// title is empty.
				if(fieldName.equals("DESC_NAME"))
				{
					titleValue = mArrEdtDesc.get(i).getText().toString();
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Log.d("coulumn test", String.format("update bizType : %d", mBizTypeIndex));
		leafletInfoColumnSt.mBizType = mBizTypeIndex;
		leafletInfoColumnSt.mTitle1 = titleValue;
		leafletInfoColumnSt.mTitle2 = "";
		leafletInfoColumnSt.mDesc1 = "";
		leafletInfoColumnSt.mDesc2 = jsonObj.toString();
		leafletInfoColumnSt.mDesignType = mDesignType;
		leafletInfoColumnSt.mImgType = mImgTypeIndex;
		leafletInfoColumnSt.mPublisherInfoIdx = mPublisherIdx;
		leafletInfoColumnSt.mContentsType = mContentType;
		// Video fields come only from the first video component.
		if(mArrInputVideo != null && mArrInputVideo.size() > 0)
		{
			leafletInfoColumnSt.mContentsId = mArrInputVideo.get(0).getContentId();
			leafletInfoColumnSt.mContentsUrl = mArrInputVideo.get(0).getContentsUrl();
			leafletInfoColumnSt.mContentsUtubeId = mArrInputVideo.get(0).getContentsUtubeId();
		}
		
		for(int i = 0; i < mArrInputPic.size(); i++)
		{
			InputPicCommon picTypeCp = mArrInputPic.get(i);
			// ADD and EDIT slots become rows to store, with a 1-based index (slot 0 is saved as
			// 1). DELET slots carry only their ids. Slots in any other state are skipped.
			if(picTypeCp.mPicEditState == PicEditState.ADD ||
			   picTypeCp.mPicEditState == PicEditState.EDIT)
			{				
				PicInfoColumnSt itemColumn = new PicInfoColumnSt();
				itemColumn.mId = picTypeCp.mId;
				itemColumn.mIndex = i + 1;
				itemColumn.mPic = picTypeCp.mPicOfByte;
				itemColumn.mDesc1 = picTypeCp.getDesc1Txt();
				itemColumn.mDesc2 = picTypeCp.getDesc2Txt();
				// Long.valueOf wraps the leaflet id for the row.
				itemColumn.mLeafletId = Long.valueOf(mLeafletId);
				itemColumn.mPicType = picTypeCp.mPicType;
				addPic.add(itemColumn);
			}
			else if(picTypeCp.mPicEditState == PicEditState.DELET)
			{
				PicInfoColumnSt itemColumn = new PicInfoColumnSt();
				itemColumn.mId = picTypeCp.mId;
				itemColumn.mLeafletId = Long.valueOf(mLeafletId);
				delPic.add(itemColumn);
			}
		}
		
		PublisherInfoDb publisherInfoDb = new PublisherInfoDb(mContext);
		if(mGeoMapSt != null)
		{
			publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
			publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
			publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
		}
		
		// A non-negative index means an existing publisher row: it is reloaded, map data is
		// applied again, and it is updated. Otherwise a new row is inserted.
		if(leafletInfoColumnSt.mPublisherInfoIdx >= 0)
		{			
			publisherInfoColumnSt = publisherInfoDb.getPicInfoArr(String.valueOf(leafletInfoColumnSt.mPublisherInfoIdx));
			if(mGeoMapSt != null)
			{
				publisherInfoColumnSt.mAddrMap = mGeoMapSt.mMap;
				publisherInfoColumnSt.mLatitude = mGeoMapSt.mLat;
				publisherInfoColumnSt.mLongitude = mGeoMapSt.mLng;
			}
			publisherInfoDb.updateData(publisherInfoColumnSt);
		}
		else
		{
			long publisherInfoDbId = publisherInfoDb.insertData(publisherInfoColumnSt, mLeafletId);
			leafletInfoColumnSt.mPublisherInfoIdx = publisherInfoDbId;
			// The new id is kept in both places, so the leaflet row saved below points to it and
			// later saves update it instead of inserting again.
			mPublisherIdx = publisherInfoDbId;
		}
		publisherInfoDb.endedUse();
		
		// leaflet info
		LeafletInfoDb leafletInfoDb = new LeafletInfoDb(mContext);
		// Runs after the publisher step so the row carries the final publisher index.
		leafletInfoDb.updateLeafletInfo(mLeafletId, leafletInfoColumnSt);
		leafletInfoDb.endedUse();
		
		PicInfoDb picInfoDb = new PicInfoDb(mContext);
		// The picture DB is called only when there is something to add or delete.
		if(addPic.size() >= 1)
		{					
			picInfoDb.setPicData(addPic);
		}
		
		if(delPic.size() >= 1)
		{								
			picInfoDb.deleteData(delPic);
		}
		picInfoDb.endedUse();
		
		// Marks the leaflet as stored.
		mIsExist = true;
		
		return returnValue;
	}
		
}

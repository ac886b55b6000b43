/*
 * Builds a screen of question and answer text views in three groups, each group with its own
 * title, and the texts come from the layout. onCreate inflates the layout and looks up every view
 * into the fields. Only after that, and only when Util.isKorean reports true, does it show the
 * mLlPirntArea container and set fonts loaded from assets on the title bar and all three groups.
 * Otherwise that container is removed from the layout and every view keeps its layout font.
 * listClick and contactEmail hand off to another app through an intent, and the back image closes
 * the screen.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

public class CustomerCenterActi extends Activity {

	/**
	 * Set to this activity in onCreate and passed to Util.isKorean. It is null until onCreate
	 * runs.
	 */
	Context mContext = null;
	
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;

	/**
	 * First group: five question views, each paired with the value view of the same number. All of
	 * them are looked up in onCreate before any is used.
	 */
	TextView mTvCreateTitle = null;
	TextView mTvCreateQuestion1 = null;
	TextView mTvCreateValue1 = null;
	TextView mTvCreateQuestion2 = null;
	TextView mTvCreateValue2 = null;
	TextView mTvCreateQuestion3 = null;
	TextView mTvCreateValue3 = null;
	TextView mTvCreateQuestion4 = null;
	TextView mTvCreateValue4 = null;
	TextView mTvCreateQuestion5 = null;
	TextView mTvCreateValue5 = null;
	
	/**
	 * Second group: nine question and value pairs, handled the same way as the first.
	 */
	TextView mTvPreviewTitle = null;
	TextView mTvPreviewQuestion1 = null;
	TextView mTvPreviewValue1= null;
	TextView mTvPreviewQuestion2= null;
	TextView mTvPreviewValue2= null;
	TextView mTvPreviewQuestion3= null;
	TextView mTvPreviewValue3= null;
	TextView mTvPreviewQuestion4= null;
	TextView mTvPreviewValue4= null;
	TextView mTvPreviewQuestion5= null;
	TextView mTvPreviewValue5= null;
	TextView mTvPreviewQuestion6= null;
	TextView mTvPreviewValue6= null;
	TextView mTvPreviewQuestion7= null;
	TextView mTvPreviewValue7= null;
	TextView mTvPreviewQuestion8= null;
	TextView mTvPreviewValue8= null;
	TextView mTvPreviewQuestion9= null;
	TextView mTvPreviewValue9= null;
	
	/**
	 * Third group: seven pairs. Their fonts are set in the same branch that makes mLlPirntArea
	 * visible.
	 */
	TextView mTvPrintTitle = null;
	TextView mTvPrintQuestion1 = null;
	TextView mTvPrintValue1= null;
	TextView mTvPrintQuestion2= null;
	TextView mTvPrintValue2= null;
	TextView mTvPrintQuestion3= null;
	TextView mTvPrintValue3= null;
	TextView mTvPrintQuestion4= null;
	TextView mTvPrintValue4= null;
	TextView mTvPrintQuestion5= null;
	TextView mTvPrintValue5= null;
	TextView mTvPrintQuestion6= null;
	TextView mTvPrintValue6= null;
	TextView mTvPrintQuestion7= null;
	TextView mTvPrintValue7= null;
	
	/**
	 * onCreate sets its visibility from Util.isKorean: VISIBLE when true, GONE when false. When
	 * GONE it takes no space in the layout.
	 */
	LinearLayout mLlPirntArea = null;
	
	/**
	 * Has the public void name(View) form that Android needs for a handler named in a layout's
	 * onClick attribute. Any view routed here must carry a tag.
	 */
	public void listClick(View v)
	{
		// The tag is read through its string form, so it must be an Integer or a numeric string.
		// For example, a tag "3" gives 3. A null tag becomes "null", and that or any non-numeric
		// tag makes Integer.valueOf throw NumberFormatException.
		int tmpTagValue = Integer.valueOf(String.valueOf(v.getTag()));
		// Only a tag equal to the tag_customer_call_index integer resource does anything. Any
		// other value falls through and the click is ignored.
		if(tmpTagValue == getResources().getInteger(R.integer.tag_customer_call_index))
		{
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call,
			// so no call permission is needed. With no dialer installed, nothing opens.
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(String.format("tel:%s", getResources().getString(R.string.customer_center_call_num))));
			// startActivity throws ActivityNotFoundException when no app matches. The catch drops
			// it so the screen stays open.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
			}
		}
	}
	
	/**
	 * ACTION_SENDTO with a mailto URI offers only apps that handle mailto. With none installed,
	 * nothing opens.
	 */
	public void contactEmail(View v)
	{
	   // The mailto URI carries only the recipient, so the mail app opens with no subject or body
	   // filled in.
	   Uri uri = Uri.parse("mailto:support@customer-center.example");
	   Intent it = new Intent(Intent.ACTION_SENDTO, uri);
	   try {
	       startActivity(it);
	   } catch (ActivityNotFoundException ex) {
	   }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, which return null until a content view is
		// set.
		setContentView(R.layout.ui_customer_center);
		mContext = this;
		
		mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
		mLlPirntArea = (LinearLayout)findViewById(R.id.ll_print_area);
		
		

		// Each id here must name a TextView in ui_customer_center. The Korean branch below calls
		// setTypeface on every one of these fields, so a lookup that returns null would throw
		// NullPointerException there.
		mTvCreateTitle = (TextView)findViewById(R.id.tv_create_qna_title);
		mTvCreateQuestion1 = (TextView)findViewById(R.id.tv_create_question_1);
		mTvCreateValue1 = (TextView)findViewById(R.id.tv_create_value_1);
		mTvCreateQuestion2 = (TextView)findViewById(R.id.tv_create_question_2);
		mTvCreateValue2 = (TextView)findViewById(R.id.tv_create_value_2);
		mTvCreateQuestion3 = (TextView)findViewById(R.id.tv_create_question_3);
		mTvCreateValue3 = (TextView)findViewById(R.id.tv_create_value_3);
		mTvCreateQuestion4 = (TextView)findViewById(R.id.tv_create_question_4);
		mTvCreateValue4 = (TextView)findViewById(R.id.tv_create_value_4);
		mTvCreateQuestion5 = (TextView)findViewById(R.id.tv_create_question_5);
		mTvCreateValue5 = (TextView)findViewById(R.id.tv_create_value_5);
		
		mTvPreviewTitle = (TextView)findViewById(R.id.tv_preview_qna_title);
		mTvPreviewQuestion1 = (TextView)findViewById(R.id.tv_preview_question_1);
		mTvPreviewValue1 = (TextView)findViewById(R.id.tv_preview_value_1);
		mTvPreviewQuestion2 = (TextView)findViewById(R.id.tv_preview_question_2);
		mTvPreviewValue2 = (TextView)findViewById(R.id.tv_preview_value_2);
		mTvPreviewQuestion3 = (TextView)findViewById(R.id.tv_preview_question_3);
		mTvPreviewValue3 = (TextView)findViewById(R.id.tv_preview_value_3);
		mTvPreviewQuestion4 = (TextView)findViewById(R.id.tv_preview_question_4);
		mTvPreviewValue4 = (TextView)findViewById(R.id.tv_preview_value_4);
		mTvPreviewQuestion5 = (TextView)findViewById(R.id.tv_preview_question_5);
		mTvPreviewValue5 = (TextView)findViewById(R.id.tv_preview_value_5);
		mTvPreviewQuestion6 = (TextView)findViewById(R.id.tv_preview_question_6);
		mTvPreviewValue6 = (TextView)findViewById(R.id.tv_preview_value_6);
		mTvPreviewQuestion7 = (TextView)findViewById(R.id.tv_preview_question_7);
		mTvPreviewValue7 = (TextView)findViewById(R.id.tv_preview_value_7);
		mTvPreviewQuestion8 = (TextView)findViewById(R.id.tv_preview_question_8);
		mTvPreviewValue8 = (TextView)findViewById(R.id.tv_preview_value_8);
		mTvPreviewQuestion9 = (TextView)findViewById(R.id.tv_preview_question_9);
		mTvPreviewValue9 = (TextView)findViewById(R.id.tv_preview_value_9);
		
		mTvPrintTitle = (TextView)findViewById(R.id.tv_print_qna_title);
		mTvPrintQuestion1 = (TextView)findViewById(R.id.tv_print_question_1);
		mTvPrintValue1 = (TextView)findViewById(R.id.tv_print_value_1);
		mTvPrintQuestion2 = (TextView)findViewById(R.id.tv_print_question_2);
		mTvPrintValue2 = (TextView)findViewById(R.id.tv_print_value_2);
		mTvPrintQuestion3 = (TextView)findViewById(R.id.tv_print_question_3);
		mTvPrintValue3 = (TextView)findViewById(R.id.tv_print_value_3);
		mTvPrintQuestion4 = (TextView)findViewById(R.id.tv_print_question_4);
		mTvPrintValue4 = (TextView)findViewById(R.id.tv_print_value_4);
		mTvPrintQuestion5 = (TextView)findViewById(R.id.tv_print_question_5);
		mTvPrintValue5 = (TextView)findViewById(R.id.tv_print_value_5);
		mTvPrintQuestion6 = (TextView)findViewById(R.id.tv_print_question_6);
		mTvPrintValue6 = (TextView)findViewById(R.id.tv_print_value_6);
		mTvPrintQuestion7 = (TextView)findViewById(R.id.tv_print_question_7);
		mTvPrintValue7 = (TextView)findViewById(R.id.tv_print_value_7);
		
		// This single check decides both whether the container is visible and whether any custom
		// font is applied.
		if(Util.isKorean(mContext))
		{
			mLlPirntArea.setVisibility(View.VISIBLE);
			// The font paths are string resources resolved against the app's assets. The first and
			// third typefaces read the same resource, so the title bar and the three group titles
			// share one font file.
			Typeface typeface_waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface typeface_dotum = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			Typeface typeface_interpark = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			mTvTitle.setTypeface(typeface_waveSound);
			mTvTitle.setTypeface(typeface_waveSound);
			
			// Each group title takes typeface_interpark, and every question and value view takes
			// typeface_dotum.
			mTvCreateTitle.setTypeface(typeface_interpark);
			mTvCreateQuestion1.setTypeface(typeface_dotum);
			mTvCreateValue1.setTypeface(typeface_dotum);
			mTvCreateQuestion2.setTypeface(typeface_dotum);
			mTvCreateValue2.setTypeface(typeface_dotum);
			mTvCreateQuestion3.setTypeface(typeface_dotum);
			mTvCreateValue3.setTypeface(typeface_dotum);
			mTvCreateQuestion4.setTypeface(typeface_dotum);
			mTvCreateValue4.setTypeface(typeface_dotum);
			mTvCreateQuestion5.setTypeface(typeface_dotum);
			mTvCreateValue5.setTypeface(typeface_dotum);
			
			mTvPreviewTitle.setTypeface(typeface_interpark);
			mTvPreviewQuestion1.setTypeface(typeface_dotum);
			mTvPreviewValue1.setTypeface(typeface_dotum);
			mTvPreviewQuestion2.setTypeface(typeface_dotum);
			mTvPreviewValue2.setTypeface(typeface_dotum);
			mTvPreviewQuestion3.setTypeface(typeface_dotum);
			mTvPreviewValue3.setTypeface(typeface_dotum);
			mTvPreviewQuestion4.setTypeface(typeface_dotum);
			mTvPreviewValue4.setTypeface(typeface_dotum);
			mTvPreviewQuestion5.setTypeface(typeface_dotum);
			mTvPreviewValue5.setTypeface(typeface_dotum);
			mTvPreviewQuestion6.setTypeface(typeface_dotum);
			mTvPreviewValue6.setTypeface(typeface_dotum);
			mTvPreviewQuestion7.setTypeface(typeface_dotum);
			mTvPreviewValue7.setTypeface(typeface_dotum);
			mTvPreviewQuestion8.setTypeface(typeface_dotum);
			mTvPreviewValue8.setTypeface(typeface_dotum);
			mTvPreviewQuestion9.setTypeface(typeface_dotum);
			mTvPreviewValue9.setTypeface(typeface_dotum);
			
			mTvPrintTitle.setTypeface(typeface_interpark);
			mTvPrintQuestion1.setTypeface(typeface_dotum);
			mTvPrintValue1.setTypeface(typeface_dotum);
			mTvPrintQuestion2.setTypeface(typeface_dotum);
			mTvPrintValue2.setTypeface(typeface_dotum);
			mTvPrintQuestion3.setTypeface(typeface_dotum);
			mTvPrintValue3.setTypeface(typeface_dotum);
			mTvPrintQuestion4.setTypeface(typeface_dotum);
			mTvPrintValue4.setTypeface(typeface_dotum);
			mTvPrintQuestion5.setTypeface(typeface_dotum);
			mTvPrintValue5.setTypeface(typeface_dotum);
			mTvPrintQuestion6.setTypeface(typeface_dotum);
			mTvPrintValue6.setTypeface(typeface_dotum);
			mTvPrintQuestion7.setTypeface(typeface_dotum);
			mTvPrintValue7.setTypeface(typeface_dotum);
		}
		else
			mLlPirntArea.setVisibility(View.GONE);		

		// The back image is looked up after the font branch. Its listener calls finish(), which
		// closes this activity and returns to whatever started it.
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		mImgBackKey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

/*
 * Sets up a static question-and-answer screen. onCreate binds the title bar, a create section with
 * a heading and five question/value label pairs, and a preview section with a heading and nine
 * pairs. When Util.isKorean returns true it sets asset fonts on all of them, and the back image
 * finishes the activity. The fields are read only inside onCreate; nothing changes their text
 * here.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.util.Util;

public class QnaActi extends Activity{
	Context mContext = null;
	TextView mTvTitle = null;
	ImageView mImgBackKey = null;
	// 문답 생성 화면
	TextView mTvCreateTitle = null;
	/**
	 * Create-section labels pair up by number, QuestionN with ValueN. There are five pairs, bound
	 * from ids numbered 1 to 5.
	 */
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
	
	// 문답 내용 미리 보기 화면
	TextView mTvPreviewTitle = null;
	/**
	 * The preview section holds nine pairs, four more than the create section, bound from ids
	 * numbered 1 to 9.
	 */
	TextView mTvPreviewQuestion1 = null;
	TextView mTvPreviewValue1 = null;
	
	TextView mTvPreviewQuestion2 = null;
	TextView mTvPreviewValue2 = null;
	
	TextView mTvPreviewQuestion3 = null;
	TextView mTvPreviewValue3 = null;
	
	TextView mTvPreviewQuestion4 = null;
	TextView mTvPreviewValue4 = null;
	
	TextView mTvPreviewQuestion5 = null;
	TextView mTvPreviewValue5 = null;
	
	TextView mTvPreviewQuestion6 = null;
	TextView mTvPreviewValue6 = null;
	
	TextView mTvPreviewQuestion7 = null;
	TextView mTvPreviewValue7 = null;
	
	TextView mTvPreviewQuestion8 = null;
	TextView mTvPreviewValue8 = null;
	
	TextView mTvPreviewQuestion9 = null;
	TextView mTvPreviewValue9 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_qna);
		mContext = this;
		
		// Each lookup is cast without a check. A wrong view type for an id throws
		// ClassCastException. A missing id leaves its field null, which fails only when a font is
		// set on it.
		mTvTitle = (TextView)findViewById(R.id.tv_title_bar_txt);
		mImgBackKey = (ImageView)findViewById(R.id.img_back);
		
		// 문답 생성 화면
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
		
		// 문답 내용 미리 보기 화면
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
		
		// Fonts are loaded only for Korean. For any other result every label keeps the font given
		// in ui_qna.
		if(Util.isKorean(mContext)){
			// waveSound and interpark are built from the same asset name resource. So the title
			// bar and both section headings share one face, which is read from assets twice.
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			// This face goes to every question and value label in both sections, while the
			// headings get interpark.
			Typeface dotum = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			Typeface interpark = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			mTvTitle.setTypeface(waveSound);
			
			// 문답 생성 화면
			mTvCreateTitle.setTypeface(interpark);
			// Create section: all ten question and value labels get the same face as their preview
			// counterparts.
			mTvCreateQuestion1.setTypeface(dotum);
			mTvCreateValue1.setTypeface(dotum);
			mTvCreateQuestion2.setTypeface(dotum);
			mTvCreateValue2.setTypeface(dotum);
			mTvCreateQuestion3.setTypeface(dotum);
			mTvCreateValue3.setTypeface(dotum);
			mTvCreateQuestion4.setTypeface(dotum);
			mTvCreateValue4.setTypeface(dotum);
			mTvCreateQuestion5.setTypeface(dotum);
			mTvCreateValue5.setTypeface(dotum);
			
			// 문답 미리보기 화면
			mTvPreviewTitle.setTypeface(interpark);
			// Preview section: eighteen labels, one per question and one per value, all set to
			// dotum.
			mTvPreviewQuestion1.setTypeface(dotum);
			mTvPreviewValue1.setTypeface(dotum);
			mTvPreviewQuestion2.setTypeface(dotum);
			mTvPreviewValue2.setTypeface(dotum);
			mTvPreviewQuestion3.setTypeface(dotum);
			mTvPreviewValue3.setTypeface(dotum);
			mTvPreviewQuestion4.setTypeface(dotum);
			mTvPreviewValue4.setTypeface(dotum);
			mTvPreviewQuestion5.setTypeface(dotum);
			mTvPreviewValue5.setTypeface(dotum);
			mTvPreviewQuestion6.setTypeface(dotum);
			mTvPreviewValue6.setTypeface(dotum);
			mTvPreviewQuestion7.setTypeface(dotum);
			mTvPreviewValue7.setTypeface(dotum);
			mTvPreviewQuestion8.setTypeface(dotum);
			mTvPreviewValue8.setTypeface(dotum);
			mTvPreviewQuestion9.setTypeface(dotum);
			mTvPreviewValue9.setTypeface(dotum);
			
		}
		
		// finish() ends this activity, the same as leaving the screen. No result is set.
		mImgBackKey.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		
	}
}

/*
 * Runs the sign-up screen: it collects phone number, password, SMS verification code and
 * recommender id, checks them and sends a registration request on a background task. The network
 * country ISO chosen in onCreate decides the path: "kr" or an empty code requires a verification
 * code, while any other country locks the phone field to the device number and hides the
 * verification area. Requesting a code starts a countdown that blocks repeat requests until it
 * ends. An incoming SMS, passed in through mSmsHandler, stops the countdown and fills in the code.
 * The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.sj.jeondangi.acti;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sj.jeondangi.broad.SmsReceiver;
import com.sj.jeondangi.dlg.TextViewDialog;
import com.sj.jeondangi.prf.PrintItemPrf;
import com.sj.jeondangi.soleproprietor.R;
import com.sj.jeondangi.st.RequestParamsOfMember;
import com.sj.jeondangi.st.ResponseCommonSt;
import com.sj.jeondangi.st.ResultOfMemberJoinSt;
import com.sj.jeondangi.task.RegisterMemberTask;
import com.sj.jeondangi.task.RequestVerificationCodeTask;
import com.sj.jeondangi.util.ProgressDialogHandler;
import com.sj.jeondangi.util.Util;

import java.util.regex.Pattern;

public class SignUpActi extends Activity
{
	Context mContext = null;
	
	ProgressDialogHandler mProgressDialog = null;	
	
	TextView mTvTitle = null;
	
	ImageView mImgBackKey = null;
	
	EditText mEdtPhoneNum = null;
	EditText mEdtLoginPw = null;	
	EditText mEdtVerificationCode = null;
	EditText mEdtRecommenderId = null;
	
	ImageView mImgVerificationCodeRequest = null;
	
	RelativeLayout mVerificationArea = null;
	
	SmsReceiver mSmsReceiver = null;
	
	CheckBox mChkAll = null;
	CheckBox mChkUse = null;
	CheckBox mChkIndividual = null;
	CheckBox mChkLocation = null;
	
	TextView mTvVerificationFunctionMsg = null;
	TextView mTvVerificationTitle = null;
	TextView mTvUseLookTitle = null;
	TextView mTvIndividualLookTitle = null;
	TextView mTvLocationLookTitle = null;
	TextView mTvEnterTitle = null;
	
	String mCountryCode = "";
	
	boolean mIsVerification = false;
	/**
	 * Length of one verification window in seconds; it sizes the countdown and fills the idle
	 * prompt text.
	 */
	int mVerificationTimeSec = 60;
	/**
	 * Seconds left in the current window, updated on each tick and shown when the user asks again
	 * too early; 0 when idle.
	 */
	int mVerificationTime = 0;
	VerificationTimer mVerificationTimer = null;
	
	
	
	/**
	 * Keeps the "all" box consistent with the three terms boxes; each box must carry an integer
	 * tag, because a missing tag gives the string "null" and Integer.valueOf throws.
	 */
	CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
	{				
		@Override
		public void onCheckedChanged(CompoundButton chkObj, boolean isChecked)
		{
			int tag = Integer.valueOf(String.valueOf(chkObj.getTag()));		
			
			if(tag == getResources().getInteger(R.integer.tag_chk_all))
			{				
				// Checking "all" checks the three terms boxes, and each of those re-enters this
				// listener with isChecked true, which does nothing, so the calls don't loop;
				// unchecking "all" leaves the others as they are.
				if(isChecked)
				{					
					mChkUse.setChecked(true);
					mChkIndividual.setChecked(true);
					mChkLocation.setChecked(true);
				}				
			}
			else
			{
				// Unchecking any single term clears "all"; that re-entry has the "all" tag and
				// isChecked false, so it stops there.
				if(!isChecked)
				{
					mChkAll.setChecked(false);
				}				
			}
		}
	};
	
	
	
	/**
	 * Receives messages from the SmsReceiver built in onCreate; only what == 1 is handled, with
	 * msg.obj taken as the code string.
	 */
	Handler mSmsHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == 1)
			{
				if(mVerificationTimer != null)
				{
					// cancel() alone does not call onFinish, so onFinish is called by hand to
					// clear mIsVerification and restore the idle prompt, which lets a new code be
					// requested.
					mVerificationTimer.cancel();
					mVerificationTimer.onFinish();
					mVerificationTimer = null;
				}				
				
				mEdtVerificationCode.setText((String) msg.obj);
			}
		};
	};
	
	public void saveClick(View v)
	{
		// Dashes are stripped, so "010-1234-5678" is sent as "01012345678".
		String hp = mEdtPhoneNum.getText().toString().replace("-", "");
		String pw = mEdtLoginPw.getText().toString();		
		String pn = mEdtVerificationCode.getText().toString();
		String recomand = mEdtRecommenderId.getText().toString();

		boolean isUseCheck = mChkUse.isChecked();
		boolean isIndividualCheck = mChkIndividual.isChecked();
		boolean isLocationCheck = mChkLocation.isChecked();
		
		// Outside Korea no verification code is required
		if(	!mCountryCode.toLowerCase().equals("kr") &&
			!mCountryCode.toLowerCase().equals("") &&
			!hp.equals("") &&
			!pw.equals("") &&				
			isUseCheck &&
			isIndividualCheck &&
			isLocationCheck)
		{
			RequestParamsOfMember params = new RequestParamsOfMember();
			params.mHp = hp;
			params.mPwd = pw;
			params.mPn = pn;
			params.mRecomand = recomand;
			
			new RunRegisterMemberTask(mContext).execute(params);			
		}
		else if( (mCountryCode.toLowerCase().equals("kr") || mCountryCode.toLowerCase().equals("")) &&
				!hp.equals("") &&
				!pw.equals("") &&		
				!pn.equals("") &&
				isUseCheck &&
				isIndividualCheck &&
				isLocationCheck)
		{
			RequestParamsOfMember params = new RequestParamsOfMember();	
			params.mHp = hp;
			params.mPwd = pw;
			params.mPn = pn;
			params.mRecomand = recomand;	
			
			new RunRegisterMemberTask(mContext).execute(params);	
		}		
		else
		{
			// Only the first failed check is reported, in this order: phone, password, code (Korea
			// or unknown only), then terms.
			if(hp.equals(""))
			{
				Toast.makeText(mContext, getString(R.string.message_sign_up_phone_num_check), Toast.LENGTH_SHORT).show();
			}
			else if(pw.equals(""))
			{
				Toast.makeText(mContext, getString(R.string.message_sign_up_pw_check), Toast.LENGTH_SHORT).show();
			}
			else if(pn.equals("") && (mCountryCode.toLowerCase().equals("kr") || mCountryCode.toLowerCase().equals("")))
			{
				Toast.makeText(mContext, getString(R.string.message_sign_up_verification_check), Toast.LENGTH_SHORT).show();
			}
			else if(!isUseCheck || !isIndividualCheck || !isLocationCheck)
			{
				Toast.makeText(mContext, getString(R.string.message_sign_up_provision_check), Toast.LENGTH_SHORT).show();
			}			
		}
		

	}
	
	/**
	 * Picks the terms text by the view's integer tag; any tag other than the use or individual
	 * tags shows the location terms.
	 */
	public void showClick(View v)
	{
		int tag = Integer.valueOf(String.valueOf(v.getTag()));
		
		String tilteName = "";
		String textShow = "";
		
		if(tag == getResources().getInteger(R.integer.tag_show_use))
		{
			tilteName = getString(R.string.use_provision_title);
			textShow = getString(R.string.provision_use_info);
		}
		else if(tag == getResources().getInteger(R.integer.tag_show_individual))
		{
			tilteName = getString(R.string.individual_provision_title);
			textShow = getString(R.string.provision_individual_info);
		}
		else
		{
			tilteName = getString(R.string.location_provision_title);
			textShow = getString(R.string.provision_location_info);
		}		
		
		TextViewDialog dlgShow = new TextViewDialog(mContext, tilteName, textShow);
		dlgShow.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ui_acti_signup);
		
		mTvTitle = (TextView) findViewById(R.id.tv_title_bar_txt);
		
		mImgBackKey = (ImageView) findViewById(R.id.img_back);
		
		mEdtPhoneNum = (EditText) findViewById(R.id.edt_input_phone_num);
		mEdtLoginPw = (EditText) findViewById(R.id.edt_input_pw);	
		mEdtVerificationCode = (EditText) findViewById(R.id.edt_value_request_num);		
		
		mImgVerificationCodeRequest = (ImageView) findViewById(R.id.img_request);
		
		mChkAll = (CheckBox) findViewById(R.id.chk_all);
		mChkUse = (CheckBox) findViewById(R.id.chk_use);
		mChkIndividual = (CheckBox) findViewById(R.id.chk_individual);
		mChkLocation = (CheckBox) findViewById(R.id.chk_location);
		
		mVerificationArea = (RelativeLayout) findViewById(R.id.rl_verification_area);
		
		mTvVerificationFunctionMsg = (TextView) findViewById(R.id.tv_fucntion_verification);
		mTvVerificationTitle = (TextView) findViewById(R.id.tv_request_num_btn_title);
		mTvUseLookTitle = (TextView) findViewById(R.id.tv_use_show);
		mTvIndividualLookTitle = (TextView) findViewById(R.id.tv_individual_show);
		mTvLocationLookTitle = (TextView) findViewById(R.id.tv_location_show);
		mTvEnterTitle = (TextView) findViewById(R.id.tv_title_enter);
		
		mEdtRecommenderId = (EditText) findViewById(R.id.edt_input_recommender);
		
		mContext = this;		
		
		// The idle prompt takes mVerificationTimeSec as its format argument, so with 60 it shows
		// the 60-second window.
		mTvVerificationFunctionMsg.setText
		(
			String.format
			(
				mContext.getString(R.string.verification_function_msg), 
				mVerificationTimeSec
			)
		);		
		
        TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
        // An empty ISO, for example with no network, counts as Korea here and in saveClick, so
        // verification is then required.
        mCountryCode = tm.getNetworkCountryIso();
        String phoneNum = tm.getLine1Number();
        
        if(!mCountryCode.toLowerCase().equals("kr") && !mCountryCode.toLowerCase().equals(""))
		{
        	// Outside Korea the number read from the SIM below can't be edited by the user.
        	mEdtPhoneNum.setFocusable(false);
        	mEdtPhoneNum.setClickable(false);
        	
        	mVerificationArea.setVisibility(View.GONE);
        	mEdtRecommenderId.setVisibility(View.GONE);
		}        
		
		mChkAll.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mChkUse.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mChkIndividual.setOnCheckedChangeListener(mOnCheckedChangeListener);		
		mChkLocation.setOnCheckedChangeListener(mOnCheckedChangeListener);
		
		// Fills the field with the device line number, which is also what the non-Korean path
		// sends.
		mEdtPhoneNum.setText(phoneNum);

		mImgVerificationCodeRequest.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// While a window is open, a second request only shows the seconds left, taken from
				// mVerificationTime.
				if(mIsVerification)
				{
					Toast.makeText
					(
						mContext,
						String.format(mContext.getString(R.string.msg_verification_time), mVerificationTime),
						Toast.LENGTH_SHORT
					).show();
				}
				else
				{
					if(!mEdtPhoneNum.getText().toString().equals(""))
					{
						new RunRequestVerificationCodeTask(mContext).execute(mEdtPhoneNum.getText().toString());
					}
					else
					{
						Toast.makeText(SignUpActi.this, R.string.message_sign_up_phone_num_check, Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
		
		mSmsReceiver = new SmsReceiver(mSmsHandler);
		// Registered here and unregistered in onDestroy; both must stay paired or the receiver
		// leaks or unregister throws.
		registerReceiver(mSmsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		
		// The custom fonts are loaded from assets only when Util.isKorean is true; otherwise
		// default fonts stay.
		if(Util.isKorean(mContext))
		{
			Typeface waveSound = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_dx_log_b));
			Typeface nanumgodig = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));
			Typeface haumzingodig = Typeface.createFromAsset(getAssets(), getString(R.string.typeface_typo_factor_m));			
			
			mTvTitle.setTypeface(waveSound);
			
			if(Build.VERSION.SDK_INT >= 14)
			{
				mEdtPhoneNum.setTypeface(nanumgodig);
				mEdtLoginPw.setTypeface(nanumgodig);
				mEdtVerificationCode.setTypeface(nanumgodig);
				
				mTvEnterTitle.setTypeface(nanumgodig);
			}

			mTvVerificationFunctionMsg.setTypeface(haumzingodig);
			mTvVerificationTitle.setTypeface(haumzingodig);
			mTvUseLookTitle.setTypeface(haumzingodig);
			mTvIndividualLookTitle.setTypeface(haumzingodig);
			mTvLocationLookTitle.setTypeface(haumzingodig);
		}
		
		mImgBackKey.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				SignUpActi.this.finish();
			}
		});
				
	}	

	@Override	
    protected void onDestroy()
	{
		unregisterReceiver(mSmsReceiver);
		
		// Stops the countdown so onTick no longer writes to this activity's views after it is
		// destroyed.
		if(mVerificationTimer != null)
		{
			mVerificationTimer.cancel();
			mVerificationTimer = null;
		}
		
        super.onDestroy();
    }
	
	/**
	 * Inner class, so it writes the activity's shared fields mIsVerification and mVerificationTime
	 * and its prompt view.
	 */
	public class VerificationTimer extends CountDownTimer
	{
		public VerificationTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			
			// The window counts as open from construction, before start() is called.
			mIsVerification = true;
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Whole seconds, truncated: 59500 ms left gives 59.
			mVerificationTime = (int) (millisUntilFinished / 1000);
			
			mTvVerificationFunctionMsg.setText
			(
				String.format
				(
					mContext.getString(R.string.msg_dp_verification_time), 
					mEdtPhoneNum.getText().toString(),
					mVerificationTime
				)
			);		
		}		

		@Override
		public void onFinish()
		{
			// Also called directly from mSmsHandler after cancel(), so it must leave the same idle
			// state either way.
			mIsVerification = false;
			mVerificationTime = 0;
			
			mTvVerificationFunctionMsg.setText
			(
				String.format
				(
					mContext.getString(R.string.verification_function_msg), 
					mVerificationTimeSec
				)
			);
		}		
	}
	
	class RunRegisterMemberTask extends RegisterMemberTask
	{
		public RunRegisterMemberTask(Context tmpContext)
		{
			super(tmpContext);
		}
		
		@Override
		protected void onPreExecute()
		{
			// Both tasks write the same mProgressDialog field, each creating a new one before it
			// starts and dismissing it when done.
			mProgressDialog = new ProgressDialogHandler();
       	 	mProgressDialog.show(SignUpActi.this);			
		}

		@Override
		protected void onPostExecute(ResultOfMemberJoinSt result)
		{			
			if(result != null)
			{
				// Success needs both mCd == 1 and mId >= 0; a 1 with a negative id shows nothing
				// and leaves the screen open.
				if(result.mCd == 1)
				{
					if(result.mId >= 0)
					{
						// The recommender id is saved to preferences only after a successful join,
						// then RESULT_OK goes back to the caller.
						PrintItemPrf.setRecommenderId(mContext, mEdtRecommenderId.getText().toString());						
						
						setResult(Activity.RESULT_OK);				
						finish();
					}					
				}
				else if(result.mCd == -1)
				{
					Toast.makeText(mContext, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(mContext, result.mMsg, Toast.LENGTH_SHORT).show();
				}				
			}
			else
			{
				Toast.makeText(mContext, mContext.getString(R.string.message_sign_up_fail), Toast.LENGTH_SHORT).show();
			}			
			
			mProgressDialog.dismiss();
		}		
	}
	
	class RunRequestVerificationCodeTask extends RequestVerificationCodeTask
	{
		public RunRequestVerificationCodeTask(Context tmpContext)
		{
			super(tmpContext);
		}
		
		@Override
		protected void onPreExecute()
		{
			mProgressDialog = new ProgressDialogHandler();
       	 	mProgressDialog.show(SignUpActi.this);			
		}

		@Override
		protected void onPostExecute(ResponseCommonSt result)
		{			
			// No answer is a network error; any code of -1 or below is a failure and shows the server's message.
			if(result == null)
			{
				Toast.makeText(SignUpActi.this, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}
			else if(result.mCode <= -1)
			{
				Toast.makeText(SignUpActi.this, result.mMsg, Toast.LENGTH_SHORT).show();				
			}
			else
			{
				Toast.makeText(SignUpActi.this, R.string.message_request_verification_success, Toast.LENGTH_SHORT).show();
				
				// 60 s window with a 1000 ms tick: 60 * 1000 = 60000 ms.
				mVerificationTimer = new VerificationTimer(mVerificationTimeSec * 1000, 1000);
				mVerificationTimer.start();
			}
			
			mProgressDialog.dismiss();
		}		
	}
	
	/**
	 * An InputFilter allowing only letters, digits and !@#$%^&*().
	 */
	public InputFilter filterAlphaNum = new InputFilter()
	{
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
		{
			CharSequence resultCharSequence = null;			
		
			Pattern ps = Pattern.compile ("^[a-zA-Z0-9!@#$%^&*()]*$");
		
			// The whole inserted chunk is tested, so a paste with one disallowed character is
			// dropped entirely.
			if(!ps.matcher(source).matches())
			{
				Toast.makeText(mContext, getString(R.string.message_sign_up_login_id_check), Toast.LENGTH_SHORT).show();
				
				// Returning "" discards the new text, while returning null (the default above)
				// keeps it as typed.
				resultCharSequence = "";				
			}
			
			return resultCharSequence;
		}
	};
}

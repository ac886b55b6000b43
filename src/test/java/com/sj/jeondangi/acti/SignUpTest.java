/*
 * Drives SignUpActi from MainActi's member tile through the code request, the code's arrival and
 * the join. requestCode waits for mIsVerification, receiveSms builds an SMS_RECEIVED broadcast
 * from MemberStore's message and waits for the code field to fill, and join chains these steps for
 * the other test classes. setHost points one API key at another host in the app's preferences,
 * which is how the tests make a single request fail. fetch and byText let other tests reach the
 * backend directly and find a view by its label.
 */
package com.sj.jeondangi.acti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.iid.InstanceID;
import com.sj.jeondangi.AppRun;
import com.sj.jeondangi.db.MemberInfoDb;
import com.sj.jeondangi.prf.GcmInfoPrf;
import com.sj.jeondangi.soleproprietor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.BackendStandIn;
import standin.MemberStore;

// Sign-up: the code the stand-in sends by SMS, read by SmsReceiver or typed, checked at user_join.
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Test
	public void signUpWithTheSmsCode() throws Exception {
		Activity tmpMain = launch();
		Activity tmpSignUp = openSignUp(tmpMain);
		// Typed with dashes, while MemberStore.sms below looks the message up by digits alone.
		type(tmpSignUp, R.id.edt_input_phone_num, "010-2000-0001");
		type(tmpSignUp, R.id.edt_input_pw, "pw1234");
		requestCode(tmpSignUp);
		String tmpSms = MemberStore.sms("01020000001");
		receiveSms(tmpSignUp, tmpSms);
		String tmpCode = ((EditText) tmpSignUp.findViewById(R.id.edt_value_request_num)).getText().toString();
		// The failure message is the code itself; it must be six characters and appear in the SMS
		// text.
		assertTrue(tmpCode, tmpCode.length() == 6 && tmpSms.contains(tmpCode));

		tmpSignUp.findViewById(R.id.tv_use_show).performClick();
		// The terms dialog is the latest dialog shown, and its own enter button closes it.
		Dialog tmpTerms = ShadowDialog.getLatestDialog();
		assertEquals(tmpSignUp.getString(R.string.provision_use_info), ((TextView) tmpTerms.findViewById(R.id.tv_text)).getText().toString());
		tmpTerms.findViewById(R.id.tv_title_enter).performClick();
		((CheckBox) tmpSignUp.findViewById(R.id.chk_all)).setChecked(true);
		tmpSignUp.findViewById(R.id.tv_title_enter).performClick();
		// A finished join brings the user back to the same MainActi instance.
		assertEquals(tmpMain, AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000));
		assertEquals("01020000001", new MemberInfoDb(tmpMain).getMemberInfo().mPhoneNum);
		// The stored token must equal the one InstanceID gives for the app's GCM sender id.
		assertEquals(InstanceID.getInstance(tmpMain).getToken(tmpMain.getString(R.string.gcm_defaultSenderId), "GCM", null), GcmInfoPrf.getGcmTocken(tmpMain));
	}

	@Test
	public void codeRequestAndJoinRefusals() throws Exception {
		Activity tmpMain = launch();
		Activity tmpSignUp = openSignUp(tmpMain);
		type(tmpSignUp, R.id.edt_input_pw, "pw1234");
		((CheckBox) tmpSignUp.findViewById(R.id.chk_all)).setChecked(true);
		// no answer: a network error, no countdown
		type(tmpSignUp, R.id.edt_input_phone_num, "01020000002");
		setHost(tmpMain, "user_certification", "https://offline.invalid/");
		tmpSignUp.findViewById(R.id.img_request).performClick();
		assertEquals(tmpSignUp.getString(R.string.network_error_msg), waitToast());
		// mIsVerification stays false, which is the 'no countdown' the comment above refers to.
		assertTrue(!((SignUpActi) tmpSignUp).mIsVerification);
		setHost(tmpMain, "user_certification", BackendStandIn.HOST_URL);
		// a number the server refuses: its message, no countdown
		type(tmpSignUp, R.id.edt_input_phone_num, "0102");
		tmpSignUp.findViewById(R.id.img_request).performClick();
		assertTrue(waitToast().length() > 0 && !((SignUpActi) tmpSignUp).mIsVerification);
		assertNull(MemberStore.sms("0102"));
		// a code sent; no empty code, no wrong code, no code sent to another number
		type(tmpSignUp, R.id.edt_input_phone_num, "01020000002");
		requestCode(tmpSignUp);
		// Keeps only the digits of the SMS, which gives the code.
		String tmpCode = MemberStore.sms("01020000002").replaceAll("\\D", "");
		// Pressing enter with no code shows a toast at once, without a request.
		tmpSignUp.findViewById(R.id.tv_title_enter).performClick();
		assertEquals(tmpSignUp.getString(R.string.message_sign_up_verification_check), ShadowToast.getTextOfLatestToast());
		// The wrong code is chosen so it can never match: if the real code is 000000 it types
		// 000001, otherwise 000000.
		type(tmpSignUp, R.id.edt_value_request_num, tmpCode.equals("000000") ? "000001" : "000000");
		tmpSignUp.findViewById(R.id.tv_title_enter).performClick();
		String tmpRefused = waitToast();
		// The right code under another number must be refused with the same message as a wrong
		// code.
		type(tmpSignUp, R.id.edt_input_phone_num, "01020000003");
		type(tmpSignUp, R.id.edt_value_request_num, tmpCode);
		tmpSignUp.findViewById(R.id.tv_title_enter).performClick();
		assertEquals(tmpRefused, waitToast());
		assertEquals(tmpSignUp, AppRun.sCurrent);
		// No refused attempt stored a member.
		assertNull(new MemberInfoDb(tmpMain).getMemberInfo());
	}

	/** From MainActi's menu: signs up as phone (digits) with the code of the SMS; back on MainActi. */
	public static void join(Activity tmpMain, String tmpPhone) throws Exception {
		Activity tmpSignUp = openSignUp(tmpMain);
		type(tmpSignUp, R.id.edt_input_phone_num, tmpPhone);
		type(tmpSignUp, R.id.edt_input_pw, "pw");
		requestCode(tmpSignUp);
		receiveSms(tmpSignUp, MemberStore.sms(tmpPhone));
		((CheckBox) tmpSignUp.findViewById(R.id.chk_all)).setChecked(true);
		tmpSignUp.findViewById(R.id.tv_title_enter).performClick();
		AppRun.follow(() -> AppRun.sCurrent == tmpMain, 10000);
	}

	/**
	 * Delegates to AppRun.launch and returns its activity, the MainActi other tests cast it to.
	 */
	public static Activity launch() throws Exception {
		return AppRun.launch();
	}

	static Activity openSignUp(Activity tmpMain) throws Exception {
		// The member tile is found by its label text, as it is not looked up by id here.
		byText(tmpMain.getWindow().getDecorView(), tmpMain.getString(R.string.main_member_txt)).performClick();
		return AppRun.follow(() -> AppRun.sCurrent instanceof SignUpActi, 10000);
	}

	static void requestCode(Activity tmpSignUp) throws Exception {
		tmpSignUp.findViewById(R.id.img_request).performClick();
		// SignUpActi sets mIsVerification once the server accepts the request, so this returns
		// only after the code was sent.
		AppRun.follow(() -> ((SignUpActi) tmpSignUp).mIsVerification, 10000);
	}

	/** Points the app's address of an API key at another host (as url.xml would). */
	public static void setHost(Context tmpContext, String tmpKey, String tmpHost) {
		// The key is stored as HOST_URL_ plus the API name in API_URL_PRE; commit writes at once,
		// so the next request already uses the new host.
		tmpContext.getSharedPreferences("API_URL_PRE", Context.MODE_PRIVATE).edit().putString("HOST_URL_" + tmpKey, tmpHost).commit();
	}

	/** A page (form null: GET) or an API answer (form: POST) of the stand-in, as another device gets it. */
	public static String fetch(String tmpUrl, String tmpForm) throws Exception {
		// No method is set: writing a body after setDoOutput(true) makes HttpURLConnection send a
		// POST, and a null form leaves it a GET.
		java.net.HttpURLConnection tmpConn = (java.net.HttpURLConnection) new java.net.URL(tmpUrl).openConnection();
		if (tmpForm != null) {
			tmpConn.setDoOutput(true);
			tmpConn.getOutputStream().write(tmpForm.getBytes(StandardCharsets.UTF_8));
		}
		return new String(tmpConn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	// the next toast shown
	static String waitToast() throws Exception {
		// Clearing first makes only a toast shown after this call count.
		ShadowToast.reset();
		AppRun.follow(() -> ShadowToast.getLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity tmpActivity, int tmpId, String tmpText) {
		((EditText) tmpActivity.findViewById(tmpId)).setText(tmpText);
	}

	// the SMS as the phone delivers it: an SMS-DELIVER PDU (UCS-2 text) in an SMS_RECEIVED broadcast
	static void receiveSms(Activity tmpActivity, String tmpText) throws Exception {
		// The PDU is a fixed header, then one byte with the user-data length in bytes, then the
		// text in UTF-16BE; a 20-character text gives 40 bytes and a length byte of 40.
		ByteArrayOutputStream tmpPdu = new ByteArrayOutputStream();
		byte[] tmpHead = {0, 4, 8, (byte) 0x81, 0x51, (byte) 0x88, 0, 0, 0, 8, 0x61, 0x10, 0x10, 0x21, 0x43, 0x65, 0};
		byte[] tmpUd = tmpText.getBytes(StandardCharsets.UTF_16BE);
		tmpPdu.write(tmpHead, 0, tmpHead.length);
		// write(int) keeps only the low eight bits, so the text must stay within 127 characters
		// for its length to fit.
		tmpPdu.write(tmpUd.length);
		tmpPdu.write(tmpUd, 0, tmpUd.length);
		// The format extra tells the receiver to read the bytes as a 3GPP PDU.
		Intent tmpIntent = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {tmpPdu.toByteArray()}).putExtra("format", "3gpp");
		tmpActivity.sendBroadcast(tmpIntent);
		// Returns once SmsReceiver has filled the code field.
		AppRun.follow(() -> ((EditText) tmpActivity.findViewById(R.id.edt_value_request_num)).length() > 0, 10000);
	}

	/**
	 * Depth-first search returning the first view in layout order whose text equals tmpText
	 * exactly, or null when none does.
	 */
	static View byText(View tmpView, String tmpText) {
		if (tmpView instanceof TextView && ((TextView) tmpView).getText().toString().equals(tmpText)) return tmpView;
		for (int i = 0; tmpView instanceof ViewGroup && i < ((ViewGroup) tmpView).getChildCount(); i++) {
			View tmpFound = byText(((ViewGroup) tmpView).getChildAt(i), tmpText);
			if (tmpFound != null) return tmpFound;
		}
		return null;
	}
}

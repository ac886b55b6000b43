/*
 * Holds delivery details: receiver name, a phone number split into three parts, address and two
 * message strings.
 */
package com.sj.jeondangi.st.item;

public class DeliveryInfoSt {
	public String mReceiveName = "";
	public String mPhone1 = "";
	public String mPhone2 = "";
	public String mPhone3 = "";
	public String mAddress = "";
	public String mMsg = "";
	public String mSendMsg = "";
}

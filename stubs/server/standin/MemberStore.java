// Stand-in for the backend's member part: sign-up with an SMS code, push tokens and the push switch, the message inbox per member; the SMS and GCM gateways are outboxes a test reads.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MemberStore implements BackendStandIn.Store {
	static final int MEMO_PAGE = 10;
	static final String[] MEMO_FIELDS = {"title", "content", "cd", "type", "subSeq"};
	// "not a member."
	static final String NOT_MEMBER = "\uD68C\uC6D0\uC774 \uC544\uB2D9\uB2C8\uB2E4.";
	static MemberStore sStore = null;

	// hp (digits) -> the code last sent to it
	Map<String, String> mCodes = new HashMap<String, String>();
	// hp -> the user_join form (pwd, code = country, type, gcmId, recommand) plus language and check (0 push on, 1 off)
	Map<String, JSONObject> mMembers = new HashMap<String, JSONObject>();
	// hp -> memos oldest first: seq, type, subSeq, title, content, cd
	Map<String, List<JSONObject>> mMemos = new HashMap<String, List<JSONObject>>();
	// sent SMS {hp, text} and pushes {token, message}
	List<String[]> mSms = new ArrayList<String[]>();
	List<String[]> mPushes = new ArrayList<String[]>();
	Random mRandom = new Random();
	int mLastSeq = 0;

	MemberStore() {
		sStore = this;
	}

	public synchronized Object answer(String tmpApi, String tmpLast, Map<String, String> tmpForm) throws Exception {
		switch (tmpApi) {
			case "user_certification": return certification(LeafletStore.digits(tmpForm.get("hp")));
			case "user_join": return join(tmpForm);
			case "user_appUpdateGcm": return updateGcm(tmpForm);
			case "user_gcmCheck": return gcmCheck(tmpForm);
			case "user_memoList": return memoList(tmpForm);
			default: return null;
		}
	}

	// a new code for the number each time, sent by SMS
	JSONObject certification(String tmpHp) throws JSONException {
		// "check the phone number."
		if (tmpHp.length() < 10) return LeafletStore.code(-1).put("msg", "\uD734\uB300\uD3F0 \uBC88\uD638\uB97C \uD655\uC778\uD574 \uC8FC\uC138\uC694.");
		String tmpCode = String.format("%06d", mRandom.nextInt(1000000));
		mCodes.put(tmpHp, tmpCode);
		// "[leaflet] verification code [..]"
		mSms.add(new String[] {tmpHp, "[\uC804\uB2E8\uC9C0] \uC778\uC99D\uBC88\uD638 [" + tmpCode + "]"});
		return LeafletStore.code(1).put("errorMsg", "");
	}

	// in Korea (country "kr" or none) the code last sent to the number, as written, is needed, once; elsewhere none
	JSONObject join(Map<String, String> tmpForm) throws JSONException {
		String tmpHp = tmpForm.getOrDefault("hp", "");
		String tmpCountry = tmpForm.getOrDefault("code", "").toLowerCase();
		if (tmpHp.isEmpty() || ((tmpCountry.equals("kr") || tmpCountry.isEmpty()) && !String.valueOf(tmpForm.get("pn")).equals(mCodes.get(tmpHp)))) {
			// "the verification code does not match."
			return LeafletStore.code(0).put("msg", "\uC778\uC99D\uBC88\uD638\uAC00 \uB9DE\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.");
		}
		mCodes.remove(tmpHp);
		JSONObject tmpMember = new JSONObject(tmpForm).put("hp", LeafletStore.digits(tmpHp)).put("check", 0);
		tmpMember.remove("pn");
		mMembers.put(tmpMember.getString("hp"), tmpMember);
		return LeafletStore.code(1);
	}

	JSONObject updateGcm(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpMember = mMembers.get(LeafletStore.digits(tmpForm.get("hp")));
		if (tmpMember == null) return LeafletStore.code(0).put("msg", NOT_MEMBER);
		tmpMember.put("gcmId", tmpForm.get("gcmId")).put("language", tmpForm.get("language"));
		return LeafletStore.code(1);
	}

	// check 1 turns push off, anything else on; answers the stored switch
	JSONObject gcmCheck(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpMember = mMembers.get(LeafletStore.digits(tmpForm.get("hp")));
		if (tmpMember == null) return LeafletStore.code(0).put("msg", NOT_MEMBER);
		tmpMember.put("check", "1".equals(tmpForm.get("check")) ? 1 : 0);
		return LeafletStore.code(1).put("check", tmpMember.getInt("check"));
	}

	// newest first; lastPage "" = the first page, else the page of memos older than seq lastPage; last = the page's oldest seq
	JSONObject memoList(Map<String, String> tmpForm) throws JSONException {
		String tmpHp = LeafletStore.digits(tmpForm.get("hp"));
		if (!mMembers.containsKey(tmpHp)) return LeafletStore.code(0).put("msg", NOT_MEMBER);
		List<JSONObject> tmpAll = memos(tmpHp);
		int tmpLast = BackendStandIn.toInt(tmpForm.get("lastPage"), Integer.MAX_VALUE);
		int tmpEnd = tmpAll.size();
		while (tmpEnd > 0 && tmpAll.get(tmpEnd - 1).getInt("seq") >= tmpLast) tmpEnd--;
		int tmpStart = Math.max(0, tmpEnd - MEMO_PAGE);
		JSONArray tmpList = new JSONArray();
		for (int i = tmpEnd - 1; i >= tmpStart; i--) tmpList.put(new JSONObject(tmpAll.get(i), MEMO_FIELDS));
		return LeafletStore.code(1).put("last", tmpStart < tmpEnd ? tmpAll.get(tmpStart).getString("seq") : "").put("isNext", tmpStart > 0 ? 1 : 0)
				.put("totalCount", tmpAll.size()).put("memoList", tmpList);
	}

	/** A message to member hp (type 7: a reply on the member's leaflet subSeq, 3/4: order subSeq changed, others: from the operator), pushed when the member's push is on; none for a non-member. */
	public static void memo(String tmpHp, int tmpType, long tmpSubSeq, String tmpTitle, String tmpContent) throws JSONException {
		synchronized (sStore) {
			JSONObject tmpMember = sStore.mMembers.get(LeafletStore.digits(tmpHp));
			if (tmpMember == null) return;
			List<JSONObject> tmpAll = sStore.memos(tmpMember.getString("hp"));
			tmpAll.add(new JSONObject().put("seq", String.valueOf(++sStore.mLastSeq)).put("type", tmpType).put("subSeq", tmpSubSeq)
					.put("title", tmpTitle).put("content", tmpContent).put("cd", LeafletStore.now()));
			if (tmpMember.getInt("check") == 0 && !tmpMember.optString("gcmId").isEmpty()) {
				sStore.mPushes.add(new String[] {tmpMember.getString("gcmId"), new JSONObject().put("memoType", tmpType).put("memoSubSeq", tmpSubSeq)
						.put("memoPush", 0).put("memoCnt", tmpAll.size()).put("gcmMessage", tmpTitle).toString()});
			}
		}
	}

	/** The last SMS text sent to phone number hp (digits), null if none. */
	public static String sms(String tmpHp) {
		return last(sStore.mSms, tmpHp);
	}

	/** The last push ("message" data of the GCM message) sent to token, null if none. */
	public static String push(String tmpToken) {
		return last(sStore.mPushes, tmpToken);
	}

	static String last(List<String[]> tmpBox, String tmpTo) {
		synchronized (sStore) {
			for (int i = tmpBox.size() - 1; i >= 0; i--) {
				if (tmpBox.get(i)[0].equals(tmpTo)) return tmpBox.get(i)[1];
			}
			return null;
		}
	}

	List<JSONObject> memos(String tmpHp) {
		return mMemos.computeIfAbsent(tmpHp, tmpK -> new ArrayList<JSONObject>());
	}
}

// Stand-in for the backend's print/distribution order store (orders, purchase list, cancel, payment page, tip and distribution result pages): in memory; prices, accounts and subway lines of ver_check.json; billing never pays.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStore implements BackendStandIn.Store {
	// the order fields buy_buyList answers as they were sent
	static final String[] LIST_FIELDS = {"paymentType", "title1", "itemPrice", "itemVolume", "name", "addressStr1", "phone1", "phone2", "phone3",
			"imgFreeType", "message", "productType", "subwayStation", "subwayEctrc", "subwayDate", "subwayTime"};
	// pprogress 0..7: cancelled, ordered, paid, accepted, type-setting, output, dispatched, delivered (distributed for types 3/4)
	static final String[] PROGRESS = {"\uC8FC\uBB38 \uCDE8\uC18C", "\uC8FC\uBB38 \uC811\uC218", "\uACB0\uC81C \uC644\uB8CC", "\uC811\uC218 \uC644\uB8CC",
			"\uD3B8\uC9D1 \uC911", "\uCD9C\uB825 \uC911", "\uBC1C\uC1A1", "\uC644\uB8CC"};
	// a tip per leaflet type 1..7 (shop, job, room, find, delivery, individual, flyer)
	static final String[] TIPS = {"\uB300\uD45C \uBA54\uB274 \uC0AC\uC9C4\uC744 \uCCAB \uBC88\uC9F8\uB85C \uB123\uC73C\uC138\uC694.",
			"\uADFC\uBB34 \uC2DC\uAC04\uACFC \uAE09\uC5EC\uB97C \uBD84\uBA85\uD788 \uC801\uC73C\uC138\uC694.", "\uBC29 \uC0AC\uC9C4\uC740 \uBC1D\uC740 \uB0AE\uC5D0 \uCC0D\uC73C\uC138\uC694.",
			"\uC7A5\uC18C\uC640 \uC2DC\uAC04\uC744 \uAC19\uC774 \uC801\uC73C\uC138\uC694.", "\uBC30\uB2EC \uC2DC\uAC04\uACFC \uCD5C\uC18C \uC8FC\uBB38 \uAE08\uC561\uC744 \uC801\uC73C\uC138\uC694.",
			"\uC81C\uBAA9\uC740 \uC9E7\uAC8C, \uB0B4\uC6A9\uC740 \uC790\uC138\uD788 \uC801\uC73C\uC138\uC694.", "\uD070 \uAE00\uC528\uB294 \uD55C \uC904\uC5D0 \uD558\uB098\uB9CC \uC4F0\uC138\uC694."};

	JSONObject mVerCheck;
	// seq -> the buy_buyPrint fields plus seq, pprogress, cancelState (0 none yet, 3 cancelled, 4 requested) and pcd1..pcd7
	Map<Integer, JSONObject> mOrders = new HashMap<Integer, JSONObject>();
	Map<Integer, byte[]> mImages = new HashMap<Integer, byte[]>();
	int mLastSeq = 0;

	OrderStore(JSONObject tmpVerCheck) {
		mVerCheck = tmpVerCheck;
	}

	public synchronized Object answer(String tmpKey, String tmpLast, Map<String, String> tmpForm) throws Exception {
		switch (tmpKey) {
			case "buy_buyPrint": return order(tmpForm);
			case "buy_buyList": return list(tmpForm);
			case "buy_cancel": return cancel(tmpForm);
			case "payment": return payment(mOrders.get(BackendStandIn.toInt(tmpForm.get("seq"), -1)));
			case "distribute": return distribute(mOrders.get(BackendStandIn.toInt(tmpForm.get("buySeq"), -1)));
			case "createTip": return page("Tip", "<p>" + TIPS[Math.floorMod(BackendStandIn.toInt(tmpForm.get("flyers_type"), 1) - 1, TIPS.length)]
					+ "</p>\n<button onclick=\"Android.goBack()\">OK</button>");
			case "orderImage": return mImages.get(BackendStandIn.toInt(tmpLast, -1));
			default: return null;
		}
	}

	// a member's order at the price ver_check gives its product type (1 free, 2 print, 3 distribution, 4 both), at a served station
	JSONObject order(Map<String, String> tmpForm) throws JSONException {
		int tmpType = BackendStandIn.toInt(tmpForm.get("productType"), 0);
		int[] tmpPrices = {0, 0, mVerCheck.getInt("notFreePrice"), mVerCheck.getInt("distributePrice"),
				mVerCheck.getInt("notFreePrice") + mVerCheck.getInt("distributePrice")};
		if (LeafletStore.digits(tmpForm.get("memberPhone")).isEmpty()) return error("\uD68C\uC6D0 \uAC00\uC785 \uD6C4 \uC8FC\uBB38\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4.");
		if (tmpType < 1 || tmpType > 4 || BackendStandIn.toInt(tmpForm.get("itemPrice"), -1) != tmpPrices[tmpType]) return error("\uAC00\uACA9\uC774 \uB9DE\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.");
		JSONObject tmpStation = station(tmpForm.get("subwayLine"), tmpForm.get("subwayStation"));
		int tmpExit = BackendStandIn.toInt(tmpForm.get("subwayEctrc"), 0);
		if (tmpType > 2 && (tmpStation == null || tmpExit < 1 || tmpExit > tmpStation.getInt("ectrcCnt"))) return error("\uBC30\uD3EC \uC7A5\uC18C\uB97C \uD655\uC778\uD574 \uC8FC\uC138\uC694.");
		JSONObject tmpOrder = new JSONObject(tmpForm);
		tmpOrder.remove("imgFront");
		int tmpSeq = ++mLastSeq;
		if (tmpForm.get("imgFront") != null) mImages.put(tmpSeq, tmpForm.get("imgFront").getBytes(StandardCharsets.ISO_8859_1));
		tmpOrder.put("seq", tmpSeq).put("lineName", tmpStation == null ? "" : tmpStation.getString("lineName")).put("cancelState", 0).put("pcd1", LeafletStore.now());
		for (int i = 2; i <= 7; i++) tmpOrder.put("pcd" + i, "");
		mOrders.put(tmpSeq, tmpOrder);
		// a free order needs no payment; a paid one waits for billing
		setProgress(tmpSeq, tmpType == 1 ? 2 : 1);
		return LeafletStore.code(1).put("seq", tmpSeq).put("errorMsg", "");
	}

	// the member's orders, newest first
	JSONObject list(Map<String, String> tmpForm) throws JSONException {
		JSONArray tmpList = new JSONArray();
		for (JSONObject tmpOrder : orders(tmpForm.get("memberPhone"))) {
			int tmpSeq = tmpOrder.getInt("seq");
			int tmpProgress = tmpOrder.getInt("pprogress");
			JSONObject tmpItem = new JSONObject(tmpOrder, LIST_FIELDS).put("seq", "PR" + tmpSeq).put("buySeq", String.valueOf(tmpSeq))
					.put("pprogress", tmpProgress).put("pprogressStr", PROGRESS[tmpProgress]).put("cancelState", cancelState(tmpOrder))
					.put("rejectionMsg", "").put("lineName", tmpOrder.getString("lineName")).put("quickCompany", "").put("quickNumber", "");
			for (int i = 1; i <= 7; i++) tmpItem.put("pcd" + i, tmpOrder.getString("pcd" + i));
			tmpList.put(tmpItem);
		}
		return LeafletStore.code(1).put("list", tmpList);
	}

	// cancellable orders (states 1-3): unpaid or free ones are cancelled at once, paid ones wait for the refund (requested)
	JSONObject cancel(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpOrder = null;
		for (JSONObject tmpMine : orders(tmpForm.get("hp"))) {
			if (tmpMine.getInt("seq") == BackendStandIn.toInt(tmpForm.get("buySeq"), -1)) tmpOrder = tmpMine;
		}
		if (tmpOrder == null || cancelState(tmpOrder) != 1) {
			return error("\uCDE8\uC18C\uD560 \uC218 \uC5C6\uB294 \uC8FC\uBB38\uC785\uB2C8\uB2E4.").put("cancelState", tmpOrder == null ? 0 : cancelState(tmpOrder))
					.put("pprogress", tmpOrder == null ? 0 : tmpOrder.getInt("pprogress"));
		}
		boolean tmpIsPaid = tmpOrder.getInt("productType") != 1 && !tmpOrder.getString("pcd2").isEmpty();
		if (!tmpIsPaid) tmpOrder.put("pprogress", 0);
		tmpOrder.put("cancelState", tmpIsPaid ? 4 : 3);
		return LeafletStore.code(1).put("msg", tmpIsPaid ? "\uCDE8\uC18C\uB97C \uC694\uCCAD\uD588\uC2B5\uB2C8\uB2E4." : "\uC8FC\uBB38\uC744 \uCDE8\uC18C\uD588\uC2B5\uB2C8\uB2E4.")
				.put("errorMsg", "").put("cancelState", tmpOrder.getInt("cancelState")).put("pprogress", tmpOrder.getInt("pprogress"));
	}

	/** Moves an order on to a state, stamping the steps reached (the back office's work, e.g. a test's own call: billing here never pays). */
	public synchronized void setProgress(int tmpSeq, int tmpProgress) throws JSONException {
		JSONObject tmpOrder = mOrders.get(tmpSeq);
		for (int i = 2; i <= tmpProgress; i++) {
			if (tmpOrder.getString("pcd" + i).isEmpty()) tmpOrder.put("pcd" + i, LeafletStore.now());
		}
		tmpOrder.put("pprogress", tmpProgress);
	}

	// the billing page: shows the order and the bank transfer account, and always reports unpaid
	String payment(JSONObject tmpOrder) throws JSONException {
		if (tmpOrder == null) return page("Payment", "<script>Android.onPaymentResult(\"01\", \"\uC8FC\uBB38\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.\");</script>");
		JSONObject tmpItem = mVerCheck.getJSONArray("printList").getJSONObject(0);
		JSONObject tmpAccount = tmpItem.getJSONArray("accountList").getJSONObject(0);
		return page("Payment", "<p>PR" + tmpOrder.getInt("seq") + " " + LeafletStore.html(tmpOrder.optString("itemName")) + " " + tmpOrder.getString("itemPrice")
				+ "\uC6D0</p>\n<p>" + LeafletStore.html(tmpAccount.getString("bank") + " " + tmpAccount.getString("number") + " " + tmpAccount.getString("name"))
				+ "</p>\n<script>Android.onPaymentResult(\"01\", \"\uACB0\uC81C\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.\");</script>");
	}

	// the result of a finished distribution: place, date, time and the leaflet handed out
	String distribute(JSONObject tmpOrder) throws JSONException {
		if (tmpOrder == null || tmpOrder.getInt("productType") < 3 || tmpOrder.getInt("pprogress") != 7) return null;
		return page("Distribution", "<p>" + LeafletStore.html(tmpOrder.getString("lineName") + " " + tmpOrder.optString("subwayStation") + " "
				+ tmpOrder.optString("subwayEctrc") + " / " + tmpOrder.optString("subwayDate") + " " + tmpOrder.optString("subwayTime") + " / " + tmpOrder.getString("pcd7"))
				+ "</p>\n<img src=\"/orderImage/" + tmpOrder.getInt("seq") + "\" alt=\"\">");
	}

	List<JSONObject> orders(String tmpPhone) throws JSONException {
		List<JSONObject> tmpList = new ArrayList<JSONObject>();
		for (JSONObject tmpOrder : mOrders.values()) {
			if (!LeafletStore.digits(tmpPhone).isEmpty() && LeafletStore.digits(tmpOrder.optString("memberPhone")).equals(LeafletStore.digits(tmpPhone))) tmpList.add(tmpOrder);
		}
		tmpList.sort((tmpA, tmpB) -> tmpB.optInt("seq") - tmpA.optInt("seq"));
		return tmpList;
	}

	// 1 cancellable in states 1-3, 2 not any more, else what a cancel left (3 cancelled, 4 requested)
	int cancelState(JSONObject tmpOrder) throws JSONException {
		int tmpProgress = tmpOrder.getInt("pprogress");
		return tmpOrder.getInt("cancelState") != 0 ? tmpOrder.getInt("cancelState") : tmpProgress >= 1 && tmpProgress <= 3 ? 1 : 2;
	}

	JSONObject station(String tmpLine, String tmpName) throws JSONException {
		JSONArray tmpList = mVerCheck.getJSONArray("subwayList");
		for (int i = 0; i < tmpList.length(); i++) {
			JSONObject tmpStation = tmpList.getJSONObject(i);
			if (tmpStation.getString("line").equals(tmpLine) && tmpStation.getString("station").equals(tmpName)) return tmpStation;
		}
		return null;
	}

	static JSONObject error(String tmpMsg) throws JSONException {
		return LeafletStore.code(0).put("errorMsg", tmpMsg);
	}

	static String page(String tmpTitle, String tmpBody) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + tmpTitle + "</title></head><body>\n" + tmpBody + "\n</body></html>\n";
	}
}

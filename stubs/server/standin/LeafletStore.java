// Stand-in for the backend's leaflet store (publishing, browsing, counters, replies, reports, the search page): in memory, seeded from stubs/data/leaflets.json.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LeafletStore implements BackendStandIn.Store {
	static final int REPLY_PAGE = 10;
	static final String[] COUNTERS = {"good", "down", "share", "view"};
	// stored fields leafletView_getJundan answers as they are
	static final String[] VIEW_FIELDS = {"videoType", "link", "category", "language", "title1", "title2", "desc1", "desc2", "backColor", "imageNum",
			"imageIndex", "uptime", "shopname", "addr", "phone", "good", "down", "mapImage", "x", "y"};
	static final String[] TEXT_FIELDS = {"title1", "title2", "desc1", "shopname", "addr", "tagArray1", "tagArray2"};
	static final String[] REPLY_FIELDS = {"replySeq", "hp", "cd", "content"};

	// key -> the "list" object of leaflet_insert/update plus leaflet_key, uptime, time, distribute (0 published, 1 withdrawn) and COUNTERS
	Map<Integer, JSONObject> mLeaflets = new HashMap<Integer, JSONObject>();
	Map<Integer, List<JSONObject>> mReplies = new HashMap<Integer, List<JSONObject>>();
	List<JSONObject> mReports = new ArrayList<JSONObject>();
	List<JSONObject> mActionLog = new ArrayList<JSONObject>();
	// the served categoryList: category -> group (parentIndex -2 shop, -3 delivery, -4 individual) and name
	JSONArray mCategories;
	Map<Integer, Integer> mGroups = new HashMap<Integer, Integer>();
	Map<Integer, String> mNames = new HashMap<Integer, String>();
	int mLastKey = 0;
	int mLastSeq = 0;
	int mTime = 0;

	LeafletStore(JSONArray tmpCategories, String tmpSeedFile) throws Exception {
		mCategories = tmpCategories;
		for (int i = 0; i < tmpCategories.length(); i++) {
			JSONObject tmpCate = tmpCategories.getJSONObject(i);
			mGroups.put(tmpCate.getInt("category"), tmpCate.getInt("parentIndex"));
			mNames.put(tmpCate.getInt("category"), tmpCate.getString("name"));
		}
		JSONArray tmpSeed = new JSONArray(new String(Files.readAllBytes(new File(tmpSeedFile).toPath()), StandardCharsets.UTF_8));
		for (int i = 0; i < tmpSeed.length(); i++) register(tmpSeed.getJSONObject(i), false);
	}

	/** The answer of an endpoint of the store, null for any other key. */
	public synchronized Object answer(String tmpApi, String tmpLast, Map<String, String> tmpForm) throws Exception {
		switch (tmpApi) {
			case "search": return page(tmpLast);
			case "leaflet": return image(tmpLast);
			case "leaflet_insert": return register(new JSONObject(tmpForm.get("list")), false);
			case "leaflet_update": return register(new JSONObject(tmpForm.get("list")), true);
			case "leafletSub_distribute": return withdraw(tmpForm);
			case "leafletView_keyList": return keyList(tmpForm);
			case "leafletView_getJundan": return view(tmpForm);
			case "leafletView_getJundanList": return thumbList(tmpForm);
			case "cate_countList": return countList(tmpForm);
			case "user_mypageList": return myPage(tmpForm);
			case "action_actionInsert": return action(tmpForm);
			case "action_previewInsert": mActionLog.add(new JSONObject(tmpForm)); return code(1);
			case "leafletSub_replyList": return replyList(tmpForm);
			case "leafletSub_replyInsert": return replyInsert(tmpForm);
			case "leafletSub_warningInsert": return report(tmpForm);
			default: return null;
		}
	}

	// insert takes the next key, update keeps the key it names; counters and replies stay with the key
	JSONObject register(JSONObject tmpIn, boolean tmpIsUpdate) throws JSONException {
		int tmpKey = tmpIsUpdate ? tmpIn.getInt("leaflet_key") : mLastKey + 1;
		mLastKey = Math.max(mLastKey, tmpKey);
		JSONObject tmpOld = mLeaflets.get(tmpKey);
		for (String tmpCounter : COUNTERS) tmpIn.put(tmpCounter, tmpOld == null ? 0 : tmpOld.getInt(tmpCounter));
		mLeaflets.put(tmpKey, tmpIn.put("leaflet_key", tmpKey).put("uptime", now()).put("time", ++mTime).put("distribute", 0));
		// "the leaflet is registered."
		return code(1).put("resultMsg", "\uC804\uB2E8\uC9C0\uAC00 \uB4F1\uB85D\uB418\uC5C8\uC2B5\uB2C8\uB2E4.").put("errorMsg", "")
				.put("leaflet_key", String.valueOf(tmpKey)).put("searchServer", BackendStandIn.HOST_URL + "search/");
	}

	// the request does not say withdraw or delete: either way the leaflet is no longer published
	JSONObject withdraw(Map<String, String> tmpForm) throws JSONException {
		if (tmpForm.get("leaflet_key") == null || tmpForm.get("leaflet_key").isEmpty()) return code(0);
		JSONObject tmpLeaflet = leaflet(tmpForm);
		if (tmpLeaflet != null) tmpLeaflet.put("distribute", 1);
		return code(1);
	}

	// published leaflets within km of (x lat, y lng) (km <= 0: everywhere), of the category or group, matching the text
	JSONObject keyList(Map<String, String> tmpForm) throws JSONException {
		int tmpCate = BackendStandIn.toInt(tmpForm.get("category"), 0);
		String tmpText = tmpForm.get("searchString") == null ? "" : tmpForm.get("searchString").trim().toLowerCase();
		double tmpX = toDouble(tmpForm.get("x"));
		double tmpY = toDouble(tmpForm.get("y"));
		List<JSONObject> tmpList = new ArrayList<JSONObject>();
		for (JSONObject tmpLeaflet : near(tmpForm)) {
			if (inCategory(tmpCate, tmpLeaflet.optInt("category")) && hasText(tmpLeaflet, tmpText)) tmpList.add(tmpLeaflet);
		}
		// sort 0 distance, 1 most good, 2 newest
		Comparator<JSONObject> tmpOrder = Comparator.comparingInt((JSONObject tmpLeaflet) -> -tmpLeaflet.optInt("time"));
		int tmpSort = BackendStandIn.toInt(tmpForm.get("sort"), 2);
		if (tmpSort == 0) tmpOrder = Comparator.comparingDouble((JSONObject tmpLeaflet) -> distance(tmpLeaflet, tmpX, tmpY)).thenComparing(tmpOrder);
		if (tmpSort == 1) tmpOrder = Comparator.comparingInt((JSONObject tmpLeaflet) -> -tmpLeaflet.optInt("good")).thenComparing(tmpOrder);
		tmpList.sort(tmpOrder);
		JSONArray tmpKeys = new JSONArray();
		for (JSONObject tmpLeaflet : tmpList) tmpKeys.put(new JSONObject().put("n", String.valueOf(tmpLeaflet.getInt("leaflet_key"))));
		return code(1).put("totalCount", tmpKeys.length()).put("keyList", tmpKeys);
	}

	JSONObject view(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpLeaflet = leaflet(tmpForm);
		if (tmpLeaflet == null || tmpLeaflet.getInt("distribute") != 0) return code(0);
		tmpLeaflet.put("view", tmpLeaflet.getInt("view") + 1);
		int tmpKey = tmpLeaflet.getInt("leaflet_key");
		JSONObject tmpRes = new JSONObject(tmpLeaflet, VIEW_FIELDS).put("code", 1).put("msg", "").put("leaflet_key", String.valueOf(tmpKey))
				.put("image", imageUrl(tmpKey)).put("simage", imageUrl(tmpKey)).put("reply", replies(tmpKey).size());
		JSONArray tmpPics = new JSONArray();
		JSONArray tmpIn = tmpLeaflet.optJSONArray("picList");
		for (int i = 0; tmpIn != null && i < tmpIn.length(); i++) {
			JSONObject tmpPic = tmpIn.getJSONObject(i);
			tmpPics.put(new JSONObject(tmpPic, new String[] {"pic", "picDesc1", "picDesc2", "picType"}).put("img_index", tmpPic.optInt("picIndex")));
		}
		return tmpRes.put("picList", tmpPics);
	}

	// one thumbnail per requested key, in request order
	JSONObject thumbList(Map<String, String> tmpForm) throws JSONException {
		JSONArray tmpKeys = new JSONArray(tmpForm.get("keyList"));
		JSONArray tmpList = new JSONArray();
		for (int i = 0; i < tmpKeys.length(); i++) {
			int tmpKey = tmpKeys.getJSONObject(i).getInt("leaflet_key");
			tmpList.put(new JSONObject().put("leaflet_key", tmpKey).put("simage", imageUrl(tmpKey)));
		}
		return code(1).put("list", tmpList);
	}

	// published leaflets within km, counted in all, per group and per category
	JSONObject countList(Map<String, String> tmpForm) throws JSONException {
		Map<Integer, Integer> tmpCounts = new HashMap<Integer, Integer>();
		List<JSONObject> tmpNear = near(tmpForm);
		for (JSONObject tmpLeaflet : tmpNear) {
			int tmpCate = tmpLeaflet.optInt("category");
			tmpCounts.put(tmpCate, tmpCounts.getOrDefault(tmpCate, 0) + 1);
			int tmpGroup = mGroups.getOrDefault(tmpCate, 0);
			if (tmpGroup != 0) tmpCounts.put(tmpGroup, tmpCounts.getOrDefault(tmpGroup, 0) + 1);
		}
		JSONObject tmpRes = code(1).put("count", tmpNear.size()).put("shopCnt", tmpCounts.getOrDefault(-2, 0))
				.put("deliveryCnt", tmpCounts.getOrDefault(-3, 0)).put("individualCnt", tmpCounts.getOrDefault(-4, 0))
				.put("shopList", new JSONArray()).put("deliveryList", new JSONArray()).put("individualList", new JSONArray());
		for (int i = 0; i < mCategories.length(); i++) {
			int tmpCate = mCategories.getJSONObject(i).getInt("category");
			int tmpGroup = mGroups.get(tmpCate);
			tmpRes.getJSONArray(tmpGroup == -2 ? "shopList" : tmpGroup == -3 ? "deliveryList" : "individualList")
					.put(new JSONObject().put("category", tmpCate).put("cnt", tmpCounts.getOrDefault(tmpCate, 0)).put("name", mNames.get(tmpCate)));
		}
		return tmpRes;
	}

	// the leaflets of owner hp (digits compared; "" = published without a member)
	JSONObject myPage(Map<String, String> tmpForm) throws JSONException {
		String tmpHp = digits(tmpForm.get("hp"));
		JSONArray tmpList = new JSONArray();
		for (JSONObject tmpLeaflet : mLeaflets.values()) {
			if (!digits(tmpLeaflet.optString("hp")).equals(tmpHp)) continue;
			int tmpKey = tmpLeaflet.getInt("leaflet_key");
			tmpList.put(new JSONObject().put("leaflet_key", String.valueOf(tmpKey)).put("star", tmpLeaflet.getInt("good"))
					.put("today", tmpLeaflet.getInt("view")).put("down", tmpLeaflet.getInt("down")).put("total", tmpLeaflet.getInt("share"))
					.put("upload", 1).put("reply", replies(tmpKey).size()).put("distribute", tmpLeaflet.getInt("distribute")));
		}
		return code(1).put("hp", String.valueOf(tmpForm.get("hp"))).put("sendMsg", "").put("errorMsg", "").put("list", tmpList);
	}

	// good +1, cancel good -1, down +1, share +1; cnt = the new count
	JSONObject action(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpLeaflet = leaflet(tmpForm);
		String tmpType = String.valueOf(tmpForm.get("type"));
		String tmpCounter = tmpType.equals("cancel") ? "good" : tmpType;
		if (tmpLeaflet == null || !(tmpCounter.equals("good") || tmpCounter.equals("down") || tmpCounter.equals("share"))) return code(0);
		tmpLeaflet.put(tmpCounter, Math.max(0, tmpLeaflet.getInt(tmpCounter) + (tmpType.equals("cancel") ? -1 : 1)));
		return code(1).put("cnt", tmpLeaflet.getInt(tmpCounter));
	}

	// lastPage "" = the newest page, else the page just before reply index lastPage; start = index of the page's first reply
	JSONObject replyList(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpLeaflet = leaflet(tmpForm);
		if (tmpLeaflet == null) return code(0);
		List<JSONObject> tmpAll = replies(tmpLeaflet.getInt("leaflet_key"));
		int tmpEnd = Math.min(BackendStandIn.toInt(tmpForm.get("lastPage"), tmpAll.size()), tmpAll.size());
		return replyPage(tmpLeaflet, Math.max(0, tmpEnd - REPLY_PAGE), tmpEnd);
	}

	// answers the replies newer than lastSeq, the new one included
	JSONObject replyInsert(Map<String, String> tmpForm) throws JSONException {
		JSONObject tmpLeaflet = leaflet(tmpForm);
		if (tmpLeaflet == null) return code(0);
		List<JSONObject> tmpAll = replies(tmpLeaflet.getInt("leaflet_key"));
		String tmpHp = tmpForm.get("hp") == null ? "" : tmpForm.get("hp");
		tmpAll.add(new JSONObject().put("replySeq", String.valueOf(++mLastSeq)).put("cd", now()).put("content", tmpForm.get("content"))
				.put("hp", tmpHp.length() > 7 ? tmpHp.substring(0, 3) + "****" + tmpHp.substring(tmpHp.length() - 4) : tmpHp)
				.put("phone", tmpHp).put("device", tmpForm.get("device")));
		// "a reply on your leaflet."
		MemberStore.memo(tmpLeaflet.optString("hp"), 7, tmpLeaflet.getInt("leaflet_key"), "\uC804\uB2E8\uC9C0\uC5D0 \uB313\uAE00\uC774 \uB2EC\uB838\uC2B5\uB2C8\uB2E4.", tmpForm.get("content"));
		int tmpLastSeq = BackendStandIn.toInt(tmpForm.get("lastSeq"), 0);
		int tmpStart = tmpAll.size() - 1;
		while (tmpStart > 0 && tmpAll.get(tmpStart - 1).getInt("replySeq") > tmpLastSeq) tmpStart--;
		return replyPage(tmpLeaflet, tmpStart, tmpAll.size());
	}

	JSONObject replyPage(JSONObject tmpLeaflet, int tmpStart, int tmpEnd) throws JSONException {
		List<JSONObject> tmpAll = replies(tmpLeaflet.getInt("leaflet_key"));
		JSONArray tmpList = new JSONArray();
		for (JSONObject tmpReply : tmpAll.subList(tmpStart, tmpEnd)) tmpList.put(new JSONObject(tmpReply, REPLY_FIELDS));
		return code(1).put("totalCount", tmpAll.size()).put("count", tmpList.length()).put("start", String.valueOf(tmpStart))
				.put("isNext", tmpStart > 0 ? 1 : 0).put("title1", tmpLeaflet.optString("title1")).put("uptime", tmpLeaflet.getString("uptime"))
				.put("replyList", tmpList);
	}

	JSONObject report(Map<String, String> tmpForm) throws JSONException {
		if (leaflet(tmpForm) == null) return code(0);
		mReports.add(new JSONObject().put("leaflet_key", tmpForm.get("leaflet_key")).put("cd", now()));
		return code(1).put("leaflet_key", tmpForm.get("leaflet_key"));
	}

	/** The web page of a published leaflet (GET search/<key>), null if there is none. */
	String page(String tmpKeyText) {
		JSONObject tmpLeaflet = mLeaflets.get(BackendStandIn.toInt(tmpKeyText, -1));
		if (tmpLeaflet == null || tmpLeaflet.optInt("distribute") != 0) return null;
		String tmpTitle = html(tmpLeaflet.optString("title1"));
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + tmpTitle + "</title></head><body>\n<h1>" + tmpTitle + "</h1>\n<p>"
				+ html(tmpLeaflet.optString("title2")) + "</p>\n<p>" + html(tmpLeaflet.optString("shopname")) + "</p>\n<img src=\"/leaflet/"
				+ tmpLeaflet.optInt("leaflet_key") + "\" alt=\"" + tmpTitle + "\">\n</body></html>\n";
	}

	/** The image of a stored leaflet (GET leaflet/<key>): its first picture, else the placeholder PNG; null if there is no such leaflet. */
	byte[] image(String tmpKeyText) throws Exception {
		JSONObject tmpLeaflet = mLeaflets.get(BackendStandIn.toInt(tmpKeyText, -1));
		if (tmpLeaflet == null) return null;
		JSONArray tmpPics = tmpLeaflet.optJSONArray("picList");
		for (int i = 0; tmpPics != null && i < tmpPics.length(); i++) {
			if (!tmpPics.getJSONObject(i).isNull("pic")) return Base64.getMimeDecoder().decode(tmpPics.getJSONObject(i).getString("pic"));
		}
		return Files.readAllBytes(new File(BackendStandIn.DIR + "data/img/leaflet.png").toPath());
	}

	List<JSONObject> near(Map<String, String> tmpForm) {
		double tmpKm = toDouble(tmpForm.get("km"));
		List<JSONObject> tmpList = new ArrayList<JSONObject>();
		for (JSONObject tmpLeaflet : mLeaflets.values()) {
			if (tmpLeaflet.optInt("distribute") == 0
					&& (!(tmpKm > 0) || distance(tmpLeaflet, toDouble(tmpForm.get("x")), toDouble(tmpForm.get("y"))) <= tmpKm)) tmpList.add(tmpLeaflet);
		}
		return tmpList;
	}

	// -2 shop, -3 delivery, -4 individual, -5 shop and delivery, -6/-7 the shop/delivery rows; other values <= 0 (-1 text search) all
	boolean inCategory(int tmpAsk, int tmpCate) {
		int tmpGroup = mGroups.getOrDefault(tmpCate, 0);
		if (tmpAsk == -6 || tmpAsk == -7) tmpAsk = mGroups.getOrDefault(tmpAsk, 0);
		if (tmpAsk == -5) return tmpGroup == -2 || tmpGroup == -3;
		if (tmpAsk <= -2 && tmpAsk >= -4) return tmpGroup == tmpAsk;
		return tmpAsk <= 0 || tmpAsk == tmpCate;
	}

	// text in the titles, desc1, shop name, address, tags or the category name
	boolean hasText(JSONObject tmpLeaflet, String tmpText) {
		StringBuilder tmpSb = new StringBuilder(String.valueOf(mNames.get(tmpLeaflet.optInt("category"))));
		for (String tmpField : TEXT_FIELDS) tmpSb.append('\n').append(tmpLeaflet.optString(tmpField));
		return tmpSb.toString().toLowerCase().contains(tmpText);
	}

	JSONObject leaflet(Map<String, String> tmpForm) {
		return mLeaflets.get(BackendStandIn.toInt(tmpForm.get("leaflet_key"), -1));
	}

	List<JSONObject> replies(int tmpKey) {
		return mReplies.computeIfAbsent(tmpKey, tmpK -> new ArrayList<JSONObject>());
	}

	static String imageUrl(int tmpKey) {
		return BackendStandIn.HOST_URL + "leaflet/" + tmpKey;
	}

	static JSONObject code(int tmpCode) throws JSONException {
		return new JSONObject().put("code", tmpCode).put("msg", "");
	}

	// km between the leaflet's x/y and (x lat, y lng); NaN without a position
	static double distance(JSONObject tmpLeaflet, double tmpX, double tmpY) {
		double tmpLat = toDouble(tmpLeaflet.optString("x"));
		double tmpA = Math.pow(Math.sin(Math.toRadians(tmpLat - tmpX) / 2), 2) + Math.cos(Math.toRadians(tmpX)) * Math.cos(Math.toRadians(tmpLat))
				* Math.pow(Math.sin(Math.toRadians(toDouble(tmpLeaflet.optString("y")) - tmpY) / 2), 2);
		return 12742 * Math.asin(Math.sqrt(tmpA));
	}

	static double toDouble(String tmpText) {
		try {
			return Double.parseDouble(tmpText.trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	static String digits(String tmpText) {
		return String.valueOf(tmpText).replaceAll("\\D", "");
	}

	static String html(String tmpText) {
		return tmpText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String now() {
		SimpleDateFormat tmpFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		tmpFormat.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
		return tmpFormat.format(new Date());
	}
}

// Stand-in for the backend's notice board and web pages (board_noticeList, notice/<seq>, the tip and inquiry pages): read from stubs/data/notices.json.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class NoticeStore implements BackendStandIn.Store {
	static final int NOTICE_PAGE = 5;
	// notices oldest first: seq, cd, title, body; pages: key -> title, body
	JSONArray mNotices;
	JSONObject mPages;

	NoticeStore(String tmpFile) throws Exception {
		JSONObject tmpData = new JSONObject(new String(Files.readAllBytes(new File(tmpFile).toPath()), StandardCharsets.UTF_8));
		mNotices = tmpData.getJSONArray("notices");
		mPages = tmpData.getJSONObject("pages");
	}

	public Object answer(String tmpApi, String tmpLast, Map<String, String> tmpForm) throws Exception {
		switch (tmpApi) {
			case "board_noticeList": return noticeList(BackendStandIn.toInt(tmpForm.get("lastPage"), Integer.MAX_VALUE));
			case "notice": return page(notice(BackendStandIn.toInt(tmpLast, -1)));
			case "tip":
			case "inquiry": return page(mPages.getJSONObject(tmpApi));
			default: return null;
		}
	}

	// newest first; lastPage "" = the first page, else the notices older than seq lastPage; last = the page's oldest seq
	JSONObject noticeList(int tmpLastPage) throws Exception {
		int tmpEnd = mNotices.length();
		while (tmpEnd > 0 && mNotices.getJSONObject(tmpEnd - 1).getInt("seq") >= tmpLastPage) tmpEnd--;
		int tmpStart = Math.max(0, tmpEnd - NOTICE_PAGE);
		JSONArray tmpList = new JSONArray();
		for (int i = tmpEnd - 1; i >= tmpStart; i--) {
			JSONObject tmpNotice = mNotices.getJSONObject(i);
			tmpList.put(new JSONObject(tmpNotice, new String[] {"seq", "title", "cd"}).put("url", BackendStandIn.HOST_URL + "notice/" + tmpNotice.getInt("seq")));
		}
		return LeafletStore.code(1).put("last", tmpStart < tmpEnd ? mNotices.getJSONObject(tmpStart).getString("seq") : "")
				.put("isNext", tmpStart > 0 ? 1 : 0).put("totalCount", mNotices.length()).put("count", tmpList.length()).put("noticeList", tmpList);
	}

	JSONObject notice(int tmpSeq) throws Exception {
		for (int i = 0; i < mNotices.length(); i++) {
			if (mNotices.getJSONObject(i).getInt("seq") == tmpSeq) return mNotices.getJSONObject(i);
		}
		return null;
	}

	static String page(JSONObject tmpPage) {
		if (tmpPage == null) return null;
		String tmpTitle = LeafletStore.html(tmpPage.optString("title"));
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + tmpTitle + "</title></head><body>\n<h1>" + tmpTitle + "</h1>\n"
				+ tmpPage.optString("body") + "\n</body></html>\n";
	}
}

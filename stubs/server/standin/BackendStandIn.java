// Stand-in for the app's backend server (host static.app-host.example): url.xml, the JSON API and its images; data in stubs/data (ver_check.json: the ver_check content, leaflets.json: the seed leaflets of LeafletStore, img/: tiny PNGs), certificate in stubs/standin.p12.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn implements HttpHandler {
	public static final String HOST_URL = "https://static.app-host.example/";
	static final String DIR = "stubs/";
	// url.xml keys: JSON API (POST), web pages (GET), static images (hostUrl + value + exp)
	static final String[] API_KEYS = {"ver_check", "user_certification", "user_join", "user_appUpdateGcm", "user_gcmCheck",
			"user_mypageList", "user_memoList", "leaflet_insert", "leaflet_update", "leafletSub_distribute", "leafletSub_replyList",
			"leafletSub_replyInsert", "leafletSub_warningInsert", "leafletView_keyList", "leafletView_getJundan",
			"leafletView_getJundanList", "cate_countList", "action_actionInsert", "action_previewInsert", "locate_geoCode",
			"board_noticeList", "buy_buyPrint", "buy_buyList", "buy_cancel"};
	static final String[] PAGE_KEYS = {"tip", "inquiry", "company", "createTip", "search", "distribute", "payment"};
	static final String[] IMG_KEYS = {"distributeImage", "printImage"};
	// kind-1 keys (flyer background contentsType values of the flyer assets): served as img/<key>_<index>.png
	static final String[] BG_KEYS = {"wantedBg", "magazineBg", "electionBg"};
	// ver_check: version field and the list it guards
	static final String[][] VER_LISTS = {{"msgVer", "msgList"}, {"categoryVer", "categoryList"}, {"adImgVer", "adImg"},
			{"bannerVer", "bannerImage"}, {"printVer", "printList"}, {"noticeVer", "noticeList"}, {"subwayVer", "subwayList"}};

	static BackendStandIn sInstance = null;
	JSONObject mVerCheck;
	LeafletStore mStore;
	// the parts of the server, each answering its own keys
	ArrayList<Store> mStores = new ArrayList<Store>();

	/** A part of the server: a JSONObject (JSON), a String (HTML page) or a byte[] (image) for its keys, null for others. */
	public interface Store {
		Object answer(String tmpKey, String tmpLast, Map<String, String> tmpForm) throws Exception;
	}

	BackendStandIn() throws Exception {
		mVerCheck = new JSONObject(new String(Files.readAllBytes(new File(DIR + "data/ver_check.json").toPath()), StandardCharsets.UTF_8));
		mStore = new LeafletStore(mVerCheck.getJSONArray("categoryList"), DIR + "data/leaflets.json");
		mStores.add(mStore);
		mStores.add(new MemberStore());
		mStores.add(new NoticeStore(DIR + "data/notices.json"));
		mStores.add(new OrderStore(mVerCheck));
		mStores.add(new GeoStore(DIR + "data/geo.json"));
	}

	/** Starts the server on the app host's address, port 443, once per JVM; the instance of the class loader (Robolectric sandbox) that calls last is its handler. */
	public static synchronized BackendStandIn start() throws Exception {
		HttpsServer tmpServer = (HttpsServer) System.getProperties().get("standin.server");
		if (tmpServer == null) {
			KeyStore tmpKs = KeyStore.getInstance("PKCS12");
			tmpKs.load(new FileInputStream(DIR + "standin.p12"), "standin".toCharArray());
			KeyManagerFactory tmpKmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			tmpKmf.init(tmpKs, "standin".toCharArray());
			SSLContext tmpSsl = SSLContext.getInstance("TLS");
			tmpSsl.init(tmpKmf.getKeyManagers(), null, null);
			// the address stubs/hosts gives the app's host (127.0.0.1)
			tmpServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("static.app-host.example"), 443), 0);
			tmpServer.setHttpsConfigurator(new HttpsConfigurator(tmpSsl));
			tmpServer.setExecutor(Executors.newFixedThreadPool(4));
			tmpServer.start();
			System.getProperties().put("standin.server", tmpServer);
		}
		if (sInstance == null) {
			sInstance = new BackendStandIn();
		}
		// the sandbox that calls serves: another sandbox (another test class) may have taken the server
		if (System.getProperties().get("standin.handler") != sInstance) {
			if (System.getProperties().get("standin.handler") != null) {
				tmpServer.removeContext("/");
			}
			tmpServer.createContext("/", sInstance);
			System.getProperties().put("standin.handler", sInstance);
		}
		return sInstance;
	}

	@Override
	public void handle(HttpExchange tmpEx) throws IOException {
		String[] tmpPath = tmpEx.getRequestURI().getPath().split("/");
		String tmpKey = tmpPath.length > 1 ? tmpPath[1] : "";
		try {
			switch (tmpKey) {
				case "xml": answer(tmpEx, "text/xml; charset=UTF-8", urlXml().getBytes(StandardCharsets.UTF_8)); break;
				case "img": image(tmpEx, tmpPath[tmpPath.length - 1]); break;
				case "ver_check": json(tmpEx, verCheck(form(tmpEx))); break;
				default:
					Object tmpRes = null;
					Map<String, String> tmpForm = form(tmpEx);
					for (int i = 0; tmpRes == null && i < mStores.size(); i++) {
						tmpRes = mStores.get(i).answer(tmpKey, tmpPath[tmpPath.length - 1], tmpForm);
					}
					if (tmpRes instanceof String) {
						answer(tmpEx, "text/html; charset=UTF-8", ((String) tmpRes).getBytes(StandardCharsets.UTF_8));
					} else if (tmpRes instanceof byte[]) {
						answer(tmpEx, ((byte[]) tmpRes)[0] == (byte) 0x89 ? "image/png" : "image/jpeg", (byte[]) tmpRes);
					} else {
						json(tmpEx, tmpRes != null ? (JSONObject) tmpRes : new JSONObject().put("code", -1));
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
			tmpEx.sendResponseHeaders(500, -1);
			tmpEx.close();
		}
	}

	// pretty-printed: UrlDs reads one event ahead after every start tag
	String urlXml() {
		StringBuilder tmpSb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<url>\n<code>1</code>\n<useVersion>2</useVersion>\n<hosts>\n<host>\n<hostName>standin</hostName>\n<hostUrl>" + HOST_URL + "</hostUrl>\n<locations>\n");
		for (String tmpKey : API_KEYS) location(tmpSb, tmpKey, tmpKey, "", "POST");
		for (String tmpKey : PAGE_KEYS) location(tmpSb, tmpKey, tmpKey.equals("search") ? "search/" : tmpKey, "", "GET");
		for (String tmpKey : IMG_KEYS) location(tmpSb, tmpKey, "img/" + tmpKey, ".png", "GET");
		for (String tmpKey : BG_KEYS) location(tmpSb, tmpKey, "img/" + tmpKey + "_", ".png", "GET");
		return tmpSb.append("</locations>\n</host>\n</hosts>\n</url>\n").toString();
	}

	void location(StringBuilder tmpSb, String tmpType, String tmpValue, String tmpExp, String tmpMethod) {
		tmpSb.append("<location>\n<type>").append(tmpType).append("</type>\n<value>").append(tmpValue).append("</value>\n<exp>")
				.append(tmpExp).append("</exp>\n<method>").append(tmpMethod).append("</method>\n</location>\n");
	}

	void image(HttpExchange tmpEx, String tmpName) throws IOException {
		File tmpFile = new File(DIR + "data/img/" + tmpName);
		if (tmpFile.isFile()) {
			answer(tmpEx, "image/png", Files.readAllBytes(tmpFile.toPath()));
		} else {
			tmpEx.sendResponseHeaders(404, -1);
			tmpEx.close();
		}
	}

	// each list only when the served version is newer than the device's
	JSONObject verCheck(Map<String, String> tmpForm) throws Exception {
		JSONObject tmpRes = new JSONObject(mVerCheck.toString());
		for (String[] tmpPair : VER_LISTS) {
			if (tmpRes.getInt(tmpPair[0]) <= toInt(tmpForm.get(tmpPair[0]), -1)) tmpRes.remove(tmpPair[1]);
		}
		return tmpRes;
	}

	static int toInt(String tmpText, int tmpDefault) {
		try {
			return Integer.parseInt(tmpText.trim());
		} catch (Exception e) {
			return tmpDefault;
		}
	}

	/** Form fields of the query string and of a urlencoded or multipart body (file parts keep their bytes as ISO-8859-1 text). */
	static Map<String, String> form(HttpExchange tmpEx) throws IOException {
		Map<String, String> tmpForm = new HashMap<String, String>();
		String tmpType = tmpEx.getRequestHeaders().getFirst("Content-Type");
		if (tmpType == null) tmpType = "";
		Charset tmpCs = Charset.forName(param(tmpType, "charset", "UTF-8"));
		String tmpBody = new String(tmpEx.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		pairs(tmpForm, tmpEx.getRequestURI().getRawQuery(), tmpCs);
		if (tmpType.startsWith("multipart/form-data")) {
			for (String tmpPart : tmpBody.split(Pattern.quote("--" + param(tmpType, "boundary", "")))) {
				int tmpAt = tmpPart.indexOf("\r\n\r\n");
				if (tmpAt < 0) continue;
				String tmpHead = tmpPart.substring(0, tmpAt);
				String tmpValue = tmpPart.substring(tmpAt + 4, tmpPart.length() - 2);
				tmpForm.put(param(tmpHead, "name", ""), tmpHead.contains("filename=") ? tmpValue
						: new String(tmpValue.getBytes(StandardCharsets.ISO_8859_1), param(tmpHead, "charset", tmpCs.name())));
			}
		} else {
			pairs(tmpForm, tmpBody, tmpCs);
		}
		return tmpForm;
	}

	static void pairs(Map<String, String> tmpForm, String tmpText, Charset tmpCs) {
		if (tmpText == null || tmpText.isEmpty()) return;
		for (String tmpPair : tmpText.split("&")) {
			int tmpAt = tmpPair.indexOf('=');
			tmpForm.put(URLDecoder.decode(tmpAt < 0 ? tmpPair : tmpPair.substring(0, tmpAt), tmpCs),
					tmpAt < 0 ? "" : URLDecoder.decode(tmpPair.substring(tmpAt + 1), tmpCs));
		}
	}

	static String param(String tmpText, String tmpName, String tmpDefault) {
		Matcher tmpM = Pattern.compile("(?i)(?:^|[;\\s])" + tmpName + "=\"?([^\";\\r\\n]*)").matcher(tmpText);
		return tmpM.find() ? tmpM.group(1) : tmpDefault;
	}

	// ASCII only (non-ASCII escaped), so euc-kr and UTF-8 clients read the same
	static void json(HttpExchange tmpEx, JSONObject tmpObj) throws IOException {
		StringBuilder tmpSb = new StringBuilder();
		for (char tmpC : tmpObj.toString().toCharArray()) {
			if (tmpC < 0x80) tmpSb.append(tmpC);
			else tmpSb.append(String.format("\\u%04x", (int) tmpC));
		}
		answer(tmpEx, "application/json; charset=UTF-8", tmpSb.toString().getBytes(StandardCharsets.US_ASCII));
	}

	static void answer(HttpExchange tmpEx, String tmpType, byte[] tmpBody) throws IOException {
		tmpEx.getResponseHeaders().set("Content-Type", tmpType);
		tmpEx.sendResponseHeaders(200, tmpBody.length);
		tmpEx.getResponseBody().write(tmpBody);
		tmpEx.close();
	}
}

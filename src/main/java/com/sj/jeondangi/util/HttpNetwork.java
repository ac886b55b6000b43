/*
 * Wraps HttpURLConnection for two calls. getRespStrByPost builds the whole request body in memory,
 * sends it with a fixed length and reads the reply as a string. getBmpByGet decodes a response
 * into a Bitmap. Both open connections through open, which sets a 10 s connect and a 60 s read
 * timeout, and both disconnect in finally. Any exception is logged and becomes the failure value.
 */
package com.sj.jeondangi.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.sj.jeondangi.st.ParamSt;
import com.sj.jeondangi.st.RequestParamSt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 서버 통신. 실패하면 getRespStrByPost는 "", getBmpByGet은 null을 돌려준다.
 */
public class HttpNetwork {
	static final int CONNECT_TIMEOUT = 10000;
	static final int READ_TIMEOUT = 60000;

	/**
	 * mArrParams를 form으로 보낸다 (파일 파라미터(type 2)가 있으면 multipart/form-data). mLangCd는 Accept-Language 헤더로.
	 */
	public String getRespStrByPost(RequestParamSt tmpRqParam, String tmpMethod, String tmpCharset) {
		HttpURLConnection tmpConn = null;
		try {
			// A single image-type parameter switches the whole body to multipart, so this scan
			// must finish before anything is written.
			boolean tmpIsMultipart = false;
			if (tmpRqParam.mArrParams != null) {
				for (ParamSt tmpParam : tmpRqParam.mArrParams) {
					// The |= keeps the flag set once any parameter is an image.
					tmpIsMultipart |= tmpParam.mParamType == ParamSt.PARAM_TYPE_IMG;
				}
			}
			String tmpBoundary = "----jeondangi" + System.currentTimeMillis();
			ByteArrayOutputStream tmpBody = new ByteArrayOutputStream();
			if (tmpRqParam.mArrParams != null) {
				for (ParamSt tmpParam : tmpRqParam.mArrParams) {
					if (!tmpIsMultipart) {
						// Pairs are joined with '&' only after the first one, giving for example
						// name=a&age=3. A null value is sent as an empty value.
						if (tmpBody.size() > 0) {
							tmpBody.write('&');
						}
						tmpBody.write((URLEncoder.encode(tmpParam.mParamName, tmpCharset) + "=" + URLEncoder.encode(tmpParam.mParamValue == null ? "" : tmpParam.mParamValue, tmpCharset)).getBytes(tmpCharset));
					} else if (tmpParam.mParamType == ParamSt.PARAM_TYPE_IMG) {
						// For an image parameter, mParamValue is a file path. Only the file's last
						// name goes into filename, and its bytes are copied in raw.
						File tmpFile = new File(tmpParam.mParamValue);
						tmpBody.write(String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\nContent-Type: application/octet-stream\r\n\r\n",
								tmpBoundary, tmpParam.mParamName, tmpFile.getName()).getBytes(tmpCharset));
						copy(new FileInputStream(tmpFile), tmpBody);
						tmpBody.write("\r\n".getBytes(tmpCharset));
					} else {
						// In a multipart body, each non-file field becomes a text part that names
						// the request charset.
						tmpBody.write(String.format("--%s\r\nContent-Disposition: form-data; name=\"%s\"\r\nContent-Type: text/plain; charset=%s\r\n\r\n%s\r\n",
								tmpBoundary, tmpParam.mParamName, tmpCharset, tmpParam.mParamValue).getBytes(tmpCharset));
					}
				}
			}
			if (tmpIsMultipart) {
				// The closing boundary ends with "--", which ends the multipart body.
				tmpBody.write(("--" + tmpBoundary + "--\r\n").getBytes(tmpCharset));
			}

			tmpConn = open(tmpRqParam.mUrl);
			tmpConn.setRequestMethod(tmpMethod);
			tmpConn.setRequestProperty("Accept-Language", tmpRqParam.mLangCd);
			tmpConn.setRequestProperty("Content-Type", tmpIsMultipart ? "multipart/form-data; boundary=" + tmpBoundary
					: "application/x-www-form-urlencoded; charset=" + tmpCharset);
			tmpConn.setDoOutput(true);
			// Fixed-length streaming needs the exact size up front, which is why the body is built
			// completely before any output is opened.
			tmpConn.setFixedLengthStreamingMode(tmpBody.size());
			OutputStream tmpOut = tmpConn.getOutputStream();
			tmpBody.writeTo(tmpOut);
			tmpOut.close();

			ByteArrayOutputStream tmpResp = new ByteArrayOutputStream();
			copy(tmpConn.getInputStream(), tmpResp);
			// The reply is decoded with the same charset as the request.
			return tmpResp.toString(tmpCharset);
		} catch (Exception e) {
			Log.d("HttpNetwork", String.format("post fail : %s, %s", tmpRqParam.mUrl, e));
			// Failure gives an empty string rather than null, so callers must test for emptiness.
			return "";
		} finally {
			if (tmpConn != null) {
				tmpConn.disconnect();
			}
		}
	}

	public Bitmap getBmpByGet(String tmpUrl) {
		HttpURLConnection tmpConn = null;
		try {
			tmpConn = open(tmpUrl);
			InputStream tmpIn = tmpConn.getInputStream();
			Bitmap returnValue = ConvertBitmpToInputStream.inputStreamToBitmap(tmpIn);
			tmpIn.close();
			return returnValue;
		} catch (Exception e) {
			Log.d("HttpNetwork", String.format("get bitmap fail : %s, %s", tmpUrl, e));
			return null;
		} finally {
			if (tmpConn != null) {
				tmpConn.disconnect();
			}
		}
	}

	HttpURLConnection open(String tmpUrl) throws Exception {
		HttpURLConnection returnValue = (HttpURLConnection) new URL(tmpUrl).openConnection();
		returnValue.setConnectTimeout(CONNECT_TIMEOUT);
		returnValue.setReadTimeout(READ_TIMEOUT);
		return returnValue;
	}

	// 스트림을 끝까지 복사하고 입력 스트림을 닫는다
	static void copy(InputStream tmpIn, OutputStream tmpOut) throws Exception {
		// The 8 KB buffer is refilled until read returns -1 at end of stream.
		byte[] tmpBuf = new byte[8192];
		int tmpLen;
		try {
			while ((tmpLen = tmpIn.read(tmpBuf)) != -1) {
				tmpOut.write(tmpBuf, 0, tmpLen);
			}
		} finally {
			// The input is closed even if a write fails. The output stays open for the caller.
			tmpIn.close();
		}
	}
}

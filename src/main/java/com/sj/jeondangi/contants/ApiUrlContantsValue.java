package com.sj.jeondangi.contants;

import android.content.Context;

import com.sj.jeondangi.prf.url.UrlApiPrf;

/**
 * url.xml(UrlApiPrf)에 저장된 정보로 URL을 만든다.
 * kind 0: API/페이지, 1: 인덱스 컨텐츠 이미지, 2: 서버가 준 이미지 URL(tmpExtra), 3: 고정 이미지
 */
public class ApiUrlContantsValue {

	public static String getApiUrl(Context tmpContext, int tmpKind, String tmpKey, String tmpExtra, int tmpIndex) {
		switch (tmpKind) {
			case 1:
				return UrlApiPrf.getContentsImgUrl(tmpContext, tmpKey, tmpIndex);
			case 2:
				// A value without a scheme gets "http://", as the app does for thumbnail and link.
				return (tmpExtra == null || tmpExtra.contains("://")) ? tmpExtra : "http://" + tmpExtra;
			case 3:
				return UrlApiPrf.getStaticImgUrl(tmpContext, tmpKey);
			default:
				return UrlApiPrf.getApiUrl(tmpContext, tmpKey);
		}
	}
}

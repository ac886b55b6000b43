package com.sj.jeondangi.st.resp;

/**
 * 
 * 공통 파싱 부분을 따로 객체로 구별
 * 공통 필드 이름을 따로 객체로 구별 이 클래스를 만드는 이유는 어차피 필드 이름들은
 * 동일하기 때문에 소스중복을 막을수 있다.
 *
 */
public class CommonStResp {
	// code 필드 이름
	final String FN_CODE = "code";			// 결정코드
	// msg 필드 이름
	final String FN_MSG = "msg";			// 메시지
}

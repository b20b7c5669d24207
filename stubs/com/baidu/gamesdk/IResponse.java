/* Stand-in for Baidu's game SDK (not served here): the answer of a sign-in or a payment. */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}

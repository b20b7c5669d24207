/*
 * Parses a result string of semicolon-separated key={value} parts and maps resultStatus to a fixed
 * Chinese message, using memo for any code it does not know.
 */
package org.cocos2dx.lib;

public class Result {
	private String resultStatus = "";
	private String memo = "";

	public Result(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = value(part);
			} else if (part.startsWith("memo=")) {
				memo = value(part);
			}
		}
	}

	private static String value(String part) {
		// Takes the text between the first "={" and the last "}", so "memo={abc}" gives "abc";
		// each part must contain both markers.
		return part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
	}

	public String getResult() {
		switch (resultStatus) {
		case "9000": return "支付成功";
		case "8000": return "支付结果确认中";
		case "4000": return "支付失败";
		case "6001": return "支付已取消";
		case "6002": return "网络连接出错";
		default: return memo;
		}
	}
}

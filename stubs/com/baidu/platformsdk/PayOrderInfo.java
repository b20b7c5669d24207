/* Stand-in for Baidu's game SDK (not served here): the order that pay takes. */
package com.baidu.platformsdk;

public class PayOrderInfo {
	public String cooperatorOrderSerial;
	public String productName;
	public long totalPriceCent;
	public int ratio;
	public String extInfo;

	public void setCooperatorOrderSerial(String serial) { cooperatorOrderSerial = serial; }
	public void setProductName(String name) { productName = name; }
	public void setTotalPriceCent(long cent) { totalPriceCent = cent; }
	public void setRatio(int r) { ratio = r; }
	public void setExtInfo(String info) { extInfo = info; }
}

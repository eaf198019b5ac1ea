/*
 * Integer codes that a page sends as the "type" field; PI_App compares that field against value()
 * to pick a page action. Codes run from 1 to 24 with 17 skipped, and several constants have no
 * branch in PI_App.
 */
package com.quateno.h5.plugin;

public enum AppEnum {
	Title(1),
	CallPhone(2),
	Share(3),
	Toast(4),
	HideShare(5),
	ShowProgressDialog(6),
	HideProgressDialog(7),
	FinshActivity(8),
	ShowShareItem(9),
	Alipay(10),
	WeixinPay(11),
	PayLoad(12),
	RefreshWinningRecord(13),
	SetTitle(14),
	ShowPayDialog(15),
	ShowLargePic(16),
	ChangePharmacy(18),
	OrderFilterName(19),
	HideOrderFilterName(20),
	ForwardHomePage(21),
	CHANGE_PAGE_TYPE(22),
	//联系客服
	CUSTOM_IM(23),

	//拳导支付成功
	QD_PAY_SUCCESS(24);

	private int value = 0;
	private AppEnum(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
}

/*
 * Holds one points tip as an order id plus its text, with plain getters and setters; toString
 * prints both fields inside a bracketed label.
 */
package net.evlara.android.earnpoints.tips;

/**
 * 积分提示信息对象
 */
public class EarnPointsTips {
	/**
	 ** 信息id号
	 */
	private String orderId;
	/**
	 * 信息内容
	 */
	private String tips;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EarnPointsTips_Object [");
		builder.append("orderId=").append(orderId).append(", ");
		builder.append("tips=").append(tips);
		builder.append("]");
		return builder.toString();
	}
}

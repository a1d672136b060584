/*
 * Serializable, so it can travel as an Intent extra; the fixed serialVersionUID keeps the stream
 * form stable.
 */
package unnamed;

import java.io.Serializable;

/**
 * 物业费订单：提交缴费项后服务器返回的订单（body.data），交给缴费详情页。
 */
public class PropertyFeeOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 订单号，缴费详情页付款和回报用 */
	private String orderId;
}

/*
 * Pairs the rental data with its picture list; either is null when the source omits it.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 出租信息详情：出租信息及房屋图片
 */
public class RentInfoDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private RentInfoData data;
	private List<RentPicture> list;

	public RentInfoData getData() {
		return data;
	}

	public List<RentPicture> getList() {
		return list;
	}
}

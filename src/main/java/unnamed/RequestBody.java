/*
 * Write-only: members are set through setters and never read here, so the object exists to be
 * serialized. A setter that is never called leaves its member null, and list accepts elements of
 * any type.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The "body" of a request built as an object: the query under "data", the statistics under
 * "datastatic" and the order lines under "list".
 */
public class RequestBody implements Serializable {

	private static final long serialVersionUID = 1L;
	private CouponQuery data;
	private StatisticInfo datastatic;
	private List<?> list;

	public void setData(CouponQuery data) {
		this.data = data;
	}

	public void setDatastatic(StatisticInfo datastatic) {
		this.datastatic = datastatic;
	}

	public void setList(List<?> list) {
		this.list = list;
	}
}

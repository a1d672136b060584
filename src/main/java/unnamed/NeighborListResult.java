/*
 * Response payload holding a list of NeighborItem under neighborList through a getter and setter;
 * null until set.
 */
package unnamed;

import java.util.List;

public class NeighborListResult extends BaseResponse {
	
	private static final long serialVersionUID = -6594484282691136706L;

	private List<NeighborItem> neighborList;

	public List<NeighborItem> getNeighborList() {
		return neighborList;
	}

	public void setNeighborList(List<NeighborItem> neighborList) {
		this.neighborList = neighborList;
	}
}

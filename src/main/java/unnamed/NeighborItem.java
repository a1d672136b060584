/*
 * Neighbour list entry exposing name, avatar and interest through getters only. With no setters,
 * its fields can be filled only by reflection-based deserialisation.
 */
package unnamed;

import java.io.Serializable;

/**
 * 邻居列表项
 */
public class NeighborItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String headimg;
	private String interest;

	public String getUserName() {
		return userName;
	}

	public String getHeadimg() {
		return headimg;
	}

	public String getInterest() {
		return interest;
	}
}

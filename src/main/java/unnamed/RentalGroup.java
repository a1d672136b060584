/*
 * Wraps one group's listings. getSubList returns the stored list itself, which is null when none
 * was supplied.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 出租记录分组：正在出租、历史出租
 */
public class RentalGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HouseListing> subList;

	public List<HouseListing> getSubList() {
		return subList;
	}
}

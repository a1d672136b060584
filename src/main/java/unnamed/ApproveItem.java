/*
 * A serializable group whose public subList holds IdentityRecord entries; subList is null until
 * set.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A group of approval records (addresses or identities) under "subList".
 */
public class ApproveItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<IdentityRecord> subList;
}

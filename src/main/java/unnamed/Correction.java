/*
 * Write-only value object with three setters and no getters, so its fields are read only through
 * serialization or reflection.
 */
package unnamed;

/**
 * A business error report: which business, who reports it, and what is wrong.
 */
public class Correction {

	private String bId;
	private String userId;
	private String description;

	public void setbId(String bId) {
		this.bId = bId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

/*
 * Serializable wrapper for a cart-update outcome string, bound at construction to the ResultHolder
 * that created it.
 */
package unnamed;

import java.io.Serializable;

public class CartUpdateResult implements Serializable{
	private String updateResult;
	
	/**
	 * Changing this value makes forms serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -8681542017247251545L;
    /**
     * This serializes back to the holder, and Java serialization resolves the resulting
     * holder-result cycle by reference.
     */
    final ResultHolder outer;
	/**
	 * The holder cannot be replaced later, and updateResult stays null until setUpdateResult is
	 * called.
	 */
	public CartUpdateResult(ResultHolder holder) {
		this.outer = holder;
	}

	public String getUpdateResult() {
		return updateResult;
	}

	public void setUpdateResult(String updateResult) {
		this.updateResult = updateResult;
	}

}

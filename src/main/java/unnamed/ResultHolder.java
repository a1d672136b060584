package unnamed;

import java.io.Serializable;

/**
 * Serializable wrapper around one CartUpdateResult. The fixed serialVersionUID keeps serialized
 * copies compatible across builds as long as the fields change compatibly.
 */
public class ResultHolder implements Serializable{

	private static final long serialVersionUID = 6521093028241103849L;
	private CartUpdateResult subData;

    public CartUpdateResult getSubData() {
        return subData;
    }

    public void setSubData(CartUpdateResult subData) {
        this.subData = subData;
    }
    
}

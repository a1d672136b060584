/*
 * Serializable holder for a single CartUpdateItem; serializing a wrapper whose subData is non-null
 * requires CartUpdateItem to be serializable too.
 */
package unnamed;

import java.io.Serializable;

public class OrderWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private CartUpdateItem subData;

    public CartUpdateItem getSubData() {
        return subData;
    }

    public void setSubData(CartUpdateItem subData) {
        this.subData = subData;
    }
}

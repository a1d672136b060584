package unnamed;

import java.io.Serializable;

public class OrderWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderDetail2 subData;

    public OrderDetail2 getSubData() {
        return subData;
    }

    public void setSubData(OrderDetail2 subData) {
        this.subData = subData;
    }
}

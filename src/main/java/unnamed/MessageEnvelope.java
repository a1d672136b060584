/*
 * Serializable message made of a HeadBean head and a RequestBody body. The constructor creates
 * both, so the getters return non-null parts until a setter replaces them.
 */
package unnamed;

import java.io.Serializable;

public class MessageEnvelope implements Serializable {

    private static final long serialVersionUID = 1L;
    private HeadBean head;
    private RequestBody body;

    public MessageEnvelope() {
        this.body = new RequestBody();
        this.head = new HeadBean();
    }

    public HeadBean getHead() {
        return head;
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }
}

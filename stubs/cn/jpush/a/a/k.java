// Stand-in for the JPush SDK: the builder of the protocol message j.
package cn.jpush.a.a;

public class k {
    private final j message = new j();

    public k a(long id) {
        message.id = id;
        return this;
    }

    public k a(Object value) {
        message.first = value;
        return this;
    }

    public k b(Object value) {
        message.second = value;
        return this;
    }

    public j a() {
        return message;
    }
}

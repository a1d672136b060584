// Stand-in for the JPush SDK: a packet of its protocol (command, version, sequence id, JSON body, payload).
package cn.jpush.b.a.b;

public class p {
    public final int command;
    public final int version;
    public final long sequenceId;
    public final String jsonBody;
    public final Object payload;

    public p(int command, int version, long sequenceId, String jsonBody, Object payload) {
        this.command = command;
        this.version = version;
        this.sequenceId = sequenceId;
        this.jsonBody = jsonBody;
        this.payload = payload;
    }
}

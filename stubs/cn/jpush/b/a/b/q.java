// Stand-in for the JPush SDK: the base of its request objects, which turn themselves into a packet.
package cn.jpush.b.a.b;

public abstract class q {
    abstract p a(long sequenceId, String jsonBody);
}

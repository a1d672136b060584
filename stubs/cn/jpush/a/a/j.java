// Stand-in for the JPush SDK: a protocol message, made through its builder k.
package cn.jpush.a.a;

public class j {
    public long id;
    public Object first;
    public Object second;

    public static k j() {
        return new k();
    }
}

// Stand-in for the ShareSDK SDK: the base of its statistics records (a tag, a send limit, counters,
// and the device key f and extra data m that subclasses write out).
package cn.sharesdk.framework.statistics.b;

public abstract class c {
    /** Device key; subclasses use its first 16 characters as a cipher key. */
    public String f = "0000000000000000";
    /** Extra data appended by subclasses; may be empty. */
    public String m;

    protected abstract String a();

    protected abstract void a(long currentTime);

    protected abstract int b();

    protected abstract int c();

    protected abstract long d();

    protected abstract long e();

    protected abstract void f();

    @Override
    public String toString() {
        return a();
    }
}

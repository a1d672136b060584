/*
 * Event record whose fields serialize as a pipe-separated line appended to the parent's text, with
 * one field encrypted and Base64-encoded. A static counter and timestamp are shared by every
 * instance through the overridden hooks.
 */
package cn.sharesdk.framework.statistics.b;

import android.text.TextUtils;
import android.util.Base64;

import unnamed.AesUtils;

public class b extends c {
    /**
     * Static, so the count raised by f() and the time stored by a(long) belong to the class, not
     * to one event.
     */
    private static int n = 0;
    private static long o = 0;
    public int a;
    public String b;
    public String d_3;
    public String c;

    @Override
    protected String a() {
        return "[AUT]";
    }

    @Override
    protected void a(long currentTime) {
        o = currentTime;
    }

    @Override
    protected int b() {
        return 5000;
    }

    @Override
    protected int c() {
        return 5;
    }

    @Override
    protected long d() {
        return n;
    }

    @Override
    protected long e() {
        return o;
    }

    @Override
    protected void f() {
        n++;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(super.toString());
        stringBuilder.append('|').append(this.a);
        stringBuilder.append('|').append(this.b);
        stringBuilder.append('|');
        if (!TextUtils.isEmpty(this.d_3)) {
            try {
                // The AES key is the first 16 characters of the inherited f. Flag 0 is
                // Base64.DEFAULT, which wraps lines, hence the newline removal.
                String payload = Base64.encodeToString(AesUtils.encrypt(f.substring(0, 16), this.d_3), 0);
                if (!TextUtils.isEmpty(payload)) {
                    if (payload.contains("\n")) {
                        payload = payload.replace("\n", "");
                    }
                }
                stringBuilder.append(payload);
            } catch (Throwable t) {
                cn.sharesdk.framework.utils.d.a().w(t);
            }
        }
        stringBuilder.append('|');
        if (!TextUtils.isEmpty(m)) {
            stringBuilder.append(m);
        }
        stringBuilder.append('|');
        if (!TextUtils.isEmpty(this.c)) {
            stringBuilder.append(this.c);
        }
        return stringBuilder.toString();
    }
}

/*
 * Builds an object from the stored long and any non-null strings, each converted to bytes, and
 * wraps it with the caller's sequence id and JSON body.
 */
package cn.jpush.b.a.b;

import unnamed.ByteUtils;

public class x extends q {
    @com.google.gson.jpush.annotations.a
    long a;
    @com.google.gson.jpush.annotations.a
    String b;
    @com.google.gson.jpush.annotations.a
    String c;

    @Override
    final p a(long sequenceId, String jsonBody) {
        cn.jpush.a.a.k builder = cn.jpush.a.a.j.j().a(a);
        if (b != null) {
            builder.a(ByteUtils.fromString(b));
        }
        if (c != null) {
            builder.b(ByteUtils.fromString(c));
        }
        return new p(7, 1, sequenceId, jsonBody, builder.a());
    }
}

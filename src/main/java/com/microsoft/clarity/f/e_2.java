/*
 * Holder of five public fields, one a volatile boolean, plus a method a whose body is empty.
 */
package com.microsoft.clarity.f;

import com.microsoft.clarity.d.i;

import java.io.IOException;

public class e_2 {
    public String a_4;
    public long b;
    public long c;
    public byte[] d;
    public volatile boolean e;

    public void a(i dimension) throws IOException {
    }
}

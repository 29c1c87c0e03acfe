// Stand-in for the WeChat SDK (under the app's short name): a payment request (PayReq).
package com.g.a.b.f;

/**
 * Fields c to i: app id, partner id, prepay id, nonce, time stamp, package value, sign.
 */
public class a_2 extends com.g.a.b.d.a_2 {

    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;

    @Override
    public int a() {
        return 5;
    }
}

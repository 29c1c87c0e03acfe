// Stand-in for the WeChat SDK (under the app's short name): the answer to a payment (PayResp).
package com.g.a.b.f;

public class b_2 extends com.g.a.b.d.b_2 {

    @Override
    public int a() {
        return 5;
    }
}

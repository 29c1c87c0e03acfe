// Stand-in for the WeChat SDK (under the app's short name): a request to the WeChat client (BaseReq).
package com.g.a.b.d;

public abstract class a_2 {

    /**
     * The request's type; 5 is a payment.
     */
    public abstract int a();
}

// Stand-in for the WeChat SDK (under the app's short name): the WeChat client's answer (BaseResp).
package com.g.a.b.d;

public abstract class b_2 {

    /** Error code: 0 done, -2 cancelled by the user. */
    public int a;

    /**
     * The type of the request answered; 5 is a payment.
     */
    public abstract int a();
}

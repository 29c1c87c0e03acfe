// Stand-in for the WeChat SDK (under the app's short name): the app's link to the WeChat client (IWXAPI).
package com.g.a.b.g;

import android.content.Intent;

public interface a_2 {

    /**
     * The API level the WeChat client supports.
     */
    int a();

    /**
     * Sends a request to the WeChat client; false when it could not be sent.
     */
    boolean a(com.g.a.b.d.a_2 request);

    /**
     * Hands the answer an intent carries to the handler; false when it carries none.
     */
    boolean a(Intent intent, b_2 handler);
}

// Stand-in for the WeChat SDK (under the app's short name): hears the WeChat client (IWXAPIEventHandler).
package com.g.a.b.g;

public interface b_2 {

    void a(com.g.a.b.d.a_2 request);

    void a(com.g.a.b.d.b_2 response);
}

// Replacement for the afinal-style AjaxCallBack: the HTTP client's callbacks.
package c.a.a.e;

/**
 * The client calls these on the main thread; every one does nothing until overridden.
 */
public class a_2<T> {

    /**
     * onStart: the request is about to be sent.
     */
    public void a() {
    }

    /**
     * onLoading: current of total bytes moved; only called when total is known.
     */
    public void a(long total, long current) {
    }

    /**
     * onSuccess: the body text, or the downloaded file.
     */
    public void a(T t) {
    }

    /**
     * onFailure: errorNo is the HTTP status, -300 for a timeout, 0 when no answer came.
     */
    public void a(Throwable t, int errorNo, String strMsg) {
    }
}

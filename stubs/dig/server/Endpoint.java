// Part of the replacement backend: one API, computing its reply from the store and the request.
package dig.server;

/**
 * One API of the replacement server: computes the reply text of /web/lb/&lt;name&gt; from the store
 * and the request.
 */
public interface Endpoint {

    /** Returns the whole JSON body; the server always sends it with HTTP 200. */
    String answer(Store store, Params params);
}

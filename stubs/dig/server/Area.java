// Part of the replacement backend: one area of the server, its seed file and its endpoints.
package dig.server;

import java.util.Map;

/**
 * One area of the replacement server (home, social, meeting ...): its seed file and its
 * endpoints. ReplacementServer.AREAS lists every area.
 */
public interface Area {

    /** Name of the area's seed file under dig/server/seed/, loaded by Store.reset(); null for none. */
    String seed();

    /** Puts the area's endpoints under their API names (the part after /web/lb/). */
    void register(Map<String, Endpoint> endpoints);
}

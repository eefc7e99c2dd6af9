package server;

/** Endpoints of feeds, post actions, tags, search, profiles and follows, answered from the in-memory store. */
final class SocialRoutes {

    static void register(BackendServer s) {
    }
}

package server;

/** Endpoints of profiles, follows and profile edits, answered from the in-memory store. */
final class ProfileRoutes {

    static void register(BackendServer s) {
    }
}

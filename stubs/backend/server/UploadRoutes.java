package server;

/** Endpoints of post uploads, answered from the in-memory store. */
final class UploadRoutes {

    static void register(BackendServer s) {
    }
}

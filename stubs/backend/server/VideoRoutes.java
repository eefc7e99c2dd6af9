package server;

/** Endpoints of the video zone, answered from the in-memory store. */
final class VideoRoutes {

    static void register(BackendServer s) {
    }
}

package server;

/** Endpoints of sign-up and contact, answered from the in-memory store. */
final class ShellRoutes {

    static void register(BackendServer s) {
    }
}

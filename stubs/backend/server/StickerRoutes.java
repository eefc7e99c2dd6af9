package server;

/** Endpoints of sticker packs, answered from the in-memory store. */
final class StickerRoutes {

    static void register(BackendServer s) {
    }
}

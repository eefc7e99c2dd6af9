package server;

/** Endpoints of articles, news and the Buy tab, answered from the in-memory store. */
final class ArticleRoutes {

    static void register(BackendServer s) {
    }
}

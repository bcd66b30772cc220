package b.a.a;

/**
 * A cached resource of the older EPUB server (EpubResourceServer.cache). The server makes the
 * cache but never puts anything in it, so the entry has no members.
 */
public final class c_2 {
}

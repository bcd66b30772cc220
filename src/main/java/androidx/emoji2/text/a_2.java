package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/**
 * The app's own thread factory under this library package name: each thread it makes is named
 * name. kind says which of the app's users made it (1: a media loader's load thread).
 */
public final class a_2 implements ThreadFactory {
    public final String name;
    public final int kind;

    public a_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}

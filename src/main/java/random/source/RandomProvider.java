/*
 * Declares an abstract bit source and builds two shared statics once, at class load: a new
 * AnnotationUpdater factory and a default Kotlin Random taken from the current platform support.
 */
package random.source;

import app.platform.PlatformSupport;

public abstract class RandomProvider {

    public static final AnnotationUpdater FACTORY;

    public static final kotlin.random.Random DEFAULT;


    public abstract int nextBits();

    static {
        AnnotationUpdater defaultFactory = new AnnotationUpdater();
        FACTORY = defaultFactory;
        DEFAULT = PlatformSupport.CURRENT.createFormat();
    }
}

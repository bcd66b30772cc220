/*
 * A process-wide cache that ContinuationImpl's buildDebugLabel fills on first use.
 */
package app.coroutine;

/**
 * Cached reflective access to the module name; NOT_AVAILABLE marks a failed lookup.
 */
public abstract class ReflectionCache {

    public static final ModuleInfo NOT_AVAILABLE = new ModuleInfo(null, null, null);

    public static ModuleInfo cache;
}

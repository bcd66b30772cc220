/*
 * The process-wide reflection helper that Lambda.toString consults; one shared instance.
 */
package app.collect;

public final class Reflector {
    public static final Reflector factory = new Reflector();
}

/*
 * Abstract type that adds nothing to v1.a_2; IterablesKt extends it.
 */
package app.collect2;

public abstract class IterableBase {}

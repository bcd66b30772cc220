/*
 * Enumerates the four scroll modes ALL, NONE, TOP and DOWN.
 */
package app.reader;

public enum ScrollMode {
    ALL,
    NONE,
    TOP,
    DOWN
}

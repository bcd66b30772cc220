/*
 * Names the four edges of a rectangle; their declaration order fixes the ordinals that SideMap
 * indexes.
 */
package app.edge;

public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}

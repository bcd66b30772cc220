/* Stand-in for the draggable panel library (com.github.drag, not served): told the drag offset (0 full, 1 minimized) and the top view's x and y. */
package com.github.drag;

public interface a_2 {
    void a(float offset, int xPos, int yPos);
}

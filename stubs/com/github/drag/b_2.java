/* Stand-in for the draggable panel library (com.github.drag, not served): told when the panel is maximized (a) or minimized (b). */
package com.github.drag;

public interface b_2 {
    void a();

    void b();
}

/*
 * A group of tree nodes that other groups can be merged into.
 */
package nodes;

import java.util.ArrayList;
import java.util.List;

public final class NodeGroup {
    public final List<Object> nodes = new ArrayList<>();

    /** Adds the nodes of another group (none when it is null). */
    public void merge(NodeGroup other) {
        if (other != null && other != this) {
            nodes.addAll(other.nodes);
        }
    }
}

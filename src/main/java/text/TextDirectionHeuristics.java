/*
 * Holds four shared BeepManager instances: two built with no DirectionalityHeuristic and two with
 * DirectionalityHeuristic.instance, each pair split by a false or true flag.
 */
package text;

import app.ui.BeepManager;

public abstract class TextDirectionHeuristics {

    /*
     * Variable section
     */
    public static final BeepManager ltr = new BeepManager((DirectionalityHeuristic) null, false);
    public static final BeepManager rtl = new BeepManager((DirectionalityHeuristic) null, true);
    public static final BeepManager firstStrongLtr = new BeepManager(DirectionalityHeuristic
            .instance, false);
    public static final BeepManager firstStrongRtl = new BeepManager(DirectionalityHeuristic
            .instance, true);
}

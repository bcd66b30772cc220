/*
 * A plain holder of public fields for session settings and for request and record lists, with no
 * behaviour.
 */
package app.assettags;

import java.util.ArrayList;
import java.util.List;

public final class SessionData {
    public boolean enabled;
    public List completedRequests;
    public List pendingRequests;
    public ArrayList cachedRecords;
    public ArrayList recentRecords;
    public String authToken;
    public String endpointUrl;
}

package jaltetix.com.einkbox;

import java.util.List;

/**
 * The most recently launched app packages, newest first, stored as JSON under PKG_LIST.
 */
public class PackageRecent {
    private List<String> recentList;

    public List<String> getRecentList() {
        return recentList;
    }

    public void setRecentList(List<String> recentList) {
        this.recentList = recentList;
    }
}

/*
 * Describes one tab: its title, name, fixed tab position, sort position and visibility, all
 * changeable through setters. The clone copies all five fields. Because these are strings and
 * primitives, a cloned tab can be re-sorted or hidden without affecting the original.
 */
package jaltetix.com.einkbox.menu;

public class BoxTabInfo implements Cloneable {

    private String title;
    private String Name;
    /**
     * Stored separately from sortIndex, so changing a tab's order leaves its tab position as it
     * was.
     */
    private int tabIndex;
    private int sortIndex;
    private boolean isVisible;

    public BoxTabInfo(String title, String name, int tabIndex, int sortIndex, boolean isVisible) {
        this.title = title;
        Name = name;
        this.tabIndex = tabIndex;
        this.sortIndex = sortIndex;
        this.isVisible = isVisible;
    }

    public String getName() {
        return Name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public BoxTabInfo clone() {
        BoxTabInfo newBoxTabInfo =null;
        try {
             // Object.clone throws only when Cloneable is missing; this class implements it, so
             // this path is the one normally taken.
             newBoxTabInfo = (BoxTabInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Fallback builds an equal copy through the constructor, so clone never returns null.
            newBoxTabInfo = new BoxTabInfo(title,Name,tabIndex,sortIndex,isVisible);
        }
        return newBoxTabInfo;
    }
}

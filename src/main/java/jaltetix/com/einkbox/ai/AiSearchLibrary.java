/*
 * Holds one selectable library entry: a vendor, a description and a selection flag, all changeable
 * after construction, with a copy constructor to duplicate an entry.
 */
package jaltetix.com.einkbox.ai;

public class AiSearchLibrary {

    private boolean isSelected;
    private String vendor;
    private String description;

    public AiSearchLibrary(String vendor, String description, boolean isSelected) {
        this.vendor = vendor;
        this.description = description;
        this.isSelected = isSelected;
    }

    public String getDescription() {
        return description;
    }

    public String getVendor() {
        return vendor;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Copies all three fields, so toggling the copy's selection leaves the source entry unchanged;
     * passing null throws a NullPointerException on the first field read.
     */
    public AiSearchLibrary(AiSearchLibrary aiSearchLibrary) {
        this.vendor = aiSearchLibrary.vendor;
        this.description = aiSearchLibrary.description;
        this.isSelected = aiSearchLibrary.isSelected;
    }
}

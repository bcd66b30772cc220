/*
 * Describes one storage volume: the path is fixed at construction, while the state and the
 * removable, SD and USB flags are set afterward; toString prints them all.
 */
package app.zalnetor;

public final class StorageInfo {
    public final String path;
    public String state;
    public boolean removable;
    public boolean sd;
    public boolean usb;

    public StorageInfo(String path) {
        this.path = path;
    }

    @Override
    public final String toString() {
        return "StorageInfo [path=" + this.path + ", state=" + this.state + ", isRemoveable=" + this.removable + ",isUsb=+" + this.usb + ",isSD=" + this.sd + "]";
    }
}

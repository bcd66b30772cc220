package jaltetix.com.einkbox;

/**
 * Version record of a bundled web module (its info JSON): version and build, read with Gson.
 */
public class EInkReaderInfo {
    private String version;
    private String build;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }
}

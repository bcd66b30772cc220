package jaltetix.com.einkbox.ai.obj;

/** Size of the AI assistant's content area, as CSS lengths (for example "360px"). */
public class AiHiContentSize {
    public String width;
    public String height;

    public AiHiContentSize() {
    }

    public AiHiContentSize(String width, String height) {
        this.width = width;
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}

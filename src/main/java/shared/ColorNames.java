package shared;

/** Builds indexed resource names such as "epub_annotation_color_3" (prefix followed by the index). */
public final class ColorNames {
    private ColorNames() {
    }

    public static String withIndex(int index, String prefix) {
        return new StringBuilder().append(prefix).append(index).toString();
    }
}

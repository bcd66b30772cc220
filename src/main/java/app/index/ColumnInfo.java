package app.index;

/**
 * A searchable column of a book's full-text index. type 0 looks the whole text up as one key;
 * other types split it into terms that must follow each other. option tells how word positions
 * are stored (-1 compact bytes), flags how many index hits make one page.
 */
public final class ColumnInfo {
    public final String name;
    public final int type;
    public final int option;
    public final int flags;

    public ColumnInfo(String name, int type, int option, int flags) {
        this.name = name;
        this.type = type;
        this.option = option;
        this.flags = flags;
    }
}

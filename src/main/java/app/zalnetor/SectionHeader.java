/*
 * One title row for SectionedAssetAdapter. startIndex is fixed at construction, then copied into
 * adapterPosition by setSections, which keys the header by that value.
 */
package app.zalnetor;

public final class SectionHeader {

    /** 分隔位置(含) */
    public final int startIndex;

    /** 分隔名稱 */
    public final CharSequence title;


    public int adapterPosition;


    public SectionHeader(int firstPosition, String title) {
        this.startIndex = firstPosition;
        this.title = title;
    }
}

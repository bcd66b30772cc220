/*
 * Pairs a level number with a child's label and index; restoreSelection treats categoryId as the
 * level and count as the index.
 */
package tw.com.jaltetix.r00.storeassetract.category;

public final class CategoryKey {
    public int categoryId;
    public String label;
    public int count;

    public CategoryKey(int cid, String l, int c) {
        this.categoryId = cid;
        this.label = l;
        this.count = c;
    }
}

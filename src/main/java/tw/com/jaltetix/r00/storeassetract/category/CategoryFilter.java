/*
 * Holds one level of the category stack: its category, its child categories and a sequence number.
 */
package tw.com.jaltetix.r00.storeassetract.category;

import com.ralrelix.domain.PostCategory;

import java.util.List;

public final class CategoryFilter {
    public PostCategory postCategory;
    public List<PostCategory> children;
    public int sequence;
    private boolean loaded = false;
}

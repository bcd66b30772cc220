/*
 * Inflates one sub-category row that shows a PostCategory's name and count, with spoken
 * descriptions built from string resources. The category, its child list and a sequence number are
 * kept with the view, so a click handler can pass the whole item to later code. Only the
 * constructor fills in the text, and updateBackground picks a highlight drawable from the store's
 * current category id.
 */
package tw.com.jaltetix.r00.storeassetract.category;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.domain.PostCategory;

import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.R;

public final class CategoryItem extends RelativeLayout {
    private View view;
    RelativeLayout categoryItem;
    private TextView title;
    private TextView count;
    private PostCategory postCategory;
    private int sequence;
    private List<PostCategory> postCategoryList;
    private boolean hasChild = false;

    /**
     * Inflates the row layout into this view, then binds the title and count. The count becomes
     * text by concatenation, and its description reads as total prefix, then number, then unit
     * suffix.
     */
    public CategoryItem(Context context, PostCategory ppc) {
        super(context);
        this.postCategory = ppc;
        this.view = inflate(context, R.layout.sub_category_item_layout, null);
        addView(this.view);

        this.categoryItem = (RelativeLayout)findViewById(R.id.categoryItem);
        this.title = (TextView)findViewById(R.id.title);
        this.count = (TextView)findViewById(R.id.count);

        this.title.setText(this.postCategory.getName());
        this.title.setContentDescription(getContext().getString(R.string.store_sub_category_btn_desc)+this.title.getText());
        this.count.setText(this.postCategory.getCount() + "");
        this.count.setContentDescription(getContext().getString(R.string.store_sub_category_total_desc)+this.postCategory.getCount()+getContext().getString(R.string.store_sub_category_unit_desc));
    }

    /**
     * Replaces only the field; the title and count views keep the text from the constructor's
     * category.
     */
    public final void setPostCategory(PostCategory ppc) {
        this.postCategory = ppc;
    }

    public final PostCategory getPostCategory() {
        return this.postCategory;
    }

    public final void setSequence(int seq) {
        this.sequence = seq;
    }

    public final int getSequence() {
        return this.sequence;
    }

    public final void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    /**
     * Compares AssetStore.categoryId with three values from c_2.a in turn and uses the first
     * match's drawable; when none match, the current background stays.
     */
    public final void updateBackground() {
        if(com.radaee.util.c_2.a("", 4).equals(AssetStore.categoryId)) {
            this.categoryItem.setBackgroundResource(R.drawable.seleted_category_bg);
        } else if(com.radaee.util.c_2.a("", 6).equals(AssetStore.categoryId)) {
            this.categoryItem.setBackgroundResource(R.drawable.seleted_category_bg_2);
        } else if(com.radaee.util.c_2.a("", 107).equals(AssetStore.categoryId)) {
            this.categoryItem.setBackgroundResource(R.drawable.seleted_category_bg_3);
        }
    }

    /**
     * A non-empty list sets hasChild, but a null or empty one leaves it as it was rather than
     * clearing it.
     */
    public final void setPostCategoryList(List<PostCategory> pcs) {
        this.postCategoryList = pcs;
        if (pcs != null && pcs.size() > 0) this.hasChild = true;
    }

    public final List<PostCategory> getPostCategoryList() {
        return postCategoryList;
    }
}

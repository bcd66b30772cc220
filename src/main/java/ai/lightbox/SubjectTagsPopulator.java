/*
 * Builds one clickable text tag per subject and adds them to the tag container. It runs through
 * post so the parent has a measured width. Tag width comes from that width in dp: a single subject
 * takes the width minus 32 dp, and two or more take half of the width minus 40 dp each. Each tag's
 * click goes to a DispatchingClickListener built with code 2, this populator and the subject id.
 */
package ai.lightbox;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listeners.DispatchingClickListener;

import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class SubjectTagsPopulator implements Runnable {

    public final List<AiAsset.SubjectsBean> subjects;
    public final AiLightboxDialog fragment;
    public final LinearLayout parent;
    public final LinearLayout tagContainer;

    public SubjectTagsPopulator(AiLightboxDialog fragment, LinearLayout parent,
                                List<AiAsset.SubjectsBean> subjects, LinearLayout tagContainer) {
        this.fragment = fragment;
        this.parent = parent;
        this.subjects = subjects;
        this.tagContainer = tagContainer;
    }

    @Override
    public void run() {
        // Pixel width divided by density gives dp. For example, 1080 px at density 2.625 gives 411
        // dp, and two subjects then get (411 - 40) / 2 = 185 dp each.
        int screenWidthDp = (int) (this.parent.getWidth() / this.fragment.getResources().getDisplayMetrics().density);
        int tagWidthDp = screenWidthDp - 32;
        List<AiAsset.SubjectsBean> list = this.subjects;
        // An unmeasured parent reports width 0, which would make tagWidthDp negative.
        if (list.size() > 1) {
            tagWidthDp = (screenWidthDp - 40) / 2;
        }
        for (AiAsset.SubjectsBean tag : list) {
            // Unit 1 is dip, so 185 dp at density 2.625 becomes 485 px; each tag is 40 dp tall
            // with an 8 dp end margin.
            int width = (int) TypedValue.applyDimension(1, tagWidthDp, this.fragment.getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(1, 40.0f, this.fragment.getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(1, 8.0f, this.fragment.getResources().getDisplayMetrics());
            TextView tagView = new TextView(this.fragment.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMarginEnd(margin);
            tagView.setLayoutParams(params);
            tagView.setText(tag.getTitle());
            tagView.setTextSize(16.0f);
            tagView.setTypeface(null, Typeface.BOLD);
            tagView.setTextColor(Color.parseColor("#277d80"));
            tagView.setBackgroundResource(R.drawable.box_common_border3);
            // Gravity 17 is CENTER, centering the text both ways.
            tagView.setGravity(17);
            tagView.setClickable(true);
            tagView.setFocusable(true);
            tagView.setOnClickListener(new DispatchingClickListener(2, this, tag.getSubjectId()));
            this.tagContainer.addView(tagView);
        }
    }
}

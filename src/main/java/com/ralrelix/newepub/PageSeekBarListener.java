/*
 * Listener for the reader's page slider. While the user drags, it shows a floating label with the
 * chapter title and "page / max". On release it hides the label and turns the book to the chosen
 * page through the activity. Progress changes that do not come from the user are ignored.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.widget.SeekBar;

import com.ralrelix.domain.ChapterGroup;

import java.util.List;

public final class PageSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NewEpubActivity activity;

    public PageSeekBarListener(final NewEpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        String chapterName = null;
        final NewEpubActivity activity = this.activity;
        final List<ChapterGroup> list = activity.leftSlideDrawerView.getNcxAdapter().items;
        // With a null or empty chapter list, the title label is set to null.
        if (list != null && list.size() != 0) {
            // find the last chapter that starts before the selected page
            int index = 0;
            // Expects groups sorted by groupOrder: the scan stops at the first group whose order
            // is not below progress, then steps back one. With orders 1, 10, 25 and progress 12,
            // it stops at index 2 and steps back to the second chapter; progress at or below the
            // first order keeps index 0.
            for (; index < list.size() && list.get(index).groupOrder < progress; ++index) {
                // pass
            }
            if (index != 0) {
                --index;
            }

            chapterName = list.get(index).groupTitle;
        }

        activity.seekTv.setVisibility(View.VISIBLE);
        activity.seekTitleTv.setText(chapterName);
        activity.seekPageTv.setText(String.valueOf(progress) + " / " + String.valueOf(seekBar.getMax()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // ignored
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        NewEpubActivity activity = this.activity;
        activity.seekTv.setVisibility(View.GONE);

        final int progress = seekBar.getProgress();
        // The page jump happens only on release, not on every drag step.
        activity.turnPageByPageNumOfBook(progress);
    }
}

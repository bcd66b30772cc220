/*
 * Handles clicks on the page-flow reader's toolbar, with one listener per button and the action
 * code choosing its effect. The effects are zooming in or out, rolling the frame layout by its
 * current vertical ratio in either direction, picking one of four preset roll ratios, showing or
 * hiding the roll and scale panels, and moving the toolbar to the other side of the screen. All
 * state lives on the host activity and its frame layout.
 */
package com.ralrelix.assetreader;

import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelix.assetreader.pageFlow.FlowReaderFrameLayout;

public final class ReaderToolbarClickListener
implements View.OnClickListener
{
    /**
     * Codes 0 and any unlisted code zoom out, 10 and 11 zoom in, 1 and 2 roll, 3 and 8 toggle
     * panels, 4 to 7 set roll ratios, and 9 switches the toolbar side.
     */
    public final int action;
    public final FlowReaderBaseActivity host;

    public ReaderToolbarClickListener(FlowReaderBaseActivity flowReaderBaseActivity, int action) {
        this.action = action;
        this.host = flowReaderBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                FlowReaderBaseActivity.zoomOut(this.host);
                return;
            }
            case 1: {
                FlowReaderFrameLayout flowReaderFrameLayout = this.host.frameLayout;
                // The negated ratio rolls the same distance as case 2 but in the opposite
                // direction.
                flowReaderFrameLayout.setRollVerticalRatio(-flowReaderFrameLayout.getVRollRatio());
                return;
            }
            case 2: {
                FlowReaderFrameLayout flowReaderFrameLayout = this.host.frameLayout;
                flowReaderFrameLayout.setRollVerticalRatio(flowReaderFrameLayout.getVRollRatio());
                return;
            }
            case 3: {
                FlowReaderBaseActivity flowReaderBaseActivity = this.host;
                // Visibility 0 is VISIBLE and 8 is GONE, so each click flips the roll ratio panel.
                flowReaderBaseActivity.rollRatioLayout.setVisibility((flowReaderBaseActivity.rollRatioLayout.getVisibility() == 0 ? 8 : 0));
                return;
            }
            case 4: {
                // Clearing first keeps only the newly chosen percent label selected; cases 5 to 7
                // repeat this with ratios 0.5, 0.33 and 0.25, and the text shows the layout's own
                // percentage string.
                FlowReaderBaseActivity.clearPercentageSelection(this.host);
                this.host.percent100Text.setSelected(true);
                this.host.frameLayout.setVRollRatio(1.0f);
                this.host.rollRatioText.setText(this.host.frameLayout.getPercentageVRatio());
                return;
            }
            case 5: {
                FlowReaderBaseActivity.clearPercentageSelection(this.host);
                this.host.percent50Text.setSelected(true);
                this.host.frameLayout.setVRollRatio(0.5f);
                this.host.rollRatioText.setText(this.host.frameLayout.getPercentageVRatio());
                return;
            }
            case 6: {
                FlowReaderBaseActivity.clearPercentageSelection(this.host);
                this.host.percent33Text.setSelected(true);
                this.host.frameLayout.setVRollRatio(0.33f);
                this.host.rollRatioText.setText(this.host.frameLayout.getPercentageVRatio());
                return;
            }
            case 7: {
                FlowReaderBaseActivity.clearPercentageSelection(this.host);
                this.host.percent25Text.setSelected(true);
                this.host.frameLayout.setVRollRatio(0.25f);
                this.host.rollRatioText.setText(this.host.frameLayout.getPercentageVRatio());
                return;
            }
            case 8: {
                FlowReaderBaseActivity flowReaderBaseActivity = this.host;
                // isScaleLayoutVisible is read as the current state, and the opposite is set
                // through setScaleLayoutVisible.
                if (flowReaderBaseActivity.isScaleLayoutVisible) {
                    flowReaderBaseActivity.setScaleLayoutVisible(false);
                    return;
                }
                flowReaderBaseActivity.setScaleLayoutVisible(true);
                return;
            }
            // Case 9 leaves the switch and runs the side-switching code after it.
            case 9: break;
            case 10: 
            case 11: {
                FlowReaderBaseActivity.zoomIn(this.host);
                return;
            }
            // Action codes that are not listed, such as 12 or -1, zoom out like case 0.
            default: {
                FlowReaderBaseActivity.zoomOut(this.host);
                return;
            }
        }
        // Case 9: move the toolbar and its side panels to the other screen edge
        FlowReaderBaseActivity flowReaderBaseActivity = this.host;
        // isInitialized doubles as the side flag: true means the code at the bottom last put the
        // toolbar on the left, so this branch moves everything to the right and clears the flag.
        if (flowReaderBaseActivity.isInitialized) {
            flowReaderBaseActivity.isInitialized = false;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)flowReaderBaseActivity.toolBar.getLayoutParams();
            layoutParams.setMargins(0, 0, (int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_webtoon_toolbar_margin_l_r), 0);
            // Rule 11 is ALIGN_PARENT_RIGHT; removing rule 9, ALIGN_PARENT_LEFT, is needed because
            // with both rules the toolbar would stretch across the parent.
            layoutParams.addRule(11);
            layoutParams.removeRule(9);
            flowReaderBaseActivity.toolBar.setLayoutParams(layoutParams);
            // The position button then shows the left image and text, which is the side the next
            // click moves to.
            flowReaderBaseActivity.positionImage.setImageResource(R.drawable.reader_webtoon_position_left);
            flowReaderBaseActivity.positionText.setText(flowReaderBaseActivity.getString(R.string.reader_webtoon_toolbar_left));
            // -2 is WRAP_CONTENT; the roll panel sits at the bottom (12) and LEFT_OF (0) the
            // toolbar, so it stays on the toolbar's inner side, with margins mirroring the
            // toolbar's.
            layoutParams = new RelativeLayout.LayoutParams((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_width), -2);
            layoutParams.setMargins(0, 0, (int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_margin_l_r), (int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_margin_bottom));
            layoutParams.addRule(12);
            layoutParams.addRule(0, R.id.reader_webtoon_toolbar);
            flowReaderBaseActivity.rollRatioLayout.setLayoutParams(layoutParams);
            // The scale panel is vertically centered (15) and also placed LEFT_OF the toolbar.
            layoutParams = new RelativeLayout.LayoutParams((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_scale_layout_width), -2);
            layoutParams.setMargins(0, 0, (int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_scale_layout_margin_l_r), 0);
            layoutParams.addRule(15);
            layoutParams.addRule(0, R.id.reader_webtoon_toolbar);
            flowReaderBaseActivity.scaleLayout.setLayoutParams(layoutParams);
            return;
        }
        // This mirrors the branch above: the toolbar is aligned left with its margin on the left
        // edge, the panels go RIGHT_OF (1) it, and the button offers the right side.
        flowReaderBaseActivity.isInitialized = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)flowReaderBaseActivity.toolBar.getLayoutParams();
        layoutParams.setMargins((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_webtoon_toolbar_margin_l_r), 0, 0, 0);
        layoutParams.addRule(9);
        layoutParams.removeRule(11);
        flowReaderBaseActivity.toolBar.setLayoutParams(layoutParams);
        flowReaderBaseActivity.positionImage.setImageResource(R.drawable.reader_webtoon_position_right);
        flowReaderBaseActivity.positionText.setText(flowReaderBaseActivity.getString(R.string.reader_webtoon_toolbar_right));
        layoutParams = new RelativeLayout.LayoutParams((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_width), -2);
        layoutParams.setMargins((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_margin_l_r), 0, 0, (int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_roll_layout_margin_bottom));
        layoutParams.addRule(12);
        layoutParams.addRule(1, R.id.reader_webtoon_toolbar);
        flowReaderBaseActivity.rollRatioLayout.setLayoutParams(layoutParams);
        layoutParams = new RelativeLayout.LayoutParams((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_scale_layout_width), -2);
        layoutParams.setMargins((int)flowReaderBaseActivity.getResources().getDimension(R.dimen.reader_scale_layout_margin_l_r), 0, 0, 0);
        layoutParams.addRule(15);
        layoutParams.addRule(1, R.id.reader_webtoon_toolbar);
        flowReaderBaseActivity.scaleLayout.setLayoutParams(layoutParams);
    }
}

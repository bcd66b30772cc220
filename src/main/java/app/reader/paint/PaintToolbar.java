/*
 * Holds the paint toolbar's views and the user's pen settings, and binds them to whichever page is
 * active. bindPage takes the page's controller, pushes eraser mode to it, then replays the stored
 * style, width, colour and thickness by clicking the matching popup buttons, so their own
 * listeners apply them again. setToolbarVisible(false) hides the bar and drops the page and
 * controller while keeping the settings for the next bind. The undo and redo icons follow the
 * bound controller's canUndo and canRedo.
 */
package app.reader.paint;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import annot.ink.PenStyle;
import app.reader2.PageImageView;
import com.ralrelix.assetreader.R;

import java.util.Objects;

public final class PaintToolbar {
    public Context context;
    public PageImageView pageView;
    public LightPenController2 controller;
    public PenStyle mode;
    public PaintAnchorPopup anchorPopup;
    public PaintColorPopup colorPopup;
    /**
     * Colour resource of the chosen pen colour; bindPage matches it to a colour button.
     */
    public int colorRes;
    /**
     * Integer resource of the chosen thickness; bindPage matches it to one of three thickness
     * buttons.
     */
    public int thicknessRes;
    public float strokeWidth;
    public int selectedSize;
    public int memoStyle;
    public ActivityRunnable paintPopupHost;
    public RelativeLayout toolbarLayout;
    public boolean primed;
    public RelativeLayout eraserLayout;
    public ImageView eraserButton;
    /**
     * Kept here as well as on the controller, so a newly bound page's controller can be given the
     * same mode.
     */
    public boolean eraserMode;
    public ImageView eraserIcon;
    public ImageView ellipsisIcon;
    public ImageView backwardIcon;
    public ImageView lineIcon;
    public ImageView curveIcon;
    public ImageView forwardIcon;
    public ImageButton leftButton;
    public ImageButton rightButton;

    /**
     * Shows the enabled or disabled forward and backward icons, and does nothing while no
     * controller is bound, for example after the toolbar is hidden.
     */
    public final void updateHistoryIcons() {
        LightPenController2 controller = this.controller;
        if (controller == null)
            return;

        int forwardIconRes = controller.canRedo() ? R.drawable.reader_painter_settings_forward : R.drawable.reader_painter_settings_forward_disabled;
        forwardIcon.setImageResource(forwardIconRes);

        int backwardIconRes = this.controller.canUndo() ? R.drawable.reader_painter_settings_backward : R.drawable.reader_painter_settings_backward_disabled;
        backwardIcon.setImageResource(backwardIconRes);
    }

    /**
     * Records eraser mode, passes it to the controller when one is bound, swaps the eraser icon,
     * and shows one of two views with visibility 0 (VISIBLE) and 8 (GONE). Turning the eraser on
     * requires a bound controller, because the mode is then forced to CURVE.
     */
    public final void setEraser(boolean eraser) {
        eraserMode = eraser;
        LightPenController2 lightPenController = this.controller;
        if (lightPenController != null) {
            lightPenController.setEraserMode(eraser);
        }

        int iconRes = eraser ? R.drawable.reader_painter_settings_eraser : R.drawable.eraser_default;
        eraserIcon.setImageResource(iconRes);

        View eraserEnableView = eraserLayout;
        View eraserDisableView = eraserButton;
        if (eraser) {
            eraserDisableView.setVisibility(0);
            eraserEnableView.setVisibility(8);
            this.controller.setMode(PenStyle.CURVE);
        } else {
            eraserDisableView.setVisibility(8);
            eraserEnableView.setVisibility(0);
        }
    }

    /**
     * Hiding turns the eraser off before the controller is dropped, so the last page's controller
     * is also told to leave eraser mode.
     */
    public final void setToolbarVisible(boolean visible) {
        View closeButton = ellipsisIcon;
        View rightEdge = toolbarLayout;
        View bottomBar = leftButton;
        View leftEdge = rightButton;
        if (visible) {
            leftEdge.setVisibility(0);
            bottomBar.setVisibility(0);
            rightEdge.setVisibility(0);
            closeButton.setVisibility(0);
        } else {
            leftEdge.setVisibility(8);
            bottomBar.setVisibility(8);
            rightEdge.setVisibility(8);
            closeButton.setVisibility(8);
            setEraser(false);
            pageView = null;
            controller = null;
        }
    }

    public final void bindPage(PageImageView page) {
        pageView = page;
        LightPenController2 lightPenController = page.getLightPenController();
        controller = lightPenController;
        if (lightPenController != null) {
            lightPenController.setEraserMode(eraserMode);
        }
        Objects.toString(controller);
        PenStyle inkMode = mode;
        float penWidth = strokeWidth;
        ActivityRunnable activityRunnable = paintPopupHost;
        activityRunnable.getClass();

        if (inkMode == PenStyle.CURVE) {
            activityRunnable.curveButton.performClick();
        } else {
            activityRunnable.straightButton.performClick();
        }

        // Only a stored width of exactly 0.5 selects the half-width button; any other value
        // selects full width.
        if (penWidth == 0.5f) {
            activityRunnable.enableOpacityButton.performClick();
        } else {
            activityRunnable.disableOpacityButton.performClick();
        }

        // Colour is replayed only when the colour popup exists; a colorRes that matches no button
        // clicks nothing.
        PaintColorPopup colorPopup = this.colorPopup;
        if (colorPopup != null) {
            int color = colorRes;
            if (color == R.color.reader_paint_color_yellow) {
                colorPopup.yellowButton.performClick();
            } else if (color == R.color.reader_paint_color_red) {
                colorPopup.redButton.performClick();
            } else if (color == R.color.reader_paint_color_blue) {
                colorPopup.blueButton.performClick();
            } else if (color == R.color.reader_paint_color_green) {
                colorPopup.greenButton.performClick();
            } else if (color == R.color.reader_paint_color_black) {
                colorPopup.blackButton.performClick();
            } else if (color == R.color.reader_paint_color_purple) {
                colorPopup.purpleButton.performClick();
            } else if (color == R.color.reader_paint_color_cyan) {
                colorPopup.cyanButton.performClick();
            }
        }

        // The thickness buttons are looked up and given the shared listener on every bind, before
        // one is clicked, so that the click reaches the listener.
        ImageButton button1 = activityRunnable.thickness1Button = (ImageButton) activityRunnable.contentView.findViewById(R.id.paint_thick_1);
        ThicknessListener listener = activityRunnable.thicknessListener;
        button1.setOnClickListener(listener);
        ImageButton button2 = activityRunnable.thickness2Button = (ImageButton) activityRunnable.contentView.findViewById(R.id.paint_thick_2);
        button2.setOnClickListener(listener);
        ImageButton button3 = activityRunnable.thickness3Button = (ImageButton) activityRunnable.contentView.findViewById(R.id.paint_thick_3);
        button3.setOnClickListener(listener);

        int selectedThickness = thicknessRes;
        if (selectedThickness == R.integer.reader_paint_thickness_1) {
            activityRunnable.thickness1Button.performClick();
        } else if (selectedThickness == R.integer.reader_paint_thickness_2) {
            activityRunnable.thickness2Button.performClick();
        } else if (selectedThickness == R.integer.reader_paint_thickness_3) {
            activityRunnable.thickness3Button.performClick();
        }

        // Icons are refreshed last, once the new controller is in place.
        updateHistoryIcons();
    }
}

/*
 * Drives the edit toolbar of a page view. Its buttons and three option popups change pen style,
 * color and thickness, toggle the eraser, undo, redo and clear, and switch between a pen layout
 * and a memo layout. Chosen settings live in public fields that outlive any one page. bindPageView
 * takes a page view's pen and memo controllers and replays those settings into them by clicking
 * the matching buttons and popup entries, which calls back into onStyleSelected,
 * onThicknessSelected and the other listener methods here. Most button handlers use penController
 * and pageView, so bindPageView has to run before they are tapped, and hiding the toolbar clears
 * both.
 */
package com.ralrelix.assetreader.paint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.paint.annotation.AnnotationListener;
import annot.ink.PenStyle;

/**
 * Controller of the edit mode toolbar, which switches between the pen tools
 * (style, color, thickness, eraser, undo/redo) and the memo tools.
 */
public final class EditToolbar implements PaintColorListener, PaintStyleListener, ThicknessListener {
    private ImageButton styleButton;
    private ImageButton colorButton;
    private ImageButton thicknessButton;
    private ImageButton undoButton;
    private ImageButton redoButton;
    ImageButton memoButton0;
    ImageButton memoButton1;
    ImageButton memoButton2;
    ImageButton memoButton3;
    private ImageButton eraserButton;
    ImageButton paintModeButton;
    ImageButton memoModeButton;
    private ImageButton clearButton;
    public  ImageButton paintToggleButton;
    public  ImageButton memoToggleButton;
    /**
     * Root view of this toolbar.
     */
    public RelativeLayout container;
    private RelativeLayout paintLayout;
    private RelativeLayout memoLayout;

    /**
     * Pen opacity: 1.0 for a plain color pick and 0.5 for a pick made with fromPreference set in
     * onPaintSelected.
     */
    public float opacity = 1.0f;
    /**
     * Selected memo mode, 0 to 3, set by memoClickListener and replayed by bindPageView. Hiding
     * the toolbar keeps this and the settings below it, so the next bound page starts with them.
     */
    public int memoIndex = 0;
    /**
     * A color resource id, not a resolved color; it is turned into a color int with
     * ContextCompat.getColor wherever one is needed.
     */
    public int colorId = R.color.reader_paint_color_yellow;
    /**
     * An integer resource id; its value is the stroke width given to the pen and to the preview.
     */
    public int thicknessId = R.integer.reader_paint_thickness_3;
    public PenStyle paintStyle = PenStyle.CURVE;
    public boolean paintMode = true;
    Context context;
    /**
     * Intrinsic size of the popup triangle drawable, read in the constructor. The width centers
     * the anchor popup under a button, and the height pushes the option popup below the triangle.
     */
    int triangleHeight;
    int triangleWidth;
    /**
     * Built once in the constructor and reused for every show; it is shown and dismissed together
     * with whichever option popup is open.
     */
    PaintAnchorPopup anchorPopup;
    PaintStylePopup stylePopup;
    PaintColorPopup colorPopup;
    ThicknessPopup thicknessPopup;

    /**
     * Is the pen in eraser mode?
     */
    boolean eraserOn = false;
    /**
     * Pen controller of the bound page view.
     * Set in bindPageView and cleared when the toolbar is hidden.
     */
    PaintController penController;
    /**
     * Memo controller of the bound page view, may be null.
     * Set in bindPageView and cleared when the toolbar is hidden.
     */
    AnnotationListener memoController;
    /**
     * Page view which supplies penController and memoController.
     */
    PageImageView pageView;
    /**
     * Drawable associated with colorButton which respects the current opacity and color.
     */
    private SelectionDrawable opacityDrawable;
    /**
     * Drawable associated with styleButton which shows the style of ink.
     */
    private SelectionDrawable strokePreview;

    /**
     * Wires every button found in toolbar and memoLayout and builds the four popups. The click
     * handlers refer to popups and triangle sizes that are assigned further down, which works
     * because the handlers run only on later taps.
     */
    public EditToolbar(Context context, RelativeLayout toolbar, RelativeLayout memoLayout, RelativeLayout paintLayout, OnClickListener completeListener, ImageButton paintToggleButton, ImageButton memoToggleButton) {
        this.container = toolbar;
        this.memoLayout = memoLayout;
        this.paintLayout = paintLayout;
        this.context = context;
        this.paintToggleButton = paintToggleButton;
        this.memoToggleButton = memoToggleButton;

        // dm.density lets the stroke preview scale its drawing to the screen.
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();

        Bitmap opacityBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.reader_edit_opacity);
        opacityDrawable = new SelectionDrawable(opacityBitmap);
        // The preview starts from the default colorId and thicknessId, so the style button matches
        // the fields before any selection is made.
        strokePreview = new SelectionDrawable(dm.density, null);
        strokePreview.setColor(ContextCompat.getColor(context, colorId));
        strokePreview.setStrokeWidth(context.getResources().getInteger(thicknessId));

        TextView completeButton = (TextView) toolbar.findViewById(R.id.reader_complete_btn);
        completeButton.setOnClickListener(completeListener);
        styleButton = (ImageButton) toolbar.findViewById(R.id.reader_paint_style_btn);
        styleButton.setImageDrawable(strokePreview);
        styleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turn off eraser
                EditToolbar.this.setEraserEnabled(false);

                // Tapping the button while its popup is open closes both popups; otherwise the
                // popup opens showing the current paintStyle.
                if (stylePopup.isShowing()) {
                    stylePopup.dismiss();
                    anchorPopup.dismiss();
                } else {
                    // Centers the triangle under the button: for a 120 px button and a 30 px
                    // triangle, (120 - 30) / 2 = 45. The subtraction and division are done on
                    // ints, so an odd difference rounds down before the float conversion.
                    float idx = (v.getWidth() - triangleWidth) / 2;
                    stylePopup.setSelectedStyle(paintStyle);
                    anchorPopup.showAsDropDown(v, (int) idx, 0);
                    // The option popup is dropped triangleHeight below the button, so it sits
                    // under the triangle.
                    stylePopup.showAsDropDown(v, 0, triangleHeight);
                }
            }
        });

        colorButton = (ImageButton) toolbar.findViewById(R.id.reader_freehand_color_btn);
        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorPopup.isShowing()) {
                    colorPopup.dismiss();
                    anchorPopup.dismiss();
                } else {
                    float idx = (v.getWidth() - triangleWidth) / 2;
                    anchorPopup.showAsDropDown(v, (int) idx, 0);
                    colorPopup.showAsDropDown(v, 0, triangleHeight);
                }
            }
        });

        thicknessButton = (ImageButton) toolbar.findViewById(R.id.reader_thickness_btn);
        thicknessButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thicknessPopup.isShowing()) {
                    thicknessPopup.dismiss();
                    anchorPopup.dismiss();
                } else {
                    float idx = (v.getWidth() - triangleWidth) / 2;
                    // setPenColor must come before highlightThickness, because setPenColor is what
                    // looks up the five thickness buttons and draws their dots in the current
                    // color.
                    thicknessPopup.setPenColor(colorId);
                    thicknessPopup.highlightThickness(thicknessId);
                    anchorPopup.showAsDropDown(v, (int) idx, 0);
                    thicknessPopup.showAsDropDown(v, 0, triangleHeight);
                }
            }
        });

        Drawable popupTriangle = ContextCompat.getDrawable(context, R.drawable.reader_edit_popup_triangle);

        triangleHeight = popupTriangle.getIntrinsicHeight();
        triangleWidth = popupTriangle.getIntrinsicWidth();

        // At this point in the constructor every popup field is still null, so each of these
        // checks passes and every popup is built here.
        if (anchorPopup == null) {
            anchorPopup = new PaintAnchorPopup(context);
            anchorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            anchorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            anchorPopup.setOutsideTouchable(true);
            anchorPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
        }

        if (stylePopup == null) {
            // Passing this as the listener makes a pick in this popup call onStyleSelected; the
            // thickness popup does the same with onThicknessSelected.
            stylePopup = new PaintStylePopup(context, this);
            stylePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            stylePopup.setOutsideTouchable(true);
            stylePopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
            stylePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (colorPopup == null) {
            colorPopup = new PaintColorPopup(context, this);
            colorPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            colorPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            colorPopup.setOutsideTouchable(true);
            colorPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
            colorPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (thicknessPopup == null) {
            thicknessPopup = new ThicknessPopup(context, this);
            thicknessPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            thicknessPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            thicknessPopup.setOutsideTouchable(true);
            thicknessPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.white));
            thicknessPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        redoButton = (ImageButton) toolbar.findViewById(R.id.reader_paint_redo);
        redoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redo and undo act only when the controller reports that a step is available.
                // Afterwards the icons are refreshed and the page is redrawn to show the restored
                // strokes.
                if (penController.canRedo()) {
                    penController.redo();
                    updateUndoRedoButtons();
                    pageView.invalidate();
                }

            }
        });

        undoButton = (ImageButton) toolbar.findViewById(R.id.reader_paint_undo);
        undoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (penController.canUndo()) {
                    penController.undo();
                    updateUndoRedoButtons();
                    pageView.invalidate();
                }
            }
        });

        eraserButton = (ImageButton) toolbar.findViewById(R.id.reader_paint_eraser);
        eraserButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips eraserOn; setEraserEnabled also updates the icon and the pen controller.
                setEraserEnabled(!eraserOn);
            }
        });

        memoModeButton = (ImageButton) toolbar.findViewById(R.id.reader_memo_btn);
        memoModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Memo mode needs a memo controller; without one the tap does nothing and the pen
                // layout stays visible.
                if(memoController != null){
                    paintMode = false;
                    memoLayout.setVisibility(View.VISIBLE);
                    EditToolbar.this.paintLayout.setVisibility(View.GONE);
                    memoModeButton.setBackgroundResource(R.drawable.reader_edit_toolbar_selected);
                    paintModeButton.setBackgroundColor(Color.TRANSPARENT);
                    // Pen touch stays off while the memo tools are showing; the paint mode button
                    // turns it back on.
                    penController.setTouchEnabled(false);
                    memoController.setEditable(false);
                }
            }
        });

        paintModeButton = (ImageButton) toolbar.findViewById(R.id.reader_paint_btn);
        paintModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindPageView clicks this button, so every newly bound page starts in paint mode.
                paintMode = true;
                paintLayout.setVisibility(View.VISIBLE);
                memoLayout.setVisibility(View.GONE);
                paintModeButton.setBackgroundResource(R.drawable.reader_edit_toolbar_selected);
                memoModeButton.setBackgroundColor(Color.TRANSPARENT);
                penController.setTouchEnabled(true);
                if (memoController != null) {
                    memoController.setEditable(true);
                }
            }
        });

        clearButton = (ImageButton) toolbar.findViewById(R.id.reader_clear_btn);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing asks for confirmation first, and cancel does nothing. Confirming erases
                // all pen strokes, drops any memo selection and redraws the page.
                new AlertDialog.Builder(context).setMessage(R.string.reader_edit_clear)
                    .setNegativeButton(R.string.reader_common_cancel, null)
                    .setPositiveButton(R.string.reader_common_clear, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EditToolbar.this.penController.clearAll();
                            if (EditToolbar.this.memoController != null) {
                                EditToolbar.this.memoController.clearSelection();
                            }
                            EditToolbar.this.pageView.invalidate();
                        }

                    }).show();
            }
        });

        memoButton0 = (ImageButton) memoLayout.findViewById(R.id.reader_memo_0_btn);
        // memoClickListener is declared below the constructor, but as a field initializer it is
        // assigned before the constructor body runs, so it is not null here.
        memoButton0.setOnClickListener(memoClickListener);
        memoButton1 = (ImageButton) memoLayout.findViewById(R.id.reader_memo_1_btn);
        memoButton1.setOnClickListener(memoClickListener);
        memoButton2 = (ImageButton) memoLayout.findViewById(R.id.reader_memo_2_btn);
        memoButton2.setOnClickListener(memoClickListener);
        memoButton3 = (ImageButton) memoLayout.findViewById(R.id.reader_memo_3_btn);
        memoButton3.setOnClickListener(memoClickListener);
    }

    /**
     * Looks up a resource id by name and type in this app's package; Resources.getIdentifier
     * returns 0 when no such resource exists.
     */
    public int getResourceId(String name, String defType) {
        String packagename = context.getPackageName();

        return context.getResources().getIdentifier(name, defType, packagename);
    }

    /**
     * Set eraser mode.
     * @param enabled True if you want to enable eraser.
     */
    void setEraserEnabled(boolean enabled) {
        eraserOn = enabled;
        // No controller is set while no page is bound; the flag and the icon still change.
        if (penController != null) {
            penController.setAutoSave(enabled);
        }
        eraserButton.setImageResource(enabled ? R.drawable.reader_edit_eraser_on
            : R.drawable.reader_edit_eraser);
    }

    /**
     * Update undo and redo buttons to reflect the
     * states of penController.
     */
    public void updateUndoRedoButtons() {
        // Reads penController, so a page must be bound. Each button shows its unavailable icon
        // when that step is not possible.
        redoButton.setImageResource(penController.canRedo()
            ? R.drawable.reader_edit_redo : R.drawable.reader_edit_redo_unavailable);
        undoButton.setImageResource(penController.canUndo()
            ? R.drawable.reader_edit_undo : R.drawable.reader_edit_undo_unavailable);
    }

    /**
     * Show/hide edit toolbar.
     * Hiding also turns off the eraser and releases the bound page view and its controllers.
     * @param visible True to show edit toolbar and its controlled views.
     */
    public final void setToolbarVisible(boolean visible) {
        if (visible) {
            paintToggleButton.setVisibility(View.VISIBLE);
            memoToggleButton.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } else {
            // Reset some specific values.
            paintToggleButton.setVisibility(View.GONE);
            memoToggleButton.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            // The eraser is turned off while penController is still set, so the controller
            // receives the change before the references are dropped.
            setEraserEnabled(false);
            // Clear references.
            pageView = null;
            // From here on, handlers that use penController or pageView need bindPageView to run
            // again.
            penController = null;
            memoController = null;
        }
    }

    @Override
    public void onPaintSelected(int colorId, int resId, boolean fromPreference) {
        // Stores the resource id and gives the resolved color to the pen. A pick with
        // fromPreference shows the opacity drawable tinted in that color and sets opacity to 0.5;
        // any other pick shows the popup's image resId and sets opacity to 1.0.
        this.colorId = colorId;
        penController.setColor(ContextCompat.getColor(context, colorId));
        if (fromPreference) {
            opacity = 0.5f;
            opacityDrawable.color = ContextCompat.getColor(context, colorId);
            colorButton.setImageDrawable(opacityDrawable);
            colorButton.invalidate();
        } else {
            colorButton.setImageResource(resId);
            opacity = 1.0f;
        }
        // Opacity is passed after the branch, so the value from either case reaches the pen.
        penController.setOpacity(opacity);
        // The style button preview is redrawn in the new color.
        strokePreview.setColor(ContextCompat.getColor(context, colorId));
        styleButton.setImageDrawable(strokePreview);
        styleButton.invalidate();
    }

    @Override
    public void onThicknessSelected(int thicknessId) {
        // The resource's integer value is the width. The pen and the preview both get it, so the
        // style button shows the new thickness.
        this.thicknessId = thicknessId;
        penController.setStrokeWidth(context.getResources().getInteger(this.thicknessId));
        strokePreview.setStrokeWidth(context.getResources().getInteger(this.thicknessId));
        styleButton.setImageDrawable(strokePreview);
        styleButton.invalidate();
    }

    public final void bindPageView(PageImageView view) {
        // Takes the page's controllers, then replays the stored settings through clicks, so each
        // one reaches the new controllers through the usual listener methods.
        pageView = view;
        penController = view.getLightPenController();
        memoController = view.getMemoController();
        // The memo buttons call memoController.setMode, so they are replayed only when a memo
        // controller exists; a memoIndex outside 0 to 3 clicks none of them.
        if (memoController != null) {
            switch (memoIndex) {
                case 0:
                    memoButton0.performClick();
                    break;
                case 1:
                    memoButton1.performClick();
                    break;
                case 2:
                    memoButton2.performClick();
                    break;
                case 3:
                    memoButton3.performClick();
                    break;
            }
        }

        // Switches to paint mode and turns pen touch on, whichever mode was showing before.
        paintModeButton.performClick();
        // selectStyle clicks a style button, which calls onStyleSelected and sets the stroke type
        // on the new pen controller.
        stylePopup.selectStyle(paintStyle);
        colorPopup.selectPaint(opacity, colorId);
        // setPenColor binds the thickness buttons, which clickThickness needs. The click then
        // reaches onThicknessSelected and sets the pen width.
        thicknessPopup.setPenColor(colorId);
        thicknessPopup.clickThickness(thicknessId);
        updateUndoRedoButtons();
    }

    @Override
    public void onStyleSelected(PenStyle style) {
        // Stores the style and applies it to the pen; the preview drawable takes the same style
        // and ends up as the button image.
        paintStyle = style;
        styleButton.setImageResource(paintStyle == PenStyle.CURVE ? R.drawable.reader_edit_curve : R.drawable.reader_edit_straightline);
        penController.setStrokeType(style);
        strokePreview.style = style;
        styleButton.setImageDrawable(strokePreview);
        styleButton.invalidate();
    }

    private OnClickListener memoClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears all four highlights, then highlights the tapped button and records its index.
            // A view with any other id leaves memoIndex unchanged, and that value is still sent to
            // setMode.
            memoButton0.setBackgroundColor(Color.TRANSPARENT);
            memoButton1.setBackgroundColor(Color.TRANSPARENT);
            memoButton2.setBackgroundColor(Color.TRANSPARENT);
            memoButton3.setBackgroundColor(Color.TRANSPARENT);
            int tmp = v.getId();
            if (tmp == R.id.reader_memo_0_btn) {
                memoIndex = 0;
                memoButton0.setBackgroundResource(R.drawable.reader_edit_btn_on);
            } else if(tmp == R.id.reader_memo_1_btn) {
                memoIndex = 1;
                memoButton1.setBackgroundResource(R.drawable.reader_edit_btn_on);
            } else if(tmp == R.id.reader_memo_2_btn) {
                memoIndex = 2;
                memoButton2.setBackgroundResource(R.drawable.reader_edit_btn_on);
            } else if(tmp == R.id.reader_memo_3_btn) {
                memoIndex = 3;
                memoButton3.setBackgroundResource(R.drawable.reader_edit_btn_on);
            }
            // Requires memoController; bindPageView clicks these buttons only after checking that
            // it is set.
            memoController.setMode(memoIndex);
        }
    };
}

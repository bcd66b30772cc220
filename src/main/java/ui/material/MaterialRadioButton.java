/*
 * A radio button that can tint its button with colors taken from the current Material theme. The
 * tint list is built lazily from the theme's activated, on-surface and surface colors and cached
 * in materialTintList. setUseMaterialThemeColors applies or clears it, and onAttachedToWindow
 * reapplies it when the flag is on and no tint is set.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * State sets are matched in order, and each row pairs with the color at the same index:
     * enabled checked, enabled unchecked, then the two disabled cases.
     */
    public static final int[][] STATE_COLORS = new int[][]
            {
                    {android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes are not picked up until materialTintList
        // is reset.
        if (materialTintList == null) {
            int[] colors = new int[STATE_COLORS.length];
            int colorControlActivated =
                    MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            // Checked enabled uses the activated color at full strength, unchecked enabled uses
            // on-surface at 54% over surface, and both disabled states use 38%.
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(STATE_COLORS, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped when a tint is already present, so attaching to a window does not replace a tint
        // set explicitly.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false removes any button tint, including one this class did not set.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }


}

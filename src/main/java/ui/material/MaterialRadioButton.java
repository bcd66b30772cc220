package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.F_2;
import androidx.core.widget.b_2;

import com.google.android.material.R;

public final class MaterialRadioButton extends F_2 {
    public static final int DEFAULT_STYLE = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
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
        if (materialTintList == null) {
            int[] colors = new int[STATE_COLORS.length];
            int colorControlActivated =
                    theme.StreamUtil.resolveAttrColor(this, R.attr.colorControlActivated);
            int colorOnSurface = theme.StreamUtil.resolveAttrColor(this, R.attr.colorOnSurface);
            int colorSurface = theme.StreamUtil.resolveAttrColor(this, R.attr.colorSurface);
            colors[0] = theme.StreamUtil.blendColors(1f, colorSurface, colorControlActivated);
            colors[1] = theme.StreamUtil.blendColors(0.54f, colorSurface, colorOnSurface);
            colors[2] = theme.StreamUtil.blendColors(0.38f, colorSurface, colorOnSurface);
            colors[3] = theme.StreamUtil.blendColors(0.38f, colorSurface, colorOnSurface);
            materialTintList = new ColorStateList(STATE_COLORS, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            b_2.c(this, null);
        }
    }


}

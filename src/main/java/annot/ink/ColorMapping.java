/*
 * Builds, once when the class loads, a static table from five opaque pen colors to lighter shades;
 * InkStroke.setColor looks a color up here and paints with the shade when it finds one.
 */
package annot.ink;

import android.graphics.Color;

import java.util.HashMap;

public abstract class ColorMapping {
    /**
     * Maps pen colors to the lighter shades used for drawing.
     */
    public static final HashMap toLightMap = new HashMap<>();

    static {
        // Color.parseColor gives full alpha for six-digit codes, so #FF0000 becomes 0xFFFF0000 and
        // only an opaque color can ever match a key.
        Integer colorK = Color.parseColor("#000000");
        Integer colorK_L = Color.parseColor("#4D4D4D");
        // Keys and values are boxed Integers, so a lookup matches only when given an Integer,
        // which is what autoboxing an int color produces in setColor.
        toLightMap.put(colorK, colorK_L);


        Integer colorR = Color.parseColor("#FF0000");
        Integer colorR_L = Color.parseColor("#FA7973");
        toLightMap.put(colorR, colorR_L);

        Integer colorBlue = Color.parseColor("#0000FF");
        Integer colorBlue_L = Color.parseColor("#5A8BE9");
        toLightMap.put(colorBlue, colorBlue_L);


        Integer colorY = Color.parseColor("#FFFF00");
        Integer colorY_L = Color.parseColor("#FFD43E");
        toLightMap.put(colorY, colorY_L);


        Integer colorG = Color.parseColor("#00FF00");
        Integer colorG_L = Color.parseColor("#9EDAA4");
        toLightMap.put(colorG, colorG_L);
        HashMap toDarkMap = new HashMap();
        toDarkMap.put(colorK_L, colorK);
        toDarkMap.put(colorR_L, colorR);
        toDarkMap.put(colorBlue_L, colorBlue);
        toDarkMap.put(Color.parseColor("#FFD43E"), Color.parseColor("#FFFF00"));
        toDarkMap.put(Color.parseColor("#77D2E5"), Color.parseColor("#0000FF"));
        toDarkMap.put(Color.parseColor("#9EDAA4"), Color.parseColor("#00FF00"));
        toDarkMap.put(Color.parseColor("#FE86CC"), Color.parseColor("#FF0000"));
    }
}

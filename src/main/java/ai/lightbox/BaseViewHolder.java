/*
 * A bare view holder whose image and text fields are left for callers to fill, plus a dp-to-pixel
 * helper.
 */
package ai.lightbox;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BaseViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;


    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel. For example, 10 dp at
     * density 2.75 gives 27.5, which rounds to 28 px.
     */
    public static int dpToPx(BaseViewHolder baseViewHolder, Context context, int dp) {


        // 获取设备的像素密度
        float density = context.getResources().getDisplayMetrics().density;

        // 乘以密度值
        float pixels = dp * density;

        // 转换为整数
        return Math.round(pixels);

    }
}

/*
 * Caches a chapter row's views, found by id once for each inflated view: name, duration, playing
 * icon and the RelativeLayout container.
 */
package app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;

public final class ChapterViewHolder extends RecyclerView.ViewHolder {

  public final RelativeLayout rowLayout;
  public final TextView nameText;
  public final TextView durationText;
  public final ImageView playingIcon;

  /**
   * Each result takes the field's type, so the layout's ids must match views of those classes.
   */
  public ChapterViewHolder(View view) {
    super(view);
    rowLayout = view.findViewById(R.id.itemLayout);
    nameText = view.findViewById(R.id.chapterName);
    durationText = view.findViewById(R.id.chapterDuation);
    playingIcon = view.findViewById(R.id.playingIcon);
  }
}

/*
 * Holds the views of one AI segment row, looked up once by id so AiSegmentAdapter can bind it
 * without searching again.
 */
package app.audio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;

public final class AiSegmentViewHolder extends RecyclerView.ViewHolder {

  public final View rowLayout;
  public final TextView wordText;
  public final TextView startText;
  public final TextView endText;

  /**
   * AiSegmentAdapter's binding never writes rowLayout.
   */
  public AiSegmentViewHolder(View view) {
    super(view);
    rowLayout = view.findViewById(R.id.itemLayout);
    wordText = view.findViewById(R.id.aiWordName);
    startText = view.findViewById(R.id.aiDurationStart);
    endText = view.findViewById(R.id.aiDurationEnd);
  }
}

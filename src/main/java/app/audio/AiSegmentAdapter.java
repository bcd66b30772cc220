/*
 * Lists transcript segments in a RecyclerView, inflating each row into an AiSegmentViewHolder and
 * binding its text and start and end times. Callers set segments and positionMs and then rebind;
 * binding highlights the row whose range holds positionMs and writes that position to
 * selectedIndex.
 */
package app.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.MultiTypeCallback;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.lpf.AiText;

import java.util.List;

public final class AiSegmentAdapter extends RecyclerView.Adapter {
  /**
   * Only set, never cleared, by onBindViewHolder, so it keeps the last highlighted position even
   * after playback leaves it.
   */
  public int selectedIndex;
  public int highlightIndex = -1;
  public long positionMs;
  public boolean autoScroll = true;
  public final Context context;
  public List segments;
  public final MultiTypeCallback callback;

  public AiSegmentAdapter(Context ctx, MultiTypeCallback callback) {
    this.context = ctx;
    this.callback = callback;
  }

  /**
   * Splits whole seconds into parts, e.g. 3725 gives 1, 2 and 5, and picks the three-value pattern
   * only when the hour is above zero.
   */
  public static String formatTime(int sec){
    long hour = sec / 3600;
    long minute = sec % 3600 / 60;
    long second = sec % 60;
    return hour > 0? String.format("", hour,minute,second) :
    String.format("", minute,second);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_ai_item, parent, false);
    return new AiSegmentViewHolder(root);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final AiSegmentViewHolder vh = (AiSegmentViewHolder) holder;
    final AiText.SegmentsBean rt = (AiText.SegmentsBean) segments.get(position);

    vh.wordText.setText(rt.getText());
    vh.startText.setText(formatTime((int)rt.getStart()));
    vh.endText.setText(formatTime((int)rt.getEnd()));

    // the segment is current while the playback position lies inside it
    boolean isCurrSelected = (int) positionMs >= (int) rt.getStart() && (int) positionMs < (int) rt.getEnd();
    // The range is half-open after int casts: with start 1000 and end 2000, position 1999
    // highlights the row and 2000 does not, so segments sharing an edge never both light up.
    vh.wordText.setBackground(context.getDrawable(isCurrSelected ? R.drawable.audio_ai_word_bg_selected : R.drawable.audio_ai_word_bg));
    vh.startText.setTextColor(context.getColor(isCurrSelected ? R.color.ai_word_duration_selected : R.color.ai_word_duration));
    vh.endText.setTextColor(context.getColor(isCurrSelected ? R.color.ai_word_duration_selected : R.color.ai_word_duration));
    if (isCurrSelected) {
      selectedIndex = position;
    }
  }

  @Override
  public int getItemCount() {
    return segments != null ? segments.size() : 0;
  }
}

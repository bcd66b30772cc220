/*
 * View holder whose public fields ConflictAdapter fills once in onCreateViewHolder and reads on
 * every bind: the page label, device labels, selection checkboxes and the cloud and local
 * previews.
 */
package app.sync.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.cloud.PreviewImageView;

public final class ConflictViewHolder extends RecyclerView.ViewHolder {
  public TextView pageNumText;
  public PreviewImageView localPreview;
  public PreviewImageView cloudPreview;
  public TextView localDeviceText;
  public TextView cloudDeviceText;
  public CheckBox cloudCheck;
  public CheckBox localCheck;

  public ConflictViewHolder(View itemView) {
    super(itemView);
  }
}

/*
 * View holder that looks up the row's title and value text views once, when it is created, so
 * binding sets text without searching the view tree each time.
 */
package app.reading;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReadingTotalViewHolder extends RecyclerView.ViewHolder {
   public final TextView titleView;
   public final TextView valueView;

   public ReadingTotalViewHolder(View view) {
      super(view);
      this.titleView = (TextView)view.findViewById(2131363774);
      this.valueView = (TextView)view.findViewById(2131363766);
   }
}

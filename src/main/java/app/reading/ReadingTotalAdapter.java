/*
 * RecyclerView adapter that lists ReadingTotal entries, showing each entry's library name and its
 * total in hours. Rows are inflated from one layout resource and bound through
 * ReadingTotalViewHolder.
 */
package app.reading;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.domain.ReadingTotal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class ReadingTotalAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final List items;

   public ReadingTotalAdapter(Activity context, ArrayList items) {
      this.context = context;
      this.items = items;
   }

   @Override
   public final int getItemCount() {
      // A null list counts as zero rows, so binding never runs against it.
      return this.items != null && !this.items.isEmpty()?this.items.size():0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ReadingTotalViewHolder holder = (ReadingTotalViewHolder)viewHolder;
      ReadingTotal total = (ReadingTotal)this.items.get(position);
      String text = total.getLibrary();
      holder.titleView.setText(text);
      // Totals are in seconds; show hours
      BigDecimal b = BigDecimal.valueOf((double)total.getTotals()/3600.0D).setScale(2, RoundingMode.HALF_UP);
      TextView valueView = holder.valueView;
      // toString keeps both decimal places, so whole hours show as, for example, 2.00.
      text = b.toString();
      valueView.setText(text);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.context);
      // Passing false lets the parent supply layout params without attaching the view, because
      // RecyclerView attaches it itself.
      View view = inflater.inflate(2131558762, parent, false);
      ReadingTotalViewHolder holder = new ReadingTotalViewHolder(view);
      return holder;
   }
}

/*
 * Popup that asks the user to resolve sync conflicts for the freehand data in BookDownloader's
 * pending list. The constructor inflates the layout and wires cancel and confirm to
 * ConflictButtonListener. It puts the pending count in the title and builds a ConflictAdapter over
 * that same list. Dismissing also deactivates the ReaderActivity's reading settings, so context
 * must be a ReaderActivity.
 */
package app.sync.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.BookDownloader;
import com.bumptech.glide.Glide;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;

public final class ConflictPopup extends PopupWindow {
   public final Context context;
   public final ConflictAdapter adapter;

   public ConflictPopup(Context context, Asset asset) {
      super(context);
      this.context = context;
      View popunView = View.inflate(context, R.layout.reader_sync_conflict_popu_layout, null);
      this.setContentView(popunView);
      TextView cancelButton = (TextView)popunView.findViewById(R.id.cancelBtn);
      TextView confirmButton = (TextView)popunView.findViewById(R.id.confirmBtn);
      // Index 0 only dismisses; index 1 checks the selections and starts resolution.
      cancelButton.setOnClickListener(new ConflictButtonListener(this, 0));
      confirmButton.setOnClickListener(new ConflictButtonListener(this, 1));
      Object[] formatArgs = new Object[1];
      BookDownloader fileDownloader = BookDownloader.getInstance();
      ArrayList pendingFreehandList = fileDownloader.pending;
      TextView title = (TextView)popunView.findViewById(R.id.syncConflictPopuTitle);
      int resId = R.string.cloud_sync_conflict_page;
      formatArgs[0] = String.valueOf(pendingFreehandList.size());
      title.setText(context.getString(resId, formatArgs));
      ConflictAdapter conflictAdapter = new ConflictAdapter(context, asset, Glide.with(context));
      adapter = conflictAdapter;
      // The adapter holds the downloader's list itself; selections is sized from it here, and its
      // zeros mean nothing is chosen yet.
      conflictAdapter.items = pendingFreehandList;
      conflictAdapter.selections = new int[pendingFreehandList.size()];
      RecyclerView syncConflictRecycleView = (RecyclerView)popunView.findViewById(R.id.syncConflictRecycleView);
      // Orientation 1 is vertical, not reversed.
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, 1, false);
      syncConflictRecycleView.setLayoutManager(mLayoutManager);
      syncConflictRecycleView.setAdapter(adapter);
      syncConflictRecycleView.setHasFixedSize(true);
   }

   @Override
   public final void dismiss() {
      // Reading settings are deactivated after the window closes, whichever path dismissed it.
      super.dismiss();
      ((ReaderActivity)context).readingSettings.setActive(false);
   }
}

/*
 * Shows a popup that lists the pages pending in CloudManager through a SyncConflictAdapter and
 * asks for one version per page. The constructor reads the pending list once and shows its size in
 * the title. It gives the adapter the list plus a zeroed selections array of the same length
 * before attaching it to the RecyclerView. Cancel only dismisses. Confirm refuses while any page
 * is still at 0; otherwise it dismisses and runs a DrmCheckTask on the thread pool, whose
 * FreehandSyncCallback gets the selections array. The context must be an AssetReaderActivity.
 */
package com.ralrelix.assetreader.cloud;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.FreehandSyncCallback;
import com.ralrelix.assetreader.task.DrmCheckTask;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.domain.Asset;

import java.util.List;

public final class SyncConflictPopup
    extends PopupWindow
{
  private SyncConflictAdapter adapter;
  private final Context context;
  private RecyclerView recyclerView;
  private TextView titleView;
  private TextView cancelButton;
  private TextView confirmButton;

  public SyncConflictPopup(final Context paramContext, final Asset paramAsset)
  {
    super(paramContext);
    this.context = paramContext;
    View localView = View.inflate(paramContext, R.layout.reader_sync_conflict_popu_layout, null);
    setContentView(localView);
    this.cancelButton = ((TextView)localView.findViewById(R.id.cancelBtn));
    this.confirmButton = ((TextView)localView.findViewById(R.id.confirmBtn));
    this.cancelButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramView)
      {
        SyncConflictPopup.this.dismiss();
      }
    });
    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View paramView)
      {
        // The adapter's own array is passed on as is, so the callback sees the choices made in the
        // rows.
        int[] arrayOfInt = SyncConflictPopup.this.adapter.selections;
        // every conflicting page needs a chosen version before the merge starts
        for (int i = 0; i < arrayOfInt.length; i++)
        {
          // One unchosen page is enough to stop; the toast (length 0 = short, gravity 17 = center)
          // explains why and the popup stays open. With no pending items the loop finds nothing
          // and the task starts at once.
          if (arrayOfInt[i] == 0)
          {
            Toast toast = Toast.makeText(SyncConflictPopup.this.context, SyncConflictPopup.this.context.getString(R.string.cloud_sync_conflict_no_select), 0);
            toast.setGravity(17, 0, 0);
            toast.show();
            return;
          }
        }
        SyncConflictPopup.this.dismiss();
        AssetReaderActivity localActivity = (AssetReaderActivity)SyncConflictPopup.this.context;
        // Errors while starting the task are only logged; the popup is already gone at this point.
        try
        {
          DrmCheckTask localTask = new DrmCheckTask();
          localTask.addListener(new FreehandSyncCallback(localActivity, localTask, arrayOfInt));
          localTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    });
    List<FreehandSData> items = CloudManager.getInstance().pendingItems;
    this.titleView = ((TextView)localView.findViewById(R.id.syncConflictPopuTitle));
    this.titleView.setText(paramContext.getString(R.string.cloud_sync_conflict_page, new Object[] { String.valueOf(items.size()) }));
    this.adapter = new SyncConflictAdapter(paramContext, paramAsset, Glide.with(paramContext));
    SyncConflictAdapter localSyncConflictAdapter = this.adapter;
    // Items and selections are set before setAdapter so the first bind sees both; selections
    // starts at 0 for every page.
    localSyncConflictAdapter.items = items;
    localSyncConflictAdapter.selections = new int[items.size()];
    this.recyclerView = ((RecyclerView)localView.findViewById(R.id.syncConflictRecycleView));
    this.recyclerView.setLayoutManager(new LinearLayoutManager(paramContext));
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setHasFixedSize(true);
  }

  public final void dismiss()
  {
    super.dismiss();
  }
}

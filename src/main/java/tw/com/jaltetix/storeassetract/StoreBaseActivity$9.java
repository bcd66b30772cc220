/*
 * Tap-target listener that turns the last touch point on the target view into a click on a store
 * list row. The view must be a PointClamper, since the cast is unchecked.
 */
package tw.com.jaltetix.storeassetract;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.ralrelix.cipher.ScreenUtils;
import tw.com.jaltetix.store.StoreListManager;

final class StoreBaseActivity$9 extends TapTargetView.Listener
{
    final StoreBaseActivity activity;

    StoreBaseActivity$9(StoreBaseActivity storebaseactivity)
    {
        activity = storebaseactivity;
    }

    @Override
    public final void a(TapTargetView view)
    {
        super.a(view);
        PointClamper target = (PointClamper)view;
        int touchX = (int)target.getMyLastTouchX();
        int touchY = (int)target.getMyLastTouchY();
        int k = ScreenUtils.dpToPx(20);
        int l = ScreenUtils.dpToPx(50);
        // The touch is moved up by 30 dp (50 dp minus 20 dp) before it is mapped to a row.
        int y = touchY - (l - k);
        StoreListManager manager = activity.listManager;
        // Touches outside the list's horizontal bounds are ignored.
        if (touchX > 0 && touchX < manager.listView.getWidth())
        {
            // Rows are taken to be 60 dp tall below the header; with density 1, touchY 400 gives y
            // 370, and with a 50 px header (370 - 50) / 60 selects row 5. Negative or out-of-range
            // rows are not clicked.
            int row = (y - manager.header.getHeight()) / ScreenUtils.dpToPx(60);
            if (row >= 0 && row < manager.adapter.getCount())
            {
                manager.listView.performItemClick(manager.adapter.getView(row, null, null), row, manager.adapter.getItemId(row));
            }
        }
    }
}

/*
 * Wraps a ChipGroup's hierarchy-change listener, configuring Chips as they enter or leave the
 * group and then forwarding every event to previousListener. Added Chips get a generated id when
 * they have none and receive chipGroup.p as their internal checked-change listener; removed Chips
 * have it cleared.
 */
package ui.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/** OnHierarchyChangeListener to ensure child Chip Views have IDs and checkedChangeListeners. */
public final class ChildHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

  public final ChipGroup chipGroup;
  public ViewGroup.OnHierarchyChangeListener previousListener;

  public ChildHierarchyListener(ChipGroup chipGroup) {
    this.chipGroup = chipGroup;
  }

  @Override
  public void onChildViewAdded(View p, View child) {
    // Children of other parents are not configured, but their events are still forwarded.
    if (p == chipGroup) {
      // set an id if the child has no id
      if (child instanceof Chip) {
        // Generating an id keeps each added Chip distinguishable through getId.
        if (child.getId() == View.NO_ID) {
          child.setId(View.generateViewId());
        }
        // add a CheckedChangeListener if the child is a Chip.
        ((Chip) child).setOnCheckedChangeListenerInternal(chipGroup.p);
      }
    }
    // Pass the event on to the wrapped listener.
    if (previousListener != null) {
      previousListener.onChildViewAdded(p, child);
    }
  }

  @Override
  public void onChildViewRemoved(View p, View child) {
    if (p == chipGroup) {
      // remove CheckedChangeListeners when the child Chip is removed.
      if (child instanceof Chip) {
        ((Chip) child).setOnCheckedChangeListenerInternal(null);
      }
    }
    // Pass the event on to the wrapped listener.
    if (previousListener != null) {
      previousListener.onChildViewRemoved(p, child);
    }
  }
}

/*
 * Exposes a Chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. getVisibleVirtualViews decides which ids exist, and populateNodeInfo
 * fills each node's description, bounds, action and enabled state.
 */
package ui.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;
import touchhelper.VirtualViewHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {

  public final Chip chip;

  public ChipAccessibilityHelper(Chip chip, Chip host) {
    super(host);
    this.chip = chip;
  }

  @Override
  public void getVisibleVirtualViews(ArrayList virtualViewIds) {
    virtualViewIds.add(0);
    // The close icon node is listed only when c() is true, a drawable exists with a visible close
    // icon, and chip.h is set.
    if (chip.c()
        && chip.e_2 != null
        && chip.e_2.closeIconVisible
        && chip.h != null) {
      virtualViewIds.add(1);
    }
  }

  @Override
  public void populateNodeInfo(int virtualViewId, NodeInfoWrapper info) {
    AccessibilityNodeInfo node = info.nodeInfo;
    if (virtualViewId == 1) {
      // set close icon node info
      CharSequence description = chip.getCloseIconContentDescription();
      if (description != null) {
        node.setContentDescription(description);
      } else {
        CharSequence chipText = chip.getText();
        Context context = chip.getContext();
        // With empty chip text the formatted string is built from "", and trim removes whitespace
        // left around the gap.
        node.setContentDescription(
            context.getString(
                R.string.mtrl_chip_close_icon_content_description,
                TextUtils.isEmpty(chipText) ? "" : chipText)
                .trim());
      }

      node.setBoundsInParent(Chip.a(chip));
      info.addAction(NodeAction.CLICK);
      node.setEnabled(chip.isEnabled());
    } else {
      node.setContentDescription("");
      node.setBoundsInParent(Chip.C);
    }
  }
}

/*
 * Handles clicks from an AssetMenuDialog by either dismissing it or opening a
 * CategoryEditDialog over it, which receives the asset's id under the "brn" argument key and is
 * added through a transaction on the owner activity's fragment manager.
 */
package app.melbera;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.zalnetor.ZalneTorBase;

import java.util.ArrayList;

public final class DialogClickListener implements View.OnClickListener {
  // 0 closes the dialog; any other value opens the category editor.
  public final int action;
  public final AssetMenuDialog dialog;

  public DialogClickListener(AssetMenuDialog dialog, int id) {
    this.action = id;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    if(this.action != 0) {
      AssetMenuDialog owner = this.dialog;
      // The owner activity must be an ZalneTorBase, or this cast throws ClassCastException.
      FragmentManager fragmentManager = ((ZalneTorBase) owner.getDialog().getOwnerActivity()).getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = androidx.fragment.app.m.g(fragmentManager, fragmentManager);
      CategoryEditDialog editDialog = new CategoryEditDialog();
      ArrayList tags = owner.tagList;
      // The edit dialog keeps a reference back to the category dialog that opened it.
      editDialog.callbackHolder = owner;
      Bundle arguments = new Bundle();
      arguments.putString("brn", owner.asset.getId());
      editDialog.setArguments(arguments);
      transaction.add(editDialog, "editAssetMenuDialog");
      // f is called only while the owner activity is not finishing.
      if(!owner.getDialog().getOwnerActivity().isFinishing()) {
        transaction.commit();
      }
    }
    else {
      this.dialog.dismiss();
    }
  }
}

/*
 * Applies the outcome of the menu's detail task when it completes: a successful result toggles the
 * collected flag and redraws the like button. The task reference is then cleared as long as the
 * menu is still alive.
 */
package tw.com.jaltetix.r00.a.callbacks;

import com.jaltetix.drm.agent.task.TaskCallback;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.storeassetract.RelativeAssetSlideMenu;

public final class SlideMenuCallback implements TaskCallback {
	private final WeakReference<RelativeAssetSlideMenu> menuRef;

	public SlideMenuCallback(RelativeAssetSlideMenu menu) {
		this.menuRef = new WeakReference<RelativeAssetSlideMenu>(menu);
	}

	@Override
	public final void onComplete() {
		if (this.menuRef.get() != null) {
			RelativeAssetSlideMenu menu = this.menuRef.get();

			if (menu.detailTask != null && menu.detailTask.result != null
					&& menu.detailTask.result.isResult()) {
				// XOR with true toggles the flag: false becomes true and true becomes false.
				menu.collected ^= true;
				menu.updateLikeButton();
			}

			menu.detailTask = null;
		}
	}
}

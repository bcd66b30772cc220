/*
 * Applies the outcome of the video menu's collect task when it completes: a successful result
 * toggles the collected flag and redraws the like button. The task reference is then cleared as
 * long as the menu is still alive.
 */
package tw.com.jaltetix.r00.a.callbacks;

import com.jaltetix.drm.agent.task.TaskCallback;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.storeassetract.RelativeVideoAssetSlideMenu;

public final class VideoSlideMenuCallback implements TaskCallback {
	private final WeakReference<RelativeVideoAssetSlideMenu> menuRef;

	public VideoSlideMenuCallback(RelativeVideoAssetSlideMenu menu) {
		this.menuRef = new WeakReference<RelativeVideoAssetSlideMenu>(menu);
	}

	@Override
	public final void onComplete() {
		if (this.menuRef.get() != null) {
			RelativeVideoAssetSlideMenu menu = this.menuRef.get();

			if (menu.collectTask != null && menu.collectTask.result != null
					&& menu.collectTask.result.isResult()) {
				// XOR with true toggles the flag: false becomes true and true becomes false.
				menu.collected ^= true;
				menu.updateLikeButton();
			}

			// Cleared on success and failure alike, so the menu does not keep a finished task.
			menu.collectTask = null;
		}
	}
}

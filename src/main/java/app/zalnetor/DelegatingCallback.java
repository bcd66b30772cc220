/*
 * Forwards four callbacks to one target chosen by mode: a SectionedAssetAdapter for mode 0, a
 * TabPagerController for mode 1, and a c_2 target for any other mode. The target is cast on every
 * call, so a target that does not fit its mode throws ClassCastException only when a callback
 * arrives. SectionedAssetAdapter registers a mode 0 instance with its batch adapter.
 */
package app.zalnetor;

import app.ui.TabPagerController;

public final class DelegatingCallback extends androidx.recyclerview.widget.P_2 {


    public final int mode;
    public final Object target;

    public DelegatingCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void a() {
        switch (mode) {
        case 0:
            SectionedAssetAdapter adapter = (SectionedAssetAdapter) target;
            // Every row of the wrapping adapter is hidden whenever batchAdapter.a() returns 0.
            // This flag is updated before the wrapper's own d() runs.
            adapter.sectionsVisible = adapter.batchAdapter.a() > 0;
            adapter.d();
            break;
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        default:
            ((androidx.viewpager2.adapter.c_2) target).b(true);
            break;
        }
    }

    @Override
    public final void b(int positionStart) {
        switch (mode) {
        case 0:
            SectionedAssetAdapter adapter = (SectionedAssetAdapter) target;
            adapter.sectionsVisible = adapter.batchAdapter.a() > 0;
            adapter.a.d(positionStart);
            break;
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        default:
            a();
        }
    }

    @Override
    public void c(int positionStart) {
        switch (mode) {
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        case 2:
            a();
            break;
        // Mode 0 leaves c to the superclass, and d does nothing in mode 0. Mode 2 reroutes both to
        // a().
        default:
            super.c(positionStart);
        }
    }

    @Override
    public void d(int positionStart, int itemCount) {
        switch (mode) {
        case 1:
            ((TabPagerController) target).populateTabs();
            break;
        case 2:
            a();
        }
    }
}

/*
 * Tab set-up strategy handed to a TabPagerController; kind says which pager it serves.
 * Kind 22: the tutorial pager, whose tabs are plain page dots with no text.
 */
package parser;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ManifestParser implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public ManifestParser(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            case 22:
                return;
            default:
                throw new IllegalStateException("ManifestParser kind " + this.kind + " configures no tab");
        }
    }
}

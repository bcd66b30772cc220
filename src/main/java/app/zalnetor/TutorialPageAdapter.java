/*
 * Pager adapter of the tutorial dialog: one full-size WebView per page, showing the page's
 * file:///android_asset address (an AssetItem in pages).
 */
package app.zalnetor;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class TutorialPageAdapter extends RecyclerView.Adapter {
    public ArrayList pages = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WebView webView = new WebView(parent.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(webView) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WebView) holder.itemView).loadUrl(((AssetItem) this.pages.get(position)).uri);
    }
}

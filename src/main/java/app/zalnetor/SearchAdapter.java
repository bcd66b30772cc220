/*
 * RecyclerView adapter that serves two lists, chosen by kind: kind 0 shows search-history strings
 * with a remove button, and kind 1 shows AI prompt texts. The caller assigns items before binding,
 * and for kind 0 also extra and clickListener; the no-arg constructor sets none of them. Listeners
 * find the tapped entry through view tags set at bind time.
 */
package app.zalnetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ai.lightbox.PromptViewHolder;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class SearchAdapter extends RecyclerView.Adapter {
    public final int kind;
    /**
     * For kind 0 this is the remove-button listener; for kind 1 it is the Context used to inflate
     * rows.
     */
    public Object extra;
    public View.OnClickListener clickListener;
    public List items;

    public SearchAdapter() {
        this.kind = 0;
    }

    public SearchAdapter(Context context, AiSearchClickListener listener) {
        this.kind = 1;
        this.extra = context;
        this.clickListener = listener;
    }

    @Override
    public final int getItemCount() {
        switch(kind){
            case 0:
                // Kind 0 requires items to be set; kind 1 treats a null list as empty.
                return this.items.size();
            default:
                return this.items == null ? 0 : this.items.size();
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (kind){
            case 0: {
                SearchHistoryHolder searchHistoryHolder = (SearchHistoryHolder) viewHolder;
                String text = (String) items.get(position);
                searchHistoryHolder.text.setText(text);
                // The history string is the tag on both the row and the remove button, so one
                // listener can tell which entry was tapped or removed.
                searchHistoryHolder.layout.setTag(text);
                searchHistoryHolder.removeButton.setTag(text);
                searchHistoryHolder.removeButton.setOnClickListener((View.OnClickListener) extra);
                return;
            }
            default: {
                PromptViewHolder promptViewHolder = (PromptViewHolder) viewHolder;
                CharSequence charSequence = (CharSequence) this.items.get(position);
                promptViewHolder.prompt.setText(charSequence);
                // Prompts are tagged with their position, an Integer, rather than with their text.
                promptViewHolder.prompt.setTag(position);
                promptViewHolder.prompt.setOnClickListener(clickListener);
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind){
            case 0: {
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int layoutId = R.layout.asset_box_search_history_item;
                View inflate = from.inflate(layoutId, parent, false);
                SearchHistoryHolder searchHistoryHolder = new SearchHistoryHolder(inflate);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.queryHistoryLayout);
                searchHistoryHolder.layout = relativeLayout;
                searchHistoryHolder.text = (TextView) inflate.findViewById(R.id.queryHistoryText);
                // The row listener is attached once per holder at creation, while the remove
                // listener and the tags are refreshed at every bind.
                relativeLayout.setOnClickListener(clickListener);
                searchHistoryHolder.removeButton = (ImageView) inflate.findViewById(R.id.btn_history_remove);
                return searchHistoryHolder;
            }
            default: return new PromptViewHolder(LayoutInflater.from((Context) extra).inflate(R.layout.asset_box_ai_prompt_item, parent, false));
        }
    }
}

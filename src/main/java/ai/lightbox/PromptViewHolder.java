/*
 * Holds the single text view of one prompt row, looked up once when the holder is created.
 */
package ai.lightbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class PromptViewHolder extends RecyclerView.ViewHolder {

        public final TextView prompt;

        public PromptViewHolder(View parent) {
            super(parent);
            this.prompt = parent.findViewById(R.id.ai_prompt_item);
        }
    }

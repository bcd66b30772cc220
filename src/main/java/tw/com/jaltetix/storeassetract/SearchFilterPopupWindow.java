/*
 * Popup with all, EPUB and PDF filter rows. Tapping a row hides every check mark, shows that row's
 * own mark and records a filter string. The done button copies the recorded string into the
 * hosting StoreBaseActivity's searchFilter, calls applySearchFilter and dismisses the popup. Only
 * the last row tapped before done takes effect.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

public final class SearchFilterPopupWindow extends PopupWindow {

    /**
     * Starts with the same value the all row assigns, so pressing done without choosing a row
     * applies the all filter.
     */
    private String filterType = "";
    private Context context;
    private RelativeLayout allLayout;
    private RelativeLayout epubLayout;
    private RelativeLayout pdfLayout;
    private ImageView allView;
    private ImageView epubView;
    private ImageView pdfView;
    private TextView doneView;

    public SearchFilterPopupWindow(Context context) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.advanced_search_popup_window, null);
        this.setContentView(popView);

        this.allLayout = popView.findViewById(R.id.filterAllLayout);
        this.epubLayout = popView.findViewById(R.id.filterEpubLayout);
        this.pdfLayout = popView.findViewById(R.id.filterPdfLayout);
        this.allView = popView.findViewById(R.id.filterAllView);
        this.epubView = popView.findViewById(R.id.filterEpubView);
        this.pdfView = popView.findViewById(R.id.filterPdfView);
        this.doneView = popView.findViewById(R.id.filterDoneView);

        this.allLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Hiding all marks first leaves exactly one visible, the tapped row's.
                SearchFilterPopupWindow.this.resetFilterViews();
                SearchFilterPopupWindow.this.allView.setVisibility(View.VISIBLE);
                SearchFilterPopupWindow.this.filterType = "";
            }
        });
        this.epubLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                SearchFilterPopupWindow.this.resetFilterViews();
                SearchFilterPopupWindow.this.epubView.setVisibility(View.VISIBLE);
                int seed = c_2.a();
                // This string is what the done button later hands to the activity as searchFilter.
                SearchFilterPopupWindow.this.filterType = c_2.a(seed * 4 % seed != 0 ? c_2.a("", 71) : "", 162);
            }
        });
        this.pdfLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                SearchFilterPopupWindow.this.resetFilterViews();
                SearchFilterPopupWindow.this.pdfView.setVisibility(View.VISIBLE);
                int seed = FirebaseInstanceId$1.subSequence();
                String type = FirebaseInstanceId$1.subSequence(135, (seed * 2 % seed == 0) ? "" : c_2.a("", 48));
                SearchFilterPopupWindow.this.filterType = type;
            }
        });
        this.doneView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ((StoreBaseActivity)SearchFilterPopupWindow.this.context).searchFilter = SearchFilterPopupWindow.this.filterType;
                ((StoreBaseActivity)SearchFilterPopupWindow.this.context).applySearchFilter();
                SearchFilterPopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Public, so callers can clear all three marks without changing filterType.
     */
    public final void resetFilterViews() {
        this.allView.setVisibility(View.GONE);
        this.epubView.setVisibility(View.GONE);
        this.pdfView.setVisibility(View.GONE);
    }

}

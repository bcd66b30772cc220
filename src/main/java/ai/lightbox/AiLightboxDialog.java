/*
 * Shows a full-screen details dialog for one AI search asset: cover, title, author, publisher, a
 * format badge, a store section, subject tags and a list of the other libraries owning the asset.
 * Callers must set asset, glideRequests and deviceHelper before the view is created, because
 * onViewCreated reads them without checks. onViewCreated starts an AssetTask whose
 * AssetLoadCallback later fills price, publish year and adapter copies. Clicks go through
 * LightboxClickListener with different action codes, and subject tags are built after layout by
 * SubjectTagsPopulator.
 */
package ai.lightbox;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.AiSearchController;
import app.zalnetor.ClickActionListener;
import app.storage.AssetStore;
import app.task.AssetTask;

import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public class AiLightboxDialog extends DialogFragment {

    public AiAsset asset;
    public RecyclerView lightboxRecycler;
    public AiSearchController deviceHelper;
    public LibraryCopyAdapter adapter;
    public com.bumptech.glide.RequestManager glideRequests;
    public TextView priceView;
    public View progressBar;
    /**
     * A single listener serves all library rows; action 3 reaches its default branch, which reads
     * the vendor from the row tag.
     */
    public final LightboxClickListener clickHandler = new LightboxClickListener(this, 3);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        // Feature 1 removes the title bar; the grey background then replaces the theme's.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.grey_33000000);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_ai_lightbox_dialog, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        // Outside touches do not cancel, so the dialog closes only through the close button or the
        // outer layout.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(48);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dim of 0 leaves the screen behind undarkened, and the grey window background gives
            // the shade instead.
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.close_btn).setOnClickListener(new LightboxClickListener(this, 0));
        view.findViewById(R.id.ai_lightbox_layout).setOnClickListener(new LightboxClickListener(this, 1));
        // Giving the content its own listener makes it clickable, so taps inside it do not reach
        // the outer layout, which would close the dialog.
        view.findViewById(R.id.ai_lightbox_content).setOnClickListener(new ClickActionListener(1));
        ImageView coverImage = view.findViewById(R.id.bookCover);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) this.glideRequests.load(this.asset.getCoverUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).dontTransform()).dontAnimate()).into(coverImage);
        TextView titleText = view.findViewById(R.id.bookTitle);
        TextView authorText = view.findViewById(R.id.bookAuthor);
        TextView publishText = view.findViewById(R.id.bookPublisher);
        LinearLayout publishLayout = view.findViewById(R.id.bookPublisherLayout);
        TextView publishDateText = view.findViewById(R.id.bookPublishDate);
        titleText.setText(this.asset.getTitle());
        authorText.setText(this.asset.getAuthor());
        publishText.setText(this.asset.getPublisher());
        View flowType = view.findViewById(R.id.flowType);
        View fixedType = view.findViewById(R.id.fixedType);
        View audioType = view.findViewById(R.id.audioType);
        List<AiAsset.FormatsBean> formats = this.asset.getFormats();
        // An asset counts as audio if any format mimetype contains lpf+zip; otherwise layout R
        // shows the flow badge, and anything else, null included, shows fixed.
        boolean isAudio = false;
        if (formats != null) {
            for (AiAsset.FormatsBean format : formats) {
                if (format.getMimetype().contains("lpf+zip")) {
                    isAudio = true;
                    break;
                }
            }
        }
        if (isAudio) {
            audioType.setVisibility(View.VISIBLE);
        } else if ("R".equalsIgnoreCase(this.asset.getEpubLayout())) {
            flowType.setVisibility(View.VISIBLE);
        } else {
            fixedType.setVisibility(View.VISIBLE);
        }
        // Working on a copy lets the fixed vendor be removed below without changing the asset's
        // own list.
        List<String> owners = new ArrayList<>();
        if (this.asset.getOwners() != null) {
            owners = new ArrayList<>(this.asset.getOwners());
        }
        this.priceView = view.findViewById(R.id.price);
        View blockDiv = view.findViewById(R.id.block_div);
        View storeLayout = view.findViewById(R.id.store_layout);
        TextView storeBtn = view.findViewById(R.id.store_button);
        storeBtn.setOnClickListener(new LightboxClickListener(this, 2));
        // Without the fixed vendor among the owners, the store section and its divider are hidden.
        if (!owners.contains("ralrelix")) {
            storeLayout.setVisibility(View.GONE);
            blockDiv.setVisibility(View.GONE);
        }
        LinearLayout hiLayout = view.findViewById(R.id.hi_layout);
        LinearLayout hiButtonsLayout = view.findViewById(R.id.hi_btn_container);
        List<AiAsset.SubjectsBean> subjects = this.asset.getSubjects();
        // With no subjects the divider is hidden too, and if the store section is also hidden, the
        // whole info area goes.
        if (subjects == null || subjects.isEmpty()) {
            blockDiv.setVisibility(View.GONE);
            if (!owners.contains("ralrelix")) {
                view.findViewById(R.id.info_layout).setVisibility(View.GONE);
            }
        } else {
            hiLayout.setVisibility(View.VISIBLE);
            // Tag widths depend on the laid-out width of the container
            hiLayout.post(new SubjectTagsPopulator(this, hiLayout, subjects, hiButtonsLayout));
        }
        // The remaining owners become both the row list and the count; owners [fixed vendor, A, B]
        // give a count of 2.
        owners.remove("ralrelix");
        TextView countText = view.findViewById(R.id.totalLibrary);
        countText.setText(String.format(getActivity().getString(R.string.ai_count), Integer.valueOf(owners.size())));
        // An empty owner list shows the empty layout alongside a zero count.
        if (owners.isEmpty()) {
            view.findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
        }
        this.lightboxRecycler = view.findViewById(R.id.lightbox_recycle);
        this.lightboxRecycler.setLayoutManager(new MyGridLayoutManager(1));
        this.lightboxRecycler.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this.lightboxRecycler.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        // The adapter is wired before the request starts, so rows first render with null copies.
        this.adapter = new LibraryCopyAdapter();
        this.adapter.context = getActivity();
        this.adapter.clickListener = this.clickHandler;
        this.adapter.helper = new AssetStore(4);
        this.adapter.vendors = owners;
        this.lightboxRecycler.setAdapter(this.adapter);
        this.progressBar = view.findViewById(R.id.lightbox_progressbar);
        this.progressBar.setVisibility(View.VISIBLE);
        // The task gets the asset's full owner list, including the fixed vendor, not the trimmed
        // copy.
        AssetTask assetTask = new AssetTask(getActivity(), this.asset.getAssetID(), this.asset.getOwners());
        // Argument order puts the publish-date view in target, the publisher layout in payload and
        // the publisher text in extra; the callback writes the year into target and posts its
        // runnable to payload.
        AssetLoadCallback callback = new AssetLoadCallback(this, assetTask, publishDateText, publishLayout, publishText);
        ((ArrayList) assetTask.extra).add(callback);
        assetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        AiSearchController controller = this.deviceHelper;
        int screenWidthDp = controller.getScreenWidthDp(getContext());
        // Screens 700 dp wide or more center the dialog content; 17 is Gravity.CENTER.
        if (screenWidthDp >= 700) {
            ((RelativeLayout) view.findViewById(R.id.ai_lightbox_layout)).setGravity(17);
            RelativeLayout contentLayout = view.findViewById(R.id.ai_lightbox_content);
        }
    }
}

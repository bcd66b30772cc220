/*
 * Shows a menu for an imported book: its title, a cover, type tags and two action areas whose
 * listeners the caller supplies. The caller sets asset, the listener fields and optionally the
 * size before showing it. The book type is identified by comparing the asset's publisher string
 * with the numeric BookType values as text. The cover comes from the app's files folder, from an
 * EPUB's own zip, or from a per-type placeholder.
 */
package app.melbera;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookType;
import com.ralrelix.domain.PublicationMetadata;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.WrapLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.listeners.ButtonClickListener;

public class ImportAssetMenu extends DialogFragment {
    /**
     * menuWidth and menuHeight are applied in onResume only when both are non-zero.
     */
    public int menuWidth;
    public int menuHeight;
    public Asset asset;
    public View.OnClickListener evernoteClickListener;
    public View.OnClickListener actionClickListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_import_menu, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        TextView title = view.findViewById(R.id.menuTitle);
        title.setText(asset.getTitle());

        View close = view.findViewById(R.id.menuCloseButton);
        close.setOnClickListener(new ButtonClickListener(this, 8));

        WrapLayout hashTagLayout = view.findViewById(R.id.menuHashTagLayout);

        LayoutInflater hashTagInflater = LayoutInflater.from(getActivity());

        //設置封面
        ImageView imageView = view.findViewById(R.id.menuCover);
        // The imported cover path uses vendor and id only, with no delegate-user segment.
        String coverPath = AppConfig.filesDirPath + (asset).getVendor() + "/"
                + (asset).getId() + "/JALTETIX/Cover/000.jpg";

        if (androidx.fragment.app.m.x(coverPath)) {
            ((ZalneTorBase) getActivity()).glideRequestManager
                    .load(coverPath)
                    .dontTransform()
                    .dontAnimate()
                    .into(imageView);
        } else {
            // For EPUB, the metadata lookup and the ZipFile both use refId, so refId is expected
            // to be the EPUB file path. Any exception along the way falls back to the EPUB
            // placeholder image.
            if (String.valueOf(BookType.EPUB.value).equals((asset).getPublisher())) {
                try {
                    PublicationMetadata metadata = com.bumptech.glide.f_2.parseEpub((asset).getRefId());

                    if (metadata != null && metadata.coverHref != null) {
                        try (ZipFile zipFile = new ZipFile((asset).getRefId())) {
                        ZipEntry entry = zipFile.getEntry(metadata.coverHref);
                        if (entry != null) {
                            try (InputStream inputStream = zipFile.getInputStream(entry)) {
                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            // The cover entry is read in 4096-byte chunks until read returns -1,
                            // so covers of any size are collected whole into byteBuffer before
                            // being handed to the image loader.
                            int bufferSize = 4096;
                            byte[] buffer = new byte[bufferSize];
                            int len;
                            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                                byteBuffer.write(buffer, 0, len);
                            }
                            byte[] imageByte = byteBuffer.toByteArray();

                            byteBuffer.close();
                            inputStream.close();

                            ((ZalneTorBase) getActivity()).glideRequestManager
                                    .load(imageByte)
                                    .dontTransform()
                                    .dontAnimate()
                                    .into(imageView);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.import_epub);
                        }
                        }
                    } else {
                        imageView.setImageResource(R.drawable.import_epub);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    imageView.setImageResource(R.drawable.import_epub);
                }
            } else if (String.valueOf(BookType.TXT.value).equals(asset.getPublisher())) {
                imageView.setImageResource(R.drawable.import_txt);
            } else if (String.valueOf(BookType.PDF.value).equals(asset.getPublisher())) {
                imageView.setImageResource(R.drawable.import_pdf);
            } else {
                imageView.setImageResource(R.drawable.import_folder);
            }
        }

        // PDF gets one tag and EPUB or TXT get three. Any other type adds none, leaving the tag
        // layout empty.
        if (String.valueOf(BookType.PDF.value).equals((asset).getPublisher())) {
            TextView hashTag = (TextView) hashTagInflater.inflate(R.layout.asset_box_menu_hash_tag, null, false);
            hashTag.setText(R.string.box_menu_hash_tag_pdf);
            hashTagLayout.addView(hashTag);
        } else if (String.valueOf(BookType.EPUB.value).equals((asset).getPublisher()) || String.valueOf(BookType.TXT.value).equals((asset).getPublisher())) {
            TextView hashTag1 = (TextView) hashTagInflater.inflate(R.layout.asset_box_menu_hash_tag, null, false);
            hashTag1.setText(R.string.box_menu_hash_tag_epub_only);
            hashTagLayout.addView(hashTag1);

            TextView hashTag2 = (TextView) hashTagInflater.inflate(R.layout.asset_box_menu_hash_tag, null, false);
            hashTag2.setText(R.string.box_menu_hash_tag_tts);
            hashTagLayout.addView(hashTag2);

            TextView hashTag3 = (TextView) hashTagInflater.inflate(R.layout.asset_box_menu_hash_tag, null, false);
            hashTag3.setText(R.string.box_menu_hash_tag_trans);
            hashTagLayout.addView(hashTag3);
        }

        View action = view.findViewById(R.id.menuActionButton);
        // Either listener field may be null, which leaves its view without a click handler.
        action.setOnClickListener(this.actionClickListener);

        View evernote = view.findViewById(R.id.menuEvernoteLayout);
        evernote.setOnClickListener(this.evernoteClickListener);

        if (String.valueOf(BookType.PDF.value).equals((asset).getPublisher())) {
            // INVISIBLE rather than GONE keeps the hidden area's space, so the layout does not
            // shift for PDF books.
            evernote.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Runs on every resume, so the transparent background and the caller's size are reapplied each
     * time the dialog returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Window wnd = getDialog().getWindow();
        wnd.setBackgroundDrawableResource(android.R.color.transparent);
        if (menuWidth != 0 && menuHeight != 0) {
            wnd.setLayout(menuWidth, menuHeight);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }
}

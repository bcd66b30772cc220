/*
 * Handles the note-export actions of an asset menu. One kind offers the export choices in a list
 * dialog; the other writes the asset's ink notes as a standalone HTML page and shares it. The HTML
 * path reads notes from AssetDao, optional page data from the book's local folder, and owner text
 * from the asset or from PlaybackTimeline. It fills fixed HTML templates with encoded values,
 * saves the page through the activity and sends it with a FileProvider content URI.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.storage.AssetDao;
import sorting.BookComparator;
import annot.ink.InkRecord;
import app.melbera.AssetMenuDialog;
import dialog.DialogClickListener;

public final class ExportClickListener implements View.OnClickListener {
    public final ZalneTorBase activity;
    /**
     * Menu whose asset is exported; every book field comes from it, while the activity's assetMenu
     * is only dismissed.
     */
    public final AssetMenuDialog menu;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Three choices: two resource strings and a fixed local-save label. The picked
                // item goes to a DialogClickListener built with this listener and kind 4.
                new AlertDialog.Builder((Context) this.activity).setItems(new String[]{this.activity.getString(R.string.box_menu_export_evernote), this.activity.getString(R.string.box_menu_export_html), "儲存至本機端"}, new DialogClickListener(this, 4)).show();
                return;
            default:
                ZalneTorBase zalneTorActivity = this.activity;
                zalneTorActivity.assetMenu.dismiss();
                // Notes are loaded by the asset's serial id and sorted with BookComparator(4)
                // before any HTML is written, so the page follows that order.
                ArrayList<InkRecord> findItems = new AssetDao(14).findItems(this.menu.asset.getSerialId());
                Collections.sort(findItems, new BookComparator(4));
                PublicationMetadata publicationMetadata = null;
                try {
                    // The book folder is sdcardDataPath + vendor / delegateUserId / a name built
                    // from the id and the first format's mime type. An empty format list, a
                    // missing folder or any exception leaves publicationMetadata null, and the
                    // notes are then written without page labels.
                    String bookFolder = AppConfig.sdcardDataPath + this.menu.asset.getVendor() + File.separator + this.menu.asset.getDelegateUserId() + File.separator + com.bumptech.glide.c_2.suffixForMimeType(this.menu.asset.getId(), ((Format) this.menu.asset.getFormats().get(0)).getMimetype()) + File.separator;
                    if (new File(bookFolder).exists()) {
                        publicationMetadata = com.bumptech.glide.f_2.loadOpfForBook(bookFolder, this.menu.asset.getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fixed head and stylesheet, including a narrow-screen layout under 480px,
                // followed by the opening body-container div.
                StringBuffer stringBuffer = new StringBuffer("<!DOCTYPE html>\n<html><head>\n    <meta charset=\"UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n    <style>\n      body {\n        box-sizing: border-box;\n        display: flex;\n        font-weight: 300;\n        height: 100%;\n        justify-content: center;\n        margin: 0;\n        width: 100%;\n      }\n\n      .body-container {\n        font-size: 18px;\n        max-width: 680px;\n        padding: 28px 20px;\n      }\n\n      .heading {\n        border-bottom: .5px solid rgba(0, 0, 0, .1);\n        display: flex;\n        padding-bottom: 36px;\n      }\n\n      .book-cover {\n        flex: 0 1 150px;\n      }\n\n      .book-cover img {\n        border: .5px solid rgba(0, 0%, 0%, 12%);\n        width: 100%;\n      }\n\n      .book-info-container {\n        flex: 1 1 100%;\n        font-size: 16px;\n        padding-left: 20px;\n      }\n\n      .book-title {\n        font-size: 22px;\n        font-weight: 500;\n        padding-bottom: 12px;\n      }\n\n      .book-data {\n        font-size: inherit;\n        line-height: 1.5;\n        padding-bottom: 4px;\n      }\n\n      .content {\n        display: flex;\n        flex-direction: column;\n        padding-top: 40px;\n        flex: 1 1 100%;\n      }\n\n      .note-container {\n        display: flex;\n        flex: 1 1 auto;\n        flex-direction: column;\n        font-size: 16px;\n        padding-bottom: 40px;\n        width: 100%;\n      }\n\n      .note-heading {\n        color: rgba(0, 0, 0, .8);\n        display: flex;\n        flex: 0 0 24px;\n        font-size: 14px;\n        padding-bottom: 8px;\n        width: 100%;\n      }\n\n      .note-page {\n        align-items: center;\n        display: flex;\n        flex: 1 1 100%;\n        font-weight: 500;\n        gap: 6px;\n        height: 100%;\n      }\n\n      .note-time {\n        align-items: center;\n        display: flex;\n        flex: 0 0 150px;\n        height: 100%;\n        justify-content: flex-end;\n        text-align: right;\n      }\n\n      .note-text {\n        display: flex;\n        height: auto;\n        line-height: 1.65;\n        width: 1 1 100%;\n        word-break: break-all;\n      }\n\n      .footer {\n        align-items: center;\n        border-top: .5px solid rgba(0, 0, 0, .1);\n        color: #4c6082;\n        display: flex;\n        font-size: 14px;\n        text-align: center;\n        justify-content: center;\n        padding-top: 16px;\n        width: 100%;\n      }\n\n      @media screen and (max-width:480px) {\n        .heading {\n          display: flex;\n          flex-direction: column;\n          padding-bottom: 36px;\n        }\n\n        .book-cover {\n          display: flex;\n          flex: 0 1 240px;\n          padding-bottom: 32px;\n        }\n\n        .book-cover img {\n          border: .5px solid rgba(0, 0%, 0%, 12%);\n          object-fit: contain;\n        }\n\n        .book-info-container {\n          flex: 1 1 100%;\n          font-size: 16px;\n          padding-left: 0;\n        }\n\n        .note-heading {\n          flex-direction: column;\n        }\n\n        .note-page {\n          flex: 0 0 24px;\n          width: 100%;\n        }\n\n        .note-time {\n          flex: 0 0 24px;\n          justify-content: flex-start;\n          text-align: left;\n          width: 100%;\n        }\n      }\n    </style>\n  </head><body>\n  <div class='body-container'>");
                // Cover URL, title, author and publisher are HTML-encoded before they fill the heading
                // template.
                stringBuffer.append(String.format("<div class='heading'>\n      <div class='book-cover'>\n        <img src='%1$s' />\n      </div>\n      <div class='book-info-container'>\n        <div class='book-title'>%2$s</div>\n        <div class='book-data'>%3$s</div>\n        <div class='book-data'>%4$s</div>\n      </div>\n    </div>", htmlText(this.menu.asset.getCoverUrl()), htmlText(this.menu.asset.getTitle()), htmlText(this.menu.asset.getAuthor()), htmlText(this.menu.asset.getPublisher())));
                stringBuffer.append("<div class=\"content\">");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (InkRecord inkRecord : findItems) {
                    String noteTime = "";
                    try {
                        // syncCreateTime is in seconds and is multiplied by 1000 for Date. If
                        // formatting fails, the time cell stays empty.
                        noteTime = simpleDateFormat.format(new Date(inkRecord.getSyncCreateTime() * 1000L));
                        long syncCreateTime = inkRecord.getSyncCreateTime();
                    } catch (Error | Exception e2) {
                        e2.printStackTrace();
                    }
                    String pageLabel = "";
                    // The page label is the 1-based position of the note's author value in
                    // spineItems: index 0 gives P.1, and a value not in the list gives -1 and so
                    // P.0. Without metadata the label is empty.
                    if (publicationMetadata != null) {
                        try {
                            if (publicationMetadata.spineItems != null) {
                                pageLabel = "P." + (publicationMetadata.spineItems.indexOf(inkRecord.author) + 1);
                            }
                        } catch (Error | Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                    // Each note fills the template by plain text replacement. The note text is
                    // trimmed and HTML-encoded; page and date are built here and inserted as they
                    // are.
                    stringBuffer.append("<div class='note-container'>\n        <div class='note-content'>\n          <div class='note-heading'>\n            <div class='note-page'>\n              <img src='data:image/svg+xml;base64,PHN2ZyB3aWR0aD0iMjAiIGhlaWdodD0iMjAiIHZpZXdCb3g9IjAgMCAyMCAyMCIgZmlsbD0ibm9uZSIgeG1sbnM9Imh0dHA6Ly93d3cudzMub3JnLzIwMDAvc3ZnIj4KPHBhdGggZmlsbC1ydWxlPSJldmVub2RkIiBjbGlwLXJ1bGU9ImV2ZW5vZGQiIGQ9Ik0zIDZDMyA0LjM0MzE1IDQuMzQzMTUgMyA2IDNIMTRDMTUuNjU2OSAzIDE3IDQuMzQzMTUgMTcgNlYxMEgxM0MxMS4zNDMxIDEwIDEwIDExLjM0MzEgMTAgMTNWMTdINkM0LjM0MzE1IDE3IDMgMTUuNjU2OSAzIDE0VjZaIiBmaWxsPSIjRkFEM0Q4Ii8+CjxwYXRoIGZpbGwtcnVsZT0iZXZlbm9kZCIgY2xpcC1ydWxlPSJldmVub2RkIiBkPSJNMTMgMTFDMTEuODk1NCAxMSAxMSAxMS44OTU0IDExIDEzVjE3TDE3IDExSDEzWiIgZmlsbD0iI0Y1QTBBQiIvPgo8L3N2Zz4K'/>\n              __memo__page__place__holder__\n            </div>\n            <div class='note-time'>__memo__date__place__holder__</div>\n          </div>\n          <div class='note-text'>__memo__text__place__holder__</div>\n        </div>\n      </div>".replace("__memo__page__place__holder__", pageLabel).replace("__memo__text__place__holder__", TextUtils.htmlEncode(inkRecord.subject.trim())).replace("__memo__date__place__holder__", noteTime));
                }
                // The footer shows the asset's owner name, or, when that is null or empty, the
                // bookFile found for the vendor in PlaybackTimeline.
                String bookFile = PlaybackTimeline.getInstance().findBook(this.menu.asset.getVendor()).bookFile;
                String ownerName = !TextUtils.isEmpty(this.menu.asset.getOwnerName()) ? this.menu.asset.getOwnerName() : bookFile;
                stringBuffer.append("</div>");
                stringBuffer.append(String.format("<div class='footer'>%1$s</div>", htmlText(ownerName)));
                stringBuffer.append("\n</body></html>\n");
                // saveExportHtml gets the page and the asset title and returns a path or null. A
                // null path or a missing file ends the export without any message.
                String saveExportHtml = zalneTorActivity.saveExportHtml(stringBuffer.toString(), this.menu.asset.getTitle());
                if (saveExportHtml != null) {
                    File file = new File(saveExportHtml);
                    if (file.exists()) {
                        // The authority is the package name plus ".provider"; it must match a
                        // FileProvider declared for the app, or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(zalneTorActivity, ((Context) zalneTorActivity).getApplicationContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setDataAndType(uri, "text/html");
                        // The app the user picks in the chooser can read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        zalneTorActivity.startActivity(Intent.createChooser(intent, "RalreLix"));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * HTML-encodes any value through its string form; a null value becomes the text "null".
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    public ExportClickListener(ZalneTorBase activity, AssetMenuDialog menu, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.menu = menu;
    }
}

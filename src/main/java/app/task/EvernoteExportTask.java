/*
 * Exports one book's user data to Evernote as a single note per book. Mode 0 turns stored ink
 * strokes into SVG files and layers them over page thumbnails; any other mode renders EPUB
 * highlights and notes as HTML. Both paths read the same book metadata and cover, then resolve or
 * create a notebook whose guid is cached in SharedPreferences. They then create or update a note
 * whose guid is looked up under a per-user, per-book key. onPreExecute shows a wait dialog,
 * doInBackground builds the content and starts an asynchronous note-store call, onProgressUpdate
 * turns integer codes into toasts or an expired-login dialog, and onPostExecute runs the done
 * listeners and dismisses the dialog.
 */
package app.task;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.EvernoteConfig;
import app.galsavo.ExportHost;
import app.adapter.FieldElement;
import app.adapter.ValueAdapter;
import app.dispatch2.TypedDelegate;
import app.storage.AssetStore;
import annot.ink.InkStroke;
import sorting.BookComparator;
import codec.Base64Util;
import util.StringUtils;
import listener.DoneListener;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookType;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.domain.SvgPath;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.evernote.client.android.EvernoteSession;
import com.evernote.client.android.EvernoteUtil;
import com.evernote.client.android.asyncclient.EvernoteNoteStoreClient;
import com.evernote.client.conn.mobile.FileData;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;
import com.evernote.edam.type.Resource;
import com.evernote.edam.type.ResourceAttributes;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.epub.FrontEpubAnnotation;
import com.ralrelix.domain.epub.FrontEpubCFIAnnotation;
import com.ralrelix.domain.phej.HyPointF;

import jaltetix.com.einkbox.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Takes no params and produces no result; the Integer progress values are the status codes,
 * published either from doInBackground on early exits or through the static report helpers at the
 * bottom.
 */
public final class EvernoteExportTask extends AsyncTask<Void, Integer, Void> {

    // 進度回報代碼
    public final int successCode;
    /**
     * Codes 1 to 4 are assigned identically in both constructor branches; onProgressUpdate
     * compares values[0] against them, so any other value shows nothing.
     */
    public final int failedCode;
    public final int emptyCode;
    public final int authExpiredCode;

    /**
     * Held weakly so the running task does not keep the activity alive; onProgressUpdate and
     * onPostExecute check get() for null before using it.
     */
    public final WeakReference<Context> contextRef;
    public final Asset asset;
    /**
     * Read as the cover image file, and also cut down to the storage root used to locate the OPF
     * of non-imported books.
     */
    public final String sourcePath;
    /**
     * Holds the cached notebook guid under note_book_<userId> and the cached note guid under the
     * per-book note key built in doInBackground.
     */
    public final SharedPreferences prefs;

    // mode 1: 解析註記 JSON
    public com.google.gson.Gson gson;
    public final String waitMessage;
    /**
     * Each listener's onDone runs in onPostExecute while the context is still alive; this class
     * only creates the list and starts it empty.
     */
    public final ArrayList<DoneListener> doneListeners;

    // mode 0: 暫存的 svg 檔路徑，回報進度時刪除
    public ArrayList<String> svgPaths;

    // 0: 匯出手寫筆記 svg；其他: 匯出 EPUB 註記
    public final int mode;

    /**
     * Mode 1 builds the Gson that parses annotation JSON; every other mode takes the default
     * branch, which creates the svgPaths list instead. Apart from that, both branches assign the
     * same fields with the same values.
     */
    public EvernoteExportTask(Context context, Asset asset, String filePath, SharedPreferences sPref, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
                this.successCode = 1;
                this.failedCode = 2;
                this.emptyCode = 3;
                this.authExpiredCode = 4;
                new com.google.gson.Gson();
                // Collects every SVG file written during the ink export so onProgressUpdate can
                // delete them, including a file whose write failed.
                svgPaths = new ArrayList<String>();
                contextRef = new WeakReference<Context>(context);
                this.asset = asset;
                sourcePath = filePath;
                this.prefs = sPref;
                waitMessage = "資料匯出中...";
                doneListeners = new ArrayList<DoneListener>();
                break;
            case 1:
                this.successCode = 1;
                this.failedCode = 2;
                this.emptyCode = 3;
                this.authExpiredCode = 4;

                // Only this branch keeps a Gson; the annotation branch of doInBackground parses
                // each chapter's JSON with it.
                this.gson = new com.google.gson.Gson();
                this.contextRef = new WeakReference<Context>(context);
                this.asset = asset;
                this.sourcePath = filePath;
                this.prefs = sPref;
                waitMessage = "資料匯出中...";
                this.doneListeners = new ArrayList<DoneListener>();
                break;
        }
    }

    /**
     * Both branches do the same thing: the context is cast to ExportHost and then to ZalneTorBase,
     * so it must be both, and it shows a titled dialog with the common_wait string as title and
     * waitMessage as text.
     */
    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                final WeakReference<Context> contextRef = this.contextRef;
                ExportHost activity = (ExportHost) contextRef.get();
                Context context = contextRef.get();
                final String wait = context.getString(R.string.common_wait);
                ((ZalneTorBase) (android.content.Context) activity).showTitledDialog(wait, waitMessage);
                break;
            }
            default: {
                final WeakReference<Context> contextRef = this.contextRef;
                ExportHost activity = (ExportHost) contextRef.get();
                Context context = contextRef.get();
                final String wait = context.getString(R.string.common_wait);
                ((ZalneTorBase) (android.content.Context) activity).showTitledDialog(wait, waitMessage);
                break;
            }
        }
    }

    /**
     * Builds the note body and starts the upload, then returns without waiting for Evernote's
     * answer; every early exit publishes emptyCode, failedCode or authExpiredCode before leaving
     * the switch.
     */
    @Override
    public final Void doInBackground(Void... voids) {
        switch (mode) {
            case 0: {
                DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                // The ink export needs the non-EPUB download to be complete; otherwise it reports
                // emptyCode and builds nothing.
                if (this.asset.getNonepubDownloadStatus() != DownloadStatus.COMPLETED) {
                    publishProgress(emptyCode);
                    break;
                }
                // Only spines that have ink strokes are exported; with none, the note would have
                // no pages, so emptyCode is reported.
                ArrayList<String> spineIds = new AssetStore(14).findInkSpineIds(asset.getSerialId());
                if (spineIds.size() == 0) {
                    publishProgress(emptyCode);
                    break;
                }

                // Imported books take creator, publisher and date from the parsed EPUB rendition
                // properties, each falling back to an empty string when missing; other books take
                // all three from the asset.
                boolean isImport = LicenseStatus.IMPORT == this.asset.getStatus();
                String coverBase64 = null;
                PublicationMetadata publicationMetadata;
                String creator = "", publisher = "", date = "";
                if (isImport) {
                    publicationMetadata = com.bumptech.glide.f_2.parseEpub(this.asset.getRefId());
                    if (publicationMetadata != null) {
                        if (publicationMetadata.renditionProperties != null) {
                            creator = (publicationMetadata.renditionProperties.get("creator") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("creator")
                                    : "";
                            publisher = (publicationMetadata.renditionProperties.get("publisher") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("publisher")
                                    : "";
                            date = (publicationMetadata.renditionProperties.get("date") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("date")
                                    : "";
                        }
                    }
                } else {
                    // The root is everything up to and including the slash before JALTETIX: for
                    // /sdcard/JALTETIX/a/cover.jpg it is /sdcard/. If the marker is absent,
                    // indexOf gives -1 and the root becomes the empty string.
                    publicationMetadata = com.bumptech.glide.f_2.loadOpfForBook(sourcePath.substring(0, sourcePath.indexOf("/JALTETIX/") + 1), this.asset.getId());
                    creator = this.asset.getAuthor();
                    publisher = this.asset.getPublisher();
                    date = this.asset.getPublishDate();
                }
                // Without metadata or a spine list the page thumbnails cannot be located, so the
                // export ends as empty.
                if (publicationMetadata == null) {
                    publishProgress(emptyCode);
                    break;
                } else if (publicationMetadata.spineItems == null) {
                    publishProgress(emptyCode);
                    break;
                }

                // The whole cover file is read into a byte array sized from file.length and
                // Base64-encoded for an inline data URI; any exception here only leaves
                // coverBase64 null and the export continues.
                if (sourcePath != null) {
                    try {
                        byte[] bytes = null;
                        File file = new File(sourcePath);
                        if (file.exists()) {
                            bytes = new byte[(int) file.length()];
                            FileInputStream fis = new FileInputStream(file);
                            fis.read(bytes);
                            fis.close();
                        } else if (isImport) {
                            // 匯入書找不到封面時，改用檔案類型圖示
                            Bitmap bitmap = null;
                            // The fallback icon is chosen by comparing the publisher field with
                            // the string form of each BookType value; with no match the bitmap
                            // stays null and bytes stays null.
                            if (String.valueOf(BookType.EPUB.value).equals(asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_epub);
                            } else if (String.valueOf(BookType.TXT.value).equals(asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_txt);
                            } else if (String.valueOf(BookType.PDF.value).equals(asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_pdf);
                            }
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // The decoded icon is recompressed as JPEG at quality 100 only to
                                // obtain bytes for the same Base64 encoding as a real cover.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                bytes = stream.toByteArray();
                            }
                        }
                        coverBase64 = Base64Util.encode(bytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // vendor fills the $from slot of the footer: the owner name when set, else the
                // entry's bookFile, and an empty string when no BookEntry is found for the asset's
                // vendor.
                BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                final String vendor = (bookEntry != null) ? (asset.getOwnerName() != null) ? asset.getOwnerName() : bookEntry.bookFile : "";
                String userId = asset.getUserId();
                // noteKey identifies the exported note by user id, book id and book type, for
                // example u1_42_<type>. It is both the preference key for the cached note guid and
                // an argument to the create callback.
                String noteKey = asset.getUserId() + "_" + asset.getId() + "_" + Asset.getBookType(asset, false);

                // 封面與書籍資訊
                String infoContent = StringUtils.concat(
                        "<div style='display: flex; flex-wrap: wrap; justify-content: center; padding-bottom: 36px;'> <div style='align-items: start; display: flex; flex: 0 0 120px; justify-content: center; padding-bottom: 28px;'><img style='max-width: 120px;' src='data:image/png;base64, ",
                        coverBase64,
                        "' alt='' /></div> <div style='flex: 1 1 300px; font-size: 16px; padding: 0 16px;'> <div style='font-size: 22px; font-weight: 500; padding-bottom: 12px;'>")
                        .append(stripTagChars(this.asset.getTitle()))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>").append(stripTagChars(creator))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>").append(stripTagChars(publisher))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>").append(stripTagChars(date))
                        .append("</div> <div style='color: #4a82e3; font-size: inherit; padding-bottom: 4px;'>因版權緣故，只能提供內容縮圖對應筆記當作預覽，您可以透過下載取得完整比例的筆記 svg</div> </div> </div>")
                        .toString();

                EvernoteSession.EvernoteService service = EvernoteConfig.SERVICE;
                // The $from placeholder in the footer is replaced with vendor; an empty vendor
                // leaves just the surrounding text.
                String note = "<div style='color: rgba(0, 0, 0, 0.75); font-size: 14px; padding: 0 0 4px 0; text-align: center;' align='center'>來自$from．RalreLix 電子書</div><div style='color: rgba(0, 0, 0, 0.75); font-size: 14px; padding: 0 0 4px 0; text-align: center;' align='center'>Copyright © 2020 Example Publishing Inc. All rights reserved.</div>".replace(
                        "$from", vendor);

                EvernoteSession session = EvernoteSession.getInstance();
                EvernoteNoteStoreClient noteStoreClient = session.getEvernoteClientFactory().getNoteStoreClient();
                // The notebook guid is cached per user, so each account reuses one notebook for
                // all its books.
                String preferPrefix = "note_book_" + userId;

                String notebookId = prefs.getString(preferPrefix, null);
                String noteId = prefs.getString(noteKey, null);
                // 確認已記錄的筆記本仍存在
                if (notebookId != null) {
                    try {
                        // Used only as an existence probe. An expired login aborts the whole
                        // export with authExpiredCode, while any other failure drops both cached
                        // ids, so the note is recreated in whichever notebook is found or created
                        // next.
                        noteStoreClient.getNotebook(notebookId);
                    } catch (Exception e) {
                        if (e instanceof EDAMUserException
                                && "AUTH_EXPIRED".equals(((EDAMUserException) e).getErrorCode().name())) {
                            publishProgress(authExpiredCode);
                            return null;
                        }
                        notebookId = null;
                        noteId = null;
                    }
                }
                // 依名稱尋找既有筆記本
                if (notebookId == null) {
                    try {
                        // Looks for a notebook with exactly this name and takes the first match;
                        // commit writes the preference synchronously, which is acceptable on this
                        // background thread.
                        List<Notebook> notebooks = noteStoreClient.listNotebooks();
                        String keywordNotebook = "HyRead書櫃筆記";
                        for (Notebook notebook : notebooks) {
                            if (notebook.getName().equals(keywordNotebook)) {
                                notebookId = notebook.getGuid();
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(preferPrefix, notebookId);
                                editor.commit();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof EDAMUserException
                                && "AUTH_EXPIRED".equals(((EDAMUserException) e).getErrorCode().name())) {
                            publishProgress(authExpiredCode);
                            return null;
                        }
                    }
                }
                // Create notebook if not exists
                if (notebookId == null) {
                    // Creating the notebook is the last resort; if that call throws, notebookId
                    // stays null and the export reports failedCode below.
                    Notebook notebook = new Notebook();
                    notebook.setName("HyRead書櫃筆記");
                    try {
                        Notebook createdNotebook = noteStoreClient.createNotebook(notebook);
                        notebookId = createdNotebook.getGuid();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(preferPrefix, notebookId);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (notebookId != null) {
                    // 已記錄的筆記若不存在或已刪除，改為新增
                    try {
                        // A cached note that no longer exists or is marked deleted is treated as
                        // absent, so a new note is created instead of an update being attempted.
                        if (noteId != null) {
                            Note coverNote = noteStoreClient.getNote(noteId, false, false, false, false);
                            if (coverNote == null || coverNote.isSetDeleted()) {
                                noteId = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noteId = null;
                    }
                    // One note holds the whole book: the info block, then one page block per ink
                    // spine, then the footer. Each thumbnail and SVG is added as a resource while
                    // its block is built.
                    Note bigNote = new Note();

                    bigNote.setTitle(this.asset.getTitle());
                    bigNote.setNotebookGuid(notebookId);

                    StringBuilder noteBuilder = new StringBuilder();

                    // For each spine, the strokes are first written out as numbered SVG files and
                    // then read back as Evernote resources layered over that page's thumbnail.
                    for (int x = 0; x < spineIds.size(); x++) {
                        String spineId = spineIds.get(x);
                        ArrayList<InkStroke> strokes = new AssetStore(14).getSortedActiveBookmarks(asset.getSerialId(), spineId);
                        for (int y = 0; y < strokes.size(); ++y) {

                            StringBuilder svgBuilder = new StringBuilder();
                            InkStroke inkStroke = strokes.get(y);
                            // The SVG canvas uses the size the stroke was drawn at, so the paths
                            // keep their original coordinates when the image is scaled to the page
                            // width.
                            int w = inkStroke.canvasWidth;
                            int h = inkStroke.canvasHeight;
                            svgBuilder.append("<svg width=\"" + w + "\" height=\"" + h + "\" viewbox=\"0 0 " + w + " " + h + "\" xmlns=\"http://www.w3.org/2000/svg\">\n");
                            ArrayList<HyPointF> points = inkStroke.points;
                            SvgPath currentSVGPath = null;
                            // Walks consecutive point pairs, so a stroke with fewer than two
                            // points produces an SVG with no path; each pair's width comes from
                            // the start point's scale.
                            for (int point = 0; point < points.size() - 1; point++) {
                                HyPointF startHyPointF = points.get(point);
                                HyPointF endHyPointF = points.get(point + 1);
                                float startX = startHyPointF.x;
                                float startY = startHyPointF.y;
                                float endX = endHyPointF.x;
                                float endY = endHyPointF.y;
                                float strokeWidth = startHyPointF.scale;
                                //First point
                                if (currentSVGPath == null) {
                                    currentSVGPath = new SvgPath();
                                    currentSVGPath.strokeWidth = strokeWidth;
                                    currentSVGPath.startX = startX;
                                    currentSVGPath.startY = startY;
                                    currentSVGPath.addPoint(new PointF(endX, endY));
                                    continue;
                                }

                                //Same line segment , append points
                                if (currentSVGPath.strokeWidth == strokeWidth) {
                                    currentSVGPath.addPoint(new PointF(startX, startY));
                                    currentSVGPath.addPoint(new PointF(endX, endY));
                                } else {
                                    currentSVGPath.addPoint(new PointF(startX, startY));
                                    currentSVGPath.addPoint(new PointF(endX, endY));
                                    if (points.size() > point + 2) {
                                        HyPointF next = points.get(point + 2);
                                        currentSVGPath.addPoint(new PointF(next.x, next.y));
                                    }
                                    svgBuilder.append(currentSVGPath);
                                    svgBuilder.append("\n\n");

                                    currentSVGPath = new SvgPath();
                                    currentSVGPath.strokeWidth = strokeWidth;
                                    currentSVGPath.startX = startX;
                                    currentSVGPath.startY = startY;
                                    currentSVGPath.addPoint(new PointF(endX, endY));
                                }
                            }

                            svgBuilder.append("</svg>\n");
                            //將SVG轉成FILE  改成以spineId+y位置命名
                            String path = Environment.getExternalStorageDirectory() + "/Download/" + spineId + "_" + y + ".svg";

                            OutputStreamWriter writer = null;
                            try {
                                // writer is set to null after a successful close so the finally
                                // block does not close it a second time.
                                writer = new OutputStreamWriter(new FileOutputStream(path));
                                writer.write(svgBuilder.toString());
                                writer.close();
                                writer = null;
                            } catch (IOException e) {
                                e.printStackTrace();
                                // The failing path is recorded before failedCode is published, so
                                // onProgressUpdate deletes any partial file together with the ones
                                // already written; nothing is uploaded after this.
                                svgPaths.add(path);
                                publishProgress(failedCode);
                                return null;
                            } finally {
                                if (writer != null) {
                                    try {
                                        writer.close();
                                    } catch (IOException ignored) {
                                    }
                                }
                            }
                            // Recorded only after a successful write, so every listed path was
                            // written by this run.
                            svgPaths.add(path);
                        }

                        //Get thumb from opf
                        int i2 = publicationMetadata.spineItems.indexOf(spineId);
                        String resourceItem = (String) publicationMetadata.resourceItems.get(i2);
                        String thumbNailPath = publicationMetadata.language + "/thumbs/" + resourceItem.substring(0, resourceItem.indexOf(".")) + ".jpg";
                        // Each page block is a 300px wide relative container; the thumbnail sits
                        // inside it at z-index 0, and each SVG below is absolutely positioned at
                        // its top-left corner.
                        noteBuilder.append("<div style=\"\n" +
                                "     height: auto;\n" +
                                "     line-height: 1.65;\n" +
                                "     padding: 12px 0 40px 0;\n" +
                                "     width: 300px;\"><div style=\"position: relative; width: 100%;\">");
                        //Add thumb
                        Resource resourceThumb = new Resource();
                        try {
                            File file = new File(thumbNailPath);
                            InputStream resourceThumbStream = new BufferedInputStream(new FileInputStream(file));
                            // Evernote links an en-media tag to its resource through the MD5 hash
                            // of the body, so the same hash, in hex, is written into the tag; the
                            // stream is used only for hashing and is closed before the FileData is
                            // attached.
                            byte[] md5 = EvernoteUtil.hash(resourceThumbStream);
                            FileData fileData = new FileData(md5, file);
                            resourceThumbStream.close();
                            resourceThumb.setData(fileData);
                            resourceThumb.setMime("image/jpg");
                            ResourceAttributes attributes = new ResourceAttributes();
                            attributes.setFileName(file.getName());
                            resourceThumb.setAttributes(attributes);
                            bigNote.addToResources(resourceThumb);

                            noteBuilder.append(new StringBuilder()
                                    .append("<en-media style=\"position:relative; top:0px; left:0px; z-index:0; width: 100%;\" hash=\"")
                                    .append(EvernoteUtil.bytesToHex(resourceThumb.getData().getBodyHash()))
                                    .append("\" type=\"").append(resourceThumb.getMime()).append("\" />").toString());
                        } catch (Exception e) {
                            // A missing or unreadable thumbnail only drops the image; the page
                            // block and its SVG layers are still added.
                            e.printStackTrace();
                        }

                        // Reads back every SVG written for this spine in stroke order; a file that
                        // cannot be read is skipped without failing the export.
                        for (int i3 = 0; i3 < strokes.size(); i3++) {
                            String svgString = Environment.getExternalStorageDirectory() + "/Download/" + spineId + "_" + i3 + ".svg";

                            //Svg file
                            try {
                                File svgFile = new File(svgString);
                                Resource resource06 = new Resource();
                                InputStream resource06IS = new BufferedInputStream(new FileInputStream(svgFile));
                                byte[] md5 = EvernoteUtil.hash(resource06IS);
                                FileData resource06Data = new FileData(md5, svgFile);
                                resource06IS.close();
                                resource06.setData(resource06Data);
                                resource06.setMime("image/svg+xml");
                                ResourceAttributes attributes06 = new ResourceAttributes();
                                attributes06.setFileName(svgFile.getName());
                                resource06.setAttributes(attributes06);
                                bigNote.addToResources(resource06);

                                noteBuilder.append("<div style=\"position: absolute; top: 0; left:0; z-index: 0; width: 100%;\">");
                                noteBuilder.append(
                                        "<en-media style=\"width: 100%;\" hash=\""
                                                + EvernoteUtil.bytesToHex(resource06.getData().getBodyHash())
                                                + "\" type=\""
                                                + resource06.getMime()
                                                + "\" />");
                                noteBuilder.append("</div>");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes the inner relative container and the outer page block opened
                        // before the thumbnail.
                        noteBuilder.append("</div></div>");
                    }
                    // ENML needs the XML declaration, the en-note DOCTYPE and a single en-note
                    // root. The body is the info block, then the page blocks, then the footer,
                    // inside one width-limited div.
                    String the = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" + "<en-note>" + "<div style='font-size: 18px; margin: 28px 20px; max-width: 680px;'>" + infoContent + noteBuilder + note + "</div></en-note>";
                    bigNote.setContent(the);

                    // 再次確認筆記可取得，失敗則改為新增
                    try {
                        // The note is probed again just before sending; if the lookup now throws,
                        // the note is created rather than updated.
                        if (noteId != null) {
                            noteStoreClient.getNote(noteId, false, false, false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noteId = null;
                    }

                    // An update needs the cached guid set on the note. Both calls are asynchronous
                    // and report through the callback objects, and only the create callback
                    // receives noteKey.
                    if (noteId != null) {
                        bigNote.setGuid(noteId);
                        noteStoreClient.updateNoteAsync(bigNote, new TypedDelegate(EvernoteExportTask.this, 9));
                    } else {
                        noteStoreClient.createNoteAsync(bigNote, new FieldElement(17, EvernoteExportTask.this, noteKey, false));
                    }

                } else {
                    // Reached only when no notebook could be found or created.
                    publishProgress(failedCode);
                }

                break;
            }
            default: {
                DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                // The annotation export needs the EPUB download to be complete; otherwise
                // emptyCode ends it.
                if (asset.getEpubDownloadStatus() != DownloadStatus.COMPLETED) {
                    publishProgress(emptyCode);
                    break;
                }

                // Metadata, cover and vendor are gathered exactly as in the ink export, with the
                // same empty exits and the same file-type icon fallback.
                boolean isImport = LicenseStatus.IMPORT == asset.getStatus();
                List spineItems;
                PublicationMetadata publicationMetadata;
                String coverBase64 = null;
                String creator = "";
                String publisher = "";
                String date = "";
                if (isImport) {
                    publicationMetadata = com.bumptech.glide.f_2.parseEpub(asset.getRefId());
                    if (publicationMetadata != null) {
                        if (publicationMetadata.renditionProperties != null) {
                            creator = (publicationMetadata.renditionProperties.get("creator") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("creator")
                                    : "";
                            publisher = (publicationMetadata.renditionProperties.get("publisher") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("publisher")
                                    : "";
                            date = (publicationMetadata.renditionProperties.get("date") != null)
                                    ? (String) publicationMetadata.renditionProperties.get("date")
                                    : "";
                        }
                    }
                } else {
                    publicationMetadata = com.bumptech.glide.f_2.loadOpfForBook(sourcePath.substring(0, sourcePath.indexOf("/JALTETIX/") + 1), asset.getId());
                    creator = asset.getAuthor();
                    publisher = asset.getPublisher();
                    date = asset.getPublishDate();
                }
                if (publicationMetadata == null) {
                    publishProgress(emptyCode);
                    break;
                } else if (publicationMetadata.spineItems == null) {
                    publishProgress(emptyCode);
                    break;
                }
                // Spine order gives each annotation record its chapter index below.
                spineItems = publicationMetadata.spineItems;

                if (sourcePath != null) {
                    try {
                        byte[] bytes = null;
                        File file = new File(sourcePath);
                        if (file.exists()) {
                            bytes = new byte[(int) file.length()];
                            FileInputStream fis = new FileInputStream(file);
                            fis.read(bytes);
                            fis.close();
                        } else if (isImport) {
                            // 匯入書找不到封面時，改用檔案類型圖示
                            Bitmap bitmap = null;
                            if (String.valueOf(BookType.EPUB.value).equals(this.asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_epub);
                            } else if (String.valueOf(BookType.TXT.value).equals(asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_txt);
                            } else if (String.valueOf(BookType.PDF.value).equals(asset.getPublisher())) {
                                bitmap = BitmapFactory.decodeResource(contextRef.get().getResources(), R.drawable.import_pdf);
                            }
                            if (bitmap != null) {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                bytes = stream.toByteArray();
                            }
                        }
                        coverBase64 = Base64Util.encode(bytes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
                String vendor = (bookEntry != null) ? (asset.getOwnerName() != null) ? asset.getOwnerName() : bookEntry.bookFile : "";
                String userId = asset.getUserId();
                String noteKey = asset.getUserId() + "_" + asset.getId() + "_" + Asset.getBookType(asset, false);

                // 封面與書籍資訊
                String infoContent = StringUtils.concat(
                        "<div style='display: flex; flex-wrap: wrap; justify-content: center; padding-bottom: 36px;'> <div style='align-items: start; display: flex; flex: 0 0 120px; justify-content: center; padding-bottom: 28px;'><img style='max-width: 120px;' src='data:image/png;base64, ",
                        coverBase64,
                        "' alt='' /></div> <div style='flex: 1 1 300px; font-size: 16px; padding: 0 16px;'> <div style='font-size: 22px; font-weight: 500; padding-bottom: 12px;'>")
                        .append(stripTagChars(this.asset.getTitle()))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>")
                        .append(stripTagChars(creator))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>")
                        .append(stripTagChars(publisher))
                        .append("</div> <div style='font-size: inherit; padding-bottom: 4px;'>")
                        .append(stripTagChars(date))
                        .append("</div> <div style='color: #4a82e3; font-size: inherit; padding-bottom: 4px;'>因版權緣故，每一則的引用字數最多為 100 字</div> </div> </div>")
                        .toString();

                // Annotations are stored per chapter as a JSON array string. An empty list counts
                // as nothing to export, and so does a single record holding "[]".
                ArrayList<FrontEpubAnnotation> annotations = new AssetStore(13).findAnnotations(asset.getSerialId());
                if (annotations.size() == 0
                        || (annotations.size() == 1 && "[]".equals(annotations.get(0).getAnnotations()))) {
                    // there's no annotation
                    publishProgress(emptyCode);
                    break;
                }

                // 依章節順序排序
                for (FrontEpubAnnotation annotation : annotations) {
                    // Each record's serial id is overwritten with its chapter's spine index as a
                    // string before sorting; a chapter missing from the spine gets -1.
                    annotation.setAnnotationSerialId(String.valueOf(spineItems.indexOf(annotation.getSpineId())));
                }
                Collections.sort(annotations, new BookComparator(10));
                StringBuffer eb = new StringBuffer();

                // Concat all annotations as HTML markup
                for (FrontEpubAnnotation annotation : annotations) {
                    String json = annotation.getAnnotations();
                    // Each record's JSON is parsed into an array of highlights; a null result, as
                    // Gson returns for null input, skips the record.
                    FrontEpubCFIAnnotation[] cfis = (FrontEpubCFIAnnotation[]) gson.fromJson(json, FrontEpubCFIAnnotation[].class);
                    if (cfis == null) {
                        continue;
                    }

                    // sort & concat within chapter
                    Arrays.sort(cfis, new BookComparator(11));
                    for (FrontEpubCFIAnnotation cfi : cfis) {
                        String notesHtml = "";
                        // Notes are HTML-escaped and rendered only when non-empty; otherwise
                        // notesHtml stays an empty string.
                        if (!TextUtils.isEmpty(cfi.getNotes())) {
                            notesHtml = "<div>" + Html.escapeHtml(cfi.getNotes()) + "</div>";
                        }
                        String color = cfi.getColor();
                        EvernoteSession.EvernoteService service = EvernoteConfig.SERVICE;
                        // Unknown or missing colors fall back to the same RGB as
                        // annotation-color-1. The triple goes into rgba() at full alpha for the
                        // marker and at alpha 0.28 for the quote background.
                        String evenColor = "0, 140, 129";
                        if ("annotation-color-1".equals(color)) {
                            evenColor = "0, 140, 129";
                        } else if ("annotation-color-2".equals(color)) {
                            evenColor = "229, 104, 104";
                        } else if ("annotation-color-3".equals(color)) {
                            evenColor = "248, 204, 28";
                        }

                        // updateTime 以秒為單位
                        long updateTime = cfi.getUpdateTime();
                        // updateTime is multiplied by 1000 to give the milliseconds Date expects:
                        // 1600000000 becomes 1600000000000 before it is formatted as yyyy/MM/dd
                        // HH:mm in the device's default time zone.
                        String updateDate = df.format(new Date(updateTime * 1000));
                        String title = (cfi.getChapterTitle() == null) ? "" : Html.escapeHtml(cfi.getChapterTitle());

                        eb.append("<div style='line-height: 1.65; padding-bottom: 40px;'>")
                                .append("    <div style='color: rgba(0, 0, 0, 0.8); display: flex; font-size: 16px; padding-bottom: 12px;'>")
                                .append("       <div style='flex: 1 1 100%; font-weight: 500;'>" + title + "</div>")
                                .append("       <div style='flex: 0 0 auto; margin-left: 12px; text-align: right;' align='right'>" + updateDate + "</div>")
                                .append("    </div>")
                                .append("    <div style='display: flex; padding-bottom: 12px;'> ");

                        String style = cfi.getStyle();
                        // The marker beside the quote depends on style: a square for normal, a
                        // vertical bar for underline, four rotated dashes for dashline, and the
                        // square again for any other value, including null.
                        if ("normal".equals(style)) {
                            String normalStyle = "<div style='align-items: top; display: flex; flex: 0 0 20px; flex-direction: column; height: 28px;'><div style='background-color: rgba($color, 1); border-radius: 1px; height: 14px; width: 14px;'></div></div>"
                                    .replace("$color", evenColor);
                            eb.append(normalStyle);
                        } else if ("underline".equals(style)) {
                            String underlineStyle = "<div style='align-items: top; display: flex; flex: 0 0 20px; flex-direction: column; height: 28px;'><div style='background-color: rgba($color, 1); height: 20px; margin-left: 2px; width: 4px;'></div></div>"
                                    .replace("$color", evenColor);
                            eb.append(underlineStyle);
                        } else if ("dashline".equals(style)) {
                            String dashlineStile = "<div style='align-items: top; display: flex; flex: 0 0 20px; flex-direction: column; height: 28px; padding-top: 5px;'> "
                                    + "\t<div style='background-color: rgba($color,1); height: 5px; margin-left: 3px; transform: rotate(45deg); width: 2px;'></div> "
                                    + "\t<div style='background-color: rgba($color,1); height: 5px; margin-left: 3px; transform: rotate(45deg); width: 2px;'></div> "
                                    + "\t<div style='background-color: rgba($color,1); height: 5px; margin-left: 3px; transform: rotate(45deg); width: 2px;'></div> "
                                    + "\t<div style='background-color: rgba($color,1); height: 5px; margin-left: 3px; transform: rotate(45deg); width: 2px;'></div> "
                                    + "</div> ";
                            dashlineStile = dashlineStile
                                    .replace("$color", evenColor);
                            eb.append(dashlineStile);
                        } else {
                            String normalStyle = "<div style='align-items: top; display: flex; flex: 0 0 20px; flex-direction: column; height: 28px;'><div style='background-color: rgba($color, 1); border-radius: 1px; height: 14px; width: 14px;'></div></div>"
                                    .replace("$color", evenColor);
                            eb.append(normalStyle);
                        }
                        // 引用文字最多保留 100 字
                        String content = cfi.getText();
                        if (content == null) {
                            content = "";
                        } else {
                            char[] chars = content.toCharArray();
                            // Text of 100 or more chars is cut to its first 100 chars. count rises
                            // by one per char whatever its width, so at i = 99 count reaches 100
                            // and substring(0, 100) is kept. A 150-char quote keeps 100; a 99-char
                            // quote is untouched.
                            if (chars.length >= 100) {
                                int count = 0;
                                int length = chars.length;
                                for (int i = 0; i < length; i++) {
                                    int width;
                                    if (chars[i] > 256) {
                                        count++;
                                        width = 2;
                                    } else {
                                        count++;
                                        width = 1;
                                    }
                                    if (count >= 100) {
                                        content = content.substring(0, i + 1);
                                        break;
                                    }
                                    if (count >= 101 && width == 2) {
                                        content = content.substring(0, i);
                                        break;
                                    }
                                }
                            }
                            // Escaping comes after truncation, so the 100-char limit applies to
                            // the raw text; an entity such as &amp; may make the output longer.
                            content = Html.escapeHtml(content);
                        }

                        // The quote row holds the marker and the tinted quote; the escaped note,
                        // if any, follows the row inside the same annotation block.
                        eb.append("      <div style='background-color: rgba(" + evenColor + ", 0.28); padding: 0;'>")
                                .append(content)
                                .append("</div>")
                                .append("    </div> ")
                                .append(notesHtml)
                                .append("</div> ");
                    }
                }
                String annotationsStr = eb.toString();
                EvernoteSession.EvernoteService service = EvernoteConfig.SERVICE;
                String note = "<div style='color: rgba(0, 0, 0, 0.75); font-size: 14px; padding: 0 0 4px 0; text-align: center;' align='center'>來自$from．RalreLix 電子書</div><div style='color: rgba(0, 0, 0, 0.75); font-size: 14px; padding: 0 0 4px 0; text-align: center;' align='center'>Copyright © 2020 Example Publishing Inc. All rights reserved.</div>".replace(
                        "$from", vendor);

                EvernoteSession session = EvernoteSession.getInstance();
                EvernoteNoteStoreClient noteStoreClient = session.getEvernoteClientFactory().getNoteStoreClient();
                String preferPrefix = "note_book_" + userId;
                // Notebook and note resolution repeats the ink export step for step, using the
                // same preference keys, so both modes share one notebook per user.
                String notebookId = prefs.getString(preferPrefix, null);
                String noteId = prefs.getString(noteKey, null);
                // 確認已記錄的筆記本仍存在
                if (notebookId != null) {
                    try {
                        noteStoreClient.getNotebook(notebookId);
                    } catch (Exception e) {
                        if (e instanceof EDAMUserException
                                && "AUTH_EXPIRED".equals(((EDAMUserException) e).getErrorCode().name())) {
                            // 通知使用者重新登入 Evernote
                            publishProgress(authExpiredCode);
                            return null;
                        }
                        notebookId = null;
                        noteId = null;
                    }
                }
                // 依名稱尋找既有筆記本
                if (notebookId == null) {
                    try {
                        List<Notebook> notebooks = noteStoreClient.listNotebooks();
                        String keywordNotebook = "HyRead書櫃筆記";
                        for (Notebook notebook : notebooks) {
                            if (notebook.getName().equals(keywordNotebook)) {
                                notebookId = notebook.getGuid();
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(preferPrefix, notebookId);
                                editor.commit();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e instanceof EDAMUserException
                                && "AUTH_EXPIRED".equals(((EDAMUserException) e).getErrorCode().name())) {
                            publishProgress(authExpiredCode);
                            return null;
                        }
                    }
                }
                // Create notebook if not exists
                if (notebookId == null) {
                    Notebook notebook = new Notebook();
                    notebook.setName("HyRead書櫃筆記");
                    try {
                        Notebook createdNotebook = noteStoreClient.createNotebook(notebook);
                        notebookId = createdNotebook.getGuid();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(preferPrefix, notebookId);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A cached note that is missing or marked deleted is dropped here, so the export
                // creates a fresh note.
                if (notebookId != null) {
                    // 已記錄的筆記若不存在或已刪除，改為新增
                    try {
                        if (noteId != null) {
                            Note coverNote = noteStoreClient.getNote(noteId, false, false, false, false);
                            if (coverNote == null || coverNote.isSetDeleted()) {
                                noteId = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noteId = null;
                    }
                    Note bigNote = new Note();

                    bigNote.setTitle(asset.getTitle());
                    bigNote.setNotebookGuid(notebookId);

                    // Uses the same ENML wrapper as the ink export, with the annotation HTML
                    // between the info block and the footer; no resources are attached in this
                    // mode.
                    String the = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\">" + "<en-note>" + "<div style='font-size: 18px; margin: 28px 20px; max-width: 680px;'>" + infoContent + annotationsStr + note + "</div></en-note>";
                    bigNote.setContent(the);

                    // 再次確認筆記可取得，失敗則改為新增
                    try {
                        if (noteId != null) {
                            noteStoreClient.getNote(noteId, false, false, false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        noteId = null;
                    }

                    if (noteId != null) {
                        bigNote.setGuid(noteId);
                        // The update and create callbacks take different codes from the ink
                        // export's, which passes 9 and 17 instead of 14 and 18.
                        noteStoreClient.updateNoteAsync(bigNote, new ValueAdapter(EvernoteExportTask.this, 14));
                    } else {
                        noteStoreClient.createNoteAsync(bigNote, new FieldElement(18, EvernoteExportTask.this, noteKey, false));
                    }
                } else {
                    // Reached only when no notebook could be found or created.
                    publishProgress(failedCode);
                }
                break;
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread for each published code, whether it came from doInBackground or from
     * the static report helpers, and reads only values[0].
     */
    @Override
    public final void onProgressUpdate(Integer... values) {
        switch (mode) {
            case 0: {
                int code = values[0];

                // In mode 0 every recorded SVG file is deleted on each progress code, before the
                // context check, so the temporary files are removed even if the activity is gone.
                for (String path : svgPaths) {
                    File file = new File(path);
                    file.delete();
                }

                if (contextRef.get() != null) {
                    // The success, failed and empty codes show short toasts with the matching
                    // export strings; authExpiredCode instead asks the ZalneTorBase context to
                    // show its expired-login dialog.
                    if (successCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_success), Toast.LENGTH_SHORT).show();
                    } else if (failedCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_failed), Toast.LENGTH_SHORT).show();
                    } else if (emptyCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_emtpy), Toast.LENGTH_SHORT).show();
                    } else if (authExpiredCode == code) {
                        ((ZalneTorBase) contextRef.get()).showEvernoteExpiredDialog();
                    }
                }
                break;
            }
            default: {
                // The same code-to-message mapping without file cleanup, since this mode writes no
                // files.
                int code = values[0];
                if (contextRef.get() != null) {
                    if (successCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_success), Toast.LENGTH_SHORT).show();
                    } else if (failedCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_failed), Toast.LENGTH_SHORT).show();
                    } else if (emptyCode == code) {
                        Toast.makeText(contextRef.get(), contextRef.get().getString(R.string.box_menu_export_emtpy), Toast.LENGTH_SHORT).show();
                    } else if (authExpiredCode == code) {
                        ((ZalneTorBase) contextRef.get()).showEvernoteExpiredDialog();
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs once doInBackground returns, which for a started upload can be before Evernote replies,
     * so the listeners and the dialog dismissal do not wait for the note result.
     */
    @Override
    public final void onPostExecute(Void aVoid) {
        switch (mode) {
            case 0: {
                if (contextRef.get() != null) {
                    // Listeners run before the dialog is dismissed, and neither happens if the
                    // context has already been collected.
                    for (DoneListener listener : doneListeners) {
                        listener.onDone();
                    }
                    ExportHost activity = (ExportHost) contextRef.get();
                    ((ZalneTorBase) (android.content.Context) activity).dismissProgressDialog();
                }
                break;
            }
            default: {
                if (contextRef.get() != null) {
                    for (DoneListener listener : doneListeners) {
                        listener.onDone();
                    }
                    ExportHost activity = (ExportHost) contextRef.get();
                    ((ZalneTorBase) (android.content.Context) activity).dismissProgressDialog();
                }
                break;
            }
        }
    }

    // 將 &, <, > 換成空白
    public static String stripTagChars(String source) {
        // Each &, < and > becomes one space, so the length is unchanged: a<b>&c becomes "a b  c".
        // A null source throws NullPointerException at the first replace.
        source = source.replace("&", " ");
        source = source.replace("<", " ");
        source = source.replace(">", " ");
        return source;
    }

    /** Publishes a progress code (success) for callers outside the task (the export callbacks). */
    public static void reportProgress2(EvernoteExportTask task, Integer[] codes) {
        // publishProgress is protected in AsyncTask, so these static helpers let other classes
        // publish a code. Each posts the given array unchanged, and onProgressUpdate reads only
        // its first element.
        task.publishProgress(codes);
    }

    /** Publishes a progress code (authorization expired). */
    public static void reportProgress4(EvernoteExportTask task, Integer[] codes) {
        // Same body as reportProgress2; only the name tells callers which code is meant to be
        // passed.
        task.publishProgress(codes);
    }

    /** Publishes a progress code (failure). */
    public static void reportProgress6(EvernoteExportTask task, Integer[] codes) {
        // Same body as reportProgress2; the code actually shown depends only on the first element
        // of codes.
        task.publishProgress(codes);
    }
}

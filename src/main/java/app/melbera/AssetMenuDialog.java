/*
 * Shows a full-screen menu for one shelf item, with its metadata, size, format tags, cover,
 * blurred backdrop and action rows. The host must set asset and the click-listener fields before
 * the view is created, because onCreateView reads them once to fill and wire the views.
 * updateActionButton picks the main action from the download status of either format, and
 * downloadSuccessful re-runs it when a matching download reaches 100%. loadTags reads tag rows
 * from the database into tagTextView, so it needs onCreateView to have assigned that view first.
 * The host activity is cast to ZalneTorBase for cover loading, the hidden-asset lookup and
 * dismissal.
 */
package app.melbera;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;

import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.zalnetor.ZalneTorBase;
import app.imagetransform.BlurTransformation;
import cipher.StringCipher;
import com.bumptech.glide.RequestBuilder;
import strings.StringAppender;
import text.TextJoin;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.WrapLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * 電子書閱讀器選單
 */

public final class AssetMenuDialog extends DialogFragment implements DownloadListener
{
    /**
     * Item shown by the menu; it must be set before onCreateView runs and is replaced by
     * downloadSuccessful when a matching download completes.
     */
    public Asset           asset;
    /**
     * Ids returned by listActiveDistinctIds for this item; loadTags casts each one to String when
     * it becomes a query argument.
     */
    public ArrayList       tagIds;
    /**
     * AssetInfo entries shown in the tag row; loadTags replaces this list or clears it.
     */
    public ArrayList       tagList             = new ArrayList();
    /**
     * Only the value 1 makes onCreateView load the tags and show the tag row.
     */
    public int             showTagsOnOpen;
    /** Shelf list (box type) the menu was opened from. */
    public int boxType;
    /**
     * Inflated menu view, kept after onCreateView returns it.
     */
    public View            rootView;
    /**
     * Click listeners supplied by the host. onCreateView copies most of them into views once, so
     * setting a field later does not rewire those views. updateActionButton reads the read,
     * download, pause and resume fields again on every call.
     */
    public View.OnClickListener returnClickListener;
    public View.OnClickListener renewClickListener;
    public View.OnClickListener deleteClickListener;
    public View.OnClickListener readClickListener;
    public View.OnClickListener downloadClickListener;
    public View.OnClickListener pauseClickListener;
    public View.OnClickListener resumeClickListener;
    public View.OnClickListener evernoteClickListener;
    public View.OnClickListener reportClickListener;
    public View.OnClickListener memoClickListener;
    public View.OnClickListener subLayoutClickListener;
    public View.OnClickListener subCancelClickListener;
    public View.OnClickListener goToSubscribeClickListener;

    /**
     * Assigned in onCreateView; loadTags writes into it, so it must not run before that.
     */
    public TextView tagTextView;

    // 動作鍵
    public TextView actionButton;

    // 切換按鍵動作
    public void updateActionButton () {
        // 已下載
        if ((asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED) ||
                (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED)
                ) {
            // Branches are checked in order: completed, not downloaded, downloading, paused; a
            // format counts only when its format string is non-null. Example: non-epub COMPLETED
            // with epub DOWNLOADING gives the read action. If no branch matches, the button keeps
            // its previous text and listener.
            actionButton.setText(R.string.box_menu_action_read);
            actionButton.setOnClickListener(readClickListener);
        } else
        // 未下載
        if ((asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) ||
                (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD)
                )
        {
            actionButton.setText(R.string.box_menu_action_download);
            actionButton.setOnClickListener(downloadClickListener);
        } else
        // 下載中
        if ((asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.DOWNLOADING) ||
                (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.DOWNLOADING)
                ) {
            actionButton.setText(R.string.box_menu_action_pause);
            actionButton.setOnClickListener(pauseClickListener);
        } else
        // 暫停中
        if ((asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD) ||
                (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD)
                ){
            // A paused download shows the download label but resumes through resumeClickListener.
            actionButton.setText(R.string.box_menu_action_download);
            actionButton.setOnClickListener(resumeClickListener);
        }
    }

    // 標籤
    public void loadTags () {
        // Reads the item's tag ids, then loads the matching tag rows and writes their names into
        // tagTextView.
        AssetDao assetDao = new AssetDao(2);
        tagIds = assetDao.listActiveDistinctIds(asset.getVendor(), asset.getUserId(), asset.getId());
        String showTag = "";
        // With no ids the query is skipped and tagList is cleared in the else branch.
        if( tagIds.size()!=0 ) {
            int seed = StringCipher.seed();
            StringBuilder sqlBuilder = androidx.fragment.app.m.s(seed * 5 % seed != 0
                    ? StringCipher.decode(92, "") : "", 343);
            int seed1 = StringCipher.seed();
            StringBuilder statusBuilder = sqlBuilder.append(StringCipher.decode(6,
                    seed1 * 2 % seed1 != 0 ? StringCipher.decode(107, "") : ""))
                    .append(DeviceStatus.ACTIVE.getValue());
            int seed2 = StringCipher.seed();
            String statusSql = StringAppender.appendDecoded(seed2 * 2 % seed2 != 0
                    ? com.google.android.play.core.appupdate.b_2.t(24, "") : "", 1265, statusBuilder);
            SQLiteDatabase db = DatabaseHelper.getDatabase();
            db.execSQL(statusSql);
            String vendor = asset.getVendor();
            String userId = asset.getUserId();
            ArrayList ids = tagIds;
            ArrayList list = new ArrayList();
            int idCount = ids.size();
            // The argument array holds vendor, userId, then one slot per tag id. Example: 3 ids
            // give argCount 5, with args[2] to args[4] holding the ids.
            int argCount = idCount + 2;
            String[] args = new String[argCount];
            // 依標籤 id 組出查詢條件
            String c1 = "";
            // For each id position a fragment is appended to c1, followed by a separator fragment
            // except after the last id (xi == idCount+1). With 3 ids, xi 2 and 3 get separators
            // and xi 4 does not.
            for( int xi=0; xi<argCount; xi++ ) {
                if( xi==0 ) args[xi] = vendor;
                else if( xi==1 ) args[xi] = userId;
                else {
                    args[xi] = (String) ids.get(xi-2);
                    StringBuilder idBuilder = androidx.fragment.app.m.r(c1);
                    int seed3 = StringCipher.seed();
                    c1 = StringAppender.appendDecoded(seed3 * 2 % seed3 == 0 ? ""
                            : StringCipher.decode(46, ""), -10, idBuilder);
                    if( xi!= (idCount+1) ) {
                        StringBuilder separatorBuilder = androidx.fragment.app.m.r(c1);
                        int seed4 = StringCipher.seed();
                        c1 = StringAppender.appendDecoded(seed4 * 5 % seed4 != 0
                                ? com.google.android.play.core.appupdate.b_2.t(25, "")
                                : "", 5, separatorBuilder);
                    }
                }
            }
            // A non-empty c1 is wrapped with leading and trailing fragments before it becomes part
            // of the selection.
            if( c1.length() > 0 ) {
                StringBuilder clauseBuilder = new StringBuilder();
                int seed3 = StringCipher.seed();
                int seed4 = TextJoin.appendDecodedWithSeed(seed3 * 4 % seed3 != 0 ? StringCipher.decode(79, "")
                        : "", 43, clauseBuilder, c1);
                c1 = StringAppender.appendDecoded(seed4 * 4 % seed4 != 0
                        ? com.google.android.play.core.appupdate.b_2.t(19, "") : "", 731, clauseBuilder);
            }
            Cursor cursor = null;
            try {
                int seed5 = StringCipher.seed();
                String table = StringCipher.decode(36, seed5 * 5 % seed5 != 0
                        ? com.google.android.play.core.appupdate.b_2.t(77, "") : "");
                StringBuilder whereBuilder = new StringBuilder();
                int seed6 = StringCipher.seed();
                String selection = whereBuilder.append(StringCipher.decode(423, seed6 * 2 % seed6 != 0
                        ? com.google.android.play.core.appupdate.b_2.t(117, "")
                        : "")).append(c1).append("").toString();
                int seed7 = StringCipher.seed();
                // The selection is the decoded prefix followed by c1, and it is bound to args; the
                // order comes from a decoded fragment.
                cursor = db.query(table, null, selection, args, null, null,
                        StringCipher.decode(46, seed7 * 2 % seed7 != 0 ? StringCipher.decode(56, "") : ""));
                if (cursor.moveToFirst()) {
                    String status;
                    // Walks the rows by count, advancing with moveToNext each time. Only rows
                    // whose status column equals the ACTIVE value are read into AssetInfo entries.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        int seed8 = StringCipher.seed();
                        status = cursor.getString(cursor.getColumnIndex(StringCipher.decode(5,
                                seed8 * 2 % seed8 == 0 ? "" : StringCipher.decode(66, ""))));
                        if (status.equals(DeviceStatus.ACTIVE.getValue())) {
                            list.add(AssetDao.readSyncRecord2(cursor));
                        }
                        cursor.moveToNext();
                    }
                }
            } finally {
                // Runs even if the query throws, so the cursor is closed and SQLite memory
                // released in both cases.
                if( cursor!=null ) cursor.close();
                SQLiteDatabase.releaseMemory();
            }
            // tagList is replaced by a new list object rather than filled in place.
            tagList = list;
        } else {
            tagList.clear();
        }

        // With no tags the row shows the select-tag prompt instead of names.
        if(tagList.size() == 0 ) {
            tagTextView.setText(getText(R.string.box_menu_select_tag));
        } else {
            // Names are concatenated in list order: every entry but the last goes through
            // TextJoin.join, and the last (or only) entry is appended directly. With 3 tags, the
            // first two are joined and the third is appended.
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.size() != 1 && i != tagList.size() - 1) {
                    showTag = TextJoin.join(androidx.fragment.app.m.r(showTag), ((AssetInfo) tagList.get(i)).name, "");
                } else {
                    showTag = androidx.fragment.app.m.r(showTag).append(((AssetInfo) tagList.get(i)).name).toString();
                }
            }
            tagTextView.setText(showTag);
        }
    }

    /**
     * Ignores events whose serial id or first-format mimetype differs from this menu's item.
     */
    @Override public void downloadSuccessful(DownloadEvent evt) {
        Asset asset = evt.asset;
        if( !asset.getSerialId().equals(this.asset.getSerialId())) return;
        if( !(asset.getFormats().get(0)).getMimetype().equals((this.asset.getFormats().get(0)).getMimetype()) ) return;
        // Progress is taken from this dialog's own first format, not from the event's asset.
        Format fmt = (this.asset.getFormats().get(0));

        // 檢查下載狀態
        long all = fmt.getTotalItemOrSize();
        // A total of zero is skipped, so the percentage never divides by zero.
        if( all != 0L ) {
            long received = fmt.getDownloadedItem();
            // Integer percentage, computed in long before the cast. Example: 512 of 1024 gives 50
            // and changes nothing; 1024 of 1024 gives 100.
            int Percent = (int)((received * 100) / all);
            if( Percent == 100 ) {
                // The event's asset replaces the stored one before the button is recomputed from
                // it.
                this.asset = asset;
                updateActionButton();
            }
        }
    }

    /**
     * A no-space event leaves this menu unchanged.
     */
    @Override
    public void noSpace(DownloadRequest downloadRequest) {

    }

    /**
     * Uses a full-screen Light-themed dialog with no title bar and a window background from a
     * color resource.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // 自行載入Layout
        Dialog dlg = new Dialog(getActivity(), android.R.style.Theme_Light);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawableResource(R.color.grey_33000000);
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.asset_box_item_menu, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // Entry looked up by vendor and app name; the vendor fallback and the expiry section read
        // its fields.
        AssetStore assetStore = new AssetStore(4);
        BookEntry bookEntry = assetStore.findByKeysRaw(asset.getVendor(), AppConfig.appName);
        /*********************************************
         *  基本資訊
         *********************************************/
        TextView tv;
        // 書名
        tv = (TextView) rootView.findViewById(R.id.menuTitle);
        tv.setText(asset.getTitle());

        // 作者
        tv = (TextView) rootView.findViewById(R.id.menuAuthorText);
        tv.setText(getString(R.string.box_menu_author, asset.getAuthor()));

        // 出版
        tv = (TextView) rootView.findViewById(R.id.menuPublishText);
        tv.setText(getString(R.string.box_menu_publisher, asset.getPublisher()));
        tv = (TextView) rootView.findViewById(R.id.menuPublishDayText);
        tv.setText(getString(R.string.box_menu_publish_date, asset.getPublishDate()));


        // 經銷商或是流通商
        if(asset.getOwnerName() != null ) {
            // Owner name is shown when present; otherwise the book entry's bookFile is shown in
            // the same vendor format.
            tv = (TextView) rootView.findViewById(R.id.menuVendorText);
            tv.setText(getString(R.string.box_menu_vendor, asset.getOwnerName()));
        } else {
            tv = (TextView) rootView.findViewById(R.id.menuVendorText);
            tv.setText(getString(R.string.box_menu_vendor, bookEntry.bookFile));
        }

        // 字數/頁數(有值才顯示)
        tv = (TextView) rootView.findViewById(R.id.menuWordCountText);
        // Shown only if either count is positive; otherwise the view keeps its layout visibility,
        // unless the audio branch later forces it visible.
        if(asset.getTotalWords() > 0 || asset.getTotalPages() > 0 ){
            tv.setVisibility(View.VISIBLE);
        }
        // 雙格式且有 epub 版型時顯示字數
        if(asset.getFormats().size() > 1 && asset.getEpubLayout() != null && !"".equals(asset.getEpubLayout())) {
            // Multi-format items with a non-empty epub layout show the word count. Otherwise, when
            // epub is used, the layout check chooses between pages and words; items without epub
            // show pages.
            tv.setText(getString(R.string.box_menu_word_count, String.valueOf(asset.getTotalWords())));
        } else {
            // 有使用
            if(asset.getEpubDownloadStatus() != DownloadStatus.NOUSE) {
                if(asset.getEpubLayout() != null && "".equals(asset.getEpubLayout())){
                    tv.setText(getString(R.string.box_menu_pages, String.valueOf(asset.getTotalPages())));
                }else {
                    tv.setText(getString(R.string.box_menu_word_count, String.valueOf(asset.getTotalWords())));
                }
            } else {
                // 沒使用才顯示頁碼
                tv.setText(getString(R.string.box_menu_pages, String.valueOf(asset.getTotalPages())));
            }
        }
        // 檔案大小
        NumberFormat df = new DecimalFormat( "" );
        // Bytes are shown in megabytes with at least one decimal. Example: 5242880 bytes prints as
        // 5.0.
        df.setMinimumFractionDigits( 1 );
        long remoteSize = (((Format) asset.getFormats().get(0))).getRemoteSize();
        if (remoteSize > 0)
        {
            ((TextView)rootView.findViewById(R.id.menuFileSizeText)).setText( df.format((float )remoteSize / 1024.0F / 1024.0F) + "" );
        } else {
            final float size = ((Format) asset.getFormats().get(0)).getSize();
            ((TextView)rootView.findViewById(R.id.menuFileSizeText)).setText( df.format((float) size / 1024.0F / 1024.0F) + "" );
        }

        // 影片長度與格式
        WrapLayout hashTagLayout = (WrapLayout)rootView.findViewById(R.id.menuHashTagLayout);
        // Each format in use adds inflated tag chips to the wrapping layout; formats marked NOUSE
        // add none.
        LayoutInflater inflator = LayoutInflater.from(getActivity());
        boolean isAudio;
        TextView tvv;
        long hour, minutes;
        int duration;
        // 有使用此格式才加入
        if( asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE) {
            // isAudio chooses between the audio chip plus a media chip with a duration, or the pdf
            // chip.
            isAudio = (((Format) asset.getFormats().get(0))).getMimetype().contains("");
            tvv = (TextView) inflator.inflate(R.layout.asset_box_menu_hash_tag, null, false);
            tvv.setText((isAudio) ? R.string.box_menu_hash_tag_audio : R.string.box_menu_hash_tag_pdf);
            hashTagLayout.addView(tvv);
            if(isAudio) {
                tvv = (TextView) inflator.inflate(R.layout.asset_box_menu_hash_tag, null, false);
                tvv.setText(R.string.box_menu_hash_tag_media);
                hashTagLayout.addView(tvv);

                // The duration in seconds is split into hours and minutes. Example: 5430 gives 1
                // hour and 30 minutes (1830 seconds left, divided by 60). This overwrites the
                // word-count view's text and makes it visible.
                duration = (int) asset.getDuration();
                hour = duration / 3600;
                minutes = duration % 3600 / 60;
                tv.setText(String.format(this.getString(R.string.box_menu_duration), hour, minutes));
                tv.setVisibility(View.VISIBLE);
            }
        }
        // 有使用此格式才加入
        if( asset.getEpubDownloadStatus() != DownloadStatus.NOUSE) {

            // The epub chip depends on the layout: a null layout gives the epub-only label,
            // otherwise the layout check picks paginated or plain epub.
            tvv = (TextView) inflator.inflate(R.layout.asset_box_menu_hash_tag, null, false);

            // 版型
            if(asset.getEpubLayout() != null){
                tvv.setText( "".equals(asset.getEpubLayout())
                                ? R.string.box_menu_hash_tag_epub_paginated
                                : R.string.box_menu_hash_tag_epub
                );
            } else {
                tvv.setText(R.string.box_menu_hash_tag_epub_only);
            }
            hashTagLayout.addView(tvv);

            // TTS
            if("".equals(asset.getAllowTTS()) && !"".equals(asset.getEpubLayout())) {
                tvv = (TextView) inflator.inflate(R.layout.asset_box_menu_hash_tag, null, false);
                tvv.setText(R.string.box_menu_hash_tag_tts);
                hashTagLayout.addView(tvv);
            }
            // 簡繁轉換
            if("".equals(asset.getAllowGBConvert()) && !"".equals(asset.getEpubLayout())) {
                tvv = (TextView) inflator.inflate(R.layout.asset_box_menu_hash_tag, null, false);
                tvv.setText(R.string.box_menu_hash_tag_trans);
                hashTagLayout.addView(tvv);
            }
        }

        /*********************************************
         *  關閉按鍵
         *********************************************/
        rootView.findViewById(R.id.menuCloseButton).setOnClickListener(new DialogClickListener(this, 0));

        /*********************************************
         *  動作鍵
         *********************************************/
        // 檢查刪除按鍵
        View actionDeleteLayout = rootView.findViewById(R.id.menuDeleteLayout);
        actionDeleteLayout.setOnClickListener(deleteClickListener);

        // Must be assigned before updateActionButton runs further down. The subscription block
        // later may override its text, listener and visibility, so these steps must stay in this
        // order.
        actionButton = (TextView) rootView.findViewById(R.id.menuActionButton);
        // 續借
        View actionRenewLayout = rootView.findViewById(R.id.menuReneLayout);
        // Renew starts wired; the expiry checks below may dim it, drop its listener and relabel
        // it.
        actionRenewLayout.setOnClickListener(renewClickListener);
        // 歸還
        View actionReturnLayout = rootView.findViewById(R.id.menuReturnLayout);
        // 印象筆記
        View actionEvernoteLayout = rootView.findViewById(R.id.menuEvernoteLayout);
        actionReturnLayout.setOnClickListener(returnClickListener);

        actionEvernoteLayout.setOnClickListener(evernoteClickListener);

        // 書摘
        View actionMemoLayout = rootView.findViewById(R.id.menuMemoLayout);
        // The memo row is shown and wired only when findItems returns at least one item for the
        // serial id.
        AssetDao assetDao = new AssetDao(14);
        if(assetDao.findItems(asset.getSerialId()).size() > 0 ) {
            actionMemoLayout.setVisibility(View.VISIBLE);
            actionMemoLayout.setOnClickListener(memoClickListener);
        } else {
            actionMemoLayout.setVisibility(View.GONE);
        }

        // 檢舉
        View actionReportLayout = rootView.findViewById(R.id.menuReportLayout);
        // The report row gets its listener but is hidden immediately.
        actionReportLayout.setOnClickListener(reportClickListener);
        actionReportLayout.setVisibility(View.GONE);



        /*********************************************
         *  載入圖片
         *********************************************/
        ImageView coverImageView = (ImageView)rootView.findViewById(R.id.menuCover);
        // The cover path joins the data path, vendor, delegate user id and a mimetype-based suffix
        // for the id.
        String cover;
        AssetBase normalAsset = asset;
        cover = AppConfig.sdcardDataPath
                + normalAsset.getVendor() + ""
                + normalAsset.getDelegateUserId() + ""
                + com.bumptech.glide.c_2.suffixForMimeType(normalAsset.getId(),
                normalAsset.getFormats().get(0).getMimetype()) + "";

        // 找不到封面時改用隱藏書單中同 uuid 的書
        if (!androidx.fragment.app.m.x(cover)) {
            // When the path check fails, the activity's hidden assets are searched for one with
            // the same uuid whose path passes. A matching uuid that fails the check keeps the
            // search going, and an exhausted search sets cover to null.
            Iterator iterator = ((ZalneTorBase) getActivity()).hiddenAssets.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    cover = null;
                    break;
                }
                AssetBase oldAsset = (AssetBase) iterator.next();
                if (oldAsset.getUuid().equals(normalAsset.getUuid())) {
                    cover = AppConfig.sdcardDataPath
                            + oldAsset.getVendor() + ""
                            + oldAsset.getDelegateUserId() + ""
                            + com.bumptech.glide.c_2.suffixForMimeType(oldAsset.getId(),
                            oldAsset.getFormats().get(0).getMimetype()) + "";
                    if (androidx.fragment.app.m.x(cover)) {
                        break;
                    }
                }
            }
        }
        // Loaded without transformation or animation, and only if the final path still passes the
        // check.
        if(cover!= null && androidx.fragment.app.m.x(cover)) {
            ((RequestBuilder) ((RequestBuilder) ((ZalneTorBase) getActivity()).glideRequestManager
                    .load(cover).dontTransform()).dontAnimate()).into(coverImageView);
        }

        // 處理背景圖
        ImageView  coverBackImageView = (ImageView)rootView.findViewById(R.id.menuCoverBackground);
        // The backdrop is loaded only in release configuration, center-cropped and then blurred
        // through a MultiTransformation.
        if(AppConfig.isRelease) {
            if(cover!= null && androidx.fragment.app.m.x(cover)) {
                com.bumptech.glide.request.BaseRequestOptions baseOptions = new com.bumptech.glide.request.RequestOptions();
                com.bumptech.glide.load.Transformation[] transformations = new com.bumptech.glide.load.Transformation[]{
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new BlurTransformation()
                };
                com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions) baseOptions.transform(new com.bumptech.glide.load.MultiTransformation(transformations));
                ((ZalneTorBase) getActivity()).glideRequestManager
                        .load(cover).apply(options).into(coverBackImageView);
            }
        }
        // 所有狀態
        updateActionButton();

        // 標籤文字
        tagTextView = (TextView)rootView.findViewById(R.id.menuActionTag);
        // 標籤整體
        final View tagLayout = rootView.findViewById(R.id.menuTagLayout);
        // The tag row is hidden by default; its click goes to DialogClickListener with index 1.
        tagLayout.setVisibility(View.GONE);
        tagLayout.setOnClickListener(new DialogClickListener(this, 1));
        // 根據資訊來決定
        if(showTagsOnOpen == 1 ) {
            // Runs after tagTextView is assigned, which loadTags needs.
            loadTags();
            tagLayout.setVisibility(View.VISIBLE);
        }

        // Uses the same not-downloaded test as updateActionButton, but on its own. Example:
        // non-epub COMPLETED with epub UN_DOWNLOAD shows the read action, yet delete is still
        // dimmed and disabled here and the size is hidden.
        if( (asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) ||
                (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD)){
            actionDeleteLayout.setAlpha(0.7f);
            actionDeleteLayout.setOnClickListener(null);
            /* 檔案大小 */
            ((TextView)rootView.findViewById(R.id.menuFileSizeText)).setVisibility(View.INVISIBLE);

            // 刪除鍵 淺灰色
            ((TextView) rootView.findViewById(R.id.menuActionDelete)).setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.grey_7E7F8C));
            ((ImageView) rootView.findViewById(R.id.menuActionDeleteIcon)).setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.grey_7E7F8C));
        }
        /*********************************************
         *  過期日期
         *********************************************/
        if( !AppConfig.freeEdition.equals(bookEntry.bookKey) &&
            !"".equals(bookEntry.bookKey) && !"".equals(asset.getVendor()) ) {
            SimpleDateFormat sdf = new SimpleDateFormat("");
            tv = (TextView) rootView.findViewById(R.id.menuExpiredText);
            // The expire date is stored in seconds and multiplied by 1000L for Date.
            tv.setText(sdf.format(new Date(asset.getExpireDate() * 1000L)));
            // 有續借日數與到期日才可續借
            if (asset.getRenewDay() != 0 && asset.getExpireDate() != 0 ) {
                Date fixExpireDate = new Date(asset.getExpireDate() * 1000);
                Date now = new Date();
                // Days are counted to 23:59:59 local time on the expiry day and truncated to whole
                // days. Renewal stays enabled only for 0 to renewDay days. Example: renewDay 3
                // with 2 days left enables it; 5 days left disables it.
                Date fixExpireDayEnd = new Date(fixExpireDate.getYear(), fixExpireDate.getMonth(), fixExpireDate.getDate(), 23, 59, 59);
                int days = (int)((fixExpireDayEnd.getTime() - now.getTime()) / (24 * 3600 * 1000));
                // 整數大於0才可以續借 < 0 表示已經過期了
                if (days < 0 || days> asset.getRenewDay()) {
                    actionRenewLayout.setAlpha(0.7f);
                    actionRenewLayout.setOnClickListener(null);
                    ((TextView) rootView.findViewById(R.id.menuActionRenew)).setText(R.string.box_menu_cannot_renew);
                }
            }else{
                // Without both a renew day count and an expire date, renew is dimmed, unwired and
                // relabelled.
                actionRenewLayout.setAlpha(0.7f);
                actionRenewLayout.setOnClickListener(null);
                ((TextView) rootView.findViewById(R.id.menuActionRenew)).setText(R.string.box_menu_cannot_renew);
            }
        }else{
            actionRenewLayout.setVisibility(View.GONE);
            actionReturnLayout.setVisibility(View.GONE);
        }

        /*********************************************
         *  特定類型不顯示歸還
         *********************************************/
        if("".equals(asset.getRalrelixType())){
            // Return is hidden for the item type that passes this check, even if expiry logic
            // showed it.
            actionReturnLayout.setVisibility(View.GONE);
        }

        "".equals(Asset.getBookType(asset, false));
        /*********************************************
         *  訂閱/會員
         *********************************************/
        asset.getSubjectId();
        asset.getPackageId();
        asset.getExpireDate();
        // The subscription rows are looked up here but only configured when packageId is non-null.
        final View subLayout = rootView.findViewById(R.id.menuSubLayout);
        final View subCancelLayout = rootView.findViewById(R.id.menuSubCancelLayout);
        // 自動出現到期日
        if(asset.getPackageId() != null){
            final TextView subExpireText = (TextView) rootView.findViewById(R.id.menuSubExpireText);
            subLayout.setVisibility(View.VISIBLE);
            // The expiry line is written only for a non-zero expire date.
            if(asset.getExpireDate() != 0) {
                SimpleDateFormat sdfSub = new SimpleDateFormat("");
                subExpireText.setText(sdfSub.format(new Date(asset.getExpireDate() * 1000L)) + getString(R.string.menu_hi_expire));
            }
            subLayout.setOnClickListener(subLayoutClickListener);
            subCancelLayout.setVisibility(View.VISIBLE);
            subCancelLayout.setOnClickListener(subCancelClickListener);

            // 判斷是否已經下架過了
            if (!asset.isRemove()) {
                // 是否超出開放日期
                long now = System.currentTimeMillis() / 1000L;
                // 尚未設定開放日期 ( 也叫永遠 )
                if ((asset.getBookExpireDate() == 0) || (now <= asset.getBookExpireDate())) {
                    // When the item is not removed and is before its off-shelf time (0 means no
                    // limit), an EXPIRED licence turns the action button into the subscribe
                    // button, replacing what updateActionButton set.
                    if (asset.getStatus() == LicenseStatus.EXPIRED) {
                        actionButton.setOnClickListener(goToSubscribeClickListener);
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(R.string.menu_hi_go_to_subscribe);
                        actionButton.setBackgroundResource(R.drawable.asset_box_item_menu_subscribe_bg);
                        subExpireText.setText(R.string.menu_hi_already_expire);
                    }
                } else {
                    // 超過日期
                    actionButton.setOnClickListener(null);
                    // After the off-shelf time the action button is unwired and hidden.
                    actionButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // 本來就下架
                actionButton.setOnClickListener(null);
                // Removed items also lose the action button.
                actionButton.setVisibility(View.INVISIBLE);
            }
        }
        // 有下架日期時顯示下架日
        if(!TextUtils.isEmpty(asset.getPackageId()) && asset.getBookExpireDate() != 0) {
            // The off-shelf date shows only for a non-empty packageId and a non-zero book expire
            // date, converted from seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.getDefault());
            Date date = new Date(asset.getBookExpireDate() * 1000L);
            tv = (TextView) rootView.findViewById(R.id.menuOffShelfText);
            tv.setVisibility(View.VISIBLE);
            tv.setText(getString(R.string.box_menu_off_shelf_date, sdf.format(date)));
        }
        // Returns the same view stored in rootView.
        return rootView;
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        // After the normal dismiss handling, the host activity is asked to maybe show feedback.
        super.onDismiss(dialog);

        ((ZalneTorBase) getActivity()).maybeShowFeedback(true);
    }
}

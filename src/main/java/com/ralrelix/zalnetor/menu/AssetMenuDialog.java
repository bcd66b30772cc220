/*
 * Builds the action menu shown for one asset. It inflates a layout and hands the asset and an
 * image loader to the embedded menu view, then wires the read, e-course, delete, tag, renew and
 * return rows to listeners inherited from the parent dialog. Row visibility follows the asset's
 * download and license state and the library's vendor. The collect row starts a background
 * CollectTask, and CollectCallback handles its result. Tag icons are rebuilt from local sync
 * records in refreshTags. The menu can be dismissed by the close button or by swiping down, and
 * the menu view is recycled on dismiss.
 */
package com.ralrelix.zalnetor.menu;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.ralrelix.zalnetor.load.CollectTask;
import com.ralrelix.assetboxbasic.a.MoreActionsDialog;
import com.ralrelix.dao.SyncRecordDao2;
import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.SyncTag;
import com.ralrelix.ui.SwipeBackLayout;

import java.util.List;

/**
 * Asset菜单窗口
 */
public final class AssetMenuDialog extends MoreActionsDialog {

    private ZalneTorMenu menu;
    private RequestManager requestManager;
    private View rootView;
    public static AssetMenuDialog newInstance() {
        // No arguments bundle is set, so the asset and listeners must be supplied through the
        // inherited setters before the view is created.
        AssetMenuDialog f = new AssetMenuDialog();
        return f;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Glide manager is created here, before onCreateView, which passes it to the menu
        // view. It is bound to this fragment's lifecycle.
        requestManager = Glide.with(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.asset_box_item_menu, container, false);
        menu = (ZalneTorMenu) rootView.findViewById(R.id.asset_menu_layout);
        menu.setRequestManager(requestManager);
        // Requires asset to be set already; it is read throughout the rest of this method.
        menu.setAsset(asset);
        menu.getCloseButton().setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );

        // remove the dialog's title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // 阅读
        TextView read = (TextView) rootView.findViewById(R.id.asset_box_action_read);
        read.setOnClickListener(readListener);

        // 导读
        RelativeLayout ecourse_layout = (RelativeLayout) rootView.findViewById(R.id.asset_box_ecourse_layout);
        // The row is only ever switched to VISIBLE here. When the e-course is closed, the row
        // keeps the visibility set in the layout.
        if(asset.isEcourseOpen()) {
            ecourse_layout.setVisibility(View.VISIBLE);
            ecourse_layout.setOnClickListener(ecourseListener);
        }

        // 删除
        RelativeLayout delete = (RelativeLayout) rootView.findViewById(R.id.asset_box_delete_layout);
        delete.setOnClickListener(deleteListener);
        // Hidden when either format exists but is not downloaded. For example, an EPUB format that
        // is UN_DOWNLOAD hides delete even if the other format is downloaded. The non-READABLE
        // branch below can force it visible again.
        if ((asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD)
                || (asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD)) {
            delete.setVisibility(View.GONE);
        }
        RelativeLayout collect = (RelativeLayout) rootView.findViewById(R.id.asset_box_collect_layout);
        collect.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Without a library the tap does nothing. The task runs on the shared
                        // thread-pool executor, so it does not queue behind other AsyncTasks. The
                        // callback is given both this dialog and the task so it can read the
                        // response and the asset afterwards.
                        if (library != null) {
                            CollectTask task = new CollectTask(getActivity(), library, asset.getUuid());
                            task.callbacks.add(new CollectCallback(AssetMenuDialog.this, task));
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    }
                }
        );
        RelativeLayout tag = (RelativeLayout) rootView.findViewById(R.id.asset_box_tag_layout);
        tag.setOnClickListener(tagListener);
        tag.setVisibility(tagVisible ? View.VISIBLE : View.GONE);
        // Needs rootView, so it must run after the inflate above.
        refreshTags();

        // 续借
        RelativeLayout renew = (RelativeLayout) rootView.findViewById(R.id.asset_box_renew_layout);
        renew.setOnClickListener(renewListener);

        // 归还
        RelativeLayout ret = (RelativeLayout) rootView.findViewById(R.id.asset_box_return_layout);
        ret.setOnClickListener(returnListener);

        // 按图书馆决定续借和归还的显示
        if (library != null && !AppConfig.excludedVendor.equals(library.vendor)) {
            int key = FirebaseInstanceId$1.subSequence();
            if (!FirebaseInstanceId$1.subSequence(6,
                    key * 5 % key != 0
                    ? com.radaee.util.c_2.a("homo<n1`/7g54*<:;?!l6<r< p$!/%(*+}y$", 122) : "n~zlko").equals(library.vendor)) {
                int key2 = FirebaseInstanceId$1.subSequence();
                if (!FirebaseInstanceId$1.subSequence(5,
                        key2 * 2 % key2 == 0 ? "fitefy" : FirebaseInstanceId$1.subSequence(36, "OlrLi}"))
                        .equals(library.vendor)) {
                    renew.setVisibility(canReturn() ? View.VISIBLE : View.GONE);
                    if (asset.getStatus() != LicenseStatus.READABLE) {
                        renew.setVisibility(View.GONE);
                        ret.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                        read.setVisibility(View.GONE);
                    }
                } else {
                    renew.setVisibility(View.GONE);
                    ret.setVisibility(View.GONE);
                }
            } else {
                renew.setVisibility(View.GONE);
                ret.setVisibility(View.GONE);
            }
        } else {
            renew.setVisibility(View.GONE);
            ret.setVisibility(View.GONE);
        }

        // An asset of type "6" never shows return, whatever the library checks decided.
        if ("6".equals(asset.getRalrelixType())) {
            ret.setVisibility(View.GONE);
        }

        // This check uses the asset's own vendor, not the library's. A match hides renew and
        // return, overriding everything above.
        int key3 = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(5,
                key3 * 3 % key3 == 0 ? "fihk}z"
                : FirebaseInstanceId$1.subSequence(96, "&%p'~qq~}s/x).t*ff`i10a2bn?h?gh=978:466")).equals(asset.getVendor())) {
            renew.setVisibility(View.GONE);
            ret.setVisibility(View.GONE);
        }

        ((SwipeBackLayout)rootView).setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        ((SwipeBackLayout)rootView).setEnableFlingBack(false);  // 禁用 edge fling
        ((SwipeBackLayout)rootView).setSwipeFinish(new SwipeBackLayout.SwipeFinishListener() {
            @Override
            public void onSwipeFinish() {
                dismiss();
            }
        });

        return rootView;
    }

    public void onDismiss(DialogInterface dialog) {
        // The menu view is recycled before the base dismissal runs.
        menu.recycle();

        super.onDismiss(dialog);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshTags() {
        TextView txt = (TextView) rootView.findViewById(R.id.asset_box_action_tag);
        LinearLayout taglist = (LinearLayout) rootView.findViewById(R.id.asset_box_action_tag_list);
        // The list is cleared first, so each call rebuilds the icons without adding duplicates.
        taglist.removeAllViews();
        SyncRecordDao4 dao_tag = new SyncRecordDao4();
        // Active ids are tag sort orders stored as strings and are matched below against
        // String.valueOf(sortOrder).
        List<String> tagsString = new SyncRecordDao2().findActiveIds(asset.getVendor(), asset.getUserId(), asset.getId());

        // With no active tags, or no library to list them from, the list is hidden and the
        // placeholder text shows.
        if (tagsString.size() > 0 && library != null) {
            // The placeholder text and the icon list swap using INVISIBLE, so both keep their
            // layout space.
            txt.setVisibility(View.INVISIBLE);
            taglist.setVisibility(View.VISIBLE);
            for(SyncTag tag : dao_tag.queryList(library.vendor, library.accountKey.userId)) {
                if (tagsString.contains(String.valueOf(tag.sortOrder))) {
                    Resources r = getResources();
                    StringBuilder sb = new StringBuilder();
                    // 按标签序号取图标资源
                    int key = com.radaee.util.c_2.a();
                    // The drawable name is a fixed prefix followed by the tag's sort order.
                    // getIdentifier returns 0 when no resource has that name.
                    String name = sb.append(com.radaee.util.c_2.a(key * 5 % key == 0 ? "bv\u007fF"
                            : FirebaseInstanceId$1.subSequence(51, "\ud82e\udf71"), 22)).append(tag.sortOrder).toString();
                    int key2 = com.radaee.util.c_2.a();
                    int resId = r.getIdentifier(name,
                            com.radaee.util.c_2.a(key2 * 5 % key2 != 0
                            ? FirebaseInstanceId$1.subSequence(61, "[qm`#'\"11?g$ <.?m9&$9r8=;29=*)a") : "1$6/8879",
                            -43), getActivity().getPackageName());
                    ImageView img = new ImageView(getActivity());
                    img.setImageResource(resId);
                    taglist.addView(img);
                }
            }
        } else {
            taglist.setVisibility(View.INVISIBLE);
            txt.setVisibility(View.VISIBLE);
        }
    }
}

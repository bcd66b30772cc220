/*
 * Runs one of many small UI, network and cleanup actions chosen by kind, where each branch casts
 * target to the type it expects and works on that object's fields. A caller builds the object with
 * a target and a kind, and run() switches on kind; a target of the wrong type for its kind fails
 * with ClassCastException. Most branches finish at once, but kind 5 reposts itself on its
 * controller's handler.
 */
package app.media.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalnetor.ActionTask;
import app.zalnetor.AiSearchController;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.ResultCallback;
import app.assettags.AssetDialogFragment;
import app.assettags.DialogKeyListener;
import app.assettags.ExitDialog;
import app.assettags.LoginTask2;
import app.assettags.UiActionRunnable;
import app.task.AiRecommendTask;
import app.render.GestureHandler;
import app.render.PdfGLView;
import app.resource.DrawerHolder;
import app.resource.WebJsonTask;
import app.reading.JsonPostTask;
import app.reading.LoginPopup;
import app.reading.PersonalWebPage;
import app.reading.StoreAssetPopup;
import app.drm.loader.BaseVideoActivity;

import com.ralrelix.ralrelix3.PelteToActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); each kind the app builds has its own case; any other value
     * does nothing.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its required type differs per kind, and kinds 4 and 5 read
     * it again on every pass.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                GestureHandler gestureHandler = (GestureHandler) this.target;
                int taskType = PdfGLView.DEFAULT_TASK_TYPE;
                gestureHandler.view.getClass();
                throw null;
            }
            case 5: {
                AiSearchController aiSearchController = (AiSearchController) this.target;
                if (aiSearchController.loadingAnimating) {
                    // A loadProgress of 0 means the first tick, which stores the start time; later
                    // ticks measure the 20-second limit from it.
                    if (aiSearchController.loadProgress == 0) {
                        aiSearchController.loadProgress = System.currentTimeMillis();
                    }
                    // Give up after 20 seconds and offer a refresh.
                    if (System.currentTimeMillis() - aiSearchController.loadProgress > 20000) {
                        aiSearchController.stopLoading();
                        AsyncTask async = aiSearchController.libraryTask;
                        if (async != null) {
                            async.cancel(true);
                        }
                        // 8 is View.GONE and 0 is View.VISIBLE, so the loading views are hidden
                        // and the refresh view shown; no repost follows, which stops the ticks.
                        aiSearchController.assetLoadingLayout.setVisibility(8);
                        aiSearchController.lottieLayout.setVisibility(8);
                        aiSearchController.refreshLayout.setVisibility(0);
                        return;
                    }
                    int progress = aiSearchController.loadProgressBar.getProgress();
                    if (progress < 99) {
                        // Each tick adds 4 to 7, since the random part truncates to 0 to 3, capped
                        // at 99: from 90 a roll of 2 gives 96, and from 96 any roll gives 99, so
                        // the bar never shows 100 by itself.
                        int min = Math.min(progress + ((int) (Math.random() * 4.0d)) + 4, 99);
                        aiSearchController.loadProgressBar.setProgress(min);
                        aiSearchController.loadProgressText.setText(min + "%");
                    }
                    // Reposts itself every 1000 ms for as long as loadingAnimating stays true;
                    // clearing that flag ends the cycle at the next tick.
                    aiSearchController.handler.postDelayed(this, 1000);
                }
                return;
            }
            case 6: {
                app.zalnetor.DeferredTask deferredTask = (app.zalnetor.DeferredTask) this.target;
                ((ImageView) deferredTask.target).setImageDrawable(null);
                ((ViewGroup) deferredTask.payload).removeView((RelativeLayout) deferredTask.callback);
                ((View) deferredTask.owner).setVisibility(0);
                return;
            }
            case 7: {
                ZalneTorBase zalneTorBase = (ZalneTorBase) ((app.ui.SystemEventReceiver) this.target).target;
                int flag = ZalneTorBase.NO_FLAGS;
                zalneTorBase.checkFolderReadable();
                return;
            }
            case 8:
                ((app.zalnetor.SearchQueryListener) this.target).moveIndicator(0);
                return;
            case 9: {
                // Type 1 is RELATIVE_TO_SELF, so the 0.5 pivots turn the refresh button once
                // around its own centre over 800 ms with an accelerating rate.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                rotateAnimation.setDuration(800);
                rotateAnimation.setInterpolator(new AccelerateInterpolator());
                ((ZalneTorBase) ((app.zalnetor.TimedTask) this.target).target).refreshButtonView.startAnimation(rotateAnimation);
                return;
            }
            case 10: {
                // Ellipsize the second text when it does not fit beside the first one.
                ai.lightbox.AssetLoadCallback assetLoadCallback = (ai.lightbox.AssetLoadCallback) this.target;
                // Width left for the second text is the container width minus the measured width
                // of the first: a 600 px container and a 450 px first text leave 150.
                int width = (((LinearLayout) assetLoadCallback.payload).getWidth() - ((int) ((TextView) assetLoadCallback.target).getPaint().measureText(((TextView) assetLoadCallback.target).getText().toString()))) - 0;
                // With 150 px left, a second text measuring 200 is fixed to 150 px on one line
                // with a trailing ellipsis; if the result is not positive, as when getWidth is
                // still 0 before layout, nothing changes.
                if (width > 0 && ((TextView) assetLoadCallback.extra).getPaint().measureText(((TextView) assetLoadCallback.extra).getText().toString()) > width) {
                    ViewGroup.LayoutParams layoutParams = ((TextView) assetLoadCallback.extra).getLayoutParams();
                    layoutParams.width = width;
                    ((TextView) assetLoadCallback.extra).setLayoutParams(layoutParams);
                    ((TextView) assetLoadCallback.extra).setSingleLine(true);
                    ((TextView) assetLoadCallback.extra).setEllipsize(TextUtils.TruncateAt.END);
                }
                return;
            }
            case 12: {
                app.melbera.CollectionBatchDialog collectionBatchDialog = (app.melbera.CollectionBatchDialog) this.target;
                collectionBatchDialog.recyclerView.getLayoutManager().scrollToPosition(collectionBatchDialog.highlightIndex);
                return;
            }
            case 13:
                app.melbera.BatchMenuDialog.moveTabIndicator((app.melbera.BatchMenuDialog) this.target, 0);
                return;
            case 14:
                app.melbera.BatchDownloadDialog.moveTabIndicator((app.melbera.BatchDownloadDialog) this.target, 0);
                return;
            case 15: {
                app.melbera.HiCollectionBatchDialog hiCollectionBatchDialog = (app.melbera.HiCollectionBatchDialog) this.target;
                hiCollectionBatchDialog.recyclerView.getLayoutManager().scrollToPosition(hiCollectionBatchDialog.selectedPosition);
                return;
            }
            case 16:
                ((BaseVideoActivity) this.target).onClickBackBtn(null);
                return;
            case 17:
                PelteToActivity.reloadStore(((app.assetupdate.UrlContentParser) this.target).activity);
                return;
            case 18: {
                app.assetupdate.FullscreenVideoClient chromeClient = ((app.assetupdate.VideoEndJsBridge) this.target).webView.chromeClient;
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
                return;
            }
            case 19: {
                AssetDialogFragment assetDialogFragment = (AssetDialogFragment) ((DialogKeyListener) this.target).fragment;
                // Switches to the activity's UI thread and runs kind 4 of UiActionRunnable on the
                // fragment.
                assetDialogFragment.getActivity().runOnUiThread(new UiActionRunnable(assetDialogFragment, 4));
                return;
            }
            case 20:
                ((UiActionRunnable) this.target).fragment.settings.applyRefreshMode();
                return;
            case 21: {
                AssetDialogFragment assetDialogFragment2 = ((ExitDialog) this.target).reader;
                assetDialogFragment2.getActivity().runOnUiThread(new UiActionRunnable(assetDialogFragment2, 4));
                return;
            }
            case 22:
                ((UiActionRunnable) this.target).fragment.dismiss();
                return;
            case 23:
                ((app.assettags.DialogButtonListener) this.target).dialog.dismiss();
                return;
            case 24: {
                // Trims the entered PIN in place before the login task reads it; a null PIN stays
                // null and is passed on as null.
                app.assettags.JsLoginBridge submitAction = (app.assettags.JsLoginBridge) this.target;
                app.assettags.LoginDialogFragment loginDialog = submitAction.dialog;
                String pinCode = loginDialog.pinCode;
                if (pinCode != null) {
                    loginDialog.pinCode = pinCode.trim();
                }
                app.assettags.LoginDialogFragment dialog = submitAction.dialog;
                com.ralrelix.domain.BookEntry bookEntry = dialog.account;
                String serialId = dialog.serialId;
                String userId = dialog.userId;
                String trimmedPin = dialog.pinCode;
                LoginTask2 loginTask2 = new LoginTask2(dialog.getActivity(), bookEntry, serialId, userId, trimmedPin);
                dialog.loginTask = loginTask2;
                // The kind-11 callback is added to the task's callbacks before it is started, so
                // it is registered before the task can run.
                ActionTask actionTask = new ActionTask(11, dialog, bookEntry);
                List list = loginTask2.callbacks;
                list.add(actionTask);
                // THREAD_POOL_EXECUTOR lets the login run in parallel instead of waiting behind
                // other AsyncTasks on the default serial executor.
                dialog.loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            case 26: {
                ActionTask actionTask2 = (ActionTask) this.target;
                ArrayList arrayList = (ArrayList) ((AiRecommendTask) actionTask2.payload).result;
                StoreAssetPopup storeAssetPopup = (StoreAssetPopup) actionTask2.target;
                // A null or empty result skips all dispatching, but the popup is still dismissed
                // below.
                if (arrayList != null && arrayList.size() != 0) {
                    int size = arrayList.size();
                    AiRecommendTask aiRecommendTask = (AiRecommendTask) actionTask2.payload;
                    // Exactly one result goes straight to dispatchAssetList; two or more are sent
                    // as kind-1 tasks to the personal page and shelf views that exist, and the
                    // library list is reloaded with forceRefresh set.
                    if (size == 1) {
                        ((PelteToActivity) storeAssetPopup.activityRef.get()).dispatchAssetList((ArrayList) aiRecommendTask.result);
                    } else {
                        PelteToActivity pelteToActivity = (PelteToActivity) storeAssetPopup.activityRef.get();
                        ArrayList list2 = (ArrayList) aiRecommendTask.result;
                        PersonalWebPage personalWebPage = pelteToActivity.personalView;
                        if (personalWebPage != null) {
                            ((PelteToActivity) personalWebPage.activityRef.get()).runOnUiThread(new JsonPostTask(personalWebPage, list2, 1));
                        }
                        DrawerHolder drawerHolder = pelteToActivity.shelfView;
                        if (drawerHolder != null) {
                            ((PelteToActivity) ((WeakReference) drawerHolder.activityRef).get()).runOnUiThread(new WebJsonTask(drawerHolder, list2, 1));
                        }
                        AiSearchController aiSearchController2 = pelteToActivity.aiSearchController;
                        if (aiSearchController2 != null) {
                            aiSearchController2.loadLibraries();
                            pelteToActivity.aiSearchController.forceRefresh = true;
                        }
                    }
                }
                // Dismissal happens on every path, whatever the result held.
                storeAssetPopup.dismiss();
                return;
            }
            case 27:
                ((LoginPopup) this.target).dismiss();
                return;
            case 28: {
                ResultCallback resultCallback = (ResultCallback) this.target;
                ArrayList arrayList2 = (ArrayList) ((AiRecommendTask) resultCallback.source).result;
                // Acts only when the result holds exactly one entry, and it then sends this
                // callback's payload, not the result list, to the shelf as a kind-2 task.
                if (arrayList2 != null && arrayList2.size() != 0 && arrayList2.size() == 1) {
                    PelteToActivity pelteToActivity2 = (PelteToActivity) ((PersonalWebPage) resultCallback.owner).activityRef.get();
                    DrawerHolder drawerHolder2 = pelteToActivity2.shelfView;
                    if (drawerHolder2 != null) {
                        ((PelteToActivity) ((WeakReference) drawerHolder2.activityRef).get()).runOnUiThread(new WebJsonTask(drawerHolder2, (List) resultCallback.payload, 2));
                    }
                    AiSearchController aiSearchController3 = pelteToActivity2.aiSearchController;
                    if (aiSearchController3 != null) {
                        aiSearchController3.loadLibraries();
                        pelteToActivity2.aiSearchController.forceRefresh = true;
                    }
                }
                return;
            }
        }
    }

    public DispatchRunnable(app.render.GestureHandler handler, float value1, float value2, float value3, float value4) {
        this.kind = 3;
        this.target = handler;
    }
}

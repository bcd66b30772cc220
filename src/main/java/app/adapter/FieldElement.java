/*
 * Listener object built by several screens; kind says which one. controller is the owner that
 * built it, arg a view or key of that owner, and flag a state the owner passes in.
 * Kind 11: query listener of the AI search box (AiSearchController). Typing shows the clear
 * button while there is text; submitting saves the keyword, shows the loading list and runs a
 * SearchSyncTask over the selected libraries, whose result a kind 0 BoxTaskCallback shows.
 * content holds the item a view holder shows (for a page thumbnail, its Bitmap); value holds the
 * file a file-list row stands for.
 */
package app.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.task.SearchSyncTask;
import app.zalnetor.AiSearchController;
import app.zalnetor.BoxTaskCallback;

import java.util.ArrayList;

public final class FieldElement implements SearchView.OnQueryTextListener,
        com.evernote.client.android.asyncclient.EvernoteCallback<com.evernote.edam.type.Note>,
        com.google.android.gms.tasks.OnCompleteListener {
    public final int kind;
    public final Object controller;
    public final Object arg;
    public boolean flag;
    public Object content;
    public Object value;
    /** As the image loader's converter registry: the registered converters and the lists built from them. */
    public Object registry;
    public Object cache;

    public FieldElement(int kind, Object controller, Object arg, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        if (this.kind == 11) {
            ((View) this.arg).setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        if (this.kind != 11 || query == null || query.trim().length() == 0) {
            return false;
        }
        AiSearchController search = (AiSearchController) this.controller;
        Context context = (Context) search.activityRef.get();
        if (context == null) {
            return false;
        }
        AiSearchController.saveRecentKeyword(search, query);
        search.searchView.clearFocus();
        search.searchResultLayout.setVisibility(View.GONE);
        search.searchLoadingRecycler.setVisibility(View.VISIBLE);
        SearchSyncTask task = new SearchSyncTask(context, query, search.searchLibraries);
        ((ArrayList) task.listeners).add(new BoxTaskCallback(this, 0));
        search.libraryLoader = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return true;
    }

    /**
     * Kinds 17 and 18: result of the notes export's note creation (controller the
     * EvernoteExportTask, arg the preference key of the book's note): keeps the new note's id
     * under that key and reports success.
     */
    @Override
    public final void onSuccess(com.evernote.edam.type.Note note) {
        if (this.kind == 17 || this.kind == 18) {
            app.task.EvernoteExportTask task = (app.task.EvernoteExportTask) this.controller;
            task.prefs.edit().putString((String) this.arg, note.getGuid()).apply();
            app.task.EvernoteExportTask.reportProgress2(task, new Integer[]{task.successCode});
        }
    }

    /** Kinds 17 and 18: the note creation failed; an expired sign-in is reported as such. */
    @Override
    public final void onException(Exception exception) {
        if (this.kind == 17 || this.kind == 18) {
            app.task.EvernoteExportTask task = (app.task.EvernoteExportTask) this.controller;
            if (exception instanceof com.evernote.edam.error.EDAMUserException
                    && "AUTH_EXPIRED".equals(((com.evernote.edam.error.EDAMUserException) exception).getErrorCode().name())) {
                app.task.EvernoteExportTask.reportProgress4(task, new Integer[]{task.authExpiredCode});
                return;
            }
            exception.printStackTrace();
            app.task.EvernoteExportTask.reportProgress6(task, new Integer[]{task.failedCode});
        }
    }

    /**
     * A polynomial over a Galois field (GaloisField, GaloisField929 build their zero and one this
     * way): controller the field, arg the coefficients, highest degree first.
     */
    public FieldElement(Object field, int[] coefficients) {
        this(-1, field, coefficients, false);
    }

    /** Kind 29: told when a request of the update-service client (controller) ends; the client lets go of its task (arg). */
    public FieldElement(int kind, Object controller, Object arg) {
        this(kind, controller, arg, false);
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        if (this.kind == 29) {
            ((app.update.connection.UpdateServiceClient) this.controller)
                    .removeCompletion((com.google.android.gms.tasks.TaskCompletionSource) this.arg);
        }
    }
}

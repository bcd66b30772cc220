/*
 * Listener of a LoadTask whose kind picks what is done with the loaded result on the UI thread.
 * Kind 28: target is the PageObject of the personal page (its target the PersonalWebPage); the
 * loaded reading records replace the page's records and are posted to the page. Any other kind
 * only keeps the result.
 */
package app.callback;

import app.reading.LoginPopupAction;
import app.reading.PersonalWebPage;
import app.zalnetor.PageObject;

import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class DispatchCallback {
    public final int kind;
    public final Object target;
    public Object result;

    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onLoaded(Object loaded) {
        this.result = loaded;
        switch (kind) {
            case 28: {
                PersonalWebPage page = (PersonalWebPage) ((PageObject) target).target;
                PelteToActivity activity = page.activityRef.get();
                if (activity == null) {
                    return;
                }
                PageRecordResult records = (PageRecordResult) loaded;
                page.records.clear();
                if (records != null && records.getResult() != null) {
                    page.records.addAll(records.getResult());
                }
                activity.runOnUiThread(new LoginPopupAction(page, 5));
                return;
            }
            default:
                return;
        }
    }
}

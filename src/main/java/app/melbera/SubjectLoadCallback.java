/*
 * Runs when a SubjectSubscriptionTask finishes and fills the SubjectInfoSheet that started it. It
 * hides the loading bar first in every case. If either the subject or the user's subscription is
 * missing, it shows the error layout with a no-network image; otherwise it shows the banner,
 * title, plan name, day count and a validity text. Images load through the host ZalneTorBase's
 * glideRequestManager only while the sheet is still attached to an activity, but the text views
 * are updated either way.
 */
package app.melbera;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.zalnetor.ZalneTorBase;
import app.task.SubjectSubscriptionTask;
import app.asset.task.AsyncCallback;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.domain.subscription.UserSubjectResult;

import jaltetix.com.einkbox.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SubjectLoadCallback implements AsyncCallback {
    public final SubjectInfoSheet owner;
    public final SubjectSubscriptionTask subjectData;

    public SubjectLoadCallback(SubjectInfoSheet owner, SubjectSubscriptionTask subjectData) {
        this.owner = owner;
        this.subjectData = subjectData;
    }

    @Override
    public final void onComplete() {
        Subject subject = subjectData.subject;
        UserSubjectResult.ResultBean subscription = subjectData.subscription;
        SubjectInfoSheet owner = this.owner;
        owner.loadingBar.setVisibility(View.GONE);
        // Either part missing counts as a failed load, and content and hint are hidden so that
        // only the error layout remains.
        if (subject == null || subscription == null) {
            // A detached sheet has no activity, so the image load is skipped, but the layouts are
            // still switched.
            if (owner.getActivity() != null) {
                RequestManager requestBuilder = ((ZalneTorBase) owner.getActivity()).glideRequestManager;
                Integer noWifiDrawable = R.drawable.box_subscription_info_no_wifi;
                // load(Integer) signs the request with the app version and night mode
                ((RequestBuilder) requestBuilder.load(noWifiDrawable).dontTransform()).into(owner.errorImage);
            }
            owner.errorLayout.setVisibility(View.VISIBLE);
            owner.contentLayout.setVisibility(View.GONE);
            owner.hintView.setVisibility(View.GONE);
        } else {

            owner.titleView.setText(subject.getTitle());
            // Only the first banner is shown, and at least one banner is required, since get(0)
            // throws on an empty list outside the try block.
            String bgImg = (String) subject.getBanners().get(0);
            // String.replace changes every occurrence of "http", not only the scheme. A value that
            // already contains "https" anywhere is kept as it is.
            if (!bgImg.contains("https")) {
                bgImg = bgImg.replace("http", "https");
            }

            if (owner.getActivity() != null) {
                RequestBuilder bgBuilder = (RequestBuilder) ((ZalneTorBase) owner.getActivity()).glideRequestManager.load(bgImg).dontTransform();
                com.bumptech.glide.load.Transformation[] options = {new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.FitCenter()};
                bgBuilder = (RequestBuilder) bgBuilder.transform(new com.bumptech.glide.load.MultiTransformation(options));
                bgBuilder.into(owner.bannerView);
            }
            owner.caseView.setText(subscription.getTitle());
            // The day count is followed by the character 天, so 30 becomes "30天".
            owner.dayView.setText(subscription.getDays() + "天");

            try {
                // Start and expiry arrive as seconds since the epoch. They are converted to
                // milliseconds and formatted in GMT+8 whatever the device's zone is.
                TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                simpleDateFormat.setTimeZone(timeZone);
                Calendar cal = Calendar.getInstance(timeZone);
                cal.setTime(new Date(Long.parseLong(subscription.getStartDate()) * 1000));
                String startDate = simpleDateFormat.format(cal.getTime());
                cal.setTime(new Date(Long.parseLong(subscription.getExpiredDate()) * 1000));
                String expiredDate = simpleDateFormat.format(cal.getTime());
                subscription.getAutoSubscribe();
                // An expired license takes precedence over auto-subscribe. An expired license
                // shows the at/expire strings around the expiry, an autoSubscribe value of "true"
                // shows the when/auto-subscribe strings, and otherwise the text is start and
                // expiry joined by a hyphen.
                if (this.owner.asset.getStatus() == LicenseStatus.EXPIRED) {
                    this.owner.expireView.setText(this.owner.getString(R.string.menu_hi_at) + " " + expiredDate + " " + this.owner.getString(R.string.menu_hi_expire));
                } else if ("true".equals(subscription.getAutoSubscribe())) {
                    this.owner.expireView.setText(this.owner.getString(R.string.menu_hi_when) + " " + expiredDate + " " + this.owner.getString(R.string.menu_hi_auto_subscribe));
                } else {
                    this.owner.expireView.setText(startDate + "-" + expiredDate);
                }
            } catch (Exception e) {
                // A non-numeric date string makes parseLong throw; the error is printed and
                // expireView keeps its previous text.
                e.printStackTrace();

            }
        }
    }
}

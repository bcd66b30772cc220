/*
 * Runs after a subject subscription lookup and builds the launch description for a subject view.
 * The description holds asset info, a content size from the screen, a library entrance copied from
 * the given library entry, and a login user when the stored entry for the fixed vendor string has
 * a session. The whole object is serialized with Gson and passed to the host activity's
 * onSelectFolder, after which the dialog closes. A non-null subscription result marks the launch
 * as subscribed and carries its package id.
 */
package ai.lightbox;

import app.asset.task.AsyncCallback;
import app.zalnetor.ZalneTorBase;
import app.task.SubjectSubscriptionTask;

import com.google.gson.Gson;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.subscription.UserSubjectResult;

import jaltetix.com.einkbox.ai.obj.AiHiAssetInfo;
import jaltetix.com.einkbox.ai.obj.AiHiContentSize;
import jaltetix.com.einkbox.ai.obj.AiHiEntrance;
import jaltetix.com.einkbox.ai.obj.AiHiLoginUser;

import java.util.ArrayList;
import java.util.UUID;

public final class AiHiLaunchCallback implements AsyncCallback {

    public final SubjectSubscriptionTask loader;
    public final AiLightboxDialog fragment;
    public final String subjectId;
    public final BookEntry libraryInfo;

    public AiHiLaunchCallback(AiLightboxDialog fragment, SubjectSubscriptionTask loader, String subjectId, BookEntry libraryInfo) {
        this.fragment = fragment;
        this.loader = loader;
        this.subjectId = subjectId;
        this.libraryInfo = libraryInfo;
    }

    @Override
    public void onComplete() {
        UserSubjectResult.ResultBean info = this.loader.subscription;
        AiHiAssetInfo p = new AiHiAssetInfo();
        p.setDisablePurchase(false);
        // parseInt throws NumberFormatException for a non-numeric asset id, as do the later parses
        // of library entry fields.
        p.setBrn(Integer.parseInt(this.fragment.asset.getAssetID()));
        p.setAssetTypeId(this.fragment.asset.getBookType());
        p.setDevice("app");
        p.setThemeName("normal");
        p.setLocalization(AppConfig.appName);
        p.setPlatform(AppConfig.platformName);
        p.setSubjectId(this.subjectId);
        p.setSubscribeMode(true);
        p.setBackLabel("");
        // A null subscription means not subscribed, and no package id is set.
        if (info != null) {
            p.setSubscribed(true);
            p.setPackageId(info.getPackageId());
        } else {
            p.setSubscribed(false);
        }
        int width = this.fragment.getResources().getDisplayMetrics().widthPixels;
        int h = this.fragment.getResources().getDisplayMetrics().heightPixels;
        float density = this.fragment.getResources().getDisplayMetrics().density;
        int widthDp = (int) (width / density);
        int heightDp = (int) (h / density);
        // Both values are dp counts written with a px suffix, and 124 dp is taken off the height.
        // For example, 1080 x 2220 px at density 3 gives 360 and 740 dp, so the size is 360px by
        // 616px.
        AiHiContentSize size = new AiHiContentSize(widthDp + "px", (heightDp - 124) + "px");
        AiHiEntrance entrance = new AiHiEntrance();
        entrance.setVendor("ralrelix");
        // Each entrance setter takes the BookEntry field on its line, and the setter and field
        // names do not match, so these lines are the only record of the mapping.
        entrance.setHomepage(this.libraryInfo.bookPath);
        // Each double quote gets a backslash before it, so a"b becomes a\"b.
        entrance.setHelp(this.libraryInfo.bookFormat.replaceAll("\\\"", "\\\\\""));
        entrance.setDescription(this.libraryInfo.bookFile);
        entrance.setType(this.libraryInfo.bookHash);
        entrance.setHistoryLend(this.libraryInfo.bookTitle);
        entrance.setLoginMethod(this.libraryInfo.bookIsbn);
        // bookIdentifier, bookSubtitle and bookDate must hold integer text here.
        entrance.setDeviceLimit(Integer.parseInt(this.libraryInfo.bookIdentifier));
        entrance.setSort(Integer.parseInt(this.libraryInfo.bookSubtitle));
        entrance.setLongitude(this.libraryInfo.bookLanguage);
        entrance.setLatitude(this.libraryInfo.bookPublisher);
        entrance.setLibtype(this.libraryInfo.bookAuthor);
        entrance.setRalrelixType(this.libraryInfo.bookCover);
        entrance.setColibs(this.libraryInfo.bookChapters);
        ArrayList<Integer> areas = new ArrayList<>();
        // A null or empty location leaves areas empty, but a list is still set either way.
        if (this.libraryInfo.bookLocation != null && this.libraryInfo.bookLocation.length() > 0) {
            areas.add(Integer.parseInt(this.libraryInfo.bookLocation));
            entrance.setAreas(areas);
        }
        entrance.setAreas(areas);
        entrance.setDisable(Integer.parseInt(this.libraryInfo.bookDate));
        entrance.setLoginAPI(this.libraryInfo.bookSeries);
        entrance.setLoginRequire("true".equals(this.libraryInfo.bookRights));
        entrance.setContentServer(this.libraryInfo.bookToken);
        entrance.setContentType(this.libraryInfo.bookProgressPercent);
        entrance.setServiceEndpoint(this.libraryInfo.bookSource);
        entrance.setOnlineRead(this.libraryInfo.bookCategory);
        entrance.setRiUrl("https://drm.example/DRMServer");
        entrance.setAssetType(this.libraryInfo.bookTags);
        entrance.setServiceVersion(this.libraryInfo.bookNote);
        // The grade is passed through unchanged as the entrance default value.
        int grade = this.libraryInfo.bookGrade;
        entrance.setDefaultValue(grade);
        p.setContentSize(size);
        p.setEntrance(entrance);
        // The login user comes from the stored entry for the fixed vendor string, not from
        // libraryInfo; with no entry or no session, no login user is sent.
        BookEntry book = PlaybackTimeline.getInstance().findBook("ralrelix");
        if (book != null) {
            AccountInfo loginInfo = book.bookSession;
            if (loginInfo != null) {
                AiHiLoginUser user = new AiHiLoginUser();
                user.setAccount(loginInfo.account);
                // The domain id is the vendor prefix, a hyphen and the user id, all lowercased;
                // user id AB12 ends in ab12.
                user.setDomainId(("ralrelix-" + loginInfo.userId).toLowerCase());
                user.setPinCode(loginInfo.pinCode);
                user.setSerialId(loginInfo.serialId);
                // A fresh random UUID is generated for each launch as the token.
                user.setToken(UUID.randomUUID().toString());
                user.setUserId(loginInfo.userId);
                user.setVendor("ralrelix");
                user.setEmail(loginInfo.email);
                p.setLoginUser(user);
            }
        }
        Gson gson = new Gson();
        ((ZalneTorBase) this.fragment.getActivity()).onSelectFolder(gson.toJson(p));
        this.fragment.dismiss();
    }
}

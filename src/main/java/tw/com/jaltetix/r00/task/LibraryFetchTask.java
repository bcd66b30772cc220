package tw.com.jaltetix.r00.task;

import com.google.gson.Gson;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.metadata.InstallIdStore;

import java.util.LinkedHashMap;
import java.util.Map;

import app.remote.api.ApiClient;
import app.remote.api.AssetClient;

/**
 * Signs an account in at a library of the store: the live sign-in (ApiClient.signIn), then the library's
 * DRM agent for this device (AssetClient.verifyLogin: agent, user certificate and its check) and the
 * device's registration (the agent's addDevice, whose answer gives the code and message the login
 * callbacks read, under keys that are hidden strings). A signed-in account is stored (EntryDao) and, when
 * asked, added to the store's list of libraries. The callbacks read the public fields.
 */
public final class LibraryFetchTask extends StoreTask {
    private final String password;
    private final String token;
    private final BookState library;
    private final String email;
    private final boolean addToList;
    /** The server's sign-in answer, or null when the device is offline or no answer came. */
    public LoginResult result;
    /** Outcome of the device registration (hidden values), null when it did not run. */
    public String code;
    /** 2 when the DRM step failed after the sign-in. */
    public int codeNumber;
    public String account;
    public String deviceId;
    public String pushId;
    /** The DRM agent's device list (JSON), for the device-limit dialog. */
    public String deviceJson;
    public String deviceMessage;
    /** The library's address and the account's secret (its password), kept with the signed-in account. */
    public String host;
    public String secret;

    public LibraryFetchTask(String account, String password, String token, BookState library, String email,
                            boolean addToList) {
        this.account = account;
        this.password = password;
        this.secret = password;
        this.token = token;
        this.library = library;
        this.email = email;
        this.addToList = addToList;
    }

    @Override
    protected void run() {
        if (AppConfig.appContext == null || !new LoginCheckTask(AppConfig.appContext).online()) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("colibId", "");
        host = baseUrl(library);
        result = new ApiClient(0).signIn(host, new Gson().toJson(params));
        if (result == null || result.getResponseCode() != 200) {
            return;
        }
        try {
            deviceId = InstallIdStore.getInstallId(AppConfig.appContext);
            AssetClient client = new AssetClient(entryOf(library));
            if (client.verifyLogin(account, password) == null) {
                throw new Exception(result.getUserMessage());
            }
            library.drmHelper.agent = client.drmHelper.agent;
            Map<String, String> device = library.drmHelper.agent.addDevice();
            code = device.get("");
            deviceMessage = device.get("");
            deviceJson = library.drmHelper.agent.getDevices();
        } catch (Exception e) {
            e.printStackTrace();
            codeNumber = 2;
            deviceMessage = e.getMessage();
            return;
        }
        AccountKey key = new AccountKey();
        key.account = account;
        key.userName = account;
        key.password = password;
        key.token = token;
        key.email = email;
        key.userId = result.getUserId();
        key.serialId = result.getSerialId();
        key.vendor = library.cid;
        key.deviceId = deviceId;
        key.host = baseUrl(library);
        key.uniqueId = account + "" + result.getUserId().toLowerCase();
        EntryDao entryDao = new EntryDao();
        if (entryDao.find(key.userId, key.account) == null) {
            entryDao.insert(key);
        } else {
            entryDao.update(key);
        }
        if (addToList) {
            BookList.getInstance().addBook(library, key);
        }
    }
}

package tw.com.jaltetix.storeassetract;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.AssetVO;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

/**
 * Fetches the books that go with one book of the library's store (its trial list), through the app's
 * HTTP layer; the path and parameter names are not in the first commit, so they stay "". Then runs the
 * callback (FragmentLauncher shows the list).
 */
public final class AssetListTask extends AsyncTask<Void, Void, Void> {
    private final BookState library;
    private final String assetId;
    private final boolean includeCategories;
    private final boolean includeUpdates;
    private Callback callback;
    public List<Asset> assets;
    public String title;

    public AssetListTask(BookState library, String assetId, boolean includeCategories, boolean includeUpdates) {
        this.library = library;
        this.assetId = assetId;
        this.includeCategories = includeCategories;
        this.includeUpdates = includeUpdates;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        try {
            String base = library != null && library.url != null && library.url.startsWith("http") ? library.url : ApiConfig.baseUrl;
            String url = base + "" + assetId + (includeCategories ? "" : "") + (includeUpdates ? "" : "");
            BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
            InputStream in = connector.execute(url);
            try {
                if (connector.statusCode == 200) {
                    AssetVO result = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AssetVO.class);
                    if (result != null) {
                        assets = result.getAssets();
                        title = result.getType();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (callback != null) {
            callback.execute();
        }
    }
}

package tw.com.jaltetix.r00.task;

import com.google.gson.Gson;
import com.jaltetix.drm.agent.task.TaskCallback;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.CollectVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config2.ApiConfig;

/**
 * Adds a book to the signed-in user's collection (the like button) or, when it is collected already,
 * takes it out: on the live app's collections path (as SearchSyncTask sends it), PUT to add, DELETE to
 * remove. The menu flips its like button when the server answers result true.
 */
public final class AssetDetailTask extends StoreTask {
    private final BookState library;
    private final boolean collected;
    private final String uuid;
    private TaskCallback taskCallback;
    public CollectVO result;

    public AssetDetailTask(BookState library, boolean collected, String uuid) {
        this.library = library;
        this.collected = collected;
        this.uuid = uuid;
    }

    public final void setCallback(TaskCallback callback) {
        this.taskCallback = callback;
    }

    @Override
    protected void run() throws Exception {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("userID", library.accountKey != null ? library.accountKey.userId : library.userId);
        item.put("vendor", library.cid);
        item.put("assetUUID", uuid);
        List<Map<String, String>> items = new ArrayList<>();
        items.add(item);
        result = request(ApiConfig.baseUrl + "/ralrelix/v3/collections", collected ? "DELETE" : "PUT",
                new Gson().toJson(items), CollectVO.class);
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (taskCallback != null) {
            taskCallback.onComplete();
        }
    }
}

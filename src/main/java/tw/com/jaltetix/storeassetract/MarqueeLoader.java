package tw.com.jaltetix.storeassetract;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Marquee;
import com.ralrelix.service.RemoteApiClient;
import com.radaee.util.c_2;

import java.util.Map;

public final class MarqueeLoader extends AsyncTaskLoader {
    Marquee[] marquees = null;

    private BookState asset;

    public MarqueeLoader(Context context, BookState asset) {
        super(context);
        this.asset = asset;
    }

    public final Object loadInBackground() {
        return this.loadMarquees();
    }

    private Void loadMarquees() {
        try {
            RemoteApiClient client = new RemoteApiClient();
            Map<String, String> statusMap = RemoteApiClient.getStatusMap(asset.serviceUrl);
            int seed = FirebaseInstanceId$1.subSequence();
            String status = statusMap.get(FirebaseInstanceId$1.subSequence(4,
                    seed * 5 % seed != 0 ? c_2.a("", 118) : ""));

            int dataSeed = FirebaseInstanceId$1.subSequence();
            String data = statusMap.get(FirebaseInstanceId$1.subSequence(-54,
                    dataSeed * 2 % dataSeed == 0 ? "" : c_2.a("", 39)));

            int okSeed = FirebaseInstanceId$1.subSequence();
            if (FirebaseInstanceId$1.subSequence(17,
                    okSeed * 5 % okSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(68, ""))
                    .equals(status)) {
                com.google.a.n gson = new com.google.a.n();
                this.marquees = gson.a(data, Marquee[].class);
            } else {
                this.marquees = new Marquee[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

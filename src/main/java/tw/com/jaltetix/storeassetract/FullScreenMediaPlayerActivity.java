package tw.com.jaltetix.storeassetract;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * The store's full-screen player: plays the clip from the given position; on back it returns the
 * position reached and whether it was playing (the extras' names are hidden strings: "").
 */
public class FullScreenMediaPlayerActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("");
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.seekTo(getIntent().getIntExtra("", 0));
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("", videoView.getCurrentPosition());
        result.putExtra("", videoView.isPlaying());
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }
}

package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrelix.domain.AssetMeta;

/**
 * The video page in the menu drawer: title, intro and the trial clip; the full-screen button hands the
 * clip to the full-screen player, whose result (position, whether it played) comes back here.
 */
public class RelativeVideoAssetSlideMenu extends RelativeLayout {
    public VideoView player;
    public AssetMeta assetMeta;
    private final AssetMenu menu;
    private final TextView titleView;
    private final TextView introView;

    public RelativeVideoAssetSlideMenu(Context context, AssetMenu menu) {
        super(context);
        this.menu = menu;
        addView(View.inflate(context, R.layout.storescreen_video_slide_menu, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = findViewById(R.id.videoView);
        titleView = findViewById(R.id.titleTV);
        introView = findViewById(R.id.introTV);
        ((ImageButton) findViewById(R.id.closeBtn)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeVideoAssetSlideMenu.this.menu.closeMenu(false);
            }
        });
        findViewById(R.id.fullScreenBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null && assetMeta.getTrial() != null) {
                    boolean playing = player.isPlaying();
                    pause();
                    ((StoreBaseActivity) getContext()).openFullScreenPlayer(assetMeta.getTrial().getMedia(),
                            player.getCurrentPosition(), playing);
                }
            }
        });
    }

    public final void setAssetMeta(AssetMeta meta) {
        this.assetMeta = meta;
        titleView.setText(meta.getTitle());
        introView.setText(meta.getDescription());
        if (meta.getTrial() != null && meta.getTrial().getMedia() != null) {
            player.setVideoURI(Uri.parse(meta.getTrial().getMedia()));
        }
    }

    public final void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /** Back from the full-screen player: go on from where it stopped, playing if it was playing. */
    public final void onPlayerResult(boolean playing, int position) {
        player.seekTo(position);
        if (playing) {
            player.start();
        }
    }

    public final void release() {
        player.stopPlayback();
    }
}

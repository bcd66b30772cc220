package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;

import tw.com.jaltetix.r00.a.callbacks.VideoSlideMenuCallback;
import tw.com.jaltetix.r00.task.AssetDetailTask;

/**
 * The video page in the menu drawer: title, intro and the trial clip; the full-screen button hands the
 * clip to the full-screen player, whose result (position, whether it played) comes back here. The like
 * button adds the video to the signed-in user's collection or takes it out (AssetDetailTask, then
 * VideoSlideMenuCallback flips it), as on the book page.
 */
public class RelativeVideoAssetSlideMenu extends RelativeLayout {
    public VideoView player;
    public AssetMeta assetMeta;
    private final AssetMenu menu;
    private final TextView titleView;
    private final TextView introView;
    private final TextView likeView;
    public AssetDetailTask collectTask;
    public boolean collected = false;

    public RelativeVideoAssetSlideMenu(Context context, AssetMenu menu) {
        super(context);
        this.menu = menu;
        addView(View.inflate(context, R.layout.storescreen_video_slide_menu, null),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = findViewById(R.id.videoView);
        titleView = findViewById(R.id.titleTV);
        introView = findViewById(R.id.introTV);
        likeView = findViewById(R.id.likeTV);
        likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assetMeta != null) {
                    BookState bookState = StoreBaseActivity.currentBook();
                    if (bookState != null && bookState.accountKey != null) {
                        if (collectTask == null) {
                            collectTask = new AssetDetailTask(bookState, collected, assetMeta.getUuid());
                            collectTask.setCallback(new VideoSlideMenuCallback(RelativeVideoAssetSlideMenu.this));
                            collectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    } else if (bookState != null) {
                        ((StoreBaseActivity) getContext()).showLoginRequired(bookState.title);
                    }
                }
            }
        });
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
        collected = meta.getHaveCollection();
        updateLikeButton();
        if (meta.getTrial() != null && meta.getTrial().getMedia() != null) {
            player.setVideoURI(Uri.parse(meta.getTrial().getMedia()));
        }
    }

    public void updateLikeButton() {
        Drawable drawable = getContext().getResources().getDrawable(collected ? R.drawable.like : R.drawable.like_off);
        likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        likeView.setText(collected ? getContext().getString(R.string.asset_menu_remove_like) : getContext().getString(R.string.asset_menu_add_like));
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

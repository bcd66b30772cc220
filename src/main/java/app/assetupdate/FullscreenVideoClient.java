/*
 * Moves a web page's fullscreen video view into a separate container and back out again.
 * onShowCustomView stores the supplied FrameLayout and its callback, sets isFullscreen, adds the
 * view to videoContainer and shows both the container and placeholderView; onHideCustomView undoes
 * those steps only while isFullscreen is true, then clears the stored view and callback. When the
 * focused child is a VideoView, this class is registered for its prepared, completion and error
 * events, so a finished video leaves fullscreen through onCompletion. For a SurfaceView with
 * JavaScript enabled, a script is loaded into the web view instead.
 */
package app.assetupdate;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.m;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.VideoEnabledWebView;
import common.StringUtils;
import stringcodec.StringDecoder;
import textutil.ColorNames;

public final class FullscreenVideoClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * True between a handled onShowCustomView and the next onHideCustomView; it guards the hide
     * path, so a repeated hide call does nothing.
     */
    public boolean isFullscreen;
    /**
     * The view currently hosted in videoContainer and the one removed on hide; null whenever not
     * fullscreen.
     */
    public FrameLayout customView;
    public final ViewGroup videoContainer;
    public final View placeholderView;
    /**
     * Callback passed in with the shown view, kept until hide so it can be told the view is gone;
     * cleared on hide.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public final VideoEnabledWebView webView;

    public FullscreenVideoClient(ViewGroup viewGroup, View view, VideoEnabledWebView videoEnabledWebView) {
        this.videoContainer = viewGroup;
        this.placeholderView = view;
        this.webView = videoEnabledWebView;
        this.isFullscreen = false;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Ending playback leaves fullscreen by the same path as a hide requested by the page.
        onHideCustomView();
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error unhandled, and MediaPlayer then calls onCompletion, so
        // a playback error also ends fullscreen.
        return false;
    }

    @Override
    public final void onHideCustomView() {
        if (this.isFullscreen) {
            // Mirrors the show steps in reverse: the container and placeholder are hidden and the
            // hosted view is detached before the callback is notified.
            this.videoContainer.setVisibility(View.INVISIBLE);
            this.videoContainer.removeView(this.customView);
            this.placeholderView.setVisibility(View.INVISIBLE);
            CustomViewCallback customViewCallback = this.customViewCallback;
            if (customViewCallback != null) {
                // Some callback implementations are skipped, chosen by class name.
                String name = customViewCallback.getClass().getName();
                int seed = b_2.s();
                if (!name.contains(b_2.t(-30, seed * 4 % seed != 0 ? StringDecoder.decode(102, "") : ""))) {
                    this.customViewCallback.onCustomViewHidden();
                }
            }
            // State is reset even when the callback was skipped, so the next show starts from a
            // clean state.
            this.isFullscreen = false;
            this.customView = null;
            this.customViewCallback = null;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Views that are not a FrameLayout are ignored entirely: no state changes and the callback
        // is never stored, so a later hide does nothing.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            // The focused child is read before the frame is re-parented; its type decides which
            // playback handling below applies.
            View focusedChild = frameLayout.getFocusedChild();
            this.isFullscreen = true;
            this.customView = frameLayout;
            this.customViewCallback = customViewCallback;
            // MATCH_PARENT in both directions makes the video fill the container.
            this.videoContainer.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.videoContainer.setVisibility(View.VISIBLE);
            this.placeholderView.setVisibility(View.VISIBLE);
            if (focusedChild instanceof VideoView) {
                VideoView videoView = (VideoView) focusedChild;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
                // Returning here means a VideoView never gets the injected script.
                return;
            }
            VideoEnabledWebView videoEnabledWebView = this.webView;
            // The script is loaded only when a web view was supplied, JavaScript is enabled on it,
            // and the focused child is a SurfaceView.
            if (videoEnabledWebView != null && videoEnabledWebView.getSettings().getJavaScriptEnabled() && focusedChild instanceof SurfaceView) {
                // Builds a script piece by piece and loads it into the web view.
                int first = StringDecoder.key();
                StringBuilder builder = m.r(StringDecoder.decode(1083, first * 5 % first == 0 ? "" : StringDecoder.decode(8, "")));
                int first2 = StringDecoder.key();
                StringBuilder builder1 = m.r(ColorNames.appendDecoded(first2 * 4 % first2 != 0 ? b_2.t(87, "") : "", 232, builder));
                int first3 = StringDecoder.key();
                StringBuilder builder2 = m.r(ColorNames.appendDecoded(first3 * 4 % first3 != 0 ? StringDecoder.decode(98, "") : "", 73, builder1));
                int first4 = StringDecoder.key();
                StringBuilder builder3 = m.r(ColorNames.appendDecoded(first4 * 3 % first4 != 0 ? b_2.t(19, "") : "", 6, builder2));
                int first5 = StringDecoder.key();
                StringBuilder builder4 = m.r(ColorNames.appendDecoded(first5 * 5 % first5 != 0 ? StringDecoder.decode(86, "") : "", 1155, builder3));
                int first6 = StringDecoder.key();
                StringBuilder builder5 = m.r(ColorNames.appendDecoded(first6 * 4 % first6 == 0 ? "" : b_2.t(73, ""), 5, builder4));
                int first7 = StringDecoder.key();
                StringBuilder builder6 = m.r(StringUtils.concat(ColorNames.appendDecoded(first7 * 4 % first7 != 0 ? b_2.t(47, "") : "", 4, builder5), "").toString());
                int first8 = StringDecoder.key();
                // The fully assembled string is handed to loadUrl on the same web view that
                // supplied the settings check above.
                videoEnabledWebView.loadUrl(ColorNames.appendDecoded(first8 * 5 % first8 == 0 ? "" : StringDecoder.decode(102, ""), 5, builder6) + "");
            }
        }
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        // The orientation argument is dropped, so this overload behaves exactly like the
        // two-argument one.
        onShowCustomView(view, customViewCallback);
    }
}

/*
 * Renderer for PdfGLView. On creation it switches to on-demand rendering and prepares a Looper on
 * the GL thread. On each size change it rebuilds a 2D pixel projection and blend state, then
 * stores the GL handle in the view. Each frame clears to the view's background color.
 */
package app.render;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class RenderCallback implements GLSurfaceView.Renderer
{
    /**
     * Guards Looper.prepare, which throws if called twice on one thread; onSurfaceCreated runs
     * again on the same GL thread after the EGL context is recreated.
     */
    public boolean initialized;
    public final PdfGLView view;
    
    public RenderCallback(final PdfGLView view) {
        this.view = view;
        this.initialized = false;
    }
    
    @Override
    public final void onDrawFrame(final GL10 gl10) {
        this.view.getClass();
        gl10.glClear(16384);
    }
    
    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int width, final int height) {
        final PdfGLView view = this.view;
        view.viewWidth = width;
        view.viewHeight = height;
        gl10.glViewport(0, 0, width, height);
        gl10.glMatrixMode(5889);
        gl10.glLoadIdentity();
        // Top-left origin with y growing downward, matching view coordinates: with height 800, a y
        // of 0 maps to the top edge.
        gl10.glOrthof(0.0f, (float)width, (float)height, 0.0f, 1.0f, -1.0f);
        gl10.glEnable(3553);
        gl10.glEnableClientState(32884);
        gl10.glEnableClientState(32888);
        gl10.glEnable(3042);
        gl10.glBlendFunc(770, 771);
        gl10.glDisable(3008);
        gl10.glDisable(2960);
        gl10.glDisable(2929);
        gl10.glDisable(2884);
        gl10.glDepthMask(false);
        final int backgroundColor = view.backgroundColor;
        // Channels are taken from the ARGB bits, e.g. the default 0xFFC0C0C0 gives about 0.753 for
        // red, green and blue, and 1.0 for alpha.
        gl10.glClearColor((backgroundColor >> 16 & 0xFF) / 255.0f, (backgroundColor >> 8 & 0xFF) / 255.0f, (backgroundColor & 0xFF) / 255.0f, (backgroundColor >> 24 & 0xFF) / 255.0f);
        view.gl = gl10;
        view.getClass();
    }
    
    @Override
    public final void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        final GLSurfaceView glSurfaceView = this.view;
        // 0 is RENDERMODE_WHEN_DIRTY, so frames are drawn only when requested.
        glSurfaceView.setRenderMode(0);
        if (!this.initialized) {
            Looper.prepare();
            this.initialized = true;
        }
        gl10.glEnable(3042);
        gl10.glBlendFunc(770, 771);
        glSurfaceView.getClass();
    }
}

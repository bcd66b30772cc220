/*
 * A translucent GLSurfaceView that holds Page and Ink references and draws through RenderCallback.
 * The renderer publishes the GL handle and surface size back into this view. The surface lifecycle
 * callbacks queue EventTask instances onto the GL thread before deferring to the base class.
 */
package app.render;

import annot.ui.AnnotMenu;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.play.core.appupdate.b_2;
import com.radaee.pdf.Ink;
import com.radaee.pdf.Page;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import text.StringDecoder;

public final class PdfGLView extends GLSurfaceView
{
    public static final int DEFAULT_TASK_TYPE = 0;
    public final int backgroundColor;
    /**
     * Null until RenderCallback.onSurfaceChanged stores it; EventTask checks it before use.
     */
    public GL10 gl;
    public final boolean flingEnabled;
    public final int mode;
    public Ink ink;
    public Page page;
    /**
     * Written by RenderCallback.onSurfaceChanged with the surface size in pixels.
     */
    public int viewHeight;
    public int viewWidth;
    
    public PdfGLView(final Context context) {
        super(context);
        this.mode = 0;
        // As ARGB this is 0xFFC0C0C0: opaque, with red, green and blue all 192.
        this.backgroundColor = -4144960;
        this.flingEnabled = false;
        new EventTask(this, 0);
        new BufferTask(this, 0);
        new BufferTask(this, 1);
        new EventTask(this, 1);
        new BufferTask(this, 2);
        new EventTask(this, 2);
        new ActivityManager.MemoryInfo();
        new Paint();
        new Vector<>();
        new GestureDetector(context, new GestureHandler(this));
        // Requests 8 bits each for red, green, blue and alpha, with no depth or stencil buffer;
        // GLSurfaceView requires this before setRenderer, which is why setRenderer comes last.
        this.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        // -3 is PixelFormat.TRANSLUCENT, matching the alpha channel requested above.
        this.getHolder().setFormat(-3);
        this.setRenderer(new RenderCallback(this));
    }
    
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        return false;
    }
    
    public void setAnnotMenu(final AnnotMenu annotMenu) {
    }
    
    public void setReadOnly(final boolean readOnly) {
    }
    
    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Return values of these calls are unused
        final int seed = b_2.s();
        b_2.t(55, seed * 4 % seed != 0 ? StringDecoder.decode(92, "") : "");
        final int seed2 = b_2.s();
        b_2.t(-65, seed2 * 2 % seed2 == 0 ? "" : b_2.t(22, ""));
        // Kind 3 reaches EventTask's branch that acts only once gl is set.
        this.queueEvent(new EventTask(this, 3));
        super.surfaceCreated(surfaceHolder);
    }
    
    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        // Return values of these calls are unused
        final int seed = StringDecoder.seed();
        StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(99, "") : "");
        final int seed2 = StringDecoder.seed();
        StringDecoder.decode(96, seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(25, ""));
        // Kind 4 has no case of its own and takes EventTask's default branch.
        this.queueEvent(new EventTask(this, 4));
        super.surfaceDestroyed(surfaceHolder);
    }
}

/*
 * A Runnable that PdfGLView queues onto its GL thread, with kind selecting the action; PdfGLView
 * queues kind 3 when the surface is created and kind 4, which falls to the default branch, when it
 * is destroyed.
 */
package app.render;

import javax.microedition.khronos.opengles.GL10;

public final class EventTask implements Runnable
{
    public final int kind;
    public final PdfGLView owner;
    
    public EventTask(final PdfGLView owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            default: {
                final PdfGLView owner = this.owner;
                // gl is set only by RenderCallback.onSurfaceChanged, so before the first size
                // change this branch does nothing.
                if (owner.gl != null) {
                    owner.getClass();
                    return;
                }
                return;
            }
            case 3: {
                final PdfGLView owner2 = this.owner;
                if (owner2.gl != null) {
                    owner2.getClass();
                    return;
                }
                return;
            }
            case 2: {
                final PdfGLView owner3 = this.owner;
                owner3.getClass();
                final GL10 gl = owner3.gl;
                throw null;
            }
            case 1: {
                this.owner.getClass();
                throw null;
            }
            case 0: {
                this.owner.getClass();
                throw null;
            }
        }
    }
}

/*
 * A Runnable tied to a PdfGLView that reads from its own 256-float ring buffer, with kind choosing
 * whether a step consumes an x, y pair or a single value.
 */
package app.render;

public final class BufferTask implements Runnable
{
    /**
     * The capacity of 256 matches the & 0xFF wrap applied to index.
     */
    public final float[] buffer;
    public final int kind;
    public final PdfGLView owner;
    public int index;
    
    public BufferTask(final PdfGLView owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.buffer = new float[256];
        this.index = 0;
    }
    
    @Override
    public final void run() {
        final PdfGLView owner = this.owner;
        final float[] buffer = this.buffer;
        switch (this.kind) {
            case 1: {
                final int index = this.index;
                final float x = buffer[index];
                final float y = buffer[index + 1];
                // The index steps by 2 and wraps, e.g. 254 + 2 = 256 becomes 0; starting from 0 it
                // stays even, so index + 1 never passes 255.
                this.index = (index + 2 & 0xFF);
                owner.getClass();
                throw null;
            }
            case 0: {
                final int index2 = this.index;
                final float x2 = buffer[index2];
                final float y2 = buffer[index2 + 1];
                this.index = (index2 + 2 & 0xFF);
                owner.getClass();
                throw null;
            }
            default: {
                final int index3 = this.index;
                final float value = buffer[index3];
                // This branch reads one value yet still advances by 2, keeping the index even for
                // the pair branches.
                this.index = (index3 + 2 & 0xFF);
                owner.getClass();
                final int taskType = PdfGLView.DEFAULT_TASK_TYPE;
                throw null;
            }
        }
    }
}

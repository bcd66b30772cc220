package com.radaee.view;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.pdf.DIB;
import com.radaee.pdf.Document;
import com.radaee.pdf.Page;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class PageTile {
    public static int tileSize;
    private int frameCounter;
    private final IntBuffer vertexBuffer;
    final Document document;
    final int pageIndex;
    final float scale;
    final int left;
    final int top;
    final int width;
    final int height;
    final int pageHeight;
    Page page;
    DIB bitmap, pendingBitmap;
    int texture;
    int drawCount;
    int textureId;
    private static final IntBuffer texCoordBuffer;

    static {
        // texture coordinates of a full quad in 16.16 fixed point
        int[] texCoords = {0, 0, 65536, 0, 0, 65536, 65536, 65536};
        ByteBuffer buffer = ByteBuffer.allocateDirect(32);  // 4 bytes per int * 8 coords
        buffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = buffer.asIntBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    private static IntBuffer createIntBuffer(int[] ints) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(32);  // room for 8 ints
        buffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = buffer.asIntBuffer();
        intBuffer.put(ints);
        intBuffer.position(0);
        return intBuffer;
    }

    protected PageTile(Document document, int pageIndex, float scale, int left, int top,
                       int width, int height, int pageHeight) {
        this.vertexBuffer = createIntBuffer(new int[]{0, 0, 65536, 0, 0, 65536, 65536, 65536});
        this.page = null;
        this.bitmap = null;
        this.texture = 0;
        this.drawCount = 0;
        this.document = document;
        this.pageIndex = pageIndex;
        this.scale = scale;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.pageHeight = pageHeight;
    }

    protected PageTile(PageTile pageTile, Document document) {
        this.vertexBuffer = createIntBuffer(new int[]{0, 0, 65536, 0, 0, 65536, 65536, 65536});
        this.page = null;
        this.bitmap = null;
        this.texture = 0;
        this.drawCount = 0;
        this.document = document;
        this.pageIndex = pageTile.pageIndex;
        this.scale = pageTile.scale;
        this.left = pageTile.left;
        this.top = pageTile.top;
        this.width = pageTile.width;
        this.height = pageTile.height;
        this.pageHeight = pageTile.pageHeight;
    }

    protected final void release() {
        if (this.page != null) {
            this.page.Close();
            this.page = null;
        }
        if (this.bitmap != null) {
            DIB bitmap = this.bitmap;
            this.bitmap = null;
            bitmap.Free();
        }
        this.drawCount = 0;
    }

    protected final void drawTile(GL10 gl10, int renderBuffer, int x1, int y1, int x2, int y2) {
        int texture = this.texture;
        this.frameCounter++;
        if (texture == 0) {
            // while the final texture is missing, upload the pending bitmap every 8th frame
            if (this.pendingBitmap != null && (this.frameCounter & 0x7) == 0) {
                if (this.textureId != 0) {
                    gl10.glDeleteTextures(1, new int[]{this.textureId}, 0);
                }
                this.textureId = this.pendingBitmap.GLGenTexture();
            }
            texture = this.textureId;
            if (texture == 0 && renderBuffer >= 0) {
                texture = renderBuffer;
            }
        } else if (this.textureId != 0) {
            gl10.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
        if (texture < 0) {
            return;
        }
        // vertices in 16.16 fixed point, ordered for a triangle strip
        this.vertexBuffer.position(0);
        this.vertexBuffer.put(x1 << 16);
        this.vertexBuffer.put(y1 << 16);
        this.vertexBuffer.put(x2 << 16);
        this.vertexBuffer.put(y1 << 16);
        this.vertexBuffer.put(x1 << 16);
        this.vertexBuffer.put(y2 << 16);
        this.vertexBuffer.put(x2 << 16);
        this.vertexBuffer.put(y2 << 16);
        this.vertexBuffer.position(0);
        gl10.glTexCoordPointer(2, 5132, 0, texCoordBuffer);
        gl10.glVertexPointer(2, 5132, 0, this.vertexBuffer);
        gl10.glBindTexture(3553, texture);
        gl10.glDrawArrays(5, 0, 4);
        gl10.glBindTexture(3553, 0);
    }

    public static void drawQuad(GL10 gl10, int texture, int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, float r, float g, float b) {
        int[] array = {x1, y1, x2, y2, x3, y3, x4, y4};
        gl10.glTexCoordPointer(2, 5132, 0, texCoordBuffer);
        gl10.glVertexPointer(2, 5132, 0, createIntBuffer(array));
        gl10.glColor4f(r, g, b, 1.0f);
        gl10.glBindTexture(3553, texture);
        gl10.glDrawArrays(5, 0, 4);
        gl10.glBindTexture(3553, 0);
    }

    protected final boolean loadTexture() {
        if (this.texture != 0) {
            return true;
        }
        if (this.bitmap == null) {
            return false;
        }
        this.texture = this.bitmap.GLGenTexture();
        this.bitmap.Free();
        this.bitmap = null;
        return true;
    }

    protected final int getRight() {
        return this.left + this.width;
    }

    protected final int getBottom() {
        return this.top + this.height;
    }

    @Override
    protected final void finalize() throws Throwable {
        this.release();
        if (this.texture != 0) {
            int subSequence = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(3,
                    subSequence * 2 % subSequence == 0 ? "OADM" : FirebaseInstanceId$1.subSequence(28, "Rrkxau"));
            StringBuilder builder = new StringBuilder();
            int subSequence1 = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(4,
                    subSequence1 * 5 % subSequence1 == 0 ? "FIIDC)DDX-H]UTV="
                    : FirebaseInstanceId$1.subSequence(123, "'\u0003!`"))).append(this.drawCount);
        }
        super.finalize();
    }
}

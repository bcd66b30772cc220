/*
 * Holds a tile's rectangle, page, bitmap and page height, plus a shared direct buffer of full-quad
 * texture coordinates in 16.16 fixed point and native byte order, built once at class load.
 */
package com.radaee.view;

import com.radaee.pdf.DIB;
import com.radaee.pdf.Page;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class RenderState {
    int left;
    int top;
    int width;
    int height;
    Page page;
    DIB bitmap;
    int pageHeight;
    private static IntBuffer texCoordBuffer;

    static {
        int[] texCoords = {0, 0, 65536, 0, 0, 65536, 65536, 65536};
        // 8 ints at 4 bytes each: 32 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(texCoords.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        RenderState.texCoordBuffer = buffer.asIntBuffer();
        RenderState.texCoordBuffer.put(texCoords);
        RenderState.texCoordBuffer.position(0);
    }
}

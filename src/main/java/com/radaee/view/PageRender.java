package com.radaee.view;

import com.radaee.pdf.DIB;
import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;

/**
 * Render task of one PageView: renders page pageIndex of the document at scale into a DIB of
 * width x height pixels on RenderThread's worker. status: 0 waiting, 1 rendered, -1 cancelled.
 */
public final class PageRender {
    final Document document;
    final int pageIndex;
    final float scale;
    final int width;
    final int height;
    DIB dib;
    volatile int status;

    PageRender(Document document, int pageIndex, float scale, int width, int height) {
        this.document = document;
        this.pageIndex = pageIndex;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    /** Renders the page unless the task was cancelled or already rendered. */
    final void render() {
        if (status != 0) {
            return;
        }
        draw();
    }

    /** Renders the page again (its content changed), unless the task was cancelled. */
    final void refresh() {
        if (status == -1) {
            return;
        }
        draw();
    }

    private void draw() {
        Page page = document.GetPage(pageIndex);
        if (page == null) {
            return;
        }
        DIB image = dib != null ? dib : new DIB();
        image.CreateOrResize(width, height);
        // the page's top-left corner lands on pixel (0, 0): y is flipped, origin at the bottom
        boolean done = image.RenderPage(page, new Matrix(scale, -scale, 0, height));
        page.Close();
        dib = image;
        if (done && status != -1) {
            status = 1;
        }
    }

    final void cancel() {
        status = -1;
    }

    final void destroy() {
        cancel();
        if (dib != null) {
            dib.Free();
            dib = null;
        }
    }

    final boolean isSameSize(float scale, int width, int height) {
        return this.scale == scale && this.width == width && this.height == height;
    }
}

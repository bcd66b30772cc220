/*
 * Styles a loaded page on the UI thread in two steps run by WebPageLoadThread. State 0 injects
 * font, image sizing and color rules. Any other state runs the scripts that rewrite links, report
 * the document size and watch the selection.
 */
package com.ralrelix.newepub;

import android.content.Context;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AppConfig;

public final class WebStyleRunnable implements Runnable {
    public final int state; // 0 to apply page styles, otherwise init document scripts
    public final WebPageLoadThread task;

    public WebStyleRunnable(WebPageLoadThread task, int state) {
        this.state = state;
        this.task = task;
    }

    @Override
    public void run() {
        switch (state) {
            case 0: {
                NewBTWebView worker = task.webView;
                if (worker.hostActivity.isShowTranslate()) {
                    String name = worker.hostActivity.getAssetFontKey();
                    String fontName = worker.hostActivity.getSharedPreferences("ASSET_FONT", Context.MODE_PRIVATE).getString(name, "default");

                    // Both font arrays are loaded once and cached on the web view; fontIds and
                    // fontFiles are read in parallel by index.
                    if (worker.fontIds == null) {
                        worker.fontIds = worker.hostActivity.getResources().getStringArray(R.array.font_array_id);
                        worker.fontFiles = worker.hostActivity.getResources().getStringArray(R.array.font_array_file);
                    }
                    int index = 0;
                    // Finds the saved font id; "default" is used when none is stored.
                    while (index < worker.fontIds.length && !worker.fontIds[index].equals(fontName)) {
                        index++;
                    }
                    // If no id matches, index ends at fontIds.length and falls back to entry 0.
                    if (index >= worker.fontFiles.length) {
                        index = 0;
                    }
                    String path = AppConfig.filesDirPath + "/" + worker.fontFiles[index];
                    worker.loadUrl("javascript:addFontFamily('SourceHan','" + path + "')");
                    // The !important rule makes the SourceHan family override the book's own CSS
                    // on the listed elements.
                    worker.loadUrl("javascript:addCSSRule('html,body,p,h1,h2,h3,h4,h5,h6,b,i,article,span,ol,ul,div', 'font-family: SourceHan !important;')");
                }

                // Branch order matters: the cover comes first; other pages not at index 0 get
                // relative image limits unless restoreLayout is set; the rest use pageWidth when
                // it is set, else the pixel size.
                if (worker.hostActivity.hasCover() && worker.pageIndex == 0) {
                    worker.loadUrl("javascript:setCoverCenter()");
                    worker.loadUrl("javascript:addCSSRule('img', 'max-width: 100vw;max-height: 100vh;object-fit: contain;')");
                } else if (worker.pageIndex != 0 && !task.restoreLayout) {
                    worker.loadUrl("javascript:addCSSRule('img', 'max-width: 100%; max-height: 100%;')");
                } else if (worker.pageWidth != 0.0) {
                    // Images get 40 less than the page on each axis: pageWidth 800 gives a max
                    // width of 760.
                    worker.loadUrl("javascript:addImgRule('" + (worker.pageWidth - 40.0) + "', '" + (worker.pageHeight - 40.0) + "');");
                    worker.loadUrl("javascript:addHtmlRule('" + worker.pageWidth + "', '0', '" + worker.pageHeight + "', '0', '0', '0', '0');");
                } else {
                    worker.loadUrl("javascript:addImgRule('" + (worker.pageWidthPx - 40) + "', '" + (worker.pageHeightPx - 40) + "');");
                    worker.loadUrl("javascript:addHtmlRule('" + worker.pageWidthPx + "', '0', '" + worker.pageHeightPx + "', '0', '0', '0', '0');");
                }

                ColorMode colorMode = worker.hostActivity.getColorMode();
                // Colors are applied after the layout rules: background from the color mode, then
                // text color.
                worker.loadUrl("javascript:addCSSRule('body', 'background-color :" + colorMode.getHexColor() + "');");
                worker.loadUrl("javascript:addCSSTextColorRule('" + colorMode.getTextColor() + "');");
                break;
            }
            default: {
                NewBTWebView worker = task.webView;
                worker.loadUrl("javascript:replaceHyperLink()");
                worker.loadUrl("javascript:getDocumentWidthHeight();");
                worker.loadUrl("javascript:addSelectionChangedObserver();");
                break;
            }
        }
    }
}

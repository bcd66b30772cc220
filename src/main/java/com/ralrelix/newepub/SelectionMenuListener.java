/*
 * One click-listener class serves the first-read hint, the text-selection menu and the annotation
 * colour panel, with actionId choosing the action. Cases that break fall through to
 * closeSelectionMode at the end. Cases 0 and 4 return early, so case 0 leaves selection mode open
 * and case 4 closes it itself before sharing.
 */
package com.ralrelix.newepub;

import android.content.Intent;
import android.view.View;

import com.ralrelix.assetreader.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SelectionMenuListener implements View.OnClickListener {
    public final NewEpubActivity activity;
    public final int actionId;

    public SelectionMenuListener(final NewEpubActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {

        case 0:
            activity.removeFirstReadHintView();
            return;

        // ===================================
        // Text Selector menu items
        // ===================================
        case 1: // search the selected text in the book
        {
            // Opens the search drawer, clears any previous search, puts the selected text in the
            // focused input and runs the search, in that order.
            activity.onClickSearchBtn(null);
            final NewSearchDrawerLayout searchDrawer = activity.searchDrawerView;
            final String text = activity.selectedText;
            searchDrawer.resetSearch();
            searchDrawer.searchInput.requestFocus();
            searchDrawer.searchInput.setText(text);
            searchDrawer.startSearch();
            break;
        }

        case 2: // Wikipedia
        {
            final NewEpubActivity activity = this.activity;
            // Byte length equals character length only when every character encodes in one byte
            // under the default charset. For example, "cat" has 3 bytes and 3 chars and goes
            // unescaped to the English site, while "書" has 3 bytes and 1 char and goes
            // percent-encoded to the Chinese site.
            if (activity.selectedText.getBytes().length == activity.selectedText.length()) {
                activity.searchByBrowser("http://en.m.wikipedia.org/wiki/" + activity.selectedText);
            } else {
                try {
                    // URLEncoder writes spaces as "+", which is replaced with "%20" because the
                    // text is part of a URL path here.
                    activity.searchByBrowser("http://zh.m.wikipedia.org/wiki/" +
                            URLEncoder.encode(activity.selectedText, "UTF-8").replace("+", "%20"));
                } catch (UnsupportedEncodingException e) {
                    // The one-argument encode falls back to the platform default charset.
                    activity.searchByBrowser("http://zh.m.wikipedia.org/wiki/" +
                            URLEncoder.encode(activity.selectedText).replace("+", "%20"));
                }
            }
            break;
        }

        case 3: // translation
        {
            final NewEpubActivity activity = this.activity;
            // The same one-byte test decides encoding; here the text is a query parameter, so the
            // "+" for spaces is kept.
            if (activity.selectedText.getBytes().length == activity.selectedText.length()) {
                activity.searchByBrowser("http://translate.google.com/m?hl=en&tl=zh-TW&ie=UTF-8&prev=_m&q=" +
                        activity.selectedText);
            } else {
                try {
                    activity.searchByBrowser("http://translate.google.com/m?hl=en&tl=zh-TW&ie=UTF-8&prev=_m&q=" +
                            URLEncoder.encode(activity.selectedText, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    activity.searchByBrowser("http://translate.google.com/m?hl=en&tl=zh-TW&ie=UTF-8&prev=_m&q=" +
                            URLEncoder.encode(activity.selectedText));
                }
            }
            break;
        }

        case 4: {
            final NewEpubActivity activity = this.activity;
            activity.closeSelectionMode();
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The subject is the share title with the book title in brackets; the body is the
            // selected text plus a detail link built from the asset id.
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_book_title) + " [" + activity.asset.getTitle() + "]");
            intent.putExtra(Intent.EXTRA_TEXT, activity.selectedText +
                    "\n https://ebook.bookstore.example/bookDetail.jsp?id=" + activity.asset.getId());
            intent.setType("text/plain");
            activity.startActivity(intent);
            return;
        }

    	// ===================================
    	// annotation panel
    	// ===================================
    	case 5:
            // Turns the colour resource into "#rrggbb": for an opaque colour 0xFFFFCC00,
            // toHexString gives "ffffcc00", and substring(2) drops the alpha byte to give
            // "#ffcc00". Unlike cases 6 and up, this case leaves the annotation panel visible.
            final String color0 = "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(activity, R.color.epub_annotation_color_0)).substring(2);
            activity.getEpubViewByPageObject(activity.annotationPageObject).evaluateScript(color0);
            break;

    	case 6:
            final String color1 = "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(activity, R.color.epub_annotation_color_1)).substring(2);
            activity.getEpubViewByPageObject(activity.annotationPageObject).evaluateScript(color1);
            activity.annotationPanel.setVisibility(View.GONE);
            break;

    	case 7:
            final String color2 = "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(activity, R.color.epub_annotation_color_2)).substring(2);
            activity.getEpubViewByPageObject(activity.annotationPageObject).evaluateScript(color2);
            activity.annotationPanel.setVisibility(View.GONE);
            break;

    	case 8:
            final String color3 = "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(activity, R.color.epub_annotation_color_3)).substring(2);
            activity.getEpubViewByPageObject(activity.annotationPageObject).evaluateScript(color3);
            activity.annotationPanel.setVisibility(View.GONE);
            break;

    	// Also catches any actionId above 8.
    	default:
            final String color4 = "#" + Integer.toHexString(androidx.core.content.ContextCompat.getColor(activity, R.color.epub_annotation_color_4)).substring(2);
            activity.getEpubViewByPageObject(activity.annotationPageObject).evaluateScript(color4);
            activity.annotationPanel.setVisibility(View.GONE);
            break;
        }

        // Runs for every case that breaks rather than returns.
        activity.closeSelectionMode();
    }
}

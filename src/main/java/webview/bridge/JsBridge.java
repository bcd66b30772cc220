/*
 * Receives calls from page JavaScript in a WebView through @JavascriptInterface methods and passes
 * them to callback. Every method does nothing while callback is null, and most cast callback to
 * NewBTWebView to set its fields or start work on it. JSON payloads are parsed with org.json or
 * Jackson, and parse failures are only printed. Work that must touch views is posted with
 * runOnUiThread because these methods run on a WebView background thread.
 */
package webview.bridge;

import android.graphics.Rect;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.m;

import com.ralrelix.epub.domain.EpubAnnoJSData;
import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.newepub.AnnotationJsRunnable;
import com.ralrelix.newepub.NewBTWebView;
import com.ralrelix.newepub.WebPageLoadThread;
import com.ralrelix.newepub.WebViewActionRunnable;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.JavaType;
import org.json.JSONException;
import org.json.JSONObject;

/** JavaScript（WebView）呼叫 Android 的橋介面 */
@SuppressWarnings("unused")
public final class JsBridge {

    /**
     * Set by the host before the page calls in; every selector or method that casts it needs a
     * NewBTWebView here, otherwise the cast throws ClassCastException.
     */
    public JsCallback callback;

    @JavascriptInterface
    public String getInterfaceName() {
        return "TextSelection";
    }

    @JavascriptInterface
    public void setTotalPages(float numberofPages, float bookWidth, float bookHeight, float pageWidth) {
        if (callback != null) {
            callback.setTotalPages(numberofPages, bookWidth);
        }
    }

    @JavascriptInterface
    public void jsError(String mess) {
    }

    @JavascriptInterface
    public void reportMsg(String msg) {
    }

    /**
     * 級 JavaScript 接收使用者選取文字的資訊
     */
    @JavascriptInterface
    public void returnAnnotateData(String selector, String jsonText) {
        if (callback != null) {
            // Jackson's JsonMappingException and JsonParseException extend IOException, so the
            // catch clauses below list them before it; any failure is only printed and the call
            // returns.
            try {
                // Selectors are matched exactly; validateBookmarks and any unknown selector fall
                // through with no effect.
                if ("selectionchange".equals(selector)) {
                    // A null or empty payload is skipped; a payload lacking "rects" or "text"
                    // makes getString throw JSONException, which is caught below.
                    if ((jsonText != null) && (jsonText.length() > 0)) {
                        JSONObject jObj = new JSONObject(jsonText);
                        String rectStr = jObj.getString("rects");
                        String selectText = jObj.getString("text");
                        ((NewBTWebView) callback).showSelection(rectStr, selectText);
                    }
                } else if ("annotateWithHexColor".equals(selector)) {
                    JsonFactory f = new JsonFactory();
                    ObjectMapper om = new ObjectMapper(f);
                    // Unknown JSON properties are ignored, so payload fields without a matching
                    // EpubAnnoJSData property don't abort mapping.
                    om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    EpubAnnoJSData annoData = om.readValue(jsonText, EpubAnnoJSData.class);
                    ((NewBTWebView) callback).addAnnotation(annoData);
                } else if ("annotation".equals(selector)) {
                    ((NewBTWebView) callback).showAnnotation(jsonText);
                } else if ("getBookmark".equals(selector)) {
                    callback.handleBookmark(jsonText);
                } else if ("validateBookmarks".equals(selector)) {
                    // No Operation
                } else if ("parseXPaths".equals(selector)) {
                    callback.parseXPaths(jsonText);
                } else if ("searchContentText".equals(selector)) {
                    callback.searchText(jsonText);
                } else if ("getClientRectsForElementIds".equals(selector)) {
                    callback.handleClientRects(jsonText);
                } else if ("mergeAnnotations".equals(selector)) {
                    JsonFactory f = new JsonFactory();
                    ObjectMapper om = new ObjectMapper(f);
                    om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                    // Building a List type of EpubAnnoJSData makes Jackson create typed elements
                    // rather than maps; each is then merged in array order.
                    JavaType type = om.getTypeFactory().constructCollectionType(List.class, EpubAnnoJSData.class);
                    List<EpubAnnoJSData> annoList = om.readValue(jsonText, type);
                    for (EpubAnnoJSData annotation : annoList) {
                        ((NewBTWebView) callback).mergeAnnotation(annotation);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切換頁面是否需要做分頁
     */
    @JavascriptInterface
    public void isNeedPagenation(boolean PAGING_READY) {
        if (callback != null) {
            NewBTWebView view = (NewBTWebView) callback;
            view.paginationEnabled = PAGING_READY;
            // Every call starts a fresh WebPageLoadThread, even when the flag is unchanged.
            new WebPageLoadThread(view, PAGING_READY).start();
        }
    }

    /** 輿排版模式有關 */
    @JavascriptInterface
    public void returnWritingMode(boolean VERTICAL_MODE) {
        if (callback != null) {
            NewBTWebView view = (NewBTWebView) callback;
            // 是否使用直式排版之模式
            view.vertical = VERTICAL_MODE;
            // 告知當前 webView 是否為直式排版
            view.hostActivity.setReturnWritingMode(VERTICAL_MODE);
            // For reflowable content WebViewActionRunnable kind 4 runs on the UI thread, and no
            // load thread is started in that branch.
            if (!view.fixedLayout) {
                view.hostActivity.runOnUiThread(new WebViewActionRunnable(view, 4));
            } else {
                // fixed layout needs re-paging
                view.paginationEnabled = false;
                new WebPageLoadThread(view, false).start();
            }
        }
    }

    /** 取得網頁中的媒體檔 */
    @JavascriptInterface
    public void returnMediaInfo(String jsonText) {
        if (callback != null) {
            NewBTWebView view = (NewBTWebView) callback;
            try {
                JsonParser jp = null;
                JsonFactory f = new JsonFactory();
                ObjectMapper om = new ObjectMapper(f);
                om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Setting the codec ties the parser to this ObjectMapper so the parser can bind
                // values itself.
                f.setCodec(om);
                jp = f.createJsonParser(jsonText);

                JsonToken current;
                current = jp.nextToken();
                // Tokens are skipped until the first START_ARRAY, which is bound as a List of
                // EpubMedia into view.mediaList and ends the scan; reaching END_OBJECT or the end
                // of the text first leaves mediaList as it was.
                while (current != null && current != JsonToken.END_OBJECT) {
                    if (current == JsonToken.START_ARRAY) {
                        JavaType type = om.getTypeFactory().constructCollectionType(List.class, EpubMedia.class);
                        view.mediaList = om.readValue(jp, type);
                        break;
                    }
                    current = jp.nextToken();
                }

                // 重組 EPUB 媒體書的點選影射區
                List<EpubMedia> mediaLists = view.mediaList;
                for (EpubMedia iMedia : mediaLists) {
                    String rectStr = iMedia.getRect();
                    // Each media's rect string holds ';'-separated JSON objects; empty pieces,
                    // such as after a trailing ';', are skipped.
                    for (String loc : rectStr.split(";")) {
                        if (loc.length() > 0) {
                            JSONObject jObj = new JSONObject(loc);
                            // Page coordinates are scaled by densityDpi times contentScale and
                            // truncated by the int cast: left 10 with factors 2 and 1.5 gives 30.0
                            // and a rect left of 30.
                            double left = jObj.getInt("left") * view.densityDpi * view.contentScale;
                            double right = jObj.getInt("right") * view.densityDpi * view.contentScale;
                            double top = jObj.getInt("top") * view.densityDpi * view.contentScale;
                            double bottom = jObj.getInt("bottom") * view.densityDpi * view.contentScale;
                            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
                            iMedia.addPaintRect(rect);
                        }
                    }
                }

                // Kind 1 is posted to the UI thread only after the rects of all media have been
                // added.
                if (view.mediaList != null) {
                    view.hostActivity.runOnUiThread(new WebViewActionRunnable(view, 1));
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 點選插圖後所執行的 callback */
    @JavascriptInterface
    public void returnImageFromTouchViewPoint(String path) {
        if (callback != null) {
            NewBTWebView view = (NewBTWebView) callback;
            if (path.contains("file:")) {
                String mediaPath = path.replace("file://", "");
                if (m.x(mediaPath)) {
                    view.hostActivity.runOnUiThread(new AnnotationJsRunnable(view,
                            mediaPath,
                            2));
                }
            }
        }
    }
}

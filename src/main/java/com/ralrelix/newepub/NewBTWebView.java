/*
 * Renders one spine item of an EPUB book in a WebView and keeps its annotations in step with a
 * SQLite store. loadPage gets the chapter through the DRM helper, may convert Chinese script,
 * rewrites the viewport and injects bundled CSS and scripts before the UI thread displays it. Page
 * scripts call back through the JsBridge registered in initialize, reaching setTotalPages,
 * handleClientRects and the selection methods. saveAnnotation and refreshAnnotations write and
 * replay highlights as a JSON array. initialize must run before any page loads, and setDensityDpi
 * must run before setScreenWidth and setScreenHeight, because they divide by the density.
 */
package com.ralrelix.newepub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.epub.domain.EpubAnnoJSData;
import com.ralrelix.epub.domain.EpubElementInfo;
import com.ralrelix.epub.domain.EpubMedia;
import com.ralrelix.frontepub.UiUpdateTask;
import com.google.android.play.core.appupdate.b_2;
import app.storage.AssetDao;
import app.storage.DatabaseHelper;
import app.render2.PageCache;
import app.util.PageLoader;
import app.server.Compressor;
import app.webview.SslDecisionThread;
import webview.bridge.JsBridge;
import webview.bridge.JsCallback;
import util.StringUtils;
import chinese.ChineseConverter;
import sql.ColorNames;
import decoder.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Acts as the JsCallback target for page scripts and as its own long-click and touch listener.
 * pageIndex holds the spine index of the loaded chapter, while pageInfo.pageIndex is the page
 * inside that chapter.
 */
public class NewBTWebView extends WebView implements JsCallback, View.OnLongClickListener, View.OnTouchListener {
   /**
    * Selects the page axis: when true, page math uses heights and the top offset instead of widths
    * and the left offset.
    */
   public boolean vertical;
   public PageObject pageInfo;
   public String bookSerialId;
   public MarkerInterface paginationListener;
   public NewEpubActivity activity;
   public float contentScale;
   public List mediaList;
   public String activeClass;
   public String spareText;
   public AbstractDRMHelper drmHelper;
   public float touchDownX;
   public float touchDownY;
   public Handler mainHandler;
   public View topView;
   public View bottomView;
   public View leftView;
   public View rightView;
   public Rect selectionRect;
   public Rect touchRect;
   public Handler pageHandler;
   public Handler scrollHandler;
   public StringBuffer htmlBuffer;
   public String[] fontIds;
   public String[] fontFiles;
   public Asset asset;
   public int pageIndex;
   public StringBuffer jsBuffer;
   public NewEpubActivity hostActivity;
   /**
    * Page size taken from the chapter's viewport meta tag; loadPage resets both to 0 before each
    * parse, and a positive pair marks a fixed-size page.
    */
   public double pageHeight;
   public double pageWidth;
   /**
    * Scale that fits the declared page on the screen, rounded to two decimals; loadPage resets it
    * to 1.0.
    */
   public double pageScale;
   public boolean fixedLayout;
   /** Set when the page web view client has handled a link tap itself. */
   public boolean linkHandled;
   public double screenHeight;
   public double screenWidth;
   public float densityDpi;
   /**
    * Screen size divided by densityDpi, i.e. one page in CSS pixels; set only through
    * setScreenWidth and setScreenHeight.
    */
   public int pageWidthPx;
   public int pageHeightPx;
   /**
    * Asset file names of the injected resources; getJsCode passes the same literals.
    */
   public final String multicolumnScript = "multicolumn.js";
   public final String baseCss = "base.css";
   public final String mediaOverlayScript = "epub_media_overlay.js";
   public final String coreScript = "core.js";
   public final String additionScript = "addition.js";
   public final String extraScript = "";
   public boolean keepViewsHidden;
   public boolean annotationWindowOpen;
   public boolean annotationDisabled;
   /**
    * Set by adjustViewport when a viewport tag is found or both page dimensions are positive;
    * loadPage clears it first.
    */
   public boolean viewportDeclared;
   public boolean paginationEnabled = true;

   public NewBTWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private String getJsCode() {
      // appendAsset writes into jsBuffer, so the buffer must exist before the first append; it is
      // dropped again once the block is built.
      this.jsBuffer = new StringBuffer();
      // Order matters: the stylesheet comes first, then the scripts in the order the page should
      // run them.
      this.appendAsset("<style type=\"text/css\">\n", "\n</style>", "base.css");
      this.appendAsset("<script>\n", "\n</script>", "multicolumn.js");
      this.appendAsset("<script>\n", "\n</script>", "epub_media_overlay.js");
      this.appendAsset("<script>\n", "\n</script>", "core.js");
      this.appendAsset("<script>\n", "\n</script>", "addition.js");
      this.appendAsset("<script>\n", "\n</script>", "");
      String code = this.jsBuffer.toString();
      this.jsBuffer = null;
      return code;
   }

   @Override
   public void handleBookmark(String value) {
   }

   @Override
   public void searchText(String value) {
   }

   @Override
   public void setTotalPages(float width, float height) {
      // Called from page script once layout is known; it recomputes the page count and then
      // re-applies highlights and pagination state for the chapter.
      this.computePageIndex(width, height);
      this.refreshAnnotations();
   }

   @Override
   public void parseXPaths(String value) {
   }

   @Override
   public void handleClientRects(String json) {
      // Parses the element geometry reported by script and jumps to the page holding the first
      // element's first rectangle.
      try {
         List elements = new ArrayList<>();
         JsonFactory factory = new JsonFactory();
         ObjectMapper mapper = new ObjectMapper(factory);
         // Extra JSON fields from script are ignored instead of failing deserialization.
         mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         factory.setCodec(mapper);
         JsonParser parser = factory.createJsonParser(json);

         // Tokens are skipped until the first array; if none appears before the end object,
         // elements stays empty and get(0) throws, which lands in the catch below.
         for (JsonToken token = parser.nextToken(); token != null && token != JsonToken.END_OBJECT; token = parser.nextToken()) {
            if (token == JsonToken.START_ARRAY) {
               elements = (List) mapper.readValue(parser,
                     mapper.getTypeFactory().constructCollectionType(List.class, EpubElementInfo.class));
               break;
            }
         }

         // The rects string has the form "{x,y,w,h};{...}"; only the first entry containing a
         // brace is used.
         for (String rectText : ((EpubElementInfo) elements.get(0)).getRects().split(";")) {
            if (rectText.contains("{")) {
               String[] parts = rectText.replace("{", "").replace("}", "").split(",");
               int left = (int) Double.parseDouble(parts[0].trim());
               int top = (int) Double.parseDouble(parts[1].trim());
               if (this.vertical) {
                  // Page number is the coordinate divided by the page size in integer math, e.g.
                  // top 1300 with pageHeightPx 640 gives page 2.
                  this.hostActivity.jumpByHyperLink(this.pageInfo.spineIndex, top / this.pageHeightPx);
                  return;
               }

               this.hostActivity.jumpByHyperLink(this.pageInfo.spineIndex, left / this.pageWidthPx);
               return;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final String adjustViewport(String html) {
      // Looks for the first meta tag mentioning "viewport"; a match alone already sets
      // viewportDeclared.
      Matcher viewportMatcher = Pattern.compile("meta.*\"viewport\".*?/.*?>").matcher(html);
      String viewportTag;
      if (viewportMatcher.find()) {
         viewportTag = viewportMatcher.group(0);
         this.viewportDeclared = true;
      } else {
         viewportTag = "";
      }

      if (viewportTag.length() > 0) {
         Matcher heightMatcher = Pattern.compile("height.\\S*.\\d+").matcher(html);
         if (heightMatcher.find()) {
            String heightText = heightMatcher.group(0);
            Matcher numberMatcher = Pattern.compile("").matcher(heightText);
            if (numberMatcher.find()) {
               String number = numberMatcher.group(0);
               try {
                  this.pageHeight = Double.parseDouble(number);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         Matcher widthMatcher = Pattern.compile("width.\\S*.\\d+").matcher(html);
         if (widthMatcher.find()) {
            String widthText = widthMatcher.group(0);
            Matcher numberMatcher = Pattern.compile("").matcher(widthText);
            if (numberMatcher.find()) {
               String number = numberMatcher.group(0);
               try {
                  this.pageWidth = Double.parseDouble(number);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }

      // Only a positive height and width switch the page to a fixed scale; otherwise the HTML is
      // returned unchanged.
      if (this.pageHeight > 0.0 && this.pageWidth > 0.0) {
         this.viewportDeclared = true;
         // Posts action 8 to the UI thread before the scale is computed and action 9 after it is
         // stored.
         this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 8));
         double heightScale = this.screenHeight / this.pageHeight;
         double widthScale = this.screenWidth / this.pageWidth;
         // Fit the fixed page inside the screen using the smaller scale.
         this.pageScale = !(heightScale < widthScale) ? widthScale : heightScale;
         // Rounds half up to two decimals, so 1.40625 becomes 1.41.
         this.pageScale = new BigDecimal(this.pageScale).setScale(2, 4).doubleValue();
         this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 9));
         // Rewrites the content attribute of the viewport tag to the parsed height and width only.
         html = html.replace(viewportTag, viewportTag.replaceAll("content=\"(.*?)\"",
               "content=\"height=" + this.pageHeight + ",width=" + this.pageWidth + "\""));
      }

      return html;
   }

   public final void initialize(NewEpubActivity activity, Asset asset, AbstractDRMHelper helper) {
      // hostActivity and activity both point to the same activity; most code here uses
      // hostActivity.
      this.hostActivity = activity;
      this.activity = activity;
      this.asset = asset;
      this.bookSerialId = asset.getSerialId();
      this.drmHelper = helper;
      this.fixedLayout = activity.isFixedLayout();
      // Each no-argument Handler binds to the looper of the calling thread, so initialize should
      // run on the UI thread.
      this.mainHandler = new Handler();
      this.pageHandler = new Handler();
      this.scrollHandler = new Handler();
      this.setOnLongClickListener(this);
      this.setOnTouchListener(this);
      this.setVerticalScrollBarEnabled(false);
      this.setHorizontalScrollBarEnabled(false);
      this.getSettings().setJavaScriptEnabled(true);
      this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.getSettings().setPluginState(WebSettings.PluginState.ON);
      // The bridge forwards calls from page script to this view's JsCallback methods; script must
      // be enabled first for it to be reachable.
      JsBridge bridge = new JsBridge();
      bridge.callback = this;
      this.addJavascriptInterface(bridge, bridge.getInterfaceName());
      this.getSettings().setAllowFileAccess(true);
   }

   public List<EpubMedia> getMediaDataList() {
      return this.mediaList;
   }

   public PageObject getPageObject() {
      return this.pageInfo;
   }

   public final void loadPage(int index) {
      // pageIndex is stored even for negative indexes, which then load nothing.
      this.pageIndex = index;
      if (index < 0) {
         return;
      }
      String href = (String) this.asset.getOpf().resourceItems.get(index);

      try {
         // A literal plus is turned into %2B first so URLDecoder keeps it instead of turning it
         // into a space, e.g. "a+b%20c.xhtml" decodes to "a+b c.xhtml".
         href = URLDecoder.decode(href.replace("+", "%2B"), "UTF-8");
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
         e.toString();
      }

      // Directory part of the href including the trailing slash, e.g. "Text/ch1.xhtml" gives
      // "Text/"; empty when there is no slash.
      String baseDir = href.lastIndexOf("/") > -1 ? href.substring(0, href.lastIndexOf("/") + 1) : "";

      try {
         // The DRM helper returns the decrypted chapter bytes from the book file, addressed by OPF
         // root plus href.
         String html = new String(this.drmHelper.convertContent(PageCache.bookPath, this.hostActivity.getOpfRoot() + href).data);
         // Converts script only when the book's default and the chosen display language differ:
         // traditional to simplified or the reverse.
         if (this.hostActivity.isDefaultLanguageTraditional() && !this.hostActivity.isDisplayLanguageTraditional()) {
            html = ChineseConverter.getInstance().toSimplified(html);
         } else if (!this.hostActivity.isDefaultLanguageTraditional() && this.hostActivity.isDisplayLanguageTraditional()) {
            html = ChineseConverter.getInstance().toTraditional(html);
         }

         // Viewport state from the previous chapter is cleared before adjustViewport parses the
         // new one, and action 7 is posted to the UI thread.
         this.pageHeight = 0.0;
         this.pageWidth = 0.0;
         this.viewportDeclared = false;
         this.pageScale = 1.0;
         this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 7));
         // "<title/>" is expanded because an HTML parser ignores the self-closing slash on a title
         // element and would read the rest of the document as title text; aside elements are
         // removed.
         String content = this.adjustViewport(html).replace("<title/>", "<title></title>")
               .replaceAll("<aside.*?>(.|\\n)*?</aside>", "");
         boolean hasVideo = content.contains("<video");
         int headEnd;
         String head;
         // Anything after the closing html tag is cut off; without that tag, head text and headEnd
         // stay empty and zero.
         if (content.contains("</html>")) {
            content = content.substring(0, content.indexOf("</html>") + 7);
            headEnd = content.indexOf("</head>");
            head = content.substring(0, headEnd);
         } else {
            headEnd = 0;
            head = "";
         }

         // The head tag is matched in lower or upper case; -1 means the document has neither.
         int headStart = content.contains("<head>") ? content.indexOf("<head>")
               : content.contains("<HEAD>") ? content.indexOf("<HEAD>") : -1;
         int bodyEnd = content.indexOf("</body>");
         StringBuffer buffer = this.htmlBuffer = new StringBuffer();
         if (headStart > -1) {
            // Inject the reader scripts and styles at the end of the head.
            buffer.append(head).append(this.getJsCode()).append(content.substring(headEnd, bodyEnd)).append("")
                  .append(content.substring(bodyEnd));
         }

         // The delegate user id inside the OPF root is URL-encoded so the file URL stays valid;
         // relative links resolve against baseDir.
         String baseUrl = "file://"
               + this.hostActivity.getOpfRoot().replace(this.asset.getDelegateUserId(), URLEncoder.encode(this.asset.getDelegateUserId()))
               + baseDir;
         // Display happens on the UI thread, given whether the chapter contains video and the base
         // URL.
         this.hostActivity.runOnUiThread(new androidx.fragment.app.h_2(this, hasVideo, baseUrl));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void showPage(PageObject page) {
      // Within the same chapter only the page state changes and highlights are refreshed; no
      // reload happens.
      PageObject current = this.pageInfo;
      if (current != null) {
         int currentChapter = current.spineIndex;
         int newChapter = page.spineIndex;
         if (currentChapter == newChapter) {
            this.pageInfo = page;
            // pageIndex keeps the spine index here, matching what loadPage stores.
            this.pageIndex = newChapter;
            this.refreshAnnotations();
            return;
         }
      }

      this.pageInfo = page;
      // A different chapter needs a full load, which runs on a background thread.
      new SslDecisionThread(1, this, page).start();
   }

   public final void saveAnnotation(EpubAnnoJSData data) {
      // Annotations are keyed by book serial id, spine item id and CFI.
      String itemId = (String) this.asset.getOpf().spineItems.get(this.pageInfo.spineIndex);
      AssetDao dao = new AssetDao(10);
      String mergedNotes = "";

      // Each annotation the new selection overlaps is folded in: its notes are collected and it is
      // marked deleted, saved and removed from the activity cache.
      for (String cfi : data.getMerges()) {
         EpubCFIAnnotation merged = dao.findAnnotation(this.asset.getSerialId(), itemId, cfi);
         if (merged == null) {
            continue;
         }
         String notes = merged.getNotes();
         if (notes != null) {
            // Notes are joined by a blank line, e.g. merged notes "A" and "B" give "A\n\nB".
            if (mergedNotes.length() > 0) {
               mergedNotes = mergedNotes.concat("\n\n");
            }
            mergedNotes = StringUtils.concat(mergedNotes, notes);
         }

         merged.setSyncStatus(DeviceStatus.DELETED);
         merged.refreshUpdateTime();
         dao.saveAnnotation(merged);
         this.hostActivity.removeCacheAnnotationData(itemId, merged);
      }

      EpubCFIAnnotation annotation = dao.findAnnotation(this.asset.getSerialId(), itemId, data.getXpath());
      boolean isNew;
      // An annotation already at the same CFI is updated in place, and its own notes go after the
      // merged ones, e.g. "A\n\nB\n\nC".
      if (annotation != null) {
         String notes = annotation.getNotes();
         if (notes != null) {
            mergedNotes = StringUtils.concatAll(mergedNotes, "\n\n", notes);
         }
         isNew = false;
      } else {
         annotation = new EpubCFIAnnotation();
         annotation.newSData();
         isNew = true;
      }

      annotation.setSyncStatus(DeviceStatus.ACTIVE);
      annotation.setCfi(data.getXpath());
      annotation.setItemId(itemId);
      annotation.setColor(data.getColor());
      annotation.setText(data.getText());
      annotation.setPageNumber(this.pageInfo.pageIndex);
      // Existing notes are replaced only when the merged text is not blank, so a plain
      // re-highlight keeps them.
      if (mergedNotes.trim().length() > 0) {
         annotation.setNotes(mergedNotes.trim());
      }

      // New annotations are inserted row by row through ContentValues; existing ones go through
      // the DAO's save.
      if (isNew) {
         String serialId = this.asset.getSerialId();
         ContentValues values = new ContentValues();
         // Column and table names are decoded at runtime.
         int seed = b_2.s();
         values.put(b_2.t(193, seed * 5 % seed != 0 ? StringDecoder.decode(70, "") : ""), serialId);
         seed = b_2.s();
         values.put(b_2.t(4, seed * 2 % seed == 0 ? "" : b_2.t(112, "")), itemId);
         seed = b_2.s();
         values.put(b_2.t(-37, seed * 3 % seed == 0 ? "8:4" : StringDecoder.decode(81, "")), annotation.getCfi());
         seed = b_2.s();
         values.put(b_2.t(164, seed * 2 % seed != 0 ? b_2.t(105, "") : ""), annotation.getText());
         seed = b_2.s();
         values.put(b_2.t(3, seed * 2 % seed != 0 ? StringDecoder.decode(67, "") : ""), annotation.getNotes());
         seed = b_2.s();
         values.put(b_2.t(6, seed * 5 % seed == 0 ? "" : b_2.t(15, "")), annotation.getColor());
         seed = b_2.s();
         values.put(b_2.t(1575, seed * 4 % seed == 0 ? "" : StringDecoder.decode(15, "")),
               Long.valueOf(annotation.getSyncCreateTime()));
         seed = b_2.s();
         values.put(b_2.t(64, seed * 2 % seed == 0 ? "" : b_2.t(38, "")),
               Long.valueOf(annotation.getSyncUpdateTime()));
         seed = b_2.s();
         values.put(b_2.t(-110, seed * 3 % seed != 0 ? StringDecoder.decode(125, "") : ""),
               Long.valueOf(annotation.getSyncTime()));
         seed = b_2.s();
         values.put(b_2.t(3249, seed * 2 % seed != 0 ? StringDecoder.decode(64, "") : ""),
               annotation.getSyncStatus().getValue());
         // The sync object id column is filled only when the annotation already has one.
         if (annotation.getSyncObjectId() != null) {
            seed = b_2.s();
            values.put(b_2.t(33, seed * 4 % seed == 0 ? "" : StringDecoder.decode(52, "")), annotation.getSyncObjectId());
         }

         try {
            SQLiteDatabase database = dao.database;
            seed = b_2.s();
            if (database.insertOrThrow(b_2.t(63, seed * 5 % seed != 0 ? StringDecoder.decode(56, "") : ""), null,
                  values) == -1L) {
               seed = b_2.s();
               b_2.t(213, seed * 5 % seed != 0 ? StringDecoder.decode(55, "") : "13");
               seed = b_2.s();
               b_2.t(197, seed * 3 % seed == 0 ? "" : StringDecoder.decode(97, ""));
            } else {
               seed = b_2.s();
               b_2.t(3, seed * 4 % seed != 0 ? StringDecoder.decode(63, "") : "");
               seed = b_2.s();
               b_2.t(12, seed * 4 % seed != 0 ? StringDecoder.decode(15, "") : "");
               seed = b_2.s();
               b_2.t(75, seed * 4 % seed != 0 ? b_2.t(28, "") : "");
               annotation.getCfi();
            }
         } catch (Exception e) {
            // Constraint violations skip the calls below; any failure still reaches the cache
            // update after this block.
            if (!(e instanceof SQLiteConstraintException)) {
               seed = b_2.s();
               b_2.t(135, seed * 2 % seed != 0 ? b_2.t(3, "") : "");
               seed = b_2.s();
               b_2.t(-46, seed * 2 % seed == 0 ? "" : StringDecoder.decode(116, ""));
            }
         } finally {
            // SQLite is asked to free memory whether the insert succeeded or not.
            SQLiteDatabase.releaseMemory();
         }
      } else {
         dao.saveAnnotation(annotation);
      }

      // The activity cache is updated even when the insert above failed.
      this.hostActivity.cacheAnnotationData(itemId, annotation);
   }

   // Reads a bundled asset, decodes it and appends it to the script buffer between the given tags.
   public final void appendAsset(String prefix, String suffix, String fileName) {
      InputStream stream = null;

      try {
         // The opening tag is appended before the asset is opened.
         this.jsBuffer.append(prefix);
         stream = this.getResources().getAssets().open(fileName);
         StringBuilder builder = new StringBuilder();

         // Reads in 10000-byte chunks while the stream reports bytes available; each chunk is
         // turned into text with the platform charset.
         while (stream.available() > 0) {
            byte[] chunk = new byte[10000];
            int read = stream.read(chunk);
            if (read == -1) {
               break;
            }
            builder.append(new String(chunk, 0, read));
         }

         // The asset text is turned back into bytes and decompressed, and the result is what the
         // page receives.
         String decoded = new String(Compressor.decompress(builder.toString().getBytes()));
         this.jsBuffer.append(decoded);
         this.jsBuffer.append(suffix);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The stream is closed outside the try, so it also closes after a read or decompress
      // failure.
      if (stream != null) {
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   public final int computePageIndex(float width, float height) {
      // Page count is the content size divided by the page size, rounded up, e.g. width 1440 with
      // pageWidthPx 360 gives 4 and 1450 gives 5.
      int pages = (int) (this.vertical ? Math.ceil(height * 1.0 / this.pageHeightPx) : Math.ceil(width * 1.0 / this.pageWidthPx));
      // Forced to 1 for an empty result, fixed layout, the cover chapter at index 0 when the book
      // has a cover, or disabled pagination.
      return pages == 0 || this.fixedLayout || this.pageIndex == 0 && this.hostActivity.hasCover() || !this.paginationEnabled ? 1 : pages;
   }

   public final void refreshAnnotations() {
      // Posts action 10 first, then asks the pagination host to prepare its page view on its own
      // activity's UI thread.
      this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 10));
      MarkerInterface listener = this.paginationListener;
      if (listener != null) {
         // The listener is cast to PaginationHost and its owner to NewEpubView, so any other
         // listener type throws here.
         PaginationHost pagination = (PaginationHost) listener;
         ((NewEpubView) pagination.owner).activity.runOnUiThread(new UiActionRunnable(pagination, UiActionRunnable.PreparePageView));
      }

      Map<String, String> mediaOverlay = this.hostActivity.getMediaOverlay();
      Cursor cursor = null;
      if (mediaOverlay != null) {
         // The overlay lookup uses pageIndex, the loaded chapter's spine index; media data is
         // cleared and action 11 posted only when that chapter has an overlay.
         String overlay = (String) this.hostActivity.getMediaOverlay().get(this.asset.getOpf().spineItems.get(this.pageIndex));
         this.mediaList = null;
         if (overlay != null) {
            this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 11));
         }
      }

      // The SQL statements are decoded at runtime.
      int seed = b_2.s();
      b_2.t(1519, seed * 4 % seed != 0 ? b_2.t(117, "") : "");
      seed = b_2.s();
      StringBuilder builder = androidx.fragment.app.m.p(119, seed * 5 % seed == 0 ? "" : b_2.t(2, ""));
      seed = b_2.s();
      builder.append(b_2.t(123, seed * 5 % seed != 0 ? b_2.t(57, "") : ""));
      seed = StringUtils.appendStatus(DeviceStatus.ACTIVE, builder);
      String sql = ColorNames.appendAndBuild(101, seed * 5 % seed == 0 ? "" : StringDecoder.decode(122, ""), builder);
      SQLiteDatabase database = DatabaseHelper.getDatabase();
      // The built statement runs before the query; DeviceStatus.ACTIVE is appended into it.
      database.execSQL(sql);
      String serialId = this.asset.getSerialId();
      String itemId = (String) this.asset.getOpf().spineItems.get(this.pageInfo.spineIndex);
      List<EpubCFIAnnotation> annotations = new ArrayList<>();

      try {
         seed = b_2.s();
         String table = b_2.t(2183, seed * 4 % seed != 0 ? StringDecoder.decode(26, "") : "");
         seed = b_2.s();
         String selection = b_2.t(625, seed * 3 % seed != 0 ? StringDecoder.decode(81, "") : "");
         // Rows are selected by book serial id and spine item id of the shown chapter.
         String[] selectionArgs = {serialId, itemId};
         seed = b_2.s();
         cursor = database.query(table, null, selection, selectionArgs, null, null,
               b_2.t(127, seed * 2 % seed != 0 ? StringDecoder.decode(110, "") : ""));
         if (cursor.moveToFirst()) {
            List<String> seenCfis = new ArrayList<>();
            // Rows come in the query's sort order; the first row for a CFI decides, and only an
            // ACTIVE one is kept, so a later active duplicate never shows after a deleted one.
            for (int i = 0; i < cursor.getCount(); i++) {
               EpubCFIAnnotation annotation = AssetDao.readCfiAnnotation(cursor);
               // Only the first row per CFI counts.
               if (!seenCfis.contains(annotation.getCfi())) {
                  seenCfis.add(annotation.getCfi());
                  if (annotation.getSyncStatus() == DeviceStatus.ACTIVE) {
                     annotations.add(annotation);
                  }
               }
               cursor.moveToNext();
            }
         }
      } catch (Exception e) {
         seed = b_2.s();
         b_2.t(6, seed * 4 % seed == 0 ? "bb" : b_2.t(32, ""));
         seed = b_2.s();
         b_2.t(9, seed * 5 % seed != 0 ? StringDecoder.decode(54, "") : "");
         e.toString();
      } finally {
         if (cursor != null) {
            cursor.close();
         }
         SQLiteDatabase.releaseMemory();
      }

      if (annotations.size() > 0) {
         try {
            JSONArray array = new JSONArray();
            // The array is built in reverse list order; each CFI is stored as JSON text and parsed
            // into an object, so one unparsable CFI drops the whole batch.
            for (int i = annotations.size() - 1; i >= 0; i--) {
               EpubCFIAnnotation annotation = annotations.get(i);
               JSONObject xpath = new JSONObject(annotation.getCfi());
               JSONObject item = new JSONObject();
               item.put("xpath", xpath);
               item.put("color", annotation.getColor());
               array.put(item);
            }

            String json = array.toString();
            // The JSON is handed to the page on the UI thread as action 6.
            this.hostActivity.runOnUiThread(new AnnotationJsRunnable(this, json, 6));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public final void scrollToPage(int page) {
      if (this.vertical) {
         // Offset in device pixels is page size times density times page, e.g. 640 x 3.0 x 2 gives
         // 3840.
         int offset = (int) (this.pageHeightPx * this.densityDpi * page);
         this.scrollTo(0, offset);
         // After 100 ms action 5 runs, and after 300 ms a UI update receives the same offset.
         this.scrollHandler.postDelayed(new WebViewActionRunnable(this, 5), 100L);
         this.scrollHandler.postDelayed(new UiUpdateTask(this, 0, offset, 1), 300L);
      } else {
         int offset = (int) (this.pageWidthPx * this.densityDpi * page);
         this.scrollTo(offset, 0);
         this.scrollHandler.postDelayed(new WebViewActionRunnable(this, 5), 100L);
         this.scrollHandler.postDelayed(new UiUpdateTask(this, offset, 0, 1), 300L);
      }
   }

   public final void addAnnotation(EpubAnnoJSData data) {
      // The save runs on the calling thread; only the follow-up action 2 goes to the UI thread.
      this.saveAnnotation(data);
      this.hostActivity.runOnUiThread(new WebViewActionRunnable(this, 2));
   }

   @Override
   public final boolean onLongClick(View view) {
      // Outside free reading, stale rectangles are cleared so showSelection rebuilds them,
      // annotation mode starts, and returning false lets the WebView's own long press go on; in
      // free reading the event is consumed.
      if (!this.hostActivity.isFreeReading) {
         this.touchRect = null;
         this.selectionRect = null;
         this.hostActivity.setAnnotationMode(true);
         return false;
      }
      return true;
   }

   @Override
   public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
      // While annotating, any scroll snaps back to the current page and the super call is skipped.
      if (this.pageInfo != null && this.hostActivity.isAnnotationMode()) {
         this.scrollToPage(this.pageInfo.pageIndex);
         return;
      }

      super.onScrollChanged(left, top, oldLeft, oldTop);
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // 2: move, 0: down, 1: up
      if (event.getAction() == 2) {
         // Move events are consumed, so the view never scrolls by finger drag.
         return true;
      }
      if (event.getAction() == 0) {
         this.touchDownX = event.getX();
         this.touchDownY = event.getY();
      } else if (!this.fixedLayout && event.getAction() == 1 && event.getX() == this.touchDownX
            && event.getY() == this.touchDownY && !this.hostActivity.isAnnotationMode()) {
         float x = this.touchDownX;
         float y = this.touchDownY;
         // Adds the scroll offset of the current page so the point is in document coordinates,
         // e.g. x 100 on page 2 with width 360 and density 3.0 becomes 2260.
         if (this.vertical) {
            y += (float) (int) (this.pageHeightPx * this.densityDpi * this.pageInfo.pageIndex);
         } else {
            x += (float) (int) (this.pageWidthPx * this.densityDpi * this.pageInfo.pageIndex);
         }

         float density = this.densityDpi;
         this.hostActivity.keepTooBarStatus();
         // Dividing by density turns device pixels into CSS pixels for the page function; action 0
         // follows after 300 ms.
         this.loadUrl("javascript:imageFromTouchViewPoint(" + x / density + "," + y / density + ");");
         this.mainHandler.postDelayed(new WebViewActionRunnable(this, 0), 300L);
      }

      // Returning false keeps the WebView processing every non-move event.
      return false;
   }

   public final void mergeAnnotation(EpubAnnoJSData data) {
      String itemId = (String) this.asset.getOpf().spineItems.get(this.pageInfo.spineIndex);
      // Merging only saves when the activity reports that this chapter needs it.
      if (this.hostActivity.isNeedMergedAnnotation(itemId)) {
         this.saveAnnotation(data);
      }
   }

   public final void showSelection(String rects, String text) {
      // rects holds "{x,y,w,h}" entries in CSS pixels; each value is multiplied by densityDpi.
      if (!this.annotationDisabled && rects != null) {
         Rect panelRect = new Rect(this.touchRect);
         // The first report after a long press stores the union of all rectangles as
         // selectionRect.
         if (this.selectionRect == null) {
            this.selectionRect = new Rect();
            int width = 0;
            for (String rectText : rects.split(";")) {
               String[] parts = rectText.replace("{", "").replace("}", "").split(",");
               int left = (int) (Double.parseDouble(parts[0].trim()) * this.densityDpi);
               int top = (int) (Double.parseDouble(parts[1].trim()) * this.densityDpi);
               // width keeps the value of the last rectangle only, and sizes the fallback touch
               // area below.
               width = (int) (Double.parseDouble(parts[2].trim()) * this.densityDpi);
               int height = (int) (Double.parseDouble(parts[3].trim()) * this.densityDpi);
               this.selectionRect.union(new Rect(left, top, left + width, height + top));
            }

            if (this.touchRect == null) {
               // No touch area yet: build one around the touch point.
               Rect touch = this.touchRect = new Rect();
               // The area spans half that width on each side of the down point and 20 pixels above
               // and below, e.g. width 200 at (500, 800) gives (400, 780, 600, 820).
               int halfWidth = width / 2;
               touch.union((int) this.touchDownX - halfWidth, (int) this.touchDownY - 20,
                     (int) this.touchDownX + halfWidth, (int) this.touchDownY + 20);
            }
            panelRect = new Rect(this.touchRect);
         } else {
            Rect current = new Rect();
            for (String rectText : rects.split(";")) {
               String[] parts = rectText.replace("{", "").replace("}", "").split(",");
               int left = (int) (Double.parseDouble(parts[0].trim()) * this.densityDpi);
               int top = (int) (Double.parseDouble(parts[1].trim()) * this.densityDpi);
               int right = (int) (Double.parseDouble(parts[2].trim()) * this.densityDpi) + left;
               int bottom = (int) (Double.parseDouble(parts[3].trim()) * this.densityDpi) + top;
               current.union(new Rect(left, top, right, bottom));
            }

            // Shift the panel by how far the selection moved.
            Rect previous = this.selectionRect;
            int deltaLeft = current.left - previous.left;
            int deltaTop = current.top - previous.top;
            int deltaRight = current.right - previous.right;
            int deltaBottom = current.bottom - previous.bottom;
            panelRect.left += deltaLeft;
            panelRect.top += deltaTop;
            panelRect.right += deltaRight;
            panelRect.bottom += deltaBottom;
         }

         this.hostActivity.showAnnotationPanel(panelRect, this.pageInfo, text);
      }
   }

   public final void showAnnotation(String json) {
      try {
         // The flag is set before parsing, so it stays set even when the JSON is invalid.
         this.annotationWindowOpen = true;
         String xpath = new JSONObject(json).getString("xpath");
         // The annotation may be null if no row matches the CFI; that value still goes to
         // showAnnotationWindow.
         EpubCFIAnnotation annotation = new AssetDao(10).findAnnotation(this.asset.getSerialId(),
               (String) this.asset.getOpf().spineItems.get(this.pageInfo.spineIndex), xpath);
         this.hostActivity.showAnnotationWindow(annotation);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void reload() {
      // Reloading only happens once a page has been shown, and runs on a background loader thread.
      if (this.pageInfo != null) {
         new PageLoader(this, 9).start();
      }
   }

   public void setActiveClass(String activeClass) {
      this.activeClass = activeClass;
   }

   public void setDensityDpi(float densityDpi) {
      this.densityDpi = densityDpi;
   }

   public void setOnPagenationListener(MarkerInterface listener) {
      this.paginationListener = listener;
   }

   public void setScreenHeight(int height) {
      this.screenHeight = height;
      // densityDpi must already be set, e.g. 1920 / 3.0 gives 640.
      this.pageHeightPx = (int) (height / this.densityDpi);
   }

   public void setScreenWidth(int width) {
      this.screenWidth = width;
      // Same rule as the height: 1080 / 3.0 gives 360 CSS pixels per page.
      this.pageWidthPx = (int) (width / this.densityDpi);
   }
}

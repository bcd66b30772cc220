/*
 * Splits a text file into numbered pages and fills string templates to produce navigation and
 * table-of-contents output for them. parseFile reads the file line by line and picks one of two
 * modes. In section mode, handleLine starts a new page at lines that look like headings. In plain
 * mode, appendLine cuts pages of 1000 lines. Both modes share pageBuffer, nextPageId and the
 * flags, and store finished pages in pages as title/body pairs. render, renderToc and
 * getPageContent only read pages, so parseFile must run first.
 */
package com.ralrelix.frontepub;

import androidx.fragment.app.m;
import com.google.android.play.core.appupdate.b_2;
import common.ColorNames;
import app.server.Compressor;
import decoding.StringDecoder;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import text.StringUtils;

public final class EpubContentReader {
    /**
     * Keys are a page number followed by a suffix string; each value pairs a title (first) with
     * the page body (second).
     */
    public final HashMap<String, StringPair> pages;
    /**
     * parseFile checks the detected charset name, not a file extension, against these four
     * strings.
     */
    public final ArrayList<String> textExtensions;
    public final File file;
    public final String template;
    public final String wrapTemplate;
    public final String outputSuffix;
    /**
     * Compared with the file length divided by 1000 using integer division: 350,000 bytes gives
     * 350 > 300, so the file counts as large, while 300,999 bytes gives 300 and does not.
     */
    public final int maxFileSizeKb;
    /**
     * Starts at 1 and goes up by one for each stored page, so keys normally run 1, 2, 3 with no
     * gaps.
     */
    public int nextPageId;

    /**
     * Only sets up templates, counters and the empty page map; the file is not touched until
     * parseFile.
     */
    public EpubContentReader(File file) {
        String strA = "";
        int salt1 = b_2.s();
        this.template = b_2.t(223, salt1 * 4 % salt1 == 0 ? strA : StringDecoder.decode(6, strA));
        int salt2 = b_2.s();
        this.wrapTemplate = b_2.t(3, salt2 * 4 % salt2 != 0 ? StringDecoder.decode(40, strA) : strA);
        int salt3 = b_2.s();
        this.outputSuffix = b_2.t(3, salt3 * 5 % salt3 == 0 ? strA : StringDecoder.decode(62, strA));
        String[] strings = new String[4];
        int salt4 = b_2.s();
        strings[0] = b_2.t(-78, salt4 * 3 % salt4 != 0 ? StringDecoder.decode(107, strA) : strA);
        int salt5 = b_2.s();
        strings[1] = b_2.t(-31, salt5 * 2 % salt5 != 0 ? StringDecoder.decode(17, strA) : strA);
        int salt6 = b_2.s();
        strings[2] = b_2.t(87, salt6 * 5 % salt6 != 0 ? StringDecoder.decode(113, strA) : strA);
        int salt7 = b_2.s();
        strings[3] = b_2.t(5, salt7 * 5 % salt7 != 0 ? b_2.t(24, strA) : strA);
        // Copied into an ArrayList so the list is not tied to the fixed-size array.
        this.textExtensions = new ArrayList<>(Arrays.asList(strings));
        this.nextPageId = 1;
        this.hasPage = false;
        this.pendingTitle = false;
        this.pageBuffer = new StringBuilder();
        this.pages = new HashMap<>();
        this.maxFileSizeKb = 300;
        this.lineIndex = 0;
        this.lineCount = 0;
        this.file = file;
    }

    /**
     * Lines are added to pageBuffer in section mode only once this is true; once set, it is never
     * cleared.
     */
    public boolean hasPage;

    /**
     * With zero or one page, three placeholders in template are replaced with fixed strings and
     * str is ignored. Otherwise a numbered link list and anchor list are built, one entry per
     * stored page, and substituted together with str. Numbers follow HashMap iteration order, so
     * with 3 pages the entries are 1, 2, 3 but need not match the page keys.
     */
    public final String render(String str) {
        HashMap<String, StringPair> map = this.pages;
        int size = map.size();
        int number = 1;
        String rendered;
        if (size <= 1) {
            int salt1 = StringDecoder.salt();
            String placeholder = StringDecoder.decode(165, salt1 * 3 % salt1 == 0 ? "" : StringDecoder.decode(52, ""));
            int salt2 = StringDecoder.salt();
            String replaced = this.template.replace(placeholder, StringDecoder.decode(841, salt2 * 2 % salt2 != 0 ? StringDecoder.decode(66, "") : ""));
            int salt3 = StringDecoder.salt();
            String placeholder2 = StringDecoder.decode(-53, salt3 * 5 % salt3 != 0 ? b_2.t(88, "") : "");
            int salt4 = StringDecoder.salt();
            String replaced2 = replaced.replace(placeholder2, StringDecoder.decode(6, salt4 * 3 % salt4 != 0 ? b_2.t(11, "") : ""));
            int salt5 = StringDecoder.salt();
            rendered = replaced2.replace(StringDecoder.decode(4, salt5 * 2 % salt5 != 0 ? b_2.t(11, "") : ""), "");
        } else {
            StringBuilder links = new StringBuilder();
            StringBuilder anchors = new StringBuilder();
            int salt1 = StringDecoder.salt();
            links.append(StringDecoder.decode(5, salt1 * 2 % salt1 != 0 ? b_2.t(90, "") : ""));
            // One numbered entry per page; the keys themselves are not used.
            for (String key : map.keySet()) {
                StringBuilder item = new StringBuilder();
                int salt2 = StringDecoder.salt();
                // Each appendNumbered call writes into item with the current number; its int
                // result only selects the string argument of the next call.
                int salt3 = StringUtils.appendNumbered(salt2 * 4 % salt2 == 0 ? "" : b_2.t(31, ""), 103, item, number);
                int salt4 = StringUtils.appendNumbered(salt3 * 5 % salt3 == 0 ? "" : b_2.t(11, ""), 31, item, number);
                links.append(item.append(StringDecoder.decode(-7, salt4 * 2 % salt4 == 0 ? "" : StringDecoder.decode(87, ""))).toString());
                StringBuilder anchor = new StringBuilder();
                int salt5 = StringDecoder.salt();
                int salt6 = StringUtils.appendNumbered(salt5 * 5 % salt5 != 0 ? StringDecoder.decode(76, "") : "", 1113, anchor, number);
                anchors.append(anchor.append(StringDecoder.decode(199, salt6 * 3 % salt6 == 0 ? "" : b_2.t(32, ""))).toString());
                number++;
            }
            int salt2 = StringDecoder.salt();
            String replaced = this.template.replace(StringDecoder.decode(103, salt2 * 5 % salt2 != 0 ? StringDecoder.decode(18, "") : ""), links.toString());
            int salt3 = StringDecoder.salt();
            String replaced2 = replaced.replace(StringDecoder.decode(116, salt3 * 5 % salt3 == 0 ? "" : StringDecoder.decode(57, "")), anchors.toString());
            int salt4 = StringDecoder.salt();
            rendered = replaced2.replace(StringDecoder.decode(-11, salt4 * 2 % salt4 != 0 ? b_2.t(47, "") : ""), str);
        }
        return rendered;
    }

    /**
     * Builds one table-of-contents item per page found under keys 1 to pages.size(), each showing
     * the page title. tocNumber advances only on a hit, so a missing key leaves no gap in the
     * numbering. The list and str are then placed into wrapTemplate.
     */
    public final String renderToc(String str) {
        StringBuilder sb = new StringBuilder();
        int tocNumber = 1;
        int i = 0;
        while (i < this.pages.size()) {
            // Incrementing before the lookup makes the keys tried run from 1 up to and including
            // the page count; with 3 pages it tries 1, 2 and 3.
            i++;
            StringBuilder key = new StringBuilder().append(i);
            int salt = StringDecoder.salt();
            StringPair pageData = this.pages.get(key.append(StringDecoder.decode(-70, salt * 5 % salt == 0 ? "" : b_2.t(95, ""))).toString());
            // A key that is absent, or built with a different suffix than the stored one, is
            // skipped rather than failing.
            if (pageData != null) {
                StringBuilder item = new StringBuilder();
                int salt1 = StringDecoder.salt();
                int salt2 = StringUtils.appendNumbered(salt1 * 4 % salt1 != 0 ? StringDecoder.decode(14, "") : "", 1369, item, tocNumber);
                int salt3 = StringUtils.appendNumbered(salt2 * 3 % salt2 != 0 ? b_2.t(121, "") : "", 6, item, tocNumber);
                item.append(StringDecoder.decode(39, salt3 * 5 % salt3 != 0 ? b_2.t(109, "") : ""));
                item.append(pageData.first);
                int salt4 = StringDecoder.salt();
                int salt5 = StringUtils.appendNumbered(salt4 * 2 % salt4 != 0 ? StringDecoder.decode(44, "") : "", -5, item, tocNumber);
                sb.append(item.append(StringDecoder.decode(153, salt5 * 3 % salt5 == 0 ? "" : StringDecoder.decode(13, ""))).toString());
                tocNumber++;
            }
        }
        int salt = StringDecoder.salt();
        String content = StringDecoder.decode(4, salt * 3 % salt == 0 ? "" : b_2.t(95, ""));
        String wrapReplaced = this.wrapTemplate.replace(content, sb.toString());
        int salt1 = StringDecoder.salt();
        return wrapReplaced.replace(StringDecoder.decode(1925, salt1 * 3 % salt1 != 0 ? b_2.t(102, "") : ""), str);
    }

    /**
     * An unknown key yields an empty string rather than null, so callers need no null check.
     */
    public final String getPageContent(String str) {
        HashMap<String, StringPair> map = this.pages;
        if (!map.containsKey(str)) {
            return "";
        }
        StringPair stringPair = map.get(str);
        return stringPair.second;
    }

    public final String getOutputSuffix() {
        return this.outputSuffix;
    }

    public int lineIndex;
    public final StringBuilder pageBuffer;
    public String title;

    /**
     * Section-mode handler. The first line always starts a section. A later line starts one only
     * if it is more than 5 lines past the previous section start and one of two position checks
     * passes. Each check needs the first searched text to occur at index 0 to 6 and the second to
     * occur at least 2 and fewer than 8 characters after it, in a line shorter than 30 characters.
     */
    public final void handleLine(String str) {
        int salt1 = b_2.s();
        b_2.t(1475, salt1 * 3 % salt1 == 0 ? "" : StringDecoder.decode(7, ""));
        int salt2 = b_2.s();
        b_2.t(1311, salt2 * 2 % salt2 == 0 ? "" : b_2.t(8, ""));
        // Decides whether this line starts a new section.
        boolean startsSection = true;
        if (this.lineIndex != 0) {
            // Example: lineIndex 12 and lastBreakLine 9 give 3 ≤ 5, so the line stays inside the
            // current section however it looks.
            if (this.lineIndex - this.lastBreakLine <= 5) {
                startsSection = false;
            } else {
                int start = str.indexOf("");
                int end = str.indexOf("");
                if (start < 0 || start > 6 || end <= start + 1 || end - start >= 8 || str.length() >= 30) {
                    int altStart = str.indexOf("");
                    int altEnd = str.indexOf("");
                    // The second pair of searches is tried only when the first pair fails, so
                    // either pair can mark a heading.
                    if (altStart < 0 || altStart > 6 || altEnd <= altStart + 1 || altEnd - altStart >= 8 || str.length() >= 30) {
                        startsSection = false;
                    }
                }
            }
        }
        if (startsSection) {
            this.lastBreakLine = this.lineIndex;
            // The finished section is stored under the current nextPageId. Its title is the one
            // captured from that section's first line, and pendingTitle makes the next appended
            // line the new title.
            if (this.pageBuffer.length() > 0) {
                StringBuilder key = new StringBuilder().append(this.nextPageId++);
                int salt3 = b_2.s();
                this.pages.put(ColorNames.appendAndBuild(16, salt3 * 5 % salt3 == 0 ? "" : StringDecoder.decode(123, ""), key), new StringPair(this.title, this.pageBuffer.toString()));
                this.pageBuffer.setLength(0);
                this.hasPage = true;
                this.pendingTitle = true;
            } else if (this.nextPageId == 1) {
                this.hasPage = true;
                this.pendingTitle = true;
            }
        }
        int salt3 = b_2.s();
        b_2.t(111, salt3 * 3 % salt3 != 0 ? b_2.t(25, "") : "");
        int salt4 = b_2.s();
        b_2.t(120, salt4 * 3 % salt4 == 0 ? "" : StringDecoder.decode(82, ""));
        if (this.hasPage) {
            if (startsSection) {
                StringBuilder heading = new StringBuilder();
                int salt5 = b_2.s();
                int salt6 = StringUtils.appendText(357, salt5 * 5 % salt5 != 0 ? StringDecoder.decode(104, "") : "", heading, str);
                // The heading line is rewritten in place, so the wrapped form is both appended and
                // used as the title below.
                str = ColorNames.appendAndBuild(53, salt6 * 2 % salt6 == 0 ? "" : StringDecoder.decode(97, ""), heading);
            }
            StringBuilder line = m.r(str);
            int salt7 = b_2.s();
            this.pageBuffer.append(line.append(b_2.t(957, salt7 * 2 % salt7 != 0 ? b_2.t(44, "") : "")).toString());
            if (this.pendingTitle) {
                this.title = str;
                this.pendingTitle = false;
            }
        }
        // Counts every line read, whether or not it was appended, so the 5-line gap is measured in
        // file lines.
        this.lineIndex++;
    }

    public final void appendLine(String str, Boolean bool) {
        this.lineCount++;
        int salt1 = b_2.s();
        b_2.t(159, salt1 * 2 % salt1 != 0 ? StringDecoder.decode(1, "") : "");
        int salt2 = b_2.s();
        b_2.t(4, salt2 * 3 % salt2 != 0 ? b_2.t(13, "") : "");
        StringBuilder builder = new StringBuilder().append(str);
        int salt3 = b_2.s();
        String lineText = ColorNames.appendAndBuild(245, salt3 * 2 % salt3 != 0 ? StringDecoder.decode(81, "") : "", builder);
        this.pageBuffer.append(lineText);
        // Large plain files are split into pages of 1000 lines.
        if (bool && this.lineCount >= 1000) {
            this.lineCount = 0;
            StringBuilder key = new StringBuilder().append(this.nextPageId);
            int salt4 = b_2.s();
            String pageKey = ColorNames.appendAndBuild(3, salt4 * 3 % salt4 != 0 ? StringDecoder.decode(124, "") : "", key);
            int salt5 = b_2.s();
            // The key and the numbered title both use nextPageId before the post-increment, so
            // page 2 gets key 2 and a title ending in 2.
            this.pages.put(pageKey, new StringPair((new StringBuilder().append(b_2.t(6, salt5 * 3 % salt5 != 0 ? b_2.t(20, "") : "")).append(this.nextPageId++)).toString(), this.pageBuffer.toString()));
            this.pageBuffer.setLength(0);
        }
    }
    public int lineCount;
    public int lastBreakLine;
    public boolean pendingTitle;

    /**
     * Reads the file once per call, choosing section mode only for a large file whose charset name
     * is in textExtensions. If section mode stores nothing, the file is reread in plain mode. It
     * always ends by storing the remaining buffer as one more page, so even an empty file yields
     * one page with an empty body.
     */
    public final void parseFile() {
        FileInputStream fileStream = null;
        BufferedReader reader = null;
        try {
            Boolean isVeryLarge;
            String charset = Compressor.detectCharset(this.file).toLowerCase();
            boolean isLarge = this.file.length() / 1000L > (long) this.maxFileSizeKb;
            fileStream = new FileInputStream(this.file);
            if (charset != null) {
                reader = new BufferedReader(new InputStreamReader(fileStream, charset));
            } else {
                reader = new BufferedReader(new InputStreamReader(fileStream));
            }
            boolean strategyValid = isLarge && this.textExtensions.contains(charset);
            isVeryLarge = strategyValid;
            int salt1 = b_2.s();
            b_2.t(779, salt1 * 2 % salt1 != 0 ? b_2.t(109, "") : "");
            int salt2 = b_2.s();
            b_2.t(-24, salt2 * 4 % salt2 != 0 ? StringDecoder.decode(109, "") : "");
            this.lineIndex = 0;
            String line;
            while (true) {
                line = reader.readLine();
                if (line != null) {
                    if (strategyValid) handleLine(line);
                    else appendLine(line, isLarge);
                } else {
                    break;
                }
            }
            // No sections were found: read the file again as plain pages.
            if (strategyValid && this.pages.size() == 0) {
                // Only the buffer needs clearing: with no page stored, nextPageId is still 1 and
                // lineCount was never touched by handleLine.
                this.pageBuffer.setLength(0);
                isVeryLarge = false;
                // Rewinding the shared stream's channel lets a fresh reader start from byte 0; the
                // old reader's buffered text is abandoned.
                fileStream.getChannel().position(0L);
                if (charset != null) {
                    reader = new BufferedReader(new InputStreamReader(fileStream, charset));
                } else {
                    reader = new BufferedReader(new InputStreamReader(fileStream));
                }
                while (true) {
                    line = reader.readLine();
                    if (line != null) {
                        appendLine(line, isLarge);
                    } else {
                        break;
                    }
                }
            }
            // Section mode titles the last page with the captured heading; plain mode titles it
            // with the numbered prefix. A large plain file of exactly 1000 lines therefore ends
            // with an extra empty page.
            if (isVeryLarge) {
                StringBuilder key = new StringBuilder().append(this.nextPageId++);
                int salt3 = b_2.s();
                this.pages.put(key.append(b_2.t(4, salt3 * 3 % salt3 == 0 ? "" : b_2.t(92, ""))).toString(), new StringPair(this.title, this.pageBuffer.toString()));
            } else {
                StringBuilder key = new StringBuilder().append(this.nextPageId);
                int salt3 = b_2.s();
                String pageKey = key.append(b_2.t(108, salt3 * 2 % salt3 != 0 ? b_2.t(27, "") : "")).toString();
                int salt4 = b_2.s();
                this.pages.put(pageKey, new StringPair((new StringBuilder().append(b_2.t(6, salt4 * 4 % salt4 != 0 ? StringDecoder.decode(104, "") : "")).append(this.nextPageId++)).toString(), this.pageBuffer.toString()));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Both are closed in one try, so an exception from closing the stream skips closing
            // the reader.
            try {
                if (fileStream != null) {
                    fileStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

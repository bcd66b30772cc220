/*
 * Runs the in-book search when a query is submitted and resets it when the search field is
 * cleared. With a full-text database, the query becomes one words condition and is evaluated
 * against two index variants, old and pre, to get hit numbers. Each hit number locates a 10-byte
 * record key. The page number and text for every key are then read from three data files and
 * handed to the default adapter as String rows. Without a database, an asset with status IMPORT
 * starts an ImportTask instead. Clearing the field empties the adapter that matches the asset
 * status and resets static fields of e. Both callbacks return false, which leaves SearchView's
 * default handling in place.
 */
package reader.search;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SearchView;

import app.auth.TaskCallback;
import app.chinese.ChineseConverter;
import app.condition.ConditionList;
import app.util.ServerRequest;
import app.condition.ColumnRef;
import app.fulltext.FullTextDb;
import app.index.ColumnInfo;
import app.index.IndexOperations;
import app.index.PageIndexReader;
import app.index.QueryToken;
import app.index.RangePair;
import app.range.IndexRange;
import searchtask.SearchResultEvent;

import com.bumptech.glide.e;
import app.data.DataFile;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.search.SearchResultMenu;
import com.ralrelix.domain.LicenseStatus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final SearchResultMenu menu;

    public SearchQueryListener(SearchResultMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Stored before any branch, so the adapter query and e.a assigned below both take this
        // submission.
        menu.searchQuery = query;
        // The condition list is emptied first, so only this query's token is evaluated.
        if (menu.fullTextDb != null) {
            ((ArrayList) menu.fullTextDb.conditions.items).clear();
            // In a locale whose name contains zh_CN, the query is passed through ChineseConverter.
            // The token value is then upper-cased.
            String keyword = menu.getResources().getConfiguration().locale.toString().contains("zh_CN")
                    ? ChineseConverter.getInstance().convert(query) : query;
            FullTextDb fullTextDb = menu.fullTextDb;
            ConditionList conditions = fullTextDb.conditions;
            QueryToken wordsToken = new QueryToken();
            wordsToken.name = "words";
            wordsToken.value = keyword.toUpperCase();
            ((ArrayList) conditions.items).add(wordsToken);

            FullTextDb searchDb = menu.fullTextDb;
            ArrayList tokens = (ArrayList) searchDb.conditions.items;
            // The two readers share the index directory and name but keep separate caches. One
            // serves phrase columns (type 0) and the other serves term columns.
            PageIndexReader phraseReader = new PageIndexReader();
            phraseReader.dataFiles = new HashMap<>();
            String indexDir = searchDb.dir;
            phraseReader.rootDir = indexDir;
            String indexName = searchDb.name;
            phraseReader.bookDir = indexName;
            PageIndexReader termReader = new PageIndexReader();
            termReader.dataFiles = new HashMap<>();
            termReader.rootDir = indexDir;
            termReader.bookDir = indexName;

            // evaluate the conditions as a postfix expression of hit ranges
            Stack<RangePair> stack = new Stack<>();
            String[] keys = null;
            boolean malformed = false;
            for (int i = 0; i < tokens.size(); i++) {
                QueryToken token = (QueryToken) tokens.get(i);
                String name = token.name;
                if (name.compareTo("*") == 0 || name.compareTo("+") == 0 || name.compareTo("-") == 0) {
                    // Fewer than two operands marks the expression malformed. The loop stops, keys
                    // stays null, and the no-result text is shown.
                    if (stack.empty()) {
                        malformed = true;
                        break;
                    }
                    RangePair top = stack.pop();
                    if (stack.empty()) {
                        malformed = true;
                        break;
                    }
                    RangePair below = stack.pop();
                    IndexRange oldRange;
                    IndexRange preRange;
                    if (name.compareTo("*") == 0) {
                        oldRange = IndexOperations.intersect(top.first, below.first);
                        preRange = IndexOperations.intersect(top.second, below.second);
                    } else if (name.compareTo("+") == 0) {
                        oldRange = IndexOperations.union(top.first, below.first);
                        preRange = IndexOperations.union(top.second, below.second);
                    } else {
                        // The difference is called with the popped top first and the entry below
                        // it second, so operand order matters for the - operator.
                        oldRange = IndexOperations.subtract(top.first, below.first);
                        preRange = IndexOperations.subtract(top.second, below.second);
                    }
                    stack.push(new RangePair(oldRange, preRange));
                    continue;
                }

                ColumnInfo column = IndexOperations.getColumn(name);
                RangePair pair;
                // An unknown column pushes a pair of null ranges. This keeps the stack balanced
                // but contributes no hits.
                if (column == null) {
                    pair = new RangePair(null, null);
                } else {
                    int type = column.type;
                    String value = token.value;
                    // Type 0 columns rejoin the split terms into one phrase. A space goes between
                    // two terms when the low byte of the previous term's first character has bit 7
                    // clear. When that bit is set, a space is added only if the low byte of the
                    // new term's first character has bit 7 clear. Example: AB then CD gives AB CD.
                    if (type == 0) {
                        String[] terms = IndexOperations.splitTerms(value);
                        String phrase;
                        if (terms == null) {
                            phrase = null;
                        } else {
                            phrase = null;
                            String previous = "";
                            for (int j = 0; j < terms.length; j++) {
                                if (phrase == null) {
                                    phrase = terms[j];
                                } else if (((byte) previous.charAt(0) & 0x80) == 0) {
                                    phrase = androidx.fragment.app.m.r(phrase.concat(" ")).append(terms[j])
                                            .toString();
                                } else {
                                    if (((byte) terms[j].charAt(0) & 0x80) == 0) {
                                        phrase = phrase.concat(" ");
                                    }
                                    phrase = androidx.fragment.app.m.r(phrase).append(terms[j]).toString();
                                }
                                previous = terms[j];
                            }
                        }
                        IndexRange oldRange;
                        IndexRange preRange;
                        // A null or empty phrase skips the index lookup and leaves both ranges
                        // null.
                        if (phrase != null && phrase.compareTo("") != 0) {
                            String columnName = column.name;
                            int flags = column.flags;
                            oldRange = phraseReader.searchWord(flags, phrase, "index.old", columnName);
                            preRange = phraseReader.searchWord(flags, phrase, "index.pre", columnName);
                        } else {
                            preRange = null;
                            oldRange = null;
                        }
                        pair = new RangePair(oldRange, preRange);
                    } else {
                        String[] terms = IndexOperations.splitTerms(value);
                        IndexRange oldRange;
                        IndexRange preRange;
                        if (terms == null) {
                            oldRange = null;
                            preRange = null;
                        } else {
                            // Other column types look the terms up directly, passing the column's
                            // option and flags, once per index variant.
                            oldRange = termReader.searchPhrase(terms, "index.old", column.name, column.option, column.flags);
                            preRange = termReader.searchPhrase(terms, "index.pre", column.name, column.option, column.flags);
                        }
                        pair = new RangePair(oldRange, preRange);
                    }
                }
                stack.push(pair);
            }

            // Keys are built only when the expression is well formed, leaves exactly one entry,
            // and that entry has at least one hit in either range. Otherwise keys stays null.
            if (!malformed && !stack.empty()) {
                RangePair result = stack.pop();
                if (stack.empty()) {
                    IndexRange preHits = result.second;
                    IndexRange oldHits = result.first;
                    if (preHits != null && preHits.hits.length != 0 || oldHits != null && oldHits.hits.length != 0) {
                        int preCount;
                        if (preHits == null) {
                            preCount = 0;
                        } else {
                            preCount = preHits.hits.length;
                        }
                        int oldCount;
                        if (oldHits == null) {
                            oldCount = 0;
                        } else {
                            oldCount = oldHits.hits.length;
                        }
                        // Each hit number points to a fixed 10-byte key in the matching index
                        // file: hit 3 reads bytes 30 to 39. Keys from pre come first, followed by
                        // keys from old.
                        byte[] preIndex = IndexOperations.readFile(indexDir, indexName, "index.pre");
                        byte[] oldIndex = IndexOperations.readFile(indexDir, indexName, "index.old");
                        keys = new String[preCount + oldCount];
                        int keyIndex = 0;
                        for (int j = 0; j < preCount; j++) {
                            int offset = preHits.hits[j] * 10;
                            System.out.printf("off = %d\n", offset);
                            keys[keyIndex] = new String(preIndex, offset, 10);
                            keyIndex++;
                        }
                        for (int j = 0; j < oldCount; j++) {
                            int offset = oldHits.hits[j] * 10;
                            keys[keyIndex] = new String(oldIndex, offset, 10);
                            keyIndex++;
                        }
                    }
                }
            }

            View noResultText = menu.noResultText;
            // No keys hides the result list and shows the no-result text. The adapter keeps its
            // previous rows.
            if (keys == null) {
                menu.resultList.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
                return false;
            }

            ArrayList<ColumnRef> columns = new ArrayList<>();
            ArrayList<String> keyList = new ArrayList<>();
            keyList.clear();
            columns.clear();
            int length = keys.length;
            for (int i = 0; i < length; i++) {
                keyList.add(keys[i]);
            }
            // Two columns are fetched for each key: pageno, capped at 5 characters, and words,
            // capped at 1000. Each returned row is therefore page text then match text, which is
            // the layout the adapter reads in mode 1.
            ColumnRef pageColumn = new ColumnRef();
            pageColumn.name = "pageno";
            pageColumn.maxLength = 5;
            columns.add(pageColumn);
            ColumnRef wordsColumn = new ColumnRef();
            wordsColumn.name = "words";
            wordsColumn.maxLength = 1000;
            columns.add(wordsColumn);
            String dataPath = menu.dataPath;
            String dataKey = menu.dataKey;
            String[][] returnData = new String[keyList.size()][columns.size()];
            // Columns form the outer loop, so each column's three data files are opened once, read
            // for every key, and closed before the next column.
            for (int c = 0; c < columns.size(); c++) {
                ColumnRef column = columns.get(c);
                String columnName = column.name;
                IndexOperations.getColumn(columnName);
                ServerRequest request = new ServerRequest();
                request.path = dataPath;
                request.key = dataKey;
                request.column = columnName;
                String encPath = request.getFilePath("data.enc", columnName);
                DataFile encFile = new DataFile();
                request.encFile = encFile;
                encFile.open(encPath, "");
                String oldPath = request.getFilePath("data.old", columnName);
                DataFile oldFile = new DataFile();
                request.oldFile = oldFile;
                oldFile.open(oldPath, "");
                String prePath = request.getFilePath("data.pre", columnName);
                DataFile preFile = new DataFile();
                request.preFile = preFile;
                preFile.open(prePath, "");
                for (int row = 0; row < keyList.size(); row++) {
                    String[] rowData = returnData[row];
                    String key = keyList.get(row);
                    // Each key is looked up in data.enc first, then data.old, then data.pre. A
                    // record that is missing or cannot be decoded falls through to the next file,
                    // and a final null becomes an empty string.
                    byte[] encBytes = request.readRecord((DataFile) request.encFile, "data.enc", key);
                    String text;
                    if (encBytes == null) {
                        byte[] oldBytes = request.readRecord((DataFile) request.oldFile, "data.old", key);
                        if (oldBytes != null) {
                            try {
                                text = new String(oldBytes, "UTF-8");
                            } catch (UnsupportedEncodingException ex) {
                                text = null;
                            }
                        } else {
                            text = null;
                        }
                        if (text == null) {
                            byte[] preBytes = request.readRecord((DataFile) request.preFile, "data.pre", key);
                            if (preBytes == null) {
                                text = null;
                            } else {
                                text = null;
                                try {
                                    text = new String(preBytes, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {}
                            }
                        }
                    } else {
                        // encoded records have the high bit of every byte flipped
                        for (int j = 0; j < encBytes.length; j++) {
                            // Example: byte 0x41 becomes 0xC1 and 0xC1 becomes 0x41. The bytes are
                            // restored in place before being decoded as UTF-8.
                            byte b = encBytes[j];
                            if ((b & 0x80) == 0) {
                                encBytes[j] = (byte) (b | 0x80);
                            } else {
                                encBytes[j] = (byte) (b & 0x7f);
                            }
                        }
                        text = "";
                        try {
                            text = new String(encBytes, "UTF-8");
                        } catch (UnsupportedEncodingException ex) {}
                    }
                    if (text == null) {
                        text = "";
                    }
                    rowData[c] = text;
                    String[] cells = returnData[row];
                    String cell = cells[c];
                    if (cell == null) {
                        cells[c] = "";
                    } else {
                        // Longer cells are cut to the column's cap: a 1200-character words cell
                        // keeps its first 1000 characters. A cap of 0 or less would leave the cell
                        // whole.
                        int maxLength = column.maxLength;
                        if (maxLength > 0 && cell.length() > maxLength) {
                            String[] truncated = returnData[row];
                            truncated[c] = truncated[c].substring(0, maxLength);
                        }
                    }
                }
                ((DataFile) request.encFile).close();
                ((DataFile) request.oldFile).close();
                ((DataFile) request.preFile).close();
            }

            if (returnData == null) {
                menu.resultList.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
                return false;
            }
            noResultText.setVisibility(View.GONE);

            menu.resultList.setVisibility(View.VISIBLE);
            // The query and rows are stored before notifyDataSetChanged, so the rebind already
            // sees both. e.a then takes the same query before the activity refreshes its pages.
            menu.defaultAdapter.query = menu.searchQuery;
            menu.defaultAdapter.items = returnData;
            menu.defaultAdapter.notifyDataSetChanged();
            e.a = menu.searchQuery;
            ((ReaderActivity) menu.context).refreshPages();
            return false;
        } else if (menu.asset.getStatus() == LicenseStatus.IMPORT) {
            e.a = menu.searchQuery;
            SearchResultEvent importTask = new SearchResultEvent(menu.context, menu.asset.getRefId());
            TaskCallback callback = new TaskCallback(this, importTask, 5);
            importTask.callbacks.add(callback);
            importTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Acts only when a previous query exists and the field has just become empty. Editing to
        // other non-empty text changes nothing here.
        if (menu.searchQuery != null && newText.length() == 0) {
            menu.searchQuery = null;

            // IMPORT assets clear importAdapter and others clear defaultAdapter. searchQuery is
            // already null, so the adapter's query becomes null, and its item count drops to 0
            // with items null.
            if (menu.asset.getStatus() == LicenseStatus.IMPORT) {
                menu.importAdapter.query = menu.searchQuery;
                menu.importAdapter.items = null;
                menu.importAdapter.notifyDataSetChanged();
            } else {
                menu.defaultAdapter.query = menu.searchQuery;
                menu.defaultAdapter.items = null;
                menu.defaultAdapter.notifyDataSetChanged();
            }

            // Resets to null and -1 the same e fields that a result click or a submit sets, before
            // the activity redraws its pages.
            e.a = null;
            e.c = -1;
            e.d = -1;
            e.b = -1;

            ((ReaderActivity) menu.context).refreshPages();
        }

        return false;
    }
}

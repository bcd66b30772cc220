/*
 * Looks up words and phrases in one book's on-disk index and turns the stored hit values into
 * zero-based page numbers. Each lookup opens a .idx file through ReaderDelegate to get an entry's
 * offset, data-file number and length. It then reads the bytes from a numbered .dat file that
 * stays open in dataFiles across calls. searchWord decodes those bytes as a plain hit list;
 * searchPhrase decodes per-word hits with position lists, intersects them, checks that the words
 * fall at consecutive positions, and maps the surviving hits to pages. rootDir, bookDir and
 * dataFiles must be set before any search.
 */
package app.index;

import androidx.appcompat.widget.s_2;

import app.data.DataFile;
import app.io.BitReader;
import app.range.IndexRange;

import com.ralrelix.assetreader.ReaderDelegate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public final class PageIndexReader
{

    /**
     * Top directory; every search reads from rootDir/bookDir/folder.
     */
    public String rootDir;

    public String bookDir;

    /**
     * DataFile objects keyed by Integer file number, filled lazily by searchWord and readEntry and
     * never cleared here, so later lookups reuse an opened file. Must be non-null before the first
     * search.
     */
    public HashMap dataFiles;

    /**
     * Copies the first count entries into a new array of exactly that size. A count of 0 returns
     * null, not an empty array, which is how searchPhrase ends up reporting no result. count must
     * not exceed values.length.
     */
    public static int[] truncate(int values[], int count)
    {
        if (count == 0)
        {
            return null;
        }
        int copy[] = new int[count];
        for (int j = 0; j < count; j++)
        {
            copy[j] = values[j];
        }
        return copy;
    }

    /**
     * Returns the pages that hold word, or null when the index can't be opened or has no entry for
     * the word. An entry whose data is shorter than 4 bytes yields a range with no pages.
     */
    public IndexRange searchWord(int pageSize, String word, String folder, String indexName)
    {
        String dir = rootDir + "/" + bookDir + "/" + folder;
        String indexPath = dir + "/" + indexName + ".idx";
        // A negative result from open is treated as failure, and nothing is read.
        ReaderDelegate reader = new ReaderDelegate(16);
        if (reader.open(indexPath) < 0)
        {
            return null;
        }
        long entry[] = new long[2];
        byte key[] = null;
        try
        {
            // The index is keyed on the word's UTF-8 bytes.
            key = word.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException unsupportedencodingexception) { }
        // A nonzero result means the word has no entry. The reader is released on both paths,
        // since only the two longs in entry are needed after this.
        if (reader.readPadded(key, entry) != 0)
        {
            reader.release();
            return null;
        }
        reader.release();
        // entry[0] is the byte offset of the word's record inside its data file.
        long offset = entry[0];
        // upper half selects the data file, lower half is the entry length
        int fileNumber = (int)(entry[1] >> 32);
        int length = (int)entry[1];
        // Example: file number 7 with indexName "main" gives dir + "/main#007.dat"; %03d pads to
        // three digits.
        String dataPath = (new StringBuilder()).append(dir).append("/").append(indexName).append(String.format("#%03d.dat", new Object[] {
            Integer.valueOf(fileNumber)
        })).toString();
        DataFile file;
        // Reuses a DataFile already opened for this number; otherwise opens one and keeps it in
        // the cache for later calls.
        if (dataFiles.containsKey(Integer.valueOf(fileNumber)))
        {
            file = (DataFile)dataFiles.get(Integer.valueOf(fileNumber));
        } else
        {
            file = new DataFile(dataPath);
            dataFiles.put(Integer.valueOf(fileNumber), file);
        }
        // Positions the file at the entry's offset, then reads exactly the entry's length; both
        // values come from the index, not from the data file.
        file.seek(0, offset);
        byte data[] = file.read(length);
        int hits[];
        if (data != null && data.length >= 4)
        {
            // Hits are read as 4-byte integers, and their count is data.length / 4, so a 10-byte
            // record gives 2 hits and its last 2 bytes are ignored.
            hits = (new BitReader(data, 4, (byte)0)).readInts(data.length / 4);
        } else
        {
            hits = new int[0];
        }
        // map each hit to a zero-based page index and drop consecutive repeats
        int count = 0;
        for (int j = 0; j < hits.length; j++)
        {
            // page = ceil(hit / pageSize) - 1. With pageSize 1000, hits 1 to 1000 map to page 0,
            // 1001 maps to page 1, and a hit of 0 gives -1. pageSize must be nonzero.
            int page = (hits[j] + pageSize - 1) / pageSize - 1;
            // Results overwrite hits in place. Because hits[count - 1] already holds a page, only
            // a page equal to the last one kept is dropped, so ascending hits give distinct
            // ascending pages.
            if (count == 0 || page != hits[count - 1])
            {
                hits[count] = page;
                count++;
            }
        }
        // Only the first count slots hold pages; the slots after them still hold raw hits.
        return new IndexRange(hits, count);
    }

    /**
     * Returns the pages on which all words occur as a run of consecutive positions, in the order
     * given, with words[0] supplying the starting positions. It returns null when the index can't
     * be opened, any word is missing, no hit survives, or every word has at least 100000000 hits.
     */
    public IndexRange searchPhrase(String words[], String folder, String indexName, int mode, int pageSize)
    {
        String dir = rootDir + "/" + bookDir + "/" + folder;
        String indexPath = dir + "/" + indexName + ".idx";
        ReaderDelegate reader = new ReaderDelegate(16);
        if (reader.open(indexPath) < 0)
        {
            return null;
        }
        // compact indexes store word positions as bytes, the others as shorts
        boolean compact = mode == -1 || mode != -2 && mode != -3 && mode <= 256;
        s_2 terms[];
        s_2 compactTerms[];
        if (!compact)
        {
            int count = words.length;
            terms = new s_2[count];
            for (int t = 0; t < count; t++)
            {
                // All words are looked up through the same open reader, and it is released only
                // after the last one.
                byte data[] = readEntry(reader, dir, indexName, words[t]);
                if (data == null)
                {
                    // One missing word makes the phrase unmatchable. The array is dropped, and the
                    // null check below returns null.
                    terms = null;
                    break;
                }
                s_2 term = new s_2();
                BitReader bits = new BitReader(data, 4, (byte)0);
                int hits = bits.readInt();
                // The hit count goes into a and the hit list into b; both index the per-hit arrays
                // read next.
                term.a = hits;
                term.b = bits.readInts(hits);
                term.e = new byte[hits];
                for (int n = 0; n < term.a; n++)
                {
                    ((byte[]) term.e)[n] = 0;
                }
                term.f = bits.readBytes(term.a);
                for (int n = 0; n < term.a; n++)
                {
                    byte flags[] = (byte[]) term.e;
                    flags[n] = 0;
                    byte counts[] = (byte[]) term.f;
                    // The high bit of each per-hit byte in f is split off: e[n] becomes 1 and f
                    // keeps the low seven bits. Example: 0x85 leaves 5 in f and 1 in e.
                    if ((counts[n] & 0x80) != 0)
                    {
                        flags[n] = 1;
                        counts[n] &= 0x7f;
                    }
                }
                // c holds, per hit, how many positions follow. d then collects one position array
                // of that length per hit, in hit order, so d and c share the hit index.
                term.c = bits.readShorts(term.a);
                term.d = new ArrayList();
                for (int n = 0; n < term.a; n++)
                {
                    short positions[] = bits.readShorts(((short[]) term.c)[n]);
                    ((ArrayList) term.d).add(positions);
                }
                terms[t] = term;
            }
            compactTerms = null;
        } else
        {
            int count = words.length;
            compactTerms = new s_2[count];
            for (int t = 0; t < count; t++)
            {
                // Same decoding as the short layout, through the same reader.
                byte data[] = readEntry(reader, dir, indexName, words[t]);
                if (data == null)
                {
                    compactTerms = null;
                    break;
                }
                s_2 term = new s_2();
                BitReader bits = new BitReader(data, 4, (byte)0);
                int hits = bits.readInt();
                term.a = hits;
                term.b = bits.readInts(hits);
                term.e = new byte[hits];
                for (int n = 0; n < term.a; n++)
                {
                    ((byte[]) term.e)[n] = 0;
                }
                term.f = bits.readBytes(term.a);
                for (int n = 0; n < term.a; n++)
                {
                    byte flags[] = (byte[]) term.e;
                    flags[n] = 0;
                    byte counts[] = (byte[]) term.f;
                    if ((counts[n] & 0x80) != 0)
                    {
                        flags[n] = 1;
                        counts[n] &= 0x7f;
                    }
                }
                // In this layout both the per-hit position counts and the positions are single
                // bytes, and the matching code below reads them with byte casts.
                term.c = bits.readBytes(term.a);
                term.d = new ArrayList();
                for (int n = 0; n < term.a; n++)
                {
                    byte positions[] = bits.readBytes(((byte[]) term.c)[n] & 0xff);
                    ((ArrayList) term.d).add(positions);
                }
                compactTerms[t] = term;
            }
            terms = null;
        }
        // Released only once every word has been read.
        reader.release();
        if (!compact)
        {
            if (terms != null)
            {
                int count = terms.length;
                int found[];
                intersect:
                {
                    if (count == 1)
                    {
                        // A single word needs no intersection. Its hit list is used directly and
                        // is overwritten in place by the page mapping below.
                        found = (int[]) terms[0].b;
                    } else
                    {
                        // Finds the word with the fewest hits. 100000000 doubles as the "none
                        // found" value, so if every word has that many hits or more, found becomes
                        // null.
                        int capacity = 100000000;
                        int rarest = 0;
                        for (int t = 0; t < count; t++)
                        {
                            int hits = terms[t].a;
                            if (hits < capacity)
                            {
                                rarest = t;
                                capacity = hits;
                            }
                        }
                        if (capacity != 100000000)
                        {
                            // The result buffer starts at the rarest word's hit count, capped at
                            // 100000, and grows by 100000 whenever it fills.
                            if (capacity > 100000)
                            {
                                capacity = 100000;
                            }
                            int cursor[] = new int[count];
                            int positionCursor[] = new int[count];
                            int results[] = new int[capacity];
                            for (int t = 0; t < count; t++)
                            {
                                cursor[t] = 0;
                            }
                            // candidate is the smallest hit the rarest list may still accept; it
                            // starts at that list's first hit.
                            int candidate = ((int[]) terms[rarest].b)[cursor[rarest]];
                            int resultCount = 0;
                            // walk the shortest hit list and look for the same hit in every other list
                            while (true)
                            {
                                int index = cursor[rarest];
                                s_2 term = terms[rarest];
                                if (index >= term.a)
                                {
                                    break;
                                }
                                int current = ((int[]) term.b)[index];
                                // A hit below candidate can't be shared, because another word's
                                // list has already moved past it.
                                if (current < candidate)
                                {
                                    cursor[rarest] = index + 1;
                                    continue;
                                }
                                // next records the outcome for each other word: 0 means that word
                                // also has current, -1 means its list ran out, and any other value
                                // is its first hit above current.
                                int next = 0;
                                for (int t = 0; t < count; t++)
                                {
                                    if (t != rarest)
                                    {
                                        // Advances that word's cursor to its first hit not below
                                        // current. Cursors only move forward, which relies on
                                        // every hit list being in ascending order.
                                        while (true)
                                        {
                                            s_2 other = terms[t];
                                            int otherHits[] = (int[]) other.b;
                                            int otherIndex = cursor[t];
                                            next = otherHits[otherIndex];
                                            if (next >= current)
                                            {
                                                if (next <= current)
                                                {
                                                    next = 0;
                                                }
                                                break;
                                            }
                                            // Once any list is exhausted, no later hit can be
                                            // common to all words.
                                            if ((cursor[t] = otherIndex + 1) >= other.a)
                                            {
                                                next = -1;
                                                break;
                                            }
                                        }
                                        if (next == -1)
                                        {
                                            // Ends the whole intersection early and keeps the hits
                                            // collected so far.
                                            found = truncate(results, resultCount);
                                            break intersect;
                                        }
                                        if (next != 0)
                                        {
                                            // Example: rarest [5, 9], other [3, 8, 9]. For 5 the
                                            // other list stops at 8, so candidate becomes 8 and 5
                                            // is dropped. Then 9 is found in both lists and goes
                                            // on to the position check.
                                            candidate = next;
                                            break;
                                        }
                                    }
                                }
                                // Every word has this hit. Each word's cursor now points at its
                                // entry for the same hit, so its position list in d lines up with
                                // the others.
                                if (next == 0)
                                {
                                    for (int t = 0; t < count; t++)
                                    {
                                        positionCursor[t] = 0;
                                    }
                                    // check that the words appear at consecutive positions
                                    short start = ((short[]) ((ArrayList) terms[0].d).get(cursor[0]))[0];
                                    scan:
                                    while (true)
                                    {
                                        s_2 head = terms[0];
                                        // The scan gives up on this hit once word 0 has no
                                        // positions left.
                                        if (positionCursor[0] >= ((short[]) head.c)[cursor[0]])
                                        {
                                            break;
                                        }
                                        short position = ((short[]) ((ArrayList) head.d).get(cursor[0]))[positionCursor[0]];
                                        // start is the lowest word-0 position still worth trying.
                                        // It rises when a later word shows the run can't begin
                                        // earlier.
                                        if (position < start)
                                        {
                                            positionCursor[0]++;
                                            continue;
                                        }
                                        int matched = 0;
                                        int wordIndex = 1;
                                        follow:
                                        while (wordIndex < count)
                                        {
                                            int p;
                                            do
                                            {
                                                // For this word, skip the positions at or before the
                                                // current one and stop at the first one after it.
                                                short otherPosition = ((short[]) ((ArrayList) terms[wordIndex].d).get(cursor[wordIndex]))[positionCursor[wordIndex]];
                                                if (otherPosition > position)
                                                {
                                                    // The word is adjacent, so the run extends and
                                                    // position moves onto this word.
                                                    if (otherPosition == position + 1)
                                                    {
                                                        position = otherPosition;
                                                        matched = 1;
                                                    } else
                                                    {
                                                        // The word is not adjacent. The earliest start that
                                                        // could line it up is its position minus its
                                                        // distance from word 0; for example, word 2 at 9
                                                        // sets start to 7. matched resets, and the
                                                        // remaining words are not checked.
                                                        start = (short) (otherPosition - wordIndex);
                                                        matched = 0;
                                                        break follow;
                                                    }
                                                    wordIndex++;
                                                    continue follow;
                                                }
                                                p = positionCursor[wordIndex] + 1;
                                                positionCursor[wordIndex] = p;
                                            } while (p < ((short[]) terms[wordIndex].c)[cursor[wordIndex]]);
                                            // This word has no position after the current one, so
                                            // it can't follow anywhere in this hit, and the hit is
                                            // given up.
                                            break scan;
                                        }
                                        // Example with two words: word 0 at [4] and word 1 at [5]
                                        // records the hit. With word 1 at [7], start becomes 6 and
                                        // word 0 has no further position, so nothing is recorded.
                                        if (matched == 1)
                                        {
                                            // The same rarest hit is never stored twice in a row.
                                            if (resultCount != 0 && results[resultCount - 1] == ((int[]) terms[rarest].b)[cursor[rarest]])
                                            {
                                                break;
                                            }
                                            if (resultCount >= capacity)
                                            {
                                                int grown = capacity + 100000;
                                                int larger[] = new int[grown];
                                                for (int r = 0; r < capacity; r++)
                                                {
                                                    larger[r] = results[r];
                                                }
                                                results = larger;
                                                capacity = grown;
                                            }
                                            // Stores the rarest word's hit, not a position;
                                            // positions only decide whether the hit qualifies.
                                            results[resultCount] = ((int[]) terms[rarest].b)[cursor[rarest]];
                                            resultCount++;
                                            // One match per hit is enough, so the scan of its
                                            // positions stops.
                                            break;
                                        }
                                        // Tries word 0's next position as the start of the run.
                                        // The later words keep their position cursors.
                                        positionCursor[0]++;
                                    }
                                }
                                // Moves to the rarest word's next hit whether or not the phrase
                                // matched.
                                cursor[rarest]++;
                            }
                            // An empty result becomes null through truncate, so the method then
                            // returns null.
                            found = truncate(results, resultCount);
                        } else
                        {
                            found = null;
                        }
                    }
                }
                if (found != null)
                {
                    int pages = 0;
                    for (int j = 0; j < found.length; j++)
                    {
                        // Same mapping as searchWord: ceil(hit / pageSize) - 1, done in place,
                        // with a page equal to the previous kept one collapsed.
                        int page = (found[j] + pageSize - 1) / pageSize - 1;
                        if (pages == 0 || page != found[pages - 1])
                        {
                            found[pages] = page;
                            pages++;
                        }
                    }
                    return new IndexRange(found, pages);
                }
            }
        } else if (compactTerms != null)
        {
            // Byte-layout path: the same intersection and position walk as the short layout,
            // reading counts and positions from byte arrays.
            int count = compactTerms.length;
            int found[];
            intersect:
            {
                if (count == 1)
                {
                    found = (int[]) compactTerms[0].b;
                } else
                {
                    int capacity = 100000000;
                    int rarest = 0;
                    for (int t = 0; t < count; t++)
                    {
                        int hits = compactTerms[t].a;
                        if (hits < capacity)
                        {
                            rarest = t;
                            capacity = hits;
                        }
                    }
                    // As in the short layout, all words holding at least 100000000 hits leaves
                    // found null.
                    if (capacity != 100000000)
                    {
                        if (capacity > 100000)
                        {
                            capacity = 100000;
                        }
                        int cursor[] = new int[count];
                        int positionCursor[] = new int[count];
                        int results[] = new int[capacity];
                        for (int t = 0; t < count; t++)
                        {
                            cursor[t] = 0;
                        }
                        // The rarest list's first hit is the starting candidate.
                        int candidate = ((int[]) compactTerms[rarest].b)[cursor[rarest]];
                        int resultCount = 0;
                        while (true)
                        {
                            int index = cursor[rarest];
                            s_2 term = compactTerms[rarest];
                            if (index >= term.a)
                            {
                                break;
                            }
                            int current = ((int[]) term.b)[index];
                            if (current < candidate)
                            {
                                cursor[rarest] = index + 1;
                                continue;
                            }
                            int next = 0;
                            for (int t = 0; t < count; t++)
                            {
                                if (t != rarest)
                                {
                                    while (true)
                                    {
                                        s_2 other = compactTerms[t];
                                        int otherHits[] = (int[]) other.b;
                                        int otherIndex = cursor[t];
                                        next = otherHits[otherIndex];
                                        if (next >= current)
                                        {
                                            if (next <= current)
                                            {
                                                next = 0;
                                            }
                                            break;
                                        }
                                        // Advancing past the end of a list means no later hit can
                                        // be common to all words.
                                        otherIndex++;
                                        cursor[t] = otherIndex;
                                        if (otherIndex >= other.a)
                                        {
                                            next = -1;
                                            break;
                                        }
                                    }
                                    if (next == -1)
                                    {
                                        found = truncate(results, resultCount);
                                        break intersect;
                                    }
                                    if (next != 0)
                                    {
                                        candidate = next;
                                        break;
                                    }
                                }
                            }
                            if (next == 0)
                            {
                                for (int t = 0; t < count; t++)
                                {
                                    positionCursor[t] = 0;
                                }
                                // start and position are read as unsigned bytes, so they compare
                                // as values from 0 to 255.
                                int start = ((byte[]) ((ArrayList) compactTerms[0].d).get(cursor[0]))[0] & 0xff;
                                scan:
                                while (true)
                                {
                                    s_2 head = compactTerms[0];
                                    if (positionCursor[0] >= (((byte[]) head.c)[cursor[0]] & 0xff))
                                    {
                                        break;
                                    }
                                    int position = ((byte[]) ((ArrayList) head.d).get(cursor[0]))[positionCursor[0]] & 0xff;
                                    if (position < start)
                                    {
                                        positionCursor[0]++;
                                        continue;
                                    }
                                    int matched = 0;
                                    int wordIndex = 1;
                                    follow:
                                    while (wordIndex < count)
                                    {
                                        int p;
                                        do
                                        {
                                            int otherPosition = ((byte[]) ((ArrayList) compactTerms[wordIndex].d).get(cursor[wordIndex]))[positionCursor[wordIndex]] & 0xff;
                                            // Looks for the first position after the current one,
                                            // exactly as in the short layout.
                                            if (otherPosition > position)
                                            {
                                                if (otherPosition == position + 1)
                                                {
                                                    position = otherPosition;
                                                    matched = 1;
                                                } else
                                                {
                                                    // Moves start to this word's position minus its
                                                    // distance from word 0, and the remaining words
                                                    // are not checked.
                                                    start = otherPosition - wordIndex;
                                                    matched = 0;
                                                    break follow;
                                                }
                                                wordIndex++;
                                                continue follow;
                                            }
                                            p = positionCursor[wordIndex] + 1;
                                            positionCursor[wordIndex] = p;
                                        } while (p < (((byte[]) compactTerms[wordIndex].c)[cursor[wordIndex]] & 0xff));
                                        break scan;
                                    }
                                    if (matched == 1)
                                    {
                                        // Skips storing a hit equal to the one stored just before
                                        // it.
                                        if (resultCount != 0 && results[resultCount - 1] == ((int[]) compactTerms[rarest].b)[cursor[rarest]])
                                        {
                                            break;
                                        }
                                        if (resultCount >= capacity)
                                        {
                                            int grown = capacity + 100000;
                                            int larger[] = new int[grown];
                                            for (int r = 0; r < capacity; r++)
                                            {
                                                larger[r] = results[r];
                                            }
                                            capacity = grown;
                                            results = larger;
                                        }
                                        results[resultCount] = ((int[]) compactTerms[rarest].b)[cursor[rarest]];
                                        resultCount++;
                                        break;
                                    }
                                    positionCursor[0]++;
                                }
                            }
                            cursor[rarest]++;
                        }
                        // truncate turns an empty result into null.
                        found = truncate(results, resultCount);
                    } else
                    {
                        found = null;
                    }
                }
            }
            if (found != null)
            {
                int pages = 0;
                for (int j = 0; j < found.length; j++)
                {
                    int page = (found[j] + pageSize - 1) / pageSize - 1;
                    if (pages == 0 || page != found[pages - 1])
                    {
                        found[pages] = page;
                        pages++;
                    }
                }
                // Only the first pages slots of found hold page numbers.
                return new IndexRange(found, pages);
            }
        }
        // Reached when the index holds no entry for some word or no hit survives the intersection.
        return null;
    }

    /**
     * Lookup step for searchPhrase. It finds word in the already-open index and returns that
     * word's raw record bytes, or null when the word has no entry. Unlike searchWord, it leaves
     * the reader open for the next word.
     */
    public byte[] readEntry(ReaderDelegate reader, String dir, String indexName, String word)
    {
        long entry[] = new long[2];
        byte key[] = null;
        try
        {
            // The key is the word's UTF-8 bytes, as in searchWord.
            key = word.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException unsupportedencodingexception) { }
        if (reader.readPadded(key, entry) != 0)
        {
            return null;
        }
        long offset = entry[0];
        // The packed entry is read as in searchWord. Example: entry[1] = 0x0000000300000040 gives
        // file 3 and length 64, read from indexName#003.dat.
        int fileNumber = (int)(entry[1] >> 32);
        int length = (int)entry[1];
        String dataPath = (new StringBuilder()).append(dir).append("/").append(indexName).append(String.format("#%03d.dat", new Object[] {
            Integer.valueOf(fileNumber)
        })).toString();
        DataFile file;
        // Shares the same cache as searchWord, so a data file opened by one method is reused by
        // the other.
        if (dataFiles.containsKey(Integer.valueOf(fileNumber)))
        {
            file = (DataFile)dataFiles.get(Integer.valueOf(fileNumber));
        } else
        {
            file = new DataFile(dataPath);
            dataFiles.put(Integer.valueOf(fileNumber), file);
        }
        // Returns exactly the entry's length in bytes, starting at its offset.
        file.seek(0, offset);
        return file.read(length);
    }
}

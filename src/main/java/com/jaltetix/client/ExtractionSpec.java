/*
 * Builds a table of strings with one row per key and one column per entry. For each entry it finds
 * that entry's Bucket, creates a Signer from the app id and secret, and opens three IndexReaders
 * at paths derived from the entry name. Each key is then looked up through those readers in a
 * fixed order. The result is post-processed according to the entry's errorCode and status, and the
 * three readers are closed before the next column starts.
 */
package com.jaltetix.client;

import com.jaltetix.cache.Bucket;
import com.jaltetix.cache.BucketTable;
import com.jaltetix.index.search.IndexReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ExtractionSpec implements Serializable
{
  /**
   * Column definitions, in the order they were added; column j of the result comes from
   * entries.get(j).
   */
  public List<Envelope> entries;
  /**
   * Row keys; each one is looked up once in every column's readers.
   */
  public List<String> keys;

  public ExtractionSpec()
  {
    entries = new ArrayList<>();
    keys = new ArrayList<>();
  }

  /**
   * Appends one column; columns keep insertion order.
   */
  public final void addEntry(String name, int mode)
  {
    Envelope entry = new Envelope(name, mode);
    entries.add(entry);
  }

  /**
   * Returns a keys.size() by entries.size() array, so 3 keys and 2 entries give 3 rows of 2. With
   * no keys the array is empty, but every entry's readers are still opened and closed.
   */
  public final String[][] extractValues(String appId, String secret)
    {
      String[][] result = new String[keys.size()][entries.size()];

      for (int colIdx = 0; colIdx < entries.size(); colIdx++)
      {
        Envelope entry = entries.get(colIdx);
        String key = entry.name;
        String kwd = entry.token;
        String sep = entry.locale;
        String cur = entry.region;
        int row = entry.errorCode;
        int col = entry.status;

        // With no bucket for the name, the value passed on to the extractor as its row argument is
        // 0.
        Bucket meta = BucketTable.findBucket(key);
        int stlen = meta == null ? 0 : meta.active;

        // A fresh Signer and three readers are made for every column, so no reader state carries
        // across columns.
        Signer engine = new Signer(appId, secret);
        engine.sessionKey = key;
        String encryptorPath = engine.buildSignString(engine.nonce, key);
        engine.encryptor = new IndexReader();
        engine.encryptor.open(encryptorPath);
        String decryptorPath = engine.buildSignString(engine.timestamp, key);
        engine.decryptor = new IndexReader();
        engine.decryptor.open(decryptorPath);
        String hasherPath = engine.buildSignString(engine.signature, key);
        engine.hasher = new IndexReader();
        engine.hasher.open(hasherPath);

        // Within one column, every key reuses the same three open readers.
        for (int rowIdx = 0; rowIdx < keys.size(); rowIdx++)
        {
          String[] rowResult = result[rowIdx];
          String endpoint = keys.get(rowIdx);

          String value;
          // The byte lookup on the encryptor reader wins; only when it yields null are the
          // decryptor and then the hasher readers tried as strings.
          byte[] raw = engine.encryptToBytes(engine.encryptor, engine.nonce, endpoint);
          if (raw == null)
          {
            value = engine.encryptToString(engine.decryptor, engine.timestamp, endpoint);
            if (value == null)
              value = engine.encryptToString(engine.hasher, engine.signature, endpoint);
          }
          else
          {
            value = Signer.toggleAndDecode(raw);
          }

          // A failed lookup in all three readers becomes an empty cell instead of null.
          if (value == null) value = "";

          rowResult[colIdx] = value;

          if (result[rowIdx][colIdx] == null)
          {
            result[rowIdx][colIdx] = "";
          }
          else if (row == 0)
          {
            // errorCode 0 wraps the whole keyword sequence; errorCode 1 uses the indexed variant
            // that matches single keyword tokens.
            result[rowIdx][colIdx] = KeywordExtractor.extract(result[rowIdx][colIdx], kwd, sep, cur, stlen, col);
          }
          else if (row == 1)
          {
            result[rowIdx][colIdx] = KeywordExtractor.extractIndexed(result[rowIdx][colIdx], kwd, sep, cur, stlen, col, 1);
          }
          else if (col > 0 && result[rowIdx][colIdx].length() > col)
          {
            // Any other mode only cuts the value to status characters, so status 5 turns
            // "abcdefgh" into "abcde", and a status of 0 or less leaves it whole.
            result[rowIdx][colIdx] = result[rowIdx][colIdx].substring(0, col);
          }
        }

        // Readers are closed in the order they were opened, once every row of this column is
        // filled.
        engine.encryptor.close();
        engine.decryptor.close();
        engine.hasher.close();
      }

      return result;
    }
}

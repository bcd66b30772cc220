/*
 * Wraps keyword occurrences in a text with caller-supplied prefix and suffix bytes, and can cut a
 * window of limited byte length around the first hit. The text is encoded into a ByteStream and
 * walked with a cursor, and high-bit bytes are always taken as whole sequences of
 * CompactDecoder.leadLength bytes. The matchers share one tokenizer, readToken, which returns a
 * single converted multibyte character or an uppercased ASCII word. The keyword string is split by
 * WordSegmenter into tokens. extract needs the whole token sequence to appear consecutively, while
 * extractIndexed accepts any single token. Failed matches restore stream.pos, so callers keep
 * their place.
 */
package com.jaltetix.client;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.cache.ChineseCharMap;
import com.jaltetix.cache.WordSegmenter;
import com.jaltetix.codec.ByteStream;
import com.jaltetix.codec.CompactDecoder;
import com.radaee.util.c_2;

import java.io.UnsupportedEncodingException;

public final class KeywordExtractor
{
  /**
   * With this array empty, isDelimiter returns false for every byte.
   */
  private static byte[] delimiters =
    new byte[0];

  /**
   * col is a byte budget for the window, and -1 means no window: the whole text is marked. row is
   * handed to the segmenter only.
   */
  public static String extract(String text, String keyword,
      String prefix, String suffix, int row, int col)
  {
    if (keyword == null || keyword.equals(""))
      return truncateBytes(text, col);

    ByteStream stream = null;
    try
    {
      int seed;
      stream = new ByteStream(text.getBytes(c_2.a((seed = c_2.a()) * 2 % seed != 0 ? c_2.a("", 126) : "", -61)));
    } catch (UnsupportedEncodingException e) { }
    // If encoding fails, the text is returned unchanged.
    if (stream == null) return text;

    String[] kwd = WordSegmenter.segment(keyword, row);
    if (kwd == null || kwd.length == 0)
      return truncateBytes(text, col);

    // On success the stream cursor is left just past the matched sequence, which gives the end of
    // the hit.
    int hit = findKeywordSequence(stream, kwd);

    if (col == -1)
    {
      if (hit < 0) return text;
      // The search moved the cursor, so the marking pass must start again from the beginning.
      stream.pos = 0;
      new ByteStream();
      ByteStream ms = extractAll(stream, kwd, prefix.getBytes(), suffix.getBytes());
      String out = "";
      try
      {
        int seed;
        out = new String(ms.toByteArray(), c_2.a((seed = c_2.a()) * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""), 39));
      } catch (UnsupportedEncodingException e) { }
      return out;
    }
    else
    {
      if (hit < 0) return truncateBytes(text, col);
      ByteStream out = new ByteStream();
      // The window runs from the hit start through the match end and then continues to the byte
      // budget; marking is then done inside that window only.
      copyWindow(stream, out, hit, stream.pos, col);
      ByteStream ms = extractAll(out, kwd, prefix.getBytes(), suffix.getBytes());
      String txt = "";
      try
      {
        int seed;
        txt = new String(ms.toByteArray(), c_2.a((seed = c_2.a()) * 5 % seed != 0 ? c_2.a("", 21) : "", 84));
      } catch (UnsupportedEncodingException e) { }
      return txt;
    }
  }

  /**
   * Unlike extract, it marks each keyword token separately wherever it occurs, and copies tokens
   * as readToken returns them (uppercased), not as the original bytes.
   */
  public static String extractIndexed(String text, String keyword,
      String prefix, String suffix, int row, int col, int index)
  {
    if (keyword == null || keyword.equals(""))
      return truncateBytes(text, col);

    text.length();
    String[] kwd = WordSegmenter.segment(keyword, row);

    if (kwd == null || kwd.length == 0)
      return truncateBytes(text, col);

    ByteStream stream = null;
    try
    {
      int seed;
      stream = new ByteStream(text.getBytes(c_2.a((seed = c_2.a()) * 2 % seed == 0 ? "" : c_2.a("", 12), 5)));
    } catch (UnsupportedEncodingException e) { }
    if (stream == null) return text;

    // Without a byte budget, every whitespace run and token of the whole text is copied, with
    // matching tokens wrapped.
    if (col == -1)
    {
      ByteStream out = new ByteStream();
      copyMatched(stream, kwd, out, prefix.getBytes(), suffix.getBytes());
      String txt = "";
      try
      {
        int seed;
        txt = new String(out.toByteArray(), c_2.a((seed = c_2.a()) * 5 % seed != 0 ? c_2.a("", 52) : "", 595));
      } catch (UnsupportedEncodingException e) { }
      return txt;
    }
    else
    {
      // Tries the full sequence first and falls back to the first single matching token; the value
      // is the byte offset where that token starts.
      int hit = findAnyKeyword(stream, kwd);
      if (hit < 0) return truncateBytes(text, col);
      ByteStream out = new ByteStream();
      ByteStream tmp = new ByteStream();
      byte[] seg;
      // Only a hit past offset 0 fills out, so a hit at offset 0 gives an empty string.
      if (hit > 0)
      {
        tmp.reset();
        // Passing hit as both start and end makes the match part empty, so the whole budget goes
        // to the text after the hit start.
        copyWindow(stream, tmp, hit, hit, col);
        ByteStream buf = new ByteStream();
        copyMatched(tmp, kwd, buf, prefix.getBytes(), suffix.getBytes());
        seg = buf.toByteArray();
        out.append(seg, seg.length);
      }
      String txt = "";
      try
      {
        int seed;
        txt = new String(out.toByteArray(), c_2.a((seed = c_2.a()) * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""), 48));
      } catch (UnsupportedEncodingException e) { }
      return txt;
    }
  }

  /**
   * len is a byte budget, but the early exit compares it with the character count. An ASCII byte
   * costs 1 and a multibyte character costs its full lead length, so with len 5, "ab" followed by
   * two 3-byte characters keeps "ab" and the first character (5 - 1 - 1 - 3 = 0), and the next one
   * would go to -3.
   */
  private static String truncateBytes(String text, int len)
  {
    if (text == null || text.equals(""))
      return text;
    int tlen = text.length();
    if (tlen <= len) return text;

    ByteStream stream = null;
    try
    {
      int seed;
      stream = new ByteStream(text.getBytes(FirebaseInstanceId$1.subSequence(76, (seed = FirebaseInstanceId$1.subSequence()) * 2 % seed != 0 ? c_2.a("", 70) : "")));
    } catch (UnsupportedEncodingException e) { }

    byte ch;
    ByteStream out = new ByteStream();
    int sep;
    byte[] chunk;
    while (true)
    {
      ch = stream.peekByte();
      sep = 1;
      if ((ch & 0x80) != 0) sep = CompactDecoder.leadLength(ch);
      len -= sep;
      if (len < 0) break;
      chunk = stream.readBytes(sep);
      out.append(chunk, chunk.length);
    }

    String r = null;
    chunk = out.toByteArray();
    try
    {
      int seed;
      r = new String(chunk, FirebaseInstanceId$1.subSequence(3, (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(42, "") : ""));
    } catch (UnsupportedEncodingException e) { }
    return r;
  }

  /**
   * pos and endHit bound the match. If fewer than len bytes remain after pos, the window is slid
   * back and runs to the end of the text. Otherwise it is the match plus following content up to
   * len bytes. Returns -1 when the text end is reached, else the cursor where copying stopped.
   */
  private static int copyWindow(ByteStream stream, ByteStream out,
      int pos, int endHit, int len)
  {
    int rem = stream.length - pos;
    if (rem < len)
    {
      int extra = len - rem;
      // Example: length 100, pos 90, len 30 gives rem 10, extra 20, start 70, so copying begins at
      // the first word boundary at or after byte 70.
      int start = pos - extra;
      if (start > 0)
      {
        int save = stream.pos;
        stream.pos = 0;
        // advance to the first word boundary at or after start
        while (stream.pos < start)
        {
          byte c = stream.peekByte();
          if (c == 32 || c == 9)
            stream.skip(1);
          else if ((c & 0x80) != 0)
            stream.skip(CompactDecoder.leadLength(c));
          else while ((c = stream.peekByte()) != 0
              && (c & 0x80) == 0
              && c != 32
              && c != 9)
            stream.skip(1);
        }
        byte sep = stream.peekByte();
        // A zero byte at the boundary makes the window start at offset 0; the caller's cursor is
        // then restored.
        pos = sep == 0 ? 0 : stream.pos;
        stream.pos = save;
      }
      else
      {
        pos = 0;
      }
      int tail = stream.length - pos;
      stream.pos = pos;
      byte[] data = stream.readBytes(tail);
      out.append(data, data.length);
      return -1;
    }
    else
    {
      // The marker bytes are prepended only when the window does not begin at the start of the
      // text.
      if (pos > 0)
      {
        int seed = FirebaseInstanceId$1.subSequence();
        byte[] marker = (FirebaseInstanceId$1.subSequence(6, seed * 4 % seed == 0 ? "" : c_2.a("", 33))).getBytes();
        out.append(marker, marker.length);
      }

      int n = endHit - pos;
      stream.pos = pos;
      byte[] part = stream.readBytes(n);
      out.append(part, part.length);

      byte c;
      // rl is the budget left after the match bytes. It may go negative after a multibyte
      // character, which simply ends the loop.
      int rl = len - n;
      stream.pos = endHit;

      boolean sp = false;
      while (!stream.atEnd() && rl > 0)
      {
        c = stream.peekByte();
        if ((c & 0x80) != 0)
        {
          int rl2 = CompactDecoder.leadLength(c);
          byte[] seq = stream.readBytes(rl2);
          out.append(seq, seq.length);
          rl -= rl2;
          sp = false;
        }
        else
        {
          byte t = stream.peekByte();
          if (t == 32)
          {
            // collapse runs of spaces into one
            if (!sp) out.appendByte(c);
            stream.skip(1);
            rl -= 1;
            sp = true;
          }
          else if (t == 9 || t == 10 || t == 13)
          {
            out.appendByte(c);
            rl -= 1;
            stream.skip(1);
            sp = false;
          }
          else
          {
            // ASCII words are copied whole or not at all. Only the first 255 bytes of a longer
            // word are kept, and only those count against the budget.
            int wordstart = stream.pos;
            byte[] word = new byte[256];
            int wi = 0;
            while (t != 0
                && t != 32
                && t != 9
                && t != 10
                && t != 13
                && (t & 0x80) == 0)
            {
              if (wi < 255) word[wi++] = t;
              stream.skip(1);
              t = stream.peekByte();
            }
            word[wi] = 0;
            rl -= wi;
            // a word that does not fit is left out whole
            if (rl < 0)
            {
              stream.pos = wordstart;
              break;
            }
            out.append(word, wi);
            sp = false;
          }
        }
      }

      // A nonzero byte here means text was left out, so the bytes in dots are appended and the
      // stop position is returned.
      c = stream.peekByte();
      if (c != 0)
      {
        int seed = FirebaseInstanceId$1.subSequence();
        byte[] dots = (FirebaseInstanceId$1.subSequence(50, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(114, ""))).getBytes();
        out.append(dots, dots.length);
      }
      return c == 0 ? -1 : stream.pos;
    }
  }

  private static boolean isDelimiter(byte ch)
  {
    for (int i = 0; i < delimiters.length; i++)
      if (ch == delimiters[i])
        return true;
    return false;
  }

  /**
   * Returns true with three bytes consumed only when they pass the check below; otherwise they are
   * put back and false is returned, which ends the callers' skip loops at that spot.
   */
  private static boolean skipIdeographicSpace(ByteStream stream)
  {
    byte[] bom = stream.readBytes(3);
    if (bom == null) return false;

    if (bom[0] != 0xe3 || bom[1] != (byte) 0x80 || bom[2] != 0x80)
    {
      stream.rewind(3);
      return false;
    }
    return true;
  }

  /**
   * Skips whitespace and delimiter bytes first, and returns null once the stream is exhausted.
   */
  private static String readToken(ByteStream stream)
  {
    while (true)
    {
      if (stream.atEnd()) return null;
      byte ch = stream.peekByte();
      if (ch == 32
          || ch == 9
          || ch == 10
          || ch == 13
          || ch == 10
          || isDelimiter(ch))
        stream.skip(1);
      else if (!skipIdeographicSpace(stream))
        break;
    }

    if (stream.atEnd()) return null;
    byte ch = stream.peekByte();
    // A multibyte character is always a token by itself, passed through ChineseCharMap.convert.
    if ((ch & 0x80) != 0)
    {
      byte[] seq = stream.readBytes(CompactDecoder.leadLength(ch));
      String zs = null;
      try
      {
        int seed;
        zs = new String(seq, c_2.a((seed = c_2.a()) * 4 % seed != 0 ? c_2.a("", 46) : "", 60));
      } catch (UnsupportedEncodingException e) { }
      return ChineseCharMap.convert(zs);
    }

    byte[] word = new byte[256];
    int len = 0;
    while (!stream.atEnd() && (ch = stream.peekByte()) != 0)
    {
      if ((ch & 0x80) != 0) break;
      // A parenthesis ends a word that has already started; at the start of a token, it is
      // consumed as a one-character token.
      if ((ch == 41 || ch == 40) && len > 0) break;
      if (ch == 32
          || ch == 9
          || ch == 10
          || ch == 13
          || isDelimiter(ch)) break;
      if (len < 255) word[len++] = ch;
      stream.skip(1);
      // a parenthesis is a token of its own
      if (ch == 41 || ch == 40) break;
    }

    String token = null;
    try
    {
      int seed;
      token = new String(word, 0, len, c_2.a((seed = c_2.a()) * 3 % seed != 0 ? c_2.a("", 66) : "", 5));
    } catch (UnsupportedEncodingException e) { }
    // Uppercasing means keywords are compared against uppercase text.
    return token.toUpperCase();
  }

  private static int findAnyKeyword(ByteStream stream, String[] keywords)
  {
    // A full sequence match takes priority over the first single-token match, even when that token
    // occurs earlier.
    int n = findKeywordSequence(stream, keywords);
    if (n >= 0) return n;

    int save = stream.pos;
    while (!stream.atEnd())
    {
      int pos2 = stream.pos;
      String token;
      if ((token = readToken(stream)) == null) break;
      for (int i = 0; i < keywords.length; i++)
        if (keywords[i].equals(token))
          return pos2;
    }
    stream.pos = save;
    return -1;
  }

  /**
   * Returns the start offset of the first token of the first consecutive match. On success the
   * cursor is left after the match; on failure it is reset to where the search began.
   */
  private static int findKeywordSequence(ByteStream stream, String[] keywords)
  {
    String token;
    int save = stream.pos;
    while (!stream.atEnd())
    {
      int pos2 = stream.pos;
      if ((token = readToken(stream)) == null) break;
      // After a failed rest-match, the cursor sits just after the first token, so scanning resumes
      // with the next token.
      if (keywords[0].equals(token)
          && matchRest(stream, keywords) >= 0)
        return pos2;
    }
    stream.pos = save;
    return -1;
  }

  /**
   * Checks keywords[1..] against the following tokens. It returns the end offset, or -1 with the
   * cursor back just after the first token.
   */
  private static int matchRest(ByteStream stream, String[] keywords)
  {
    int save = stream.pos;
    for (int i = 1; i < keywords.length; i++)
    {
      if (stream.atEnd())
      {
        stream.pos = save;
        return -1;
      }
      String token;
      if ((token = readToken(stream)) == null
          || !token.equals(keywords[i]))
      {
        stream.pos = save;
        return -1;
      }
    }
    return stream.pos;
  }

  private static void copyMatched(ByteStream stream, String[] keywords,
      ByteStream out, byte[] prefix, byte[] suffix)
  {
    while (!stream.atEnd())
    {
      byte t;
      while (true)
      {
        t = stream.peekByte();
        if (t != 32
            && t != 9
            && t != 10
            && t != 13
            && t != 10
            && !isDelimiter(t))
          break;
        out.appendByte(t);
        stream.skip(1);
      }

      if (!stream.atEnd())
      {
        // Each token is copied in its readToken form, so marked and unmarked tokens both come out
        // uppercased and converted.
        String token = readToken(stream);
        int i = 0;
        for (; i < keywords.length; i++)
          if (keywords[i].equals(token))
            break;
        byte[] bin = null;
        try
        {
          int seed = FirebaseInstanceId$1.subSequence();
          bin = token.getBytes(FirebaseInstanceId$1.subSequence(1131, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(4, "")));
        } catch (UnsupportedEncodingException e) { }
        if (bin != null)
        {
          if (i >= keywords.length)
            out.append(bin, bin.length);
          else
          {
            out.append(prefix, prefix.length);
            out.append(bin, bin.length);
            out.append(suffix, suffix.length);
          }
        }
      }
    }
  }

  /**
   * Whitespace is copied as is. At each run start a full keyword sequence is tried, and on a match
   * the original bytes are wrapped, keeping their case. Otherwise one multibyte character or one
   * ASCII run is copied unchanged.
   */
  private static ByteStream extractAll(ByteStream stream, String[] keywords,
      byte[] prefix, byte[] suffix)
  {
    ByteStream out = new ByteStream();
    byte t;
    int seq;
    byte[] d = null;
    while (!stream.atEnd())
    {
      t = stream.peekByte();
      while ((t == 32
            || t == 9
            || t == 13
            || t == 10
            || isDelimiter(t))
          && t != 0)
      {
        out.appendByte(t);
        stream.skip(1);
        t = stream.peekByte();
      }

      // Matching is attempted only at the start of a run, never in the middle of an ASCII word.
      seq = matchSequenceLength(stream, keywords);
      if (seq > 0)
      {
        out.append(prefix, prefix.length);
        d = stream.readBytes(seq);
        out.append(d, d.length);
        out.append(suffix, suffix.length);
      }
      else if ((t & 0x80) != 0)
      {
        d = stream.readBytes(CompactDecoder.leadLength(t));
        out.append(d, d.length);
      }
      else
      {
        while (t != 32
            && t != 9
            && t != 10
            && t != 13
            && t != 0
            && !isDelimiter(t))
        {
          out.appendByte(t);
          stream.skip(1);
          t = stream.peekByte();
        }
      }
    }
    return out;
  }

  /**
   * Returns the byte span covered by the whole sequence, or 0 when it does not match. The cursor
   * is always restored. For "foo  bar baz" with keywords FOO and BAR at offset 0 it returns 8, so
   * the two spaces between the words are inside the wrapped span.
   */
  private static int matchSequenceLength(ByteStream stream, String[] keywords)
  {
    int save = stream.pos;
    for (int i = 0; i < keywords.length; i++)
    {
      byte t;
      while (!stream.atEnd())
      {
        t = stream.peekByte();
        if (t == 41
            || t == 40
            || t == 32
            || t == 9
            || t == 10
            || t == 13
            || isDelimiter(t))
        {
          stream.skip(1);
        }
        else if (!skipIdeographicSpace(stream))
          break;
      }

      if (stream.atEnd())
      {
        stream.pos = save;
        return 0;
      }

      // Parentheses and whitespace before each keyword are skipped, so the match can cross them.
      String token = readToken(stream);
      if (!token.equals(keywords[i]))
      {
        stream.pos = save;
        return 0;
      }
    }

    int len = stream.pos - save;
    stream.pos = save;
    return len;
  }
}

/*
 * Turns a JSON text into an AssetSnapshot as soon as the parser is constructed. The constructor
 * fills a block of final string fields, stores the text and calls parseJson. parseJson reads three
 * top-level arrays in a fixed order into lists of DownloadTask, NamedStrings and BookState and
 * assigns each list to detail. parseTags and parseTagIDs handle the nested arrays of each book
 * entry. Every key is computed at run time by c_2.a, and callers read the public detail field
 * after construction, since the constructor is the only public member besides the fields.
 */
package com.ralrelix.parse;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DownloadTask;
import com.ralrelix.domain.KeyValue;
import com.ralrelix.domain.NamedStrings;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance parses one document: parseJson is private and called only from the constructor, so
 * there is no way to parse new input with the same object.
 */
public final class BookDetailParser {
   /**
    * Input text as given to the constructor; parseJson reads it from here rather than taking a
    * parameter, so it must be stored before that call.
    */
   private String json;
   /**
    * Replaced by a new AssetSnapshot at the start of parseJson; being public and not final,
    * callers read it directly and can also overwrite it.
    */
   public com.ralrelix.vo.AssetSnapshot detail;
   // Decoded once at construction and not read afterwards.
   private final String textSlot01;
   private final String textSlot02;
   private final String textSlot03;
   private final String textSlot04;
   private final String textSlot05;
   private final String textSlot06;
   private final String textSlot07;
   private final String textSlot08;
   private final String textSlot09;
   private final String textSlot10;
   private final String textSlot11;
   private final String textSlot12;
   private final String textSlot13;
   private final String textSlot14;
   private final String textSlot15;
   private final String textSlot16;
   private final String textSlot17;
   private final String textSlot18;
   private final String textSlot19;
   private final String textSlot20;
   private final String textSlot21;
   private final String textSlot22;
   private final String textSlot23;
   private final String textSlot24;
   private final String textSlot25;
   private final String textSlot26;
   private final String textSlot27;
   private final String textSlot28;
   private final String textSlot29;
   private final String textSlot30;
   private final String textSlot31;
   private final String textSlot32;
   private final String textSlot33;
   private final String textSlot34;
   private final String textSlot35;
   private final String textSlot36;
   private final String textSlot37;

   /**
    * All work happens at construction: the slot fields are set first, then the text is stored and
    * parsed, so detail is filled by the time the constructor returns. A JSONException is absorbed
    * inside parseJson, but runtime exceptions raised there leave the constructor.
    */
   public BookDetailParser(String jsonBuf) {
      // Each slot repeats one shape: a fresh check value decides whether the second argument is
      // the empty string or the result of another call, depending on whether check times a small
      // factor is a multiple of check. A zero check makes the % operator throw
      // ArithmeticException, and construction fails.
      int check = FirebaseInstanceId$1.subSequence();
      textSlot01 = FirebaseInstanceId$1.subSequence(-101,
            check * 2 % check != 0 ? c_2.a("", 14) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot02 = FirebaseInstanceId$1.subSequence(4,
            check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(82, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot03 = FirebaseInstanceId$1.subSequence(1947,
            check * 4 % check == 0 ? "" : c_2.a("", 83));
      check = FirebaseInstanceId$1.subSequence();
      textSlot04 = FirebaseInstanceId$1.subSequence(3,
            check * 5 % check != 0 ? c_2.a("", 93) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot05 = FirebaseInstanceId$1.subSequence(-113,
            check * 4 % check != 0 ? c_2.a("", 5) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot06 = FirebaseInstanceId$1.subSequence(163,
            check * 2 % check != 0 ? c_2.a("", 106) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot07 = FirebaseInstanceId$1.subSequence(4,
            check * 5 % check != 0 ? c_2.a("", 126) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot08 = FirebaseInstanceId$1.subSequence(3,
            check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(89, ""));
      check = FirebaseInstanceId$1.subSequence();
      textSlot09 = FirebaseInstanceId$1.subSequence(5,
            check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""));
      check = FirebaseInstanceId$1.subSequence();
      textSlot10 = FirebaseInstanceId$1.subSequence(17,
            check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(75, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot11 = FirebaseInstanceId$1.subSequence(89,
            check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""));
      check = FirebaseInstanceId$1.subSequence();
      textSlot12 = FirebaseInstanceId$1.subSequence(3,
            check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot13 = FirebaseInstanceId$1.subSequence(77,
            check * 4 % check == 0 ? "" : c_2.a("", 43));
      check = FirebaseInstanceId$1.subSequence();
      textSlot14 = FirebaseInstanceId$1.subSequence(3,
            check * 4 % check != 0 ? c_2.a("", 115) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot15 = FirebaseInstanceId$1.subSequence(5,
            check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(84, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot16 = FirebaseInstanceId$1.subSequence(143,
            check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(54, ""));
      check = FirebaseInstanceId$1.subSequence();
      textSlot17 = FirebaseInstanceId$1.subSequence(1125,
            check * 3 % check == 0 ? "" : c_2.a("", 13));
      check = FirebaseInstanceId$1.subSequence();
      textSlot18 = FirebaseInstanceId$1.subSequence(37,
            check * 4 % check != 0 ? c_2.a("", 122) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot19 = FirebaseInstanceId$1.subSequence(4,
            check * 2 % check == 0 ? "" : c_2.a("", 28));
      check = FirebaseInstanceId$1.subSequence();
      textSlot20 = FirebaseInstanceId$1.subSequence(295,
            check * 5 % check != 0 ? c_2.a("", 38) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot21 = FirebaseInstanceId$1.subSequence(435,
            check * 2 % check != 0 ? c_2.a("", 53) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot22 = FirebaseInstanceId$1.subSequence(82,
            check * 2 % check == 0 ? "" : c_2.a("", 103));
      check = FirebaseInstanceId$1.subSequence();
      textSlot23 = FirebaseInstanceId$1.subSequence(159,
            check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(57, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot24 = FirebaseInstanceId$1.subSequence(11,
            check * 3 % check != 0 ? c_2.a("", 53) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot25 = FirebaseInstanceId$1.subSequence(549,
            check * 3 % check != 0 ? c_2.a("", 114) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot26 = FirebaseInstanceId$1.subSequence(48,
            check * 5 % check != 0 ? c_2.a("", 93) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot27 = FirebaseInstanceId$1.subSequence(231,
            check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(47, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot28 = FirebaseInstanceId$1.subSequence(18,
            check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot29 = FirebaseInstanceId$1.subSequence(261,
            check * 4 % check != 0 ? c_2.a("", 102) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot30 = FirebaseInstanceId$1.subSequence(13,
            check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(33, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot31 = FirebaseInstanceId$1.subSequence(-79,
            check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(7, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot32 = FirebaseInstanceId$1.subSequence(31,
            check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot33 = FirebaseInstanceId$1.subSequence(20,
            check * 5 % check == 0 ? "" : c_2.a("", 111));
      check = FirebaseInstanceId$1.subSequence();
      textSlot34 = FirebaseInstanceId$1.subSequence(1517,
            check * 4 % check != 0 ? c_2.a("", 114) : "");
      check = FirebaseInstanceId$1.subSequence();
      textSlot35 = FirebaseInstanceId$1.subSequence(2419,
            check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""));
      check = FirebaseInstanceId$1.subSequence();
      textSlot36 = FirebaseInstanceId$1.subSequence(49,
            check * 2 % check == 0 ? "" : c_2.a("", 21));
      check = FirebaseInstanceId$1.subSequence();
      textSlot37 = FirebaseInstanceId$1.subSequence(70,
            check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(108, ""));
      this.json = jsonBuf;
      this.parseJson();
   }

   /**
    * Reads the downloads array, then the bookmarks array, then the books array, assigning each
    * finished list to detail before moving on. getJSONArray throws JSONException for a missing key
    * and the catch wraps the whole body, so a failure in the bookmarks array leaves reserves set
    * while collects and assets keep whatever the new AssetSnapshot starts with.
    */
   private void parseJson() {
      // Creating the snapshot before the try means detail never holds an earlier result, even when
      // the text is not valid JSON.
      this.detail = new com.ralrelix.vo.AssetSnapshot();

      try {
         // new JSONObject throws JSONException for text that is not a JSON object, which jumps
         // straight to the catch with no list assigned.
         JSONObject root = new JSONObject(this.json);
         // Keys are built the same way as the slot values in the constructor, with a fresh check
         // before each lookup; a zero check throws ArithmeticException, which the JSONException
         // catch does not handle.
         int check = c_2.a();
         JSONArray jsonDownloads = root.getJSONArray(
               c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 29), 2745));
         // Each array element becomes one task, in array order; an empty array yields an empty
         // list, not null.
         List<DownloadTask> tasks = new ArrayList();

         for (int i = 0, l = jsonDownloads.length(); i < l; ++i) {
            JSONObject jsonT = jsonDownloads.getJSONObject(i);
            DownloadTask task = new DownloadTask();
            check = c_2.a();
            task.url = jsonT.getString(
                  c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(86, "") : "", 61));
            check = c_2.a();
            task.mimetype = jsonT.getString(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(45, ""), 259));
            check = c_2.a();
            // The value is read as a string and converted with Integer.parseInt, so "42" gives 42,
            // while "4.5" or "" throws NumberFormatException, which escapes the catch and the
            // constructor.
            task.progress = Integer.parseInt(jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(78, ""), 5)));
            tasks.add(task);
         }

         this.detail.reserves = tasks;
         check = c_2.a();
         JSONArray jsonBookmarks = root.getJSONArray(
               c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 110), -8));
         List<NamedStrings> bookmarks = new ArrayList();

         // Each bookmark takes three string values from its object; a missing key throws
         // JSONException and stops all further parsing, including the books array.
         for (int i = 0, l = jsonBookmarks.length(); i < l; ++i) {
            JSONObject jsonT = jsonBookmarks.getJSONObject(i);
            NamedStrings bookmark = new NamedStrings();
            check = c_2.a();
            bookmark.first = jsonT.getString(
                  c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(52, "") : "", 65));
            check = c_2.a();
            bookmark.second = jsonT.getString(
                  c_2.a(check * 2 % check != 0 ? c_2.a("", 70) : "", -77));
            check = c_2.a();
            bookmark.third = jsonT.getString(
                  c_2.a(check * 3 % check != 0 ? c_2.a("", 63) : "", -24));
            bookmarks.add(bookmark);
         }

         this.detail.collects = bookmarks;
         check = c_2.a();
         JSONArray jsonBooks = root.getJSONArray(
               c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 38), 19));
         List<BookState> books = new ArrayList();

         for (int i = 0, l = jsonBooks.length(); i < l; ++i) {
            JSONObject jsonT = jsonBooks.getJSONObject(i);
            BookState book = new BookState();
            check = c_2.a();
            // loadDrmInfo receives the raw string and runs before any other field of this book is
            // set.
            book.loadDrmInfo(jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(72, ""), 114)));
            check = c_2.a();
            book.title = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""), 27));
            check = c_2.a();
            book.author = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 50), 2021));
            check = c_2.a();
            book.publisher = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 46), 799));
            check = c_2.a();
            book.isbn = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 37), 3));
            check = c_2.a();
            book.category = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""), 95));
            check = c_2.a();
            book.summary = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(86, ""), 28));
            check = c_2.a();
            book.language = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 106), 3));
            check = c_2.a();
            book.publishDate = jsonT.getString(
                  c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 30), 3));
            check = c_2.a();
            // The cover and thumbnail fall back to the empty string when isNull is true, which in
            // org.json means the key is absent or holds JSON null; the key tested and the key read
            // come from separate c_2.a calls.
            book.coverUrl = jsonT.isNull(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(65, ""), -20))
                  ? ""
                  : jsonT.getString(
                        c_2.a((check = c_2.a()) * 5 % check == 0 ? "" : c_2.a("", 49), 6));
            check = c_2.a();
            book.thumb = jsonT.isNull(
                  c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(27, ""), -28))
                  ? ""
                  : jsonT.getString(
                        c_2.a((check = c_2.a()) * 3 % check == 0 ? "" : c_2.a("", 18), 1045));
            check = c_2.a();
            book.fileFormat = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 119), 198));
            check = c_2.a();
            book.fileSize = jsonT.getString(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(16, ""), 3));
            check = c_2.a();
            // Tags become null rather than an empty list when the tested key is absent or null, so
            // code reading keyValues must handle null; a present array goes through parseTags.
            List<KeyValue> tags = jsonT.isNull(
                  c_2.a(check * 3 % check == 0 ? "" : c_2.a("", 17), -83))
                  ? null
                  : this.parseTags(jsonT.getJSONArray(
                        c_2.a((check = c_2.a()) * 5 % check == 0 ? "" : c_2.a("", 29), -34)));
            book.keyValues = tags;

            check = c_2.a();
            // Unlike tags, the id array has no isNull guard: getJSONArray throws JSONException if
            // the key is missing or not an array, ending the parse.
            List<Integer> groups = this.parseTagIDs(jsonT.getJSONArray(
                  c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 105), 6)));
            book.ids = groups;

            check = c_2.a();
            book.rating = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 114), 231));
            check = c_2.a();
            book.region = jsonT.getString(
                  c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(70, ""), 767));
            check = c_2.a();
            book.edition = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 36), 77));
            check = c_2.a();
            book.series = jsonT.getString(
                  c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 103), 108));
            check = c_2.a();
            book.source = jsonT.getString(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(124, ""), 4));
            check = c_2.a();
            book.version = jsonT.getString(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(7, ""), 555));
            check = c_2.a();
            // getInt accepts a number or a numeric string and throws JSONException for anything
            // else, such as an empty string.
            book.pages = jsonT.getInt(
                  c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 116), 1705));
            check = c_2.a();
            book.cid = jsonT.getString(
                  c_2.a(check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), -8));
            check = c_2.a();
            // counter is written only when the looked-up value is an Integer instance; a long, a
            // double or a numeric string such as "7" leaves counter as it was. The value tested
            // and the value read come from separate key computations.
            if (jsonT.get(c_2.a(check * 3 % check == 0 ? "" : c_2.a("", 125), 45)) != null
                  && jsonT.get(c_2.a((check = c_2.a()) * 3 % check != 0
                        ? FirebaseInstanceId$1.subSequence(51, "") : "", 5)) instanceof Integer) {
               check = c_2.a();
               book.counter = jsonT.getInt(
                     c_2.a(check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "", 4));
            }

            check = c_2.a();
            book.lastUpdated = jsonT.getString(
                  c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(84, ""), 3));
            books.add(book);
         }

         // assets is assigned only after every book entry succeeded; one bad entry discards all
         // books already parsed in this call.
         this.detail.assets = books;
      } catch (JSONException e) {
         // On JSONException the method returns normally, so the constructor also completes and
         // detail keeps only the lists assigned before the failure.
         int check = c_2.a();
         c_2.a(check * 2 % check != 0 ? c_2.a("", 97) : "", 90);
         check = c_2.a();
         // The message is built but not reported anywhere.
         String error = c_2.a(check * 4 % check != 0 ? c_2.a("", 16) : "", 3) + e.toString();
      }
   }

   /**
    * Builds one KeyValue per element from two string values of each object, in array order. It
    * declares JSONException, so a missing key or a non-object element propagates to parseJson's
    * catch and stops the whole parse.
    */
   private List<KeyValue> parseTags(JSONArray jsonTags) throws JSONException {
      List<KeyValue> tags = null;
      // Null input gives null output; a non-null empty array gives an empty list.
      if (jsonTags != null) {
         tags = new ArrayList();
         int check;

         for (int i = 0, l = jsonTags.length(); i < l; ++i) {
            JSONObject jsonTag = jsonTags.getJSONObject(i);
            tags.add(new KeyValue(
                  jsonTag.getString(c_2.a((check = c_2.a()) * 2 % check != 0 ? c_2.a("", 88) : "", 25)),
                  jsonTag.getString(c_2.a((check = c_2.a()) * 4 % check == 0
                        ? "" : FirebaseInstanceId$1.subSequence(9, ""), 459))));
         }
      }

      return tags;
   }

   /**
    * Converts each element with optInt, which does not throw: an element that cannot be read as a
    * number becomes 0, so [3, "x", 5] gives [3, 0, 5] and the list length matches the array
    * length. Null input returns null.
    */
   private List<Integer> parseTagIDs(JSONArray jids) {
      List<Integer> tagIDs = null;
      if (jids != null) {
         tagIDs = new ArrayList();

         for (int i = 0, l = jids.length(); i < l; ++i) {
            int id = jids.optInt(i);
            tagIDs.add(id);
         }
      }

      return tagIDs;
   }
}

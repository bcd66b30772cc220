/*
 * Holds unrelated helpers: Material shape setup, file deletion and reading, dp and sRGB colour
 * conversion, a combinatorial count, subtitle cue emission around a start time, byte-array XOR,
 * concatenation and comparison, RIFF chunk scanning, the app-locale record file, a trust manager
 * built from PEM text, and EPUB container and OPF parsing into PublicationMetadata. The class has
 * no fields, so the static helpers share no state and can be called in any order. Some helpers
 * build on others: blendColors uses srgbToLinear and linearToSrgb, countValidPatterns uses
 * binomialCoefficient, emitSubtitleCues uses emitCue, and xorArrays uses xorRange. On the EPUB
 * path, parseEpub reads a zip and loadOpfForBook reads an unpacked folder through getOpfRootPath
 * and readFileBytes, and both pass the parsed DOM to parseOpfDocument. The class also declares
 * abstract compare-and-set, read and write operations on a ListenableFutureTask that subclasses
 * must supply.
 */
package com.bumptech.glide;

import com.google.common.util.concurrent.ListenableFutureTask;
import common.StringUtils;
import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;
import app.extractor.TimestampOffset;
import text.StringDecoder;
import util.DebugLogger;
import androidx.media3.common.util.ParsableByteArray;
import wav.AtomHeader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.m;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.PublicationMetadata;

/**
 * The class is abstract only because of the seven operations declared at its end; every other
 * member is static and needs no instance.
 */
public abstract class f_2 {
   public static void updateParentOffset(View element, com.google.android.material.shape.MaterialShapeDrawable location) {
      // material's MaterialShapeUtils: sums the parents' elevation into the drawable when its overlay is on
      com.google.android.material.shape.MaterialShapeUtils.setParentAbsoluteElevation(element, location);
   }

   /**
    * Code 0 gives a rounded corner and 1 a cut corner, and any other value falls back to rounded;
    * each call returns a new treatment object.
    */
   public static com.google.android.material.shape.CornerTreatment createStrategy(int strategy) {
      switch (strategy) {
         case 0:
            return new com.google.android.material.shape.RoundedCornerTreatment();
         case 1:
            return new com.google.android.material.shape.CutCornerTreatment();
         default:
            return new com.google.android.material.shape.RoundedCornerTreatment();
      }
   }

   /**
    * Depth-first: children are deleted before their directory because File.delete does not remove
    * a non-empty directory. The boolean results of delete are ignored, so a failed deletion is
    * silent.
    */
   public static void deleteRecursively(File fileOrDirectory) {
      if (fileOrDirectory.isDirectory()) {
         for (File child : fileOrDirectory.listFiles()) {
            deleteRecursively(child);
         }
      }

      fileOrDirectory.delete();
   }

   /**
    * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp multiplied by the display density;
    * for example 16 dp at density 2.0 gives 32.0f. The result is a float and is not rounded.
    */
   public static float dpToPx(Context context, int dp) {
      return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
   }

   /**
    * Computes C(num, den) by multiplying the falling run num, num-1, ... and dividing by 1, 2, ...
    * as it goes, so intermediate values stay small and each division is exact. Trace for C(5, 2):
    * excess is 3, which is larger than 2, so they swap to excess 2 and den 3; the loop gives 5/1 =
    * 5, then 5*4/2 = 10, stops at num 3, and returns 10.
    */
   public static int binomialCoefficient(int num, int den) {
      int excess = num - den;
      // use the larger of the two for the product and the smaller for the divisor
      if (excess > den) {
         int temp = excess;
         excess = den;
         den = temp;
      }

      int coefficient = 1;

      int i;
      // The loop runs once per value from num down to den+1, and while divisors up to excess
      // remain, each multiplication is followed by one division.
      for(i = 1; num > den; --num) {
         coefficient *= num;
         if (i <= excess) {
            coefficient /= i;
            ++i;
         }
      }

      // Applies any divisors the product loop did not use, so the result is still divided by the
      // full excess factorial.
      while (i <= excess) {
         coefficient /= i;
         ++i;
      }

      return coefficient;
   }

   /**
    * Converts an sRGB-encoded channel in [0, 1] to linear light: a straight division by 12.92 near
    * black and the 2.4 power curve above the 0.04045 knee. For example 0.5 maps to about 0.214.
    */
   public static float srgbToLinear(float component) {
      return component <= 0.04045F
         ? component / 12.92F
         : (float)Math.pow((component + 0.055F) / 1.055F, 2.4000000953674316);
   }

   /**
    * Inverse of srgbToLinear: linear values up to 0.0031308 are scaled by 12.92, larger ones take
    * the 1/2.4 power (0.41667) scaled by 1.055 minus 0.055, so 0.214 returns to about 0.5.
    */
   public static float linearToSrgb(float component) {
      return component <= 0.0031308F
         ? component * 12.92F
         : (float)(Math.pow(component, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
   }

   /**
    * Equal colours, or a ratio at or outside [0, 1], short-circuit to an input colour without any
    * conversion. The ratio is clamped only by these checks, so values like -0.5 or 1.5 act as 0
    * and 1.
    */
   public static int blendColors(float ratio, int colorA, int colorB) {
      if (colorA == colorB) {
         return colorA;
      } else if (ratio <= 0.0F) {
         return colorA;
      } else if (ratio >= 1.0F) {
         return colorB;
      } else {
         // Channels are pulled from ARGB ints by shifting and masking, then scaled to [0, 1]; for
         // example 0x80FF0000 gives alpha 128/255, about 0.502, and red 1.0. Alpha stays linear,
         // but red, green and blue go through srgbToLinear so that the mix happens in linear
         // light.
         float aA = (colorA >> 24 & 0xFF) / 255.0F;
         float aR = srgbToLinear((colorA >> 16 & 0xFF) / 255.0F);
         float aG = srgbToLinear((colorA >> 8 & 0xFF) / 255.0F);
         float aB = srgbToLinear((colorA & 0xFF) / 255.0F);
         float bR = srgbToLinear((colorB >> 16 & 0xFF) / 255.0F);
         float bG = srgbToLinear((colorB >> 8 & 0xFF) / 255.0F);
         float bB = srgbToLinear((colorB & 0xFF) / 255.0F);
         // Each channel is mixed by util.StringUtils.interpolate with the same argument order: the
         // B value, the A value, the ratio, then the A value again.
         float a = util.StringUtils.interpolate((colorB >> 24 & 0xFF) / 255.0F, aA, ratio, aA);
         float r = util.StringUtils.interpolate(bR, aR, ratio, aR);
         float g = util.StringUtils.interpolate(bG, aG, ratio, aG);
         float b = util.StringUtils.interpolate(bB, aB, ratio, aB);
         // The mixed colour channels are re-encoded with linearToSrgb before rounding to 0..255,
         // and all four are packed back into ARGB order.
         int burstA = Math.round(a * 255.0F);
         int burstR = Math.round(linearToSrgb(r) * 255.0F);
         int burstG = Math.round(linearToSrgb(g) * 255.0F);
         int burstB = Math.round(linearToSrgb(b) * 255.0F);
         return burstA << 24 | burstR << 16 | burstG << 8 | burstB;
      }
   }

   /**
    * Adds up, position by position, binomial counts of the ways to spread what remains of the
    * total, with correction terms that depend on sourceSide and on the flag. Traced for counts {2,
    * 1, 1}, sourceSide 2 and flag false: the total is 4; at position 0 with k = 1 the term is C(2,
    * 1) = 2, and the start loop runs from 2, which is not above 2, so nothing is subtracted;
    * position 1 has count 1 and adds nothing. The result is 2.
    */
   public static int countValidPatterns(int[] monsterCounts, int sourceSide, boolean debug) {
      int sum = 0;

      for (int sourceCount : monsterCounts) {
         sum += sourceCount;
      }

      int count = 0;
      int included = 0;

      for (int i = 0; i < monsterCounts.length - 1; i++) {
         // The mask gains bit i when position i begins and loses it after every k step. It is
         // therefore zero only from k = 2 onward, and only when every earlier position had a count
         // of at least 2.
         int current = 1 << i;
         included |= current;
         int sourceCount = monsterCounts[i];

         int k;
         for (k = 1; k < sourceCount; k++) {
            // Base term for making position i take k units: the count of ways to split the
            // remaining sum minus k over the positions still to its right.
            int result = binomialCoefficient(sum - k - 1, monsterCounts.length - i - 2);
            // The extra subtraction applies only when the flag is set, the mask is clear, and at
            // least as many units remain beyond one per position as there are positions left.
            if (debug && included == 0) {
               int optionsAvailable = sum - k;
               int monstersRemaining = monsterCounts.length - i - 1;
               if (optionsAvailable - monstersRemaining >= monstersRemaining) {
                  result -= binomialCoefficient(optionsAvailable - monsterCounts.length + i, monsterCounts.length - i - 2);
               }
            }

            // For positions before the second-to-last, the term is reduced once for every later
            // position by the number of splits in which some position would exceed sourceSide. At
            // the second-to-last position this becomes a single subtraction, made when the
            // remainder left for the last position is above sourceSide.
            if (i < monsterCounts.length - 2) {
               int countOfStarts = 0;

               for (int start = sum - k - (monsterCounts.length - i - 2); start > sourceSide; start--) {
                  countOfStarts += binomialCoefficient(sum - k - start - 1, monsterCounts.length - i - 3);
               }

               result -= (monsterCounts.length - 1 - i) * countOfStarts;
            } else if (sum - k > sourceSide) {
               result--;
            }

            count += result;
            included &= ~current;
         }

         // After the inner loop k equals the count at position i, or 1 when that count is 0 or
         // less, so the total drops by that amount before the next position is handled.
         sum -= k;
      }

      return count;
   }

   /**
    * Emits every cue event at or after the start time from seek, optionally followed by the
    * earlier events. A timestamp of -9223372036854775807 means there is no start time: emission
    * then begins at index 0 and no partial cue is built.
    */
   public static void emitSubtitleCues(androidx.media3.extractor.text.Subtitle cues, TimestampOffset seek, androidx.media3.common.util.Consumer consumer) {
      long academicStartTimeUs = seek.timestamp;
      int startCueIndex;
      if (academicStartTimeUs == -9223372036854775807L) {
         startCueIndex = 0;
      } else {
         // getNextEventTimeIndex returns the first event strictly after the time, and -1 means
         // none, which is mapped to the event count so that the forward loop emits nothing. The
         // step back then includes an event that starts exactly at the start time: with events at
         // 0, 1000 and 2000 and a start of 1000, index 2 becomes 1.
         startCueIndex = cues.getNextEventTimeIndex(academicStartTimeUs);
         if (startCueIndex == -1) {
            startCueIndex = cues.getEventTimeCount();
         }

         if (startCueIndex > 0 && cues.getEventTime(startCueIndex - 1) == academicStartTimeUs) {
            startCueIndex--;
         }
      }

      boolean emittedInitialCue = false;
      // Cues already showing at the start time but beginning before the next event are sent as a
      // partial cue that runs from the start time up to that event, so playback from mid-cue still
      // shows text.
      if (academicStartTimeUs != -9223372036854775807L && startCueIndex < cues.getEventTimeCount()) {
         List firstCueChunks = cues.getCues(academicStartTimeUs);
         long firstCueStartUs = cues.getEventTime(startCueIndex);
         if (!firstCueChunks.isEmpty() && seek.timestamp < firstCueStartUs) {
            emittedInitialCue = true;
            consumer.accept(new androidx.media3.extractor.text.CuesWithTiming(firstCueChunks, seek.timestamp, firstCueStartUs - seek.timestamp));
         }
      }

      for (int index = startCueIndex; index < cues.getEventTimeCount(); index++) {
         emitCue(cues, index, consumer);
      }

      // With the flag set, the output wraps around: it sends the events before the start index,
      // leaving out the one cut by the start time when a partial cue was sent, then the remaining
      // front part of that cut cue, from its own event time up to the start time.
      if (seek.flag) {
         int emittedPreviousCueCount = startCueIndex - (emittedInitialCue ? 1 : 0);

         for (int k = 0; k < emittedPreviousCueCount; k++) {
            emitCue(cues, k, consumer);
         }

         if (emittedInitialCue) {
            consumer.accept(new androidx.media3.extractor.text.CuesWithTiming(cues.getCues(academicStartTimeUs), cues.getEventTime(emittedPreviousCueCount), academicStartTimeUs - cues.getEventTime(emittedPreviousCueCount)));
         }
      }
   }

   /**
    * A cue lasts from its event time to the next event time. An empty cue list is skipped, and a
    * zero or negative duration produces nothing. A non-empty list at the last event has no end
    * time, so the method throws IllegalStateException.
    */
   public static void emitCue(androidx.media3.extractor.text.Subtitle chunks, int index, androidx.media3.common.util.Consumer cacheWriter) {
      long startTimeUs = chunks.getEventTime(index);
      List chunkList = chunks.getCues(startTimeUs);
      if (!chunkList.isEmpty()) {
         if (index == chunks.getEventTimeCount() - 1) {
            throw new IllegalStateException();
         } else {
            long duration = chunks.getEventTime(index + 1) - chunks.getEventTime(index);
            if (duration > 0L) {
               cacheWriter.accept(new androidx.media3.extractor.text.CuesWithTiming(chunkList, startTimeUs, duration));
            }
         }
      }
   }

   /**
    * All four limits are checked before any byte is written, so a bad length leaves the buffers
    * untouched. On success, len bytes are read from lhs and rhs and written to result, moving each
    * buffer's position forward by len.
    */
   public static final void xorBuffers(ByteBuffer result, ByteBuffer lhs, ByteBuffer rhs, int len) {
      if (len < 0 || lhs.remaining() < len || rhs.remaining() < len || result.remaining() < len) {
         throw new IllegalArgumentException(
            "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
         );
      } else {
         for (int i = 0; i < len; i++) {
            result.put((byte)(lhs.get() ^ rhs.get()));
         }
      }
   }

   public static final byte[] xorRange(byte[] x, int xStart, int yStart, byte[] y, int len) {
      // The bounds are written as length minus len compared with start, which avoids computing
      // start plus len. Example: x {1, 2, 3} from 1 and y {3, 3} from 0 with len 2 gives {2^3,
      // 3^3} = {1, 0}.
      if (len >= 0 && x.length - len >= xStart && y.length - len >= yStart) {
         byte[] result = new byte[len];

         for (int i = 0; i < len; i++) {
            result[i] = (byte)(x[i + xStart] ^ y[i + yStart]);
         }

         return result;
      } else {
         throw new IllegalArgumentException(
            "That combination of buffers, offsets and length to xor result in out-of-bond accesses."
         );
      }
   }

   /**
    * Both arrays must be the same length; the result is a new array of that length, and two empty
    * arrays give an empty array.
    */
   public static final byte[] xorArrays(byte[] x, byte[] y) {
      if (x.length != y.length) {
         throw new IllegalArgumentException("The lengths of x and y should match.");
      } else {
         return xorRange(x, 0, 0, y, x.length);
      }
   }

   public static boolean isWaveFile(ExtractorInput data) throws IOException {
      ParsableByteArray scratch = new ParsableByteArray(8);
      // AtomHeader.peek reads the chunk header through the scratch buffer, and only its type id is
      // checked here.
      int riffChunkId = AtomHeader.peek(data, scratch).type;
      // accepts the RIFF and RF64 container ids, followed by the WAVE form type
      if (riffChunkId != 1380533830 && riffChunkId != 1380333108) {
         return false;
      } else {
         // The next 4 bytes are peeked into the start of scratch and its position is reset, so
         // readInt returns exactly those bytes as the form type. Peeking leaves the input's read
         // position where it was.
         data.peekFully(scratch.getData(), 0, 4, false);
         scratch.setPosition(0);
         int waveChunkId = scratch.readInt();
         if (waveChunkId != 1463899717) {
            // A wrong form type is logged together with the value read, and the method returns
            // false instead of throwing.
            int seed = b_2.s();
            StringBuilder message = m.p(4, seed * 4 % seed == 0 ? "" : b_2.t(10, ""));
            int seed1 = b_2.s();
            DebugLogger.info(message.append(b_2.t(27, seed1 * 5 % seed1 == 0 ? "" : b_2.t(22, ""))).append(waveChunkId).toString());
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Two passes: the first adds up the lengths, checking each one against the int limit before
    * adding it so the total cannot wrap; the second copies the arrays in argument order. Example:
    * {1, 2}, {} and {3} give {1, 2, 3}, and no arguments give an empty array.
    */
   public static byte[] concatenate(byte[]... data) throws GeneralSecurityException {
      int length = 0;

      for (byte[] datum : data) {
         if (length > Integer.MAX_VALUE - datum.length) {
            throw new GeneralSecurityException("exceeded size limit");
         }

         length += datum.length;
      }

      byte[] res = new byte[length];
      int start = 0;

      for (byte[] datum : data) {
         System.arraycopy(datum, 0, res, start, datum.length);
         start += datum.length;
      }

      return res;
   }

   /**
    * The buffer is sized from file.length() cast to int. read may return fewer bytes than asked,
    * so the loop keeps reading until the buffer is full, the stream ends, or an IOException
    * occurs. Errors are printed rather than thrown, so on a short read the caller gets the
    * full-size buffer with its unread tail left as zeros.
    */
   public static byte[] readFileBytes(File file) {
      FileInputStream inputStream = null;

      try {
         inputStream = new FileInputStream(file);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      int fileSize = (int)file.length();
      byte[] buf = new byte[fileSize];
      int length = 0;

      while (length < fileSize) {
         int unread = fileSize - length;

         try {
            int numRead = inputStream.read(buf, length, unread);
            if (numRead < 0) {
               break;
            }

            length += numRead;
         } catch (IOException e) {
            e.printStackTrace();
            break;
         }
      }

      // The shortfall is raised and caught at once, so it only prints a stack trace and the method
      // still returns the partly filled buffer.
      if (length < fileSize) {
         try {
            throw new IOException("Could not completely read file " + file.getName());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      try {
         inputStream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return buf;
   }

   /**
    * Follows exactly the same steps as readFileBytes: the size comes from file.length(), reading
    * repeats until full, errors are printed, and a short read leaves trailing zero bytes.
    */
   public static byte[] readFileContents(File file) {
      FileInputStream inputStream = null;

      try {
         inputStream = new FileInputStream(file);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      }

      int fileSize = (int)file.length();
      byte[] buf = new byte[fileSize];
      int length = 0;

      while (length < fileSize) {
         int unread = fileSize - length;

         try {
            int numRead = inputStream.read(buf, length, unread);
            if (numRead < 0) {
               break;
            }

            length += numRead;
         } catch (IOException e) {
            e.printStackTrace();
            break;
         }
      }

      if (length < fileSize) {
         try {
            throw new IOException("Could not completely read file " + file.getName());
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      try {
         inputStream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return buf;
   }

   /**
    * Reads the locale string back from the app-private record file that writeAppLocales writes,
    * and returns "" when the file does not exist. Parse and I/O errors are swallowed, leaving the
    * result empty.
    */
   public static String readAppLocales(Context context) {
      String localeString = "";

      FileInputStream reader;
      try {
         reader = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } catch (FileNotFoundException e) {
         return localeString;
      }

      try {
         XmlPullParser xmlPullParser = Xml.newPullParser();
         xmlPullParser.setInput(reader, "UTF-8");
         int outerDepth = xmlPullParser.getDepth();

         // stops at the end of the document, the end of the outer element or the first "locales" tag
         while (true) {
            int type = xmlPullParser.next();
            // Event codes follow XmlPullParser: 1 is END_DOCUMENT and 3 is END_TAG.
            if (type == 1 || type == 3 && xmlPullParser.getDepth() <= outerDepth) {
               break;
            }

            // END_TAG (3) and TEXT (4) events are skipped, so only a start tag named locales
            // supplies the application_locales attribute.
            if (type != 3 && type != 4 && xmlPullParser.getName().equals("locales")) {
               localeString = xmlPullParser.getAttributeValue(null, "application_locales");
               break;
            }
         }
      } catch (IOException | XmlPullParserException e) {
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
            }
         }
      }

      // A record that gives no locales is deleted, so the next read does not parse the same empty
      // or broken file again.
      if (localeString.isEmpty()) {
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }

      return localeString;
   }

   /**
    * An empty string clears the record by deleting the file. Otherwise the file is opened in mode
    * 0 (MODE_PRIVATE), which replaces its contents, and a single locales element is written with
    * the string as its application_locales attribute, the layout readAppLocales expects. Any
    * failure is ignored without a signal to the caller.
    */
   public static void writeAppLocales(Context context, String localeString) {
      if (localeString.equals("")) {
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } else {
         FileOutputStream locales;
         try {
            locales = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
         } catch (FileNotFoundException e) {
            return;
         }

         XmlSerializer serializer = Xml.newSerializer();

         try {
            serializer.setOutput(locales, null);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "locales");
            serializer.attribute(null, "application_locales", localeString);
            serializer.endTag(null, "locales");
            serializer.endDocument();
         } catch (Exception e) {
         } finally {
            if (locales != null) {
               try {
                  locales.close();
               } catch (IOException e) {
               }
            }
         }
         return;
      }
   }

   /**
    * Null on either side gives false, and a length mismatch returns at once. For equal lengths,
    * every byte pair is XORed into one accumulator with no early exit, so the loop always runs the
    * full length and the arrays match only if the accumulator ends at zero.
    */
   public static final boolean constantTimeEquals(byte[] x, byte[] y) {
      if (x != null && y != null) {
         if (x.length != y.length) {
            return false;
         } else {
            int result = 0;

            for (int i = 0; i < x.length; i++) {
               result |= x[i] ^ y[i];
            }

            return result == 0;
         }
      } else {
         return false;
      }
   }

   /**
    * Moves forward over chunks until one whose header type equals atom is found, then returns that
    * header. Reaching the end of input first lets the EOFException from ExtractorInput.skipFully
    * propagate.
    */
   public static AtomHeader findAtom(int atom, ExtractorInput input, ParsableByteArray scratch) throws IOException {
      AtomHeader atomHeader = AtomHeader.peek(input, scratch);

      while (atomHeader.type != atom) {
         int seed = b_2.s();
         StringBuilder message = m.p(111, seed * 4 % seed != 0 ? b_2.t(117, "") : "");
         int seed1 = b_2.s();
         DebugLogger.debug(message.append(b_2.t(-39, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(78, ""))).append(atomHeader.type).toString());
         // skip the 8 byte header plus the body, which is padded to an even length
         long totalSize = atomHeader.size + 8L;
         // Example: a body size of 11 skips 8 + 11 + 1 = 20 bytes.
         if (atomHeader.size % 2L != 0L) {
            totalSize += 1L;
         }

         // skipFully takes an int, so a chunk too large for one skip is reported as a malformed
         // container rather than being cut down by the cast.
         if (totalSize > 2147483647L) {
            StringBuilder builder = new StringBuilder();
            int seed2 = b_2.s();
            throw ParserException.createForMalformedContainer(builder.append(b_2.t(765, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(108, "") : "")).append(atomHeader.type).toString(), null);
         }

         input.skipFully((int)totalSize);
         atomHeader = AtomHeader.peek(input, scratch);
      }

      return atomHeader;
   }

   /**
    * Loads every PEM string into a fresh, empty in-memory keystore of the platform's default type,
    * then returns the single X509 trust manager built from it. The keystore's load(null, ...)
    * cannot hit a stream IOException, so such an error is rethrown as an AssertionError.
    */
   public static X509TrustManager buildTrustManager(String[] trustedCertificatesPEM) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
      char[] password = "password".toCharArray();

      KeyStore keystore;
      try {
         keystore = KeyStore.getInstance(KeyStore.getDefaultType());
         keystore.load(null, password);
      } catch (IOException e) {
         throw new AssertionError(e);
      }

      int index = 0;

      for (String certificatePEM : trustedCertificatesPEM) {
         // Each entry is wrapped by StringUtils.wrap with the end-certificate marker appended,
         // turned into UTF-8 bytes, and parsed. One string may hold several certificates, and an
         // entry that yields none throws IllegalArgumentException.
         StringBuilder certificate = StringUtils.wrap("", certificatePEM, "\n-----END CERTIFICATE-----");
         InputStream certificateInputStream = new ByteArrayInputStream(certificate.toString().getBytes("UTF-8"));
         Collection<? extends Certificate> certificates = CertificateFactory.getInstance("").generateCertificates(certificateInputStream);
         if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
         }

         for (Certificate cert : certificates) {
            // Aliases come from one counter shared across all input strings, "0", "1" and so on,
            // so certificates from different strings never overwrite each other.
            keystore.setCertificateEntry(Integer.toString(index++), cert);
         }

         certificateInputStream.close();
      }

      KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      kmf.init(keystore, password);
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(keystore);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      // Only a factory that returns exactly one trust manager, and an X509 one, is accepted;
      // anything else throws IllegalStateException with the managers listed.
      if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
         return (X509TrustManager)trustManagers[0];
      } else {
         throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
      }
   }

   /**
    * Only the codes 3, 5, 9, 14, 15 and 16 map to a mode; every other code, including 0, returns
    * the caller's default.
    */
   public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode def) {
      switch (mode) {
         case 3:
            return PorterDuff.Mode.SRC_OVER;
         case 5:
            return PorterDuff.Mode.SRC_IN;
         case 9:
            return PorterDuff.Mode.SRC_ATOP;
         case 14:
            return PorterDuff.Mode.MULTIPLY;
         case 15:
            return PorterDuff.Mode.SCREEN;
         case 16:
            return PorterDuff.Mode.ADD;
         default:
            return def;
      }
   }

   /**
    * Opens the path as a zip and finds the container document under one of two entry names. It
    * reads the first rootfile's full-path and parses that OPF entry, first at the path as given
    * and then under a folder named after the file without its extension. If the file is missing or
    * parsing fails, the stack trace is printed and the method returns null.
    */
   public static PublicationMetadata parseEpub(String title) {
      File file = new File(title);
      Document doc = null;
      String opfFilePath = null;
      if (file.exists()) {
         try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The entity resolver returns empty input, so external DTDs and entities referred to
            // by the XML are not loaded.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            String fileName = file.getName();
            if (fileName.contains(".")) {
               fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }

            ZipFile zf = new ZipFile(file);
            ZipEntry ze = zf.getEntry("" + File.separator + "container.xml");
            if (ze == null) {
               ze = zf.getEntry(fileName + File.separator + "" + File.separator + "container.xml");
            }

            if (ze == null) {
               return null;
            }

            InputStream ins = zf.getInputStream(ze);
            doc = builder.parse(ins);
            doc.getDocumentElement().normalize();
            NodeList nl = doc.getElementsByTagName("rootfiles");
            if (nl.getLength() > 0) {
               Element rootfile = (Element)nl.item(0);
               NodeList nlr = rootfile.getElementsByTagName("rootfile");
               Node path = nlr.item(0).getAttributes().getNamedItem("full-path");
               opfFilePath = path.getTextContent();
            }

            // If the OPF entry cannot be found under either name, doc still holds the parsed
            // container document, and that is what goes on to parseOpfDocument.
            if (opfFilePath != null) {
               ze = zf.getEntry(opfFilePath);
               if (ze == null) {
                  ze = zf.getEntry(fileName + File.separator + opfFilePath);
               }

               if (ze != null) {
                  InputStream insf = zf.getInputStream(ze);
                  doc = builder.parse(insf);
                  doc.getDocumentElement().normalize();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      Objects.toString(doc);
      PublicationMetadata meta = null;
      if (doc != null) {
         meta = parseOpfDocument(doc);
         // The language field is set to the OPF's folder including its trailing slash; for example
         // "OEBPS/content.opf" gives "OEBPS/". A path without a slash leaves the value from
         // parseOpfDocument.
         if (opfFilePath != null && opfFilePath.contains("/")) {
            meta.language = opfFilePath.substring(0, opfFilePath.lastIndexOf("/") + 1);
         }

         return meta;
      }

      return meta;
   }

   /**
    * Works on an unpacked book on disk rather than a zip: getOpfRootPath finds the OPF file, which
    * is parsed with the same empty entity resolver. Parse errors are swallowed and give null, as
    * does an unresolved root.
    */
   public static PublicationMetadata loadOpfForBook(String filePath, String assetsPath) {
      b_2.o("findOpfByPath");
      b_2.w("assetPath", filePath);
      b_2.w("bookId", assetsPath);
      String opfRoot = getOpfRootPath(filePath);
      if (opfRoot == null) {
         b_2.o("getOPFRoot null");
         b_2.w("getOPFRootNullError", "getOPFRootNullError");
         return null;
      } else {
         Document doc = null;

         try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            doc = builder.parse(new FileInputStream(new File(opfRoot)));
            doc.getDocumentElement().normalize();
         } catch (Exception e) {
            e.getMessage();
         }

         PublicationMetadata meta = null;
         if (doc != null) {
            meta = parseOpfDocument(doc);
            // The identifier is overwritten with the OPF file path, and language gets its folder
            // with a trailing slash, as in parseEpub.
            meta.identifier = opfRoot;
            if (opfRoot.contains("/")) {
               meta.language = opfRoot.substring(0, opfRoot.lastIndexOf("/") + 1);
            }

            return meta;
         }

         return meta;
      }
   }

   /**
    * A slash is added only when assetPath does not already end with one; for example "/books/x"
    * looks for "/books/x/META-INF/container.xml". A missing container leaves the XML text empty,
    * so parsing fails, the exception is caught, and the method returns null.
    */
   public static String getOpfRootPath(String assetPath) {
      String slash = "/";
      if (assetPath.substring(assetPath.length() - 1).contains(slash)) {
         slash = "";
      }

      String containerPath = assetPath + slash + "META-INF/container.xml";
      b_2.w("containerPath", containerPath);
      b_2.u("containerPathExit", new File(containerPath).exists());
      if (!new File(containerPath).exists()) {
         b_2.u("assetPathExit", new File(assetPath).exists());
      }

      String opfRoot;
      try {
         b_2.w("parsecontainerPath1", "1");
         DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
         builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
         String xml = "";
         File f = new File(containerPath);
         if (f.exists()) {
            try {
               byte[] data = readFileBytes(f);
               xml = new String(data);
            } catch (Exception e) {
               e.getMessage();
            }
         }

         byte[] xmlBytes = xml.getBytes("UTF-8");
         Document doc = builder.parse(new ByteArrayInputStream(xmlBytes));
         b_2.w("parsecontainerPath2", "2");
         // Only the first rootfile element counts; its full-path is joined to the folder by
         // StringUtils.joinPaths to give the OPF file path.
         Node n = doc.getElementsByTagName("rootfile").item(0).getAttributes().getNamedItem("full-path");
         opfRoot = n.getNodeValue();
         b_2.w("parsecontainerPath3", opfRoot);
      } catch (Exception e) {
         e.printStackTrace();
         b_2.w("parsecontainerPath", "parsecontainerPathError");
         return null;
      }

      return StringUtils.joinPaths(assetPath + slash, opfRoot);
   }

   /**
    * Walks one OPF DOM: collects metadata into a map, spine idrefs in reading order, the hrefs of
    * the manifest items they point to, media-overlay audio links, a navigation href and a cover
    * href, then packs them into a new PublicationMetadata.
    */
   public static PublicationMetadata parseOpfDocument(Document doc) {
      b_2.o("parseOpf");
      String prefix = "";
      String rootName = doc.getChildNodes().item(0).getNodeName();
      // A namespaced root such as "opf:package" gives the prefix "opf:", which is then added to
      // the spine, itemref, manifest and guide tag names so that prefixed documents match.
      if (rootName.indexOf(":") > 0) {
         prefix = rootName.substring(0, rootName.indexOf(":") + 1);
      }

      HashMap<String, String> renditionProperties = new HashMap();
      String nodeName = "";
      NodeList nodes = doc.getChildNodes().item(0).getChildNodes();

      // The first child of the root whose name contains "metadata" supplies the exact tag name,
      // prefix included, used to look up the metadata elements.
      for (int i = 0; i < nodes.getLength(); i++) {
         Node node = nodes.item(i);
         if (node.getNodeName().contains("metadata")) {
            nodeName = node.getNodeName();
            break;
         }
      }

      String cover = "cover";

      NodeList metadataList = doc.getElementsByTagName(nodeName);

      for (int i = 0; i < metadataList.getLength(); i++) {
         Element metadata = (Element)metadataList.item(i);
         NodeList items = metadata.getChildNodes();

         for (int j = 0; j < items.getLength(); j++) {
            Node n = items.item(j);
            NamedNodeMap attrs = n.getAttributes();
            String name = n.getNodeName();
            String id;
            if (name != null && name.indexOf("") == 0) {
               id = name.replace("", "");
               renditionProperties.put(id, n.getTextContent());
            } else if (name != null && name.equals("meta")) {
               if (attrs.getNamedItem("property") != null) {
                  id = attrs.getNamedItem("property").getNodeValue();
                  String val = n.getTextContent();
                  renditionProperties.put(id, val);
               } else if (attrs.getNamedItem("content") != null) {
                  id = attrs.getNamedItem("name").getNodeValue();
                  String val = attrs.getNamedItem("content").getNodeValue();
                  renditionProperties.put(id, val);
                  if (id.equals(cover)) {
                     cover = val;
                  }
               }
            }
         }
      }

      ArrayList<String> idrefs = new ArrayList();
      ArrayList<String> hrefs = new ArrayList();
      ArrayList<String> nativeISBNs = new ArrayList();
      NodeList spines = doc.getElementsByTagName(prefix + "spine");
      String toc = null;

      for (int i = 0; i < spines.getLength(); i++) {
         Element spine = (Element)spines.item(i);
         toc = spine.getAttribute("");
         String pageProgression = spine.getAttribute("page-progression-direction");
         // Element.getAttribute returns an empty string rather than null when the attribute is
         // absent, so this key is stored for every spine, with "" when the attribute is missing.
         if (pageProgression != null) {
            renditionProperties.put("page-progression-direction", pageProgression);
         }

         NodeList spineItems = spine.getChildNodes();

         for (int j = 0; j < spineItems.getLength(); j++) {
            Node spineItem = spineItems.item(j);
            if (!spineItem.getNodeName().equals("#text")
               && spineItem.getNodeName() != null
               && spineItem.getAttributes() != null
               && spineItem.getNodeName().equals(prefix + "itemref")) {
               Node isLinear = spineItem.getAttributes().getNamedItem("linear");
               if (isLinear == null || !isLinear.getNodeValue().equals("")) {
                  if (spineItem.getAttributes().getNamedItem("idref") != null) {
                     idrefs.add(spineItem.getAttributes().getNamedItem("idref").getNodeValue());
                  }

                  if (spineItem.getAttributes().getNamedItem("") != null) {
                     hrefs.add(spineItem.getAttributes().getNamedItem("").getNodeValue());
                  }
               }
            }
         }
      }

      NodeList items = doc.getElementsByTagName(prefix + "manifest");
      String coverHref = null;

      for (int i = 0; i < items.getLength(); i++) {
         Element item = (Element)items.item(i);
         NodeList hrefNodes = item.getChildNodes();

         for (int j = 0; j < hrefNodes.getLength(); j++) {
            Node hrefEl2 = hrefNodes.item(j);
            // Node names that start with "#", such as #text and #comment, are skipped, so only
            // element children are tested as manifest items.
            if (hrefEl2.getNodeName() == null || !hrefEl2.getNodeName().contains("#")) {
               if (hrefEl2.getNodeName() != null
                  && hrefEl2.getNodeName().equals("item")
                  && hrefEl2.getAttributes() != null
                  && hrefEl2.getAttributes().getNamedItem("") != null
                  && hrefEl2.getAttributes().getNamedItem("").getNodeValue().equals(cover)) {
                  coverHref = hrefEl2.getAttributes().getNamedItem("href").getNodeValue();
                  break;
               }

               // An item whose properties value is exactly "cover-image" sets the cover href. The
               // break only leaves the inner loop, so a later manifest element can still replace
               // it.
               if (hrefEl2.getNodeName() != null
                  && hrefEl2.getNodeName().equals("item")
                  && hrefEl2.getAttributes() != null
                  && hrefEl2.getAttributes().getNamedItem("properties") != null
                  && hrefEl2.getAttributes().getNamedItem("properties").getNodeValue().equals("cover-image")) {
                  coverHref = hrefEl2.getAttributes().getNamedItem("href").getNodeValue();
                  break;
               }
            }
         }
      }

      HashMap<String, Node> idMap = new HashMap();
      Element manifesstEl = (Element)items.item(0);
      NodeList mNodes = manifesstEl.getChildNodes();

      for (int i = 0; i < mNodes.getLength(); i++) {
         Node mNode = mNodes.item(i);
         if (!mNode.getNodeName().equals("#text") && mNode.getNodeName() != null && mNode.getAttributes() != null) {
            idMap.put(mNode.getAttributes().getNamedItem("").getNodeValue(), mNode);
         }
      }

      HashMap<String, String> idMediaOverlayRefs = new HashMap();
      HashMap<String, String> hrefsAudioRefs = new HashMap();

      // For each spine idref found in the map, a media-overlay attribute links the spine id to
      // that overlay's id, and, if the overlay is itself in the manifest, to its href. Every idref
      // found also adds its item's href to the resource list, so that list follows spine order.
      for (int i = 0; i < idrefs.size(); i++) {
         String ref = idrefs.get(i);
         Node idNode = idMap.get(ref);
         if (idNode != null) {
            if (idNode.getAttributes().getNamedItem("media-overlay") != null) {
               String overlayId = idNode.getAttributes().getNamedItem("media-overlay").getNodeValue();
               idMediaOverlayRefs.put(ref, overlayId);
               Node manifestItem = idMap.get(overlayId);
               if (manifestItem != null) {
                  hrefsAudioRefs.put(ref, manifestItem.getAttributes().getNamedItem("href").getNodeValue());
               }
            }

            nativeISBNs.add(idNode.getAttributes().getNamedItem("href").getNodeValue());
         }
      }

      idMediaOverlayRefs.size();
      hrefsAudioRefs.size();
      String navHref = "";

      for (int i = 0; i < items.getLength(); i++) {
         Element item = (Element)items.item(i);
         NodeList hrefNodes = item.getChildNodes();

         for (int j = 0; j < hrefNodes.getLength(); j++) {
            Node href = hrefNodes.item(j);
            // The properties value is lower-cased and must equal "nav" exactly, so a value listing
            // several properties does not match.
            if (!href.getNodeName().equals("#text")
               && href.getNodeName() != null
               && href.getAttributes() != null
               && href.getAttributes().getNamedItem("properties") != null
               && href.getAttributes().getNamedItem("properties").getNodeValue().toLowerCase().equals("nav")) {
               navHref = href.getAttributes().getNamedItem("href").getNodeValue();
               break;
            }
         }
      }

      if (navHref.length() == 0 && toc != null) {
         for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element)items.item(i);
            NodeList nodesx = item.getChildNodes();

            for (int j = 0; j < nodesx.getLength(); j++) {
               Node n = nodesx.item(j);
               if (!n.getNodeName().equals("#text")
                  && n.getNodeName() != null
                  && n.getAttributes() != null
                  && n.getAttributes().getNamedItem("").getNodeValue().equals(toc)) {
                  navHref = n.getAttributes().getNamedItem("href").getNodeValue();
                  break;
               }
            }
         }
      }

      if (navHref.length() == 0) {
         for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element)items.item(i);
            NodeList nodesx = item.getChildNodes();

            for (int j = 0; j < nodesx.getLength(); j++) {
               Node nx = nodesx.item(j);
               if (!nx.getNodeName().equals("#text")
                  && nx.getNodeName() != null
                  && nx.getAttributes() != null
                  && navHref.length() == 0
                  && nx.getAttributes().getNamedItem("").getNodeValue().equals("")) {
                  navHref = nx.getAttributes().getNamedItem("href").getNodeValue();
                  break;
               }
            }
         }
      }

      String coverGuessHref = "";

      for (int i = 0; i < items.getLength(); i++) {
         Element item = (Element)items.item(i);
         NodeList nodesxx = item.getChildNodes();

         for (int j = 0; j < nodesxx.getLength(); j++) {
            Node nx = nodesxx.item(j);
            if (!nx.getNodeName().equals("#text")
               && nx.getNodeName() != null
               && nx.getAttributes() != null
               && nx.getAttributes().getNamedItem("").getNodeValue().equals("")) {
               coverGuessHref = nx.getAttributes().getNamedItem("href").getNodeValue();
               break;
            }
         }
      }

      // The guide is only used when the manifest gave no cover. The loop has no break, so the last
      // matching cover reference wins.
      if (coverHref == null) {
         NodeList guideNodes = doc.getElementsByTagName(prefix + "guide");

         for (int i = 0; i < guideNodes.getLength(); i++) {
            Element guideEl = (Element)guideNodes.item(i);
            NodeList guideItems = guideEl.getChildNodes();

            for (int j = 0; j < guideItems.getLength(); j++) {
               Node guideItem = guideItems.item(j);
               if (!guideItem.getNodeName().equals("#text")
                  && guideItem.getNodeName() != null
                  && guideItem.getAttributes() != null
                  && guideItem.getNodeName().equals("reference")
                  && "reference".equals(guideItem.getNodeName())
                  && guideItem.getAttributes().getNamedItem("type") != null
                  && "cover".equals(guideItem.getAttributes().getNamedItem("type").getNodeValue())
                  && guideItem.getAttributes().getNamedItem("href") != null) {
                  coverHref = guideItem.getAttributes().getNamedItem("href").getNodeValue();
               }
            }
         }
      }

      // last resort: if any manifest href mentions a cover, take the first one
      label148:
         if (coverHref == null) {
            for (String issqueHref : nativeISBNs) {
               if (issqueHref.toLowerCase().contains("cover")) {
                  // The value taken is the first resource href in spine order, not necessarily the
                  // href that contained "cover".
                  coverHref = nativeISBNs.get(0);
                  break label148;
               }
            }
         }

      // What each field receives: titleText the cover href found above, spineItems the spine
      // idrefs, manifestItems the itemref hrefs, resourceItems the spine-ordered manifest hrefs,
      // idMap the spine-id-to-audio-href map, coverHref the guessed href, and packagePath the
      // navigation href.
      PublicationMetadata metadata = new PublicationMetadata();
      metadata.titleText = coverHref;
      metadata.spineItems = idrefs;
      metadata.manifestItems = hrefs;
      metadata.resourceItems = nativeISBNs;
      metadata.idMap = hrefsAudioRefs;
      metadata.coverHref = coverGuessHref;
      metadata.packagePath = navHref;
      metadata.renditionProperties = renditionProperties;
      b_2.o("parseOpfEnd");
      return metadata;
   }

   // AbstractFuture atomic-helper operations (library internals; no subclass in the app): node types are private there, so Object
   public abstract boolean compareAndSetFirst(ListenableFutureTask future, Object expect, Object update);

   /**
    * Like compareAndSetFirst, this takes the future plus an expected and a new value and returns a
    * boolean; what each one changes is decided by the subclass.
    */
   public abstract boolean compareAndSetField(ListenableFutureTask future, Object expect, Object update);

   public abstract boolean compareAndSetLink(ListenableFutureTask future, Object expect, Object update);

   public abstract Object readFirst(ListenableFutureTask future);

   public abstract Object readLast(ListenableFutureTask future);

   /**
    * writeLink and writeOwner return nothing and take no expected value, so unlike the three
    * compare-and-set methods their callers cannot learn whether a write took effect.
    */
   public abstract void writeLink(Object link, Object next);

   public abstract void writeOwner(Object link, Thread thread);
}

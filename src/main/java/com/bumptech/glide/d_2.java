/*
 * Static helpers for suppressing ViewGroup layout, extracting zip archives, RecyclerView scrollbar
 * arithmetic, 16-byte block doubling, UTC date labels, gzip conversion and point-list
 * intersection, plus an abstract base whose decodeMetadata validates a MetadataInputBuffer before
 * calling the subclass's decodeMetadataBuffer. unzipTo relies on isInsideDirectory to skip entries
 * that resolve outside the target directory, and on mkdirsRecursive to create parent directories,
 * passing each created directory to AppHelper.createNoMediaFile. The three scroll methods share
 * one guard and return 0 when there are no children, no items or a missing boundary view. The only
 * static state is the suppressLayoutAvailable flag.
 */
package com.bumptech.glide;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Metadata;

import com.ralrelix.domain.phej.HyPointF;

import app.server.Compressor;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import app.util.AppHelper;
import strings.StringDecoder;
import text.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class d_2 {
   /**
    * Starts true and is cleared the first time suppressLayout is missing below API 29; no code
    * here sets it back.
    */
   public static boolean suppressLayoutAvailable = true;

   public static void setLayoutSuppressed(ViewGroup group, boolean suppress) {
      // From API 29 the method is called directly. Below that it is tried once, and after a
      // NoSuchMethodError later calls do nothing.
      if (Build.VERSION.SDK_INT >= 29) {
         group.suppressLayout(suppress);
      } else if (suppressLayoutAvailable) {
         try {
            group.suppressLayout(suppress);
         } catch (NoSuchMethodError e) {
            suppressLayoutAvailable = false;
         }
      }

   }

   public static void unzipTo(ZipInputStream zipStream, String targetDir) throws IOException {
      File baseDir = new File(targetDir);
      for(ZipEntry entry = zipStream.getNextEntry(); entry != null; entry = zipStream.getNextEntry()) {
         File file;
         if (entry.isDirectory()) {
            String dirName = entry.getName();
            // Drops the last character of a directory entry's name, normally its trailing slash,
            // and turns backslashes into forward slashes.
            dirName = dirName.substring(0, dirName.length() - 1);
            dirName = dirName.replace('\\', '/');
            file = new File(StringUtils.joinPath(targetDir, "", dirName));
            // Entries that resolve outside the target directory are skipped without an error, and
            // extraction continues with the next entry.
            if (!isInsideDirectory(baseDir, file)) {
               continue;
            }

            // Only names without a '.' (char 46) are created as directories, so an entry such as
            // "v1.2/" is not created.
            if (file.getName().indexOf(46) < 0 && !file.getName().equals("")) {
               file.mkdir();
               AppHelper.createNoMediaFile(file.getPath());
            }
         } else {
            file = new File(StringUtils.builderOf(targetDir, "").append(entry.getName().replace('\\', '/')).toString());
            if (!isInsideDirectory(baseDir, file)) {
               continue;
            }

            mkdirsRecursive(file);
            file.createNewFile();
            FileOutputStream output = new FileOutputStream(file);
            // Copies the current entry in 2048-byte chunks until read returns -1 at the end of
            // that entry.
            byte[] buffer = new byte[2048];

            while(true) {
               int read = zipStream.read(buffer);
               if (read == -1) {
                  output.close();
                  break;
               }

               output.write(buffer, 0, read);
            }
         }
      }

      // The zip stream is closed only after the last entry has been read.
      zipStream.close();
   }

   private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
      String basePath = baseDir.getCanonicalPath();
      String filePath = file.getCanonicalPath();
      // Appending the separator stops a sibling with a longer name from passing as inside: with
      // base /data/out, /data/out2/x is rejected while /data/out/x is accepted.
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      // The base directory itself also counts as inside.
      return filePath.equals(basePath) || filePath.startsWith(prefix);
   }

   public static byte toByteChecked(long value) {
      boolean fits;
      // A value fits only in 0..255; negative values shift to -1, so they fail too.
      if (value >> 8 == 0L) {
         fits = true;
      } else {
         fits = false;
      }

      int key = com.google.android.play.core.appupdate.b_2.s();
      Compressor.checkValue(value, com.google.android.play.core.appupdate.b_2.t(3, key * 4 % key == 0 ? "" : StringDecoder.decode(52, "")), fits);
      // The cast keeps only the low 8 bits, so 200 becomes (byte) -56.
      return (byte)((int)value);
   }

   public static int computeScrollExtent(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startView, View endView, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smooth) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            // Without smooth scrolling the extent is the count of positions between the two views,
            // inclusive: positions 3 and 7 give 5.
            return Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView)) + 1;
         } else {
            int end = helper.getDecoratedEnd(endView);
            int start = helper.getDecoratedStart(startView);
            // With smooth scrolling it is the pixel distance from the start view's decorated start
            // to the end view's decorated end, capped at the total space.
            return Math.min(helper.getTotalSpace(), end - start);
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollOffset(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startView, View endView, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smooth, boolean reverse) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         int minPosition = Math.min(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
         int maxPosition = Math.max(layoutManager.getPosition(startView), layoutManager.getPosition(endView));
         int itemsBefore;
         if (reverse) {
            // In reverse layout the items counted are those after the highest visible position:
            // with 100 items and a maximum of 7 that gives 92.
            itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
         } else {
            itemsBefore = Math.max(0, minPosition);
         }

         if (!smooth) {
            return itemsBefore;
         } else {
            int end = helper.getDecoratedEnd(endView);
            int start = helper.getDecoratedStart(startView);
            float laidOutSize = (float)Math.abs(end - start);
            int span = Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView));
            // The average pixel size per visible item is multiplied by the items before, plus how
            // far the start view sits past the padding. For example, 500 px over positions 3..7 is
            // 100 px per item; 3 items before and a decorated start at -40 with zero padding gives
            // 340.
            return Math.round((float)itemsBefore * (laidOutSize / (float)(span + 1)) + (float)(helper.getStartAfterPadding() - helper.getDecoratedStart(startView)));
         }
      } else {
         return 0;
      }
   }

   public static int computeScrollRange(androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.OrientationHelper helper, View startView, View endView, androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, boolean smooth) {
      if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startView != null && endView != null) {
         if (!smooth) {
            return state.getItemCount();
         } else {
            float laidOutSize = (float)(helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView));
            int span = Math.abs(layoutManager.getPosition(startView) - layoutManager.getPosition(endView));
            // Average item size times the item count, truncated: 100 px per item and 100 items
            // give 10000.
            return (int)(laidOutSize / (float)(span + 1) * (float)state.getItemCount());
         }
      } else {
         return 0;
      }
   }

   public static void mkdirsRecursive(File file) {
      // Missing ancestors are created first, from the top down. Names that contain a '.' are
      // assumed to be files and skipped, so for out/books/x.txt only books is created.
      if (!file.exists()) {
         mkdirsRecursive(file.getParentFile());
         if (file.getName().indexOf(46) < 0 && !file.getName().equals("")) {
            file.mkdir();
            AppHelper.createNoMediaFile(file.getPath());
         }

      }
   }

   // Doubles a 16-byte block: shifts it left by one bit and reduces with 0x87 when the top bit was set.
   public static byte[] doubleBlock(byte[] block) {
      // Only 16-byte blocks are accepted; any other length throws IllegalArgumentException with an
      // empty message.
      if (block.length != 16) {
         throw new IllegalArgumentException("");
      } else {
         byte[] result = new byte[16];

         for(int i = 0; i < 16; ++i) {
            result[i] = (byte)(block[i] << 1 & 254);
            if (i < 15) {
               // Each byte is shifted left and takes its low bit from the top bit of the next
               // byte.
               result[i] = (byte)(result[i] | (byte)(block[i + 1] >> 7 & 1));
            }
         }

         // block[0] >> 7 sign-extends to 0 or -1, so masking with 135 gives 0 or 0x87; a top byte
         // of 0x80 therefore XORs 0x87 into the last byte.
         result[15] = (byte)(result[15] ^ (byte)(block[0] >> 7 & 135));
         return result;
      }
   }

   public static androidx.constraintlayout.motion.utils.CurveFit createSplineInterpolator(int type, double[] times, double[][] values) {
      // constraintlayout's CurveFit.get: 0 spline, 1 linear, 2 (or a single point) constant
      return androidx.constraintlayout.motion.utils.CurveFit.get(type, times, values);
   }

   public static String formatDateLabel(long millis) {
      Calendar today = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
      Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
      calendar.setTimeInMillis(millis);
      // Field 1 is Calendar.YEAR. Both calendars use UTC, so a millis value from this UTC year
      // gets the shorter same-year format.
      return today.get(1) == calendar.get(1) ? formatDateSameYear(millis, Locale.getDefault()) : formatFullDate(millis, Locale.getDefault());
   }

   public static String formatDateSameYear(long millis, Locale locale) {
      int key = StringDecoder.key();
      // Formats with a decoded skeleton through utcFormat, in the given locale.
      return utcFormat(StringDecoder.decode(38, key * 2 % key != 0 ? StringDecoder.decode(122, "") : ""), locale).format(new Date(millis));
   }

   public static String formatFullDate(long millis, Locale locale) {
      int key = com.google.android.play.core.appupdate.b_2.s();
      return utcFormat(com.google.android.play.core.appupdate.b_2.t(315, key * 5 % key == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(30, "")), locale).format(new Date(millis));
   }

   // the skeleton's date format in the locale, in UTC (as material's date picker shows dates)
   private static android.icu.text.DateFormat utcFormat(String skeleton, Locale locale) {
      android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale);
      format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
      return format;
   }

   public static byte[] gzipCompress(String text) {
      OutputStream gzip = null;
      // A null or empty string gives null rather than an empty gzip stream.
      if (text != null && text.length() != 0) {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         try {
            gzip = new GZIPOutputStream(output);
            // getBytes uses the platform's default charset.
            gzip.write(text.getBytes());
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            if (gzip != null) {
               try {
                  // The gzip trailer is written only on close, which the finally block runs before
                  // toByteArray is called. After an IOException the stack trace is printed and the
                  // bytes written so far are returned.
                  gzip.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         return output.toByteArray();
      }

      return null;
   }

   public static byte[] gzipDecompress(byte[] data) {
      // A null input gives null.
      if (data == null) {
         return null;
      } else {
         ByteArrayOutputStream output = new ByteArrayOutputStream();
         ByteArrayInputStream input = null;
         GZIPInputStream gzip = null;

         try {
            input = new ByteArrayInputStream(data);
            gzip = new GZIPInputStream(input);
            byte[] buffer = new byte[1024];

            while(true) {
               int read = gzip.read(buffer);
               if (read == -1) {
                  break;
               }

               output.write(buffer, 0, read);
            }
         } catch (IOException e) {
            // Corrupt or truncated data surfaces as UncheckedIOException rather than a checked
            // exception.
            throw new java.io.UncheckedIOException(e);
         } finally {
            // close errors are ignored
            if (gzip != null) {
               try {
                  gzip.close();
               } catch (IOException e) {
               }
            }

            if (input != null) {
               try {
                  input.close();
               } catch (IOException e) {
               }
            }

            try {
               output.close();
            } catch (IOException e) {
            }
         }

         return output.toByteArray();
      }
   }

   // Two points or fewer are tested segment by segment; longer shapes are intersected as paths.
   public static boolean polygonsIntersect(ArrayList points, List otherPoints) {
      int size = points.size();
      boolean intersects = false;
      if (size <= 2) {
         int i = 0;
         // Each segment of otherPoints is tested against each segment of points. Lists with fewer
         // than two points have no segments, so they give false.
         outer:
         while(i < otherPoints.size() - 1) {
            int j = 0;
            float t;
            float u;
            do {
               if (j >= points.size() - 1) {
                  ++i;
                  continue outer;
               }

               PointF start = (PointF)otherPoints.get(i);
               PointF end = (PointF)otherPoints.get(i + 1);
               PointF segmentStart = (PointF)points.get(j);
               ++j;
               PointF segmentEnd = (PointF)points.get(j);
               float startX = start.x;
               float startY = start.y;
               float endX = end.x;
               float endY = end.y;
               float segmentStartX = segmentStart.x;
               float segmentStartY = segmentStart.y;
               float segmentEndX = segmentEnd.x;
               float segmentDy = segmentEnd.y - segmentStartY;
               float offsetX = segmentStartX - startX;
               float segmentDx = segmentEndX - segmentStartX;
               float offsetY = startY - segmentStartY;
               float dx = endX - startX;
               float dy = endY - startY;
               float denominator = segmentDy * dx - segmentDx * dy;
               // t is the crossing's position along the otherPoints segment and u its position
               // along the points segment. With (0,0)-(2,0) against (1,-1)-(1,1), denominator 4
               // gives t = u = 0.5, so they intersect. Parallel segments divide by zero, and the
               // infinite or NaN results fail the range checks.
               t = (segmentDx * offsetY + segmentDy * offsetX) / denominator;
               u = (dx * offsetY + dy * offsetX) / denominator;
            } while(!(t >= 0.0F) || !(t <= 1.0F) || !(u >= 0.0F) || !(u <= 1.0F));

            intersects = true;
            break;
         }
      } else {
         Path otherPath = new Path();

         for(int i = 0; i < otherPoints.size(); ++i) {
            // In this branch the elements of both lists must be HyPointF instances, or the cast
            // throws ClassCastException.
            PointF point = (HyPointF)otherPoints.get(i);
            if (i == 0) {
               otherPath.moveTo(point.x, point.y);
            } else {
               otherPath.lineTo(point.x, point.y);
            }
         }

         Path path = new Path();

         for(int i = 0; i < points.size(); ++i) {
            PointF point = (HyPointF)points.get(i);
            if (i == 0) {
               path.moveTo(point.x, point.y);
            } else {
               path.lineTo(point.x, point.y);
            }
         }

         Path intersection = new Path();
         // op returns false if the operation fails. The result counts only when the intersection
         // path is non-empty, so shapes that merely touch can give false.
         intersects = intersection.op(otherPath, path, Path.Op.INTERSECT) && !intersection.isEmpty();
      }

      return intersects;
   }

   public static byte[] readAllBytes(FileInputStream input) throws IOException {
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];

      while(true) {
         // Reads in 4096-byte chunks; both streams are closed only when the end of the input is
         // reached.
         int read = input.read(buffer, 0, 4096);
         if (read == -1) {
            byte[] bytes = output.toByteArray();
            output.close();
            input.close();
            return bytes;
         }

         output.write(buffer, 0, read);
      }
   }

   public Metadata decodeMetadata(MetadataInputBuffer inputBuffer) {
      ByteBuffer data = inputBuffer.data;
      // getClass throws NullPointerException on a null data buffer before the checks run.
      data.getClass();
      // Subclasses get a buffer rewound to position 0 whose backing array starts at offset 0, so
      // they can index the array directly; anything else throws IllegalArgumentException.
      Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0);
      return this.decodeMetadataBuffer(inputBuffer, data);
   }

   /**
    * Receives the same buffer that decodeMetadata has already validated.
    */
   public abstract Metadata decodeMetadataBuffer(MetadataInputBuffer inputBuffer, ByteBuffer data);

   public abstract InputFilter[] applyFilters(InputFilter[] filters);

   public abstract String getTag();

   public abstract double interpolate(double time);

   public abstract void evaluate(double time, double[] output);

   public abstract void evaluateFloat(double time, float[] output);

   public abstract void evaluateDerivative(double time, double[] output);

   public abstract double[] getTimePoints();

   // library-internal decoder factory (no subclass in the app; its buffer types are absent): Object
   public abstract Object createDecoder(Object input);

   public abstract void setFlagPrimary(boolean value);

   public abstract void setFlagSecondary(boolean value);
}

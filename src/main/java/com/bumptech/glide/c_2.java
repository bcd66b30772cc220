package com.bumptech.glide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.ParsableByteArray;
import app.events.ChangeNotifier;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;
import strings.StringDecoder;
import text.StringUtils;
import ui.ViewEventListener;
import app.ui.util.ReaderUtils;

public abstract class c_2 implements ViewEventListener {
   /**
    * The three handles are null until loadScaleRotateBuilder fills them, and they stay cached in
    * these static fields after that.
    */
   public static Constructor builderConstructor;
   public static Method setRotationMethod;
   public static Method buildMethod;

   public static Parcelable copyParcelable(Parcelable parcelable, Parcelable.Creator creator) {
      // A null input gives null without touching a Parcel.
      if (parcelable == null) {
         return null;
      } else {
         parcelable = (Parcelable)fixMediaItemCopy(parcelable);
         Parcel parcel = Parcel.obtain();

         Parcelable copy;
         try {
            parcelable.writeToParcel(parcel, 0);
            // The parcel must be rewound to 0 after writing, or createFromParcel would start
            // reading at the end of the data.
            parcel.setDataPosition(0);
            copy = (Parcelable)fixMediaItemCopy((Parcelable)creator.createFromParcel(parcel));
         } finally {
            // Recycling in finally returns the parcel to the pool even when writing or reading
            // throws.
            parcel.recycle();
         }

         return copy;
      }
   }

   public static final Class getJavaClass(KClass kClass) {
      // Only ClassReference instances are accepted; any other KClass implementation makes the cast
      // throw ClassCastException.
      Intrinsics.checkNotNullParameter(kClass, "<this>");
      return ((ClassReference)kClass).getJClass();
   }

   public static String suffixForMimeType(String name, String mimeType) {
      // This is a substring match, so "application/epub+zip" gets _EPUB, while a null or any other
      // mime type gets _ELSE.
      if (mimeType != null && mimeType.contains("epub+zip")) {
         name = StringUtils.appendSuffix(name, "_EPUB");
      } else {
         name = StringUtils.appendSuffix(name, "_ELSE");
      }

      return name;
   }

   public static int hashLong(long value) {
      // XORs the high 32 bits into the low 32 bits, the same as Long.hashCode; for example 1L <<
      // 32 gives 1.
      return (int)(value ^ value >>> 32);
   }

   public static boolean isCodenameNewer(String minCodename, String codename) {
      int key = StringDecoder.key();
      // Returns false when the codename equals a decoded constant. Otherwise it compares the two
      // codenames upper-cased in Locale.ROOT, so codename "b" against minimum "A" gives compareTo
      // 1, which is true.
      return !StringDecoder.decode(45, key * 4 % key == 0 ? "" : StringDecoder.decode(54, "")).equals(codename) && codename.toUpperCase(Locale.ROOT).compareTo(minCodename.toUpperCase(Locale.ROOT)) >= 0;
   }

   public static boolean isTiramisuOrLater() {
      // API 33 and above is accepted directly. API 32 is accepted only when its codename sorts at
      // or after a decoded minimum, and anything lower is rejected.
      boolean atLeast33 = Build.VERSION.SDK_INT >= 33;
      boolean result = atLeast33;
      if (!atLeast33) {
         boolean codenameMatches;
         if (Build.VERSION.SDK_INT >= 32) {
            int key = com.google.android.play.core.appupdate.b_2.s();
            String minCodename = com.google.android.play.core.appupdate.b_2.t(855, key * 4 % key == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(56, ""));
            codenameMatches = isCodenameNewer(minCodename, Build.VERSION.CODENAME);
         } else {
            codenameMatches = false;
         }

         result = codenameMatches;
      }

      return result;
   }

   // On API 21 and 22, media items and descriptions are rebuilt field by field.
   public static Object fixMediaItemCopy(Object value) {
      // Outside API 21–22 the value is returned unchanged.
      if (Build.VERSION.SDK_INT < 21 || Build.VERSION.SDK_INT >= 23) {
         return value;
      } else if (value instanceof MediaBrowserCompat.MediaItem) {
         MediaBrowserCompat.MediaItem item = (MediaBrowserCompat.MediaItem)value;
         MediaDescriptionCompat description = item.getDescription();
         // Only the description is rebuilt; the item's flags are passed through as they are.
         return new MediaBrowserCompat.MediaItem(rebuildDescription(description), item.getFlags());
      } else {
         if (value instanceof MediaDescriptionCompat) {
            value = rebuildDescription((MediaDescriptionCompat)value);
         }

         return value;
      }
   }

   private static MediaDescriptionCompat rebuildDescription(MediaDescriptionCompat description) {
      // Copies the media id, title, subtitle, description, icon bitmap, icon URI, extras and media
      // URI into a new description built from scratch.
      return new MediaDescriptionCompat.Builder().setMediaId(description.getMediaId()).setTitle(description.getTitle())
            .setSubtitle(description.getSubtitle()).setDescription(description.getDescription())
            .setIconBitmap(description.getIconBitmap()).setIconUri(description.getIconUri())
            .setExtras(description.getExtras()).setMediaUri(description.getMediaUri()).build();
   }

   public static void loadScaleRotateBuilder() {
      try {
         // The class is looked up again only while any of the three handles is still null. A
         // handle set before a failure stays set, and a later call retries.
         if (builderConstructor == null || setRotationMethod == null || buildMethod == null) {
            Class<?> builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
            builderConstructor = builderClass.getConstructor();
            setRotationMethod = builderClass.getMethod("setRotationDegrees", Float.TYPE);
            buildMethod = builderClass.getMethod("build");
         }
      } catch (Throwable thrown) {
         // Any failure, including ClassNotFoundException or NoSuchMethodException, is rethrown as
         // is, without wrapping and without declaring it.
         throw sneakyThrow(thrown);
      }
   }

   public static String interleaveStrings(String first, String second) {
      // The first string must be as long as the second or exactly one character longer; anything
      // else throws IllegalArgumentException with a decoded message.
      if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
         int key = StringDecoder.key();
         String message = StringDecoder.decode(1075, key * 5 % key != 0 ? com.google.android.play.core.appupdate.b_2.t(103, "") : "");
         throw new IllegalArgumentException(message);
      } else {
         StringBuilder builder = new StringBuilder(first.length() + second.length());

         // Takes one character from each string in turn, so "ace" and "bd" give "abcde".
         for(int i = 0; i < first.length(); ++i) {
            builder.append(first.charAt(i));
            if (second.length() > i) {
               builder.append(second.charAt(i));
            }
         }

         return builder.toString();
      }
   }

   public static void sendTouchBroadcast(FragmentActivity host) {
      Intent intent = new Intent("com.ralrelix.touch");
      ChangeNotifier notifier;
      // The shared ChangeNotifier is created under its lock from the application context the first
      // time it is needed, and reused after that.
      synchronized(ChangeNotifier.lock) {
         if (ChangeNotifier.instance == null) {
            ChangeNotifier.instance = new ChangeNotifier(host.getApplicationContext());
         }

         notifier = ChangeNotifier.instance;
      }

      synchronized(notifier.listeners) {
         intent.getAction();
         intent.resolveTypeIfNeeded(notifier.context.getContentResolver());
         intent.getData();
         intent.getScheme();
         intent.getCategories();
         // 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION
         boolean debug = (intent.getFlags() & 8) != 0;
         if (debug) {
            intent.toString();
         }

         // Receivers are looked up by the intent's action.
         ArrayList receivers = (ArrayList)notifier.values.get(intent.getAction());
         if (receivers != null) {
            if (debug) {
               receivers.toString();
            }

            if (receivers.size() > 0) {
               StringUtils.checkEntry(receivers.get(0));
               if (debug) {
                  throw null;
               }

               throw null;
            }
         }
      }
   }

   // Reads a 33-bit clock value from the packet at the given position, or returns the unset value.
   public static long parseTimestamp(ParsableByteArray reader, int position, int pid) {
      boolean matches = true;
      reader.setPosition(position);
      // At least the 4-byte header plus one more byte must remain, otherwise the result is
      // Long.MIN_VALUE + 1, the unset value.
      if (reader.bytesLeft() < 5) {
         return -9223372036854775807L;
      } else {
         int header = reader.readInt();
         // Bit 23 of the header (0x800000) being set rejects the packet.
         if ((8388608 & header) != 0) {
            return -9223372036854775807L;
         } else if (((header & 2031360) >> 8 == pid) != matches) {
            return -9223372036854775807L;
         } else if ((header & 32) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7) {
            if ((reader.readUnsignedByte() & 16) != 16) {
               matches = false;
            }

            if (!matches) {
               return -9223372036854775807L;
            } else {
               byte[] bytes = new byte[6];
               reader.readBytes(bytes, 0, 6);
               // Joins 8+8+8+8+1 bits into a 33-bit value, so bytes 00 00 00 01 80 give (1 << 1) |
               // (0x80 >> 7) = 3.
               return (bytes[0] & 255L) << 25 | (bytes[1] & 255L) << 17 | (bytes[2] & 255L) << 9 | (bytes[3] & 255L) << 1 | (bytes[4] & 255L) >> 7;
            }
         } else {
            return -9223372036854775807L;
         }
      }
   }

   /**
    * Walks the tree depth-first with an explicit depth counter, starting at 0 for the root. head
    * is called on entering a node and tail on leaving it.
    */
   public static void traverseTree(NodeVisitor visitor, Node root) {
      ReaderUtils.requireNonNull(root);
      Node node = root;
      int depth = 0;

      while(node != null) {
         Node parent = node.parent();
         int childCount;
         if (parent != null) {
            // The parent's child count and the next sibling are captured before head runs, so that
            // a node removed or replaced by the visitor can be detected afterwards.
            childCount = parent.childNodeSize();
         } else {
            childCount = 0;
         }

         Node next = node.nextSibling();
         visitor.head(node, depth);
         // The node was detached while being visited.
         if (parent != null && node.parent() == null) {
            // A changed child count means the node was removed. The walk goes on from the saved
            // sibling, or from the parent one level up when there was none.
            if (childCount != parent.childNodeSize()) {
               if (next != null) {
                  node = next;
                  continue;
               }

               --depth;
               node = parent;
               continue;
            }

            // With an unchanged count, the node now at the old sibling index takes the removed
            // node's place.
            node = parent.childNode(node.siblingIndex());
         }

         if (node.childNodeSize() > 0) {
            node = node.childNode(0);
            ++depth;
            continue;
         }

         // Climbs out of finished subtrees, calling tail on each node on the way up.
         while(node.nextSibling() == null && depth > 0) {
            visitor.tail(node, depth);
            node = node.parent();
            --depth;
         }

         visitor.tail(node, depth);
         // Stopping after the root's tail keeps the walk from moving on to the root's own
         // siblings.
         if (node == root) {
            return;
         }

         node = node.nextSibling();
      }

   }

   // hides the soft keyboard of the activity's focused view
   public static void l(android.app.Activity activity) {
      // A null activity, or one with no focused view, is left alone.
      if (activity == null) {
         return;
      }
      View focused = activity.getCurrentFocus();
      if (focused != null) {
         ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
               .hideSoftInputFromWindow(focused.getWindowToken(), 0);
      }
   }

   public static void checkNotNull(Object value) {
      if (value == null) {
         // A null value throws NullPointerException with a decoded message; any other value
         // returns without effect.
         int key = com.google.android.play.core.appupdate.b_2.s();
         throw new NullPointerException(com.google.android.play.core.appupdate.b_2.t(66, key * 2 % key != 0 ? StringDecoder.decode(11, "") : ""));
      }
   }

   /**
    * Both listener callbacks are empty, so only subclasses that override them react to touches.
    */
   @Override
   public void onViewTouched(View view) {
   }

   @Override
   public void onTouchEnded() {
   }

   /**
    * Because generics are erased, the cast does not check anything at runtime and the original
    * throwable is thrown unchanged. The RuntimeException return type lets callers write throw
    * sneakyThrow(e), so the compiler sees that the call does not return normally.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

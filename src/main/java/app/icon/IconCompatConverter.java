/*
 * Converts between AndroidX IconCompat objects and the platform Icon class, and reads a Uri from
 * an icon object. toIcon switches on the compat icon's type code to pick a platform factory. For
 * URI-backed adaptive icons on older releases it loads the bitmap itself from a file or the
 * content resolver, then copies tint settings across. toUri uses a helper on API 28 and up and
 * reflection below it, returning null when the reflective call fails. The methods are static and
 * share no state.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.play.core.appupdate.b_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import strings.StringDecoder;

public abstract class IconCompatConverter
{
    public static Uri toUri(Object target)
    {
        // From API 28 the lookup is handed to IconUris; older releases fall through to the
        // reflective path below.
        if (Build.VERSION.SDK_INT >= 28)
        {
            return IconUris.getUri(target);
        }
        try
        {
            int n1 = b_2.s();
            // Looks up a public no-argument method by a decoded name on the runtime class of
            // target and casts its result to Uri.
            return (Uri) target.getClass().getMethod(b_2.t(52, n1 * 5 % n1 == 0 ? "" : b_2.t(39, "")), (Class<?>[]) null).invoke(target, (Object[]) null);
        }
        catch (IllegalAccessException e)
        {
            // Each of the three catch blocks only computes values it then discards, so any of
            // these reflection failures ends in the null return below.
            int n11 = b_2.s();
            b_2.t(265, n11 * 3 % n11 == 0 ? "" : StringDecoder.decode(17, ""));
            b_2.t(24, (n11 = b_2.s()) * 3 % n11 != 0 ? StringDecoder.decode(32, "") : "");
        }
        catch (InvocationTargetException e2)
        {
            int n2 = b_2.s();
            b_2.t(4, n2 * 3 % n2 != 0 ? b_2.t(69, "") : "");
            b_2.t(3, (n2 = b_2.s()) * 2 % n2 != 0 ? b_2.t(68, "") : "");
        }
        catch (NoSuchMethodException e3)
        {
            int n3 = b_2.s();
            b_2.t(93, n3 * 4 % n3 == 0 ? "" : b_2.t(87, ""));
            b_2.t(1677, (n3 = b_2.s()) * 2 % n3 == 0 ? "" : StringDecoder.decode(4, ""));
        }

        return null;
    }

    public static Drawable loadDrawable(Icon icon, Context context)
    {
        return icon.loadDrawable(context);
    }

    public static Icon toIcon(IconCompat icon, Context context)
    {
        Icon icon1;
        // mType selects how the compat icon's fields are read: mObj1 holds the payload, while
        // mInt1 and mInt2 hold a resource id or the offset and length of byte data.
        switch (icon.mType) {
            case -1:
                // Type -1 already wraps a platform Icon, so it is returned as is and skips the
                // tint copying at the end.
                return (Icon) icon.mObj1;
            case 1:
                icon1 = Icon.createWithBitmap((Bitmap) icon.mObj1);
                break;
            case 2:
                icon1 = Icon.createWithResource(icon.getResPackage(), icon.mInt1);
                break;
            case 3:
                // mInt1 is the offset and mInt2 the length within the byte array, as
                // Icon.createWithData expects.
                icon1 = Icon.createWithData((byte[]) icon.mObj1, icon.mInt1, icon.mInt2);
                break;
            case 4:
                icon1 = Icon.createWithContentUri((String) icon.mObj1);
                break;
            case 5:
                if (Build.VERSION.SDK_INT >= 26) {
                    // Adaptive bitmaps need API 26; earlier releases get a flattened legacy bitmap
                    // built from the same source.
                    icon1 = AdaptiveIcons.fromBitmap((Bitmap) icon.mObj1);
                } else {
                    icon1 = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) icon.mObj1, false));
                }
                break;
            case 6:
                if (Build.VERSION.SDK_INT >= 30) {
                    // API 30 and up pass the URI straight to ReaderActivity.fromUri; below that
                    // the bitmap is read here, which needs a Context.
                    icon1 = ReaderActivity.fromUri(icon.getUri());
                } else {
                    if (context == null) {
                        int n = b_2.s();
                        throw new IllegalArgumentException(b_2.t(495, n * 4 % n == 0 ? "" : StringDecoder.decode(17, "")) + icon.getUri());
                    }
                    Uri uri = icon.getUri();
                    String scheme = uri.getScheme();
                    int n = StringDecoder.seed();
                    // resolverScheme is true when the scheme equals the first decoded name; a
                    // match against the second decoded name below also sends the URI to the
                    // content resolver.
                    boolean resolverScheme = StringDecoder.decode(5, n * 5 % n == 0 ? "" : b_2.t(29, "")).equals(scheme);
                    InputStream inputStream = null;
                    open:
                    {
                        if (!resolverScheme) {
                            int n2 = StringDecoder.seed();
                            // When the scheme matches neither name, mObj1 is read as a file path;
                            // a missing file leaves inputStream null, because the catch only
                            // discards values.
                            if (!StringDecoder.decode(61, n2 * 3 % n2 == 0 ? "" : StringDecoder.decode(39, "")).equals(scheme)) {
                                try {
                                    inputStream = new FileInputStream(new File((String) icon.mObj1));
                                    break open;
                                }
                                catch (FileNotFoundException ex) {
                                    int n3 = StringDecoder.seed();
                                    StringDecoder.decode(36, n3 * 5 % n3 != 0 ? StringDecoder.decode(66, "") : "");
                                    StringDecoder.decode(3, (n3 = StringDecoder.seed()) * 3 % n3 != 0 ? b_2.t(57, "") : "");
                                    uri.toString();
                                }
                                break open;
                            }
                        }
                        try {
                            // Any exception from the resolver is swallowed, which again leaves
                            // inputStream null.
                            inputStream = context.getContentResolver().openInputStream(uri);
                        }
                        catch (Exception ex2) {
                            int n4 = StringDecoder.seed();
                            StringDecoder.decode(4, n4 * 2 % n4 != 0 ? b_2.t(19, "") : "");
                            StringDecoder.decode(199, (n4 = StringDecoder.seed()) * 4 % n4 == 0 ? "" : b_2.t(40, ""));
                            uri.toString();
                        }
                    }
                    // Both open paths meet here, and a null stream from either one is reported as
                    // IllegalStateException carrying the URI.
                    if (inputStream == null) {
                        int n5 = b_2.s();
                        throw new IllegalStateException(b_2.t(137, (n5 * 5 % n5 != 0 ? StringDecoder.decode(101, "") : "")) + icon.getUri());
                    }

                    if (Build.VERSION.SDK_INT >= 26) {
                        icon1 = AdaptiveIcons.fromBitmap(BitmapFactory.decodeStream(inputStream));
                    } else {
                        icon1 = Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon(BitmapFactory.decodeStream(inputStream), false));
                    }
                }
                break;
            // Any other type code, including 0, is rejected.
            default: {
                int n = b_2.s();
                throw new IllegalArgumentException(b_2.t(6, n * 2 % n == 0 ? "" : b_2.t(11, "")));
            }
        }
        // Tint list and tint mode are copied only when set, so a compat icon with default tinting
        // leaves the platform Icon's own defaults in place.
        if (icon.mTintList != null) {
            icon1.setTintList(icon.mTintList);
        }
        if (icon.mTintMode != IconCompat.DEFAULT_TINT_MODE) {
            icon1.setTintMode(icon.mTintMode);
        }
        return icon1;
    }
}

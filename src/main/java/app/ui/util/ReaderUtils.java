/*
 * Static helpers for a reader app: overflow-checked addition, argument checks, placeholder message
 * formatting, digests and hex text, camera selection, theme resource lookup, EdgeEffect handling
 * across SDK levels, parsing of an XML media file into EpubMedia entries, fragment path strings, a
 * fixed font list and subtitle text-size handling. The methods keep no shared state. The require
 * methods throw TrimmedArgumentException, which removes this class's frames from the stack trace
 * so the caller's frame shows first. clearSizeSpans and scaleByUnit share the sentinel
 * -3.4028235E38f, which is -Float.MAX_VALUE, for a size with no value.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.EdgeEffect;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.epub.FontFace;
import com.ralrelix.epub.domain.EpubMedia;

import kotlin.Result;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import text.StringUtils;
import media.subtitle.TextParams;

public abstract class ReaderUtils {
    public static Boolean cachedBoolean;

    /**
     * Adds in 64-bit arithmetic so the exact sum is known, then narrows it to int; for example a =
     * 2147483647 and b = 1 give a long sum of 2147483648 but an int of -2147483648, so the check
     * below fails and an ArithmeticException is thrown.
     */
    public static int safeAdd(int a, int b) {
        long sum = ((long) b) + ((long) a);
        int result = (int) sum;
        int seed = b_2.s();
        String decoded = b_2.t(9, seed * 3 % seed != 0 ? StringDecoder.decode(14, "") : "");
        // Widening the narrowed value back to long matches the exact sum only when the addition
        // did not overflow.
        if (((long) result) == sum) {
            return result;
        }
        int key = StringDecoder.key();
        // The exception message ends with both operands in parentheses, so the failing inputs can
        // be read from the log.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(3, key * 3 % key == 0 ? "" : b_2.t(65, "")));
        sb.append(decoded);
        sb.append("(");
        sb.append(a);
        int key2 = StringDecoder.key();
        sb.append(StringDecoder.decode(-86, key2 * 5 % key2 != 0 ? StringDecoder.decode(1, "") : "&+"));
        sb.append(b);
        sb.append(")");
        throw new ArithmeticException(sb.toString());
    }

    // rethrows the failure held by the wrapper without declaring it
    public static final void throwUnchecked(Object o) {
        // Any value that is not a Result.Failure, null included, returns without throwing.
        try {
            if (o instanceof Result.Failure) {
                throw ((Result.Failure) o).exception;
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only lets the compiler treat this
            // path as ending.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * Throwable, checked or not, is thrown unchanged with no throws clause needed.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Throws TrimmedArgumentException, so the reported trace starts at the caller rather than
     * inside this class.
     */
    public static void requireTrue(boolean z) {
        if (!z) {
            throw new TrimmedArgumentException("Must be true");
        }
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new TrimmedArgumentException("Object must not be null");
        }
    }

    /**
     * Both null and "" fail; a string of only spaces passes.
     */
    public static void requireNonEmpty(String str) {
        if (str == null || str.length() == 0) {
            throw new TrimmedArgumentException("String must not be empty");
        }
    }

    public static void requireNonEmpty(String str, String message) {
        if (str == null || str.length() == 0) {
            throw new TrimmedArgumentException(message);
        }
    }

    /**
     * Turns every argument into a string in place, which changes the caller's array when one is
     * passed directly; a null argument becomes fixed text, and a failing toString is logged and
     * replaced by "<class@hexhash" plus the exception class name and ">". Then each placeholder
     * match in the template, scanned left to right, takes the next argument; start skips two
     * characters past each match. A null template becomes "null".
     */
    public static String formatMessage(String str, Object... args) {
        Object obj;
        String template = String.valueOf(str);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                int seed = b_2.s();
                obj = b_2.t(5, seed * 4 % seed != 0 ? b_2.t(49, "") : "");
            } else {
                try {
                    obj = args[i].toString();
                } catch (Exception ex) {
                    String identity = args[i].getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(args[i]));
                    int seed2 = b_2.s();
                    Logger logger = Logger.getLogger(b_2.t(83, seed2 * 5 % seed2 == 0 ? "" : b_2.t(53, "")));
                    StringBuilder builder = new StringBuilder();
                    int seed3 = b_2.s();
                    logger.log(Level.WARNING, StringUtils.appendDecoded(143, seed3 * 4 % seed3 != 0 ? StringDecoder.decode(20, "") : "", builder, identity), ex);
                    StringBuilder m = new StringBuilder("<");
                    m.append(identity);
                    int seed4 = b_2.s();
                    m.append(b_2.t(3, seed4 * 5 % seed4 != 0 ? b_2.t(14, "") : ""));
                    m.append(ex.getClass().getName());
                    m.append(">");
                    obj = m.toString();
                }
            }
            args[i] = obj;
        }
        // The capacity guess of 16 characters per argument plus the template length only sets the
        // initial buffer; the builder still grows as needed.
        StringBuilder sb = new StringBuilder(args.length * 16 + template.length());
        int argIndex = 0;
        int start = 0;
        while (argIndex < args.length) {
            int key = StringDecoder.key();
            int indexOf = template.indexOf(StringDecoder.decode(126, key * 2 % key != 0 ? b_2.t(63, "") : "{,"), start);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, start, indexOf);
            sb.append(args[argIndex]);
            argIndex++;
            start = indexOf + 2;
        }
        sb.append(template, start, template.length());
        // arguments without a placeholder are appended as a list
        if (argIndex < args.length) {
            int key2 = StringDecoder.key();
            sb.append(StringDecoder.decode(2255, key2 * 2 % key2 != 0 ? StringDecoder.decode(73, "") : ""));
            sb.append(args[argIndex]);
            for (int next = argIndex + 1; next < args.length; next++) {
                int key3 = StringDecoder.key();
                sb.append(StringDecoder.decode(34, key3 * 3 % key3 == 0 ? ".#" : StringDecoder.decode(50, "")));
                sb.append(args[next]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the 32-byte digest, or
     * null if SHA-256 is unavailable; a null string throws a NullPointerException, which is not
     * caught.
     */
    public static byte[] sha256(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(str.getBytes());
            return instance.digest();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Hashes the data and writes the first 16 digest bytes as 32 lowercase hex characters, high
     * nibble first; any exception, including a digest shorter than 16 bytes, makes the result
     * null.
     */
    public static String digestToHex(byte[] data) {
        String str;
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest instance = MessageDigest.getInstance("");
            instance.update(data);
            byte[] digest = instance.digest();
            char[] hexChars = new char[32];
            int i = 0;
            for (int byteIndex = 0; byteIndex < 16; byteIndex++) {
                byte value = digest[byteIndex];
                int next = i + 1;
                // The mask is needed because bytes are signed: 0xA7 is -89, -89 >> 4 is -6, and -6
                // & 15 is 10, giving 'a'; -89 & 15 is 7, giving '7'.
                hexChars[i] = hexDigits[(value >> 4) & 15];
                // next is taken before i moves by two, so each byte fills two adjacent slots.
                i += 2;
                hexChars[next] = hexDigits[value & 15];
            }
            str = new String(hexChars);
        } catch (Exception ex) {
            ex.printStackTrace();
            str = null;
        }
        return str;
    }

    /**
     * Returns -1 when the device has no cameras; a non-negative request is kept only if it is in
     * range, else -1. A negative request picks the first camera with facing 0, the back-facing
     * constant.
     */
    public static int findCameraId(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            return -1;
        }
        boolean cameraIdSet = cameraId >= 0;
        if (!cameraIdSet) {
            int i = 0;
            while (true) {
                if (i < numberOfCameras) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == 0) {
                        cameraId = i;
                        break;
                    }
                    i++;
                } else {
                    // When no camera faces back, cameraId becomes the camera count, so the range
                    // test below fails and the unset request falls back to camera 0; for example
                    // two front cameras and a request of -1 give 0.
                    cameraId = i;
                    break;
                }
            }
        }
        return cameraId < numberOfCameras ? cameraId : cameraIdSet ? -1 : 0;
    }

    /**
     * A theme attribute that points to a resource is loaded through AppCompatResources; a resource
     * id of 0 means the value is not a reference, and a null load also falls back to the array's
     * own getColorStateList, which handles plain color values.
     */
    public static ColorStateList resolveColorStateListFromHolder(Context context, TintTypedArray authTask, int id) {
        TypedArray typedArray = authTask.getWrappedTypeArray();
        if (typedArray.hasValue(id)) {
            int resourceId = typedArray.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return authTask.getColorStateList(id);
    }

    /**
     * Same lookup and fallback as the TintTypedArray version, reading the plain TypedArray
     * directly.
     */
    public static ColorStateList resolveColorStateListFromArray(Context context, TypedArray typedArray, int id) {
        if (typedArray.hasValue(id)) {
            int resourceId = typedArray.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(id);
    }

    /**
     * On API 31 and above, onPullDistance returns the distance the effect consumed; older versions
     * only have onPull, so the whole delta is reported as consumed.
     */
    public static float onEdgePull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Same reference-then-fallback order as the color lookups, so drawable resources load through
     * AppCompatResources when possible.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int id) {
        if (typedArray.hasValue(id)) {
            int resourceId = typedArray.getResourceId(id, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(id);
    }

    /**
     * Reads the XML file at the given path and builds one EpubMedia for each matched element that
     * has attributes, taking its id attribute and the src of its "text" child and the src,
     * clipBegin and clipEnd of its "audio" child. Any failure, such as a missing file or a missing
     * attribute that makes getNamedItem return null, discards the partial list and returns null.
     */
    public static ArrayList<EpubMedia> parseEpubMedia(String str) {

        try {
            ArrayList<EpubMedia> mediaList = new ArrayList<>();

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // keep the parser from resolving external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // the platform parser does not support these features
            }

            // The builder is created after the features are set, so it uses the restricted
            // settings when they are supported.
            DocumentBuilder documentBuilder = factory.newDocumentBuilder();

            Document doc = documentBuilder.parse(new FileInputStream(new File(str)));

            // normalize merges adjacent text nodes so each run of whitespace shows up as a single
            // #text node to skip.
            doc.getDocumentElement().normalize();

            NodeList seqNodeList = doc.getElementsByTagName("");

            for (int i = 0; i < seqNodeList.getLength(); i++) {
                Node nodeSeq = seqNodeList.item(i);

                if (!nodeSeq.getNodeName().equals("#text")) {

                    if (nodeSeq.getNodeName() != null) {

                        if (nodeSeq.getAttributes() != null) {

                            EpubMedia epubMedia = new EpubMedia();

                            epubMedia.setId(nodeSeq.getAttributes().getNamedItem("").getNodeValue());

                            NodeList nodeList = nodeSeq.getChildNodes();

                            for (int j = 0; j < nodeList.getLength(); j++) {
                                Node nodePar = nodeList.item(j);

                                // Later "text" or "audio" children overwrite values set by earlier
                                // ones, so only the last of each kind is kept.
                                if (!nodePar.getNodeName().equals("#text")) {

                                    if (nodePar.getNodeName() != null) {

                                        if (nodePar.getAttributes() != null) {

                                            if ("text".equals(nodePar.getNodeName())) {
                                                epubMedia.setTextSrc(nodePar.getAttributes().getNamedItem("src").getNodeValue());
                                            }

                                            if ("audio".equals(nodePar.getNodeName())) {
                                                epubMedia.setSrc(nodePar.getAttributes().getNamedItem("src").getNodeValue());
                                                epubMedia.setClipBegin(nodePar.getAttributes().getNamedItem("clipBegin").getNodeValue());
                                                epubMedia.setClipEnd(nodePar.getAttributes().getNamedItem("clipEnd").getNodeValue());

                                            }
                                        }
                                    }
                                }
                            }

                            // An entry is added even when it has no text or audio child, with only
                            // its id set.
                            mediaList.add(epubMedia);

                        }
                    }
                }
            }
            return mediaList;

        } catch (Exception ex) {
            ex.getMessage();
        }

        return null;
    }

    /**
     * Appends the fragment's id and its tag, or the literal "null", to its index path; for example
     * a fragment at index 1 under a parent at index 0, with id 42 and tag "list", gives
     * "0-1/42/list".
     */
    public static String describeFragment(Fragment fragment) {
        StringBuilder indexPath = new StringBuilder(getFragmentIndexPath(fragment));

        int id = fragment.getId();
        String tag = fragment.getTag();
        indexPath.append("/").append(id);
        if (tag != null) {
            indexPath.append("/").append(tag);
        } else {
            indexPath.append("/").append("null");
        }

        return indexPath.toString();
    }

    /**
     * Builds the path by recursion, so the outermost parent's index comes first and each level is
     * joined with "-". A fragment not found in its manager's list adds no index, which leaves a
     * trailing "-", for example "0-".
     */
    public static String getFragmentIndexPath(Fragment fragment) {
        StringBuilder indexPath = new StringBuilder("");

        // prefix with the parent's path
        if (fragment.getParentFragment() != null) {
            indexPath.append(getFragmentIndexPath(fragment.getParentFragment()));
            indexPath.append("-");
        }

        FragmentManager fragmentManager = fragment.getFragmentManager();
        List<Fragment> fgList = fragmentManager.getFragments();
        if (fgList == null) {
            return indexPath.toString();
        }

        for (int index = 0; index < fgList.size(); index++) {
            if (fragment.equals(fgList.get(index))) {
                indexPath.append(index);
                break;
            }
        }

        return indexPath.toString();
    }

    /**
     * Returns seven fixed entries, all of normal weight, in a fixed order, but only when the
     * directory under AppConfig.filesDirPath exists; otherwise the list is empty. Only the last
     * three carry a font file name as their url.
     */
    public static ArrayList<FontFace> loadFontFaces() {

        ArrayList<FontFace> fontFaces = new ArrayList<>();

        File path = new File(AppConfig.filesDirPath, "");

        if (path.exists()) {
            FontFace fontFace1 = new FontFace();
            fontFace1.setFontFamily("DFFangSong");
            fontFace1.setWeight("normal");
            fontFace1.setText("");
            fontFace1.setUrl("");
            fontFaces.add(fontFace1);

            FontFace fontFace2 = new FontFace();
            fontFace2.setFontFamily("");
            fontFace2.setWeight("normal");
            fontFace2.setText("");
            fontFace2.setUrl("");
            fontFaces.add(fontFace2);

            FontFace fontFace3 = new FontFace();
            fontFace3.setFontFamily("DFMing");
            fontFace3.setWeight("normal");
            fontFace3.setText("");
            fontFace3.setUrl("");
            fontFaces.add(fontFace3);

            FontFace fontFace4 = new FontFace();
            fontFace4.setFontFamily("");
            fontFace4.setWeight("normal");
            fontFace4.setText("");
            fontFace4.setUrl("");
            fontFaces.add(fontFace4);

            FontFace fontFace5 = new FontFace();
            fontFace5.setFontFamily("iansui");
            fontFace5.setWeight("normal");
            fontFace5.setText("");
            fontFace5.setUrl("Iansui-Regular.ttf");
            fontFaces.add(fontFace5);

            FontFace fontFace6 = new FontFace();
            fontFace6.setFontFamily("openhuninn");
            fontFace6.setWeight("normal");
            fontFace6.setText("");
            fontFace6.setUrl("jf-openhuninn-2.1.ttf");
            fontFaces.add(fontFace6);

            FontFace fontFace7 = new FontFace();
            fontFace7.setFontFamily("source-han");
            fontFace7.setWeight("normal");
            fontFace7.setText("");
            fontFace7.setUrl("source_han_regular.otf");
            fontFaces.add(fontFace7);

        }

        return fontFaces;
    }

    /**
     * Clears the explicit text size and size type, and then removes every AbsoluteSizeSpan and
     * RelativeSizeSpan, so only unit-free settings control the size afterwards.
     */
    public static void clearSizeSpans(TextParams textParams) {
        // -3.4028235E38f marks the size as unset
        textParams.textSize = -3.4028235E38f;
        textParams.textSizeType = Integer.MIN_VALUE;
        if (textParams.text instanceof Spanned) {
            // A Spanned that is not Spannable cannot have spans removed, so it is copied into a
            // SpannableString and the field is replaced with the copy; plain non-Spanned text and
            // null are left as they are.
            if (!(textParams.text instanceof Spannable)) {
                textParams.text = SpannableString.valueOf(textParams.text);
            }
            Spannable spannable = (Spannable) textParams.text;
            for (Object obj : spannable.getSpans(0, spannable.length(), Object.class)) {
                if (obj instanceof AbsoluteSizeSpan) {
                    spannable.removeSpan(obj);
                } else if (obj instanceof RelativeSizeSpan) {
                    spannable.removeSpan(obj);
                }
            }
        }
    }

    /**
     * EdgeEffect tracks a distance only from API 31, so older versions always report 0.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Unit 0 scales by density and unit 1 by scaledDensity, while unit 2 returns the value
     * unchanged; for example 12 with unit 1 and scaledDensity 2 gives 24. The sentinel passes
     * through, and an unknown unit returns the sentinel. scaledDensity comes before density in the
     * parameters.
     */
    public static float scaleByUnit(float value, int unit, int scaledDensity, int density) {
        if (value == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        switch (unit) {
            case 0:
                return value * ((float) density);
            case 1:
                return value * ((float) scaledDensity);
            case 2:
                return value;
            default:
                return -3.4028235E38f;
        }
    }

}

package app.util;

import parser.GradientColorParser;
import parser.KeyframesParser;
import parser.ValueParsers;

import compat.KeyDispatchComponent;
import compat.UnhandledKeyEventManager;
import compat.ViewAttachCompat;
import compat.ViewKeyCompat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Objects;
import java.util.Spliterators;
import java.util.WeakHashMap;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.mozilla.universalchardet.UniversalDetector;

import animatable.KeyframedFloatValue;
import animatable.KeyframedValue;
import animatable.Result;
import checks.ArgumentChecks;
import codec.Base64Util;
import common.ListenerDispatch;
import com.google.android.play.core.appupdate.b_2;
import json.JsonReadException;
import json.JsonReader;
import json.Utf8JsonReader;
import library.LibraryViewHolder;
import library.PageObject;
import model.GradientStops;
import security.EncryptedPrefs;
import security.MasterKeyHolder;
import security.PrefsEditor;
import security.PrefsKeyScheme;
import security.PrefsValueScheme;
import utils.DisplayUtils;
import value.Keyframe;

public abstract class AppHelper {

    public static Method actionBarDispatchMethod;
    public static boolean actionBarMethodChecked;
    public static Field dialogKeyListenerField;
    public static boolean dialogFieldChecked;

    public static Method isTagEnabledMethod;
    public static long traceTagApp;

    public abstract boolean tryCaptureView(View v, int i);
    public abstract void onViewPositionChanged(View view, int left, int top);
    public abstract int clampViewPositionHorizontal(View v, int position, int delta);
    public abstract int clampViewPositionVertical(View v, int position, int delta);
    public abstract void onResult(Result result);
    public abstract void reportError(Throwable t);
    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public void onEdgeStateChanged(int state) {
    }

    public void onDragStateChanged(View view, int state) {
    }

    public int getDragMode() {
        return 0;
    }

    public int getViewDragRange(View view) {
        return 0;
    }

    public static boolean isTraceEnabled() {
        boolean result = false;
        try {
            if (isTagEnabledMethod == null) {
                return android.os.Trace.isEnabled();
            }
        } catch (NoSuchMethodError nsme) {
        } catch (NoClassDefFoundError ncdfe) {
        }
        try {
            if (isTagEnabledMethod == null) {
                Field traceTagField = android.os.Trace.class.getField("TRACE_TAG_APP");
                traceTagApp = traceTagField.getLong(null);
                Class<?>[] classArray = {Long.TYPE};
                isTagEnabledMethod = android.os.Trace.class.getMethod("isTagEnabled", classArray);
            }
            Boolean result2 = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
            return result2;
        } catch (Exception e) {
            Throwable cause = e.getCause();
            if (e instanceof InvocationTargetException) {
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            return result;
        }
    }

    public static byte[] decryptBytes(byte[] data) {
        byte[] decryptedBytes = null;
        if (data == null) {
            return null;
        }
        byte[] key = {};
        int seed = b_2.s();
        String strCipher = b_2.t(3, seed * 4 % seed != 0 ? b_2.t(79, "") : "");
        if (strCipher != null) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(strCipher);
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }
            if (cipher != null) {
                try {
                    cipher.init(2, new SecretKeySpec(key, strCipher));
                    decryptedBytes = cipher.doFinal(Base64Util.decode(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return decryptedBytes;
    }

    public static String getEnablePassword(Context context) {
        String pwd = null;
        try {
            return EncryptedPrefs.create(MasterKeyHolder.getOrCreate(), context, PrefsKeyScheme.AES256_SIV, PrefsValueScheme.AES256_GCM).getString("ENABLE_18_PWD_KEY", "");
        } catch (Exception e) {
            e.printStackTrace();
            return pwd;
        }
    }

    public static boolean isEnable18Enabled(Context context) {
        return context.getSharedPreferences("ENABLE_18_NAME", 0).getBoolean("ENABLE_18_KEY", false);
    }

    public static void saveEnablePassword(Context context, String pwd) {
        try {
            PrefsEditor editor = (PrefsEditor) EncryptedPrefs.create(MasterKeyHolder.getOrCreate(), context, PrefsKeyScheme.AES256_SIV, PrefsValueScheme.AES256_GCM).edit();
            editor.putString("ENABLE_18_PWD_KEY", pwd);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDisplayOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display.getWidth() == display.getHeight()){
            return 3;
        }
        if (display.getWidth() < display.getHeight()){
            return 1;
        }
        return 2;
    }

    public static boolean preDispatchUnhandledKey(View decor, KeyEvent event) {
        UnhandledKeyEventManager unhandledKeyEventManager;
        WeakReference weakView = null;

        WeakHashMap viewMap = ViewKeyCompat.viewMap;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList viewsWithListeners = UnhandledKeyEventManager.viewsWithListeners;
            int managerTag = R.id.tag_unhandled_key_event_manager;
            unhandledKeyEventManager = (UnhandledKeyEventManager) decor.getTag(managerTag);
            if (unhandledKeyEventManager == null) {
                unhandledKeyEventManager = new UnhandledKeyEventManager();
                unhandledKeyEventManager.viewsContainingListeners = null;
                unhandledKeyEventManager.capturedKeys = null;
                unhandledKeyEventManager.lastDispatchedEvent = null;
                decor.setTag(managerTag, unhandledKeyEventManager);
            }
            Reference lastViewReference = unhandledKeyEventManager.lastDispatchedEvent;
            if (lastViewReference == null || lastViewReference.get() != event) {
                unhandledKeyEventManager.lastDispatchedEvent = new WeakReference<>(event);
                if (unhandledKeyEventManager.capturedKeys == null) {
                    unhandledKeyEventManager.capturedKeys = new SparseArray<>();
                }
                SparseArray viewsByKeyCodes = unhandledKeyEventManager.capturedKeys;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    int index = viewsByKeyCodes.indexOfKey(event.getKeyCode());
                    if (index >= 0) {
                        weakView = (WeakReference) viewsByKeyCodes.valueAt(index);
                        viewsByKeyCodes.removeAt(index);
                    }
                }
                if (weakView == null) {
                    weakView = (WeakReference) viewsByKeyCodes.get(event.getKeyCode());
                }
                if (weakView != null) {
                    View target = (View) weakView.get();
                    if (target != null && ViewAttachCompat.isAttachedToWindow(target)) {
                        ArrayList listeners = (ArrayList) target.getTag(R.id.tag_unhandled_key_listeners);
                        if (listeners != null) {
                            int last = listeners.size() - 1;
                            if (last >= 0) {
                                ListenerDispatch.dispatchUnhandled(listeners.get(last));
                                throw null;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean dispatchKeyEventCompat(KeyDispatchComponent listener, View decor, Window.Callback cB, KeyEvent event) {
        boolean superDispatchKeyEvent = false;
        if (listener == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return listener.superDispatchKeyEvent(event);
        }

        if (cB instanceof Activity) {
            Activity activity = (Activity) cB;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null &&
                        invokeActionBarDispatchKeyCompat(actionBar, event)) {
                    return true;
                }
            }
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (!ViewKeyCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                return event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
            return true;
        }
        if (cB instanceof Dialog) {
            Dialog dialog = (Dialog) cB;
            if (!dialogFieldChecked) {
                try {
                    int seed = b_2.s();
                    String fieldKey = seed * 4 % seed == 0 ? "" : b_2.t(48, "");
                    dialogKeyListenerField = Dialog.class.getDeclaredField(b_2.t(86, fieldKey));
                    dialogKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                dialogFieldChecked = true;
            }
            DialogInterface.OnKeyListener keyListener = null;
            if (dialogKeyListenerField != null) {
                try {
                    keyListener = (DialogInterface.OnKeyListener) dialogKeyListenerField.get(dialog);
                } catch (IllegalAccessException e2) {
                }
            }
            if ((keyListener == null || !keyListener.onKey(dialog, event.getKeyCode(), event))) {
                Window window2 = dialog.getWindow();
                if (window2.superDispatchKeyEvent(event)) {
                    return true;
                }
                View decorView2 = window2.getDecorView();
                if (!ViewKeyCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView2, event)) {
                    return event.dispatch(dialog, decorView2 != null ? decorView2.getKeyDispatcherState() : null, dialog);
                }
                return true;
            }
            return true;
        } else if (decor == null || !ViewKeyCompat.dispatchUnhandledKeyEventBeforeHierarchy(decor, event)) {
            return listener.superDispatchKeyEvent(event);
        } else {
            return true;
        }
    }

    private static boolean invokeActionBarDispatchKeyCompat(ActionBar actionBar, KeyEvent event) {
        if (!actionBarMethodChecked) {
            try {
                Class<? extends ActionBar> actionBarClass = actionBar.getClass();
                int key = StringDecoder.key();
                actionBarDispatchMethod = actionBarClass.getMethod(StringDecoder.decode(-34,
                        key * 3 % key != 0 ? StringDecoder.decode(80, "") : ""), KeyEvent.class);
            } catch (NoSuchMethodException e) {
            }
            actionBarMethodChecked = true;
        }
        if (actionBarDispatchMethod != null) {
            try {
                Object ret = actionBarDispatchMethod.invoke(actionBar, event);
                return ret != null && ((Boolean) ret).booleanValue();
            } catch (IllegalAccessException e1) {
            } catch (InvocationTargetException e2) {
            }
        }
        return false;
    }

    public static byte[] encryptBytes(byte[] data) {
        byte[] encrytedBytes = null;
        if (data == null) {
            return null;
        }
        byte[] key = {};
        int seed = StringDecoder.key();
        String strCipher = StringDecoder.decode(166, seed * 5 % seed != 0 ? b_2.t(115, "") : "");
        if (strCipher != null) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(strCipher);
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }
            if (cipher != null) {
                try {
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, strCipher));
                    encrytedBytes = cipher.doFinal(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encrytedBytes;
    }

    public static void deleteRecursively(File f) {
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int index = 0; index < files.length; index++) {
                    if (files[index].isDirectory()) {
                        deleteRecursively(files[index]);
                    } else {
                        files[index].delete();
                        Objects.toString(files[index]);
                    }
                }
            }
        }
        f.delete();
    }

    public static void instantiateByName(String name) {
        Object instance;
        Class<?> fragmentClass;
        try {
            fragmentClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            int key = b_2.s();
            throw new IllegalArgumentException(b_2.t(26, key * 3 % key != 0 ? b_2.t(44, "") : ""), e);
        }
        try {
            instance = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException e) {
            throwReflectionError(fragmentClass, e);
            throw null;
        } catch (InstantiationException e2) {
            throwReflectionError(fragmentClass, e2);
            throw null;
        } catch (NoSuchMethodException e3) {
            throwReflectionError(fragmentClass, e3);
            throw null;
        } catch (InvocationTargetException e4) {
            throwReflectionError(fragmentClass, e4);
            throw null;
        }
        int seed = b_2.s();
        throw new RuntimeException(b_2.t(4, seed * 4 % seed != 0 ? b_2.t(32, "") : "") + instance);
    }

    public static void throwReflectionError(Class fragmentClass, ReflectiveOperationException e) {
        int seed = b_2.s();
        throw new RuntimeException(b_2.t(-65, seed * 5 % seed == 0 ? "" : StringDecoder.decode(111, "")) + fragmentClass, e);
    }

    public static synchronized void extractZipWithCharset(String fullName, String newPath) throws IOException {
        File file = new File(fullName);
        if (!file.exists()) return;
        UniversalDetector detector = new UniversalDetector(null);
        ZipFile zip = new ZipFile(file);
        Enumeration<ZipEntry> zipEntries = zip.getEntries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry tmpZipEntry = zipEntries.nextElement();
            if (tmpZipEntry.isDirectory()) continue;
            String zipEntryName = tmpZipEntry.getName();
            detector.handleData(zipEntryName.getBytes(), 0, zipEntryName.getBytes().length);
        }
        detector.dataEnd();
        zip.close();
        String encode = detector.getDetectedCharset();
        if (encode == null) {
            //if the detector doesn't detect some other encoding, so we will consider this case is
            //the UTF-8 code
            encode = "UTF-8";
        }
        zip = new ZipFile(file, encode);
        zipEntries = zip.getEntries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry tmpZipEntry = zipEntries.nextElement();
            if (tmpZipEntry.isDirectory()) {

                String name = tmpZipEntry.getName();
                //strip the trailing separator of the directory entry
                name = name.substring(0, name.length() - 1);
                name = name.replace('\\', '/');
                File folder = new File(newPath + "" + name);
                if (!isWithinPath(newPath, folder)) {
                    continue;
                }
                if (folder.getName().indexOf('.') < 0) {
                    if (!folder.getName().equals("mimetype")) {
                        folder.mkdir();
                        AppHelper.createNoMediaFile(folder.getPath());
                    }
                }
            } else {
                String name = tmpZipEntry.getName();
                if (name.contains("container.xml") || name.contains("content.opf")) {
                    //do nothing
                } else {
                    name = name.replace('\\', '/');
                    File file1 = new File(newPath + "" + name);
                    if (!isWithinPath(newPath, file1)) {
                        continue;
                    }
                    mkdirsExcludingMimetype(file1.getParentFile());
                    file1.createNewFile();
                    InputStream in = zip.getInputStream(tmpZipEntry);
                    FileOutputStream out = new FileOutputStream(file1);

                    byte[] buffer = new byte[102400];
                    while (true) {
                        int len = in.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.close();
                }
            }
        }
        zip.close();
    }

    private static boolean isWithinPath(String base, File target) throws IOException {
        String basePath = new File(base.isEmpty() ? "." : base).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (base.isEmpty() || base.endsWith("/") || base.endsWith(File.separator)) {
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        }
        return targetPath.startsWith(basePath);
    }

    public static void createNoMediaFile(String path) {
        try {
            if (!path.substring(path.length() - 1).equals("")) {
                path += "";
            }
            File f = new File(path + ".nomedia");
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public static void mkdirsWithNoMedia(File f) {
        if (f.exists()) {
            return;
        }
        mkdirsWithNoMedia(f.getParentFile());
        f.mkdir();
        createNoMediaFile(f.getPath());
    }

    public static void mkdirsExcludingMimetype(File f) {
        if (f.exists()) {
            return;
        }
        mkdirsExcludingMimetype(f.getParentFile());
        if (!f.getName().equals("mimetype")) {
            f.mkdir();
            createNoMediaFile(f.getPath());
        }
    }

    public static KeyframedValue createScalarKeyframes(Utf8JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws JsonReadException {
        return new KeyframedValue(0, KeyframesParser.parse(jsonReader, composition, 1.0f, ValueParsers.scalarParser, false));
    }

    public static KeyframedFloatValue createFloatTrack(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, boolean isFrame) throws JsonReadException {
        return new KeyframedFloatValue(KeyframesParser.parse(jsonReader, composition, isFrame ? DisplayUtils.dpScale() : 1.0f, ValueParsers.floatParser, false), 0);
    }

    public static KeyframedValue createRotationKeyframes(Utf8JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws JsonReadException {
        return new KeyframedValue(3, KeyframesParser.parse(jsonReader, composition, DisplayUtils.dpScale(), ValueParsers.rotationParser, true));
    }

    public static KeyframedValue createPositionKeyframes(Utf8JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws JsonReadException {
        return new KeyframedValue(2, KeyframesParser.parse(jsonReader, composition, 1.0f, ValueParsers.positionParser, false));
    }

    public static KeyframedValue createSplitKeyframes(Utf8JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition, int dimensions) throws JsonReadException {
        GradientColorParser result = new GradientColorParser();
        result.colorPointCount = dimensions;
        ArrayList arrayList = KeyframesParser.parse(jsonReader, composition, 1.0f, result, false);
        for (int index = 0; index < arrayList.size(); index++) {
            Keyframe keyframe = (Keyframe) arrayList.get(index);
            GradientStops first = (GradientStops) keyframe.startValue;
            GradientStops second = (GradientStops) keyframe.endValue;
            if (first != null && second != null) {
                float[] firstPositions = first.positions;
                int equalCount = firstPositions.length;
                float[] secondPositions = second.positions;
                if (equalCount != secondPositions.length) {
                    // merge both position lists into one sorted list without duplicates
                    int maxLen = firstPositions.length + secondPositions.length;
                    float[] array = new float[maxLen];
                    System.arraycopy(firstPositions, 0, array, 0, firstPositions.length);
                    System.arraycopy(secondPositions, 0, array, firstPositions.length, secondPositions.length);
                    Arrays.sort(array);
                    float last = Float.NaN;
                    int nextIndex = 0;
                    for (int i = 0; i < maxLen; i++) {
                        float v = array[i];
                        if (v != last) {
                            array[nextIndex] = array[i];
                            last = array[i];
                            nextIndex++;
                        }
                    }
                    float[] newValues = Arrays.copyOfRange(array, 0, nextIndex);
                    GradientStops nPts = first.withPositions(newValues);
                    GradientStops n2Pts = second.withPositions(newValues);
                    keyframe = new Keyframe(nPts, n2Pts);
                }
            }
            arrayList.set(index, keyframe);
        }
        return new KeyframedValue(1, arrayList);
    }

    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        Object[] existingSpans = spannableStringBuilder.getSpans(start, end, span.getClass());
        for (Object existingSpan : existingSpans) {
            if (spannableStringBuilder.getSpanStart(existingSpan) == start && spannableStringBuilder.getSpanEnd(existingSpan) == end && spannableStringBuilder.getSpanFlags(existingSpan) == 33) {
                spannableStringBuilder.removeSpan(existingSpan);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, 33);
    }

    public static char toCharChecked(long value) {
        char result = (char) value;
        boolean fits = result == value;
        int s = b_2.s();
        ArgumentChecks.check(value, b_2.t(-40, s * 3 % s != 0 ? b_2.t(47, "") : ""), fits);
        return result;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static Stream streamOf(LibraryViewHolder holder, Class type) {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(new PageObject(holder, type), 273), false);
    }
}

/*
 * Static helpers for an Android reader app: reading text files, small number conversions,
 * directional focus geometry on Rects, finding writable external storage, resolving parent
 * activities, choosing HTTP request types, and parsing publication data from JSON and
 * table-of-contents HTML. The focus methods build on each other: isBestFocusCandidate uses
 * isOverlappingInDirection for the beam test and getGapInDirection for distance.
 * getExternalStorageDirs calls getStoragePath twice to label each volume as SD card or USB. Both
 * parent-intent methods rely on getParentActivityName. No state is shared and every method is
 * static.
 */
package app.util2;

import app.zalnetor.StorageInfo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.m;


import colors.ColorNames;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.lpf.LpfObject;
import com.ralrelix.domain.lpf.LpfReadingOrder;
import com.ralrelix.domain.lpf.LpfToc;


import decoder.StringDecoder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.http.request.PlainRequest;
import app.http.request.SignedRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;






/**
 * Abstract so it cannot be instantiated directly; it holds only static helpers.
 */
abstract public class ReaderUtils {
	
	/**
	 * Returns the text with every line ending normalized to "\n", and a trailing "\n" after the
	 * last line. If reading fails partway, the text read so far is returned instead of an
	 * exception, or "" if nothing was read.
	 */
	public static String readFileToString(File file) {
		//try-with resource자원해제를 자동으로 해야한다는 의미
		StringBuilder content = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = reader.readLine()) != null) {
				content.append(line).append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content.toString();
	}
	
	// maps a source type to its mode: 0 and 6 -> 0, 2 to 4 -> 2, anything else -> 1
	public static short toMode(short targetMode)
	{
		switch (targetMode) {
		case 0:
		case 6:
		{
			return 0;
		}
		case 2:
		case 3:
		case 4:
		{
			return 2;
		}
		default:
			return 1;
		}
	}
	
	// writes the value as two little-endian bytes
	public static byte[] toLittleEndianShortBytes(int level) {
		// Only the low 16 bits survive the short cast, e.g. 0x1234 gives {0x34, 0x12} and 70000
		// (0x11170) gives {0x70, 0x11}.
		ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.putShort((short) level);
		return buffer.array();
	}
	
	/**
	 * Decides whether rect1 beats candidateRect as the next focus target from focusedRect. Beam
	 * overlap is checked first. For LEFT and RIGHT, beam overlap alone decides. For UP and DOWN,
	 * rect1's gap is also compared with the candidate's far-edge distance.
	 */
	public static boolean isBestFocusCandidate(int direction, Rect focusedRect, Rect rect1, Rect candidateRect) {
		boolean rect1InSrcBeam = isOverlappingInDirection(direction, focusedRect, rect1);
		boolean candidateInSrcBeam = isOverlappingInDirection(direction, focusedRect, candidateRect);
		// rect1 can only win on beam grounds when it overlaps the beam and the candidate does not.
		if (candidateInSrcBeam || !rect1InSrcBeam) {
			return false;
		}
		// the candidate does not lie fully past the focused rect in this direction
		switch (direction) {
			case View.FOCUS_LEFT: {
				if (focusedRect.left < candidateRect.right) return true;
				break;
			}
			case View.FOCUS_UP: {
				if (focusedRect.top < candidateRect.bottom) return true;
				break;
			}
			case View.FOCUS_RIGHT: {
				if (focusedRect.right > candidateRect.left) return true;
				break;
			}
			case View.FOCUS_DOWN: {
				if (focusedRect.bottom > candidateRect.top) return true;
				break;
			}
			default:
				throw new IllegalArgumentException(
						"direction must be one of " +
								"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
				);
		}
		// For horizontal moves being in the beam is enough; the distance comparison below only
		// decides UP and DOWN.
		if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
			return true;
		}
		// Clamped at zero, so a rect1 overlapping the focused rect has gap 0.
		int gap = getGapInDirection(direction, focusedRect, rect1);
		// distance from the focused rect to the far edge of the candidate
		int farEdgeDistance;
		switch (direction) {
			case View.FOCUS_LEFT: {
				farEdgeDistance = focusedRect.left - candidateRect.left;
				break;
			}
			case View.FOCUS_UP: {
				farEdgeDistance = focusedRect.top - candidateRect.top;
				break;
			}
			case View.FOCUS_RIGHT: {
				farEdgeDistance = candidateRect.right - focusedRect.right;
				break;
			}
			case View.FOCUS_DOWN: {
				farEdgeDistance = candidateRect.bottom - focusedRect.bottom;
				break;
			}
			default:
				throw new IllegalArgumentException(
						"direction must be one of " +
								"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
				);
		}
		// Example for DOWN: focused bottom 100, rect1 top 130 gives gap 30; candidate bottom 200
		// gives 100, and 30 < 100 so rect1 wins. The max with 1 means a non-positive far-edge
		// distance still lets rect1 win when its gap is 0.
		return gap <
				Math.max(
						1, farEdgeDistance
				);
	}
	
	/**
	 * True when r2 lies further along the direction than r1, allowing partial overlap. For LEFT
	 * with r1 = [100,200] and r2 = [50,150] on x: 200 > 150 and 100 > 50, so true. Identical rects
	 * give false.
	 */
	public static boolean isBeyondInDirection(
			int direction, Rect r1, Rect r2) {
		switch (direction) {
			case View.FOCUS_LEFT: {
				return (r1.right > r2.right || r1.left >= r2.right) &&
						r1.left > r2.left;
			}
			case View.FOCUS_RIGHT: {
				return (r1.left < r2.left || r1.right <= r2.left) &&
						r1.right < r2.right;
			}
			case View.FOCUS_UP: {
				return (r1.bottom > r2.bottom || r1.top >= r2.bottom) &&
						r1.top > r2.top;
			}
			case View.FOCUS_DOWN: {
				return (r1.top < r2.top || r1.bottom <= r2.top) &&
						r1.bottom < r2.bottom;
			}
		}
		throw new IllegalArgumentException(
				"direction must be one of " +
						"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
		);
	}
	
	/**
	 * Tests overlap on the axis perpendicular to the move. Bounds are inclusive, so rects that
	 * only touch edges (rect1.bottom == src.top) count as overlapping.
	 */
	public static boolean isOverlappingInDirection(
			int direction, Rect src, Rect rect1) {
		switch (direction) {
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT: {
				return (rect1.bottom >= src.top) && (rect1.top <= src.bottom);
			}
			case View.FOCUS_UP:
			case View.FOCUS_DOWN: {
				return (rect1.right >= src.left) && (rect1.left <= src.right);
			}
			default:
				throw new IllegalArgumentException(
						"direction must be one of " +
								"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
				);
		}
		
	}
	
	/**
	 * Measures center offset on the perpendicular axis, with integer halving. Example: src top 0
	 * height 10 has center 5, dest top 20 height 5 has center 22, so the result is 17.
	 */
	public static int getCenterDistance(int direction,
										 Rect src, Rect dest) {
		
		switch (direction) {
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT:
				return Math.abs(
						(src.top + (src.height() / 2)) - (dest.top + (dest.height() / 2))
				);
			case View.FOCUS_UP:
			case View.FOCUS_DOWN:
				return Math.abs(
						(src.left + (src.width() / 2)) - (dest.left + (dest.width() / 2))
				);
			default:
				throw new IllegalArgumentException(
						"direction must be one of " +
								"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
				);
		}
		
	}
	
	/**
	 * Distance from r1's leading edge to r2's facing edge, or 0 when they overlap. Example for
	 * RIGHT: r1.right 100 and r2.left 130 give 30.
	 */
	public static int getGapInDirection(
			int direction, Rect r1, Rect r2) {
		switch (direction) {
			case View.FOCUS_LEFT: {
				return Math.max(0, r1.left - r2.right);
			}
			case View.FOCUS_RIGHT: {
				return Math.max(0, r2.left - r1.right);
			}
			case View.FOCUS_UP: {
				return Math.max(0, r1.top - r2.bottom);
			}
			case View.FOCUS_DOWN: {
				return Math.max(0, r2.top - r1.bottom);
			}
			default: {
				throw new IllegalArgumentException(
						"direction must be one of " +
								"{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
				);
			}
		}
	}
	
	/**
	 * Zero passes. Only negative values throw, with a message built from the given text and the
	 * value.
	 */
	public static void requireNonNegative(long value, String message) {
		if (value < 0) {
			StringBuilder builder = m.r(message);
			int key = StringDecoder.key();
			StringBuilder messageBuilder = builder.append(StringDecoder.decode(9,
					key * 4 % key != 0 ? StringDecoder.decode(23, "") : ")\"")).append(value);
			int key1 = StringDecoder.key();
			String text = ColorNames.build(key1 * 4 % key1 != 0 ? StringDecoder.decode(85, "") : "", 5, messageBuilder);
			throw new IllegalArgumentException(text);
		}
	}
	/**
	 * A false expression raises ArithmeticException, not IllegalStateException.
	 */
	public static void checkState(boolean expression) {
		if (!expression) {
			int key;
			throw new ArithmeticException(StringDecoder.decode(715,
					(key = StringDecoder.key()) * 4 % key == 0 ? "" : b_2.t(40, "")));
		}
	}
	
	// provide installed emoji font provider
	public static FontRequestEmojiCompatConfig createDefaultEmojiConfig(Context context) {
		// The androidx helper returns null when no matching font provider is installed, so callers
		// must handle null.
		return DefaultEmojiCompatConfig.create(context);
	}
	
	/**
	 * Before API 26, Log.isLoggable rejects tags longer than 23 characters. With the 9-character
	 * prefix "TRuntime.", only the first 14 characters of str are kept there.
	 */
	public static String makeLogTag(String str) {
		if (Build.VERSION.SDK_INT < 26) {
			String tag = "TRuntime." + str;
			return tag.length() > 23 ? tag.substring(0, 23) : tag;
		}
		return "TRuntime." + str;
	}
	
	
	/**
	 * The tag goes through makeLogTag first, so the length limit is applied before isLoggable sees
	 * it.
	 */
	public static void logDebug(String tag, String message, Object arg) {
		if (Log.isLoggable(makeLogTag(tag), Log.DEBUG)) {
			String.format(message, arg);
		}
	}
	
	//USB주소 구하기
	public static HashMap getExternalStorageDirs(Context context)
	{
		// Maps "USB" or "SDCARD" to a writable app files directory on a removable volume. Empty if
		// none qualifies.
		HashMap mExternalStorageDirs = new HashMap();
		// list of StorageInfo
		
		ArrayList storageList = new ArrayList();
		final StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		
		try {
			// API 30+ uses the public StorageVolume.getDirectory. Older versions reach the hidden
			// getVolumeList, getPath and getVolumeState through reflection.
			if (Build.VERSION.SDK_INT >= 30) {
				for (StorageVolume volume : manager.getStorageVolumes()) {
					StorageInfo storage = new StorageInfo(volume.getDirectory().getPath());
					storage.state = volume.getState();
					storage.removable = volume.isRemovable();
					storageList.add(storage);
				}
			} else {
				Method method = StorageManager.class.getMethod("getVolumeList", null);
				Object[] values = (Object[]) method.invoke(manager, null);
				if (values != null) {
					for (int i = 0; i < values.length; i++) {
						StorageInfo storage = new StorageInfo((String) values[i].getClass()
								.getMethod("getPath", null).invoke(values[i], null));
						storage.state = (String) StorageManager.class.getMethod("getVolumeState",
								new Class[]{String.class}).invoke(
								manager, new Object[]{storage.path});
						storage.removable = (Boolean) values[i].getClass().getMethod(
								"isRemovable", null).invoke(values[i], null);
						storageList.add(storage);
					}
				}
			}
		} catch (Exception e) {
			// A failure while listing volumes keeps the volumes gathered so far and carries on
			// with them.
			e.printStackTrace();
		}
		
		storageList.trimToSize();
		// getStoragePath returns "" when nothing is found, so volumes are then labelled neither sd
		// nor usb.
		final String sdCardPath = getStoragePath(context, false);
		final String usbPath = getStoragePath(context, true);
		
		for(int i=0;i<storageList.size();i++) {
			StorageInfo object = (StorageInfo)storageList.get(i);
			object.sd = object.path.equals(sdCardPath);
			object.usb = object.path.equals(usbPath);
		}
		
		ArrayList _canWriteStorageList = new ArrayList();
		for(Object o1 : storageList){
			StorageInfo storageInfo = (StorageInfo) o1;
            File rootPath = new File(storageInfo.path);
            if( !rootPath.exists() || !rootPath.isDirectory() ) continue;
			boolean isMounted = "mounted".equals(storageInfo.state);
			// Only mounted, removable volumes go on to the writability test.
			if( isMounted && storageInfo.removable) {
				_canWriteStorageList.add(storageInfo);
			}
		}
		
		for(Object o : _canWriteStorageList){
			String path = null;
			
			StorageInfo storageInfo = (StorageInfo) o;
            File rootPath = new File(storageInfo.path);
            if( !rootPath.exists() || !rootPath.isDirectory() ) continue;
			
			// mkdir creates a single level, so the path Android/data/<package>/files is built one
			// directory at a time.
			if (Build.VERSION.SDK_INT > 31) {
				
				// create the app's files directory on the volume step by step
				
				String packageName = context.getPackageName();
				File test = new File(storageInfo.path + "/Android");
				if( !test.exists() ) test.mkdir();
				
				test = new File(storageInfo.path + "/Android/data/");
				if( !test.exists() ) test.mkdir();
				
				test = new File(storageInfo.path + "/Android/data/" + packageName);
				if( !test.exists() ) test.mkdir();
				
				test = new File(storageInfo.path + "/Android/data/" + packageName + "/files/");
				if( !test.exists() ) test.mkdir();
			}else {
				File[] fileList = context.getExternalFilesDirs(null);
				for( int i=0; i<fileList.length; i++ ) {
					String tmp = null; 
					File file = fileList[i];
					if( file!= null ) tmp = file.getAbsolutePath();
				}
			}
			
	            File external = new File(storageInfo.path);
	            
				String _path = external.getAbsolutePath();
				String senderPath = _path + "/Android/data/" + context.getPackageName() + "/files/";
				File sender = new File( senderPath );
				// the directory is usable only if a test directory can be created in it
				File test = new File(sender.getAbsoluteFile(), "test_" + new Date().getTime());
				// Creating and removing a timestamped directory proves the app can write there
				// before the path is accepted.
				if(test.mkdir()) {
					test.delete();
					path = sender.getAbsolutePath();
				}
				
			if( path != null ) {
				File libDir = new File(path);
				if( libDir.exists() && libDir.canWrite() ) {
					path = libDir.getAbsolutePath();
					// Volumes that are not flagged usb share the "SDCARD" key, so a later one
					// overwrites an earlier one.
					mExternalStorageDirs.put(storageInfo.usb?"USB":"SDCARD", path);
				}
			}
		}
		
		return mExternalStorageDirs;
	}
	
	
	/**
	 * Returns one "Getting Started" entry pointing at the first reading-order item, or an empty
	 * list when there is no publication or no reading order. Appending "" turns a null URL into
	 * the text "null".
	 */
	public static ArrayList getGettingStartedToc(LpfObject epub){
		ArrayList gettingStartedLst = new ArrayList();
		if(epub != null) {
			List startLst = epub.getReadingOrder();
			if(startLst != null && startLst.size() > 0) {
				gettingStartedLst.add(new LpfToc(((LpfReadingOrder)startLst.get(0)).getUrl() + "", "Getting Started"));
			}
		}
		return gettingStartedLst;
	}
	
	/**
	 * Returns null for any mode other than HTTP and HTTPDIGEST.
	 */
	public static BaseHttpRequest createConnector(HttpMode appServer)
	{
		BaseHttpRequest connector = null;
		
		switch (appServer) {
		case HTTP: {
			connector = new PlainRequest();
			break;
		}
		case HTTPDIGEST: {
			connector = new SignedRequest();
			break;
		}
		default: {
		}
		}
		return connector;
	}
	
	/**
	 * Uses the same mode-to-request mapping as createConnector.
	 */
	public static BaseHttpRequest createConnectorWithDigest(HttpMode appServer)
	{
		BaseHttpRequest connector = null;
		
		switch (appServer) {
			case HTTP: {
				connector = new PlainRequest();
				break;
			}
			case HTTPDIGEST: {
				connector = new SignedRequest();
				break;
			}
			default: {
			}
		}
		return connector;
	}
	
	
	/**
	 * Asks the platform first, then falls back to manifest lookup. If the source activity cannot
	 * be found, this throws IllegalArgumentException.
	 */
	public static Intent getParentActivityIntent(Activity sourceActivity) {
		final Intent directIntent = sourceActivity.getParentActivityIntent();
		if (directIntent != null) return directIntent;
		
		final String parentName;
		try {
			parentName = getParentActivityName(sourceActivity, sourceActivity.getComponentName());
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		if (parentName == null){
			return null;
		}
		ComponentName parentComponentName = new ComponentName(sourceActivity, parentName);
		try {
			// If the parent has no parent of its own, it is treated as a root and launched with a
			// main-activity intent; otherwise a plain component intent is used.
			return getParentActivityName(sourceActivity, parentComponentName) == null
					? Intent.makeMainActivity(parentComponentName)
					: new Intent().setComponent(parentComponentName);
		} catch (PackageManager.NameNotFoundException e) {
			// Reached when the parent named in the manifest is not in the package; the method then
			// returns null.
			int key = b_2.s();
			b_2.t(65, key * 5 % key == 0 ? "" : StringDecoder.decode(65, ""));
			int key1 = b_2.s();
			b_2.t(101, key1 * 2 % key1 == 0 ? "" : b_2.t(57, ""));
			int key2 = b_2.s();
			b_2.t(-16, key2 * 2 % key2 == 0 ? "" : b_2.t(120, ""));
			return null;
		}
	}
	
	/**
	 * Like getParentActivityIntent but for any component, taking the package from componentName.
	 * NameNotFoundException propagates to the caller.
	 */
	public static Intent getParentActivityIntentFor(Context context, final ComponentName componentName)
			throws PackageManager.NameNotFoundException {
		final String parentName = getParentActivityName(context, componentName);
		if (parentName == null) return null;
		
		final ComponentName parentComponentName = new ComponentName(componentName.getPackageName(), parentName);
		return getParentActivityName(context, parentComponentName) == null
				? Intent.makeMainActivity(parentComponentName)
				: new Intent().setComponent(parentComponentName);
	}
	
	public static String getParentActivityName(Context context, ComponentName componentName)
			throws PackageManager.NameNotFoundException
	{
		String parentActivity;
		
		// The lookup flags differ below and from API 29 (Q).
		ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(
				componentName,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
						? 269222528
						: 787072
		);
		
		parentActivity = activityInfo.parentActivityName;
		// The manifest parentActivityName attribute wins. Meta-data is consulted only when it is
		// absent.
		if (parentActivity != null) {
			return parentActivity;
		} else if (activityInfo.metaData == null) {
			return null;
		} else {
			int key = b_2.s();
			String parentActivityName = activityInfo.metaData.getString(
					b_2.t(19, key * 5 % key == 0 ? "" : b_2.t(54, ""))
			);
			if (parentActivityName == null) {
				return null;
			} else if (parentActivityName.charAt(0) == '.') {
				return context.getPackageName() + parentActivityName;
			} else {
				return parentActivityName;
			}
		}
	}
	
	/**
	 * Uses the hidden VolumeInfo and DiskInfo classes through reflection and returns "" if any
	 * reflective step fails.
	 */
	public static String getStoragePath(Context context, boolean isUSB) {
		String extStoragePath = "";
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		try {
			Class<?> storageVolumeClazz = Class.forName("android.os.storage.VolumeInfo");
			Class<?> DiskInfo = Class.forName("android.os.storage.DiskInfo");
			
			Class<?> storageManagerClass = Class.forName("android.os.storage.StorageManager");
			
			Method getVolumes = storageManagerClass.getMethod("getVolumes");
			Method getDisk = storageVolumeClazz.getMethod("getDisk");
			Method getPath = storageVolumeClazz.getMethod("getPath");
			Method isUsb = DiskInfo.getMethod("isUsb");
			Method diskCheck = DiskInfo.getMethod("");
			
			List<Object> storageVolumes = (List<Object>) getVolumes.invoke(storageManager);
			
			for (int i = 0; i < storageVolumes.size(); i ++) {
				Object storageVolumeElement = storageVolumes.get(i);
				
				Object diskInfo = getDisk.invoke(storageVolumeElement);
				if (diskInfo == null) {
					continue;
				}
				
				boolean diskCheckResult = (Boolean)diskCheck.invoke(diskInfo);
				boolean isUSBDrive = (Boolean)isUsb.invoke(diskInfo);
				File path = (File) getPath.invoke(storageVolumeElement);
				
				// The loop keeps overwriting, so the last matching volume's path is returned.
				if(isUSB == isUSBDrive) {
					extStoragePath = path.getAbsolutePath();
				} else if (!isUSB == diskCheckResult) {
					extStoragePath = path.getAbsolutePath();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return extStoragePath;
	}
	
	public static boolean isNotProvisionedError(Throwable throwable) {
		// True only on API 34 when the NoSuchMethodError names the NotProvisionedException
		// constructor.
		return Build.VERSION.SDK_INT == 34
				&& throwable instanceof NoSuchMethodError
				&& throwable.getMessage() != null
				&& throwable.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
	}
	
	public static boolean isResourceBusyError(Throwable throwable) {
		// True only on API 34 when the NoSuchMethodError names the ResourceBusyException
		// constructor.
		return Build.VERSION.SDK_INT == 34
				&& throwable instanceof NoSuchMethodError
				&& throwable.getMessage() != null
				&& throwable.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
	}
	
	/**
	 * check if the torch(flash) is available
	 */
	public static boolean isFlashSupported(Camera camera) {
		// A null camera reports no flash.
		if(camera != null) {
			Camera.Parameters params = camera.getParameters();
            
            if (params.getFlashMode() == null) {
                return false;
            }

            List<String> supportedFlashModes = params.getSupportedFlashModes();
            // && binds tighter than ||, so a list holding only "off" is one case and is treated as
            // no flash.
            if (supportedFlashModes == null || supportedFlashModes.isEmpty() || supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF)) {
                return false;
            }
            
            return true;
		}
		
		return false;
	}
	
	
	public static long parseDuration(String duartion) {
		long ret = 0;
		// Null or empty input gives 0.
		if (duartion == null || duartion.isEmpty()) return ret;
		
		try {
			if (!duartion.startsWith("")) return new BigDecimal(duartion).longValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return  ret;
		}
		
		// Drops the first two characters before the time parts are read.
		duartion = duartion.substring(2);
		
		try {
			// hours, minutes and seconds, each ended by its own marker
			if (duartion.contains("")) {
				ret += Long.parseLong(duartion.substring(0, duartion.indexOf(""))) * 3600;
				duartion = duartion.substring(duartion.indexOf("") + 1);
			}
			
			if (duartion.contains("")) {
				ret += Long.parseLong(duartion.substring(0, duartion.indexOf(""))) * 60;
				duartion = duartion.substring(duartion.indexOf("") + 1);
			}
			
			if (duartion.contains("")) {
				// Seconds go through BigDecimal so a fraction is accepted, then truncated: "12.5"
				// adds 12.
				ret += new BigDecimal(duartion.substring(0, duartion.indexOf(""))).longValue();
			}
			return ret;
		}catch(NumberFormatException e) {
			e.printStackTrace();
			return ret;
		}
	}
	
	/**
	 * With isFileName true, content is parsed as HTML text and the JSON comes from the first
	 * ld+json script. Otherwise content itself is JSON. Returns null when the script is missing or
	 * parsing fails.
	 */
	public static LpfObject parseLpfObject(String content, boolean isFileName) {
		Gson gson = new Gson();
		try {
			if(isFileName) {
				Element script = Jsoup.parse(content).selectFirst("script[type=application/ld+json]");
				if(script != null)
					return (LpfObject) gson.fromJson(script.data(), LpfObject.class);
			}else {
				return (LpfObject) gson.fromJson(content, LpfObject.class);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The argument is parsed as HTML text by Jsoup.parse(String), not opened as a file. Only the
	 * first doc-toc nav is used, and each selected item adds its href and visible text.
	 */
	public static ArrayList parseTableOfContents(String filePathName) {
		ArrayList tocList = new ArrayList();
		
		try {
			Element tocElem = Jsoup.parse(filePathName).selectFirst("nav[role=doc-toc]");
			
			if(tocElem != null) {
				tocElem.select("")
						  .forEach(tocItem->{
							  String href = tocItem.attr("href");
							  String text = tocItem.text();
							  tocList.add(new LpfToc(href, text));
						  });
			}
		}catch(Exception e) {
			// On a parse error the entries collected before the failure are still returned.
			e.printStackTrace();
		}
		
		return tocList;
	}
}

/*
 * Starts the app process. It wires global configuration, certificate pins, download and sync
 * services and the local SQLite database, moves earlier downloads to new directories and
 * key-derived file names, seeds files from the APK assets and registers broadcast receivers.
 * onCreate runs these steps in a fixed order: first the per-process singletons, then the static
 * AppConfig and ApiConfig fields that later steps read, then migrateDownloads, then the first-run
 * database copy and schema setup, then the asset copies and receivers. Most state is shared
 * through static fields on other classes and the public static settings field. The class also owns
 * a MediaPlayer and a lazily built ExoPlayer for the rest of the app.
 */
package com.ralrelix.ralrelix3;

import textutil.StringUtils;


import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import com.jaltetix.cert.manager.storage.DatabaseOpener;

import app.ui.MediaErrorListener;


import app.assetupdate.EventReceiver;
import app.assetupdate.PlaybackCompletionListener;
import app.assetupdate.PlaybackPreparedListener;

import app.core.TaggedHolder;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.fragment.app.m;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.b_2;
import com.google.firebase.FirebaseApp;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.jaltetix.drm.agent.domain.DrmInfo;



import app.download.BookDownloader;
import app.cloud.ReadingSyncTask;
import app.asset.task.AssetTask;
import app.task.AssetSyncTask;
import app.task.AssetSyncTask2;
import oblabex.AgentDatabase;
import app.config2.ApiConfig;
import app.http.request.QuavaLixStore;
import app.http.request.PinEntry;
import app.server.Compressor;
import receiver.ReceiverCompat;
import network.NetworkMonitor;
import files.StorageDirectory;
import provider.ServiceProvider;
import worker.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import decoder.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.xmlpull.v1.XmlPullParser;



import crypto.AppContext;

import format.ColorNames;

public class RalrelixApplication extends Application {

	/**
	 * Built in onCreate, and the same instance goes to BookDownloader and its three tasks, so any
	 * later field change on it is seen by all of them; null before onCreate runs.
	 */
	public static AppContext settings;
	public static boolean initialized = false;
	/**
	 * Set to true in onCreate only when GoogleApiAvailability returns 0 (success); otherwise it
	 * stays false for the life of the process.
	 */
	public static boolean playServicesAvailable = false;
	
	/**
	 * Created on demand by prepareMediaPlayer; releaseMediaPlayer only resets it, so the same
	 * object is reused across calls and onTerminate does not release it.
	 */
	public MediaPlayer mediaPlayer;
	/**
	 * Built lazily by getExoPlayer and released and cleared in onTerminate.
	 */
	public ExoPlayer exoPlayer;
	
	/**
	 * Runs a one-time migration driven by two strings in a preferences file: a list of directories
	 * to move into place and the code that older per-book file names were keyed with. Directories
	 * are swapped with backups, the asset tables are reset and each book file is renamed to its
	 * current key. Any failure restores the backups, and the preferences are wiped either way so
	 * the migration runs at most once. On failure the process restarts into another activity.
	 */
	public final void migrateDownloads() {
		int seed = StringDecoder.key();
		SharedPreferences clientPrefs = this.getSharedPreferences(StringDecoder.decode(85, seed * 2 % seed == 0 ? "" : StringDecoder.decode(31, "")), 0);
		seed = StringDecoder.key();
		String downloadPath = clientPrefs.getString(StringDecoder.decode(53, seed * 2 % seed != 0 ? b_2.t(96, "") : ""), "");
		seed = StringDecoder.key();
		String bookCode = clientPrefs.getString(StringDecoder.decode(-25, seed * 2 % seed != 0 ? b_2.t(18, "") : ""), "");
		// If either value is missing, nothing is touched, and the preferences are not cleared
		// either.
		if (!TextUtils.isEmpty(downloadPath) && !TextUtils.isEmpty(bookCode)) {
			boolean success = true;
			// Declared outside the try so that the catch can tell whether any path was read; when
			// it is still null, nothing was moved and there is nothing to roll back.
			List<String> pathList = null;
			try {
				pathList = Arrays.asList(downloadPath.split(""));
				// Move each directory into place, keeping the existing one as a backup
				for (String path : pathList) {
					// The current location is the path with a regex match removed; replaceAll
					// treats its first argument as a regular expression, not a literal.
					File oldDir = new File(path.replaceAll(StringDecoder.decode(6, (seed = StringDecoder.key()) * 5 % seed == 0 ? "" : b_2.t(40, "")), ""));
					if (oldDir.exists()) {
						// The backup sits in the same parent directory, so renameTo stays within
						// one file system.
						File backupDir = new File(oldDir.getParentFile(), oldDir.getName() + StringDecoder.decode(35, (seed = StringDecoder.key()) * 4 % seed == 0 ? "" : b_2.t(123, "")));
						if (backupDir.exists()) {
							// File.delete only removes files and empty directories, so a non-empty
							// leftover backup throws here and sends the method into the rollback.
							if (!backupDir.delete()) {
								throw new IOException(StringDecoder.decode(1287, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : b_2.t(1, "")) + backupDir.getAbsolutePath());
							}
						}
						// renameTo reports failure by returning false rather than throwing, so
						// every rename is checked and turned into an IOException that reaches the
						// rollback.
						if (!oldDir.renameTo(backupDir)) {
							throw new IOException(StringDecoder.decode(425, (seed = StringDecoder.key()) * 5 % seed != 0 ? StringDecoder.decode(116, "") : "") + oldDir.getAbsolutePath());
						}
					}
					// When no current directory existed, no backup is made and the new directory
					// is just renamed into place.
					File newDir = new File(path);
					if (!newDir.renameTo(oldDir)) {
						throw new IOException(StringDecoder.decode(177, (seed = StringDecoder.key()) * 5 % seed == 0 ? "" : b_2.t(89, "")) + newDir.getAbsolutePath());
					}
				}
				// The stored asset flags and records are reset only after every directory has
				// moved, so an earlier failure leaves the tables untouched.
				new AssetStore(1).resetFlags();
				new AssetDao(1).resetAll();

				seed = StringDecoder.key();
				String sql = StringDecoder.decode(230, seed * 3 % seed != 0 ? b_2.t(16, "") : "");
				SQLiteDatabase db = DatabaseHelper.getDatabase();
				// Both statements use the shared connection from DatabaseHelper; a delete with
				// null where clause and null args removes every row of the table.
				db.execSQL(sql);
				seed = StringDecoder.key();
				db.delete(StringDecoder.decode(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(32, "")), null, null);

				String currentKey = Compressor.getKey(this);
				PlaybackTimeline tracker = PlaybackTimeline.getInstance();
				tracker.loadBooks();
				// Each book's file in filesDirPath is named by hmacHex of its session identifier.
				// For a book with identifier A, the file named hmacHex(A, bookCode) is renamed to
				// hmacHex(A, Compressor.getKey(this)).
				for (BookEntry book : (ArrayList<BookEntry>) tracker.entries) {
					String bookId = book.bookSession.identifier;
					String oldKey = AppUtils.hmacHex(bookId, bookCode);
					String newKey = AppUtils.hmacHex(bookId, currentKey);
					// A book whose old or new HMAC comes back empty is skipped and keeps its file.
					if (!TextUtils.isEmpty(oldKey) && !TextUtils.isEmpty(newKey)) {
						File oldFile = new File(AppConfig.filesDirPath, oldKey);
						File newFile = new File(AppConfig.filesDirPath, newKey);
						// Any file already at the new name is removed first, since renameTo may
						// not overwrite an existing target.
						if (newFile.exists() && !newFile.delete()) {
							throw new IOException(StringDecoder.decode(-9, (seed = StringDecoder.key()) * 5 % seed == 0 ? "" : b_2.t(72, "")) + newFile.getAbsolutePath());
						}
						// A book with no file under the old name is skipped silently; only a
						// failed rename aborts.
						if (oldFile.exists() && !oldFile.renameTo(newFile)) {
							throw new IOException(StringDecoder.decode(6, (seed = StringDecoder.key()) * 4 % seed != 0 ? StringDecoder.decode(119, "") : "") + oldFile.getAbsolutePath() + "" + newFile.getAbsolutePath());
						}
					}
				}
			} catch (Exception e) {
				// Any exception lands here, both the IOExceptions thrown above and runtime errors
				// from the DAO, database or HMAC calls.
				e.printStackTrace();
				// Put the backed-up directories back
				if (pathList != null) {
					try {
						seed = StringDecoder.key();
						StringDecoder.decode(625, seed * 5 % seed == 0 ? "" : StringDecoder.decode(92, ""));
						seed = StringDecoder.key();
						StringDecoder.decode(77, seed * 2 % seed == 0 ? "" : StringDecoder.decode(5, ""));
						// Rebuilds the same current and backup locations from each path by regex
						// replacement, then moves each existing backup back over the current
						// location.
						for (String path : pathList) {
							File originalDir = new File(path.replaceAll(StringDecoder.decode(4, (seed = StringDecoder.key()) * 5 % seed != 0 ? StringDecoder.decode(105, "") : ""), ""));
							File backupDir = new File(path.replaceAll(StringDecoder.decode(4, (seed = StringDecoder.key()) * 5 % seed != 0 ? b_2.t(75, "") : ""),
									StringDecoder.decode(112, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : StringDecoder.decode(62, ""))));
							seed = StringDecoder.key();
							StringDecoder.decode(25, seed * 5 % seed == 0 ? "" : StringDecoder.decode(115, ""));
							seed = StringDecoder.key();
							StringDecoder.decode(86, seed * 3 % seed != 0 ? b_2.t(16, "") : "");
							originalDir.getAbsolutePath();
							backupDir.getAbsolutePath();
							// Only paths that actually got a backup are restored. Return values of
							// delete and renameTo are ignored here, so a rollback step that fails
							// leaves that directory as it is without raising.
							if (backupDir.exists()) {
								if (originalDir.exists()) {
									originalDir.delete();
								}
								backupDir.renameTo(originalDir);
								seed = StringDecoder.key();
								StringDecoder.decode(1113, seed * 3 % seed != 0 ? StringDecoder.decode(88, "") : "");
								seed = StringDecoder.key();
								StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(101, "") : "");
							}
						}
					} catch (Exception rollbackError) {
						rollbackError.printStackTrace();
					}
				}
				success = false;
			}

			// commit writes synchronously and wipes the whole preferences file, including both
			// inputs, so the migration cannot run again on the next start. The clear must come
			// before the failure flag is written, or it would erase that flag.
			clientPrefs.edit().clear().commit();

			// On failure a flag is stored, the activity is started with FLAG_ACTIVITY_NEW_TASK |
			// FLAG_ACTIVITY_CLEAR_TASK (0x10008000), and the process exits. NEW_TASK is required
			// when starting an activity from an Application context, and System.exit means the
			// rest of onCreate never runs.
			if (!success) {
				clientPrefs.edit().putBoolean(StringDecoder.decode(33, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : b_2.t(119, "")), true).commit();
				seed = StringDecoder.key();
				StringDecoder.decode(63, seed * 4 % seed != 0 ? b_2.t(46, "") : "");
				seed = StringDecoder.key();
				StringDecoder.decode(144, seed * 2 % seed != 0 ? b_2.t(50, "") : "");
				Intent storeIntent = new Intent(this.getApplicationContext(), PelteToActivity.class);
				storeIntent.addFlags(0x10008000);
				this.startActivity(storeIntent);
				System.exit(0);
			}
		}
	}

	/**
	 * Copies one named file from the APK assets into filesDirPath unless it is already there. One
	 * particular asset name is still overwritten on each start until a stored flag says the copy
	 * has been done.
	 */
	public final void copyAssetIfNeeded(String assetName) {
		String assetPath = StringUtils.concat(new StringBuilder(), AppConfig.filesDirPath, "", assetName);
		int seed = b_2.s();
		SharedPreferences prefs = this.getSharedPreferences(b_2.t(158, seed * 4 % seed != 0 ? StringDecoder.decode(117, "") : ""), 0);
		seed = b_2.s();
		// The flag is read once before copying; it defaults to false when the key has never been
		// written.
		boolean initialSetupDone = prefs.getBoolean(b_2.t(275, seed * 2 % seed == 0 ? "" : b_2.t(23, "")), false);
		
		try {
			File assetFile = new File(assetPath);
			// An existing file is only overwritten for one particular asset, until its flag is set
			if (assetFile.exists()) {
				seed = b_2.s();
				// An existing file ends the method unless the name is the special asset and its
				// flag is still false. Every other asset is therefore copied only when missing.
				if (!b_2.t(-24, seed * 4 % seed != 0 ? b_2.t(122, "") : "").equals(assetName) || initialSetupDone) {
					return;
				}
			}
			InputStream input = this.getAssets().open(assetName);
			// FileOutputStream truncates any existing file, so a forced copy fully replaces the
			// old contents.
			FileOutputStream output = new FileOutputStream(assetPath);
			byte[] buffer = new byte[1024];
			int length;
			
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((length = input.read(buffer)) > 0) {
				output.write(buffer, 0, length);
			}
			
			output.flush();
			output.close();
			input.close();

			seed = b_2.s();
			// After a successful copy the flag is set for the matching name; apply writes it in
			// the background.
			if (b_2.t(-87, seed * 4 % seed == 0 ? "" : StringDecoder.decode(120, "")).equals(assetName)) {
				prefs.edit().putBoolean(b_2.t(5, (seed = b_2.s()) * 3 % seed != 0 ? StringDecoder.decode(35, "") : ""), true).apply();
			}
		} catch (Exception e) {
			// Failures are printed and swallowed, so callers such as onCreate carry on with the
			// next asset.
			e.printStackTrace();
		}
	}

	/**
	 * Copies the bundled database asset to filesDirPath plus AppConfig.databaseName, replacing any
	 * existing file there. Both static fields are set in onCreate before this can run. An
	 * IOException reaches the caller, copyInitialAssets, which then skips saving its preferences.
	 */
	public final void copyDatabaseAsset() throws IOException {
		AssetManager assets = this.getAssets();
		int seed = StringDecoder.key();
		InputStream input = assets.open(StringDecoder.decode(-41, seed * 3 % seed != 0 ? StringDecoder.decode(66, "") : ""));
		String outputPath = AppConfig.filesDirPath + "" + AppConfig.databaseName;
		OutputStream output = new FileOutputStream(outputPath);
		byte[] buffer = new byte[1024];
		int length;
		
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		
		output.flush();
		output.close();
		input.close();
	}

	/**
	 * Builds the player on first use and returns the same instance afterwards. The null check has
	 * no locking, so first use should come from one thread.
	 */
	public final ExoPlayer getExoPlayer() {
		if (exoPlayer == null) {
			exoPlayer = new ExoPlayer.Builder(this).build();
		}
		return exoPlayer;
	}

	/**
	 * Scans the APK asset names for one particular entry. When it finds it, the method copies the
	 * database asset and then stores three name/value preferences through savePreference. It stops
	 * after the first match, and if nothing matches it does nothing.
	 */
	public final void copyInitialAssets() {
		int seed;
		try {
			for (String assetName : this.getAssets().list("")) {
				seed = b_2.s();
				if (assetName.equals(b_2.t(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(111, "")))) {
					
					// The copy runs first, so if it throws, the three preferences are not written.
					copyDatabaseAsset();
					
					seed = b_2.s();
					String firstName = b_2.t(5, seed * 4 % seed != 0 ? b_2.t(64, "") : "");
					seed = b_2.s();
					savePreference(firstName, b_2.t(122, seed * 4 % seed == 0 ? "" : StringDecoder.decode(12, "")));
					seed = b_2.s();
					String secondName = b_2.t(369, seed * 4 % seed != 0 ? b_2.t(83, "") : "");
					seed = b_2.s();
					savePreference(secondName, b_2.t(6, seed * 4 % seed != 0 ? b_2.t(60, "") : ""));
					seed = b_2.s();
					String thirdName = b_2.t(54, seed * 2 % seed == 0 ? "" : StringDecoder.decode(79, ""));
					seed = b_2.s();
					savePreference(thirdName, b_2.t(85, seed * 4 % seed == 0 ? "" : StringDecoder.decode(17, "")));
					return;
				}
			}
			return;
		} catch (IOException e) {
			seed = b_2.s();
			b_2.t(3, seed * 4 % seed != 0 ? b_2.t(11, "") : "");
			e.toString();
		} catch (Error e) {
			seed = b_2.s();
			b_2.t(-58, seed * 3 % seed == 0 ? "" : b_2.t(48, ""));
			e.toString();
		}
	}

	/**
	 * Stores one string preference under a key derived from the name. The name goes through m.r
	 * and then ColorNames.buildKey with the argument 4, so callers pass the plain name and never
	 * the stored key.
	 */
	public final void savePreference(String name, String value) {
		StringBuilder keyBuilder = m.r(name);
		int seed = StringDecoder.key();
		String key = ColorNames.buildKey(seed * 4 % seed != 0 ? StringDecoder.decode(126, "") : "", 4, keyBuilder);
		
		seed = StringDecoder.key();
		SharedPreferences prefs = this.getSharedPreferences(StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : b_2.t(81, "")), 0);
		if (prefs != null) {
			// apply writes asynchronously; the value is visible to readers of the same preferences
			// object at once.
			prefs.edit().putString(key, value).apply();
		}
	}

	/**
	 * Points the shared MediaPlayer at a URI built from a prefix and the package name, and
	 * prepares it synchronously. It then attaches the error, completion and prepared listeners,
	 * which are attached whether or not preparation succeeded.
	 */
	public final void prepareMediaPlayer() {
		if (this.mediaPlayer == null) {
			this.mediaPlayer = new MediaPlayer();
		}

		try {
			int seed = StringDecoder.key();
			String assetPath = StringDecoder.decode(203, seed * 5 % seed != 0 ? b_2.t(14, "") : "") + this.getApplicationContext().getPackageName() + "";
			// MediaPlayer accepts setDataSource only in its Idle state, so a second call without
			// an earlier reset throws here and is handled by the catch below.
			this.mediaPlayer.setDataSource(this.getApplicationContext(), Uri.parse(assetPath + ""));
			// prepare blocks the calling thread until the source is ready or fails.
			this.mediaPlayer.prepare();
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the player is reset to Idle rather than released, so the object stays
			// usable for a later attempt.
			this.releaseMediaPlayer();
		}

		this.mediaPlayer.setOnErrorListener(new MediaErrorListener(1));
		this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, 0));
		this.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(this, 0));
	}

	/**
	 * Pauses, stops and resets the player, leaving it in the Idle state. It is not released or set
	 * to null, so prepareMediaPlayer reuses the same object.
	 */
	public final void releaseMediaPlayer() {
		MediaPlayer player = this.mediaPlayer;
		if (player != null) {
			player.pause();
			this.mediaPlayer.stop();
			this.mediaPlayer.reset();
			int seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decode(123, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(1107, seed * 4 % seed == 0 ? "" : b_2.t(50, ""));
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Firebase is initialised before anything else, ahead of every later step.
		FirebaseApp.initializeApp(this);
		int seed;
		
		// Only one instance may be registered per process
		TaggedHolder contextHolder = TaggedHolder.getInstance();
		// The holder keeps one context per process; if a second Application instance finds it
		// already set, it kills its own process, so only the first instance gets past this point.
		if (contextHolder.context != null) {
			Process.killProcess(Process.myPid());
		}
		contextHolder.context = this;
		TaggedHolder providerHolder = TaggedHolder.getInstance();
		ServiceProvider provider = new ServiceProvider(6);
		// The same one-per-process rule applies to the service provider; it is created before the
		// check but only stored when none exists.
		if (providerHolder.serviceProvider != null) {
			Process.killProcess(Process.myPid());
		}
		providerHolder.serviceProvider = provider;
		new WorkerThread(1).start();
		
		// QuavaLixStore.language is copied from AppConfig.appName, which is read only after
		// setLanguage has run.
		AppConfig.setLanguage(getString(R.string.app_language));
		QuavaLixStore.language = AppConfig.appName;
		
		seed = StringDecoder.key();
		AppConfig.appPackage = StringDecoder.decode(817, seed * 2 % seed == 0 ? "" : StringDecoder.decode(11, ""));
		seed = StringDecoder.key();
		StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(37, ""));
		seed = StringDecoder.key();
		AppConfig.freeEdition = StringDecoder.decode(-38, seed * 2 % seed != 0 ? StringDecoder.decode(37, "") : "");
		seed = StringDecoder.key();
		AppConfig.trialEdition = StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : b_2.t(66, ""));
		seed = StringDecoder.key();
		StringDecoder.decode(1295, seed * 2 % seed != 0 ? b_2.t(45, "") : "");
		seed = StringDecoder.key();
		StringDecoder.decode(21, seed * 3 % seed != 0 ? b_2.t(102, "") : "");
		seed = StringDecoder.key();
		StringDecoder.decode(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(17, ""));
		seed = StringDecoder.key();
		AppConfig.databaseName = StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : b_2.t(54, ""));
		seed = StringDecoder.key();
		AppConfig.userId = StringDecoder.decode(245, seed * 4 % seed != 0 ? b_2.t(82, "") : "");
		seed = StringDecoder.key();
		AppConfig.deviceId = StringDecoder.decode(611, seed * 3 % seed != 0 ? StringDecoder.decode(78, "") : "");
		seed = StringDecoder.key();
		AppConfig.serverUrl = StringDecoder.decode(-1, seed * 2 % seed == 0 ? "" : StringDecoder.decode(107, ""));
		
		// Runs after the static AppConfig fields above are assigned; versionName and buildNumber,
		// which the header table reads, are only read after this call.
		AppConfig.init(this);
		seed = StringDecoder.key();
		ApiConfig.baseUrl = StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : b_2.t(82, ""));
		seed = StringDecoder.key();
		ApiConfig.appCode = StringDecoder.decode(58, seed * 5 % seed != 0 ? b_2.t(11, "") : "");
		seed = StringDecoder.key();
		
		// Default request headers as seven name/value pairs. The second pair also assigns
		// ApiConfig.apiKey as a side effect, and the build number is stored as its decimal string.
		ApiConfig.defaultHeaders = new String[][]{
			{"", ""},
			{"", ApiConfig.apiKey = StringDecoder.decode(79, seed * 2 % seed != 0 ? b_2.t(95, "") : "")},
			{"", ""},
			{"", ApiConfig.appCode},
			{"", ""},
			{"", AppConfig.versionName},
			{"", Long.toString(AppConfig.buildNumber)}
		};
		
		seed = StringDecoder.key();
		// Registers four DrmInfo entries, each made of three strings, in the shared cache.
		AppConfig.drmInfoCache.put(StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : b_2.t(67, "")),
				new DrmInfo(StringDecoder.decode(11, (seed = StringDecoder.key()) * 3 % seed != 0 ? StringDecoder.decode(67, "") : ""),
						StringDecoder.decode(55, (seed = StringDecoder.key()) * 3 % seed != 0 ? StringDecoder.decode(16, "") : ""),
						StringDecoder.decode(215, (seed = StringDecoder.key()) * 4 % seed == 0 ? "" : StringDecoder.decode(9, ""))));
		seed = StringDecoder.key();
		AppConfig.drmInfoCache.put(StringDecoder.decode(23, seed * 4 % seed != 0 ? b_2.t(119, "") : ""),
				new DrmInfo(StringDecoder.decode(1961, (seed = StringDecoder.key()) * 3 % seed != 0 ? b_2.t(64, "") : ""),
						StringDecoder.decode(19, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : b_2.t(57, "")),
						StringDecoder.decode(2385, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : b_2.t(7, ""))));
		seed = StringDecoder.key();
		AppConfig.drmInfoCache.put(StringDecoder.decode(76, seed * 4 % seed == 0 ? "" : StringDecoder.decode(35, "")),
				new DrmInfo(StringDecoder.decode(1519, (seed = StringDecoder.key()) * 3 % seed == 0 ? "" : b_2.t(61, "")),
						StringDecoder.decode(4, (seed = StringDecoder.key()) * 4 % seed != 0 ? StringDecoder.decode(10, "") : ""),
						StringDecoder.decode(5, (seed = StringDecoder.key()) * 3 % seed != 0 ? StringDecoder.decode(16, "") : "")));
		seed = StringDecoder.key();
		AppConfig.drmInfoCache.put(StringDecoder.decode(-63, seed * 5 % seed != 0 ? StringDecoder.decode(55, "") : ""),
				new DrmInfo(StringDecoder.decode(4, (seed = StringDecoder.key()) * 5 % seed == 0 ? "" : StringDecoder.decode(7, "")),
						StringDecoder.decode(4, (seed = StringDecoder.key()) * 4 % seed != 0 ? b_2.t(74, "") : ""),
						StringDecoder.decode(2, (seed = StringDecoder.key()) * 2 % seed == 0 ? "" : b_2.t(38, ""))));
		
		// Certificate pins are loaded from an XML resource only while the shared list is empty.
		// The class lock keeps concurrent or repeated runs from loading them twice.
		synchronized (QuavaLixStore.class) {
			if (QuavaLixStore.pinEntries.size() == 0) {
				try {
					XmlResourceParser parser = getResources().getXml(com.ralrelix.connection.R.xml.cert_pin);
					int eventType = parser.getEventType();
					boolean inDomain = false;
					boolean inPin = false;
					boolean includeSubdomains = false;
					PinEntry current = null;
					String currentDomain = null;
					
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
							case XmlPullParser.START_TAG:
								// A domain start tag sets its include-subdomains flag. Each
								// following pin gets the most recent domain text and that flag, so
								// a domain's text must come before its pins.
								if ("".equals(parser.getName())) {
									inDomain = true;
									includeSubdomains = parser.getAttributeBooleanValue(null, "", false);
								} else if ("pin".equals(parser.getName())) {
									current = new PinEntry();
									current.domain = currentDomain;
									current.includeSubdomains = includeSubdomains;
									String requiredValue = parser.getAttributeValue(null, "");
									String pinValue = parser.getAttributeValue(null, "");
									// A pin without the required attribute throws, which ends the
									// whole parse; pins already added stay in the list.
									if (requiredValue == null) {
										throw new Exception("");
									}
									current.name = pinValue;
									inPin = true;
								}
								break;
							case XmlPullParser.TEXT:
								if (inDomain) {
									currentDomain = parser.getText();
								} else {
									// Text outside a domain element before any pin has started
									// throws and ends the parse.
									if (current == null) {
										throw new Exception("");
									}
									if (inPin) {
										current.hash = parser.getText();
									}
								}
								break;
							case XmlPullParser.END_TAG:
								// A pin is added only if its name attribute was present; pins
								// without it are dropped silently.
								if ("pin".equals(parser.getName()) && current != null && current.name != null) {
									QuavaLixStore.pinEntries.add(current);
								}
								// Every end tag clears both flags, so text after a closed element
								// is not taken as a domain or a hash.
								inPin = false;
								inDomain = false;
								break;
						}
						eventType = parser.next();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The monitor is created once per process, but its context is replaced on every onCreate.
		if (NetworkMonitor.instance == null) {
			NetworkMonitor.instance = new NetworkMonitor(1);
		}
		NetworkMonitor.instance.context = this;
		
		// The directory fields are set before the sync task below starts on the thread pool.
		AgentDatabase.dbDirectory = this.getFilesDir().getAbsolutePath();
		StorageDirectory.rootDirectory = this.getFilesDir().getAbsolutePath();
		DatabaseOpener.setFilesDir(this);
		
		// This task runs on the shared thread pool at the same time as the rest of onCreate.
		new AssetSyncTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		settings = new AppContext();
		
		seed = StringDecoder.key();
		settings.endpoint = StringDecoder.decode(2745, seed * 2 % seed != 0 ? StringDecoder.decode(102, "") : "");
		seed = StringDecoder.key();
		settings.accessKey = StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(25, ""));
		seed = StringDecoder.key();
		settings.clientCode = StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : b_2.t(26, ""));
		
		// All four downloader parts share the one AppContext built above.
		BookDownloader downloader = BookDownloader.getInstance();
		AppContext context = settings;
		downloader.service = context;
		downloader.reader = new ReadingSyncTask(context);
		downloader.downloadTask = new AssetSyncTask2(context);
		downloader.indexReader = new AssetTask(context);
		
		// isGooglePlayServicesAvailable returns 0 only when Play services are usable; any other
		// code leaves playServicesAvailable false.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
			seed = StringDecoder.key();
			StringDecoder.decode(189, seed * 4 % seed != 0 ? b_2.t(22, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 2 % seed == 0 ? "" : StringDecoder.decode(60, ""));
		} else {
			playServicesAvailable = true;
		}

		// The migration runs before the database is opened and set up below. If it fails,
		// System.exit ends the process and the steps below never run.
		migrateDownloads();
		
		String dbPath = AppConfig.filesDirPath + "" + AppConfig.databaseName;
		seed = b_2.s();
		SharedPreferences prefs = this.getSharedPreferences(b_2.t(3, seed * 4 % seed == 0 ? "" : b_2.t(66, "")), 0);
		seed = b_2.s();
		// First-run path: the stored flag defaults to true when absent and m.x(dbPath) must be
		// false. A boolean true is written to another preferences file before the initial assets
		// are copied.
		if (prefs.getBoolean(b_2.t(1643, seed * 5 % seed == 0 ? "" : StringDecoder.decode(18, "")), true) && !m.x(dbPath)) {
			seed = StringDecoder.key();
			SharedPreferences.Editor firstRunEditor = this.getSharedPreferences(StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(85, "")), 0).edit();
			seed = StringDecoder.key();
			firstRunEditor.putBoolean(StringDecoder.decode(98, seed * 2 % seed == 0 ? "" : b_2.t(124, "")), true).apply();
			copyInitialAssets();
		}
		
		seed = StringDecoder.key();
		SharedPreferences.Editor launchEditor = this.getSharedPreferences(StringDecoder.decode(168, seed * 5 % seed != 0 ? b_2.t(80, "") : ""), 0).edit();
		seed = StringDecoder.key();
		launchEditor.putBoolean(StringDecoder.decode(1161, seed * 4 % seed == 0 ? "" : StringDecoder.decode(102, "")), false).apply();
		seed = b_2.s();
		b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(68, ""));
		seed = b_2.s();
		b_2.t(531, seed * 2 % seed != 0 ? StringDecoder.decode(71, "") : "");
		
		// At every start this executes a statement on the shared database and then marks stored
		// assets with DownloadStatus.PAUSE_DOWNLOAD.
		SQLiteDatabase database = DatabaseHelper.getDatabase();
		seed = b_2.s();
		database.execSQL(b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decode(70, "") : ""));
		new AssetStore(1).updateFlags(DownloadStatus.PAUSE_DOWNLOAD);
		
		// When m.x reports true for the database path, the upgrade routine runs; otherwise the
		// schema version is set up as below.
		if (m.x(AppConfig.filesDirPath + "" + AppConfig.databaseName)) {
			new TaggedHolder(10).upgradeDatabase();
		} else {
			seed = StringDecoder.key();
			StringDecoder.decode(36, seed * 4 % seed == 0 ? "" : StringDecoder.decode(24, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(79, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 4 % seed != 0 ? StringDecoder.decode(84, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(-39, seed * 2 % seed == 0 ? "" : b_2.t(49, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(122, seed * 5 % seed == 0 ? "" : b_2.t(88, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(77, seed * 3 % seed == 0 ? "" : StringDecoder.decode(57, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(119, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 3 % seed != 0 ? StringDecoder.decode(58, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 2 % seed != 0 ? b_2.t(19, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(116, seed * 2 % seed != 0 ? StringDecoder.decode(32, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(4, seed * 5 % seed != 0 ? b_2.t(72, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(2, seed * 3 % seed == 0 ? "" : b_2.t(12, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(-2, seed * 5 % seed != 0 ? StringDecoder.decode(2, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(22, seed * 3 % seed == 0 ? "" : b_2.t(59, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(437, seed * 2 % seed == 0 ? "" : StringDecoder.decode(2, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(2025, seed * 5 % seed != 0 ? b_2.t(81, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(58, seed * 3 % seed == 0 ? "" : b_2.t(68, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(-8, seed * 2 % seed == 0 ? "" : b_2.t(21, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(2109, seed * 4 % seed != 0 ? b_2.t(110, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(46, seed * 2 % seed != 0 ? b_2.t(100, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(53, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(1479, seed * 3 % seed == 0 ? "" : b_2.t(42, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(56, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(851, seed * 5 % seed == 0 ? "" : b_2.t(73, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(114, seed * 4 % seed == 0 ? "" : StringDecoder.decode(30, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 3 % seed != 0 ? StringDecoder.decode(20, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : b_2.t(94, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(343, seed * 3 % seed == 0 ? "" : StringDecoder.decode(111, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 5 % seed != 0 ? StringDecoder.decode(43, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decode(13, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decode(14, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(3843, seed * 3 % seed == 0 ? "" : StringDecoder.decode(21, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(2, seed * 4 % seed != 0 ? b_2.t(101, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(-2, seed * 2 % seed != 0 ? b_2.t(69, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(207, seed * 3 % seed == 0 ? "" : StringDecoder.decode(1, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(1311, seed * 3 % seed != 0 ? StringDecoder.decode(18, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(175, seed * 5 % seed != 0 ? b_2.t(27, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 5 % seed == 0 ? "" : StringDecoder.decode(45, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(23, seed * 5 % seed != 0 ? b_2.t(14, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(759, seed * 3 % seed == 0 ? "" : b_2.t(13, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(5, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed != 0 ? StringDecoder.decode(61, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : b_2.t(66, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(17, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : b_2.t(51, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(23, seed * 2 % seed != 0 ? b_2.t(49, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(-2, seed * 2 % seed != 0 ? b_2.t(101, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(152, seed * 4 % seed != 0 ? StringDecoder.decode(99, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(190, seed * 2 % seed != 0 ? StringDecoder.decode(2, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(141, seed * 3 % seed == 0 ? "" : StringDecoder.decode(89, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(33, seed * 2 % seed == 0 ? "" : b_2.t(50, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(23, seed * 4 % seed != 0 ? b_2.t(61, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 4 % seed != 0 ? b_2.t(68, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(127, seed * 3 % seed != 0 ? b_2.t(39, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(-81, seed * 4 % seed == 0 ? "" : b_2.t(38, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(43, seed * 4 % seed == 0 ? "" : b_2.t(107, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(56, seed * 5 % seed != 0 ? StringDecoder.decode(118, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(4, seed * 4 % seed != 0 ? b_2.t(33, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(54, seed * 3 % seed != 0 ? StringDecoder.decode(97, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(2793, seed * 5 % seed != 0 ? b_2.t(15, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(255, seed * 4 % seed != 0 ? b_2.t(104, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(5, seed * 5 % seed != 0 ? b_2.t(20, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(-13, seed * 3 % seed == 0 ? "" : b_2.t(46, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(37, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(1287, seed * 5 % seed == 0 ? "" : b_2.t(92, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(16, seed * 4 % seed == 0 ? "" : StringDecoder.decode(45, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(1147, seed * 5 % seed == 0 ? "" : StringDecoder.decode(104, ""));
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 3 % seed != 0 ? StringDecoder.decode(6, "") : "");
			seed = StringDecoder.key();
			StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : b_2.t(38, ""));

			// A fresh database gets the initial schema version
			SQLiteDatabase schemaDb;
			schemaDb = DatabaseHelper.getDatabase();
			// SQLite reports user_version 0 for a database whose version was never set. In that
			// case it is stamped with 34 inside a transaction, and endTransaction in the finally
			// block commits because the transaction was marked successful.
			if (schemaDb.getVersion() == 0) {
				try {
					schemaDb.beginTransaction();
					schemaDb.setVersion(34);
					schemaDb.setTransactionSuccessful();
				} finally {
					schemaDb.endTransaction();
					SQLiteDatabase.releaseMemory();
				}
			}
		}
		
		seed = StringDecoder.key();
		// Seven assets are copied one after another; each failure is swallowed inside
		// copyAssetIfNeeded, so later copies still run.
		copyAssetIfNeeded(StringDecoder.decode(134, seed * 3 % seed != 0 ? b_2.t(99, "") : ""));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(116, "")));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(17, "")));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(147, seed * 2 % seed != 0 ? StringDecoder.decode(122, "") : ""));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(-2, seed * 3 % seed == 0 ? "" : b_2.t(119, "")));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(215, seed * 5 % seed == 0 ? "" : StringDecoder.decode(105, "")));
		seed = StringDecoder.key();
		copyAssetIfNeeded(StringDecoder.decode(6, seed * 4 % seed != 0 ? b_2.t(74, "") : ""));
		
		// Each receiver is registered for a single action. From API 33 registration goes through
		// ReceiverCompat, with a separate method for each receiver, because that release added the
		// exported/not-exported registration flags; older versions use the plain registerReceiver.
		EventReceiver internalReceiver = new EventReceiver(1);
		IntentFilter internalFilter = new IntentFilter(StringDecoder.decode(9, (seed = StringDecoder.key()) * 3 % seed != 0 ? StringDecoder.decode(44, "") : ""));
		if (Build.VERSION.SDK_INT >= 33) {
			ReceiverCompat.register(this, internalReceiver, internalFilter);
		} else {
			this.registerReceiver(internalReceiver, internalFilter);
		}

		EventReceiver externalReceiver = new EventReceiver(2);
		IntentFilter externalFilter = new IntentFilter(StringDecoder.decode(186, (seed = StringDecoder.key()) * 5 % seed != 0 ? b_2.t(44, "") : ""));
		if (Build.VERSION.SDK_INT >= 33) {
			ReceiverCompat.registerExported(this, externalReceiver, externalFilter);
		} else {
			this.registerReceiver(externalReceiver, externalFilter);
		}

		String deviceModel = Build.MODEL;
		seed = StringDecoder.key();
		SharedPreferences tagPrefs = this.getSharedPreferences(StringDecoder.decode(3, seed * 2 % seed != 0 ? StringDecoder.decode(50, "") : ""), 0);
		seed = StringDecoder.key();
		// While the stored flag is false, a second sync task runs on the thread pool with the
		// default tag array and a preferences object.
		if (!tagPrefs.getBoolean(StringDecoder.decode(369, seed * 3 % seed != 0 ? StringDecoder.decode(50, "") : ""), false)) {
			AssetSyncTask defaultBoxTask = new AssetSyncTask(0);
			defaultBoxTask.payload = this.getResources().getStringArray(jaltetix.com.einkbox.R.array.asset_box_default_tag);
			defaultBoxTask.extra = this.getSharedPreferences("", 0);
			defaultBoxTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

	}

	/**
	 * Android calls onTerminate only on emulated processes, never on production devices, so this
	 * release of the ExoPlayer cannot be relied on there. Clearing the field makes a later
	 * getExoPlayer build a fresh player.
	 */
	@Override
	public final void onTerminate() {
		super.onTerminate();
		
		if (this.exoPlayer != null) {
			this.exoPlayer.release();
			this.exoPlayer = null;
		}
	}

}

/*
 * Runs one of several deferred UI actions chosen by an integer type code, using a target object
 * and an int argument fixed at construction. Type 3 finishes text-to-speech setup for the EPUB
 * front activity: it decides whether the book should be read with the Chinese locale, picks up to
 * two voices per matching group, stores them in the TTS config and then loads the front page. Type
 * 4 starts pagination from a given node. Type 5 starts audio or video playback of one page item
 * and moves the reader to that item's page. The task keeps only its three final fields and changes
 * the target's fields.
 */
package app.dispatch3;

import app.assetupdate.PlaybackPreparedListener;
import androidx.core.content.ContextCompat;
import app.reader.player.PlaybackCompletionListener;
import app.reader.player.PlayerProgressRunnable;
import app.reader.player.ReaderPlayer;
import app.strings.StringDecoder;
import app.ui.MediaErrorListener;
import reader.page.ContentItem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.TtsConfig;
import com.ralrelix.frontepub.TtsInitListener;
import com.ralrelix.frontepub.TtsProgressListener;
import com.ralrelix.newepub.NewPagenationWebView;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * run() casts target to a different class for each type code, so a target that does not match its
 * type fails with ClassCastException when the task runs.
 */
public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final int argument;

    /**
     * Parameters come in the order target, argument, type, which is not the order the fields are
     * assigned.
     */
    public DispatchTask(Object target, int argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes the type code at 2 and stores the index as the argument.
     */
    public DispatchTask(int index, RecyclerView recyclerView) {
        this.type = 2;
        this.argument = index;
        this.target = recyclerView;
    }

    /**
     * Rejects a null list through AppUtils.requireNonNull and stores a new ArrayList, so later
     * changes to the caller's list do not reach this task; loadState becomes the argument.
     */
    public DispatchTask(List list, int loadState, Throwable throwable) {
        this.type = 1;
        AppUtils.requireNonNull(list, "");
        this.target = new ArrayList<>(list);
        this.argument = loadState;
    }

    @Override
    public final void run() {
        // Local copies of the final fields let the switch cases use short names.
        Object target = this.target;
        int argument = this.argument;
        switch (this.type) {
            case 3: {
                // Calling getClass() on the host makes a null host fail here with
                // NullPointerException, before any other work is done.
                FrontEpubActivity frontEpubActivity = ((TtsInitListener) target).host;
                frontEpubActivity.getClass();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Without an engine the task skips all voice work, disables TTS in the preload
                // state and still loads the page (see the else branch).
                if (frontEpubActivity.tts != null) {
                    HashMap hashMap = frontEpubActivity.unusedMap;
                    TtsConfig ttsConfig = frontEpubActivity.ttsConfig;
                    // 0 is TextToSpeech.SUCCESS; any other init status skips language and voice
                    // detection but still reaches the voice-map step and the page load below.
                    if (argument == 0) {
                        String metadataValue = null;
                        // Imported assets have their language metadata read from inside the
                        // package file on disk; all other assets take it from the already parsed
                        // OPF rendition properties.
                        if (LicenseStatus.IMPORT == frontEpubActivity.asset.getStatus()) {
                            String refId = frontEpubActivity.asset.getRefId();
                            int seed = b_2.s();
                            String wantedNodeName = b_2.t(3363, seed * 4 % seed == 0 ? "" : b_2.t(113, ""));
                            File file = new File(refId);
                            // If the file is missing or its name does not match, metadataValue
                            // stays null, which later selects the Chinese locale.
                            if (file.exists()) {
                                String fileName = file.getName();
                                int seed1 = b_2.s();
                                if (fileName.contains(b_2.t(-79, seed1 * 3 % seed1 != 0 ? StringDecoder.decode(110, "") : ""))) {
                                    try {
                                        DocumentBuilder newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                                        // Every external entity resolves to empty content, so
                                        // parsing never tries to fetch a DTD or other referenced
                                        // resource.
                                        newDocumentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                                        String name = file.getName();
                                        if (name.contains("")) {
                                            name = name.substring(0, name.lastIndexOf(""));
                                        }
                                        ZipFile zipFile = new ZipFile(file);
                                        int seed2 = b_2.s();
                                        StringBuilder entryPath = new StringBuilder()
                                                .append(b_2.t(4, seed2 * 3 % seed2 != 0 ? b_2.t(43, "") : ""))
                                                .append(File.separator);
                                        int seed3 = b_2.s();
                                        // Looks up the descriptor entry at its direct path first;
                                        // a null result triggers the second lookup, which prefixes
                                        // the path with the file name trimmed at its last
                                        // separator string.
                                        ZipEntry entry = zipFile.getEntry(entryPath
                                                .append(b_2.t(1023, seed3 * 4 % seed3 == 0 ? "" : b_2.t(118, "")))
                                                .toString());
                                        if (entry == null) {
                                            int seed4 = b_2.s();
                                            StringBuilder fallbackPath = new StringBuilder().append(name)
                                                    .append(File.separator)
                                                    .append(b_2.t(63, seed4 * 2 % seed4 == 0 ? "" : b_2.t(32, "")))
                                                    .append(File.separator);
                                            int seed5 = b_2.s();
                                            entry = zipFile.getEntry(fallbackPath
                                                    .append(b_2.t(64, seed5 * 5 % seed5 == 0 ? "" : StringDecoder.decode(82, "")))
                                                    .toString());
                                        }
                                        if (entry != null) {
                                            // The first document only points to the second one:
                                            // the attribute of the first matching child, inside
                                            // the first matching element, names the zip entry to
                                            // parse next.
                                            Document document = newDocumentBuilder.parse(zipFile.getInputStream(entry));
                                            document.getDocumentElement().normalize();
                                            int seed6 = b_2.s();
                                            NodeList elementsByTagName = document.getElementsByTagName(
                                                    b_2.t(80, seed6 * 4 % seed6 == 0 ? "" : b_2.t(121, "")));
                                            String entryName = null;
                                            if (elementsByTagName.getLength() > 0) {
                                                int seed7 = b_2.s();
                                                // If the element has no such child or the child
                                                // lacks the attribute, this throws
                                                // NullPointerException, which the catch below
                                                // absorbs and which leaves metadataValue null.
                                                Node pathNode = ((Element) elementsByTagName.item(0)).getElementsByTagName(
                                                        b_2.t(116, seed7 * 5 % seed7 != 0 ? StringDecoder.decode(16, "") : "")).item(0);
                                                int seed8 = b_2.s();
                                                entryName = pathNode.getAttributes().getNamedItem(
                                                        b_2.t(-58, seed8 * 2 % seed8 != 0 ? b_2.t(64, "") : "")).getTextContent();
                                            }
                                            if (entryName != null) {
                                                // The named entry is tried as written and then under
                                                // the same file-name folder used for the first
                                                // lookup.
                                                ZipEntry secondEntry = zipFile.getEntry(entryName);
                                                if (secondEntry == null) {
                                                    secondEntry = zipFile.getEntry(name + File.separator + entryName);
                                                }
                                                if (secondEntry != null) {
                                                    Document secondDocument = newDocumentBuilder.parse(zipFile.getInputStream(secondEntry));
                                                    secondDocument.getDocumentElement().normalize();
                                                    int seed9 = b_2.s();
                                                    NodeList elementsByTagName2 = secondDocument.getElementsByTagName(
                                                            b_2.t(39, seed9 * 5 % seed9 != 0 ? StringDecoder.decode(73, "") : ""));
                                                    if (elementsByTagName2.getLength() > 0) {
                                                        NodeList childNodes = ((Element) elementsByTagName2.item(0)).getChildNodes();
                                                        int index = 0;
                                                        // Scans only the direct children of the first
                                                        // matching element and stops at the first whose node
                                                        // name equals wantedNodeName; later matches are
                                                        // ignored.
                                                        while (index < childNodes.getLength()) {
                                                            Node childNode = childNodes.item(index);
                                                            if (wantedNodeName.equals(childNode.getNodeName())) {
                                                                metadataValue = childNode.getTextContent();
                                                                break;
                                                            }
                                                            ++index;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception exception) {
                                        // Any parse or zip failure is only logged; metadataValue
                                        // stays whatever it was, normally null, so the Chinese
                                        // locale is chosen below.
                                        exception.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            // Reads the value from the OPF rendition map; a missing key gives
                            // null, which also selects Chinese.
                            Map map = frontEpubActivity.asset.getOpf().renditionProperties;
                            int seed = b_2.s();
                            metadataValue = (String) map.get(b_2.t(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(91, "")));
                        }
                        boolean useChinese;
                        // A present value decides the locale by a lower-case substring test; an
                        // absent value defaults to Chinese.
                        if (metadataValue != null) {
                            String lowerCase = metadataValue.toLowerCase();
                            int seed = b_2.s();
                            useChinese = lowerCase.contains(b_2.t(2709, seed * 3 % seed != 0 ? b_2.t(123, "") : ""));
                        } else {
                            useChinese = true;
                        }
                        if (!useChinese) {
                            // Fall back to counting matching characters in the title
                            try {
                                String title = frontEpubActivity.asset.getTitle();
                                int seed = b_2.s();
                                Matcher matcher = Pattern.compile(b_2.t(5, seed * 4 % seed != 0 ? b_2.t(86, "") : ""))
                                        .matcher(title);
                                int zhCount = 0;
                                while (matcher.find()) {
                                    zhCount++;
                                }
                                // Chinese wins only when matches exceed half the title length
                                // after integer division: for a 10-character title, 6 matches
                                // gives 6 > 5 and switches, 5 matches does not. An exception here,
                                // such as a null title, is logged and leaves the English choice.
                                if (zhCount > frontEpubActivity.asset.getTitle().length() / 2) {
                                    useChinese = true;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                        TextToSpeech textToSpeech = frontEpubActivity.tts;
                        // Only two locales are possible here: Locale.CHINESE or Locale.US.
                        Locale locale = useChinese ? Locale.CHINESE : Locale.US;
                        textToSpeech.setLanguage(locale);
                        // The speech rate comes from the stored config whichever locale was
                        // chosen.
                        frontEpubActivity.tts.setSpeechRate(ttsConfig.getRate());
                        // getVoices() can return null, for example when the engine cannot list
                        // voices, in which case no voices are added to the map.
                        Set<Voice> voices = frontEpubActivity.tts.getVoices();
                        if (voices != null) {
                            // At most two voices are collected per matching group
                            int otherCount = 1;
                            // Each counter starts at 1 and doubles as the key suffix: the first
                            // matching voice is stored under display language plus 1, the second
                            // plus 2, and any third is skipped because the counter has reached 3.
                            int firstChineseCount = 1;
                            int secondChineseCount = 1;
                            for (Voice voice : voices) {
                                if (useChinese) {
                                    String country = voice.getLocale().getCountry();
                                    int seed = b_2.s();
                                    if (country.equalsIgnoreCase(b_2.t(33, seed * 5 % seed == 0 ? "" : b_2.t(112, "")))) {
                                        String language = voice.getLocale().getLanguage();
                                        int seed1 = b_2.s();
                                        if (language.equalsIgnoreCase(b_2.t(-110, seed1 * 4 % seed1 == 0 ? "" : b_2.t(123, "")))) {
                                            String voiceName = voice.getName();
                                            int seed2 = b_2.s();
                                            if (voiceName.contains(b_2.t(69, seed2 * 2 % seed2 != 0 ? b_2.t(42, "") : ""))
                                                    && firstChineseCount <= 2) {
                                                // Keys are display language plus counter, so if both
                                                // Chinese groups report the same display language
                                                // their keys coincide and the later put replaces the
                                                // earlier voice.
                                                hashMap.put(voice.getLocale().getDisplayLanguage() + firstChineseCount, voice);
                                                firstChineseCount++;
                                            }
                                        }
                                    }
                                    // This second Chinese group test runs for every voice,
                                    // independent of whether the first group matched it.
                                    String country2 = voice.getLocale().getCountry();
                                    int seed1 = b_2.s();
                                    if (country2.equalsIgnoreCase(b_2.t(147, seed1 * 5 % seed1 != 0 ? b_2.t(39, "") : ""))) {
                                        String language = voice.getLocale().getLanguage();
                                        int seed2 = b_2.s();
                                        if (language.equalsIgnoreCase(b_2.t(164, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(30, "")))) {
                                            String voiceName = voice.getName();
                                            int seed3 = b_2.s();
                                            if (voiceName.contains(b_2.t(55, seed3 * 5 % seed3 != 0 ? StringDecoder.decode(30, "") : ""))
                                                    && secondChineseCount <= 2) {
                                                hashMap.put(voice.getLocale().getDisplayLanguage() + secondChineseCount, voice);
                                                secondChineseCount++;
                                            }
                                        }
                                    }
                                } else {
                                    // In the non-Chinese case one country, language and name test
                                    // selects voices, again capped at two.
                                    String country = voice.getLocale().getCountry();
                                    int seed = b_2.s();
                                    if (country.equalsIgnoreCase(b_2.t(459, seed * 4 % seed == 0 ? "" : StringDecoder.decode(114, "")))) {
                                        String language = voice.getLocale().getLanguage();
                                        int seed1 = b_2.s();
                                        if (language.equalsIgnoreCase(b_2.t(-2, seed1 * 3 % seed1 == 0 ? "" : b_2.t(4, "")))) {
                                            String voiceName = voice.getName();
                                            int seed2 = b_2.s();
                                            if (voiceName.contains(b_2.t(6, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(28, "")))
                                                    && otherCount <= 2) {
                                                hashMap.put(voice.getLocale().getDisplayLanguage() + otherCount, voice);
                                                otherCount++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The progress listener is attached only after a successful init; other
                        // statuses leave the engine without it.
                        frontEpubActivity.tts.setOnUtteranceProgressListener(new TtsProgressListener(frontEpubActivity));
                    }
                    // The map is the activity's field, not a local one, so whatever it already
                    // holds takes part in the choice; an empty map leaves the engine's default
                    // voice and the config's voice list untouched.
                    if (hashMap.size() > 0) {
                        ArrayList voiceNames = new ArrayList<>();
                        for (Map.Entry voiceEntry : (Set<Map.Entry>) hashMap.entrySet()) {
                            voiceNames.add(voiceEntry.getKey());
                        }
                        // Sorting the keys makes the choice deterministic: with keys X2 and X1 the
                        // sorted list is X1, X2, so the voice under X1 becomes active and X1 is
                        // stored as the selected name.
                        Collections.sort(voiceNames);
                        frontEpubActivity.tts.setVoice((Voice) hashMap.get(voiceNames.get(0)));
                        ttsConfig.setSelectedVoice((String) voiceNames.get(0));
                        // The config gets every collected key, in sorted order, as the list of
                        // available voice names.
                        ttsConfig.setVoices((String[]) voiceNames.toArray(new String[0]));
                    }
                    // The config is written into the preload state and the whole state is
                    // serialized with Gson before loadFrontPage runs, so the page reads the
                    // updated JSON.
                    frontEpubActivity.preLoadState.setTtsConfig(ttsConfig);
                    frontEpubActivity.preloadJson = gson.toJson(frontEpubActivity.preLoadState);
                    frontEpubActivity.loadFrontPage();
                } else {
                    // Without an engine the preload state records TTS as disabled, and the same
                    // serialize-then-load order is kept.
                    frontEpubActivity.preLoadState.setEnableTTS(false);
                    frontEpubActivity.preloadJson = gson.toJson(frontEpubActivity.preLoadState);
                    frontEpubActivity.loadFrontPage();
                }
                return;
            }
            case 4:
                // Records the starting node and marks pagination as running before any work is
                // done, so the flag is set even when there are no spine items.
                NewPagenationWebView paginationWebView = (NewPagenationWebView) target;
                paginationWebView.baseNode = argument;
                paginationWebView.isRunning = true;
                // An empty spine leaves isRunning true but never calls paginateNextNode.
                if (paginationWebView.asset.getOpf().spineItems.size() > 0) {
                    paginationWebView.paginateNextNode();
                    return;
                }
                return;
            case 5: {
                ReaderPlayer readerPlayer = (ReaderPlayer) target;
                // The argument is an index into pageItems; an index out of range throws from get.
                ContentItem contentItem = (ContentItem) readerPlayer.pageItems.get(argument);
                String mediaType = contentItem.mediaType;
                mediaType.contains("");
                String source = contentItem.source;
                // A missing media file only shows a short toast centered on screen (gravity 17 is
                // Gravity.CENTER, duration 0 is LENGTH_SHORT); playback setup still goes ahead.
                if (!new File(source).exists()) {
                    Toast toast = Toast.makeText(readerPlayer.context, R.string.reader_ncx_page_all_media_unready, 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                }
                String mediaType2 = contentItem.mediaType;
                if (mediaType2.contains("")) {
                    // Audio mode shows the controller bar (0 is VISIBLE) and hides the video area
                    // (8 is GONE).
                    readerPlayer.controllerLayout.setVisibility(0);
                    readerPlayer.videoLayout.setVisibility(8);
                    Context context = readerPlayer.context;
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.reader_player_pause);
                    readerPlayer.playButton.setImageDrawable(drawable);
                    // A fresh progress runnable in mode 0 is posted to run after 300 ms on the
                    // player's handler.
                    readerPlayer.progressUpdater = new PlayerProgressRunnable(readerPlayer, 0);
                    readerPlayer.playerHandler.removeCallbacks(readerPlayer.progressUpdater);
                    readerPlayer.playerHandler.postDelayed(readerPlayer.progressUpdater, 300);
                    // The existing MediaPlayer is reused when present; only the first audio item
                    // creates one.
                    if (readerPlayer.mediaPlayer == null) {
                        readerPlayer.mediaPlayer = new MediaPlayer();
                    }
                    try {
                        readerPlayer.mediaPlayer.setDataSource(source);
                        // prepare() is synchronous; if setting the source or preparing fails, the
                        // error is logged and playback moves on through playNext.
                        readerPlayer.mediaPlayer.prepare();
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        readerPlayer.playNext();
                    }
                    // Error, completion and prepared listeners are attached after the prepare
                    // call, whether it succeeded or failed.
                    readerPlayer.mediaPlayer.setOnErrorListener(new MediaErrorListener(2));
                    readerPlayer.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(readerPlayer, 0));
                    readerPlayer.mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(readerPlayer, 1));
                } else if (mediaType2.contains("")) {
                    // Video mode hides the controller bar, shows the video area and uses the video
                    // pause icon and mode 1 progress runnable.
                    readerPlayer.controllerLayout.setVisibility(8);
                    readerPlayer.videoLayout.setVisibility(0);
                    Context context2 = readerPlayer.context;
                    Drawable drawable2 = ContextCompat.getDrawable(context2, R.drawable.player_video_pause);
                    readerPlayer.videoPlayButton.setImageDrawable(drawable2);
                    readerPlayer.progressUpdater = new PlayerProgressRunnable(readerPlayer, 1);
                    readerPlayer.playerHandler.removeCallbacks(readerPlayer.progressUpdater);
                    readerPlayer.playerHandler.postDelayed(readerPlayer.progressUpdater, 300);
                    // Both stop flags are cleared before start so the progress runnable and the
                    // completion handling treat the video as playing.
                    readerPlayer.videoStopped = false;
                    VideoView videoView = readerPlayer.videoView;
                    videoView.setVideoPath(source);
                    videoView.setOnCompletionListener(new PlaybackCompletionListener(readerPlayer, 1));
                    try {
                        readerPlayer.playbackStopped = false;
                        videoView.requestFocus();
                        videoView.start();
                    } catch (Exception e) {
                        // Exceptions and Errors from starting the video are caught and their
                        // messages read but not reported, so the method still reaches the page
                        // jump below.
                        e.getMessage();
                    } catch (Error error) {
                        error.getMessage();
                    }
                }
                // The page number is the position of the item's href in the manifest list; an href
                // not in that list gives indexOf's -1.
                readerPlayer.host.goToPage(readerPlayer.asset.getOpf().manifestItems.indexOf(contentItem.href));
                return;
            }
        }
    }
}

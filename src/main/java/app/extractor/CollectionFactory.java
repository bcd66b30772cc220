/*
 * Gathers many small callback roles into one class whose fixed kind number picks the behaviour of
 * a few methods: construct returns a new empty map, set, deque or list for the kind, clearIfList
 * clears a list for every kind except 24, and onConfigureTab accepts only kind 20. The rest ignore
 * the kind: they return a new ArrayList or SessionViewModel, refuse to build subtitle parsers,
 * start listeners as soon as they are registered, or do nothing. Two static methods turn a
 * CodecRegistry and a ParseStack into nested JSON text, reading their maps and lists in iteration
 * order and taking every key string from helper calls.
 */
package app.extractor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

import app.auth.state.SessionViewModel;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.ralrelix.domain.PageRecordResult;

import events.EventHandler;
import events.EventSource;

import hooks.Hook;
import hooks.ListenerHook;
import hooks.StartHook;
import hooks.Startable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import font.CodecRegistry;
import font.FormatInfo;
import font.HeaderInfo;
import font.Marker;
import font.ParseStack;
import font.PayloadBox;
import font.ShortPair;
import font.TrackBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import records.RecordCallback;
import supply.ObjectSupplier;

/**
 * One instance can be handed to any of these interfaces, but only construct, clearIfList and
 * onConfigureTab look at kind, so the number passed in matters only where those three are called;
 * Factory.DEFAULT_FACTORY uses kind 0.
 */
public final class CollectionFactory implements SubtitleParser.Factory, StartHook, ListenerHook, Hook, com.google.gson.internal.ObjectConstructor, ObjectSupplier, EventHandler, ViewModelProvider.Factory, RecordCallback, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Set once in the constructor; the shown code tests 9 to 16 in construct, 24 in clearIfList
     * and 20 in onConfigureTab.
     */
    public final int kind;

    public CollectionFactory(int i) {
        this.kind = i;
    }

    private final void consume(Object obj) {
    }

    @Override
    public Object create() {
        // Returns a new ArrayList on every call, whatever the kind, so two callers never share a
        // list.
        return new ArrayList();
    }

    @Override
    public Object construct() {
        // Each call builds a new empty container, so callers may fill it freely. For example, kind
        // 12 yields a Gson LinkedTreeMap and kind 16 an ArrayList.
        switch (this.kind) {
            case 9:
                return new ConcurrentHashMap();
            case 10:
                return new TreeMap();
            case 11:
                return new LinkedHashMap();
            case 12:
                return new com.google.gson.internal.LinkedTreeMap();
            case 13:
                return new TreeSet();
            case 14:
                return new LinkedHashSet();
            case 15:
                return new ArrayDeque();
            case 16:
                return new ArrayList();
            default:
                // Every kind outside 9 to 16 lands here, including 0, so
                // Factory.DEFAULT_FACTORY.construct() returns a ConcurrentSkipListMap.
                return new ConcurrentSkipListMap();
        }
    }

    /**
     * Page record results are accepted and dropped.
     */
    @Override
    public void onPageRecord(PageRecordResult pageRecordResult) {
    }

    @Override
    public SubtitleParser create(Format input) {
        int s;
        // Every format is refused here, which matches supportsFormat answering false; the
        // exception message is built from helper calls rather than written out.
        throw new IllegalStateException(com.google.android.play.core.appupdate.b_2.t(3, (s = com.google.android.play.core.appupdate.b_2.s()) * 3 % s == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(120, "")));
    }

    @Override
    public boolean supportsFormat(Format input) {
        // False for any input, so a caller that checks first never reaches the throwing
        // create(Format).
        return false;
    }

    @Override
    public ViewModel create(Class cls) {
        // The requested class is ignored; every request gets a new SessionViewModel, so the result
        // only fits callers that ask for that type or a supertype.
        return new SessionViewModel();
    }

    @Override
    public int getCueReplacementBehavior(Format input) {
        // The same constant comes back for every format, so cue handling never depends on the
        // input.
        return 1;
    }

    /**
     * Events reach this handler and are ignored whatever their source or code.
     */
    @Override
    public void onEvent(EventSource eventSource, int i) {
    }

    /**
     * Removal needs no cleanup, because adding a listener keeps no record of it.
     */
    @Override
    public void onListenerRemoved(Startable startable) {
    }

    @Override
    public void onListener(Startable startable) {
        // A listener is started at once, on the thread that registers it, instead of being queued.
        startable.onStart();
    }

    public void clearIfList(Object collection) {
        // Kind 24 leaves the argument untouched. Any other kind casts it to List and empties it,
        // so a non-list argument raises ClassCastException there, and a list that does not support
        // removal rejects the clear.
        switch (this.kind) {
            case 24:
                return;
            default:
                ((List) collection).clear();
                return;
        }
    }

    /**
     * Produces an outer object with an integer 0 and an inner object whose array holds one object
     * per registry key; each such object stores the key string and a JSON array of the strings in
     * that key's list. An empty map gives an empty array. Entry order follows the map's key
     * iteration order, and every JSON key name comes from a rgbPalletteEntry$1.subSequence call.
     */
    public static String mapToJson(CodecRegistry codecRegistry) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        int subSequence = rgbPalletteEntry$1.subSequence();
        jSONObject.put(rgbPalletteEntry$1.subSequence(subSequence * 5 % subSequence == 0 ? "" : rgbPalletteEntry$1.subSequence("", 97), 9), 0);
        JSONObject jSONObject2 = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        Iterator it = codecRegistry.map.keySet().iterator();
        while (it.hasNext()) {
            JSONObject jSONObject3 = new JSONObject();
            String str = (String) it.next();
            int subSequence1 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence1 * 2 % subSequence1 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 30), 493), str);
            // Each value must be a List of Strings; any other value type fails on the casts below
            // with ClassCastException.
            List list = (List) codecRegistry.map.get(str);
            JSONArray jSONArray2 = new JSONArray();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                jSONArray2.put((String) it2.next());
            }
            int subSequence2 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence2 * 2 % subSequence2 != 0 ? rgbPalletteEntry$1.subSequence("", 106) : "", 2915), jSONArray2);
            jSONArray.put(jSONObject3);
        }
        int subSequence1 = rgbPalletteEntry$1.subSequence();
        jSONObject2.put(rgbPalletteEntry$1.subSequence(subSequence1 * 5 % subSequence1 != 0 ? rgbPalletteEntry$1.subSequence("", 11) : "", 5), jSONArray);
        int subSequence2 = rgbPalletteEntry$1.subSequence();
        jSONObject.put(rgbPalletteEntry$1.subSequence(subSequence2 * 2 % subSequence2 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 92), 7), jSONObject2);
        // Serialized without indentation, so the result is one line of text.
        return jSONObject.toString();
    }

    /**
     * Produces the same outer shape as mapToJson, a top-level integer 0 plus an inner object
     * holding an array, but with one object per TrackBox in parseStack.stack, in list order. Each
     * track object mixes values read from the box with fixed constants, and every key string comes
     * from helper calls.
     */
    public static String toJson(ParseStack parseStack) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        int replace = AuthenticatorSignAssertion$1.replace();
        jSONObject.put(AuthenticatorSignAssertion$1.replace(-3, replace * 4 % replace != 0 ? rgbPalletteEntry$1.subSequence("", 24) : ""), 0);
        JSONObject jSONObject2 = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        // The stack is cast to a list of TrackBox, so any other element type fails with
        // ClassCastException here.
        for (TrackBox trackBox : (ArrayList<TrackBox>) parseStack.stack) {
            JSONObject jSONObject3 = new JSONObject();
            int subSequence = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence * 5 % subSequence != 0 ? rgbPalletteEntry$1.subSequence("", 69) : "", 3), trackBox.marker.type);
            JSONObject jSONObject4 = new JSONObject();
            int subSequence1 = rgbPalletteEntry$1.subSequence();
            // A one-element array whose single object holds the constants 1 and 0, the same for
            // every track.
            jSONObject4.put(rgbPalletteEntry$1.subSequence(subSequence1 * 3 % subSequence1 != 0 ? AuthenticatorSignAssertion$1.replace(100, "") : "", 6), 1);
            int subSequence2 = rgbPalletteEntry$1.subSequence();
            jSONObject4.put(rgbPalletteEntry$1.subSequence(subSequence2 * 3 % subSequence2 == 0 ? "" : AuthenticatorSignAssertion$1.replace(19, ""), 182), 0);
            JSONArray jSONArray2 = new JSONArray();
            jSONArray2.put(jSONObject4);
            int subSequence3 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence3 * 4 % subSequence3 != 0 ? AuthenticatorSignAssertion$1.replace(69, "") : "", 795), jSONArray2);
            // Header bytes become text through the platform default charset, as do the timing and
            // payload bytes further down.
            String header = new String(trackBox.header.data);
            int subSequence4 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence4 * 3 % subSequence4 == 0 ? "" : AuthenticatorSignAssertion$1.replace(78, ""), 525), header);
            int subSequence5 = rgbPalletteEntry$1.subSequence();
            String key = rgbPalletteEntry$1.subSequence(subSequence5 * 3 % subSequence5 == 0 ? "" : AuthenticatorSignAssertion$1.replace(74, ""), 64);
            FormatInfo formatInfo = trackBox.format;
            // FormatInfo supplies size, bits, rate, flags and, after the samples, extra; a
            // constant 1L sits between rate and flags.
            jSONObject3.put(key, formatInfo.size);
            int subSequence6 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence6 * 2 % subSequence6 != 0 ? rgbPalletteEntry$1.subSequence("", 5) : "", 6), formatInfo.bits);
            int subSequence7 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence7 * 2 % subSequence7 != 0 ? rgbPalletteEntry$1.subSequence("", 67) : "", 1323), formatInfo.rate);
            int subSequence8 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence8 * 5 % subSequence8 != 0 ? AuthenticatorSignAssertion$1.replace(27, "") : "", -2), 1L);
            int subSequence9 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence9 * 4 % subSequence9 != 0 ? rgbPalletteEntry$1.subSequence("", 96) : "", 2907), formatInfo.flags);
            new String(trackBox.codecData.data);
            int subSequence10 = rgbPalletteEntry$1.subSequence();
            String key2 = rgbPalletteEntry$1.subSequence(subSequence10 * 3 % subSequence10 == 0 ? "" : AuthenticatorSignAssertion$1.replace(79, ""), 75);
            int subSequence11 = rgbPalletteEntry$1.subSequence();
            // This entry is a fixed string from the helper, not a value taken from the track.
            jSONObject3.put(key2, rgbPalletteEntry$1.subSequence(subSequence11 * 2 % subSequence11 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 90), 45));
            JSONArray jSONArray3 = new JSONArray();
            // Samples are written in list order, each with its duration, timescale and five flag
            // fields plus a small constant array; a track with no samples gets an empty array.
            for (int i = 0; i < trackBox.samples.size(); i++) {
                HeaderInfo headerInfo = (HeaderInfo) trackBox.samples.get(i);
                JSONObject jSONObject5 = new JSONObject();
                int subSequence12 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence12 * 4 % subSequence12 != 0 ? rgbPalletteEntry$1.subSequence("", 86) : "", 51), headerInfo.duration);
                int subSequence13 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence13 * 2 % subSequence13 != 0 ? rgbPalletteEntry$1.subSequence("", 16) : "", -50), headerInfo.timescale);
                int subSequence14 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence14 * 5 % subSequence14 != 0 ? AuthenticatorSignAssertion$1.replace(90, "") : "", 4), headerInfo.flagsA);
                int subSequence15 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence15 * 3 % subSequence15 != 0 ? rgbPalletteEntry$1.subSequence("", 112) : "", 533), headerInfo.flagsB);
                int subSequence16 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence16 * 2 % subSequence16 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 74), 931), headerInfo.flagsC);
                int subSequence17 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence17 * 3 % subSequence17 == 0 ? "" : AuthenticatorSignAssertion$1.replace(29, ""), 5), headerInfo.flagsD);
                int subSequence18 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence18 * 5 % subSequence18 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 36), 891), headerInfo.flagsE);
                JSONArray jSONArray4 = new JSONArray();
                JSONObject jSONObject6 = new JSONObject();
                // All three puts use the same key, so each replaces the one before and the object
                // ends with a single entry holding 1.
                jSONObject6.put("", 1);
                jSONObject6.put("", 1);
                jSONObject6.put("", 1);
                jSONArray4.put(jSONObject6);
                int subSequence19 = rgbPalletteEntry$1.subSequence();
                jSONObject5.put(rgbPalletteEntry$1.subSequence(subSequence19 * 3 % subSequence19 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 31), 174), jSONArray4);
                jSONArray3.put(jSONObject5);
            }
            int subSequence12 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence12 * 2 % subSequence12 != 0 ? AuthenticatorSignAssertion$1.replace(73, "") : "", 663), jSONArray3);
            int subSequence13 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence13 * 2 % subSequence13 == 0 ? "" : AuthenticatorSignAssertion$1.replace(66, ""), 4), formatInfo.extra);
            JSONArray jSONArray5 = new JSONArray();
            for (int i = 0; i < trackBox.chunks.size(); i++) {
                // Only the height of each ShortPair is kept, in chunk order.
                jSONArray5.put(((ShortPair) trackBox.chunks.get(i)).height);
            }
            int subSequence14 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence14 * 5 % subSequence14 != 0 ? AuthenticatorSignAssertion$1.replace(123, "") : "", 62), jSONArray5);
            String timing = new String(trackBox.timing.data);
            int subSequence15 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence15 * 5 % subSequence15 != 0 ? AuthenticatorSignAssertion$1.replace(1, "") : "", 2793), timing);
            int subSequence16 = rgbPalletteEntry$1.subSequence();
            // Three fixed booleans, false, false and true, are written for every track, whatever
            // its contents.
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence16 * 2 % subSequence16 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 124), 148), false);
            int subSequence17 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence17 * 4 % subSequence17 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 56), 6), false);
            int subSequence18 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence18 * 4 % subSequence18 != 0 ? AuthenticatorSignAssertion$1.replace(7, "") : "", 6), true);
            JSONArray jSONArray6 = new JSONArray();
            for (int i = 0; i < trackBox.offsets.size(); i++) {
                PayloadBox payloadBox = (PayloadBox) trackBox.offsets.get(i);
                // Each payload is turned into a String on its own and added in offset order.
                jSONArray6.put(new String(payloadBox.payload));
            }
            int subSequence19 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence19 * 4 % subSequence19 != 0 ? rgbPalletteEntry$1.subSequence("", 46) : "", 3), jSONArray6);
            int subSequence20 = rgbPalletteEntry$1.subSequence();
            String key3 = rgbPalletteEntry$1.subSequence(subSequence20 * 3 % subSequence20 != 0 ? rgbPalletteEntry$1.subSequence("", 105) : "", 117);
            int subSequence21 = rgbPalletteEntry$1.subSequence();
            String pattern = rgbPalletteEntry$1.subSequence(subSequence21 * 2 % subSequence21 != 0 ? rgbPalletteEntry$1.subSequence("", 1) : "", 5);
            Object[] args = new Object[1];
            Marker marker = trackBox.marker;
            args[0] = marker.type;
            // The marker type is formatted with a pattern from the helper; String.format uses the
            // default locale.
            jSONObject3.put(key3, String.format(pattern, args));
            int subSequence22 = rgbPalletteEntry$1.subSequence();
            String key4 = rgbPalletteEntry$1.subSequence(subSequence22 * 2 % subSequence22 != 0 ? AuthenticatorSignAssertion$1.replace(60, "") : "", 16);
            int subSequence23 = rgbPalletteEntry$1.subSequence();
            // The same marker type is formatted again, boxed as a Byte, under another key and
            // pattern.
            jSONObject3.put(key4, String.format(rgbPalletteEntry$1.subSequence(subSequence23 * 3 % subSequence23 == 0 ? "" : AuthenticatorSignAssertion$1.replace(52, ""), 1505), Byte.valueOf(marker.type)));
            int subSequence24 = rgbPalletteEntry$1.subSequence();
            jSONObject3.put(rgbPalletteEntry$1.subSequence(subSequence24 * 5 % subSequence24 == 0 ? "" : AuthenticatorSignAssertion$1.replace(17, ""), 77), false);
            jSONArray.put(jSONObject3);
        }
        int replace1 = AuthenticatorSignAssertion$1.replace();
        // All track objects go under the inner object, which is then stored in the outer one
        // beside the integer 0.
        jSONObject2.put(AuthenticatorSignAssertion$1.replace(-27, replace1 * 3 % replace1 != 0 ? rgbPalletteEntry$1.subSequence("", 77) : ""), jSONArray);
        int replace2 = AuthenticatorSignAssertion$1.replace();
        jSONObject.put(AuthenticatorSignAssertion$1.replace(1159, replace2 * 2 % replace2 == 0 ? "" : AuthenticatorSignAssertion$1.replace(25, "")), jSONObject2);
        return jSONObject.toString();
    }

    /** Kind 20: the subscription dialog's tabs are plain page indicators; nothing to set on them. */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // Only kind 20 is accepted, and it changes nothing on the tab; any other kind throws, so a
        // tab mediator must be given a kind-20 instance.
        if (this.kind != 20) {
            throw new IllegalStateException("CollectionFactory kind " + this.kind + " configures no tab");
        }
    }
}

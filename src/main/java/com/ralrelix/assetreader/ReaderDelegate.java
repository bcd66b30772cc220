package com.ralrelix.assetreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.appcompat.widget.H0_2;
import androidx.appcompat.widget.a_2;

import com.brivolor.dxauth.common.DxAuthTzSession;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.google.crypto.tink.shaded.protobuf.J_2;
import com.google.crypto.tink.shaded.protobuf.q;

import app.auth2.ActivityCallback;
import app.auth2.AssertionContext;
import app.auth2.AuthStep;
import app.auth2.RegisterContext;
import app.auth2.SignContext;
import app.melbera.ReaderPopupWindow;
import app.audio.AudioReaderActivity;
import app.cloud.ReadingSyncTask;
import app.cloud.SyncAction;
import app.config.Presets;
import app.config.TimeSource;
import app.core.TaggedHolder;
import app.decoder.DecoderState;
import app.decoder.RecordDecoder;
import app.download.BookDownloader;
import app.download.ResumeCallback;
import app.extractor.CollectionFactory;
import app.task.AiRecommendTask;
import app.task.AssetSyncTask2;
import app.util.CharsetInfo;
import app.io.BitReader;
import callback.AuthCallback;
import errors.AuthError;
import font.Base64ListReader;
import font.RecordReader;
import inject.Provider2;
import keydata.EncryptedKeysetData;
import keydata.KeyEntry;
import keydata.KeyStatus;
import keydata.KeysetData;
import keydata.MaterialType;
import keydata.PrefixType;
import keyset.KeyDecrypter;
import keyset.KeyRegistry;
import keyset.KeysetUtil;
import keyset.PrefixFormat;
import keyset.PrefixKey;
import keyset.PrimitiveEntry;
import keyset.WrapperEntry;
import manifest.ManifestParser;
import menu.CascadingInfo;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuModel;
import primitives.PrimitiveCollection;
import runner.MultiRunnable;
import scheduling.ConfigFlag;
import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;
import app.data.DataFile;
import tags.DelegateTag;
import transport.UploadPriority;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jsoup.parser.F_2;
import org.jsoup.parser.c_2;

public final class ReaderDelegate
        implements ResumeCallback,
                ActivityCallback,
                H0_2,
                Provider2 {
    public static final int DEFAULT_KIND;
    public final int kind;
    public Object target;

    static {
        DEFAULT_KIND = 0;
    }

    public ReaderDelegate(int type) {
        kind = type;
        switch (type) {
            case 15:
                {
                    ManifestParser parser = Presets.channelA;
                    target = parser;
                    return;
                }
            case 16:
                {
                    DecoderState state = new DecoderState();
                    state.source = null;
                    state.charset = null;
                    state.reader = null;
                    target = state;
                    return;
                }
            default:
                {
                    SparseArray array = new SparseArray();
                    target = array;
                    array.put(-1, new RecordReader(18));
                    array.put(21847, new RecordReader(17));
                    array.put(21848, new RecordReader(16));
                    array.put(21849, new Base64ListReader(this));
                }
        }
    }

    public ReaderDelegate(DelegateTag tag, Object obj, int type) {
        kind = type;
        target = obj;
    }

    public ReaderDelegate(Object obj, int type) {
        kind = type;
        target = obj;
    }

    public ReaderDelegate(c_2 parser) {
        kind = 10;
        target = new F_2();
    }

    public ReaderDelegate(int type, boolean flag) {
        kind = type;
    }

    public ReaderDelegate(Bundle bundle, AuthCallback callback, CollectionFactory factory) {
        kind = 3;
        target = new RegisterContext(bundle, callback, factory);
    }

    public ReaderDelegate(Bundle bundle, AuthCallback callback, CollectionFactory factory, byte marker) {
        kind = 4;
        target = new SignContext(bundle, callback, factory);
    }

    public static final ReaderDelegate fromKeyset(TaggedHolder holder, KeyDecrypter decrypter) throws J_2, CharConversionException, FileNotFoundException, GeneralSecurityException {
        EncryptedKeysetData encrypted = EncryptedKeysetData.parse(holder.readData(), q.a());
        if (encrypted.encryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        KeysetData keyset = null;
        try {
            KeysetData parsed = KeysetData.parse(decrypter.decrypt(encrypted.encryptedKeyset().f(), new byte[0]), q.a());
            keyset = parsed;
            if (parsed.keyCount() > 0) {
            } else {
                throw new GeneralSecurityException("empty keyset");
            }
        }
        catch (J_2 unused) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new ReaderDelegate(keyset, 1);
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            default:
                SignContext signContext = (SignContext)this.target;
                try {
                    while (signContext.signState.advance(signContext)) {
                    }
                    return;
                }
                catch (Exception exception) {
                    DxAuthTzSession dxAuthTzSession = signContext.session;
                    if (null == dxAuthTzSession) throw exception;
                    dxAuthTzSession.a();
                    throw exception;
                }
            case 2: 
                {
                    AssertionContext assertion = (AssertionContext)this.target;
                    try {
                        while (assertion.state.advance(assertion)) {
                        }
                        return;
                    }
                    catch (Exception exception) {
                        DxAuthTzSession dxAuthTzSession = assertion.session;
                        if (dxAuthTzSession != null) {
                            dxAuthTzSession.a();
                        }
                        int check = rgbPalletteEntry$1.subSequence();
                        rgbPalletteEntry$1.subSequence(check * 5 % check == 0 ? ""
                                : rgbPalletteEntry$1.subSequence("", 126), 255);
                        int check2 = rgbPalletteEntry$1.subSequence();
                        rgbPalletteEntry$1.subSequence(check2 * 5 % check2 == 0 ? ""
                                : rgbPalletteEntry$1.subSequence("", 104), 3);
                        throw exception;
                    }
                }
            case 3: 
                break;
        }
        RegisterContext registration = (RegisterContext)this.target;
        try {
            while (registration.state.advance(registration)) {
            }
            return;
        }
        catch (Exception exception) {
            DxAuthTzSession dxAuthTzSession = registration.session;
            if (null == dxAuthTzSession) throw exception;
            dxAuthTzSession.a();
            throw exception;
        }
    }

    public void release() {
        DataFile source = ((DecoderState)target).source;
        if (source != null) {
            source.close();
        }
    }

    public int readPadded(byte[] arr, long[] temp) {
        RecordDecoder decoder = new RecordDecoder();
        DecoderState state = (DecoderState)target;
        decoder.state = state;
        int len = arr.length;
        int size = state.elementSize;
        if (len < size) {
            byte[] clip = new byte[size];
            for (int j = 0; j < state.elementSize; ++j) {
                clip[j] = 0;
            }
            System.arraycopy(arr, 0, clip, 0, arr.length);
            return decoder.decodeBlock(state.offset, clip, temp);
        }
        return decoder.decodeBlock(state.offset, arr, temp);
    }

    @Override
    public void onFinished() {
        switch (this.kind) {
            default:
                AudioReaderActivity activity = (AudioReaderActivity)this.target;
                if (!activity.seekPending) return;
                BookDownloader downloader = BookDownloader.getInstance();
                downloader.observer = null;
                AiRecommendTask recommendTask = downloader.body;
                if (recommendTask != null) {
                    recommendTask.listener = null;
                }
                BookDownloader downloader2 = BookDownloader.getInstance();
                downloader2.tracker = null;
                ReadingSyncTask loader = downloader2.loader;
                if (loader != null) {
                    loader.listener = null;
                }
                activity.finish();
                return;
            case 0: 
                break;
        }
        ReaderActivity reader = (ReaderActivity)this.target;
        SyncAction status = reader.syncStatus;
        if (status != SyncAction.EXIT && !reader.exitRequested) {
            if (status != SyncAction.OPEN
                    && status != SyncAction.RESOLVECONFLICT
                    && status != SyncAction.READING) return;
            reader.syncButton.setImageResource(R.drawable.reader_toolbar_sync_success);
            reader.syncStatus = SyncAction.READING;
            int mode = ReaderPopupWindow.DEFAULT_MODE;
            reader.syncState = 1;
            return;
        }
        BookDownloader downloader = BookDownloader.getInstance();
        downloader.errorListener = null;
        ReadingSyncTask syncTask = downloader.reader;
        if (syncTask != null) {
            syncTask.listener = null;
        }
        BookDownloader downloader2 = BookDownloader.getInstance();
        downloader2.downloadListener = null;
        AssetSyncTask2 downloadTask = downloader2.downloadTask;
        if (downloadTask != null) {
            downloadTask.listener = null;
        }
        reader.syncProgressPopup.dismiss();
        reader.finish();
    }

    // Validates the keyset and wraps the primitives of all its enabled keys.
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        WrapperEntry wrapper = (WrapperEntry) KeyRegistry.wrappers.get(primitiveClass);
        Class inputClass;
        if (wrapper == null) {
            inputClass = null;
        } else {
            inputClass = wrapper.inputPrimitiveClass();
        }
        if (inputClass == null) {
            String message = "No wrapper found for ".concat(primitiveClass.getName());
            throw new GeneralSecurityException(message);
        }
        int utilMode = KeysetUtil.mode;
        KeysetData keyset = (KeysetData) target;
        int primaryKeyId = keyset.primaryKeyId();
        int allPublic = 1;
        int enabledCount = 0;
        int hasPrimary = 0;
        for (KeyEntry key : (List<KeyEntry>) keyset.keys()) {
            if (key.status() != KeyStatus.ENABLED) {
                continue;
            }
            if (!key.hasKeyData()) {
                String message = String.format("key %d has no key data", Integer.valueOf(key.keyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.prefixType() == PrefixType.UNKNOWN_PREFIX) {
                String message = String.format("key %d has unknown prefix", Integer.valueOf(key.keyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.status() == KeyStatus.UNKNOWN_STATUS) {
                String message = String.format("key %d has unknown status", Integer.valueOf(key.keyId()));
                throw new GeneralSecurityException(message);
            }
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary != 0) {
                    throw new GeneralSecurityException("keyset contains multiple primary keys");
                }
                hasPrimary = 1;
            }
            if (key.keyData().materialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = 0;
            }
            enabledCount++;
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        if (hasPrimary == 0 && allPublic == 0) {
            throw new GeneralSecurityException("keyset doesn't contain a valid primary key");
        }
        PrimitiveCollection primitives = new PrimitiveCollection(inputClass);
        for (KeyEntry key : (List<KeyEntry>) keyset.keys()) {
            KeyStatus keyStatus = key.status();
            KeyStatus enabled = KeyStatus.ENABLED;
            if (keyStatus == enabled) {
                Object primitive = KeyRegistry.getPrimitive(key.keyData().typeUrl(), key.keyData().value(), inputClass);
                if (key.status() != enabled) {
                    throw new GeneralSecurityException("only ENABLED key is allowed");
                }
                byte[] prefix;
                switch (key.prefixType()) {
                    case LEGACY:
                    case CRUNCHY:
                        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.keyId()).array();
                        break;
                    case TINK:
                        prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.keyId()).array();
                        break;
                    case RAW:
                        prefix = PrefixFormat.RAW_PREFIX;
                        break;
                    default:
                        throw new GeneralSecurityException("unknown output prefix type");
                }
                KeyStatus entryStatus = key.status();
                PrefixType prefixType = key.prefixType();
                PrimitiveEntry entry = new PrimitiveEntry(primitive, prefix, entryStatus, prefixType);
                ArrayList list = new ArrayList<>();
                list.add(entry);
                byte[] identifier = entry.identifier();
                PrefixKey prefixKey = new PrefixKey(identifier);
                ConcurrentHashMap entries = (ConcurrentHashMap) primitives.entries;
                List previous = (List) entries.put(prefixKey, Collections.unmodifiableList(list));
                if (previous != null) {
                    ArrayList merged = new ArrayList<>();
                    merged.addAll(previous);
                    merged.add(entry);
                    entries.put(prefixKey, Collections.unmodifiableList(merged));
                }
                if (key.keyId() == keyset.primaryKeyId()) {
                    if (entry.status != enabled) {
                        throw new IllegalArgumentException("the primary entry has to be ENABLED");
                    }
                    if (primitives.entriesFor(entry.identifier()).isEmpty()) {
                        throw new IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set");
                    }
                    primitives.primary = entry;
                }
            }
        }
        WrapperEntry finalWrapper = (WrapperEntry) KeyRegistry.wrappers.get(primitiveClass);
        Class collectedClass = (Class) primitives.primitiveClass;
        if (finalWrapper == null) {
            String message = "No wrapper found for ".concat(collectedClass.getName());
            throw new GeneralSecurityException(message);
        }
        if (!finalWrapper.inputPrimitiveClass().equals(collectedClass)) {
            String message = "Wrong input primitive class, expected " + finalWrapper.inputPrimitiveClass() + ", got " + collectedClass;
            throw new GeneralSecurityException(message);
        }
        return finalWrapper.wrap(primitives);
    }

    public int open(String path) {
        int result = -1;
        if (path != null && !path.equals("")) {
            DataFile dataFile = new DataFile();
            if (dataFile.open(path, "") == 0) {
                dataFile.seek(2, 0L);
                long length = -1L;
                try {
                    length = dataFile.handle.getFilePointer();
                } catch (IOException ignored) {}
                if (length == 0L) {
                    dataFile.close();
                } else {
                    dataFile.seek(0, 5);
                    byte[] header = dataFile.read(12);
                    if (header == null) {
                        dataFile.close();
                    } else {
                        BitReader headerReader = new BitReader(header, 4, (byte) 0);
                        long offset = headerReader.readLong();
                        byte encodingFlag = headerReader.readByte();
                        byte depth = headerReader.readByte();
                        byte mode = headerReader.readByte();
                        int elementSize = headerReader.readByte() & 0xff;
                        int levels = depth - 1;
                        int levelBytes = levels * 8;
                        short bufferSize = (short) (depth * 8 + (short) ((short) ((short) (levels * elementSize + 2) + levelBytes) + levelBytes));
                        DecoderState state = (DecoderState) target;
                        BitReader reader = new BitReader(4);
                        state.reader = reader;
                        reader.position = 0;
                        reader.bitPosition = 0;
                        byte[] buffer = reader.buffer = new byte[bufferSize];
                        reader.length = bufferSize;
                        buffer[0] = 0;
                        state.offset = offset;
                        state.count = depth;
                        state.kind = mode;
                        state.elementSize = elementSize;
                        if (encodingFlag == 0) {
                            state.label = "";
                        } else {
                            state.label = "UTF-8";
                        }
                        String encoding = state.label;
                        CharsetInfo charsetInfo = new CharsetInfo();
                        charsetInfo.name = encoding;
                        encoding.equals("UTF-8");
                        state.charset = charsetInfo;
                        state.source = dataFile;
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public Object get() {
        TimeSource clock = (TimeSource)((Provider2)target).get();
        HashMap hashMap = new HashMap();
        UploadPriority defaultPriority = UploadPriority.DEFAULT;
        Set set = Collections.emptySet();
        Objects.requireNonNull(set, "Null flags");
        hashMap.put(defaultPriority, new PriorityConfig(Long.valueOf(30000L), Long.valueOf(86400000L), set));
        UploadPriority highestPriority = UploadPriority.HIGHEST;
        Set set2 = Collections.emptySet();
        Objects.requireNonNull(set2, "Null flags");
        hashMap.put(highestPriority, new PriorityConfig(Long.valueOf(1000L), Long.valueOf(86400000L), set2));
        UploadPriority veryLowPriority = UploadPriority.VERY_LOW;
        Set set3 = Collections.emptySet();
        Objects.requireNonNull(set3, "Null flags");
        Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new ConfigFlag[]{ConfigFlag.DEVICE_IDLE}))
        );
        Objects.requireNonNull(unmodifiableSet, "Null flags");
        hashMap.put(veryLowPriority, new PriorityConfig(Long.valueOf(86400000L), Long.valueOf(86400000L), unmodifiableSet));
        if (clock == null) throw new NullPointerException("missing required property: clock");
        if (hashMap.keySet().size() < UploadPriority.values().length) throw new IllegalStateException("Not all priorities have been configured");
        new HashMap();
        return new SchedulerSettings(clock, hashMap);
    }

    @Override
    public void k(MenuModel menu, MenuEntry item) {
        ((CascadingPopup)target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void o(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup)target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList showing = popup.showingMenus;
        int count = showing.size();
        for (int index = 0; index < count; ++index) {
            CascadingInfo info = (CascadingInfo) showing.get(index);
            if (menu != info.menu) continue;
            CascadingInfo next = ++index < showing.size() ? (CascadingInfo) showing.get(index) : null;
            MultiRunnable action = new MultiRunnable(this, next, item, menu, 3);
            long uptime = SystemClock.uptimeMillis() + 200L;
            popup.handler.postAtTime(action, menu, uptime);
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (this.kind) {
            default:
                {
                    SignContext signContext = (SignContext)this.target;
                    if (152 != requestCode) {
                        int check;
                        throw new AuthError(AuthenticatorSignAssertion$1.replace(175, (check = AuthenticatorSignAssertion$1.replace())*5%check==0?"":AuthenticatorSignAssertion$1.replace(35, "")), 0);
                    }
                    if (resultCode == -1) {
                        try {
                            while (signContext.signState.advance(signContext)) {
                            }
                            return;
                        }
                        catch (Exception exception) {
                            DxAuthTzSession dxAuthTzSession = signContext.session;
                            if (null == dxAuthTzSession) throw exception;
                            dxAuthTzSession.a();
                            throw exception;
                        }
                    }
                    int check = AuthenticatorSignAssertion$1.replace();
                    AuthenticatorSignAssertion$1.replace(92, check*5%check==0?"":rgbPalletteEntry$1.subSequence("", 93));
                    a_2 events = a_2.f();
                    events.g();
                    events.e(4099, null);
                    events.d();
                    return;
                }
            case 3: 
                {
                    RegisterContext registration = (RegisterContext)this.target;
                    if (152 != requestCode) {
                        int check;
                        throw new AuthError(rgbPalletteEntry$1.subSequence((check=rgbPalletteEntry$1.subSequence())*2%check==0?"":AuthenticatorSignAssertion$1.replace(18, ""), 10), 0);
                    }
                    if (resultCode == -1) {
                        try {
                            while (registration.state.advance(registration)) {
                            }
                        }
                        catch (Exception exception) {
                            DxAuthTzSession dxAuthTzSession = registration.session;
                            if (null == dxAuthTzSession) throw exception;
                            dxAuthTzSession.a();
                            throw exception;
                        }
                        return;
                    }
                    int check = rgbPalletteEntry$1.subSequence();
                    rgbPalletteEntry$1.subSequence(check*3%check==0?"":AuthenticatorSignAssertion$1.replace(87, ""), 319);
                    a_2 events = a_2.f();
                    events.g();
                    events.e(4099, null);
                    events.d();
                    return;
                }
            case 2: 
                break;
        }
        if (151 != requestCode) {
            int check;
            throw new AuthError(rgbPalletteEntry$1.subSequence((check=rgbPalletteEntry$1.subSequence())*2%check!=0?AuthenticatorSignAssertion$1.replace(61, ""):"", 137), 0);
        }
        int check = rgbPalletteEntry$1.subSequence();
        rgbPalletteEntry$1.subSequence(check*2%check!=0?rgbPalletteEntry$1.subSequence("", 110):"``", 4);
        int check1 = rgbPalletteEntry$1.subSequence();
        rgbPalletteEntry$1.subSequence(check1*2%check1!=0?rgbPalletteEntry$1.subSequence("", 42):"", 50);
        AssertionContext assertion = (AssertionContext)this.target;
        if (-1 != resultCode) {
            Bundle bundle = new Bundle();
            if (intent != null) {
                int check2 = rgbPalletteEntry$1.subSequence();
                int intExtra = intent.getIntExtra(rgbPalletteEntry$1.subSequence(check2*4%check2!=0?AuthenticatorSignAssertion$1.replace(32, ""):"", 75), 0);
                int check3 = rgbPalletteEntry$1.subSequence();
                intent.getStringExtra(rgbPalletteEntry$1.subSequence(check3*4%check3==0?"":rgbPalletteEntry$1.subSequence("", 98), 15));
                int check4 = rgbPalletteEntry$1.subSequence();
                bundle.putInt(rgbPalletteEntry$1.subSequence(check4*4%check4!=0?AuthenticatorSignAssertion$1.replace(73, ""):"", 5), intExtra);
            }
            int check5 = rgbPalletteEntry$1.subSequence();
            rgbPalletteEntry$1.subSequence(check5*3%check5==0?"((":rgbPalletteEntry$1.subSequence("", 50), -20);
            int check6 = rgbPalletteEntry$1.subSequence();
            rgbPalletteEntry$1.subSequence(check6*4%check6!=0?AuthenticatorSignAssertion$1.replace(96, ""):"", 1015);
            a_2 events = a_2.f();
            events.g();
            events.e(4099, bundle);
            assertion.state = AuthStep.CANCELLED;
        }
        try {
            while (assertion.state.advance(assertion)) {
            }
        }
        catch (Exception exception) {
            DxAuthTzSession dxAuthTzSession = assertion.session;
            if (dxAuthTzSession != null) {
                dxAuthTzSession.a();
            }
            int check7 = rgbPalletteEntry$1.subSequence();
            rgbPalletteEntry$1.subSequence(check7*4%check7==0?"":AuthenticatorSignAssertion$1.replace(121, ""), 5);
            int check8 = rgbPalletteEntry$1.subSequence();
            rgbPalletteEntry$1.subSequence(check8*3%check8!=0?AuthenticatorSignAssertion$1.replace(37, ""):"", 12);
            exception.toString();
            throw exception;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: 
        }
        return (KeysetUtil.keysetInfo((KeysetData)this.target)).toString();
    }
}

/*
 * A single delegate type whose behavior depends on the int kind chosen at construction, with the
 * object it works on held in target and cast by each method to the type that kind expects. Kind 1
 * wraps a Tink Keyset: fromKeyset decrypts and checks it, getPrimitive builds primitives from it,
 * and toString describes it. Kind 16 wraps a DecoderState: open reads a file header and fills the
 * state, readPadded decodes records through it, and release closes its file, so open must succeed
 * before the other two have data to use. onFinished treats target as a ReaderActivity for kind 0
 * and as an AudioReaderActivity for any other kind, detaching listeners from the shared
 * BookDownloader before finishing it.
 */
package com.ralrelix.assetreader;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import app.auth2.ActivityCallback;
import app.auth2.RegisterContext;
import app.auth2.SignContext;
import app.melbera.ReaderPopupWindow;
import app.audio.AudioReaderActivity;
import app.cloud.ReadingSyncTask;
import app.cloud.SyncAction;
import app.config.Presets;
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
import callback.ResultCallback;
import manifest.ManifestParser;
import app.data.DataFile;
import tags.DelegateTag;

import java.io.CharConversionException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

import org.jsoup.parser.c_2;

public final class ReaderDelegate
        implements ResumeCallback,
                ActivityCallback,
                MenuItemHoverListener {
    public static final int DEFAULT_KIND;
    /**
     * Selects which cast of target each method performs, for example 1 for a Keyset, 16 for a
     * DecoderState and 0 for a ReaderActivity in onFinished.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind; a method called on a delegate of the wrong kind fails with
     * a ClassCastException.
     */
    public Object target;

    static {
        DEFAULT_KIND = 0;
    }

    /**
     * Only kinds 15 and 16 are accepted; every other value throws after kind has been set.
     */
    public ReaderDelegate(int type) {
        kind = type;
        switch (type) {
            case 15:
                {
                    // Kind 15 stores the shared preset parser itself rather than a new instance.
                    ManifestParser parser = Presets.channelA;
                    target = parser;
                    return;
                }
            case 16:
                {
                    // Kind 16 starts with no source, charset or reader, so release does nothing
                    // until open succeeds and fills them.
                    DecoderState state = new DecoderState();
                    state.source = null;
                    state.charset = null;
                    state.reader = null;
                    target = state;
                    return;
                }
            default:
                // No caller builds this kind (the app builds this constructor only with kind 16).
                throw new UnsupportedOperationException();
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
        // No caller builds this kind (copy of jsoup parser internals).
        throw new UnsupportedOperationException();
    }

    public ReaderDelegate(int type, boolean flag) {
        kind = type;
    }

    public ReaderDelegate(Bundle bundle, ResultCallback callback, CollectionFactory factory) {
        kind = 3;
        target = new RegisterContext(bundle, callback, factory);
    }

    /**
     * The trailing byte only distinguishes this overload from the previous one, so kind 4 gets a
     * SignContext where kind 3 gets a RegisterContext.
     */
    public ReaderDelegate(Bundle bundle, ResultCallback callback, CollectionFactory factory, byte marker) {
        kind = 4;
        target = new SignContext(bundle, callback, factory);
    }

    /**
     * Parses the holder's bytes as an EncryptedKeyset, decrypts the inner ciphertext with the
     * given AEAD and parses the result as a Keyset, returning it as a kind 1 delegate. A parse
     * failure of the outer container propagates unchanged, while a parse failure of the decrypted
     * bytes becomes a GeneralSecurityException.
     */
    public static final ReaderDelegate fromKeyset(TaggedHolder holder, Aead decrypter) throws InvalidProtocolBufferException, IOException, CharConversionException, FileNotFoundException, GeneralSecurityException {
        EncryptedKeyset encrypted = EncryptedKeyset.parseFrom(holder.readData(), ExtensionRegistryLite.getEmptyRegistry());
        // An empty ciphertext is rejected before any decryption is attempted.
        if (encrypted.getEncryptedKeyset().size() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        Keyset keyset = null;
        try {
            // Decryption uses empty associated data, so it only succeeds for ciphertext produced
            // with empty associated data; any AEAD failure propagates as a
            // GeneralSecurityException.
            Keyset parsed = Keyset.parseFrom(decrypter.decrypt(encrypted.getEncryptedKeyset().toByteArray(), new byte[0]), ExtensionRegistryLite.getEmptyRegistry());
            keyset = parsed;
            // A keyset that decrypts and parses but holds zero keys is still rejected.
            if (parsed.getKeyCount() > 0) {
            } else {
                throw new GeneralSecurityException("empty keyset");
            }
        }
        catch (InvalidProtocolBufferException unused) {
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return new ReaderDelegate(keyset, 1);
    }

    @Override
    public void onCancel() {
        // No caller builds these kinds (2, 3, 4: copy of the brivolor dxauth FIDO client state machine, not served).
        throw new UnsupportedOperationException();
    }

    /**
     * Closes the file that open attached; before a successful open the source is null and nothing
     * happens.
     */
    public void release() {
        DataFile source = ((DecoderState)target).source;
        if (source != null) {
            source.close();
        }
    }

    /**
     * Decodes one block at the offset read by open. An input shorter than elementSize is first
     * copied into a zero-filled array of that size, so with elementSize 8 and a 5-byte input,
     * bytes 5 to 7 are zero; inputs of at least elementSize are passed as they are.
     */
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
        // Kind 0 breaks out to the ReaderActivity handling below; every other kind takes the audio
        // path and returns.
        switch (this.kind) {
            default:
                AudioReaderActivity activity = (AudioReaderActivity)this.target;
                // Nothing happens unless a seek is pending.
                if (!activity.seekPending) return;
                BookDownloader downloader = BookDownloader.getInstance();
                // Clearing the observers and listeners on the singleton downloader means it keeps
                // no path back into the activity once it finishes.
                downloader.observer = null;
                AiRecommendTask recommendTask = downloader.body;
                if (recommendTask != null) {
                    recommendTask.result = null;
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
        // While the status is not EXIT and no exit was requested, only OPEN, RESOLVECONFLICT and
        // READING change anything: the button shows success, the status becomes READING and
        // syncState becomes 1. Every other status returns unchanged.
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
        // Exit path: detach the error and download listeners from the shared downloader, then
        // close the progress popup before finishing the activity.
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
            downloadTask.target = null;
        }
        reader.syncProgressPopup.dismiss();
        reader.finish();
    }

    // Validates the keyset and wraps the primitives of all its enabled keys.
    public Object getPrimitive(Class primitiveClass) throws GeneralSecurityException {
        // Tink's own KeysetHandle checks the keyset and wraps the primitives of its enabled keys.
        return CleartextKeysetHandle.fromKeyset((Keyset) target).getPrimitive(primitiveClass);
    }

    /**
     * Returns 0 after filling the DecoderState, or -1 when the path is null or empty, the DataFile
     * fails to open, the measured length is zero or the header cannot be read. Every failure after
     * the file opens closes it again.
     */
    public int open(String path) {
        int result = -1;
        if (path != null && !path.equals("")) {
            DataFile dataFile = new DataFile();
            if (dataFile.open(path, "") == 0) {
                // Seeking with mode 2 and then reading the file pointer gives the length checked
                // below; if that read throws, length stays -1 and the file is not rejected here.
                dataFile.seek(2, 0L);
                long length = -1L;
                try {
                    length = dataFile.handle.getFilePointer();
                } catch (IOException ignored) {}
                if (length == 0L) {
                    dataFile.close();
                } else {
                    dataFile.seek(0, 5);
                    // The twelve header bytes are read in order as a long offset followed by four
                    // one-byte fields, 8 + 4 = 12.
                    byte[] header = dataFile.read(12);
                    if (header == null) {
                        dataFile.close();
                    } else {
                        BitReader headerReader = new BitReader(header, 4, (byte) 0);
                        long offset = headerReader.readLong();
                        byte encodingFlag = headerReader.readByte();
                        byte depth = headerReader.readByte();
                        byte mode = headerReader.readByte();
                        // Masking with 0xff keeps the element size in 0 to 255 instead of letting
                        // high byte values turn negative.
                        int elementSize = headerReader.readByte() & 0xff;
                        int levels = depth - 1;
                        int levelBytes = levels * 8;
                        // With levels = depth - 1, the size is depth*8 + levels*elementSize + 2 +
                        // 2*levels*8; for depth 3 and elementSize 16 that is 24 + 32 + 2 + 32 = 90
                        // bytes.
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
                        // A zero flag gives an empty label, and any other value gives "UTF-8".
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
                        // The open file now belongs to the state, and release closes it.
                        state.source = dataFile;
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    public Object get() {
        // No caller builds this kind (copy of Firebase transport-runtime scheduler config internals, not served).
        throw new UnsupportedOperationException();
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        // No caller builds this kind (copy of appcompat's package-private CascadingMenuPopup).
        throw new UnsupportedOperationException();
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        // No caller builds this kind (copy of appcompat's package-private CascadingMenuPopup).
        throw new UnsupportedOperationException();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // No caller builds these kinds (2, 3, 4: copy of the brivolor dxauth FIDO client state machine, not served).
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        // Only kind 1 falls through to describe the keyset; all other kinds use Object's default
        // text.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: 
        }
        try {
            // Tink's KeysetInfo lists key ids, types and statuses without key material; a keyset
            // that Tink rejects becomes an unchecked IllegalStateException, because toString
            // cannot declare checked exceptions.
            return CleartextKeysetHandle.fromKeyset((Keyset)this.target).getKeysetInfo().toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

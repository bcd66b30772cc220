package app.adapter;

import app.accessibility.ViewCommand;
import app.zalnetor.ActionTask;
import app.melbera.CategoryPagerDialogFragment;
import app.assetupdate.StoreLoadCallback;
import app.async.TaskRunnable;
import app.bits.BitGrid;
import app.bits.BitReader;
import app.capture.CaptureController;
import app.capture.ResultCallback;
import app.capture.ScanResult;
import app.common.AuthTask;
import app.compat.HashUtil;
import app.converter.AssetConverter;
import app.converter.AssetFetcherFactory;
import app.converter.BoundedCache;
import app.converter.CachedConverter;
import app.converter.ConverterCache;
import app.converter.ConverterEntry;
import app.converter.ConverterFactory;
import app.converter.ConverterRegistry;
import app.converter.UnitConverter;
import app.converter.UriFetcherFactory;
import app.datamatrix.DataBlock;
import app.datamatrix.EncodationMode;
import app.datamatrix.SegmentDecoder;
import app.datamatrix.SymbolVersion;
import app.dispatch.MultiTypeCallback;
import app.dispatch2.EventPoster;
import app.dispatch2.FrameRenderedTask;
import app.dispatch2.StateController;
import app.dispatch2.TypedDelegate;
import app.dispatch2.VideoRenderer;
import app.download.ResumeCallback;
import app.ecc.BlockSpec;
import app.factory.InstanceFactory;
import app.galois.CorrectionException;
import app.galois.GaloisField;
import app.header.ByteReader;
import app.header.EndOfStreamException;
import app.history.HistoryStack;
import app.inject.Provider2;
import app.inputconnection.InputContentInfoWrapper;
import app.listing.ListResultCallback;
import app.load.BindingSpec;
import app.load.EncodeOptions;
import app.pool.BufferPool;
import app.provider.ResourceArgs;
import app.reading.PersonalWebPage;
import app.resource.ResourceHolder;
import app.resource.ResourceSource;
import app.result.DecodedResult;
import app.scan.CorrectionFailedException;
import app.scan.MalformedDataException;
import app.strings.StringDecoder;
import app.tabs.TabConfigurator;
import app.tabs.TabItem;
import app.tabs.TabItemView;
import app.task.EvernoteExportTask;
import app.text.TextViewHelper;
import app.ui.BeepManager;
import app.util.Asserts;
import app.view.ContentInfoSource;
import app.view.InsetsListener;
import app.view.ViewDirection;
import app.view.ViewFitting;
import app.view.ViewState;
import app.view.WindowInsetsData;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.data.DataFetcher;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.type.Note;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ralrelix.domain.Checks;
import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.frontepub.KeyDownListener;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapter whose behaviour is selected by a type id; each interface method works on the
 * delegate that belongs to that type id.
 */
public final class ValueAdapter implements Provider2, StateController, ResultCallback, InsetsListener, ViewCommand, KeyDownListener, InstanceFactory, TabConfigurator, EvernoteCallback, ContentInfoSource, ConverterFactory, UriFetcherFactory, BindingSpec, AssetFetcherFactory, ResumeCallback, ByteReader, ListResultCallback {

    public final int typeId;
    public final Object delegate;

    public ValueAdapter(Object delegate, int typeId) {
        this.typeId = typeId;
        this.delegate = delegate;
    }

    public ValueAdapter(Uri uri, ClipDescription description, Uri linkUri) {
        this.typeId = 26;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new InputContentInfoWrapper(uri, description, linkUri);
        } else {
            this.delegate = new AuthTask(uri, description, linkUri, 7);
        }
    }

    public ValueAdapter(Context context, GestureDetector.OnGestureListener callback) {
        this.typeId = 17;
        this.delegate = new TypedDelegate(context, callback);
    }

    public ValueAdapter(ContentInfo info) {
        this.typeId = 16;
        info.getClass();
        this.delegate = info;
    }

    public ValueAdapter(TextView view) {
        this.typeId = 29;
        int key = com.google.android.play.core.appupdate.b_2.s();
        Checks.checkNotNull(view, com.google.android.play.core.appupdate.b_2.t(57, key * 3 % key == 0 ? "" : StringDecoder.decode(12, "")));
        this.delegate = new TextViewHelper(view);
    }

    public static String shortenFileName(String name, FileFormat format, boolean temporary) {
        String ext = temporary ? format.tempExtension() : format.extension;
        String cleanName = name.replaceAll("", "");
        int maxLen = 243 - 1 - ext.length();
        if (cleanName.length() > maxLen) {
            try {
                MessageDigest digest = MessageDigest.getInstance("");
                byte[] hash = digest.digest(cleanName.getBytes());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < hash.length; i++) {
                    sb.append(String.format("", Byte.valueOf(hash[i])));
                }
                cleanName = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                cleanName = cleanName.substring(0, maxLen);
            }
        }
        return androidx.fragment.app.m.o("", cleanName, ext);
    }

    public DecodedResult decodeMatrix(BitGrid bitMatrix) throws CorrectionFailedException, MalformedDataException {
        AuthTask parser = new AuthTask(bitMatrix);
        SymbolVersion version = (SymbolVersion) parser.version;
        int totalCodewords = version.totalCodewords;
        byte[] codewords = new byte[totalCodewords];
        BitGrid grid = (BitGrid) parser.grid;
        int numRows = grid.height;
        int column = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;
        int resultOffset = 0;
        int row = 4;
        int numColumns;
        // Walks the grid diagonally; the four corner patterns are read once each where the size calls for them.
        do {
            numColumns = grid.width;
            if (row == numRows && column == 0 && !corner1Read) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int value = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.readModule(lastRow, 1, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(lastRow, 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int lastColumn = numColumns - 1;
                int value = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 4, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int lastRow = numRows - 1;
                int lastColumn = numColumns - 1;
                int value = parser.readModule(lastRow, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.readModule(lastRow, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, numColumns - 3, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int lastColumn = numColumns - 1;
                int value = parser.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
                value <<= 1;
                if (parser.readModule(numRows - 2, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(numRows - 1, 0, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, numColumns - 2, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(0, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(1, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(2, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                value <<= 1;
                if (parser.readModule(3, lastColumn, numRows, numColumns)) {
                    value |= 1;
                }
                codewords[resultOffset] = (byte) value;
                resultOffset++;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                BitGrid readMask = (BitGrid) parser.readMask;
                // Upward-right sweep.
                while (true) {
                    if (row < numRows && column >= 0 && !readMask.get(column, row)) {
                        codewords[resultOffset] = (byte) parser.readCodeword(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row - 2;
                    int nextColumn = column + 2;
                    if (nextRow < 0 || nextColumn >= numColumns) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                row--;
                column += 5;
                // Downward-left sweep.
                while (true) {
                    if (row >= 0 && column < numColumns && !readMask.get(column, row)) {
                        codewords[resultOffset] = (byte) parser.readCodeword(row, column, numRows, numColumns);
                        resultOffset++;
                    }
                    int nextRow = row + 2;
                    int nextColumn = column - 2;
                    if (nextRow >= numRows || nextColumn < 0) {
                        break;
                    }
                    row = nextRow;
                    column = nextColumn;
                }
                row += 5;
                column--;
            }
        } while (row < numRows || column < numColumns);
        if (resultOffset != version.totalCodewords) {
            throw MalformedDataException.instance();
        }
        HistoryStack ecBlocks = version.blocks;
        BlockSpec[] blockSpecs = (BlockSpec[]) ecBlocks.entries;
        int totalBlocks = 0;
        for (BlockSpec spec : blockSpecs) {
            totalBlocks += spec.count;
        }
        DataBlock[] blocks = new DataBlock[totalBlocks];
        int ecCodewords = ecBlocks.count;
        int blockCount = 0;
        for (int specIndex = 0; specIndex < blockSpecs.length; specIndex++) {
            BlockSpec spec = blockSpecs[specIndex];
            for (int i = 0; i < spec.count; i++) {
                int dataCodewords = spec.dataCodewords;
                byte[] blockCodewords = new byte[ecCodewords + dataCodewords];
                blocks[blockCount] = new DataBlock(dataCodewords, blockCodewords);
                blockCount++;
            }
        }
        int shorterBlocksTotal = blocks[0].codewords.length - ecCodewords;
        int shorterBlocksDataCount = shorterBlocksTotal - 1;
        int rawOffset = 0;
        for (int i = 0; i < shorterBlocksDataCount; i++) {
            for (int j = 0; j < blockCount; j++) {
                blocks[j].codewords[i] = codewords[rawOffset];
                rawOffset++;
            }
        }
        boolean specialVersion = version.versionNumber == 24;
        int longerBlocks = specialVersion ? 8 : blockCount;
        for (int j = 0; j < longerBlocks; j++) {
            blocks[j].codewords[shorterBlocksDataCount] = codewords[rawOffset];
            rawOffset++;
        }
        int maxLength = blocks[0].codewords.length;
        for (int i = shorterBlocksTotal; i < maxLength; i++) {
            for (int j = 0; j < blockCount; j++) {
                int blockIndex = specialVersion ? (j + 8) % blockCount : j;
                int codewordIndex = specialVersion && blockIndex > 7 ? i - 1 : i;
                blocks[blockIndex].codewords[codewordIndex] = codewords[rawOffset];
                rawOffset++;
            }
        }
        if (rawOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }
        int totalData = 0;
        for (int i = 0; i < totalBlocks; i++) {
            totalData += blocks[i].dataCount;
        }
        byte[] result = new byte[totalData];
        for (int j = 0; j < totalBlocks; j++) {
            DataBlock block = blocks[j];
            byte[] blockCodewords = block.codewords;
            int dataCount = block.dataCount;
            int length = blockCodewords.length;
            int[] values = new int[length];
            for (int i = 0; i < length; i++) {
                values[i] = blockCodewords[i] & 0xff;
            }
            try {
                ((TypedDelegate) this.delegate).correct(values, blockCodewords.length - dataCount);
            } catch (CorrectionException e) {
                throw CorrectionFailedException.instance();
            }
            for (int i = 0; i < dataCount; i++) {
                blockCodewords[i] = (byte) values[i];
            }
            for (int i = 0; i < dataCount; i++) {
                result[i * totalBlocks + j] = blockCodewords[i];
            }
        }
        BitReader bits = new BitReader(result);
        StringBuilder sb = new StringBuilder(100);
        StringBuilder trailer = new StringBuilder(0);
        ArrayList byteSegments = new ArrayList<>(1);
        EncodationMode mode = EncodationMode.ASCII_ENCODE;
        segments: do {
            if (mode == EncodationMode.ASCII_ENCODE) {
                boolean upperShift = false;
                do {
                    int oneByte = bits.readBits(8);
                    if (oneByte == 0) {
                        throw MalformedDataException.instance();
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128;
                        }
                        sb.append((char) (oneByte - 1));
                        mode = EncodationMode.ASCII_ENCODE;
                        continue segments;
                    }
                    if (oneByte == 129) {
                        mode = EncodationMode.PAD_ENCODE;
                        continue segments;
                    }
                    if (oneByte <= 229) {
                        int value = oneByte - 130;
                        if (value < 10) {
                            sb.append('0');
                        }
                        sb.append(value);
                    } else {
                        if (oneByte == 230) {
                            mode = EncodationMode.C40_ENCODE;
                            continue segments;
                        }
                        if (oneByte == 231) {
                            mode = EncodationMode.BASE256_ENCODE;
                            continue segments;
                        }
                        if (oneByte == 232) {
                            sb.append('\u001d');
                        } else if (oneByte != 233 && oneByte != 234) {
                            if (oneByte == 235) {
                                upperShift = true;
                            } else if (oneByte == 236) {
                                sb.append("");
                                trailer.insert(0, "");
                            } else if (oneByte == 237) {
                                sb.append("");
                                trailer.insert(0, "");
                            } else {
                                if (oneByte == 238) {
                                    mode = EncodationMode.ANSIX12_ENCODE;
                                    continue segments;
                                }
                                if (oneByte == 239) {
                                    mode = EncodationMode.TEXT_ENCODE;
                                    continue segments;
                                }
                                if (oneByte == 240) {
                                    mode = EncodationMode.EDIFACT_ENCODE;
                                    continue segments;
                                }
                                if (oneByte != 241 && oneByte >= 242 && (oneByte != 254 || bits.available() != 0)) {
                                    throw MalformedDataException.instance();
                                }
                            }
                        }
                    }
                } while (bits.available() > 0);
                mode = EncodationMode.ASCII_ENCODE;
            } else {
                segment: switch (mode) {
                    case C40_ENCODE: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            SegmentDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw MalformedDataException.instance();
                                            }
                                            if (!upperShift) {
                                                cValue += 96;
                                                sb.append((char) cValue);
                                            } else {
                                                cValue += 224;
                                                sb.append((char) cValue);
                                                upperShift = false;
                                            }
                                        } else if (cValue >= 27) {
                                            if (cValue == 27) {
                                                sb.append('\u001d');
                                            } else {
                                                if (cValue != 30) {
                                                    throw MalformedDataException.instance();
                                                }
                                                upperShift = true;
                                            }
                                        } else {
                                            int c = SegmentDecoder.C40_SHIFT2_CHARS[cValue];
                                            if (!upperShift) {
                                                sb.append((char) c);
                                            } else {
                                                c += 128;
                                                sb.append((char) c);
                                                upperShift = false;
                                            }
                                        }
                                    } else if (!upperShift) {
                                        sb.append((char) cValue);
                                    } else {
                                        cValue += 128;
                                        sb.append((char) cValue);
                                        upperShift = false;
                                    }
                                    shift = 0;
                                } else if (cValue < 3) {
                                    shift = cValue + 1;
                                } else {
                                    if (cValue >= 40) {
                                        throw MalformedDataException.instance();
                                    }
                                    int c = SegmentDecoder.C40_BASIC_CHARS[cValue];
                                    if (upperShift) {
                                        c += 128;
                                        sb.append((char) c);
                                        upperShift = false;
                                    } else {
                                        sb.append((char) c);
                                    }
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case TEXT_ENCODE: {
                        int[] cValues = new int[3];
                        boolean upperShift = false;
                        int shift = 0;
                        do {
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            SegmentDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift == 2) {
                                            if (cValue < 27) {
                                                int c = SegmentDecoder.TEXT_SHIFT2_CHARS[cValue];
                                                if (upperShift) {
                                                    c += 128;
                                                    sb.append((char) c);
                                                    upperShift = false;
                                                } else {
                                                    sb.append((char) c);
                                                }
                                            } else if (cValue != 27) {
                                                if (cValue != 30) {
                                                    throw MalformedDataException.instance();
                                                }
                                                upperShift = true;
                                            } else {
                                                sb.append('\u001d');
                                            }
                                        } else {
                                            if (shift != 3) {
                                                throw MalformedDataException.instance();
                                            }
                                            if (cValue >= 32) {
                                                throw MalformedDataException.instance();
                                            }
                                            int c = SegmentDecoder.TEXT_SHIFT3_CHARS[cValue];
                                            if (!upperShift) {
                                                sb.append((char) c);
                                            } else {
                                                c += 128;
                                                sb.append((char) c);
                                                upperShift = false;
                                            }
                                        }
                                    } else if (!upperShift) {
                                        sb.append((char) cValue);
                                    } else {
                                        cValue += 128;
                                        sb.append((char) cValue);
                                        upperShift = false;
                                    }
                                    shift = 0;
                                } else if (cValue < 3) {
                                    shift = cValue + 1;
                                } else {
                                    if (cValue >= 40) {
                                        throw MalformedDataException.instance();
                                    }
                                    int c = SegmentDecoder.TEXT_BASIC_CHARS[cValue];
                                    if (upperShift) {
                                        c += 128;
                                        sb.append((char) c);
                                        upperShift = false;
                                    } else {
                                        sb.append((char) c);
                                    }
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case ANSIX12_ENCODE: {
                        int[] cValues = new int[3];
                        do {
                            if (bits.available() == 8) {
                                break;
                            }
                            int firstByte = bits.readBits(8);
                            if (firstByte == 254) {
                                break;
                            }
                            SegmentDecoder.parseTwoBytes(firstByte, bits.readBits(8), cValues);
                            for (int i = 0; i < 3; i++) {
                                int cValue = cValues[i];
                                if (cValue == 0) {
                                    sb.append('\r');
                                } else if (cValue == 1) {
                                    sb.append('*');
                                } else if (cValue == 2) {
                                    sb.append('>');
                                } else if (cValue == 3) {
                                    sb.append(' ');
                                } else if (cValue < 14) {
                                    cValue += 44;
                                    sb.append((char) cValue);
                                } else {
                                    if (cValue >= 40) {
                                        throw MalformedDataException.instance();
                                    }
                                    cValue += 51;
                                    sb.append((char) cValue);
                                }
                            }
                        } while (bits.available() > 0);
                        break;
                    }
                    case EDIFACT_ENCODE:
                        while (bits.available() > 16) {
                            for (int i = 0; i < 4; i++) {
                                int edifactValue = bits.readBits(6);
                                if (edifactValue == 31) {
                                    // Unlatch: skip to the next byte boundary.
                                    int bitsLeft = 8 - bits.bitOffset;
                                    if (bitsLeft != 8) {
                                        bits.readBits(bitsLeft);
                                    }
                                    break segment;
                                }
                                if ((edifactValue & 0x20) == 0) {
                                    edifactValue |= 0x40;
                                }
                                sb.append((char) edifactValue);
                            }
                            if (bits.available() <= 0) {
                                break;
                            }
                        }
                        break;
                    case BASE256_ENCODE: {
                        int codewordPosition = bits.byteOffset;
                        int firstByte = bits.readBits(8);
                        int position = codewordPosition + 2;
                        int count = SegmentDecoder.unrandomize255(firstByte, codewordPosition + 1);
                        if (count == 0) {
                            count = bits.available() / 8;
                        } else if (count >= 250) {
                            count -= 249;
                            int secondByte = bits.readBits(8);
                            codewordPosition += 3;
                            count = count * 250 + SegmentDecoder.unrandomize255(secondByte, position);
                            position = codewordPosition;
                        }
                        if (count < 0) {
                            throw MalformedDataException.instance();
                        }
                        byte[] bytes = new byte[count];
                        for (int i = 0; i < count; i++) {
                            if (bits.available() < 8) {
                                throw MalformedDataException.instance();
                            }
                            bytes[i] = (byte) SegmentDecoder.unrandomize255(bits.readBits(8), position);
                            position++;
                        }
                        byteSegments.add(bytes);
                        try {
                            sb.append(new String(bytes, ""));
                            break;
                        } catch (UnsupportedEncodingException e) {
                            String message = "" + e;
                            throw new IllegalStateException(message);
                        }
                    }
                    default:
                        throw MalformedDataException.instance();
                }
                mode = EncodationMode.ASCII_ENCODE;
            }
        } while (mode != EncodationMode.PAD_ENCODE && bits.available() > 0);
        if (trailer.length() > 0) {
            sb.append(trailer);
        }
        String text = sb.toString();
        ArrayList segmentList = byteSegments.isEmpty() ? null : byteSegments;
        return new DecodedResult(result, text, segmentList, null);
    }

    @Override
    public ConverterEntry createResource(ConverterRegistry registry) {
        switch (this.typeId) {
            case 18:
                return new AssetConverter((AssetManager) this.delegate, this);
            case 19:
                return new CachedConverter((ConverterCache) this.delegate, 1);
            default:
                return new UnitConverter(this);
        }
    }

    @Override
    public DataFetcher createAssetFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.j_2(manager, path, 0);
    }

    @Override
    public DataFetcher createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 1);
    }

    @Override
    public void bindViewHolder(TabItem holder, int position) {
        CategoryPagerDialogFragment fragment = (CategoryPagerDialogFragment) this.delegate;
        String pageTitle = fragment.tabTitles[position];
        if (TextUtils.isEmpty(holder.contentDescription) && !TextUtils.isEmpty(pageTitle)) {
            holder.view.setContentDescription(pageTitle);
        }
        holder.text = pageTitle;
        TabItemView tabView = holder.view;
        if (tabView != null) {
            tabView.update();
        }
    }

    @Override
    public int readUnsignedShort() throws EndOfStreamException {
        return readByte() << 8 | readByte();
    }

    @Override
    public int readFully(int count, byte[] buffer) throws EndOfStreamException {
        try {
            int offset = 0;
            int bytesRead = 0;
            while (offset < count && (bytesRead = ((InputStream) this.delegate).read(buffer, offset, count - offset)) != -1) {
                offset += bytesRead;
            }
            if (offset != 0 || bytesRead != -1) {
                return offset;
            }
            throw new EndOfStreamException();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public void release() {
        VideoRenderer renderer = (VideoRenderer) this.delegate;
        Asserts.checkNotNull(renderer.outputSurface);
        Surface surface = renderer.outputSurface;
        EventPoster poster = renderer.eventPoster;
        Handler handler = poster.handler;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new FrameRenderedTask(poster, surface, elapsedRealtime));
        }
        renderer.firstFrameRendered = true;
    }

    @Override
    public long skipBytes(long bytesToSkip) {
        try {
            long remaining = bytesToSkip;
            if (bytesToSkip < 0) {
                return 0L;
            }
            while (remaining > 0) {
                long skipped = ((InputStream) this.delegate).skip(remaining);
                if (skipped > 0) {
                    remaining -= skipped;
                } else if (((InputStream) this.delegate).read() == -1) {
                    break;
                } else {
                    remaining--;
                }
            }
            return bytesToSkip - remaining;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public WindowInsetsData applyWindowInsets(View view, WindowInsetsData insets) {
        AppBarLayout appBar = (AppBarLayout) this.delegate;
        appBar.getClass();
        WeakHashMap registry = ViewState.registry;
        WindowInsetsData current = null;
        if (ViewFitting.getFitsSystemWindows(appBar)) {
            current = insets;
        }
        if (!HashUtil.equal(appBar.lastInsets, current)) {
            appBar.lastInsets = current;
            appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0));
            appBar.requestLayout();
        }
        return insets;
    }

    @Override
    public Object get() {
        String pkg = ((Context) ((Provider2) this.delegate).get()).getPackageName();
        if (pkg == null) {
            throw new NullPointerException("");
        }
        return pkg;
    }

    @Override
    public void releaseAndPost(ScanResult listener) {
        ((CaptureController) this.delegate).scanView.camera.pause();
        BeepManager manager = ((CaptureController) this.delegate).beepManager;
        synchronized (manager) {
            if (manager.built) {
                manager.playBeep();
            }
        }
        ((CaptureController) this.delegate).handler.post(new TaskRunnable(1, this, listener, false));
    }

    @Override
    public boolean swipeDismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.delegate;
        if (behavior.canSwipeDismissView(view)) {
            WeakHashMap registry = ViewState.registry;
            boolean isRtl = ViewDirection.getLayoutDirection(view) == 1;
            int swipeDirection = behavior.swipeDirection;
            view.offsetLeftAndRight((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public void onException(Exception exception) {
        boolean isUserException = exception instanceof EDAMUserException;
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        if (isUserException && "".equals(((EDAMUserException) exception).getErrorCode().name())) {
            EvernoteExportTask.reportProgress4(task, new Integer[]{task.authExpiredCode});
            return;
        }
        exception.printStackTrace();
        EvernoteExportTask.reportProgress6(task, new Integer[]{task.failedCode});
    }

    @Override
    public void saveLastUpdateTime() {
        StoreLoadCallback loadWrapper = (StoreLoadCallback) this.delegate;
        PelteToActivity activity = loadWrapper.activity;
        activity.showMessage(activity.getString(2131821676));
        Context context = loadWrapper.activity;
        int key = com.google.android.play.core.appupdate.b_2.s();
        SharedPreferences.Editor editor = context.getSharedPreferences(com.google.android.play.core.appupdate.b_2.t(6, key * 2 % key == 0 ? "" : StringDecoder.decode(3, "")), 0).edit();
        int key2 = com.google.android.play.core.appupdate.b_2.s();
        editor.putLong(com.google.android.play.core.appupdate.b_2.t(6, key2 * 5 % key2 == 0 ? "" : StringDecoder.decode(94, "")), System.currentTimeMillis()).apply();
    }

    @Override
    public boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream input = (InputStream) data;
        BufferPool pool = (BufferPool) this.delegate;
        byte[] buffer = (byte[]) pool.get(byte[].class, 65536);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            success = true;
        } catch (IOException e1) {
            int key = StringDecoder.key();
            if (Log.isLoggable(StringDecoder.decode(88, key * 3 % key != 0 ? StringDecoder.decode(10, "") : ""), 3)) {
                int key2 = StringDecoder.key();
                StringDecoder.decode(191, key2 * 4 % key2 == 0 ? "" : StringDecoder.decode(92, ""));
                int key3 = StringDecoder.key();
                StringDecoder.decode(177, key3 * 3 % key3 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(113, ""));
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                }
            }
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public void onListLoaded(List notebooks) {
    }

    @Override
    public void onSuccess(Object result) {
        Note note = (Note) result;
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        EvernoteExportTask.reportProgress2(task, new Integer[]{task.successCode});
    }

    @Override
    public Object create() {
        ResourceArgs args = (ResourceArgs) this.delegate;
        return new ResourceHolder((ResourceSource) args.source, (AuthTask) args.task);
    }

    public File getCacheDirectory() {
        MultiTypeCallback callback = (MultiTypeCallback) this.delegate;
        callback.getClass();
        File cacheDir = new File(((Context) callback.target).getCacheDir(), "");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public File saveToCache(String name, InputStream input, FileFormat format) throws IOException {
        String fileName = shortenFileName(name, format, true);
        File cacheDir = getCacheDirectory();
        File tempFile = new File(cacheDir, fileName);
        try {
            OutputStream outputStream = new FileOutputStream(tempFile);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            input.close();
        }
        return tempFile;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public void flush() {
        ((VideoRenderer) this.delegate).updateDroppedCounters(0, 1);
    }

    @Override
    public short readByte() throws EndOfStreamException {
        try {
            int read = ((InputStream) this.delegate).read();
            if (read == -1) {
                throw new EndOfStreamException();
            }
            return (short) read;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void showResult(PageRecordResult result) {
        ActionTask task = (ActionTask) this.delegate;
        if (result != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder((Context) ((PersonalWebPage) task.target).activityRef.get());
            int key = StringDecoder.key();
            builder.setMessage(StringDecoder.decode(25, key * 5 % key != 0 ? StringDecoder.decode(81, "") : ""))
                    .setPositiveButton(2131820925, null).show();
        }
        ((PersonalWebPage) task.target).reportReadingTotals();
    }

    @Override
    public String toString() {
        switch (this.typeId) {
            case 16:
                StringBuilder sb = new StringBuilder();
                int key = com.google.android.play.core.appupdate.b_2.s();
                sb.append(com.google.android.play.core.appupdate.b_2.t(459, key * 2 % key != 0 ? StringDecoder.decode(12, "") : ""));
                sb.append((ContentInfo) this.delegate);
                sb.append("");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ValueAdapter(int typeId) {
        this.typeId = typeId;
        switch (typeId) {
            case 11:
                this.delegate = new TypedDelegate(GaloisField.FIELD_256_BASE_ONE, 4);
                break;
            case 19:
                this.delegate = new ConverterCache(7);
                break;
            case 20:
                this.delegate = new BoundedCache(500L);
                break;
            default:
                this.delegate = new CopyOnWriteArrayList<>();
                break;
        }
    }

    // Lets stream I/O exceptions pass through interface methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

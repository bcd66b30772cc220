package app.dispatch2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.q;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.V_2;
import androidx.recyclerview.widget.W_2;
import androidx.recyclerview.widget.w0;
import androidx.viewpager2.widget.ViewPager2;

import app.accessibility.ViewCommand;
import app.adapter.FieldElement;
import app.adapter.ValueAdapter;
import app.assettags.SessionData;
import app.assettags.TagEditDialog;
import app.assetupdate.StoreLoadCallback;
import app.auth.AuthTask;
import app.binding.BindingListener;
import app.binding.BindingSource;
import app.binding.BindingTarget;
import app.camera.PreviewState;
import app.common.Casts;
import app.container.ContainerExtractor;
import app.container.Track;
import app.container.VarintReader;
import app.contentinfo.ContentInfoApi;
import crypto.AppContext;
import app.converters.CachingConverter;
import app.coordinator.CoordinatorParams;
import app.download.BookDownloader;
import app.download.ResumeCallback;
import app.extractor.EncryptionData;
import app.extractor.SourceInput;
import app.extractor.UnseekableSeekMap;
import app.factory.InstanceFactory;
import app.galois.DecodeException;
import app.galois.GaloisField;
import app.history.HistoryStack;
import app.holder.ObjectBundle;
import app.loader.AssetConverter;
import app.loader.AssetFetcherFactory;
import app.loader.Converter;
import app.loader.ConverterFactory;
import app.loader.ConverterRegistry;
import app.math.GaloisField929;
import app.mediabase.ParserException;
import app.mediabase.ToolbarClickListener;
import app.mediautil.Checks;
import app.mediautil.ParsableBuffer;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.objects.HashUtil;
import app.output.OutputConfigException;
import app.output.OutputFormatException;
import app.output.OutputInitException;
import app.output.OutputStateException;
import app.output.OutputWriteException;
import app.pager.PagerAccessibility;
import app.provider.ValueProvider;
import app.runtime.EventUploader;
import app.runtime.ServiceRuntime;
import app.runtime.WorkScheduler;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.strings.StringDecoder;
import app.task.AssetSyncTask;
import app.task.EvernoteExportTask;
import app.textinput.EditTextHelper;
import app.viewcompat.ContentInfoBuilder;
import app.viewcompat.ContentInfoWrapper;
import app.viewcompat.InsetsListener;
import app.viewcompat.ViewCompatApi;
import app.viewcompat.ViewCompatHelper;
import app.viewcompat.WindowInsetsImpl;
import app.viewcompat.WindowInsetsWrapper;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.edam.error.EDAMUserException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.appupdate.b_2;
import com.google.zxing.client.android.R$id;
import com.ralrelix.cloud.BookCategory;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.cloud.SData;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.frontepub.TouchListener;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.io.EOFException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Shared implementation of many small callbacks; {@link #kind} selects which role the wrapped
 * {@link #delegate} plays.
 */
public final class TypedDelegate implements ContentInfoBuilder, TouchListener, InstanceFactory, EvernoteCallback,
        InsetsListener, ConverterFactory, AssetFetcherFactory, OnFailureListener, ResumeCallback, MenuCallback, q, w0,
        ViewCommand, BindingListener, com.google.gson.internal.k_2 {
    public final int kind;
    public Object delegate;

    public TypedDelegate(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    public TypedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                this.delegate = new ValueAdapter(20);
                return;
            case 17:
                this.delegate = GaloisField929.INSTANCE;
                return;
            default:
                return;
        }
    }

    public TypedDelegate(ClipData clipData, int source) {
        this.kind = 10;
        this.delegate = ContentInfoApi.createBuilder(clipData, source);
    }

    public TypedDelegate(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 11;
        this.delegate = new GestureDetector(context, onGestureListener, null);
    }

    public TypedDelegate(EditText text) {
        this.kind = 19;
        int seed = StringDecoder.seed();
        AppUtils.checkNotNull(text,
                StringDecoder.decode(6,
                seed * 4 % seed != 0 ? StringDecoder.decode(58, "")
                : ""));
        this.delegate = new EditTextHelper(text);
    }

    @Override
    public Converter createConverter(ConverterRegistry converterRegistry) {
        switch (this.kind) {
            case 12:
                return new AssetConverter((AssetManager) this.delegate, this);
            default:
                return new CachingConverter((ValueAdapter) this.delegate);
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.delegate, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.delegate, flags);
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new ValueAdapter(((ContentInfo.Builder) this.delegate).build()));
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        if (!HashUtil.areEqual(coordinatorLayout.u, insets)) {
            coordinatorLayout.u = insets;
            int topInset = insets.getSystemWindowInsetTop();
            int index = 0;
            boolean hasTopInset;
            if (topInset > 0) {
                hasTopInset = true;
            } else {
                hasTopInset = false;
            }
            coordinatorLayout.v = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            WindowInsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap viewMap = ViewCompatHelper.weakViewMap;
                    if (ViewCompatApi.fitsSystemWindows(childAt)
                            && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    // Reads the payload of a binary element: block data, lacing sizes and track entry bytes.
    public void binaryElement(int id, int contentSize, SourceInput input) throws ParserException, EOFException,
            OutputStateException, OutputConfigException, OutputInitException, OutputWriteException,
            OutputFormatException {
        ContainerExtractor extractor = (ContainerExtractor) this.delegate;
        SparseArray tracks = extractor.tracks;
        int offset = 4;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        StringBuilder builder = new StringBuilder();
                                        int seed = b_2.s();
                                        throw ParserException.malformed(null,
                                                builder.append(b_2.t(60,
                                                seed * 5 % seed == 0 ? ""
                                                : StringDecoder.decode(124, ""))).append(id)
                                                .toString());
                                    }
                                    extractor.assertInTrackEntry(id);
                                    input.readFully(extractor.currentTrack.projectionData = new byte[contentSize], 0,
                                            contentSize, false);
                                } else {
                                    extractor.assertInTrackEntry(id);
                                    input.readFully(extractor.currentTrack.codecPrivate = new byte[contentSize], 0,
                                            contentSize, false);
                                }
                            } else {
                                ParsableBuffer idBytes = extractor.seekEntryIdBytes;
                                Arrays.fill(idBytes.data, (byte) 0);
                                input.readFully(idBytes.data, 4 - contentSize, contentSize, false);
                                idBytes.setPosition(0);
                                extractor.seekEntryId = (int) idBytes.readUnsignedInt();
                            }
                        } else {
                            byte[] keyId = new byte[contentSize];
                            input.readFully(keyId, 0, contentSize, false);
                            extractor.assertInTrackEntry(id);
                            extractor.currentTrack.cryptoData = new EncryptionData(1, 0, keyId, 0);
                        }
                    } else {
                        extractor.assertInTrackEntry(id);
                        input.readFully(extractor.currentTrack.sampleStrippedBytes = new byte[contentSize], 0,
                                contentSize, false);
                    }
                } else {
                    extractor.assertInTrackEntry(id);
                    Track track = extractor.currentTrack;
                    int addIdType = track.blockAddIdType;
                    if (addIdType != 1685485123 && addIdType != 1685480259) {
                        input.skipFully(contentSize);
                    } else {
                        input.readFully(track.dolbyVisionConfigBytes = new byte[contentSize], 0, contentSize, false);
                    }
                }
            } else if (extractor.blockState == 2) {
                Track track = (Track) tracks.get(extractor.blockTrackNumber);
                if (extractor.blockAdditionalId == 4) {
                    int seed = b_2.s();
                    if (b_2.t(89,
                            seed * 4 % seed != 0
                            ? b_2.t(9, "")
                            : "").equals(track.codecId)) {
                        ParsableBuffer additionalData = extractor.blockAdditionalData;
                        additionalData.reset(contentSize);
                        input.readFully(additionalData.data, 0, contentSize, false);
                        return;
                    }
                }
                input.skipFully(contentSize);
            }
        } else {
            int state = extractor.blockState;
            ParsableBuffer scratch = extractor.scratch;
            if (state == 0) {
                VarintReader reader = extractor.varintReader;
                extractor.blockTrackNumber = (int) reader.readUnsignedVarint(input, false, true, 8);
                extractor.blockTrackNumberLength = reader.lastLength;
                extractor.blockDurationUs = -9223372036854775807L;
                extractor.blockState = 1;
                scratch.reset(0);
            }
            Track track = (Track) tracks.get(extractor.blockTrackNumber);
            if (track != null) {
                track.output.getClass();
                if (extractor.blockState == 1) {
                    extractor.readScratch(input, 3);
                    int lacing = (scratch.data[2] & 6) >> 1;
                    if (lacing == 0) {
                        extractor.blockSampleCount = 1;
                        int[] sizes = extractor.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[1];
                        } else if (sizes.length < 1) {
                            sizes = new int[Math.max(sizes.length * 2, 1)];
                        }
                        extractor.blockSampleSizes = sizes;
                        sizes[0] = contentSize - extractor.blockTrackNumberLength - 3;
                    } else {
                        extractor.readScratch(input, 4);
                        int count = (scratch.data[3] & 0xff) + 1;
                        extractor.blockSampleCount = count;
                        int[] sizes = extractor.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[count];
                        } else if (sizes.length < count) {
                            sizes = new int[Math.max(sizes.length * 2, count)];
                        }
                        extractor.blockSampleSizes = sizes;
                        if (lacing != 2) {
                            if (lacing == 1) {
                                int index = 0;
                                int total = 0;
                                int last;
                                while (true) {
                                    last = extractor.blockSampleCount - 1;
                                    if (index >= last) {
                                        break;
                                    }
                                    extractor.blockSampleSizes[index] = 0;
                                    while (true) {
                                        int next = offset + 1;
                                        extractor.readScratch(input, next);
                                        int value = scratch.data[offset] & 0xff;
                                        int size = extractor.blockSampleSizes[index] += value;
                                        if (value != 255) {
                                            total += size;
                                            index++;
                                            offset = next;
                                            break;
                                        }
                                        offset = next;
                                    }
                                }
                                extractor.blockSampleSizes[last] = contentSize - extractor.blockTrackNumberLength
                                        - offset - total;
                            } else {
                                if (lacing != 3) {
                                    StringBuilder builder = new StringBuilder();
                                    int seed = b_2.s();
                                    throw ParserException.malformed(null,
                                            builder.append(b_2.t(119,
                                            seed * 5 % seed != 0
                                            ? b_2.t(46,
                                            "")
                                            : "")).append(lacing).toString());
                                }
                                int index = 0;
                                int total = 0;
                                int last;
                                while (true) {
                                    last = extractor.blockSampleCount - 1;
                                    if (index >= last) {
                                        break;
                                    }
                                    extractor.blockSampleSizes[index] = 0;
                                    int next = offset + 1;
                                    extractor.readScratch(input, next);
                                    if (scratch.data[offset] == 0) {
                                        int seed = b_2.s();
                                        throw ParserException.malformed(null,
                                                b_2.t(10,
                                                seed * 3 % seed == 0 ? ""
                                                : StringDecoder.decode(48,
                                                "")));
                                    }
                                    int bit = 0;
                                    long value;
                                    while (true) {
                                        if (bit >= 8) {
                                            value = 0L;
                                            offset = next;
                                            break;
                                        }
                                        int mask = 1 << 7 - bit;
                                        if ((scratch.data[offset] & mask) == 0) {
                                            bit++;
                                            continue;
                                        }
                                        int end = next + bit;
                                        extractor.readScratch(input, end);
                                        value = scratch.data[offset] & 0xff & ~mask;
                                        for (; next < end; next++) {
                                            value = value << 8 | scratch.data[next] & 0xff;
                                        }
                                        // Later lace sizes are stored as signed differences.
                                        if (index > 0) {
                                            value -= (1L << bit * 7 + 6) - 1L;
                                        }
                                        offset = end;
                                        break;
                                    }
                                    if (value < -2147483648L || value > 2147483647L) {
                                        int seed = b_2.s();
                                        throw ParserException.malformed(null,
                                                b_2.t(6,
                                                seed * 3 % seed == 0 ? ""
                                                : b_2.t(28,
                                                "")));
                                    }
                                    int size = (int) value;
                                    int[] laceSizes = extractor.blockSampleSizes;
                                    if (index != 0) {
                                        size += laceSizes[index - 1];
                                    }
                                    laceSizes[index] = size;
                                    total += size;
                                    index++;
                                }
                                extractor.blockSampleSizes[last] = contentSize - extractor.blockTrackNumberLength
                                        - offset - total;
                            }
                        } else {
                            int size = contentSize - extractor.blockTrackNumberLength - 4;
                            int sampleCount = extractor.blockSampleCount;
                            Arrays.fill(sizes, 0, sampleCount, size / sampleCount);
                        }
                    }
                    byte[] header = scratch.data;
                    int high = header[0] << 8;
                    int relativeTimecode = header[1] & 0xff | high;
                    long clusterTimecode = extractor.clusterTimecodeUs;
                    extractor.blockTimeUs = extractor.scaleTimecodeToUs(relativeTimecode) + clusterTimecode;
                    extractor.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                    extractor.blockState = 2;
                    extractor.blockSampleIndex = 0;
                }
                if (id == 163) {
                    while (true) {
                        int index = extractor.blockSampleIndex;
                        if (index >= extractor.blockSampleCount) {
                            break;
                        }
                        int written = extractor.writeSampleData(input, track, extractor.blockSampleSizes[index], false);
                        extractor.commitSampleToOutput(track,
                                extractor.blockTimeUs + extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                                extractor.blockFlags, written, 0);
                        extractor.blockSampleIndex++;
                    }
                    extractor.blockState = 0;
                    return;
                }
                while (true) {
                    int index = extractor.blockSampleIndex;
                    if (index >= extractor.blockSampleCount) {
                        return;
                    }
                    int[] sizes = extractor.blockSampleSizes;
                    sizes[index] = extractor.writeSampleData(input, track, sizes[index], true);
                    extractor.blockSampleIndex++;
                }
            }
            input.skipFully(contentSize - extractor.blockTrackNumberLength);
            extractor.blockState = 0;
        }
    }

    @Override
    public Object create() {
        Object instance = ServiceRuntime.instance;
        ObjectBundle bundle = (ObjectBundle) this.delegate;
        ValueProvider first = (ValueProvider) bundle.first;
        WorkScheduler fifth = (WorkScheduler) bundle.fifth;
        EventUploader sixth = (EventUploader) bundle.sixth;
        ValueProvider second = (ValueProvider) bundle.second;
        ValueProvider third = (ValueProvider) bundle.third;
        ValueProvider fourth = (ValueProvider) bundle.fourth;
        AuthTask seventh = (AuthTask) bundle.seventh;
        return new ServiceRuntime(first, second, third, fourth, fifth, sixth, seventh);
    }

    // Corrects the received codewords in place from their syndromes.
    public void decode(int[] received, int twoS) throws DecodeException {
        int[] coefficients = received;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        if (length > 1 && received[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < length && received[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                int trimmedLength = length - firstNonZero;
                coefficients = new int[trimmedLength];
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength);
            }
        }
        int[] syndromeCoefficients = new int[twoS];
        int noError = 1;
        int index = 0;
        GaloisField field;
        while (true) {
            field = (GaloisField) this.delegate;
            if (index >= twoS) {
                break;
            }
            int expIndex = field.generatorBase + index;
            int point = field.expTable[expIndex];
            int evaluation;
            if (point == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (point == 1) {
                int count = coefficients.length;
                evaluation = 0;
                for (int i = 0; i < count; i++) {
                    int coefficient = coefficients[i];
                    GaloisField defaultField = GaloisField.FIELD_4096;
                    evaluation ^= coefficient;
                }
            } else {
                evaluation = coefficients[0];
                int count = coefficients.length;
                for (int i = 1; i < count; i++) {
                    evaluation = field.multiply(point, evaluation) ^ coefficients[i];
                }
            }
            syndromeCoefficients[twoS - 1 - index] = evaluation;
            if (evaluation != 0) {
                noError = 0;
            }
            index++;
        }
        if (noError != 0) {
            return;
        }
        FieldElement rLast = new FieldElement(field, syndromeCoefficients);
        field.getClass();
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        int[] monomialCoefficients = new int[twoS + 1];
        monomialCoefficients[0] = 1;
        FieldElement r = new FieldElement(field, monomialCoefficients);
        if (r.degree() >= rLast.degree()) {
            FieldElement swap = r;
            r = rLast;
            rLast = swap;
        }
        FieldElement zero = field.zero;
        FieldElement t = field.one;
        FieldElement tLast = zero;
        while (true) {
            FieldElement previous = r;
            r = rLast;
            rLast = previous;
            if (rLast.degree() < twoS / 2) {
                break;
            }
            if (rLast.isZero()) {
                throw new DecodeException("");
            }
            int leadingInverse = field.inverse(rLast.getCoefficient(rLast.degree()));
            FieldElement quotient = zero;
            FieldElement term;
            for (; r.degree() >= rLast.degree() && !r.isZero(); r = r.addOrSubtract(term)) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = field.multiply(r.getCoefficient(r.degree()), leadingInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                FieldElement monomial;
                if (scale == 0) {
                    monomial = zero;
                } else {
                    int[] values = new int[degreeDiff + 1];
                    values[0] = scale;
                    monomial = new FieldElement(field, values);
                }
                quotient = quotient.addOrSubtract(monomial);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GaloisField lastField = (GaloisField) rLast.field;
                if (scale == 0) {
                    term = lastField.zero;
                } else {
                    int[] lastCoefficients = (int[]) rLast.coefficients;
                    int lastLength = lastCoefficients.length;
                    int[] values = new int[degreeDiff + lastLength];
                    for (int i = 0; i < lastLength; i++) {
                        values[i] = lastField.multiply(lastCoefficients[i], scale);
                    }
                    term = new FieldElement(lastField, values);
                }
            }
            quotient.getClass();
            GaloisField tField = (GaloisField) t.field;
            GaloisField quotientField = (GaloisField) quotient.field;
            if (!quotientField.equals(tField)) {
                throw new IllegalArgumentException("");
            }
            FieldElement product;
            if (!quotient.isZero() && !t.isZero()) {
                int[] quotientCoefficients = (int[]) quotient.coefficients;
                int quotientLength = quotientCoefficients.length;
                int[] tCoefficients = (int[]) t.coefficients;
                int tLength = tCoefficients.length;
                int[] values = new int[quotientLength + tLength - 1];
                for (int i = 0; i < quotientLength; i++) {
                    int quotientCoefficient = quotientCoefficients[i];
                    for (int j = 0; j < tLength; j++) {
                        values[i + j] ^= quotientField.multiply(quotientCoefficient, tCoefficients[j]);
                    }
                }
                product = new FieldElement(quotientField, values);
            } else {
                product = quotientField.zero;
            }
            FieldElement nextT = product.addOrSubtract(tLast);
            if (r.degree() >= rLast.degree()) {
                throw new IllegalStateException("");
            }
            tLast = t;
            t = nextT;
        }
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new DecodeException("");
        }
        FieldElement[] sigmaOmega = new FieldElement[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmega[0] = t.multiply(inverse);
        sigmaOmega[1] = rLast.multiply(inverse);
        FieldElement sigma = sigmaOmega[0];
        FieldElement omega = sigmaOmega[1];
        int errorCount = sigma.degree();
        int[] locations;
        if (errorCount == 1) {
            locations = new int[]{sigma.getCoefficient(1)};
        } else {
            locations = new int[errorCount];
            int found = 0;
            for (int candidate = 1; candidate < field.size && found < errorCount; candidate++) {
                if (sigma.evaluateAt(candidate) == 0) {
                    locations[found] = field.inverse(candidate);
                    found++;
                }
            }
            if (found != errorCount) {
                throw new DecodeException("");
            }
        }
        int locationCount = locations.length;
        int[] magnitudes = new int[locationCount];
        for (int i = 0; i < locationCount; i++) {
            int xiInverse = field.inverse(locations[i]);
            int denominator = 1;
            for (int j = 0; j < locationCount; j++) {
                if (i != j) {
                    int termValue = field.multiply(locations[j], xiInverse);
                    denominator = field.multiply(denominator, (termValue & 1) == 0 ? termValue | 1 : termValue & ~1);
                }
            }
            int magnitude = magnitudes[i] = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator));
            if (field.generatorBase != 0) {
                magnitudes[i] = field.multiply(magnitude, xiInverse);
            }
        }
        for (int i = 0; i < locations.length; i++) {
            int lastIndex = received.length - 1;
            int location = locations[i];
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - field.logTable[location];
            if (position < 0) {
                throw new DecodeException("");
            }
            received[position] ^= magnitudes[i];
        }
    }

    // Applies an unsigned integer element to the extractor or the current track.
    public void integerElement(int id, long value) throws ParserException {
        ContainerExtractor extractor = (ContainerExtractor) this.delegate;
        extractor.getClass();
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.type = (int) value;
                        break;
                    case 136:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagDefault = value == 1L;
                        break;
                    case 155:
                        extractor.blockDurationUs = extractor.scaleTimecodeToUs(value);
                        break;
                    case 159:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.channelCount = (int) value;
                        break;
                    case 176:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.width = (int) value;
                        break;
                    case 179:
                        extractor.assertInCues(id);
                        extractor.cueTimesUs.add(extractor.scaleTimecodeToUs(value));
                        break;
                    case 186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.height = (int) value;
                        break;
                    case 215:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.number = (int) value;
                        break;
                    case 231:
                        extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value);
                        break;
                    case 238:
                        extractor.blockAdditionalId = (int) value;
                        break;
                    case 241:
                        if (!extractor.seenClusterPositionForCurrentCuePoint) {
                            extractor.assertInCues(id);
                            extractor.cueClusterPositions.add(value);
                            extractor.seenClusterPositionForCurrentCuePoint = true;
                        }
                        break;
                    case 251:
                        extractor.blockHasReferenceBlock = true;
                        break;
                    case 16871:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.blockAddIdType = (int) value;
                        break;
                    case 16980:
                        if (value != 3L) {
                            StringBuilder builder = new StringBuilder();
                            int seed = StringDecoder.seed();
                            StringBuilder message = builder.append(StringDecoder.decode(945,
                                    seed * 2 % seed != 0
                                    ? StringDecoder.decode(95, "")
                                    : "")).append(value);
                            int seed2 = StringDecoder.seed();
                            throw ParserException.malformed(null,
                                    message.append(StringDecoder.decode(-38,
                                    seed2 * 3 % seed2 != 0 ? StringDecoder.decode(53, "")
                                    : "")).toString());
                        }
                        break;
                    case 17029:
                        {
                            if (value >= 1L && value <= 2L) {
                                break;
                            }
                            StringBuilder builder = new StringBuilder();
                            int seed = StringDecoder.seed();
                            StringBuilder message = builder.append(StringDecoder.decode(645,
                                    seed * 4 % seed == 0 ? ""
                                    : StringDecoder.decode(72, ""))).append(value);
                            int seed2 = StringDecoder.seed();
                            throw ParserException.malformed(null,
                                    message.append(StringDecoder.decode(11,
                                    seed2 * 3 % seed2 != 0 ? StringDecoder.decode(38, "") : "")).toString());
                        }
                    case 17143:
                        if (value != 1L) {
                            StringBuilder builder = new StringBuilder();
                            int seed = StringDecoder.seed();
                            StringBuilder message = builder.append(StringDecoder.decode(5,
                                    seed * 3 % seed != 0 ? b_2.t(118, "")
                                    : "")).append(value);
                            int seed2 = StringDecoder.seed();
                            throw ParserException.malformed(null,
                                    message.append(StringDecoder.decode(-109,
                                    seed2 * 3 % seed2 == 0 ? ""
                                    : b_2.t(37, ""))).toString());
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            StringBuilder builder = new StringBuilder();
                            int seed = StringDecoder.seed();
                            StringBuilder message = builder.append(StringDecoder.decode(88,
                                    seed * 4 % seed == 0 ? ""
                                    : StringDecoder.decode(57, ""))).append(value);
                            int seed2 = StringDecoder.seed();
                            throw ParserException.malformed(null,
                                    message.append(StringDecoder.decode(80,
                                    seed2 * 2 % seed2 == 0 ? ""
                                    : b_2.t(32,
                                    ""))).toString());
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            StringBuilder builder = new StringBuilder();
                            int seed = StringDecoder.seed();
                            StringBuilder message = builder.append(StringDecoder.decode(5,
                                    seed * 3 % seed == 0 ? ""
                                    : StringDecoder.decode(90, "")))
                                    .append(value);
                            int seed2 = StringDecoder.seed();
                            throw ParserException.malformed(null,
                                    message.append(StringDecoder.decode(-74,
                                    seed2 * 2 % seed2 != 0
                                    ? b_2.t(36,
                                    "") : "")).toString());
                        }
                        break;
                    case 21420:
                        extractor.seekEntryPosition = value + extractor.segmentContentPosition;
                        break;
                    case 21432:
                        {
                            int mode = (int) value;
                            extractor.assertInTrackEntry(id);
                            if (mode != 0) {
                                if (mode != 1) {
                                    if (mode != 3) {
                                        if (mode != 15) {
                                            break;
                                        }
                                        extractor.currentTrack.stereoMode = 3;
                                        break;
                                    }
                                    extractor.currentTrack.stereoMode = 1;
                                    break;
                                }
                                extractor.currentTrack.stereoMode = 2;
                                break;
                            }
                            extractor.currentTrack.stereoMode = 0;
                            break;
                        }
                    case 21680:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayWidth = (int) value;
                        break;
                    case 21682:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayUnit = (int) value;
                        break;
                    case 21690:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.displayHeight = (int) value;
                        break;
                    case 21930:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.flagForced = value == 1L;
                        break;
                    case 21938:
                        {
                            extractor.assertInTrackEntry(id);
                            Track track = extractor.currentTrack;
                            track.hasColorInfo = true;
                            track.bitsPerChannel = (int) value;
                            break;
                        }
                    case 21998:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.maxBlockAdditionId = (int) value;
                        break;
                    case 22186:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.codecDelayNs = value;
                        break;
                    case 22203:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.seekPreRollNs = value;
                        break;
                    case 25188:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.audioBitDepth = (int) value;
                        break;
                    case 30114:
                        extractor.blockGroupDiscardPaddingNs = value;
                        break;
                    case 30321:
                        {
                            extractor.assertInTrackEntry(id);
                            int projection = (int) value;
                            if (projection != 0) {
                                if (projection != 1) {
                                    if (projection != 2) {
                                        if (projection != 3) {
                                            break;
                                        }
                                        extractor.currentTrack.projectionType = 3;
                                        break;
                                    }
                                    extractor.currentTrack.projectionType = 2;
                                    break;
                                }
                                extractor.currentTrack.projectionType = 1;
                                break;
                            }
                            extractor.currentTrack.projectionType = 0;
                            break;
                        }
                    case 2352003:
                        extractor.assertInTrackEntry(id);
                        extractor.currentTrack.defaultSampleDurationNs = (int) value;
                        break;
                    case 2807729:
                        extractor.timecodeScale = value;
                        break;
                    default:
                        switch (id) {
                            case 21945:
                                {
                                    extractor.assertInTrackEntry(id);
                                    int range = (int) value;
                                    if (range != 1) {
                                        if (range != 2) {
                                            break;
                                        }
                                        extractor.currentTrack.colorRange = 1;
                                        break;
                                    }
                                    extractor.currentTrack.colorRange = 2;
                                    break;
                                }
                            case 21946:
                                {
                                    extractor.assertInTrackEntry(id);
                                    int colorTransfer = ToolbarClickListener.mapColorTransfer((int) value);
                                    if (colorTransfer != -1) {
                                        extractor.currentTrack.colorTransfer = colorTransfer;
                                    }
                                    break;
                                }
                            case 21947:
                                {
                                    extractor.assertInTrackEntry(id);
                                    extractor.currentTrack.hasColorInfo = true;
                                    int colorSpace = ToolbarClickListener.mapColorSpace((int) value);
                                    if (colorSpace != -1) {
                                        extractor.currentTrack.colorSpace = colorSpace;
                                    }
                                    break;
                                }
                            case 21948:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxContentLuminance = (int) value;
                                break;
                            case 21949:
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.maxFrameAverageLuminance = (int) value;
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } else if (value != 1L) {
                StringBuilder builder = new StringBuilder();
                int seed = StringDecoder.seed();
                StringBuilder message = builder.append(StringDecoder.decode(4,
                        seed * 5 % seed != 0
                        ? b_2.t(57, "")
                        : "")).append(value);
                int seed2 = StringDecoder.seed();
                throw ParserException.malformed(null,
                        message.append(StringDecoder.decode(57,
                        seed2 * 2 % seed2 == 0 ? ""
                        : b_2.t(10, ""))).toString());
            }
        } else if (value != 0L) {
            StringBuilder builder = new StringBuilder();
            int seed = StringDecoder.seed();
            StringBuilder message = builder.append(StringDecoder.decode(4,
                    seed * 4 % seed != 0 ? StringDecoder.decode(58, "") : "")).append(value);
            int seed2 = StringDecoder.seed();
            throw ParserException.malformed(null,
                    message.append(StringDecoder.decode(150,
                    seed2 * 5 % seed2 != 0
                    ? b_2.t(68, "")
                    : "")).toString());
        }
    }

    @Override
    public int u(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (W_2) view.getLayoutParams();
        ((V_2) this.delegate).getClass();
        return V_2.z(view) + layoutParams.bottomMargin;
    }

    @Override
    public int s() {
        return ((V_2) this.delegate).I();
    }

    @Override
    public View r(int index) {
        return ((V_2) this.delegate).v(index);
    }

    @Override
    public int l() {
        V_2 layoutManager = (V_2) this.delegate;
        return layoutManager.o - layoutManager.F();
    }

    @Override
    public int n(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (W_2) view.getLayoutParams();
        ((V_2) this.delegate).getClass();
        return V_2.C(view) - layoutParams.topMargin;
    }

    public void notifyPreviewFailed() {
        synchronized (((PreviewState) this.delegate).lock) {
            PreviewState previewState = (PreviewState) this.delegate;
            if (previewState.active) {
                ((Handler) previewState.handler).obtainMessage(R$id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    @Override
    public void onException(Exception exception) {
        boolean isUserException = exception instanceof EDAMUserException;
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        if (isUserException && "".equals(((EDAMUserException) exception).getErrorCode().name())) {
            EvernoteExportTask.postUserError(task, new Integer[]{task.statusUserError});
            return;
        }
        exception.printStackTrace();
        EvernoteExportTask.postFailure(task, new Integer[]{task.statusFailed});
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        q listener = ((ActionMenuView) this.delegate).H;
        if (listener != null) {
            Iterator iterator = ((Toolbar) ((TypedDelegate) listener).delegate).N.b.iterator();
            if (iterator.hasNext()) {
                Casts.check(iterator.next());
                throw null;
            }
        }
        return false;
    }

    @Override
    public void onMenuChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.delegate).C;
        if (callback != null) {
            callback.onMenuChange(menu);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ((PelteToActivity) this.delegate).isEnabled = false;
        int seed = StringDecoder.seed();
        StringDecoder.decode(71,
                seed * 5 % seed == 0 ? ""
                : b_2.t(109, ""));
        int seed2 = StringDecoder.seed();
        StringDecoder.decode(-12,
                seed2 * 3 % seed2 == 0 ? ""
                : b_2.t(38,
                ""));
        exception.toString();
    }

    @Override
    public void onSuccess(Object result) {
        Integer[] statuses = new Integer[1];
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        statuses[0] = task.statusSuccess;
        EvernoteExportTask.postSuccess(task, statuses);
    }

    // Compares the downloaded categories with the stored ones and shows a dialog listing the differences.
    @Override
    public void refreshAssets() {
        int seed1 = b_2.s();
        b_2.t(385,
                seed1 * 4 % seed1 != 0
                ? b_2.t(11, "") : "");
        int seed2 = b_2.s();
        b_2.t(89,
                seed2 * 3 % seed2 == 0 ? ""
                : StringDecoder.decode(98, ""));
        ArrayList queue = BookDownloader.getInstance().queue;
        SData category = BookDownloader.getInstance().category;
        boolean initialized = BookDownloader.getInstance().initialized;
        StoreLoadCallback storeLoadCallback = (StoreLoadCallback) this.delegate;
        if (initialized) {
            PelteToActivity activity = storeLoadCallback.activity;
            activity.showMessage(activity.getString(2131821678));
            return;
        }
        if (queue != null && queue.size() > 0 && category != null) {
            int seed3 = b_2.s();
            b_2.t(21,
                    seed3 * 2 % seed3 != 0 ? StringDecoder.decode(68, "") : "");
            int seed4 = b_2.s();
            b_2.t(26,
                    seed4 * 3 % seed4 == 0 ? ""
                    : StringDecoder.decode(34, ""));
            TagEditDialog tagEditDialog = new TagEditDialog();
            tagEditDialog.syncCreateTime = category.getCreateTime();
            tagEditDialog.syncUpdateTime = category.getUpdateTime();
            tagEditDialog.syncObjectId = category.getObjectId();
            PlaybackTimeline timeline = PlaybackTimeline.getInstance();
            timeline.load();
            ArrayList entries = timeline.entries;
            int entryIndex = 0;
            String vendor;
            while (true) {
                int size = entries.size();
                vendor = tagEditDialog.vendor;
                if (entryIndex >= size) {
                    break;
                }
                BookEntry entry = (BookEntry) entries.get(entryIndex);
                if (entry.bookKey.equals(vendor)) {
                    tagEditDialog.userId = entry.bookSession.userId;
                    break;
                }
                entryIndex++;
            }
            AssetStore assetStore = new AssetStore(1);
            AssetDao assetDao = new AssetDao(9);
            AssetDao assetDao2 = new AssetDao(2);
            AssetStore assetStore2 = new AssetStore(2);
            ArrayList storedCategories = assetDao.listCategories(vendor, tagEditDialog.userId);
            tagEditDialog.selectedTags = new ArrayList<>();
            for (AssetInfo info : (ArrayList<AssetInfo>) storedCategories) {
                ArrayList<BookCategoryAsset> categoryAssets = new ArrayList<>();
                BookCategory bookCategory = new BookCategory();
                bookCategory.setLabel(info.isbn);
                int seed5 = StringDecoder.seed();
                StringDecoder.decode(5,
                        seed5 * 5 % seed5 != 0
                        ? b_2.t(55, "")
                        : "");
                int seed6 = StringDecoder.seed();
                StringDecoder.decode(5,
                        seed6 * 4 % seed6 == 0 ? ""
                        : StringDecoder.decode(6,
                        ""));
                for (String brn : (ArrayList<String>) assetDao2.listBrns(vendor, tagEditDialog.userId, info.title)) {
                    AssetBase assetBase = assetStore.findAsset(tagEditDialog.userId, Boolean.FALSE, vendor, brn);
                    String uuid = assetBase.getUuid();
                    BookCategoryAsset asset = new BookCategoryAsset();
                    asset.setAssetUUID(uuid);
                    asset.setBrn(brn);
                    asset.setTitle(assetBase.getTitle());
                    asset.setCoverUrl(assetBase.getCoverUrl());
                    categoryAssets.add(asset);
                }
                for (AssetLeakTag tag
                        : (ArrayList<AssetLeakTag>) assetStore2.getLeakTags(vendor, tagEditDialog.userId, info.title)) {
                    BookCategoryAsset asset = new BookCategoryAsset();
                    asset.setAssetUUID(tag.getUuid());
                    asset.setBrn(tag.getBrn());
                    asset.setTitle(tag.getTitle());
                    asset.setCoverUrl(tag.getCoverUrl());
                    categoryAssets.add(asset);
                }
                bookCategory.setAssets(categoryAssets);
                tagEditDialog.selectedTags.add(bookCategory);
            }
            int position = 0;
            ArrayList pages;
            while (true) {
                int size = queue.size();
                pages = tagEditDialog.pages;
                BookCategory match = null;
                if (position >= size) {
                    break;
                }
                BookCategory incoming = (BookCategory) queue.get(position);
                int seed7 = StringDecoder.seed();
                StringDecoder.decode(-14,
                        seed7 * 4 % seed7 != 0
                        ? StringDecoder.decode(105,
                        "")
                        : "");
                int seed8 = StringDecoder.seed();
                StringDecoder.decode(96,
                        seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(4, ""));
                incoming.getLabel();
                for (BookCategory existing : (ArrayList<BookCategory>) tagEditDialog.selectedTags) {
                    if (existing.getLabel().trim().equals(incoming.getLabel().trim())) {
                        match = existing;
                        break;
                    }
                }
                int seed9 = StringDecoder.seed();
                StringDecoder.decode(15, seed9 * 5 % seed9 == 0 ? "" : StringDecoder.decode(27, ""));
                int seed10 = StringDecoder.seed();
                StringDecoder.decode(53, seed10 * 3 % seed10 != 0 ? StringDecoder.decode(109, "") : "");
                Objects.toString(match);
                int changed;
                if (match == null) {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(4,
                            seed11 * 4 % seed11 != 0
                            ? b_2.t(119,
                            "") : "");
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(6,
                            seed12 * 4 % seed12 != 0
                            ? b_2.t(48,
                            "") : "");
                    incoming.getLabel();
                    match = new BookCategory();
                    match.setLabel(incoming.getLabel());
                    match.setAssets(new ArrayList<>());
                    changed = 1;
                } else {
                    changed = 0;
                }
                if (!incoming.getLabel().equals(match.getLabel())
                        || incoming.getAssets().size() != match.getAssets().size()) {
                    changed = 1;
                }
                ArrayList keptBrns = new ArrayList<>();
                List<BookCategoryAsset> assets = incoming.getAssets();
                ArrayList addedAssets = new ArrayList<>();
                SessionData sessionData = new SessionData();
                sessionData.cachedRecords = new ArrayList<>();
                sessionData.recentRecords = new ArrayList<>();
                sessionData.enabled = true;
                int assetIndex = 0;
                while (assetIndex < assets.size()) {
                    BookCategoryAsset asset = assets.get(assetIndex);
                    Iterator<BookCategoryAsset> iterator = match.getAssets().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (!iterator.next().getBrn().equals(asset.getBrn())) {
                                continue;
                            }
                            keptBrns.add(asset.getBrn());
                        } else {
                            addedAssets.add(asset);
                            changed = 1;
                        }
                        assetIndex++;
                        break;
                    }
                }
                ArrayList removedAssets = new ArrayList<>();
                for (BookCategoryAsset asset : match.getAssets()) {
                    if (!keptBrns.contains(asset.getBrn())) {
                        removedAssets.add(asset);
                    }
                }
                if (changed != 0) {
                    sessionData.pendingRequests = addedAssets;
                    sessionData.endpointUrl = incoming.getLabel();
                    sessionData.authToken = match.getLabel();
                    sessionData.completedRequests = removedAssets;
                    pages.add(sessionData);
                }
                position++;
            }
            int seed13 = StringDecoder.seed();
            StringDecoder.decode(6,
                    seed13 * 2 % seed13 != 0
                    ? b_2.t(9, "") : "");
            int seed14 = StringDecoder.seed();
            StringDecoder.decode(693,
                    seed14 * 4 % seed14 != 0
                    ? b_2.t(5, "")
                    : "");
            Objects.toString(pages);
            if (tagEditDialog.pages.isEmpty()) {
                tagEditDialog.close();
                int seed15 = b_2.s();
                b_2.t(2583,
                        seed15 * 3 % seed15 != 0
                        ? b_2.t(64, "")
                        : "");
                int seed16 = b_2.s();
                b_2.t(54,
                        seed16 * 3 % seed16 == 0 ? ""
                        : b_2.t(22, ""));
                return;
            }
            int seed15 = b_2.s();
            b_2.t(817,
                    seed15 * 3 % seed15 != 0
                    ? b_2.t(73, "") : "");
            int seed16 = b_2.s();
            b_2.t(559,
                    seed16 * 5 % seed16 == 0 ? "" : StringDecoder.decode(43, ""));
            int width = (int) storeLoadCallback.activity.getResources().getDimension(2131166001);
            PelteToActivity activity = storeLoadCallback.activity;
            int height = (int) activity.getResources().getDimension(2131166000);
            tagEditDialog.dialogWidth = width;
            tagEditDialog.dialogHeight = height;
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            int seed17 = b_2.s();
            Fragment fragment = fragmentManager.findFragmentByTag(b_2.t(6,
                    seed17 * 5 % seed17 == 0 ? "" : StringDecoder.decode(37, "")));
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            int seed18 = b_2.s();
            transaction.add(tagEditDialog,
                    b_2.t(5,
                    seed18 * 4 % seed18 != 0 ? StringDecoder.decode(48, "")
                    : ""));
            if (!activity.isFinishing()) {
                transaction.commit();
            }
            return;
        }
        BookDownloader downloader = BookDownloader.getInstance();
        downloader.getClass();
        AppContext appContext = downloader.service;
        AssetSyncTask assetSyncTask = new AssetSyncTask(7);
        assetSyncTask.payload = appContext;
        downloader.payload = assetSyncTask;
        assetSyncTask.extra = downloader.callback;
        assetSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public com.bumptech.glide.load.data.e buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 1);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    // Handles the start of a master element by resetting or preparing the matching state.
    public void startElement(int id, long contentPosition, long contentSize) throws ParserException {
        ContainerExtractor extractor = (ContainerExtractor) this.delegate;
        Checks.checkNotNull(extractor.extractorOutput);
        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        if (id == 524531317 && !extractor.sentSeekMap) {
                                            if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
                                                extractor.seekForCues = true;
                                            } else {
                                                extractor.extractorOutput.seekMap(
                                                        new UnseekableSeekMap(extractor.durationUs));
                                                extractor.sentSeekMap = true;
                                            }
                                        }
                                    } else {
                                        extractor.cueTimesUs = new HistoryStack(11);
                                        extractor.cueClusterPositions = new HistoryStack(11);
                                    }
                                } else {
                                    long segmentStart = extractor.segmentContentPosition;
                                    if (segmentStart != -1L && segmentStart != contentPosition) {
                                        int seed = b_2.s();
                                        throw ParserException.malformed(null,
                                                b_2.t(1161,
                                                seed * 5 % seed != 0
                                                ? b_2.t(68, "")
                                                : ""));
                                    }
                                    extractor.segmentContentPosition = contentPosition;
                                    extractor.segmentContentSize = contentSize;
                                }
                            } else {
                                extractor.assertInTrackEntry(id);
                                extractor.currentTrack.hasColorInfo = true;
                            }
                        } else {
                            extractor.assertInTrackEntry(id);
                            extractor.currentTrack.hasContentEncryption = true;
                        }
                    } else {
                        extractor.seekEntryId = -1;
                        extractor.seekEntryPosition = -1L;
                    }
                } else {
                    extractor.seenClusterPositionForCurrentCuePoint = false;
                }
            } else {
                Track track = new Track();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.flagDefault = true;
                int seed = StringDecoder.seed();
                track.language = StringDecoder.decode(78, seed * 2 % seed != 0 ? StringDecoder.decode(121, "") : "");
                extractor.currentTrack = track;
            }
        } else {
            extractor.blockHasReferenceBlock = false;
            extractor.blockGroupDiscardPaddingNs = 0L;
        }
    }

    @Override
    public boolean advancePage(View view) {
        int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 viewPager2 = (ViewPager2) ((PagerAccessibility) this.delegate).viewPager;
        if (viewPager2.y) {
            viewPager2.c(currentItem, true);
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 26:
                {
                    StringBuilder builder = new StringBuilder().append(super.toString());
                    int seed = StringDecoder.seed();
                    return builder.append(StringDecoder.decode(27,
                            seed * 3 % seed == 0 ? "" : StringDecoder.decode(24, "")))
                            .append((BindingSource) this.delegate)
                            .append("").toString();
                }
            case 27:
                {
                    StringBuilder builder = new StringBuilder().append(super.toString());
                    int seed = StringDecoder.seed();
                    return builder.append(StringDecoder.decode(7,
                            seed * 2 % seed == 0 ? "" : StringDecoder.decode(108, "")))
                            .append((BindingTarget) this.delegate).append("").toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public Object v() {
        Type type = (Type) this.delegate;
        if (!(type instanceof ParameterizedType)) {
            int seed;
            throw new com.google.gson.m(new StringBuilder()
                    .append(StringDecoder.decode(21,
                    (seed = StringDecoder.seed()) * 3 % seed == 0 ? ""
                    : StringDecoder.decode(51, ""))).append(type.toString()).toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            int seed;
            throw new com.google.gson.m(new StringBuilder()
                    .append(StringDecoder.decode(2183,
                    (seed = StringDecoder.seed()) * 3 % seed == 0 ? ""
                    : b_2.t(91,
                    "")))
                    .append(type.toString()).toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }
}

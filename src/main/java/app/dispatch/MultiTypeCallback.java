package app.dispatch;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.media3.common.Metadata;
import androidx.media3.session.A1_2;
import androidx.media3.session.B_2;
import androidx.media3.session.H0_2;
import androidx.media3.session.H1_2;
import androidx.media3.session.P1_2;
import androidx.media3.session.Q1_2;
import androidx.media3.session.R0_2;
import androidx.media3.session.S1_2;
import androidx.media3.session.h0_2;
import androidx.media3.session.r0_2;
import androidx.media3.session.u1_2;
import androidx.media3.session.w1_2;
import androidx.media3.session.x1;

import app.analytics.PlaybackEventTime;
import app.analytics.PlaybackListener;
import app.analytics.StatsCollector;
import app.assetupdate.PromptDialogFragment;
import app.buffer.FixedBuffer;
import app.captions.CaptionGroup;
import app.chunks.ChunkItem;
import app.codec.CodecEntry;
import app.codec.CodecTypes;
import app.codec.ScoreProvider;
import app.collect.DialogDismissListener;
import app.collect.ItemList;
import app.collect.ListBuilder;
import app.coordination.RequestCoordinator;
import app.decoder.DecodeStats;
import app.decoder.DecoderState;
import app.eventstore.CursorHandler;
import app.eventstore.EventStore;
import app.eventstore.EventStoreApi;
import app.eventstore.ValueFunction;
import app.extractor.StreamInfo;
import app.extractor.TimeScaler;
import app.guard.GuardedSection;
import app.inputcommit.ContentCommit;
import app.inputconnection.ContentInfo2;
import app.markup.DataItemNode;
import app.markup.MarkupNode;
import app.markup.RawItemNode;
import app.markup.TextItemNode;
import app.mediautil.DebugLog;
import app.mediautil.ListenerEvent;
import app.mediautil.Numbers;
import app.mediautil.ValueConsumer;
import app.player.CommandSet;
import app.player.PlayerListener;
import app.player.TrackGroupKey;
import app.receive.PlatformPayloadBuilder;
import app.response.ResponseReader;
import app.result.Completion;
import app.source.LoadDetails;
import app.source.LoadRecord;
import app.strings.StringDecoder;
import app.subtitle.CueBatch;
import app.subtitle.CueOutput;
import app.subtitle.EncodedCue;
import app.trackselect.TrackListFactory;
import app.transport.EventReason;
import app.transport.QueryResult;
import app.traversal.TreeVisitor;
import app.upload.UploadBackend;
import app.upload.UploadRequest;
import app.util2.ReaderUtils;
import app.viewsupport.ContentPayload;
import app.viewsupport.LegacyPayloadBuilder;
import app.viewsupport.PayloadBuilder;
import app.viewsupport.ViewSupport;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.a_2;
import com.google.android.play.core.appupdate.b_2;
import com.google.crypto.tink.shaded.protobuf.d_2;
import com.google.firebase.encoders.EncodingException;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One callback class whose behaviour is selected by {@code kind}.
 */
public final class MultiTypeCallback
        implements AppInfoHost,
                ValueFunction,
                TimeScaler,
                OnSuccessListener,
                TrackListFactory,
                r0_2,
                w1_2,
                ValueConsumer,
                u1_2,
                ListenerEvent,
                ScoreProvider,
        TreeVisitor,
        GuardedSection {

    public final int kind;

    public final Object target;

    public MultiTypeCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleEvent(Object eventType) {
        switch (kind) {
            case 16:
                ((PlayerListener) eventType).onCaptions((CaptionGroup) target);
                break;
            case 17:
                ((PlayerListener) eventType).onValueChanged(((DecoderState) target).source.value);
                break;
            case 18:
                ((PlayerListener) eventType).onMetadata((Metadata) target);
                break;
            case 20:
                StatsCollector collector = (StatsCollector) (PlaybackListener) eventType;
                int droppedTotal = collector.droppedTotal;
                DecodeStats stats = (DecodeStats) target;
                collector.droppedTotal = droppedTotal + stats.droppedCount;
                collector.renderedTotal += stats.renderedCount;
                break;
            case 21:
                // nothing to report for this event
                break;
            default:
                StatsCollector statsCollector = (StatsCollector) (PlaybackListener) eventType;
                statsCollector.lastLoadInfo = ((LoadDetails) target).info;
                break;
        }
    }

    @Override
    public void accept(Object eventType) {
        switch (kind) {
            case 9:
                ((H1_2) eventType).q((Surface) target);
                break;
            case 12:
                CueBatch batch = (CueBatch) eventType;
                CueOutput output = (CueOutput) target;
                long startTimeUs = batch.startTimeUs;
                output.parser.getClass();
                EncodedCue encodedCue = new EncodedCue(startTimeUs, FixedBuffer.encode(batch.durationUs, batch.cues));
                output.pending.add(encodedCue);
                long outputStartTimeUs = output.outputStartTimeUs;
                // the first value marks an unset start time
                if (outputStartTimeUs == -9223372036854775807L || batch.startTimeUs >= outputStartTimeUs) {
                    output.emit(encodedCue);
                    break;
                }
                break;
            default:
                CueBatch item = (CueBatch) eventType;
                ((ListBuilder) target).add(item);
                break;
        }
    }

    @Override
    public Object apply(Object eventType) {
        switch (kind) {
            case 1:
                Cursor cursor = (Cursor) eventType;
                EventStore store = (EventStore) target;
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    String qolletString = cursor.getString(1);
                    store.recordEvent(i, EventReason.MESSAGE_TOO_OLD, qolletString);
                }
                return null;
            default:
                ChunkItem item = (ChunkItem) eventType;
                return item;
        }
    }

    @Override
    public void b(H1_2 player, H0_2 controllerInfo) {
        ((ValueConsumer) target).accept(player);
    }

    @Override
    public void c(h0_2 controller) {
        switch (kind) {
            case 6:
                androidx.media3.session.s_2 binder = controller.w;
                B_2 instance = controller.a;
                if (binder != null) {
                    DebugLog.warn("");
                    instance.P0();
                } else {
                    androidx.media3.session.k_2 state = (androidx.media3.session.k_2) target;
                    controller.w = state.c;
                    controller.q_2 = state.e;
                    CommandSet commands = controller.t = h0_2.O0(controller.r = state.f, controller.s = state.g);
                    controller.p = androidx.media3.session.b_2.a(controller.o = state.k, controller.q_2, commands);
                    controller.n = state.j;
                    try {
                        state.c.asBinder().linkToDeath(controller.g, 0);
                    } catch (RemoteException e) {
                        instance.P0();
                        return;
                    }
                    S1_2 token = controller.e;
                    int tokenId = token.a.a();
                    String tokenPackage = token.a.l();
                    androidx.media3.session.s_2 sessionBinder = state.c;
                    Bundle extras = state.h;
                    int firstVersion = state.a;
                    int secondVersion = state.b;
                    controller.k = new S1_2(tokenId, firstVersion, secondVersion, tokenPackage, sessionBinder, extras);
                    instance.O0();
                }
                return;
            default:
                if (controller.isConnected() && controller.j.isEmpty()) {
                    P1_2 current = controller.n.c;
                    long currentPosition = current.c;
                    P1_2 update = (P1_2) target;
                    if (currentPosition < update.c && A1_2.e(update, current)) {
                        controller.n = controller.n.j(update);
                    }
                }
                return;
        }
    }

    @Override
    public int matches(Object rule) {
        CodecEntry entry = (CodecEntry) rule;
        androidx.media3.common.b_2 format = (androidx.media3.common.b_2) target;
        String sampleMimeType = format.n;

        String mimeType = entry.mimeType;

        boolean mimeMatches = mimeType.equals(sampleMimeType) || mimeType.equals(CodecTypes.altMimeType(format));

        if (!mimeMatches)
            return 0;
        return (entry.isSupported(format, false) ? 1 : 0);
    }

    public d_2 postRequest(Object request) throws IOException {
        UploadRequest uploadRequest = (UploadRequest) request;
        UploadBackend backend = (UploadBackend) target;

        int seed = b_2.s();
        String tag = b_2.t(84, seed * 4 % seed != 0 ? StringDecoder.decode(13, "") : "");
        seed = b_2.s();
        String urlFormat = b_2.t(2499, seed * 4 % seed != 0 ? b_2.t(118, "") : "");
        URL url = uploadRequest.url;
        if (Log.isLoggable(ReaderUtils.makeLogTag(tag), 4)) {
            String.format(urlFormat, url);
        }

        HttpURLConnection httpURLConnection = (HttpURLConnection) uploadRequest.url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        seed = b_2.s();
        httpURLConnection.setRequestMethod(b_2.t(72, seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, "")));
        seed = b_2.s();
        String headerName = b_2.t(259, seed * 5 % seed != 0 ? b_2.t(113, "") : "");
        seed = b_2.s();
        String headerFormat = b_2.t(37, seed * 4 % seed == 0 ? "" : b_2.t(16, ""));
        seed = b_2.s();
        httpURLConnection.setRequestProperty(headerName, String.format(headerFormat, b_2.t(105, seed * 5 % seed != 0 ? StringDecoder.decode(102, "") : "")));
        seed = b_2.s();
        headerName = b_2.t(4, seed * 2 % seed != 0 ? StringDecoder.decode(14, "") : "");
        seed = b_2.s();
        httpURLConnection.setRequestProperty(headerName, b_2.t(114, seed * 4 % seed == 0 ? "" : b_2.t(56, "")));
        seed = b_2.s();
        headerName = b_2.t(-45, seed * 3 % seed == 0 ? "" : StringDecoder.decode(112, ""));
        seed = b_2.s();
        httpURLConnection.setRequestProperty(headerName, b_2.t(37, seed * 5 % seed == 0 ? "" : b_2.t(14, "")));
        seed = b_2.s();
        headerName = b_2.t(50, seed * 3 % seed == 0 ? "" : b_2.t(31, ""));
        seed = b_2.s();
        httpURLConnection.setRequestProperty(headerName, b_2.t(-21, seed * 5 % seed == 0 ? "" : b_2.t(114, "")));

        String headerValue = uploadRequest.headerValue;
        if (headerValue != null) {
            seed = b_2.s();
            httpURLConnection.setRequestProperty(b_2.t(18, seed * 2 % seed == 0 ? "" : b_2.t(19, "")), headerValue);
        }

        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    backend.encoder.encode(uploadRequest.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                } catch (Throwable error) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                gZIPOutputStream.close();
            } catch (Throwable error) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException e) {
            seed = b_2.s();
            String errorTag = b_2.t(413, seed * 3 % seed != 0 ? b_2.t(23, "") : "");
            seed = b_2.s();
            b_2.t(163, seed * 5 % seed != 0 ? StringDecoder.decode(16, "") : "");
            ReaderUtils.makeLogTag(errorTag);
            return new d_2(500, null, 0L);
        } catch (UnknownHostException e) {
            seed = b_2.s();
            String errorTag = b_2.t(413, seed * 3 % seed != 0 ? b_2.t(23, "") : "");
            seed = b_2.s();
            b_2.t(163, seed * 5 % seed != 0 ? StringDecoder.decode(16, "") : "");
            ReaderUtils.makeLogTag(errorTag);
            return new d_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            seed = b_2.s();
            String errorTag = b_2.t(-51, seed * 3 % seed == 0 ? "" : StringDecoder.decode(112, ""));
            seed = b_2.s();
            b_2.t(3, seed * 4 % seed != 0 ? b_2.t(120, "") : "");
            ReaderUtils.makeLogTag(errorTag);
            return new d_2(400, null, 0L);
        }

        int responseCode = httpURLConnection.getResponseCode();
        seed = b_2.s();
        String logTag = b_2.t(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(15, ""));
        seed = b_2.s();
        String statusFormat = b_2.t(19, seed * 5 % seed == 0 ? "" : b_2.t(59, ""));
        Integer valueOf = Integer.valueOf(responseCode);
        if (Log.isLoggable(ReaderUtils.makeLogTag(logTag), 4)) {
            String.format(statusFormat, valueOf);
        }

        seed = b_2.s();
        String headerTag = b_2.t(71, seed * 5 % seed == 0 ? "" : StringDecoder.decode(116, ""));
        seed = b_2.s();
        String headerMessage = b_2.t(120, seed * 5 % seed != 0 ? b_2.t(9, "") : "");
        seed = b_2.s();
        ReaderUtils.logDebug(headerTag, headerMessage, httpURLConnection.getHeaderField(b_2.t(4, seed * 2 % seed == 0 ? "" : StringDecoder.decode(22, ""))));

        seed = b_2.s();
        headerTag = b_2.t(34, seed * 5 % seed != 0 ? b_2.t(34, "") : "");
        seed = b_2.s();
        headerMessage = b_2.t(615, seed * 4 % seed != 0 ? StringDecoder.decode(42, "") : "");
        seed = b_2.s();
        ReaderUtils.logDebug(headerTag, headerMessage, httpURLConnection.getHeaderField(b_2.t(6, seed * 5 % seed == 0 ? "" : StringDecoder.decode(62, ""))));

        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            seed = b_2.s();
            String redirectHeader = b_2.t(-30, seed * 3 % seed == 0 ? "" : StringDecoder.decode(1, ""));
            return new d_2(responseCode, new URL(httpURLConnection.getHeaderField(redirectHeader)), 0L);
        }
        if (responseCode != 200) {
            return new d_2(responseCode, null, 0L);
        }

        InputStream inputStream = httpURLConnection.getInputStream();
        d_2 result;
        try {
            seed = b_2.s();
            String contentEncoding = httpURLConnection.getHeaderField(b_2.t(79, seed * 3 % seed == 0 ? "" : b_2.t(88, "")));
            int key = StringDecoder.seed();
            InputStream responseStream;
            if (StringDecoder.decode(1505, key * 5 % key != 0 ? b_2.t(23, "") : "").equals(contentEncoding)) {
                responseStream = new GZIPInputStream(inputStream);
            } else {
                responseStream = inputStream;
            }
            try {
                long value = ResponseReader.read(new BufferedReader(new InputStreamReader(responseStream))).value;
                result = new d_2(responseCode, null, value);
            } catch (Throwable error) {
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (Throwable error) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
            }
            throw error;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return result;
    }

    @Override
    public ItemList createTracks(int rendererIndex, TrackGroupKey group, int[] supports) {
        ListBuilder builder = DialogDismissListener.builder();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            int support = supports[trackIndex];
            SelectionParams params = (SelectionParams) target;
            builder.add(new TrackCandidate(rendererIndex, group, trackIndex, params, support));
        }
        return builder.build();
    }

    @Override
    public Object execute() {
        EventStore store = (EventStore) (EventStoreApi) target;
        int defaultValue = QueryResult.DEFAULT_VALUE;
        RequestCoordinator requestCoordinator = new RequestCoordinator(9);
        HashMap hashMap = new HashMap();
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        try {
            QueryResult result = (QueryResult) EventStore.withCursor(database.rawQuery("", new String[0]), new CursorHandler(store, hashMap, requestCoordinator, 2));
            database.setTransactionSuccessful();

            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long scaleTimeUs(long timeUs) {
        StreamInfo info = (StreamInfo) target;
        return Numbers.constrain((timeUs * info.sampleRate) / 1_000_000L, 0L, info.totalSamples - 1L);
    }

    public boolean startDragAndDrop(ContentCommit commit, int flags, Bundle extras) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfo2) commit.info).requestPermission();
            } catch (Exception e) {
                int seed = b_2.s();
                b_2.t(63, seed * 2 % seed != 0 ? StringDecoder.decode(50, "") : "");
                seed = b_2.s();
                b_2.t(6, seed * 5 % seed != 0 ? b_2.t(94, "") : "");

                return handled;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((ContentInfo2) commit.info).unwrap();
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }

            int seed = b_2.s();
            extras.putParcelable(b_2.t(15, seed * 2 % seed != 0 ? StringDecoder.decode(65, "") : ""), inputContentInfo);
        }
        ContentInfo2 content;
        ClipData clipData = new ClipData(((ContentInfo2) commit.info).getDescription(), new ClipData.Item((content = (ContentInfo2) commit.info).getContentUri()));
        PayloadBuilder builder;
        if (sdkInt >= 31) {
            builder = new PlatformPayloadBuilder(clipData, 2);
        } else {
            LegacyPayloadBuilder legacyBuilder = new LegacyPayloadBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(extras);
        ContentPayload payload = builder.build();
        // a null remainder means the view consumed all of the content
        if (ViewSupport.receiveContent((View) target, payload) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void appendNode(MarkupNode node, int depth) {
        if (node instanceof TextItemNode) {
            ((StringBuilder) target).append(((TextItemNode) node).getContent());
        } else if (node instanceof DataItemNode) {
            ((StringBuilder) target).append(((DataItemNode) node).getContent());
        } else if (node instanceof RawItemNode) {
            ((StringBuilder) target).append(((RawItemNode) node).getContent());
        }
    }

    @Override
    public Object h(R0_2 session, H0_2 controller, int sequenceNumber) {
        Object value = target;
        switch (kind) {
            case 8:
                return session.k(controller, (ItemList) (DialogDismissListener) value);
            default:
                Completion completion = Completion.INSTANCE;
                if (!session.i()) {
                    H1_2 player = session.s;
                    ((u1_2) value).b(player, controller);
                    x1.t1(controller, sequenceNumber, new Q1_2(0));
                }
                return Completion.INSTANCE;
        }
    }

    @Override
    public void onSuccess(Object result) {
        a_2 updateInfo = (a_2) result;
        AllEntrancesData entrancesData = PelteToActivity.entrancesData;
        PelteToActivity pelteToActivity = (PelteToActivity) target;
        if (updateInfo.c != 2) {
            return;
        }
        byte options = (byte) ((byte) 1 | 2);
        if (options != 3) {
            StringBuilder builder = new StringBuilder();
            if ((1 & options) == 0) {
                int key = StringDecoder.seed();
                builder.append(StringDecoder.decode(78, 4 * key % key == 0 ? "" : StringDecoder.decode(92, "")));
            }
            if ((options & 2) == 0) {
                int key = StringDecoder.seed();
                builder.append(StringDecoder.decode(6, 5 * key % key == 0 ? "" : StringDecoder.decode(58, "")));
            }
            String missing = builder.toString();
            int key = StringDecoder.seed();
            String message = StringDecoder.decode(-21, 3 * key % key == 0 ? "" : b_2.t(54, "")).concat(missing);
            throw new IllegalStateException(message);
        }
        PendingIntent pendingIntent = updateInfo.d;
        if ((pendingIntent == null ? null : pendingIntent) != null) {
            int seed = b_2.s();
            SharedPreferences sharedPreferences = pelteToActivity.getSharedPreferences(b_2.t(589, 3 * seed % seed == 0 ? "" : b_2.t(88, "")), 0);
            seed = b_2.s();
            int savedVersion = sharedPreferences.getInt(b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(49, "")), 0);
            int availableVersion = updateInfo.b;
            if (savedVersion == 0 || availableVersion > savedVersion) {
                PromptDialogFragment dialog = new PromptDialogFragment(0);
                Bundle bundle = new Bundle();
                int key = StringDecoder.seed();
                bundle.putInt(StringDecoder.decode(47, key * 5 % key != 0 ? StringDecoder.decode(99, "") : ""), availableVersion);
                key = StringDecoder.seed();
                bundle.putString(StringDecoder.decode(209, key * 5 % key != 0 ? StringDecoder.decode(91, "") : ""), updateInfo.a);
                dialog.setArguments(bundle);
                int dimension = (int) pelteToActivity.getResources().getDimension(2131165288);
                int dimension2 = (int) pelteToActivity.getResources().getDimension(2131165287);
                dialog.width = dimension;
                dialog.height = dimension2;
                FragmentTransaction beginTransaction = pelteToActivity.getFragmentManager().beginTransaction();
                FragmentManager fragmentManager = pelteToActivity.getFragmentManager();
                seed = b_2.s();
                Fragment findFragmentByTag = fragmentManager.findFragmentByTag(b_2.t(5, seed * 4 % seed != 0 ? StringDecoder.decode(37, "") : ""));
                if (findFragmentByTag != null) {
                    beginTransaction.remove(findFragmentByTag);
                }
                beginTransaction.addToBackStack(null);
                seed = b_2.s();
                beginTransaction.add(dialog, b_2.t(65, 4 * seed % seed != 0 ? StringDecoder.decode(110, "") : ""));
                if (!pelteToActivity.isFinishing()) {
                    beginTransaction.commit();
                }
            }
        }
    }

    public MultiTypeCallback(PlaybackEventTime eventTime, Object target, long value) {
        this.kind = 21;
        this.target = target;
    }

    public MultiTypeCallback(PlaybackEventTime eventTime, DecodeStats stats) {
        this.kind = 20;
        this.target = stats;
    }

    public MultiTypeCallback(PlaybackEventTime eventTime, LoadRecord record, LoadDetails details, IOException error, boolean flag) {
        this.kind = 22;
        this.target = details;
    }
}

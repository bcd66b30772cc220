/*
 * Wraps an extractor and forwards sniffing, reading, release and the getExtractor lookup to it
 * unchanged. init builds an AuthTask from the output and factory and passes that task to the
 * delegate instead of the raw output. seek first resets every sample reader held in that task and
 * then forwards, so readers drop buffered state before reading resumes; a seek before init skips
 * the reset because no task exists yet.
 */
package app.extractor;

import extraction.AppInfoHost;
import extraction.JsBridge;
import extraction.PreLoadState2;
import extraction.ReadPosition;

import android.util.SparseArray;

import java.io.IOException;

import tasks.AuthTask;

public final class ExtractorWrapper implements JsBridge {
    @Override
    public final JsBridge getExtractor() {
        return this.delegate;
    }

    public final JsBridge delegate;
    public final Factory factory;
    /**
     * Null until init runs; seek checks for that before walking its readers.
     */
    public AuthTask state;

    public ExtractorWrapper(JsBridge extractor, Factory extractorBuilder) {
        this.delegate = extractor;
        this.factory = extractorBuilder;
    }

    @Override
    public final void seek(long position, long timeUs) {
        AuthTask task = this.state;
        if (task != null) {
            int i = 0;
            while (true) {
                // Holders are read on each pass, and any holder whose reader is still null is
                // skipped.
                SparseArray sparseArray = (SparseArray) task.holders;
                if (i < sparseArray.size()) {
                    SampleReader reader = ((ReaderHolder) sparseArray.valueAt(i)).reader;
                    if (reader != null)
                        reader.reset();
                    i++;
                } else {
                    break;
                }
            }
        }
        // The delegate moves only after every reader is reset, so no data from before the seek
        // reaches a reader afterwards.
        this.delegate.seek(position, timeUs);
    }

    @Override
    public final boolean sniff(PreLoadState2 preLoadState) {
        return this.delegate.sniff(preLoadState);
    }

    @Override
    public final void init(AppInfoHost extractorOutput) {
        this.state = new AuthTask(extractorOutput, this.factory);
        this.delegate.init(state);
    }

    @Override
    public final int read(PreLoadState2 preLoadState, ReadPosition readPosition) throws IOException {
        return this.delegate.read(preLoadState, readPosition);
    }

    @Override
    public final void release() {
        this.delegate.release();
    }
}

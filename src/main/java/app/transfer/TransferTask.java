package app.transfer;

import com.ralrelix.assetreader.ReaderDelegate;

/** A transfer of the audio reader's book in progress; its delegate is told how the transfer goes. */
public final class TransferTask {
    public ReaderDelegate delegate;
}

package app.async;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose listeners run on the executor each is added with once it is done. */
public interface ExecutorListenableFuture extends ListenableFuture {
}

/*
 * Iterator that yields values either one at a time or by draining a nested iterator, driven by a
 * state number. It also serves as the kotlin Continuation that is told when production ends.
 * hasNext resumes the stored nextIterator whenever nothing is ready, then reports what the resumed
 * code left. next hands out the ready value or element and moves the state back to asking for
 * more.
 */
package app.collect2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator, Continuation {
    public Iterator currentIterator;
    /**
     * Meaning of the states: 0 nothing ready, 1 draining currentIterator, 2 an element of it is
     * ready, 3 nextValue is ready, 4 finished, 5 resumed but not yet settled. Any other value is
     * reported as unexpected.
     */
    public int state;
    public Object nextValue;
    public Continuation nextIterator;

    /**
     * Builds the exception for a state in which next cannot go on: state 4 gives
     * NoSuchElementException and state 5 gives an "Iterator has failed" error.
     */
    public final RuntimeException createException() {
        int state = this.state;
        if (state == 4) {
            return new NoSuchElementException();
        } else if (state == 5) {
            return new IllegalStateException("Iterator has failed.");
        } else {
            return new IllegalStateException("Unexpected state of the iterator: " + this.state);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        int state;
        Iterator currentIterator;
        while (true) {
            state = this.state;
            // In state 1, an exhausted iterator is cleared and control falls through to resuming;
            // state 0 resumes directly.
            if (state != 0) {
                if (state == 1) {
                    currentIterator = this.currentIterator;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(currentIterator);
                    if (currentIterator.hasNext()) {
                        break;
                    }
                    this.currentIterator = null;
                } else if (state != 2) {
                    if (state == 3) {
                        return true;
                    }
                    if (state == 4) {
                        return false;
                    }
                    throw this.createException();
                } else {
                    return true;
                }
            }
            // The state is set to 5 and the continuation cleared before resuming. If the resumed
            // code returns without setting a new state, the next loop pass throws "Iterator has
            // failed", and each stored continuation is resumed at most once.
            this.state = 5;
            final Continuation nextIterator = this.nextIterator;
            kotlin.jvm.internal.Intrinsics.checkNotNull(nextIterator);
            this.nextIterator = null;
            nextIterator.resumeWith(kotlin.Unit.INSTANCE);
        }
        this.state = 2;
        return true;
    }

    @Override
    public final Object next() {
        int state = this.state;
        // From state 0 or 1, next calls hasNext to prepare a value and then recurses once into a
        // ready branch; with nothing left it throws NoSuchElementException.
        if (state != 0 && state != 1) {
            if (state != 2) {
                if (state != 3) {
                    throw this.createException();
                }
                this.state = 0;
                // nextValue is cleared as it is handed out, so the iterator keeps no reference to
                // it.
                Object nextValue = this.nextValue;
                this.nextValue = null;
                return nextValue;
            }
            this.state = 1;
            Iterator currentIterator = this.currentIterator;
            kotlin.jvm.internal.Intrinsics.checkNotNull(currentIterator);
            return currentIterator.next();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Runs when production completes. The result goes through ResultKt.throwOnFailure and the iterator is marked
     * finished, so hasNext returns false from then on.
     */
    @Override
    public final void resumeWith(final Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.state = 4;
    }
}

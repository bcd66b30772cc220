package app.bridge;

import app.errors.SuppressingThrowableHandler;

import random.RandomSource;
import random.source.RandomProvider;

public class BridgeFactory extends SuppressingThrowableHandler {
    @Override // app.errors.SuppressingThrowableHandler
    public final RandomProvider createFormat() {
        return new RandomSource();
    }
}

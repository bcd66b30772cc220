/*
 * Supplies a new RandomSource as the Random instance each time the base handler calls
 * createFormat.
 */
package app.bridge;

import app.errors.SuppressingThrowableHandler;

import random.RandomSource;
import kotlin.random.Random;

public class BridgeFactory extends SuppressingThrowableHandler {
    @Override // app.errors.SuppressingThrowableHandler
    public final Random createFormat() {
        return new RandomSource();
    }
}

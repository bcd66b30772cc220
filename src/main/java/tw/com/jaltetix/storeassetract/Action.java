/*
 * Single no-argument callback; run() carries out one action.
 */
package tw.com.jaltetix.storeassetract;

public interface Action {
    void run();
}

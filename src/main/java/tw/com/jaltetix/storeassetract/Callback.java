/*
 * A no-argument, no-result action run through execute.
 */
package tw.com.jaltetix.storeassetract;

public interface Callback {
    void execute();
}

/*
 * Names five sync actions as plain constants without fields or behaviour.
 */
package app.cloud;

public enum SyncAction {
    OPEN(),
    READING(),
    EXIT(),
    OPENCONFLICT(),
    RESOLVECONFLICT()
}

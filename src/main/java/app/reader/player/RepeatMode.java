/*
 * The repeat button's click handler cycles these in declaration order.
 */
package app.reader.player;

/**
 * Enum for audio player repeat modes.
 */
public enum RepeatMode {
    NONE, // Play once (default)
    REPEAT_ALL, // Loop through all items
    REPEAT_ONE // Repeat current item
}

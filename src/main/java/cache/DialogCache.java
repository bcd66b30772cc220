/*
 * Static slots that hold dialog state between clicks; DialogClickHandler kind 3 clears all eight.
 */
package cache;

public final class DialogCache {
    public static Object firstEntry;
    public static Object secondEntry;
    public static Object thirdEntry;
    public static Object fourthEntry;
    public static Object fifthEntry;
    public static Object sixthEntry;
    public static Object seventhEntry;
    public static Object eighthEntry;

    private DialogCache() {
    }
}

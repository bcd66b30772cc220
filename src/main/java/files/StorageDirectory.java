package files;

/** Root folder of the app's own files, set by the Application at start. */
public final class StorageDirectory {
    public static String rootDirectory;
}

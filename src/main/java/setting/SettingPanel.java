package setting;

/** The reader's settings panel slot; the reader keeps a reference only, its settings live in ReaderSettingPopup. */
public final class SettingPanel {
}

package app.ui.listeners;

import android.view.View;

import java.io.File;

/** One cell of the file grid: its view and the file it shows. */
public final class PageThumb {
    public View view;
    public File file;
}

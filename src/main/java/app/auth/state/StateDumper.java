package app.auth.state;

import java.io.PrintWriter;

/** Keeper of loader-like entries of a screen that can write its state out for a dump. */
public abstract class StateDumper {
    public abstract void dump(String prefix, PrintWriter writer);
}

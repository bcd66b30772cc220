package org.jsoup.parser;

/** Own helper in jsoup's package; its only use is as the argument type of ReaderDelegate's parser constructor. */
public final class c_2 {
}

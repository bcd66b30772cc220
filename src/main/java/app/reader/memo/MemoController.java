package app.reader.memo;

/** Text-memo layer of a page view. The page view only hands it through its setter and getter. */
public final class MemoController {
}

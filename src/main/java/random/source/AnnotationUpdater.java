package random.source;

/** The shared random source: hands each request on to the platform's default random source. */
public final class AnnotationUpdater extends RandomProvider {
    @Override
    public int nextBits() {
        return RandomProvider.DEFAULT.nextInt();
    }
}

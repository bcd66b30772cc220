package app.auth2;

public interface SignStep {
    boolean proceed(SignContext ctx);
}

/*
 * A small string helper that returns a new builder on every call.
 */
package format;

public class LogFormat {

    /** A builder that already holds start. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

// Stand-in for the null check of Google's common library (scrambled name).
package y0;

public class q_2 {

    // Returns the reference, or throws with the message when it is null.
    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

/*
 * A Serializable pair of two public, mutable int fields, with no logic.
 */
package app.obvotix;

import java.io.Serializable;

public class IntPair implements Serializable {
    public int first;
    public int second;
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}

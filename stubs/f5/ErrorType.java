// Stand-in for AdColony's error kinds.
package f5;

public enum ErrorType {
    OTHER
}

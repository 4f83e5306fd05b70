// Stand-in for Play billing's Purchase (its caller only names the type).
package billing;

public class Purchase {
}

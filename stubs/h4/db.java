// Stand-in for AdMob's mediation adapter factory (scrambled name). No mediation adapter is
// served here, so it has nothing to create.
package h4;

public class db {
}

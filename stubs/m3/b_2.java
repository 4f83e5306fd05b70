// Stand-in for AdMob's InitializationStatus (scrambled name). Ads are never initialised here, so
// there is never a status.
package m3;

public interface b_2 {
}

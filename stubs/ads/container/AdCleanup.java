// Stand-in for AdColony's shutdown on a fatal error.
package ads.container;

public class AdCleanup {

    // Stops all messages of the core.
    public static void disable() {
        CompatUtils.getCore().disabled = true;
    }
}

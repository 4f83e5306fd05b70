// Stand-in for AdColony's message handler that the event relays feed.
package ads.container;

public interface ElementHandler {
    boolean accepts(AdMessage message);

    void process(AdMessage message);

    void processFallback(AdMessage message);
}

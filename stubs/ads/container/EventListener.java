// Stand-in for AdColony's message listener.
package ads.container;

public interface EventListener {
    void onEvent(AdMessage message);
}

/*
 * Forwards each incoming ad message that the wrapped element handler accepts to that handler's
 * fallback processing path rather than its normal one.
 */
package ads.container;

public class FallbackEventRelay implements EventListener {
    public final ElementHandler target;

    public FallbackEventRelay(ElementHandler target) {
        this.target = target;
    }

    @Override
    public void onEvent(AdMessage event) {
        if (!target.accepts(event)) {
            return;
        }
        target.processFallback(event);
    }
}

/*
 * Forwards each incoming ad message to the wrapped element handler's normal processing, but only
 * for messages that handler accepts.
 */
package ads.container;

public class ConditionalEventRelay implements EventListener {
    public final ElementHandler target;

    public ConditionalEventRelay(ElementHandler target) {
        this.target = target;
    }

    @Override
    public void onEvent(AdMessage event) {
        if (!target.accepts(event)) {
            return;
        }
        target.process(event);
    }
}

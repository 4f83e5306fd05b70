/*
 * Turns an ad message that matches the given container into an error callback, passing a newly
 * built video with the OTHER error type and no detail.
 */
package ads.container;

import f5.ErrorHandler;
import f5.ErrorType;

public class ErrorCallbackListener implements EventListener {
	public final AdContainer client;

	@Override
	public void onEvent(AdMessage ev) {
		if (!client.matchesContainer(ev)) return;

		AdVideo video = client.createVideo(ev);
		ErrorHandler handler = client.eventHandler;
		if (handler == null) return;

		// Runtime exceptions from the handler are swallowed here, so a failing callback never
		// propagates back to whoever delivered the event.
		try {
			handler.onError(video, ErrorType.OTHER, null);
		} catch (RuntimeException ignored) {
		}
	}

	public ErrorCallbackListener(AdContainer adContainer){
		client=adContainer;
	}
}

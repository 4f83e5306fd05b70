// Stand-in for AdColony's view command: a message listener that acts on one view, for messages
// naming that view's id in its container's session.
package ads.container;

import android.view.View;

public abstract class AdCommand implements EventListener {
    public final View view;

    public AdCommand(View view) {
        this.view = view;
    }

    @Override
    public void onEvent(AdMessage m) {
        // A view taken out of its container no longer answers.
        if (!(view.getParent() instanceof AdContainer)) {
            return;
        }
        String session = ((AdContainer) view.getParent()).adSessionId;
        if (m.data.optInt("id") == view.getId() && m.data.optString("ad_session_id").equals(session)) {
            run(m);
        }
    }

    public abstract void run(AdMessage m);
}

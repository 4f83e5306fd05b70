/*
 * Drives an AdContainer the way the SDK would: create messages add image, text and button views as
 * children, sized and placed from the message. Commands registered through CompatUtils answer
 * later bridge messages by view id, destroy messages remove the views, and touches become outgoing
 * messages that listen captures. setUp puts a fresh AdCore in the static CompatUtils.core and
 * gives the container empty maps and lists, so commands and sessions from one test never reach the
 * next. The remaining tests cover the error listener's session filter, the two relay kinds, the
 * hook sender and the polling loop's stop flag.
 */
package ads.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The ad container as the SDK drives it: messages in, views placed, touches sent out. */
@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {

    /**
     * Built for session "s1"; messages must name that session to be matched to it.
     */
    AdContainer container;
    /**
     * Every message delivered to a type registered through listen, in arrival order.
     */
    final List<AdMessage> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // The core is static shared state, so replacing it drops the commands and stored ads that
        // earlier tests registered.
        CompatUtils.core = new AdCore();
        container = new AdContainer(RuntimeEnvironment.getApplication(), "s1");
        // The container's collections are assigned directly and start empty, which later counts
        // such as commandNames.size() depend on.
        container.views = new HashMap<>();
        container.buttons = new HashMap<>();
        container.images = new HashMap<>();
        container.videoViews = new HashMap<>();
        container.editableTexts = new HashMap<>();
        container.webModules = new HashMap<>();
        container.editableFlags = new HashMap<>();
        container.commands = new ArrayList<>();
        container.commandNames = new ArrayList<>();
    }

    /**
     * Pairs keyValues as alternating key and value, so message("x", "id", 4) carries data
     * {"id":4}; an odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
     * ClassCastException.
     */
    static AdMessage message(String type, Object... keyValues) throws Exception {
        JSONObject data = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        return new AdMessage(type, data);
    }

    /**
     * Registers sent::add as the command for type, so any message sent under that type is recorded
     * in sent.
     */
    void listen(String type) {
        CompatUtils.addCommand(type, sent::add);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageAndTextArePlacedShownByCommandAndRemoved() throws Exception {
        // A real 200 by 100 PNG on disk for createImage to load; it is deleted when the JVM exits.
        File png = File.createTempFile("adimage", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        AdImage image = container.createImage(message("ImageView.create", "id", 1, "ad_session_id", "s1",
                "x", 10, "y", 20, "width", 30, "height", 40, "filepath", png.getPath()));
        // The file's image is loaded into the view (native graphics: the legacy decoder reads no file on SDK 35).
        assertEquals(200, image.getDrawable().getIntrinsicWidth());
        assertEquals(100, image.getDrawable().getIntrinsicHeight());
        // x and y become the left and top margins and width and height the layout size; the view
        // starts INVISIBLE until a set_visible message arrives.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(30, lp.width);
        assertEquals(View.INVISIBLE, image.getVisibility());
        // The registered command answers messages naming this view.
        CompatUtils.getCore().getMessageBridge().send(message("", "m_type", "ImageView.set_visible",
                "id", 1, "ad_session_id", "s1", "visible", true).data);
        assertEquals(View.VISIBLE, image.getVisibility());

        // editable true yields an AdEditableText, and font_color "#ff0000" is parsed to Color.RED.
        TextView text = (TextView) container.createTextOrButton(message("TextView.create", "id", 2,
                "ad_session_id", "s1", "editable", true, "x", 5, "y", 6, "width", 100, "height", 50,
                "text", "Hello", "font_color", "#ff0000", "align_x", 1));
        assertTrue(text instanceof AdEditableText);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Only id, session and text are given, so every other field takes the container's
        // defaults.
        TextView button = (TextView) container.createTextOrButton(message("TextView.create", "id", 3,
                "ad_session_id", "s1", "text", "Go"));
        // Three children: the image, the editable text and the button.
        assertEquals(3, container.getChildCount());
        // Pins the number of command names registered by these three creates at 23, so adding or
        // dropping a per-view command changes this count.
        assertEquals(23, container.commandNames.size());

        // A known id makes each remove return true and detach the view, leaving no children and an
        // empty views map.
        assertTrue(container.removeImage(message("ImageView.destroy", "id", 1)));
        assertTrue(container.removeTextView(message("TextView.destroy", "id", 2)));
        assertTrue(container.removeTextView(message("TextView.destroy", "id", 3)));
        assertEquals(0, container.getChildCount());
        assertTrue(container.views.isEmpty());
        assertNull(image.getParent());
        assertNull(button.getParent());
    }

    @Test
    public void unknownIdIsReportedNotThrown() throws Exception {
        // Clears the log so that only lines written by this test are searched.
        ShadowLog.clear();
        // An unknown id makes remove return false and write a log line under AdLog.TAG instead of
        // throwing.
        assertFalse(container.removeImage(message("ImageView.destroy", "id", 9)));
        assertFalse(container.removeTextView(message("TextView.destroy", "id", 8)));
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) log.append(item.msg).append('\n');
        assertTrue(log.toString(), log.toString().contains("ImageView.destroy names unknown id 9"));
        assertTrue(log.toString(), log.toString().contains("TextView.destroy names unknown id 8"));
    }

    @Test
    public void touchSendsItsMessageWithContainerAndViewCoordinates() {
        listen("AdContainer.on_touch_began");
        listen("AdContainer.on_touch_ended");
        // containerId is sent as "id" and targetId as "m_target" in each touch message.
        container.containerId = 4;
        container.targetId = 12;
        // The container is stored under its session id "s1" in the session store before any touch.
        CompatUtils.getCore().getSessionStore().ads.put("s1", container);

        // Down at (15, 25), then up at (16, 26); the container has no offset here, so container
        // and view coordinates agree, giving container_x 15 and view_y 25.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 25, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 16, 26, 0));

        assertEquals(2, sent.size());
        JSONObject began = sent.get(0).data;
        assertEquals("AdContainer.on_touch_began", sent.get(0).type);
        assertEquals(15, began.optInt("container_x"));
        assertEquals(25, began.optInt("view_y"));
        assertEquals(4, began.optInt("id"));
        assertEquals(12, began.optInt("m_target"));
        assertEquals("s1", began.optString("ad_session_id"));
        assertEquals("AdContainer.on_touch_ended", sent.get(1).type);
        assertEquals(16, sent.get(1).data.optInt("container_x"));
        // Releasing the touch makes this the current ad.
        assertSame(container, CompatUtils.getCore().currentAd);
    }

    @Test
    public void errorOfThisContainerReachesItsHandlerWithTheVideo() throws Exception {
        // Collects each view that the container's event handler receives.
        final List<View> errors = new ArrayList<>();
        container.containerId = 4;
        container.eventHandler = (view, type, text) -> errors.add(view);
        ErrorCallbackListener listener = new ErrorCallbackListener(container);
        // container_id matches but session "s2" is not the container's "s1", so the handler is
        // never called.
        listener.onEvent(message("x", "container_id", 4, "ad_session_id", "s2", "id", 6));
        assertTrue(errors.isEmpty());
        // With id and session both matching, a video view is added to the container and passed to
        // the handler, even though the file path names no file.
        listener.onEvent(message("x", "container_id", 4, "ad_session_id", "s1", "id", 6, "filepath", "/none.mp4"));
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof AdVideo);
        assertSame(container, errors.get(0).getParent());
    }

    @Test
    public void relaysPassOnlyAcceptedMessages() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Accepts only messages whose "ok" is true; a missing "ok" counts as false.
        ElementHandler handler = new ElementHandler() {
            public boolean accepts(AdMessage m) { return m.data.optBoolean("ok"); }
            public void process(AdMessage m) { calls.add("process"); }
            public void processFallback(AdMessage m) { calls.add("fallback"); }
        };
        // The conditional relay calls process only for accepted messages and the fallback relay
        // calls processFallback only for rejected ones, so four events yield exactly two calls:
        // [process, fallback].
        new ConditionalEventRelay(handler).onEvent(message("x", "ok", true));
        new ConditionalEventRelay(handler).onEvent(message("x", "ok", false));
        new FallbackEventRelay(handler).onEvent(message("x", "ok", true));
        new FallbackEventRelay(handler).onEvent(message("x", "ok", false));
        assertEquals("[process, fallback]", calls.toString());
    }

    @Test
    public void hookMessageIsSentToTheController() {
        listen("CustomMessage.controller_send");
        // run sends a single controller_send message whose type is "open_hook" and whose message
        // is the given text.
        new HookMessageSender(new Host(), "hello").run();
        assertEquals(1, sent.size());
        assertEquals("open_hook", sent.get(0).data.optString("type"));
        assertEquals("hello", sent.get(0).data.optString("message"));
    }

    @Test
    public void pollingStopsOnceStopTrackingIsSet() throws Exception {
        // The task loops on its own thread with a no-op callback; the 300 ms sleep shows it is
        // still running before the flag is set.
        Thread polling = new Thread(new PollingTask(container, () -> { }));
        polling.start();
        Thread.sleep(300);
        assertTrue(polling.isAlive());
        container.stopTracking = true;
        // The 2 s limit makes a loop that never stops fail the test instead of hanging it.
        polling.join(2000);
        assertFalse(polling.isAlive());
    }
}

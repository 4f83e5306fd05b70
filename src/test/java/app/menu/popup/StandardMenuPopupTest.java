/*
 * Builds a real activity whose content is a Button used as the anchor, with a two-item
 * MenuBuilder, then shows a StandardMenuPopup over it and inspects the PopupWindow that the shadow
 * application records. The tests follow the popup's life: show lists the items, an item click runs
 * the item's listener and then dismisses, a MENU key release closes it, and show throws
 * IllegalStateException without an anchor or after a dismiss. A submenu item closes the menu and
 * opens a second popup at the same offsets, which takes over the dismiss listener.
 */
package app.menu.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A menu shown in a popup anchored to a button of an activity. */
@RunWith(RobolectricTestRunner.class)
public class StandardMenuPopupTest {

    AppCompatActivity activity;
    Button anchor;
    MenuBuilder menu;
    final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new Button(activity);
        activity.setContentView(anchor);
        menu = new MenuBuilder(activity);
        menu.add("Share");
        menu.add("Delete");
    }

    StandardMenuPopup popup(android.view.View anchorView) {
        // Every popup shows the shared menu in the shared activity with appcompat's popup menu
        // style attribute; anchorView may be null to test the show precondition.
        return new StandardMenuPopup(activity, menu, anchorView, androidx.appcompat.R.attr.popupMenuStyle, 0, false);
    }

    /**
     * Idles the main looper first so the list lays out its rows, then reads each row's title text;
     * a row with neither title view throws NullPointerException.
     */
    static List<String> rows(ListView list) {
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(androidx.appcompat.R.id.title);
            // a header row (a submenu's title) holds the framework's title view
            titles.add((title != null ? title : (TextView) list.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showListsTheItemsUnderTheAnchor() {
        StandardMenuPopup popup = popup(anchor);
        popup.show();
        popup.show(); // a second show does nothing
        assertTrue(popup.isShowing());
        // The latest window recorded by the shadow application must be the one held inside
        // popup.popup, with the list as its content.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertSame(popup.popup.mPopup, window);
        assertSame(popup.getListView(), window.getContentView());
        assertEquals("[Share, Delete]", rows(popup.getListView()).toString());
    }

    @Test
    public void itemClickReachesTheMenuAndCloses() {
        menu.getItem(1).setOnMenuItemClickListener(item -> heard.add("clicked " + item.getTitle()));
        StandardMenuPopup popup = popup(anchor);
        popup.setOnDismissListener(() -> heard.add("dismissed"));
        popup.show();
        ListView list = popup.getListView();
        // Called only to lay out the rows, so that getChildAt(1) is not null.
        rows(list);
        // Position 1 is "Delete"; the item's listener runs before the dismiss, which sets the
        // expected order.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("[clicked Delete, dismissed]", heard.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void releasingMenuDismissesAndTheListenerHearsIt() {
        StandardMenuPopup popup = popup(anchor);
        popup.setOnDismissListener(() -> heard.add("dismissed"));
        popup.show();
        // Keys go to the popup's window, where the list has the focus.
        ShadowLooper.idleMainLooper();
        android.view.View root = popup.getListView().getRootView();
        // The key-down alone leaves the popup open; it closes on the matching key-up.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(popup.isShowing());
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(popup.isShowing());
        // Both the wrapper and its inner popup must report closed, not just one of them.
        assertFalse(popup.popup.isShowing());
        assertEquals("[dismissed]", heard.toString());
    }

    @Test
    public void showWithoutAnchorOrAfterDismissThrows() {
        try {
            // A null anchor makes show throw IllegalStateException.
            popup(null).show();
            fail("shown without an anchor");
        } catch (IllegalStateException expected) {
        }
        StandardMenuPopup popup = popup(anchor);
        popup.show();
        // Once dismissed, the same object cannot be shown again, so a new popup is needed each
        // time.
        popup.dismiss();
        try {
            popup.show();
            fail("shown again after a dismiss");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void submenuOpensItsOwnPopupAndIsReported() {
        // The submenu becomes the third row, at position 2.
        SubMenuBuilder sub = (SubMenuBuilder) menu.addSubMenu("More");
        sub.add("Rename");
        StandardMenuPopup popup = popup(anchor);
        popup.setCallback(new MenuPresenter.Callback() {
            public void onCloseMenu(MenuBuilder m, boolean all) { heard.add(m == menu ? "menu closed" : "submenu closed"); }
            public boolean onOpenSubMenu(MenuBuilder m) { heard.add(m == sub ? "submenu opened" : "other opened"); return true; }
        });
        popup.setOnDismissListener(() -> heard.add("dismissed"));
        // Offsets of 15 and 25 on the menu popup; the submenu's window must land at the same
        // window x and y.
        popup.setHorizontalOffset(15);
        popup.setVerticalOffset(25);
        popup.show();
        ListView list = popup.getListView();
        rows(list);
        // The position is read before the click because the click dismisses this window.
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) list.getRootView().getLayoutParams();
        list.performItemClick(list.getChildAt(2), 2, 2);

        // The menu popup is closed, while the latest recorded window, the submenu's, is open.
        assertFalse(popup.isShowing());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // The submenu list starts with its title "More" as a header row, then "Rename".
        assertEquals("[More, Rename]", rows((ListView) window.getContentView()).toString());
        // It drops down at the same offsets from the anchor as the menu did.
        WindowManager.LayoutParams subAt = (WindowManager.LayoutParams) window.getContentView().getRootView().getLayoutParams();
        assertEquals(at.x + "," + at.y, subAt.x + "," + subAt.y);
        // The dismiss listener moved to the submenu: it is heard when that closes.
        assertEquals("[menu closed, submenu opened]", heard.toString());
        // Closing the submenu window reports the submenu's close first, then the dismiss listener.
        window.dismiss();
        assertEquals("[menu closed, submenu opened, submenu closed, dismissed]", heard.toString());
    }
}

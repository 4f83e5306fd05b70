/*
 * Shows a menu's items in a modal drop-down list anchored to a view, and acts as both the popup
 * and a presenter registered on the menu. show() sets up the window, measures content width once,
 * adds an optional title header, and puts layout and attach-state listeners on the anchor.
 * onDismiss removes those listeners, closes the menu and calls the dismiss listener. Picking a
 * submenu passes the dismiss listener to a new popup helper at the same anchor and closes this
 * menu. hasDismissed is never reset, so a dismissed instance cannot be shown again.
 */
package app.menu.popup;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import widget.MenuPopupWindow;

/**
 * A MenuPopup that shows the items of a MenuAdapter in a popup list anchored to a view.
 */
public final class StandardMenuPopup extends MenuPopup implements
        PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, MenuPresenter, View.OnKeyListener {
    // Default item layout.
    public static final int itemLayout = appcompat.Layouts.abc_popup_menu_item_layout;

    public final Context context;

    public final MenuBuilder menu;

    @Override
    public ListView getListView() {
        return popup.mDropDownList;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (subMenu.hasVisibleItems()) {
            // The submenu is anchored at shownAnchor, the view this popup was last shown from, not
            // at the current anchor field.
            MenuPopupHelper subPopup = new MenuPopupHelper(context, subMenu, shownAnchor, overflowMode, popupStyleAttr, popupStyleRes);
            subPopup.setPresenterCallback(callback);
            boolean preserveIconSpacing = MenuPopup.shouldPreserveIconSpacing(subMenu);
            subPopup.mForceShowIcon = preserveIconSpacing;
            MenuPopup subMenuPopup = subPopup.mPopup;
            if (subMenuPopup != null) {
                subMenuPopup.setForceShowIcon(preserveIconSpacing);
            }
            // The dismiss listener moves to the submenu, and clearing it here keeps this popup's
            // own onDismiss from calling it while the parent menu closes below.
            subPopup.mOnDismissListener = onDismissListener;
            onDismissListener = null;
            menu.close(false);
            int horizontalOffset = popup.mDropDownHorizontalOffset;
            int verticalOffset = popup.getVerticalOffset();
            // START/END gravity becomes LEFT/RIGHT by the anchor's layout direction. For example,
            // an offset of 0, a resolved RIGHT and a 200px-wide anchor give a horizontal offset of
            // 200.
            int absoluteGravity = Gravity.getAbsoluteGravity(gravity,
                    androidx.core.view.ViewCompat.getLayoutDirection(anchor));
            if ((absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                horizontalOffset += anchor.getWidth();
            }
            boolean shown;
            // Unless it is already showing, the submenu is shown with the computed offsets, but
            // only when it has an anchor; with no anchor nothing is shown.
            if (subPopup.isShowing()) {
                shown = true;
            } else if (subPopup.mAnchorView == null) {
                shown = false;
            } else {
                subPopup.showPopup(horizontalOffset, verticalOffset, true, true);
                shown = true;
            }
            // If the submenu could not be shown, the result falls through to false and the
            // callback is not told.
            if (shown) {
                if (callback != null) {
                    callback.onOpenSubMenu(subMenu);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * When the anchor leaves its window, this listener takes its layout listener off the anchor's
     * observer and then unregisters itself.
     */
    public final View.OnAttachStateChangeListener attachStateChangeListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (treeObserver != null) {
                        // A held observer can go dead, so a live one is fetched from the view
                        // before the removal.
                        if (!treeObserver.isAlive()) {
                            treeObserver = v.getViewTreeObserver();
                        }
                        treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                    v.removeOnAttachStateChangeListener(this);
                }
            };

    public PopupWindow.OnDismissListener onDismissListener;
    /**
     * Upper bound passed to the width measurement in show().
     */
    public final int maxWidth;
    public final boolean overflowMode;
    public final MenuAdapter adapter;

    // The popup window attributes.
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchor;
    /**
     * Resolved against layout direction only when a submenu is opened.
     */
    public int gravity = Gravity.NO_GRAVITY;

    public final MenuPopupWindow popup;

    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyleAttr,
                             int popupStyleRes, boolean showOverflowForActionItem) {
        this.context = context;
        this.menu = menu;
        this.overflowMode = showOverflowForActionItem;
        LayoutInflater inflater = LayoutInflater.from(context);
        adapter = new MenuAdapter(menu, inflater, overflowMode, itemLayout);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        Resources res = context.getResources();
        // The larger of half the screen width and the dialog width dimension wins. For example, a
        // 1080px-wide screen gives 540 unless the dimension is bigger.
        maxWidth = Math.max(res.getDisplayMetrics().widthPixels / 2,
                res.getDimensionPixelSize(appcompat.Dimens.abc_config_prefDialogWidth));
        this.anchor = anchor;
        // To be properly configured later on in {@link #show()}.
        popup = new MenuPopupWindow(this.context, null, popupStyleAttr,
                popupStyleRes);
        // Registering as a presenter is how the menu reaches onCloseMenu and updateMenuView here.
        menu.addMenuPresenter(this, context);
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    @Override
    public void onDismiss() {
        // Set first, so isShowing() is already false while the menu closes and listeners run.
        hasDismissed = true;
        menu.close(true);
        if (treeObserver != null) {
            if (!treeObserver.isAlive()) {
                // shownAnchor is set here, because this method is only registered as the window's
                // dismiss listener inside show(), after shownAnchor is assigned.
                treeObserver = shownAnchor.getViewTreeObserver();
            }
            treeObserver.removeGlobalOnLayoutListener(globalLayoutListener);
            treeObserver = null;
        }
        shownAnchor.removeOnAttachStateChangeListener(attachStateChangeListener);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void setForceShowIcon(boolean forceShow) {
        adapter.mForceShowIcon = forceShow;
    }

    @Override
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        popup.mDropDownHorizontalOffset = x;
    }

    @Override
    public void setVerticalOffset(int y) {
        // The flag records that a vertical offset was set explicitly.
        popup.mDropDownVerticalOffset = y;
        popup.mDropDownVerticalOffsetSet = true;
    }

    @Override
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void show() {
        boolean canShow = true;
        if (!isShowing()) {
            // Both a dismissed popup and a missing anchor end in the exception below. A call while
            // already showing does nothing.
            if (hasDismissed || anchor == null) {
                canShow = false;
            } else {
                shownAnchor = anchor;
                popup.mPopup.setOnDismissListener(this);
                popup.mItemClickListener = this;
                popup.setModal(true);
                View anchor = shownAnchor;
                // The layout listener is added only when no observer is held, which keeps repeated
                // shows from adding it twice.
                boolean addGlobalListener = treeObserver == null;
                treeObserver = anchor.getViewTreeObserver(); // Refresh to latest
                if (addGlobalListener) {
                    treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
                }
                anchor.addOnAttachStateChangeListener(attachStateChangeListener);
                popup.mDropDownAnchorView = anchor;
                popup.mDropDownGravity = gravity;

                // Width is measured once and cached until updateMenuView clears the flag.
                if (!widthMeasured) {
                    contentWidth = MenuPopup.measureIndividualMenuWidth(
                            adapter, null, context, maxWidth);
                    widthMeasured = true;
                }
                popup.setContentWidth(contentWidth);
                popup.mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

                // Set all payload after the layout parameters are set
                popup.setEpicenterBounds(getEpicenterBounds());

                // Show the popup and focus on the list
                popup.show();
                // The list is read from the window after the first show(). The header goes in
                // before setAdapter, and the second show() lays out with the adapter in place.
                ListView listView = popup.mDropDownList;
                listView.setOnKeyListener(this);

                if (showTitle && menu.mHeaderTitle != null) {
                    FrameLayout titleItemView =
                            (FrameLayout) LayoutInflater.from(context).inflate(
                                    appcompat.Layouts.abc_popup_menu_header_item_layout, listView, false);
                    TextView titleView = (TextView) titleItemView.findViewById(
                            android.R.id.title);
                    if (titleView != null) {
                        titleView.setText(menu.mHeaderTitle);
                    }
                    // Disabled and added as not selectable, so clicks on the title never count as
                    // an item click.
                    titleItemView.setEnabled(false);
                    listView.addHeaderView(titleItemView, null, false);
                }

                popup.setAdapter(adapter);
                popup.show();
            }
        }
        if (!canShow) {
            throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
        }
    }

    @Override
    public void addMenu(MenuBuilder menu) {
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Close events for other menus, such as submenus, are ignored here.
        if (menu != this.menu) return;

        // Dismiss this popup.
        dismiss();

        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Releasing the MENU key while the list has focus closes the popup and consumes the key.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowing() {
        // After dismissal this reports false even if the window still reports showing.
        return !hasDismissed && popup.isShowing();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void updateMenuView(boolean forceRebuild) {
        // Clearing the flag makes the next show() measure the width again from the refreshed
        // adapter.
        widthMeasured = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCallback(Callback cb) {
        callback = cb;
    }

    /**
     * On each layout pass while showing and not modal, the popup is dismissed if the anchor is
     * gone or hidden, and otherwise shown again to follow it.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (isShowing()) {
                if (!popup.mModal) {
                    final View anchor = shownAnchor;
                    if (anchor == null || !anchor.isShown()) {
                        dismiss();
                    } else {
                        // Recompute window size and position
                        popup.show();
                    }
                }
            }
        }
    };
    /**
     * Cached result of the width measurement, valid only while widthMeasured is true.
     */
    public int contentWidth;
    public boolean widthMeasured;
    /**
     * Observer that holds globalLayoutListener; it is null when no listener is registered.
     */
    public ViewTreeObserver treeObserver;
    /**
     * Anchor captured at show time; later setAnchorView calls do not move an open popup.
     */
    public View shownAnchor;
    public MenuPresenter.Callback callback;
    public boolean hasDismissed;
    public boolean showTitle;
}

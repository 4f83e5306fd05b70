package app.menu.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for AppCompat's MenuPopupHelper (its fields are hidden there): shows a menu, here a
 * submenu, in a StandardMenuPopup anchored to a view.
 */
public class MenuPopupHelper {
    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View mAnchorView;
    public boolean mForceShowIcon;
    public int dropDownGravity = Gravity.START;
    public MenuPresenter.Callback presenterCallback;
    // The popup while it is shown; null before and after.
    public MenuPopup mPopup;
    public PopupWindow.OnDismissListener mOnDismissListener;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly,
                           int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.mAnchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public void setPresenterCallback(MenuPresenter.Callback cb) {
        presenterCallback = cb;
        if (mPopup != null) {
            mPopup.setCallback(cb);
        }
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        // Always a single-list popup, while AppCompat picks a cascading one when the screen is
        // wide enough.
        MenuPopup popup = new StandardMenuPopup(context, menu, mAnchorView, popupStyleAttr, popupStyleRes, overflowOnly);
        popup.setCallback(presenterCallback);
        popup.setForceShowIcon(mForceShowIcon);
        popup.setGravity(dropDownGravity);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopup = null;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        if (useOffsets) {
            popup.setHorizontalOffset(xOffset);
            popup.setVerticalOffset(yOffset);
        }
        popup.setShowTitle(showTitle);
        mPopup = popup;
        popup.show();
    }
}

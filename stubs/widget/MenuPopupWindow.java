package widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stand-in for AppCompat's MenuPopupWindow (its fields are hidden there): a PopupWindow holding a
 * ListView, dropped down from an anchor view.
 */
public class MenuPopupWindow {
    public final Context context;
    public final PopupWindow mPopup;
    // Made on the first show().
    public ListView mDropDownList;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener mItemClickListener;
    public View mDropDownAnchorView;
    public int mDropDownGravity;
    public int mDropDownHorizontalOffset;
    public int mDropDownVerticalOffset;
    public boolean mDropDownVerticalOffsetSet;
    public boolean mModal;
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        mPopup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    // A modal popup takes focus (keys go to its list) and closes on a touch outside.
    public void setModal(boolean modal) {
        mModal = modal;
        mPopup.setFocusable(modal);
    }

    public void setContentWidth(int width) {
        contentWidth = width;
    }

    public void setEpicenterBounds(Rect bounds) {
        // The bounds are applied at once, and only on API 29 and up; AppCompat stores them and
        // sets them at show time, on older platforms too.
        if (Build.VERSION.SDK_INT >= 29) {
            mPopup.setEpicenterBounds(bounds);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (mDropDownList != null) {
            mDropDownList.setAdapter(adapter);
        }
    }

    public int getVerticalOffset() {
        return mDropDownVerticalOffsetSet ? mDropDownVerticalOffset : 0;
    }

    // Shows the list below the anchor, or moves and resizes it when already shown.
    public void show() {
        if (mDropDownList == null) {
            // This is a plain ListView, where AppCompat uses its own DropDownListView.
            mDropDownList = new ListView(context, null, androidx.appcompat.R.attr.dropDownListViewStyle);
            // Focusable, so that keys reach the list (and its key listener) while it is shown.
            mDropDownList.setFocusable(true);
            mDropDownList.setFocusableInTouchMode(true);
            mDropDownList.setOnItemClickListener(mItemClickListener);
            mDropDownList.setAdapter(adapter);
            mPopup.setContentView(mDropDownList);
        }
        // The window is as wide as the content plus its background's padding.
        int width = contentWidth;
        Drawable background = mPopup.getBackground();
        if (background != null && width >= 0) {
            Rect padding = new Rect();
            background.getPadding(padding);
            width += padding.left + padding.right;
        }
        if (mPopup.isShowing()) {
            mPopup.update(mDropDownAnchorView, mDropDownHorizontalOffset, getVerticalOffset(), width, -1);
        } else {
            mPopup.setWidth(width);
            // The height only wraps the content; AppCompat measures the list and fits the window
            // to the space beside the anchor.
            mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopup.showAsDropDown(mDropDownAnchorView, mDropDownHorizontalOffset, getVerticalOffset(), mDropDownGravity);
        }
    }

    public boolean isShowing() {
        return mPopup.isShowing();
    }

    public void dismiss() {
        mPopup.dismiss();
    }
}

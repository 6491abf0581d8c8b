/*
 * Handles a click on a family member's overflow view by showing a popup menu of actions for that
 * member. A click builds a PopupMenu anchored on the clicked view and routes the remove item to
 * the listener with the member's email address. It then uses reflection to reach the menu's
 * private helper and window, to force icons on and to set the width and vertical offset. If the
 * icon step fails, the menu is shown plainly; if the sizing step fails, the already shown menu
 * keeps its default layout.
 */
package com.quamelio.peak.app.ui.family;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener;
import com.quamelio.peak.common.util.log.PeakLog;

import java.lang.reflect.Field;

/**
 * Shows the overflow popup menu for a family member, forcing the menu icons to show.
 */
public class OnFamilyMemberOverflowSelectedListener implements View.OnClickListener {

    /**
     * Width in dp; dpToPx converts it to pixels before it is used.
     */
    private static final int DP_POPUP_MENU_WIDTH = 290;
    private static final int DP_POPUP_MENU_HEIGHT = 62;
    /**
     * Used as is, without density scaling; a negative vertical offset moves the popup up.
     */
    private static final int POPUP_MENU_VERTICAL_OFFSET = -110; // pixels

    private static final String TAG = "OnFamilyMemberOverflow";

    private Context context;
    private FamilyMemberActionListener listener;
    private String selectedMemberEmailAddress;


    public OnFamilyMemberOverflowSelectedListener(Context ctx, FamilyMemberActionListener actionFamilyMemberClickListener, String memberEmail) {
        this.context = ctx;
        this.listener = actionFamilyMemberClickListener;
        this.selectedMemberEmailAddress = memberEmail;

    }

    @Override
    public void onClick(View v) {
        createPopup(v);
    }


    private void createPopup(View clickedView) {

        PopupMenu popup = new PopupMenu(context, clickedView);

        // Returning true marks the click as handled; any other item id falls through to false.
        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.remove_member:
                    listener.actionPerformDelete(selectedMemberEmailAddress); // remove the selected member
                    return true;
                default:
                    break;
            }
            return false;
        });

        popup.inflate(R.menu.fragment_familymember_overflow);

        Object menuHelper;
        Class<?>[] argTypes;

        try {
            // PopupMenu's private mPopup field holds the menu helper, and its
            // setForceShowIcon(true) makes item icons display.
            Field fMenuHelper = PopupMenu.class.getDeclaredField("mPopup");
            fMenuHelper.setAccessible(true);
            menuHelper = fMenuHelper.get(popup);
            argTypes = new Class[]{boolean.class};
            menuHelper.getClass().getDeclaredMethod("setForceShowIcon", argTypes).invoke(menuHelper, true);

        } catch (Exception e) {
            PeakLog.warning(TAG, e, "error forcing menu icons to show");
            // Shows the menu without icons and returns early, so the sizing step never runs
            // without a menuHelper.
            popup.show();

            return;
        }

        // Sizing happens after this show, and the window's own show() call below displays it again
        // with the new width and offset.
        popup.show();

        try {
            Field mPopup = menuHelper.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);
            Object popupWindow = mPopup.get(menuHelper);
            argTypes = new Class[]{int.class};
            // Width is converted from dp, e.g. 290 dp at a densityDpi of 320 gives round(290 * 2) = 580
            // px.
            popupWindow.getClass().getDeclaredMethod("setWidth", argTypes).invoke(popupWindow,dpToPx(DP_POPUP_MENU_WIDTH));
            popupWindow.getClass().getDeclaredMethod("setVerticalOffset", argTypes).invoke(popupWindow,POPUP_MENU_VERTICAL_OFFSET);
            popupWindow.getClass().getDeclaredMethod("show").invoke(popupWindow);

        } catch (Exception e) {
          // A failure here loses only the custom width and offset, because the menu is already
          // visible.
          PeakLog.warning(TAG, e, "Unable to force offset");
        }

    }


    /**
     * Scales by the logical density dpi over the 160 baseline, e.g. a densityDpi of 240 gives 1.5 px
     * per dp.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}

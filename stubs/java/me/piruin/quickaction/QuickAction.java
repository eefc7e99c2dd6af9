// Small replacement for QuickAction (me.piruin.quickaction, not served by Maven Central): a popup of action items below an anchor view.
package me.piruin.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {
    public static final int VERTICAL = 1;

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    private static int defaultTextColor = Color.DKGRAY;

    /** Text colour of the items added after this call. */
    public static void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    private final Context context;
    private final LinearLayout items;
    private final PopupWindow popup;
    private OnActionItemClickListener listener;

    /** orientation VERTICAL stacks the items; any other value puts them in a row. */
    public QuickAction(Context context, int orientation) {
        this.context = context;
        items = new LinearLayout(context);
        items.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        popup = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    public void addActionItem(ActionItem item) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView view = new TextView(context);
        view.setText(item.title);
        view.setTextColor(defaultTextColor);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        view.setOnClickListener(v -> {
            if (!item.sticky) popup.dismiss();
            if (listener != null) listener.onItemClick(item);
        });
        items.addView(view);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // This stub always drops the popup below the anchor with no arrow, unlike the QuickAction
        // library, which points an arrow at the anchor.
        popup.showAsDropDown(anchor);
    }
}

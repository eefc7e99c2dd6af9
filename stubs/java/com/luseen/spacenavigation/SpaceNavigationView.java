// Small replacement for SpaceNavigationView (com.luseen.spacenavigation, app's fork): a bottom bar of items split around a round centre button.
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {
    /**
     * The item colours are fixed in this stub; SpaceNavigationView lets them be set with
     * setActiveSpaceItemColor and setInActiveSpaceItemColor.
     */
    private static final int ACTIVE = 0xFF2196F3, INACTIVE = 0xFF9E9E9E;
    private final List<SpaceItem> items = new ArrayList<>();
    private final List<LinearLayout> itemViews = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener listener;
    private int current = 0;
    private boolean iconOnly;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);
        centreButton = new ImageView(context);
        // The centre icon is fixed in this stub; SpaceNavigationView lets it be set with
        // setCentreButtonIcon.
        centreButton.setImageResource(android.R.drawable.ic_input_add);
        centreButton.setColorFilter(Color.WHITE);
        centreButton.setPadding(pad, pad, pad, pad);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ACTIVE);
        centreButton.setBackground(circle);
        centreButton.setOnClickListener(v -> {
            if (listener != null) listener.onCentreButtonClick();
        });
    }

    public void addSpaceItem(SpaceItem item) {
        items.add(item);
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(6), 0, dp(6));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.itemIcon);
        view.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView label = new TextView(getContext());
        label.setText(item.itemName);
        label.setTextSize(11);
        label.setVisibility(iconOnly ? GONE : VISIBLE);
        view.addView(label);
        final int index = itemViews.size();
        view.setOnClickListener(v -> select(index));
        itemViews.add(view);
        rebuild();
    }

    /** Lays the items out with the centre button in the middle: half the items on each side. */
    private void rebuild() {
        removeAllViews();
        int half = (itemViews.size() + 1) / 2;
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == half) addCentre();
            addView(itemViews.get(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (itemViews.size() == half) addCentre();
        paint();
    }

    private void addCentre() {
        LayoutParams lp = new LayoutParams(dp(52), dp(52));
        lp.setMargins(dp(8), dp(4), dp(8), dp(4));
        addView(centreButton, lp);
    }

    private void select(int index) {
        if (index == current) {
            if (listener != null) listener.onItemReselected(index, items.get(index).itemName);
            return;
        }
        changeCurrentItem(index);
    }

    /** Selects the item at index, as a tap would, and reports it through onItemClick. */
    public void changeCurrentItem(int index) {
        current = index;
        paint();
        if (listener != null) listener.onItemClick(index, items.get(index).itemName);
    }

    private void paint() {
        for (int i = 0; i < itemViews.size(); i++) {
            int color = i == current ? ACTIVE : INACTIVE;
            ((ImageView) itemViews.get(i).getChildAt(0)).setColorFilter(color);
            ((TextView) itemViews.get(i).getChildAt(1)).setTextColor(color);
        }
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        this.listener = listener;
    }

    public void setCentreButtonId(int id) {
        centreButton.setId(id);
    }

    /** Badges are never shown by this bar, so the badge text setting has nothing to change. */
    public void shouldShowFullBadgeText(boolean showFull) {
    }

    public void showIconOnly() {
        iconOnly = true;
        for (LinearLayout v : itemViews) v.getChildAt(1).setVisibility(GONE);
    }

    public View getSpaceItem(int index) {
        return itemViews.get(index);
    }

    public View getcentreButtonItem() {
        return centreButton;
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}

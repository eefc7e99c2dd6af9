// Small replacement for QuickAction (me.piruin.quickaction, not served by Maven Central): one entry of the popup.
package me.piruin.quickaction;

public class ActionItem {
    final int actionId;
    final String title;
    final int icon;
    boolean sticky;

    public ActionItem(int actionId, String title, int icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    /** A sticky item keeps the popup open when clicked. */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}

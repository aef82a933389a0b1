package lib.feature.home.tab;

import android.graphics.Color;
import androidx.fragment.app.Fragment;
import app.tab.TabBean;

/** A bottom tab of the main screen as the tab bar shows it: the tab, its looks and its badge. */
public class BottomTabInfo {
    private final TabBean tab;
    private boolean showBadge;
    private String badgeText;

    public BottomTabInfo(TabBean tab) { this.tab = tab; }

    public String getTitle() { return tab.getTitle(); }
    public int getNormalIcon() { return tab.getIcon(); }
    public int getSelectedIcon() { return tab.getSelectedIcon(); }
    public int getNormalTextColor() { return Color.GRAY; }
    public int getSelectedTextColor() { return Color.BLACK; }
    public int getIconSize() { return 24; }
    public float getTextSize() { return 10f; }
    public Class<? extends Fragment> getFragmentClass() { return tab.getFragment(); }
    public String getTag() { return String.valueOf(tab.getId()); }
    public boolean isJustPlaceHolder() { return tab.isPlaceholder(); }
    public boolean isShowBadge() { return showBadge; }
    public String getBadgeText() { return badgeText; }

    /** Shows [text] as the badge; null or empty hides it. */
    public BottomTabInfo setBadge(String text) {
        showBadge = text != null && !text.isEmpty();
        badgeText = text;
        return this;
    }
}

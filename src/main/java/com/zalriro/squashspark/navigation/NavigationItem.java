package com.zalriro.squashspark.navigation;

/**
 * One tab of the bottom navigation: its label, icon, label top padding in dp, the screen it opens
 * and its position. selected marks the tab of the current screen.
 */
public class NavigationItem {
    public String label;
    public boolean selected;
    public int iconRes;
    public int labelPaddingTop;
    public Class<?> targetClass;
    public int index;

    public NavigationItem(String label, boolean selected, int iconRes, int labelPaddingTop, Class<?> targetClass, int index) {
        this.label = label;
        this.selected = selected;
        this.iconRes = iconRes;
        this.labelPaddingTop = labelPaddingTop;
        this.targetClass = targetClass;
        this.index = index;
    }
}

package com.zalriro.squashspark.navigation;

/**
 * One bottom tab as NavigationTabs builds it and NavigationItemView shows it: label, icon, top
 * padding of the label in dp, the activity the tab opens and its position (0 to 4).
 */
public class NavigationItem {
    public String label;
    public boolean selected;
    public int iconRes;
    public int labelPaddingTop;
    public Class<?> targetClass;
    public int index;

    public NavigationItem(String label, boolean selected, int iconRes, int labelPaddingTop,
                          Class<?> targetClass, int index) {
        this.label = label;
        this.selected = selected;
        this.iconRes = iconRes;
        this.labelPaddingTop = labelPaddingTop;
        this.targetClass = targetClass;
        this.index = index;
    }
}

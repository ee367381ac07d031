/*
 * Wraps support-library fragment transactions. Each method begins, fills and commits its own
 * transaction. Commit schedules the change instead of running it at once.
 */
package com.zalriro.squashspark.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 操作Fragment
 */
public class FragmentUtils {
    public static void addFragment(FragmentManager fragmentManager, int content, Fragment newFragment) {
        // The fragment is added without a tag or a back-stack entry, so Back does not remove it.
        addFragmentWithTag(fragmentManager, content, newFragment, null);
    }

    /**
     * Switch fragment: hides the current one and adds the new one to the back stack.
     */
    public static void switchFragment(FragmentManager fragmentManager, int content, Fragment currentFragment, Fragment newFragment, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Hiding keeps the current fragment attached and keeps its state. Popping this back-stack
        // entry later removes the new fragment and shows this one again.
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.add(content, newFragment, tag);
        fragmentTransaction.addToBackStack(null);
        // Committing after the host activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();

    }

    public static void addFragmentWithTag(FragmentManager fragmentManager,
                                          int content, Fragment newFragment, String tag) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(content, newFragment, tag);
        transaction.commit();
    }
}

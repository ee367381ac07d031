/*
 * Declares a report list screen that adds nothing to BaseRecyclerViewFragment.
 */
package com.zalriro.squashspark.profile.fragment;

import com.zalriro.squashspark.base.BaseRecyclerViewFragment;

public class TraningReportsFragment extends BaseRecyclerViewFragment {
}

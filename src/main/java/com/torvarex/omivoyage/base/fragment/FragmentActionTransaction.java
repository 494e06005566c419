/*
 * Lists the calls a fragment makes on its host instead of changing the host's views or fragment
 * manager itself. The host decides how each call is carried out.
 */
package com.torvarex.omivoyage.base.fragment;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

/**
 * What a fragment may ask of its host activity: toolbar, status bar and fragment swaps.
 */
public interface FragmentActionTransaction {

	void changeToolbarTitle(CharSequence title);

	void changeToolbarTitle(@StringRes int title);

	void changeToolbarNavigationIcon(@DrawableRes int navigationIconId);

	void changeStatusBarColor(@ColorRes int statusColor);

	/**
	 * The three replaceActivityFragment overloads take no container or tag, a container id and a
	 * tag, or only a tag. Each one passes addToBackStack and isAnim through.
	 */
	void replaceActivityFragment(@NonNull Fragment fragment, boolean addToBackStack, boolean isAnim);

	void replaceActivityFragment(@NonNull Fragment fragment, @IdRes int fragmentContainerId, String tag, boolean addToBackStack, boolean isAnim);

	void replaceActivityFragment(@NonNull Fragment fragment, String tag, boolean addToBackStack, boolean isAnim);
}

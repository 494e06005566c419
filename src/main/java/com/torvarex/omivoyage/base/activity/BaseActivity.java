/*
 * Base activity that subclasses adjust by overriding hooks that return a menu, status-bar colour
 * or navigation-icon resource id, where 0 means none. onCreate starts Crashlytics and Answers,
 * passes the saved state or else the intent extras to handleExtras, applies the status-bar colour
 * and binds the toolbar. setContentView binds the toolbar again, because the view only exists once
 * a layout is set. Every fragment swap runs through one private replaceFragment. A single progress
 * dialog is kept in a field and replaced on each show.
 */
package com.torvarex.omivoyage.base.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.torvarex.omivoyage.R;
import com.torvarex.omivoyage.base.fragment.FragmentActionTransaction;
import com.torvarex.omivoyage.utils.KeyboardUtils;
import com.torvarex.omivoyage.utils.locale.LocaleHelper;

import io.fabric.sdk.android.Fabric;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements FragmentActionTransaction {

	@SuppressWarnings("unused")
	private static final String TAG = BaseActivity.class.getSimpleName();

	/**
	 * Set by changeToolbarNavigationIcon; when non-zero it wins over getToolbarNavigationIcon, and
	 * 0 falls back to the activity default.
	 */
	@DrawableRes
	private int toolbarFragmentNavigationIcon;

	/**
	 * The replaceActivityFragment overloads that take no container use this id, and they do
	 * nothing if the current layout lacks it.
	 */
	protected static final int fragmentContainerId = R.id.container;

	// Toolbar
	private Toolbar mToolbar;

	//Progress bar
	private ProgressDialog pd;

	/**
	 * Default 0 means no menu, so onCreateOptionsMenu falls through to super.
	 */
	@MenuRes
	protected int getMenuLayoutId() {
		return 0;
	}

	/**
	 * Default 0 makes onCreate skip the status-bar colour.
	 */
	@ColorRes
	protected int getStatusBarColor() {
		return 0;
	}

	/**
	 * Default 0 means no navigation icon unless a fragment sets one.
	 */
	@DrawableRes
	protected int getToolbarNavigationIcon() {
		return 0;
	}

	/**
	 * Expects a colour resource id, resolved through ContextCompat; below Android 5.0 it does
	 * nothing.
	 */
	public void setStatusBarColor(@ColorRes int statusColor) {
		// Only works on Android 5.0+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// The window must draw system bar backgrounds and must not have a translucent status
			// bar, or setStatusBarColor has no visible effect.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, statusColor));
		}

	}

	/**
	 * Same as setStatusBarColor, but takes a ready ARGB colour value instead of a resource id.
	 */
	public void setStatusBarColorValue(int statusColor) {
		// Only works on Android 5.0+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(statusColor);
		}

	}

	// ------------ Base Methods ------------

	@Override
	protected void attachBaseContext(Context context) {
		// The locale is applied first, so Calligraphy wraps the context that already carries the
		// chosen locale.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(LocaleHelper.onAttach(context)));
	}

	@Override
	public void setContentView(@LayoutRes int layoutResId) {
		super.setContentView(layoutResId);
		initToolbar();
	}

	// ------------ Lifecycle Callbacks ------------

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fabric.with(this, new Crashlytics());
		Fabric.with(this, new Answers());

		// On recreation the saved bundle wins over the intent; getExtras may return null, so
		// handleExtras can receive null.
		handleExtras(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
		if (getStatusBarColor() != 0) {
			setStatusBarColor(getStatusBarColor());
		}

		// If no layout with the toolbar is set yet, mToolbar stays null and title changes are
		// skipped until setContentView binds it again.
		initToolbar();
	}

	/**
	 * override it to handle savedInstanceState or intent extras data
	 *
	 * @param bundle carries the data
	 */
	protected void handleExtras(@Nullable Bundle bundle) {}

	// ------------ toolbar initializer ------------

	public void initToolbar() {
		mToolbar = findViewById(R.id.toolbar);
		if (mToolbar != null) {
			int navigationIconId;
			// For example, a fragment icon of 0 with an activity icon R.drawable.x gives
			// R.drawable.x.
			if (toolbarFragmentNavigationIcon != 0) {
				navigationIconId = toolbarFragmentNavigationIcon;
			} else {
				navigationIconId = getToolbarNavigationIcon();
			}

			// When both ids are 0, the toolbar's current icon and listener are left untouched, not
			// cleared.
			if (navigationIconId != 0) {
				mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onBackPressed();
					}
				});
				mToolbar.setNavigationIcon(navigationIconId);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int layoutId = getMenuLayoutId();
		// Only a positive id is inflated; the default 0 takes the super path.
		if (layoutId > 0) {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(layoutId, menu);
			return true;
		}

		return super.onCreateOptionsMenu(menu);
	}

	public void showAlert(String title, String msg, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(title).setMessage(msg)
				.setPositiveButton(R.string.ok,listener)
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	// ------------ Base Behaviors ------------

	@Override
	public void changeToolbarTitle(CharSequence title) {
		if (mToolbar != null) {
			mToolbar.setTitle(title);
		}
	}

	@Override
	public void changeToolbarTitle(@StringRes int title) {
		if (mToolbar != null) {
			mToolbar.setTitle(title);
		}
	}

	@Override
	public void changeToolbarNavigationIcon(@DrawableRes int navigationIconId) {
		// Stored so that later initToolbar calls, such as the one in setContentView, keep this
		// icon.
		toolbarFragmentNavigationIcon = navigationIconId;
		initToolbar();
	}

	@Override
	public void changeStatusBarColor(@ColorRes int statusColor) {
		// A value of 0 is ignored, so this cannot clear the colour.
		if (statusColor != 0) {
			setStatusBarColor(statusColor);
		}
	}

	public void changeStatusBarColorValue(int statusColor) {
		// 0 is ignored here as well, so a fully transparent colour cannot be set this way.
		if (statusColor != 0) {
			setStatusBarColorValue(statusColor);
		}
	}

	@Override
	public void replaceActivityFragment(@NonNull Fragment fragment, boolean addToBackStack, boolean isAnim) {
		if (findViewById(fragmentContainerId) != null) {
			replaceFragment(fragment, fragmentContainerId, addToBackStack, isAnim);
		}
	}

	@Override
	public void replaceActivityFragment(@NonNull Fragment fragment, @IdRes int fragmentContainerId, String tag, boolean addToBackStack, boolean isAnim) {
		// No check that the view exists; only a container of 0 throws.
		replaceFragment(fragment, fragmentContainerId, tag, addToBackStack, isAnim);
	}

	@Override
	public void replaceActivityFragment(@NonNull Fragment fragment, String tag, boolean addToBackStack, boolean isAnim) {
		if (findViewById(fragmentContainerId) != null) {
			replaceFragment(fragment, fragmentContainerId, tag, addToBackStack, isAnim);
		}
	}

	public void replaceFragment(@NonNull Fragment fragment, @IdRes int container, boolean addToBackStack, boolean isAnim) {
		// The tag is the fragment class's simple name, so two instances of one class share a tag.
		replaceFragment(fragment, container, fragment.getClass().getSimpleName(), addToBackStack, isAnim);
	}

	private void replaceFragment(@NonNull Fragment fragment, @IdRes int container, String tagName, boolean addToBackStack, boolean anim) {
		// Guards only against 0, not against an id whose view is absent from the layout.
		if (container == 0) {
			throw new Resources.NotFoundException("Fragment id container not found!");
		}

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

		if (anim) {
			// The same animation is used for both enter and exit.
			fragmentTransaction.setCustomAnimations(R.anim.slide_down, R.anim.slide_down);
		}

		if (addToBackStack) {
			// The back-stack entry name equals the tag, which lets callers pop by that name.
			fragmentTransaction.addToBackStack(tagName);
		}
		fragmentTransaction.replace(container, fragment, tagName);
		// Commits even after the state has been saved, without IllegalStateException, but that
		// change can be lost if the activity is restored.
		fragmentTransaction.commitAllowingStateLoss();

		KeyboardUtils.hideKeyboard(this);
	}

	/**
	 * Launch a progress dialog page.
	 */
	public void showProgressDialog() {
		try {
			// The previous dialog is dismissed first, so at most one is referenced.
			if (pd != null && pd.isShowing()) hideProgressDialog();
			pd = new ProgressDialog(this);
			pd.setCancelable(false); // set outside touches not disable dialog
			pd.setMessage("Processing...");
			pd.show();
		} catch (Exception e) {
			// Any failure while creating or showing is printed and swallowed, so callers get no
			// signal.
			e.printStackTrace();
		}
	}

	/**
	 * Hides the ProgressDialog
	 */
	public void hideProgressDialog() {
		try {
			// pd is cleared only when the dialog is showing; one that is no longer visible stays
			// referenced.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
				pd = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

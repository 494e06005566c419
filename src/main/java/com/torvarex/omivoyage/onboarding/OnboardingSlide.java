/*
 * Shows one intro page with an image and a line of text, both given as resource ids. newInstance
 * packs the two ids into the fragment arguments. onCreate copies them into fields from saved state
 * when there is any, else from the arguments, and onViewCreated then puts them into the layout's
 * image and text views. onSaveInstanceState writes the fields under the same keys the arguments
 * use, so handleArguments can read either source.
 */
package com.torvarex.omivoyage.onboarding;

import agency.tango.materialintroscreen.SlideFragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvarex.omivoyage.R;

public class OnboardingSlide extends SlideFragment {

    /**
     * Shared by the arguments and the saved state; renaming one key breaks reading from both.
     */
    public static final String IMAGE_KEY = "image_key";
    public static final String TEXT_KEY = "text_key";

    @DrawableRes private int imgRes;
    @StringRes private int text;

    /**
     * Both parameters are resource ids. They travel in a Bundle instead of a constructor so the
     * framework can recreate the fragment with them.
     */
    public static OnboardingSlide newInstance(int imageres, int text_res){
        Bundle args = new Bundle();
        args.putInt(IMAGE_KEY, imageres);
        args.putInt(TEXT_KEY, text_res);
        OnboardingSlide onboardingSlide = new OnboardingSlide();
        onboardingSlide.setArguments(args);
        return onboardingSlide;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.layout_onboard1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView imgOnboard = (AppCompatImageView) view.findViewById(R.id.imgOnboard);
        AppCompatTextView txtOnBoard = (AppCompatTextView) view.findViewById(R.id.txtDesc);

        // onCreate runs before this callback, so the fields already hold the ids here.
        imgOnboard.setImageResource(imgRes);
        txtOnBoard.setText(getString(text));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Saved state is chosen over the arguments when present; both use IMAGE_KEY and
            // TEXT_KEY.
            handleArguments(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fields rather than the arguments, so the values last read by handleArguments
        // survive recreation.
        outState.putInt(IMAGE_KEY, imgRes);
        outState.putInt(TEXT_KEY, text);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The bundle is null on first creation, and the fields then keep what onCreate set.
        if(savedInstanceState != null){
            imgRes = savedInstanceState.getInt(IMAGE_KEY);
            text = savedInstanceState.getInt(TEXT_KEY);
        }

    }

    private void handleArguments(Bundle bundle){
        // A null bundle leaves the fields at 0. A bundle missing a key also gives 0, since getInt
        // defaults to 0.
        if(bundle != null){
            imgRes = bundle.getInt(IMAGE_KEY);
            text = bundle.getInt(TEXT_KEY);
        }


    }


    @Override
    public int backgroundColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.colorGrayOnBoard;
    }

    @Override
    public int buttonsColor() {
        return R.color.colorPrimary;
    }

    @Override
    public boolean canMoveFurther() {
        // Always true, so this slide never blocks moving forward.
        return true;
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return "";
    }

}

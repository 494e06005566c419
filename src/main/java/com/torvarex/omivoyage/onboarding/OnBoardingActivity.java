/*
 * Runs the app's introduction as a four-slide pager on MaterialIntroActivity. onCreate hides the
 * back button and makes the next button invisible. It then sets the back button to fade in on
 * entry and fixes the next button's translation at 0 before adding the slides in order, each
 * pairing a drawable with a text resource. When the intro finishes, onFinish changes the enters
 * count kept through PreferencesHelper.
 */
package com.torvarex.omivoyage.onboarding;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.animations.IViewTranslation;
import agency.tango.materialintroscreen.widgets.InkPageIndicator;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.view.View;

import com.torvarex.omivoyage.R;
import com.torvarex.omivoyage.utils.data.PreferencesHelper;

public class OnBoardingActivity extends MaterialIntroActivity {

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      hideBackButton();

      // INVISIBLE keeps the button's layout space, unlike GONE, so the surrounding views do not
      // shift.
      findViewById(com.torvarex.omivoyage.R.id.button_next).setVisibility(View.INVISIBLE);

      InkPageIndicator inkPageIndicator = (InkPageIndicator) findViewById(com.torvarex.omivoyage.R.id.indicator);

      enableLastSlideAlphaExitTransition(true);
      getBackButtonTranslationWrapper()
              .setEnterTranslation(new IViewTranslation() {
                 @Override
                 public void translate(final View view, @FloatRange(from = 0, to = 1.0) final float percentage) {
                    view.setAlpha(percentage);
                 }
              });

      getNextButtonTranslationWrapper()
              .defaultTranslate(0) ;

      // Slides appear in the order they are added, from onboard1 with the first text through
      // onboard4 with the fourth.
      addSlide(OnboardingSlide.newInstance(R.drawable.onboard1,R.string.first_onboarding_screen));
      addSlide(OnboardingSlide.newInstance(R.drawable.onboard2,R.string.second_onboarding_screen));
      addSlide(OnboardingSlide.newInstance(R.drawable.onboard3,R.string.third_onboarding_screen));
      addSlide(OnboardingSlide.newInstance(R.drawable.onboard4,R.string.fourth_onboarding_screen));

   }

   @Override
   public void onFinish() {
      super.onFinish();
      // Lower the stored enters count by one once the intro is done
      PreferencesHelper helper = PreferencesHelper.Companion.getInstance(this);
      // The count is read and then written back minus one; for example, a stored 3 becomes 2.
      helper.saveEntersCount(helper.getEntersCount() -1);

   }
}

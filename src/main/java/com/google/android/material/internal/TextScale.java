/*
 * Animates a TextView's uniform scale between two scene states as a transition. captureStartValues
 * and captureEndValues both record the view's horizontal scale into the transition values map
 * under one shared key. createAnimator reads the two values back and, when they differ, builds a
 * float animator that writes each frame's value to both the X and Y scale of the end-scene view.
 * Views that are not TextViews record nothing and get no animator.
 */
package com.google.android.material.internal;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScale extends transition.Transition {
   /**
    * Only the X scale is stored, and the animator applies that one value to both axes, so any
    * separate Y scale is overwritten once animation starts.
    */
   private void captureScale(transition.TransitionValues transitionValues) {
      View view = transitionValues.view;
      if (view instanceof TextView) {
         TextView textView = (TextView) view;
         transitionValues.values.put("android:textscale:scale", textView.getScaleX());
      }

   }

   @Override
   public void captureEndValues(transition.TransitionValues transitionValues) {
      captureScale(transitionValues);
   }

   @Override
   public void captureStartValues(transition.TransitionValues transitionValues) {
      captureScale(transitionValues);
   }

   @Override
   public Animator createAnimator(ViewGroup sceneRoot, transition.TransitionValues startValues, transition.TransitionValues endValues) {
      ValueAnimator result = null;
      ValueAnimator scaleAnimator;
      // A null values object, or a view on either side that is not a TextView, leaves result null,
      // so the transition skips this view.
      if (startValues != null) {
         ValueAnimator animator = result;
         if (endValues != null) {
            animator = result;
            if (startValues.view instanceof TextView) {
               animator = result;
               if (endValues.view instanceof TextView) {
                  TextView textView = (TextView) endValues.view;
                  Map<String, Object> startMap = startValues.values;
                  Map<String, Object> endMap = endValues.values;
                  float startScale;
                  // A missing entry falls back to 1.0, the unscaled size.
                  if (startMap.get("android:textscale:scale") != null) {
                     startScale = (Float) startMap.get("android:textscale:scale");
                  } else {
                     startScale = 1.0F;
                  }

                  float endScale;
                  if (endMap.get("android:textscale:scale") != null) {
                     endScale = (Float) endMap.get("android:textscale:scale");
                  } else {
                     endScale = 1.0F;
                  }

                  // Equal scales, for example 1.0 to 1.0, return null so no animator runs for this
                  // view.
                  if (startScale == endScale) {
                     animator = result;
                  } else {
                     // For a start of 1.0 and an end of 1.5, a frame partway through might yield
                     // 1.25, which is written to both axes of the end-scene view.
                     scaleAnimator = ValueAnimator.ofFloat(new float[]{startScale, endScale});
                     scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                           float scale = (Float) valueAnimator.getAnimatedValue();
                           textView.setScaleX(scale);
                           textView.setScaleY(scale);
                        }
                     });
                     animator = scaleAnimator;
                  }
               }
            }
         }

         result = animator;
      }

      return result;
   }
}

/*
 * Static helpers for views: window-inset padding, overlay lookup, keyboard focus, ancestor
 * elevation sums, RTL checks and tint-mode mapping. Inset handling is layered. addInsetsListener
 * snapshots the view's relative padding once, registers a listener that gets a fresh copy of that
 * snapshot on every dispatch, and requests an inset pass. applyInsetsPadding builds on it: it
 * reads style flags, adds system window insets to the copy, applies the result, and then chains to
 * the caller's listener. getOverlayForView combines getContentRoot and createOverlay to choose the
 * overlay host.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;

public class ViewUtils {
   public static void addInsetsListener(View view, final ViewUtils.InsetsListener listener) {
      // Padding is captured at registration, so each inset dispatch starts from the original
      // padding rather than from padding already enlarged by an earlier dispatch.
      final ViewUtils.RelativePadding initialPadding = new ViewUtils.RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
      ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
         @Override
         public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
            // A new copy per call lets the listener mutate it freely; with an initial bottom of 8
            // and an inset of 24, every dispatch yields 32, never 56.
            return listener.onApplyWindowInsets(v, insets, new ViewUtils.RelativePadding(initialPadding));
         }
      });
      // This ensures the new listener receives at least one dispatch, even if the view is not
      // attached yet.
      requestApplyInsetsWhenAttached(view);
   }

   public static void applyInsetsPadding(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes, final ViewUtils.InsetsListener listener) {
      // All three flags default to false, so with no attribute set the original padding is
      // reapplied unchanged; top padding is never adjusted here.
      TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.Insets, defStyleAttr, defStyleRes);
      final boolean paddingBottom = array.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);
      final boolean paddingLeft = array.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);
      final boolean paddingRight = array.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);
      // The flags are copied into final locals before recycling because the listener reads them
      // later, on each dispatch.
      array.recycle();
      addInsetsListener(view, new ViewUtils.InsetsListener() {
         @Override
         public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
            if (paddingBottom) {
               padding.bottom += insets.getSystemWindowInsetBottom();
            }

            // Left and right insets are physical sides while the padding is relative. In RTL the
            // left inset goes to end and the right inset to start, so the same physical edge gets
            // the space in either direction.
            boolean rtl = ViewUtils.isLayoutRtl(v);
            if (paddingLeft) {
               if (rtl) {
                  padding.end += insets.getSystemWindowInsetLeft();
               } else {
                  padding.start += insets.getSystemWindowInsetLeft();
               }
            }

            if (paddingRight) {
               if (rtl) {
                  padding.start += insets.getSystemWindowInsetRight();
               } else {
                  padding.end += insets.getSystemWindowInsetRight();
               }
            }

            padding.applyToView(v);
            // The caller's listener sees the padding after insets were added and may replace the
            // returned insets; a null listener is allowed and skips the call.
            ViewUtils.InsetsListener next = listener;
            if (next != null) {
               insets = next.onApplyWindowInsets(v, insets, padding);
            }

            return insets;
         }
      });
   }

   public static float dpToPx(Context context, int dp) {
      // For 16 dp on a display with density 2.0 the result is 32 px.
      return TypedValue.applyDimension(1, (float) dp, context.getResources().getDisplayMetrics());
   }

   public static ViewOverlayImpl createOverlay(View view) {
      // A null view yields null; API 18 and later use one overlay implementation, and older
      // versions use the other.
      return (ViewOverlayImpl) (view == null ? null : (Build.VERSION.SDK_INT >= 18 ? new ViewOverlayApi18(view) : ViewOverlayApi14.createFrom(view)));
   }

   public static void focusAndShowKeyboard(final View view) {
      // The keyboard request is posted to the view's queue, so it runs after the focus request has
      // been processed.
      view.requestFocus();
      view.post(new Runnable() {
         @Override
         public void run() {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
         }
      });
   }

   public static float getAncestorOffset(View view) {
      ViewParent parent;
      float offset;
      // Sums the elevation of every ancestor that is a View, not the view's own, so parents at 4
      // and 2 give 6; the loop stops at the first non-View parent.
      for (offset = 0.0F; view.getParent() instanceof View; view = (View) parent) {
         parent = view.getParent();
         offset += ViewCompat.getElevation((View) parent);
      }

      return offset;
   }

   public static ViewGroup getContentRoot(View view) {
      ViewGroup result;
      if (view == null) {
         result = null;
      } else {
         View rootView = view.getRootView();
         // If the view with this id is found under the root, it is the host.
         ViewGroup content = (ViewGroup) rootView.findViewById(16908290);
         if (content != null) {
            result = content;
         } else {
            ViewGroup fallback = null;
            // Otherwise the root itself is used only when it is a ViewGroup and differs from the
            // given view, so a view that is its own root yields null and createOverlay then
            // returns null.
            if (rootView != view) {
               if (rootView instanceof ViewGroup) {
                  fallback = (ViewGroup) rootView;
               }
            }

            result = fallback;
         }
      }

      return result;
   }

   public static ViewOverlayImpl getOverlayForView(View view) {
      return createOverlay(getContentRoot(view));
   }

   public static boolean isLayoutRtl(View view) {
      boolean rtl;
      // Only direction value 1 returns true; any other reported value returns false.
      if (ViewCompat.getLayoutDirection(view) == 1) {
         rtl = true;
      } else {
         rtl = false;
      }

      return rtl;
   }

   public static PorterDuff.Mode toPorterDuffMode(int value, PorterDuff.Mode defaultMode) {
      // Codes are matched exactly against 3, 5, 9, 14, 15 and 16; any other value, such as 0,
      // returns defaultMode unchanged, because the parameter doubles as the result.
      if (value != 3) {
         if (value != 5) {
            switch (value) {
            case 9:
               defaultMode = PorterDuff.Mode.SRC_ATOP;
               break;
            case 14:
               defaultMode = PorterDuff.Mode.MULTIPLY;
               break;
            case 15:
               defaultMode = PorterDuff.Mode.SCREEN;
               break;
            case 16:
               defaultMode = PorterDuff.Mode.ADD;
               break;
            default:
               return defaultMode;
            }
         } else {
            defaultMode = PorterDuff.Mode.SRC_IN;
         }
      } else {
         defaultMode = PorterDuff.Mode.SRC_OVER;
      }

      return defaultMode;
   }

   public static void requestApplyInsetsWhenAttached(View view) {
      // An attached view is asked for insets at once; otherwise the request waits for the next
      // attach.
      if (ViewCompat.isAttachedToWindow(view)) {
         ViewCompat.requestApplyInsets(view);
      } else {
         view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
               // The listener removes itself first, so only the first attach triggers a request
               // and later re-attaches do not.
               v.removeOnAttachStateChangeListener(this);
               ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
         });
      }

   }

   /**
    * Receives the view, the dispatched insets and a mutable padding copy; the insets it returns
    * are passed back to the framework.
    */
   public interface InsetsListener {
      WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding);
   }

   /**
    * Padding in start/top/end/bottom terms, applied with setPaddingRelative so start and end
    * follow the layout direction; the fields are public and mutable.
    */
   public static class RelativePadding {
      public int bottom;
      public int end;
      public int start;
      public int top;

      public RelativePadding(int start, int top, int end, int bottom) {
         this.start = start;
         this.top = top;
         this.end = end;
         this.bottom = bottom;
      }

      public void applyToView(View view) {
         ViewCompat.setPaddingRelative(view, this.start, this.top, this.end, this.bottom);
      }

      /**
       * Copy constructor that gives each inset dispatch an independent copy of the snapshot.
       */
      public RelativePadding(ViewUtils.RelativePadding other) {
         this.start = other.start;
         this.top = other.top;
         this.end = other.end;
         this.bottom = other.bottom;
      }
   }
}

package bannerstyle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change animations for the banner.
 */
public class BannerAnimations {

    /** The next page fades in while the current one fades out. */
    public static final Class<? extends ViewPager.PageTransformer> PAGE_ANIMATION = FadePage.class;

    public static class FadePage implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
        }
    }
}

// Stand-in for youth Banner 1.4 (com.youth.banner): 1.4 is not served by any registry (2.x has another API).
package com.youth.banner;

/** Values of Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1, NUM_INDICATOR = 2, NUM_INDICATOR_TITLE = 3,
            CIRCLE_INDICATOR_TITLE = 4, CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    public static final int LEFT = 5, CENTER = 6, RIGHT = 7;
}

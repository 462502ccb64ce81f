/*
 * Plays a three-frame icon animation on an ImageView: a Timer thread ticks every 500 ms and each
 * frame change is posted through the given Handler, so the image is set on that Handler's thread.
 * start restarts the cycle from the first frame; stop cancels it and shows a resting icon chosen
 * by state, which the constructor sets to 1.
 */
package app.common;

import android.os.Handler;
import android.widget.ImageView;

import com.ncnews.gfjy.R;

import java.util.Timer;
import java.util.TimerTask;

public class FrameAnimator {
    private int[] stateOneIcons = {
            R.mipmap.paly_one_icon,
            R.mipmap.paly_two_icon,
            R.mipmap.paly_three_icon,
    };
    private int[] stateTwoIcons = {
            R.mipmap.paly_one_icon,
            R.mipmap.paly_two_icon,
            R.mipmap.paly_three_icon,
    };
    private Timer timer = new Timer();
    private Handler handler;
    private ImageView activeImageView;
    private ImageView imageView;
    private TimerTask animationTask;

    private int state = 0;
    private int frameIndex;

    public FrameAnimator(Handler handler) {
        this.handler = handler;
        state = 1;
    }

    /**
     * resId and toActive are captured by the posted Runnable, which runs later on the Handler's
     * thread.
     */
    private void showFrame(int resId, boolean toActive) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toActive) {
                    activeImageView.setImageResource(resId);
                } else {
                    imageView.setImageResource(resId);
                }
            }
        });
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void stop() {
        // Takes the current image view as the stop target and acts only when it is not null.
        if ((this.activeImageView = imageView) != null) {
            switch (state) {
                case 1:
                    showFrame(R.mipmap.paly_one_icon, true);
                    break;
                case 2:
                    showFrame(R.mipmap.paly_two_icon, true);
                    break;
                default:
                    showFrame(R.mipmap.paly_three_icon, true);
                    break;
            }

            if (animationTask != null) {
                animationTask.cancel();
            }
        }
    }

    public void start() {
        if (imageView == null) {
            return;
        }


        // Any running task is cancelled first, so only one cycle posts frames at a time.
        if (animationTask != null) {
            animationTask.cancel();
        }

        frameIndex = 0;
        animationTask = new TimerTask() {
            @Override
            public void run() {
                if (imageView != null) {
                    if (state == 1) {
                        // frameIndex % 3 cycles the frames: ticks at 0, 500, 1000 and 1500 ms show
                        // indexes 0, 1, 2 and 0.
                        showFrame(stateOneIcons[frameIndex % 3], false);
                    } else if (state == 2) {
                        showFrame(stateTwoIcons[frameIndex % 3], false);
                    }

                    frameIndex++;
                }
            }
        };

        timer.schedule(animationTask, 0, 500);
    }
}

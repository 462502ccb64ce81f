/*
 * Runs a 60-second countdown on a TextView used as a verification-code button, disabling clicks
 * and showing the seconds left until it restores the label and re-enables it. release stops the
 * countdown and drops the view.
 */
package app.common;

import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * @description 获取短信验证码
 */
public class SmsCodeCounter {
	private TextView textView;
	private Disposable subscription;
	private int secondsLeft;
	public SmsCodeCounter(TextView textView) {
		this.textView = textView;
	}

	/**
	 * 按钮显示文字
	 */
	private void updateButtonText() {
		textView.setText(String.format("%s秒", String.valueOf(secondsLeft)));
	}

	/**
	 * 与 SmsCodeCounter 类并存亡
	 */
	public void release() {
		textView = null;
		// Cancels a running countdown so no further tick reaches the view.
		if (subscription != null && !subscription.isDisposed()) {
			subscription.dispose();
		}
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		secondsLeft = 60;
		textView.setClickable(false);
		updateButtonText();

		// interval emits its first tick after one second, handled on the main thread. From 60 the
		// text reaches 1 after 59 ticks and the 60th tick restores the button, 60 seconds in all.
		subscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) {
				if (secondsLeft == 1) {
					textView.setClickable(true);
					textView.setText("获取验证码");
					subscription.dispose();
				} else {
					--secondsLeft;
					updateButtonText();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable e) {
				subscription.dispose();
			}
		});
	}
}

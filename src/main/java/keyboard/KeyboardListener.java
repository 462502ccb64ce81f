package keyboard;

/**
 * 软键盘状态的回调监听接口
 */
public interface KeyboardListener {
    /**
     * 软键盘状态变动回调
     *
     * @param isActive 键盘状态
     * @param keyboardHeight 键盘高度
     */
    public void onKeyboardChanged(boolean isActive, int keyboardHeight);
}

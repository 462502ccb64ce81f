/*
 * Plain holder for a listener and switches whose public fields are read directly; they get no
 * checks and no defaults beyond false and null.
 */
package keyboard;

/**
 * Settings of a SoftKeyboardHelper.
 */
public class Subscription {
    public KeyboardListener keyboardListener;
    public boolean fullScreenMode;
    public boolean navigationBarOverlap;
    public boolean statusBarPadding;
    public boolean overlayMode;
    public boolean adjustOnLayout;
    public boolean adjustNavigationPadding;
}

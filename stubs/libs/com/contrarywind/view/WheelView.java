// Stand-in for WheelView (com.contrarywind.view), part of Android-PickerView: not served by any registry.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType {
        FILL
    }
}

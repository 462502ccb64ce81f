package com.torvelio.hongmen.widget;

/**
 * View tag telling DoorItemImg whether to report its appearance.
 */
public class ToolbarFlag {
    public boolean flag;
}

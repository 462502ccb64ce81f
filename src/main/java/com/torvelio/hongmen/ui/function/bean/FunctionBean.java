/*
 * Holds an Activity class together with a title string. Both are set by the constructor and can be
 * read or replaced through the getters and setters without any checks, so either may be null.
 */
package com.torvelio.hongmen.ui.function.bean;

import android.app.Activity;

public class FunctionBean {
    private Class<? extends Activity> actClass;
    private String title;

    public FunctionBean(Class<? extends Activity> actClass, String title) {
        this.actClass = actClass;
        this.title = title;
    }

    public Class<? extends Activity> getActClass() {
        return actClass;
    }

    public String getTitle() {
        return title;
    }

    public void setActClass(Class<? extends Activity> actClass) {
        this.actClass = actClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

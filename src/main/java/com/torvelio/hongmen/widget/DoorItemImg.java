/*
 * An image view that reports when its window becomes visible or hidden. On visible, it calls
 * onAppeared only if its tag is a ToolbarFlag whose flag is true; on invisible or gone, it always
 * calls onDisappeared.
 */
package com.torvelio.hongmen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DoorItemImg extends AppCompatImageView {
    private AppearListener listener;

    public interface AppearListener {
        void onAppeared(DoorItemImg view);
        void onDisappeared();
    }


    public DoorItemImg(Context context) {
        super(context);
    }


    public DoorItemImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoorItemImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if(visibility==VISIBLE){
            if(getTag() instanceof ToolbarFlag){
                boolean isshow=((ToolbarFlag)getTag()).flag;
                if(isshow){
                    listener.onAppeared(DoorItemImg.this);
                }
            }
        }else if(visibility==INVISIBLE||visibility==GONE){
            listener.onDisappeared();
        }
    }
    /**
     * Must be called before the view's window changes visibility, because
     * onWindowVisibilityChanged calls the listener directly.
     */
    public void setonAppearedListener(AppearListener listener){
        this.listener=listener;
    }
}

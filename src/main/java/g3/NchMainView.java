package g3;

import mvp.BaseView;

/**
 * View of NchMainFragment (the blogger hub's tabs).
 */
public interface NchMainView extends BaseView {

    void onLoadFailed(String message);
}

// Stand-in for CameraView (com.cjt2325.cameralibrary): a tap on one of the view's side buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}

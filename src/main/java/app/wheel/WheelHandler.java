/*
 * Turns the integer codes posted by the scroll tasks into calls on the WheelView: 3000 reports the
 * selected item, 1000 redraws it, and 2000 starts a fling-type smooth scroll. Any other code is
 * ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

/** Refresh UI, smooth scroll or report the selected item on messages */
public final class WheelHandler extends Handler {

    /** The Wheel view. */
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3000:
                wheelView.onItemSelected();
                break;
            case 1000:
                wheelView.invalidate();
                break;
            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
        }
    }
}

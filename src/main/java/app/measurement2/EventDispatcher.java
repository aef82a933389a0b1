/*
 * Routes a log request to one of the owner's level loggers by an index and two flags, then writes
 * the message with up to three parameters.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.w4;

import java.util.List;

public final class EventDispatcher implements w4 {
    public final EventEditorConfigProvider owner;

    public EventDispatcher(EventEditorConfigProvider owner) {
        this.owner = owner;
    }

    @Override
    public final void OooO00o(int idx, String message, List params, boolean flag1, boolean flag2) {
        LevelLogger logger;
        // The index is shifted down by one, so 1 gives debug, 2 the error family, 4 verbose, 5 the
        // warn family, and 3 or any other value info.
        int idx2 = idx - 1;
        if (idx2 != 0) {
            if (idx2 != 1) {
                if (idx2 != 3) {
                    if (idx2 != 4) {
                        logger = this.owner.context.getLog().info();
                    } else if (flag1) {
                        logger = this.owner.context.getLog().serviceWarn();
                    } else if (flag2) {
                        logger = this.owner.context.getLog().warn();
                    } else {
                        logger = this.owner.context.getLog().warnNotMonitored();
                    }
                } else {
                    logger = this.owner.context.getLog().verbose();
                }
            } else if (flag1) {
                logger = this.owner.context.getLog().serviceError();
            } else if (flag2) {
                logger = this.owner.context.getLog().error();
            } else {
                logger = this.owner.context.getLog().errorNotMonitored();
            }
        } else {
            logger = this.owner.context.getLog().debug();
        }
        // One, two or three parameters use the matching logWithArg variant; an empty list or more
        // than three parameters logs only the message.
        int size = params.size();
        if (size == 1) {
            logger.logWithArg(message, params.get(0));
        } else if (size == 2) {
            logger.logWithArgs2(message, params.get(0), params.get(1));
        } else if (size != 3) {
            logger.log(message);
        } else {
            logger.logWithArgs3(message, params.get(0), params.get(1), params.get(2));
        }
    }
}

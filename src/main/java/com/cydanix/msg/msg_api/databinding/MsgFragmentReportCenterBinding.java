/*
 * Exposes one RelativeLayout root through getRoot. With no bind or inflate method, the public
 * rootLayout field must be assigned from outside.
 */
package com.cydanix.msg.msg_api.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MsgFragmentReportCenterBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout ;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout ;
    }
}

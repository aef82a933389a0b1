package com.cydanix.view.bottomSheet

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

class ImmersiveBottomSheetDialog(var ctx: Context) : BottomSheetDialog(ctx){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A navigation bar height of 0 makes the window fill the screen; otherwise the window
        // takes the available display height, which leaves out the navigation bar.
        val immersiveHeight = BarUtils.getNavBarHeight(ctx)
        window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (immersiveHeight == 0) ViewGroup.LayoutParams.MATCH_PARENT else ctx.resources.displayMetrics.heightPixels
            )
        }
    }
}

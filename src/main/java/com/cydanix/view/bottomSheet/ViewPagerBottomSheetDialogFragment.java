/*
 * Supplies a ViewPagerBottomSheetDialog in place of the dialog BottomSheetDialogFragment would
 * otherwise create, themed with the bottomSheetDialogTheme style resource from R$style.
 */
package com.cydanix.view.bottomSheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cydanix.widget.R$style;

public class ViewPagerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new dialog is built each time the fragment framework asks for one.
        ViewPagerBottomSheetDialog viewPagerBottomSheetDialog = new ViewPagerBottomSheetDialog(getContext(),R$style.bottomSheetDialogTheme);
        return  viewPagerBottomSheetDialog;
    }
}

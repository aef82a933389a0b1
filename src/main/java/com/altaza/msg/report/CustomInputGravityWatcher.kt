/*
 * Centers the custom feedback input while it is empty and aligns it top-start once it holds text,
 * casting the held ViewHolder to CustomViewHolder after every edit.
 */
package com.altaza.msg.report

import android.text.Editable
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import textwatcher.SimpleTextWatcher

internal class CustomInputGravityWatcher(val holder: RecyclerView.ViewHolder) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty too; a holder of any other type makes either cast throw.
        if (s.isNullOrEmpty()) {
            (holder as MeowPetReportListAdapter.CustomViewHolder).binding.editText.gravity =
                Gravity.CENTER
        } else {
            (holder as MeowPetReportListAdapter.CustomViewHolder).binding.editText.gravity =
                Gravity.TOP or Gravity.START
        }
    }
}

/*
 * Callback for a tapped report option, handing over the row's view holder and the chosen option.
 */
package com.altaza.msg.report

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.PetChatReportOption

@RestrictTo
interface ReportOptionClickListener {

    fun onOptionClick(
        holder: RecyclerView.ViewHolder,
        option: PetChatReportOption,
    )
}

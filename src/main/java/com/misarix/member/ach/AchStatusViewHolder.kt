/*
 * Binds the shared empty-data status layout through MeowStatusViewHolder, adding no behaviour of
 * its own.
 */
package com.misarix.member.ach

import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding

class AchStatusViewHolder(statusBinding: MeowViewEmptyDataBinding) :
    MeowStatusViewHolder<MeowViewEmptyDataBinding>(statusBinding)

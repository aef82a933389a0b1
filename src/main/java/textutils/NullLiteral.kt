package textutils

import text.utils.StringUtils

/** Extension form of [StringUtils.isNullLiteral]: null, blank or the literals "null", "nul", "nil". */
fun String?.isNullLiteral(): Boolean = StringUtils.isNullLiteral(this)

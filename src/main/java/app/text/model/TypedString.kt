/*
 * Model pairing a nullable string with a required type label; the empty companion lets extensions
 * attach to it.
 */
package app.text.model

import app.core.data.model.bean.BaseModel

class TypedString(
    val value: String?,
    val type: String
) : BaseModel()
{
    companion object
}

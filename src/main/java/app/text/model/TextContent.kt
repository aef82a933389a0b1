/*
 * Model holding a single nullable text value, built on BaseModel.
 */
package app.text.model

import app.core.data.model.bean.BaseModel

class TextContent(
    val text: String?
) : BaseModel()

/*
 * A BaseModel whose value is set to 0 on construction.
 */
package app.core.data.model

class DefaultModel : BaseModel() {
    init {
        setValue(0)
    }
}

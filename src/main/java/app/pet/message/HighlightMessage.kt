/*
 * A marker entry whose sender follows from its layout. Layout 3 means others and 103 means self.
 * Any other layout keeps isSelf false.
 */
package app.pet.message

open class HighlightMessage : BaseMessage {
    constructor(layoutValue: Int) : super() {
        layout = layoutValue
        when (layoutValue) {
            3 ->  {
                isSelf = false
            }
            103 -> {
                isSelf = true
            }
        }
    }

    /**
     * 是否高亮显示
     */
    var isHighlighted: Boolean = false
}

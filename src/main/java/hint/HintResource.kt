package hint

/** A static hint row of a list (such as a footer), told apart by its item type alone. */
class HintResource(private val type: Int) : BaseBean2() {

    override fun getItemType(): Int = type
}

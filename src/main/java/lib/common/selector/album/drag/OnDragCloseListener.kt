package lib.common.selector.album.drag

/** What a drag-to-close layout asks of and tells its screen. */
interface OnDragCloseListener {
    fun onCloseAnimationStart()

    fun onCloseAnimationEnd()

    fun onRollBackToNormalAnimationEnd()

    /** True while the content below wants the touch itself (a list that can still scroll up). */
    fun contentViewNeedTouchEvent(): Boolean
}

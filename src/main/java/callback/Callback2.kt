package callback

/**
 * A no-argument callback giving back a [T]; the title bar's follow button calls it as
 * `clickAction.invoke()`.
 */
typealias Callback2<T> = () -> T

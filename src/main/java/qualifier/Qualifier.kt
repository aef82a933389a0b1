package qualifier

/**
 * Definition Qualifier
 * To identify each component
 *
 */
interface Qualifier {
    /**
     * Qualifier String value
     */
    val value: String
}

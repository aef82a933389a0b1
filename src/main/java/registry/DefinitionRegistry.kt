package registry

import options.ScopeOptions
import org.koin.core.definition.BeanDefinition
import org.koin.core.scope.OooO0O0_2
import qualifier.Qualifier

/**
 *
 * @property[allowOverride] do we allow override
 * @property[allowDuplicates] do we allow duplicates
 */
class DefinitionRegistry(val allowOverride: Boolean, val allowDuplicates: Boolean) {

    /**
     * Start definition, root beans
     */
    val rootQualifier: Qualifier = OooO0O0_2.OooO0o0.OooO00o()

    /**
     * Scope qualifiers
     */
    val qualifiers: ArrayList<Qualifier> = arrayListOf()

    /**
     * List of declared definitions
     */
    val definitions: HashSet<BeanDefinition<*>> = hashSetOf()

    /**
     * Should definitions be created at start
     */
    internal var createdAtStart = false

    /**
     * Registry-wide flags always win, so a per-call false cannot turn them off. For example,
     * allowOverride=true with override=false still gives override true.
     */
    internal fun createOptions(duplicates: Boolean, override: Boolean): ScopeOptions {
        val _override = allowOverride || override
        val _duplicates = allowDuplicates || duplicates

        return ScopeOptions(_override, _duplicates)
    }
}

/*
 * Lazily builds the version map for the app_update module, holding a single "java" entry, and
 * caches it in a static map guarded by the class lock.
 */
package app.update2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class VersionRegistry {
  public static final Map<String, Map<String, Integer>> VERSION_CACHE = new HashMap();
  public static final PrefixedLogger LOGGER = new PrefixedLogger("PlayCoreVersion");
  public static final Set<String> PLATFORM_NAMES = new HashSet<>(Arrays.asList("native","unity"));
  public static final Set<String> MODULE_NAMES = new HashSet<>(Arrays.asList("app_update","review"));

  /**
   * Every call after the first returns the same cached, mutable map instance, so changes one
   * caller makes to it are visible to later callers.
   */
  public static synchronized Map<String, Integer> getAppUpdateVersions(String platformName) {
    Map<String, Map<String, Integer>> unmodifiableVersions = VERSION_CACHE;
    if (!unmodifiableVersions.containsKey("app_update")){
        Map<String, Integer> versions = new HashMap<>();
        versions.put("java", 11004);
        unmodifiableVersions.put("app_update", versions);
    }
    return unmodifiableVersions.get("app_update");
  }
}

package crashapi

/**
 * A custom crash formatter; CrashConfig never supplies one.
 */
interface CrashHook

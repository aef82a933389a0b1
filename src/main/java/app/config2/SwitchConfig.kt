package app.config2

/** The custom token switch of FeatureConfig; nothing reads a setting of it yet. */
class SwitchConfig

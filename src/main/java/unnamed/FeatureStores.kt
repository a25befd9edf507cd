package unnamed

// The per-feature "last used" store (keys "F_{n}") under the names the notification files use.
typealias ToggleSettings = FeatureGate
typealias FeatureChecker = FeatureGate
typealias ScanTimeStore = FeatureGate

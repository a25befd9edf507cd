/*
 * Immutable set of eight connection settings assembled through a mutable fluent Builder. Callers
 * chain the setters, each of which returns the same builder, and then call build. build copies
 * every builder field into the final fields of a new ConnectionConfig, so later changes to the
 * builder do not reach configs that were already built. The config constructor reads the builder
 * only through the Builder's static accessors.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConnectionConfig {
    public final boolean enabled;
    public final int limit;
    public final boolean verbose;
    public final int capacity;
    public final ConfigListener listener;
    public final boolean prefetch;
    public final boolean autoClose;
    public final int interval;

    /**
     * Snapshots every builder field at call time, so one builder can produce several configs, each
     * with different values.
     */
    public ConnectionConfig(Builder builder, ConfigAccessMarker marker) {
        enabled = Builder.isEnabled(builder);
        limit = Builder.getLimit(builder);
        verbose = Builder.isVerbose(builder);
        capacity = Builder.getCapacity(builder);
        listener = Builder.getListener(builder);
        prefetch = Builder.isPrefetch(builder);
        autoClose = Builder.isAutoClose(builder);
        interval = Builder.getInterval(builder);
    }

    public int getCapacity() {
        return capacity;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns null if setListener was never called on the builder, because the builder's listener
     * field starts out null.
     */
    @Nullable
    public ConfigListener getListener() {
        return listener;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public final int getInterval() {
        return interval;
    }

    public final boolean isAutoClose() {
        return autoClose;
    }

    public final boolean isPrefetch() {
        return prefetch;
    }

    /**
     * Defaults are false or 0 for every field except capacity, which starts at 1, and listener,
     * which starts null.
     */
    public static final class Builder {
        public ConfigListener listener;
        public boolean enabled = false;
        public int limit = 0;
        public boolean verbose = false;
        public int capacity = 1;
        public boolean prefetch = false;
        public boolean autoClose = false;
        public int interval = 0;

        /**
         * These static accessors let the outer constructor read each field by taking the builder
         * as an explicit argument.
         */
        public static int getCapacity(Builder builder) {
            return builder.capacity;
        }

        public static int getInterval(Builder builder) {
            return builder.interval;
        }

        public static int getLimit(Builder builder) {
            return builder.limit;
        }

        public static ConfigListener getListener(Builder builder) {
            return builder.listener;
        }

        public static boolean isAutoClose(Builder builder) {
            return builder.autoClose;
        }

        public static boolean isVerbose(Builder builder) {
            return builder.verbose;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static boolean isPrefetch(Builder builder) {
            return builder.prefetch;
        }

        @NonNull
        public ConnectionConfig build() {
            // Each call returns a new config built from the builder's current state, and the
            // builder stays usable afterwards.
            return new ConnectionConfig(this, null);
        }

        @NonNull
        public Builder setIntervalAutoClose(int interval, boolean autoClose) {
            this.autoClose = autoClose;
            this.interval = interval;
            return this;
        }

        @NonNull
        public Builder setCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        @NonNull
        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        @NonNull
        public Builder setPrefetch(boolean prefetch) {
            this.prefetch = prefetch;
            return this;
        }

        @NonNull
        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        @NonNull
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull ConfigListener listener) {
            this.listener = listener;
            return this;
        }
    }
}

// Stand-in for Forge's ForgeConfigSpec: a tree of typed values with defaults, filled from a night-config (toml) config.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /** Loads every value from the config (null: all defaults); a missing or invalid entry falls back to its default. */
    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> v : values) v.load(config == null ? null : config.get(v.path));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments only document the file, which the stand-in never writes. */
        public Builder comment(String... lines) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here; Forge's builder
            // checks for this and throws IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(name, defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(name, defaultValue,
                    v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <V extends ConfigValue<?>> V add(V added) {
            ConfigValue<?> value = added;
            value.path = new ArrayList<>(path);
            value.path.add(value.name);
            values.add(value);
            return added;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> {
        private final String name;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private List<String> path;
        private T value;

        ConfigValue(String name, T defaultValue, Predicate<Object> validator) {
            this.name = name;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        /**
         * An invalid entry only reverts to its default in memory here; Forge also warns, corrects
         * the entry and saves the corrected config file.
         */
        @SuppressWarnings("unchecked")
        void load(Object raw) { value = validator.test(raw) ? (T) raw : null; }

        public T get() { return value != null ? value : defaultValue; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String name, boolean defaultValue) { super(name, defaultValue, v -> v instanceof Boolean); }
    }
}

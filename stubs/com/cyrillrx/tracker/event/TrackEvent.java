// Stand-in for the com.cyrillrx utility library's tracking event (com.cyrillrx.tracker.event.TrackEvent), which is not served:
// a category, a name and custom attributes.
package com.cyrillrx.tracker.event;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    private final String category;
    private final String name;
    private final Map<String, String> customAttributes;

    protected TrackEvent(Builder<?> builder) {
        category = builder.category;
        name = builder.name;
        customAttributes = builder.customAttributes;
    }

    public String getCategory() { return category; }

    public String getName() { return name; }

    public Map<String, String> getCustomAttributes() { return customAttributes; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + category + ", " + name + ", " + customAttributes + ")";
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private String category;
        private String name;
        private final Map<String, String> customAttributes = new HashMap<>();

        public B setCategory(String category) {
            this.category = category;
            return (B) this;
        }

        public B setName(String name) {
            this.name = name;
            return (B) this;
        }

        public B putCustomAttributes(Map<String, String> attributes) {
            customAttributes.putAll(attributes);
            return (B) this;
        }

        public B putCustomAttribute(String key, String value) {
            customAttributes.put(key, value);
            return (B) this;
        }

        public abstract TrackEvent build();
    }
}

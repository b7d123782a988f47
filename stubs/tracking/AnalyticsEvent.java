// Stand-in for the analytics library's event base (tracking.AnalyticsEvent), which is not served:
// keeps the event's name and properties.
package tracking;

import java.util.Map;

public abstract class AnalyticsEvent {
    private String name;
    private Map<String, ?> properties;

    public void setName(String name) {
        this.name = name;
    }

    public void setProperties(Map<String, ?> properties) {
        this.properties = properties;
    }
}

/*
 * Holds the sensor list as a mutable ArrayList that is never null and is filled through
 * getSensors, one SensorInfo per sensor. SensorInfo is filled field by field through its setters;
 * numbers left unset stay 0 and strings stay null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The sensors of the device, as the device probe lists them. */
public class SensorReport {
    private final List<SensorInfo> sensors = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to it changes this report.
     */
    public List<SensorInfo> getSensors() {
        return sensors;
    }

    /**
     * Static, so entries can be made without an enclosing SensorReport.
     */
    public static class SensorInfo {
        private int type;
        private String name;
        private int version;
        private String vendor;
        private float maximumRange;
        private int minDelay;
        private float power;
        private float resolution;

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public void setMaximumRange(float maximumRange) {
            this.maximumRange = maximumRange;
        }

        public void setMinDelay(int minDelay) {
            this.minDelay = minDelay;
        }

        public void setPower(float power) {
            this.power = power;
        }

        public void setResolution(float resolution) {
            this.resolution = resolution;
        }
    }
}

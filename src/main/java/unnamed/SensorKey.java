/*
 * Listens to one Android sensor, identified by type, name and vendor, and summarizes its readings.
 * On the calling thread, each event stores a copy of its values in a history that keeps only the
 * first 40 readings. The values are then handed to the executor, where recordSample keeps the
 * first reading and the reading farthest from it. flushTo exports a map snapshot keyed by this
 * object and can reset all collected state. Equality and hashing use only the three identity
 * fields.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class SensorKey implements SensorEventListener {
    public final int sensorType;
    @NonNull
    public final String sensorName;
    @NonNull
    public final String vendor;
    public final int hash;
    /**
     * Slot 0 holds the first recorded sample and slot 1 the sample farthest from it; both stay
     * null until recording starts or after a reset.
     */
    public final float[][] referenceSamples = new float[2][];
    /**
     * Sensor event timestamp, in nanoseconds, of the last sample that passed the 50 ms throttle.
     */
    public long lastSampleNanos;
    public double maxDistance;
    /**
     * Holds only the first 40 readings since creation or the last reset; later readings are
     * dropped.
     */
    public final float[][] history = new float[40][];
    public int historyCount = 0;
    public final long[] sampleTimes = new long[2];
    public final Executor executor;

    public SensorKey(Sensor sensor, Executor executor) {
        this.executor = executor;
        sensorType = sensor.getType();
        String name = sensor.getName();
        sensorName = name != null ? name : "";
        String sensorVendor = sensor.getVendor();
        vendor = sensorVendor != null ? sensorVendor : "";
        // Precomputed from the same three fields that equals compares, so sensors that compare
        // equal always share a hash.
        hash = 31 * (31 * (sensorType + 31) + sensorName.hashCode()) + vendor.hashCode();
    }

    /**
     * Euclidean distance over the length of the shorter array, so extra components of the longer
     * array are ignored; for example, (0,0) and (3,4,9) give sqrt(9+16) = 5.
     */
    public static double distance(float[] a, float[] b) {
        int len = Math.min(a.length, b.length);
        double sum = 0.0D;

        for (int i = 0; i < len; i++) {
            sum += StrictMath.pow(a[i] - b[i], 2.0D);
        }

        return Math.sqrt(sum);
    }

    @NonNull
    public static List<Float> toList(@NonNull float[] values) {
        ArrayList<Float> list = new ArrayList<>(values.length);
        for (float v : values) {
            list.add(v);
        }
        return list;
    }

    // Keeps the first sample and the one farthest from it, checked at most every 50 ms.
    private void recordSample(float[] values, long timestamp) {
        long timeMillis = System.currentTimeMillis();

        // The first two samples fill the slots without passing through the throttle, and the
        // second sample sets the starting maxDistance.
        if (this.referenceSamples[0] == null) {
            this.referenceSamples[0] = Arrays.copyOf(values, values.length);
            this.sampleTimes[0] = timeMillis;
        } else if (this.referenceSamples[1] == null) {
            this.referenceSamples[1] = Arrays.copyOf(values, values.length);
            this.sampleTimes[1] = timeMillis;
            this.maxDistance = distance(this.referenceSamples[0], this.referenceSamples[1]);
        } else {
            long delta = timestamp - this.lastSampleNanos;
            // 50,000,000 ns is 50 ms; because lastSampleNanos is 0 after creation or a reset, this
            // check passes for any timestamp of at least 50 ms.
            if (50000000L <= delta) {
                this.lastSampleNanos = timestamp;

                // An exact repeat of slot 1 only refreshes its time. Otherwise slot 1 is replaced
                // only by a reading strictly farther from slot 0: with maxDistance 2.0, a reading
                // at distance 2.0 is dropped and one at 2.5 is kept.
                if (Arrays.equals(this.referenceSamples[1], values)) {
                    this.sampleTimes[1] = timeMillis;
                } else {
                    double dist = distance(this.referenceSamples[0], values);

                    if (dist > this.maxDistance) {
                        this.referenceSamples[1] = Arrays.copyOf(values, values.length);
                        this.sampleTimes[1] = timeMillis;
                        this.maxDistance = dist;
                    }
                }
            }
        }
    }

    /**
     * Looks only at the slot filled on the executor, so a first reading still queued there does
     * not count yet.
     */
    public final boolean hasSamples() {
        return (this.referenceSamples[0] != null);
    }

    public final boolean matches(int type, @NonNull String name, @NonNull String vendor) {
        return this.sensorType == type &&
                this.sensorName.equals(name) &&
                this.vendor.equals(vendor);
    }

    @NonNull
    public final Map<String, Object> toMap() {
        final int MAX_ELEMENTS_SUPPORTED = 7;

        Map<String, Object> map = new ConcurrentHashMap<>(MAX_ELEMENTS_SUPPORTED);


        // ConcurrentHashMap throws NullPointerException on a null key or value, so every decoded
        // key must be non-null; the constructor already ensures that name and vendor are never
        // null.
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sensorType);
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), sensorName);
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), vendor);
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 333);
        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 555);

        // Exports only the history entries below historyCount, each as a list of boxed floats; the
        // reference samples are not part of the map.
        List<List<Float>> accelList = new ArrayList<>(40);
        for (int n = 0; n < historyCount; n++) {
            if (history[n] != null) {
                accelList.add(toList(history[n]));
            }
        }

        map.put(StringDecoder.decode(new byte[] {}, new byte[] {}), accelList);

        return map;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SensorKey)) {
            return false;
        }

        SensorKey otherSensor = (SensorKey) other;
        return this.matches(otherSensor.sensorType, otherSensor.sensorName, otherSensor.vendor);
    }

    /**
     * If samples exist, this always overwrites the entry for this sensor, and with reset set it
     * clears all collected state so that collection starts over. If no samples exist, it adds an
     * entry only when none is present, so an earlier snapshot is kept.
     */
    public final void flushTo(@NonNull Map<SensorKey, Map<String, Object>> data, boolean reset) {
        if (this.hasSamples()) {
            data.put(this, this.toMap());

            if (reset) {
                for (int i = 0; i < this.referenceSamples.length; i++) {
                    this.referenceSamples[i] = null;
                }

                for (int i = 0; i < this.sampleTimes.length; i++) {
                    this.sampleTimes[i] = 0L;
                }

                this.maxDistance = 0.0D;
                this.lastSampleNanos = 0L;

                for (int i = 0; i < history.length; i++) {
                    history[i] = null;
                }
                this.historyCount = 0;
            }
        } else if (!data.containsKey(this)) {
            data.put(this, this.toMap());
        }
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long timestamp = event.timestamp;
        // The platform may reuse the event object, so the values are copied before the executor
        // reads them later.
        float[] values = Arrays.copyOf(event.values, event.values.length);

        if (this.historyCount < 40) {
            this.history[this.historyCount] = Arrays.copyOf(values, values.length);
            this.historyCount++;
        }

        // Reference tracking runs on the executor and may finish after this method returns; this
        // method does not modify values after handing it over.
        this.executor.execute(() -> recordSample(values, timestamp));
    }
}

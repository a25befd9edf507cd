/*
 * Static probes of the running Android device, made through the application context held by
 * BitcodeClient.INSTANCE: signs of root or an emulator, proxy, VPN, ADB and settings flags,
 * network type, telephony and sensor data. Most flags come back as 1/0 ints rather than booleans,
 * and the string probes return "" when nothing is found or a permission is missing. isRootedFlag
 * wraps isRooted, getIpAddress first calls isVpnConnected, and loadSensors fills a caller's
 * SensorReport and records its size in DeviceInfoCollector.sensorCount. Every settings key, path
 * and match string comes from StringDecryptor.decrypt at call time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class DeviceEnvironment {

    /**
     * Returns 1 if the device reports either a permanent menu key or a hardware back key.
     */
    public static int hasMenuKey() {
        boolean hasMenu = ViewConfiguration.get(BitcodeClient.INSTANCE.getApplication()).hasPermanentMenuKey();
        boolean hasBack = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (hasMenu || hasBack) return 1;
        return 0;
    }

    /**
     * A null Build.TAGS counts as false rather than throwing.
     */
    public static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true at the first listed path that exists; if none exist, it returns false.
     */
    public static boolean hasSuBinary() {
        String[] locations = {};
        for (int i = 0; i < 10; i++) {
            String location = locations[i];
            if (new File(location).exists()) return true;
        }
        return false;
    }

    /**
     * Success means the launched process printed at least one line. Any throwable, including a
     * refused exec, yields false, and the finally destroys the process on every path.
     */
    public static boolean canExecuteSu() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (reader.readLine() != null) {
                return true;
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null) process.destroy();
        }
        return false;
    }


    /**
     * getNetworkInfo may return null when no VPN network exists; that case gives 0.
     */
    public static int isVpnConnected() {
        ConnectivityManager cm = (ConnectivityManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpn != null && vpn.isConnectedOrConnecting() ? 1 : 0;
    }

    public static long getBootTime() {
        // Wall-clock time minus uptime including sleep. At now = 1,000,000 ms with 250,000 ms
        // since boot, it returns 750,000.
        return System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000L;
    }

    public static String getProxyAddress() {
        String proxyAddress;
        int proxyPort;
        // From API 14 the JVM system properties are read; older releases use android.net.Proxy. If
        // the port property is absent, the fallback string is parsed, and Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            String portStr = System.getProperty(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            proxyPort = Integer.parseInt((portStr != null) ? portStr : StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            proxyAddress = Proxy.getHost(BitcodeClient.INSTANCE.getApplication());
            proxyPort = Proxy.getPort(BitcodeClient.INSTANCE.getApplication());
        }
        // "" is returned only when the host is empty and the port is -1; a host with no port still
        // yields the host, separator and "-1".
        if (TextUtils.isEmpty(proxyAddress) && (proxyPort == -1)) {
            return "";
        }
        return proxyAddress + StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + proxyPort;
    }

    public static int isProxySet() {
        String hostname;
        int port;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hostname = System.getProperty(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            String portStr = System.getProperty(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            port = Integer.parseInt((portStr != null) ? portStr : StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        } else {
            hostname = Proxy.getHost(BitcodeClient.INSTANCE.getApplication());
            port = Proxy.getPort(BitcodeClient.INSTANCE.getApplication());
        }
        // Stricter than getProxyAddress: a missing host or a port of -1 alone gives 0.
        return (TextUtils.isEmpty(hostname) || (port == -1)) ? 0 : 1;
    }

    /**
     * Returns the active subscription count only with the permission granted and on API 22 or
     * later; otherwise 0.
     */
    @SuppressLint("MissingPermission")
    public static int getSubscriptionCount() {
        Context context = BitcodeClient.INSTANCE.getApplication();
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
        }

        return 0;
    }

    /**
     * Each recognised cell overwrites level, so the dBm of the last matching entry in the list
     * wins. WCDMA cells are read only on API 18 or later, and an empty or null list gives "".
     */
    @SuppressLint("NewApi")
    public static String getSignalStrength() {
        TelephonyManager telephonyManager = getTelephonyManager();
        int result = ContextCompat.checkSelfPermission(BitcodeClient.INSTANCE.getApplication(), StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (result != PackageManager.PERMISSION_GRANTED) return "";
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        String level = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && cellInfoList != null) {
            for (CellInfo info : cellInfoList) {
                if (info instanceof CellInfoGsm) {
                    level = String.valueOf(((CellInfoGsm) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoCdma) {
                    level = String.valueOf(((CellInfoCdma) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoWcdma) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                        level = String.valueOf(((CellInfoWcdma) info).getCellSignalStrength().getDbm());
                } else if (info instanceof CellInfoLte) {
                    level = String.valueOf(((CellInfoLte) info).getCellSignalStrength().getDbm());
                }
            }
        }
        return level;
    }

    public static int getRingerMode() {
        AudioManager audioManager = (AudioManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // The AudioManager ringer-mode int is passed through unchanged.
        return audioManager.getRingerMode();
    }

    public static int getPhoneCount() {
        int phoneCount = 0;
        // getPhoneCount needs API 23, so earlier releases report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager telephonyManager = getTelephonyManager();
            phoneCount = telephonyManager.getPhoneCount();
        }
        return phoneCount;
    }

    /**
     * Searches only while the VPN flag is 1. Among non-loopback addresses on interfaces whose name
     * contains the decrypted text, the last one seen is kept. A SocketException is printed, and
     * whatever was found so far is returned.
     */
    public static String getIpAddress() {
        String ipAddress = "";
        if (isVpnConnected() == 1) {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (intf.getName().contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                                ipAddress = inetAddress.getHostAddress();
                            }

                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }
        return ipAddress;
    }

    /**
     * Appends to the report's existing list rather than replacing it, so a second call with the
     * same report duplicates every entry.
     */
    public static SensorReport loadSensors(SensorReport report) {
        // 根据传感器类型获取传感器列表
        SensorManager sensorManager =
                (SensorManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        final List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (Sensor sensor : sensors) {
            SensorReport.SensorInfo sensorInfo = new SensorReport.SensorInfo();
            sensorInfo.setType(sensor.getType());
            sensorInfo.setName(sensor.getName());
            sensorInfo.setVersion(sensor.getVersion());
            sensorInfo.setVendor(sensor.getVendor());
            sensorInfo.setMaximumRange(sensor.getMaximumRange());
            sensorInfo.setMinDelay(sensor.getMinDelay());
            sensorInfo.setPower(sensor.getPower());
            sensorInfo.setResolution(sensor.getResolution());
            report.getSensors().add(sensorInfo);
        }
        // The count includes any entries the report held before this call.
        DeviceInfoCollector.sensorCount = report.getSensors().size();
        return report;
    }

    public static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    public static int isAdbEnabled() {
        // The Global setting defaults to 0 when absent, and any nonzero value gives 1.
        return Settings.Global.getInt(BitcodeClient.INSTANCE.getApplication().getContentResolver(),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0) != 0 ? 1 : 0;
    }

    public static int isUnknownSourcesEnabled() {
        // Only a positive Secure value counts; an absent setting reads as 0.
        return Settings.Secure.getInt(BitcodeClient.INSTANCE.getApplication().getContentResolver(),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0)
                > 0 ? 1 : 0;
    }

    public static int isRootedFlag() {
        return isRooted() ? 1 : 0;
    }

    public static boolean isRooted() {
        // Short-circuits: the process exec runs only when both the tag check and the file check
        // are false.
        return hasTestKeys() || hasSuBinary() || canExecuteSu();
    }

    /**
     * Works in three stages. It first checks the build fingerprint. If that fails, it checks the
     * model, manufacturer, brand with device, and product. Only if all of these fail does it check
     * the operator name and whether the intent resolves to an activity.
     */
    public static int isEmulator() {
        String buildName = Build.FINGERPRINT;
        boolean result = buildName.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                || buildName.toLowerCase().contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                || buildName.toLowerCase().contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        if (!result) {
            result = Build.MODEL.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            result |= Build.MODEL.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            result |= Build.MODEL.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            result |= Build.MANUFACTURER.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            result |= Build.BRAND.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                    && Build.DEVICE.startsWith(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            // The decrypted string is the receiver, so a null Build.PRODUCT gives false instead of
            // throwing.
            result |= StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(Build.PRODUCT);
        }
        if (result) {
            return 1;
        }
        TelephonyManager tMgr = (TelephonyManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        // A null manager or a null operator name becomes "" before lowercasing, so the comparison
        // cannot throw.
        String operatorName = (tMgr != null) ? tMgr.getNetworkOperatorName() : "";
        if (operatorName == null) {
            operatorName = "";
        }
        result |= operatorName.toLowerCase().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

        // A device where no activity handles this intent is counted as an emulator.
        String url = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        result |= intent.resolveActivity(BitcodeClient.INSTANCE.getApplication().getPackageManager()) == null;
        return result ? 1 : 0;
    }

    public static int isDevelopmentSettingsEnabled() {
        // The Secure setting defaults to 0 when absent, and any nonzero value gives 1.
        return Settings.Secure.getInt(BitcodeClient.INSTANCE.getApplication().getContentResolver(),
                StringDecryptor.decrypt(new byte[]{}, new byte[]{}), 0) != 0 ? 1 : 0;
    }

    /**
     * Returns 1 for Wi-Fi, 2 for mobile, and 0 for no active network or any other type.
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BitcodeClient.INSTANCE.getApplication().getSystemService(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        if (nInfo == null)
            return 0;
        int type = nInfo.getType();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            default:
                return 0;
        }
    }
}

/*
 * Answers connectivity questions for the app: whether any network is up, whether Wi-Fi is
 * connected, the first non-loopback local address, and a coarse network type code. The first two
 * read NetworkInfo through the ConnectivityHelper singleton. getNetworkType gets the
 * ConnectivityManager from the CustomApplication context. getLocalIpAddress walks the device's
 * network interfaces instead.
 */
package com.velvimex.hw.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.velvimex.hw.app.ConnectivityHelper;
import com.velvimex.hw.app.CustomApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * Check if there is any network connectivity
     */
    public static boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, which is treated as
        // unavailable.
        NetworkInfo netinfo = ConnectivityHelper.getInstance().getConnectivityManager().getActiveNetworkInfo();
        if (netinfo != null) {
            LogUtil.info("NetStatusUtil", "网络连接状态： " + netinfo.isConnected());
            // Both connected and available must hold. The connection state is logged before this
            // check, whatever the result.
            if (netinfo.isConnected() && netinfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWifiConnected()
    {
        // wifi
        NetworkInfo wifiInfo = ConnectivityHelper.getInstance().getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiInfo)
        {
            NetworkInfo.State wifiState = wifiInfo.getState();
            // Only the CONNECTED state counts, so Wi-Fi that is still connecting or is suspended
            // returns false.
            if (NetworkInfo.State.CONNECTED == wifiState)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * get local ip address
     * 
     * @return local ip address
     */
    public static String getLocalIpAddress()
    {
        // The literal text "null", not a null reference, is returned when no address is found or
        // the lookup fails.
        String isip = "null";
        // major version, e.g. "4" of "4.4.2" or "10" of "10"
        String version = Build.VERSION.RELEASE.split("\\.")[0];
        // A major part of "M" returns "null" at once. Any other non-numeric major part makes
        // Integer.valueOf below throw, and the catch gives the same result.
        if (version.equals("M"))
        {
            return isip;
        }
        try
        {
            // Interfaces and their addresses are walked in enumeration order and the first match
            // is returned, so with several interfaces up the result depends on that order.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // From major version 4 upward, only IPv4 addresses qualify, so release "10"
                    // skips IPv6 entries. Below 4, any non-loopback address is accepted, IPv6
                    // included.
                    if (Integer.valueOf(version) >= 4)
                    {
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
                        {
                            return inetAddress.getHostAddress();
                        }
                    }
                    else
                    {
                        if (!inetAddress.isLoopbackAddress())
                        {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Failures such as a SocketException from getNetworkInterfaces are printed and fall
            // through to the "null" result.
            ex.printStackTrace();
        }
        return isip;
    }

    /**
     * get phone 2g/3G network type
     * @return NetType:
     * <ul>
     * <li>3: Wifi net</li>
     * <li>1: CM net</li>
     * <li>2: CM WAP</li>
     * <li>-1: No network</li>
     * </ul>
     */
    public static int getNetworkType() {

        // Stays -1 when there is no active network, when a mobile network has no extra info, or
        // for any other network type.
        int NetType = -1;
        ConnectivityManager mManager = (ConnectivityManager) CustomApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != mManager) {
            NetworkInfo network = mManager.getActiveNetworkInfo();
            if (network != null) {
                int nType = network.getType();
                // Mobile networks are split by their extra info: "cmnet" in any letter case gives
                // 1, and any other non-null value gives 2.
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    if (network.getExtraInfo() != null) {
                        if (network.getExtraInfo().toLowerCase().equals("cmnet")) {
                            NetType = 1;
                        }
                        else {
                            NetType = 2;
                        }
                    }
                }
                else if (nType == ConnectivityManager.TYPE_WIFI) {
                    NetType = 3;
                }
            }
        }
        return NetType;
    }

}

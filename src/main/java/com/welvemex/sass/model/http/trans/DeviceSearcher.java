package com.welvemex.sass.model.http.trans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds TV displays on the local network: one UDP datagram SEARCH to the search address, then
 * every reply {"brandName","deviceName"} that comes within TIMEOUT ms is a device at the reply's
 * source ip. The address is the system property "tv.search.host" (default 127.0.0.1; a shop sets
 * its broadcast address there), the port "tv.search.port" (default 9740).
 */
public class DeviceSearcher {
    public static final String SEARCH = "SEARCH_TV";
    private static final int TIMEOUT = 1500;

    public interface OnSearchListener {
        void onSearched(List<DeviceBean> beans);
    }

    /**
     * Searches on a new thread; the listener hears (on that thread) only when a device other than
     * savedIp was found.
     */
    public static void search(final String savedIp, final OnSearchListener listener) {
        new Thread() {
            @Override
            public void run() {
                List<DeviceBean> beans = search();
                for (DeviceBean bean : beans) {
                    // The listener gets the whole list, including the saved device, once any other
                    // ip is present. If every reply comes from savedIp, or none comes, it is never
                    // called.
                    if (!bean.getIp().equals(savedIp)) {
                        listener.onSearched(beans);
                        return;
                    }
                }
            }
        }.start();
    }

    public static List<DeviceBean> search() {
        List<DeviceBean> beans = new ArrayList<>();
        // try-with-resources closes the socket however the loop ends.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            // Each receive waits at most TIMEOUT ms, so the search ends only after a quiet
            // TIMEOUT; steady replies keep it going.
            socket.setSoTimeout(TIMEOUT);
            byte[] out = SEARCH.getBytes("UTF-8");
            socket.send(new DatagramPacket(out, out.length,
                    InetAddress.getByName(System.getProperty("tv.search.host", "127.0.0.1")),
                    Integer.getInteger("tv.search.port", 9740)));
            // The buffer is reused; a reply longer than 1024 bytes is cut off before it is parsed.
            byte[] buf = new byte[1024];
            // The loop ends only by an exception: the timeout, or a reply Gson cannot parse.
            // Either way the devices found so far are returned.
            while (true) {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                DeviceBean bean = new Gson().fromJson(new String(buf, 0, in.getLength(), "UTF-8"), DeviceBean.class);
                // The ip comes from the packet's source address, not from the reply body.
                bean.ip = in.getAddress().getHostAddress();
                beans.add(bean);
            }
        } catch (Exception e) {
            // the timeout ends the search
        }
        return beans;
    }

    public static class DeviceBean implements Serializable {
        private String ip;
        private String brandName;
        private String deviceName;

        public String getIp() { return ip; }

        public String getBrandName() { return brandName; }

        public String getDeviceName() { return deviceName; }
    }
}

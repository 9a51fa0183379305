package com.welvemex.sass.model.transfer.param;

import java.io.Serializable;

/**
 * The TV display's address: ip ("" when unset), data port and file port (0 when unset).
 */
public class TvIpPortBean implements Serializable {
    /**
     * Starts as "" so getIp returns non-null until setIp(null) is called. setIp accepts null as it
     * stands.
     */
    private String ip = "";
    private int dataPort;
    private int filePort;

    public String getIp() { return ip; }

    public void setIp(String ip) { this.ip = ip; }

    public int getDataPort() { return dataPort; }

    public void setDataPort(int dataPort) { this.dataPort = dataPort; }

    public int getFilePort() { return filePort; }

    public void setFilePort(int filePort) { this.filePort = filePort; }
}

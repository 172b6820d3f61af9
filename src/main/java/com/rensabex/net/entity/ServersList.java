/*
 * Groups an SMS array and a RecordServer array. The two-argument constructor stores the given
 * arrays by reference and does not copy them.
 */
package com.rensabex.net.entity;

public class ServersList {
    public SMS[]          sms;
    public RecordServer[] recordServer;

    public ServersList() {
    }

    public ServersList(SMS[] sms, RecordServer[] recordServer) {
        this.sms = sms;
        this.recordServer = recordServer;
    }

}

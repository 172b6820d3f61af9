/*
 * Output holder for getServerList. Its constructor makes 32 empty slots in each of the SMS and
 * RecordServer arrays and sets statusCode to 0.
 */
package com.rensabex.net.entity;

public class ServersResponse {
        public SMS[]          sms;
        public RecordServer[] recordServer;
        public int   statusCode;

    public ServersResponse() {
        this.sms = new SMS[32];
        this.recordServer = new RecordServer[32];
        this.statusCode = 0;
    }
}

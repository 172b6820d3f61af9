/*
 * Stand-in for the FTP server behind the video management server: an Apache FtpServer run on this
 * machine at the address and port of the site's FTP account (Site.ftp(), the account the server
 * stand-in gives through DOServer.getFTPServer; a site port of 0 takes any free port and puts it in
 * the site data), with that one user. Its files live under the folder
 * named by the system property "ftp.root" (default: a fresh temporary folder), so uploaded files
 * really arrive there. Started by the tests and the launcher, not by the app.
 */
package stubs.upload;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import stubs.server.Site;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

public final class FtpServerStandIn {
    private static FtpServer server;
    private static File root;
    /** The site account whose port 0 this stand-in replaced by the port it took. */
    private static Site.FtpData chosenFor;

    private FtpServerStandIn() {
    }

    /** Starts the server for the current site's FTP account (again after stop); returns its root folder. */
    public static synchronized File start() throws IOException, FtpException {
        if (server != null && !server.isStopped()) {
            return root;
        }
        Site.FtpData account = Site.ftp();
        String configured = System.getProperty("ftp.root");
        root = configured != null ? new File(configured) : Files.createTempDirectory("ftp-root").toFile();
        root.mkdirs();

        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(account.host);
        listener.setPort(account == chosenFor ? 0 : account.port);

        BaseUser user = new BaseUser();
        user.setName(account.user);
        user.setPassword(account.password);
        user.setHomeDirectory(root.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));

        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        if (account.port == 0 || account == chosenFor) {
            // port 0 in the site: any free port, which the server stand-in then gives out
            chosenFor = account;
            account.port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();
        }
        return root;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}

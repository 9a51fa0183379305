// Stand-in for a network (Wi-Fi/LAN) receipt printer: listens on 127.0.0.1 at a raw printing port (9100 by
// default), keeps the bytes of each connection as one job, and reads a job back as text (ESC/POS, text in GBK).
package printerstub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiPrinterStub implements Closeable {
    /** Every job received, in order; a connection that sent nothing (a port test) is not kept. */
    public final List<byte[]> jobs = Collections.synchronizedList(new ArrayList<byte[]>());
    private final ServerSocket server;

    public WifiPrinterStub() throws IOException {
        this(9100);
    }

    public WifiPrinterStub(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread(this::serve, "wifi-printer-stub");
        t.setDaemon(true);
        t.start();
    }

    private void serve() {
        while (!server.isClosed()) {
            // Nothing is ever written back, so a status query (such as DLE EOT) gets no answer,
            // where a real ESC/POS printer replies.
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                ByteArrayOutputStream job = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    job.write(buf, 0, n);
                }
                // A job is kept only once the client closes its side; a real printer prints the
                // bytes as they arrive.
                if (job.size() > 0) {
                    jobs.add(job.toByteArray());
                }
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /**
     * The job as text: GBK text as it prints, each command as [ESC a 1], [GS ! 11], [GS V 0],
     * [GS v 0 48x30] (a raster of 48 bytes by 30 rows) and so on; NUL padding is left out.
     */
    public static String text(byte[] b) {
        StringBuilder sb = new StringBuilder();
        ByteArrayOutputStream txt = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; ) {
            int c = b[i] & 0xff;
            int n = i + 1 < b.length ? b[i + 1] & 0xff : -1;
            String cmd = null;
            int len = 0;
            if (c == 0x1B && n == '@') {
                cmd = "ESC @";
                len = 2;
            } else if (c == 0x1D && n == 'v' && i + 7 < b.length) {
                int w = (b[i + 4] & 0xff) + 256 * (b[i + 5] & 0xff), h = (b[i + 6] & 0xff) + 256 * (b[i + 7] & 0xff);
                cmd = "GS v 0 " + w + "x" + h;
                len = 8 + w * h;
            } else if (c == 0x1D && n == 'L') {
                cmd = "GS L";
                len = 4;
            } else if ((c == 0x1B || c == 0x1D) && n >= 0 && i + 2 < b.length) {
                cmd = (c == 0x1B ? "ESC " : "GS ") + (char) n + " " + Integer.toHexString(b[i + 2] & 0xff);
                len = 3;
            } else if (c == 0) {
                len = 1;
            }
            if (len == 0) {
                txt.write(c);
                i++;
                continue;
            }
            sb.append(new String(txt.toByteArray(), Charset.forName("GBK")));
            txt.reset();
            if (cmd != null) {
                sb.append('[').append(cmd).append(']');
            }
            i += len;
        }
        return sb.append(new String(txt.toByteArray(), Charset.forName("GBK"))).toString();
    }

    /** Runs the printer on the given port (9100 if none) and prints each job as it arrives. */
    public static void main(String[] args) throws Exception {
        WifiPrinterStub printer = new WifiPrinterStub(args.length > 0 ? Integer.parseInt(args[0]) : 9100);
        for (int shown = 0; ; Thread.sleep(300)) {
            while (shown < printer.jobs.size()) {
                System.out.println("--- job " + (shown + 1) + "\n" + text(printer.jobs.get(shown++)));
            }
        }
    }
}

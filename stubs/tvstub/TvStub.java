// Stand-in for the shop's TV display app (another device): listens on 127.0.0.1 on a data port
// (writeUTF JSON requests, each answered {"uniqueKey","success"}), a file port ("image:"+name+"?"
// +8-byte length+bytes+"over") and a UDP search port; keeps what it received.
package tvstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TvStub {
    /** Every request received on the data port, in order: {"uniqueKey","transferType","data"}. */
    public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<JsonObject>());
    /** Files received on the file port, by name. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** The "success" of each reply. */
    public volatile boolean success = true;

    private final ServerSocket data;
    private final ServerSocket file;
    private final DatagramSocket search;
    private final List<Closeable> open = Collections.synchronizedList(new ArrayList<Closeable>());

    /** Ports 0 take free ones (see the getters). */
    public TvStub(int dataPort, int filePort, int searchPort) throws IOException {
        InetAddress lo = InetAddress.getLoopbackAddress();
        data = new ServerSocket(dataPort, 50, lo);
        file = new ServerSocket(filePort, 50, lo);
        search = new DatagramSocket(searchPort, lo);
        open.add(data);
        open.add(file);
        open.add(search);
        accept(data, true);
        accept(file, false);
        thread(new Runnable() {
            public void run() {
                answerSearch();
            }
        });
    }

    public int getDataPort() { return data.getLocalPort(); }

    public int getFilePort() { return file.getLocalPort(); }

    public int getSearchPort() { return search.getLocalPort(); }

    public void stop() {
        synchronized (open) {
            for (Closeable c : open) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The data of the requests of one transferType, in order. */
    public List<JsonObject> data(int transferType) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (requests) {
            for (JsonObject r : requests) {
                if (r.get("transferType").getAsInt() == transferType) list.add(r.getAsJsonObject("data"));
            }
        }
        return list;
    }

    private void accept(final ServerSocket server, final boolean isData) {
        thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket s = server.accept();
                        open.add(s);
                        thread(new Runnable() {
                            public void run() {
                                try {
                                    if (isData) serveData(s); else serveFile(s);
                                } catch (IOException ignored) {
                                }
                            }
                        });
                    }
                } catch (IOException ignored) {
                }
            }
        });
    }

    private void serveData(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        while (true) {
            JsonObject request = new Gson().fromJson(in.readUTF(), JsonObject.class);
            requests.add(request);
            JsonObject reply = new JsonObject();
            reply.add("uniqueKey", request.get("uniqueKey"));
            reply.addProperty("success", success);
            out.writeUTF(reply.toString());
        }
    }

    private void serveFile(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] mark = new byte[6];
        while (true) {
            in.readFully(mark); // "image:"
            ByteArrayOutputStream name = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != '?'; ) {
                if (b < 0) throw new IOException("eof");
                name.write(b);
            }
            byte[] bytes = new byte[(int) in.readLong()];
            in.readFully(bytes);
            in.readFully(new byte[4]); // "over"
            files.put(name.toString("UTF-8"), bytes);
        }
    }

    private void answerSearch() {
        byte[] buf = new byte[256];
        try {
            while (true) {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                search.receive(p);
                if (!"SEARCH_TV".equals(new String(buf, 0, p.getLength(), "UTF-8"))) continue;
                byte[] reply = "{\"brandName\":\"TvStub\",\"deviceName\":\"TV\"}".getBytes("UTF-8");
                search.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            }
        } catch (IOException ignored) {
        }
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }
}

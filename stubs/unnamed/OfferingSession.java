/*
 * Stand-in, part of the ad service SDK stand-in (see sdk/AdSdk.java): the session object the service
 * keeps in AdSdk.session. NetworkLoader uses it unqualified, so it lives in package unnamed. Only the
 * members NetworkLoader uses. There is no ad server: requests answer null and nothing parses, but what
 * NetworkLoader hands over to be saved is stored for real in the record store "offers".
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import sdk.AdSdk;

public class OfferingSession {

    public static String[] campaignValues = { "0", "0" };
    public static String[] serverValues = { "0" };
    public static String secureBase = "http://localhost/ads";
    public static String httpBase = "http://localhost/ads";
    public static boolean threadStarted;

    private static final String STORE = "offers";

    /** Reads what an earlier run saved: whether offers are cached, and the fetch count. */
    public OfferingSession() {
        AdSdk.cacheAvailable = read("text8") != null;
        byte[] st = read("status");
        AdSdk.fetchCount = st != null && st.length > 0 ? st[0] : 0;
    }

    /** No server here: always null (failure). */
    public static byte[] httpRequest(String url, String body) {
        return null;
    }

    /** Saves AdSdk.fetchCount. */
    public static void saveStatus() {
        write("status", new byte[] { (byte) AdSdk.fetchCount });
    }

    /** No server here: always null (failure). */
    public byte[] socketRequest(String url, String body) {
        return null;
    }

    /** Nothing to parse without a server: false, so NetworkLoader's codes/playerIds/tableRows stay unset. */
    public boolean parseOfferings(String text, boolean contextual, boolean flag) {
        return false;
    }

    /** Stores the offer text under key 6..9 when store is set. */
    public void saveRecordByKey(boolean store, String text, int key) {
        if (store) {
            try {
                write("text" + key, text.getBytes("UTF-8"));
            } catch (IOException e) {
                System.out.println("OfferingSession: " + e);
            }
        }
    }

    /** Stores the images of one offer row in slot 0..3; the first row replaces the slot, later rows add to it. */
    public void saveRecordStore(boolean store, int slot, boolean firstRow, Vector imgs) {
        if (store) {
            Vector all = firstRow ? new Vector() : unpack(read("img" + slot));
            for (int i = 0; i < imgs.size(); i++) {
                all.addElement(imgs.elementAt(i));
            }
            write("img" + slot, pack(all));
        }
    }

    /** Stores the contextual images (null entries kept, so positions line up with the player ids). */
    public void saveImages(Vector imgs, boolean store) {
        if (store) {
            write("images", pack(imgs));
        }
    }

    // --- record store "offers": each record is writeUTF(key) followed by the data

    private static synchronized void write(String key, byte[] data) {
        RecordStore rs = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.writeUTF(key);
            out.write(data);
            byte[] rec = bos.toByteArray();
            rs = RecordStore.openRecordStore(STORE, true);
            int id = find(rs, key);
            if (id > 0) {
                rs.setRecord(id, rec, 0, rec.length);
            } else {
                rs.addRecord(rec, 0, rec.length);
            }
        } catch (Exception e) {
            System.out.println("OfferingSession: " + e);
        } finally {
            close(rs);
        }
    }

    private static synchronized byte[] read(String key) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(STORE, true);
            int id = find(rs, key);
            if (id > 0) {
                byte[] rec = rs.getRecord(id);
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(rec));
                int skip = 2 + in.readUnsignedShort();
                byte[] data = new byte[rec.length - skip];
                System.arraycopy(rec, skip, data, 0, data.length);
                return data;
            }
        } catch (Exception e) {
            System.out.println("OfferingSession: " + e);
        } finally {
            close(rs);
        }
        return null;
    }

    private static int find(RecordStore rs, String key) throws Exception {
        for (int id = 1; id < rs.getNextRecordID(); id++) {
            try {
                byte[] rec = rs.getRecord(id);
                if (rec != null && key.equals(new DataInputStream(new ByteArrayInputStream(rec)).readUTF())) {
                    return id;
                }
            } catch (javax.microedition.rms.InvalidRecordIDException e) {
                // deleted record
            }
        }
        return 0;
    }

    private static void close(RecordStore rs) {
        try {
            if (rs != null) {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            // nothing to do
        }
    }

    /** A list of byte[] (null allowed) as count, then per entry length (-1 = null) and bytes. */
    private static byte[] pack(Vector v) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bos);
            out.writeInt(v.size());
            for (int i = 0; i < v.size(); i++) {
                byte[] b = (byte[]) v.elementAt(i);
                out.writeInt(b == null ? -1 : b.length);
                if (b != null) {
                    out.write(b);
                }
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return new byte[4];
        }
    }

    private static Vector unpack(byte[] data) {
        Vector v = new Vector();
        if (data == null) {
            return v;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                int len = in.readInt();
                byte[] b = null;
                if (len >= 0) {
                    b = new byte[len];
                    in.readFully(b);
                }
                v.addElement(b);
            }
        } catch (IOException e) {
            // keep what was read
        }
        return v;
    }
}

/*
 * Collects serving and neighbouring cell details from TelephonyManager and turns them into JSON.
 * The constructor registers a listener only when a check on the context passes, and every other
 * method uses n, which is set only in that case. j() refreshes the GSM or CDMA reading into the
 * fields, and the getters call it unless o is set; h() and b() set o on CDMA phones. c() builds
 * one JSON object per cell from d()'s id/signal pairs, or a single CDMA object when e() reports
 * CDMA data.
 */
package cn.jpush.android.a;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.x;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
  private static final String[] z;
  /**
   * Signal value paired with the serving cell id in d().
   */
  int a;
  private int b;
  /**
   * GSM cell id; 0 when j() found no valid cell.
   */
  private int c;
  /**
   * Set by j() once CDMA values have been read.
   */
  private boolean d;
  private boolean e;
  /**
   * GSM location area code, read together with c.
   */
  private int f;
  /**
   * CDMA base station latitude; i holds the longitude.
   */
  private double g;
  private PhoneStateListener h;
  private double i;
  /**
   * Mobile country code; k holds the network code, both parsed from the operator string.
   */
  private int j;
  private int k;
  private int l;
  private int m;
  private TelephonyManager n;
  /**
   * While true, the getters skip j() and return the values already held.
   */
  boolean o;
  private String p;
  /**
   * Every CDMA record built is appended here, and nothing in this class removes entries.
   */
  private ArrayList<a_2> q;

  public b_2(Context context) {
    this.h = null;
    this.n = null;
    this.q = new ArrayList<a_2>();
    if (cn.jpush.android.util.a_2.c(context, z[6])) {
      this.h = new c_2(this);
      this.n = (TelephonyManager) context.getSystemService(z[7]);
      // 18 combines LISTEN_SIGNAL_STRENGTH (2) and LISTEN_CELL_LOCATION (16).
      this.n.listen(this.h, 18);
    }
  }

  /**
   * Ignores the passed value, clears o and returns false, so the next getter call re-reads through
   * j().
   */
  static boolean access$3500(b_2 target, boolean value) {
    target.o = false;
    return false;
  }

  /**
   * Reads the CDMA cell and returns the text form of a new record, also kept in p. Returns null on
   * a non-CDMA phone, on a non-CdmaCellLocation or on any exception.
   */
  private String h() {
    CellLocation cellLocation = this.n.getCellLocation();

    try {
      String operator = this.n.getNetworkOperator();
      int length = operator.length();
      // A five-character operator such as "31026" gives MCC 310 and MNC 26. Other lengths leave j
      // and k as they were.
      if (length == 5) {
        this.j = Integer.parseInt(operator.substring(0, 3));
        this.k = Integer.parseInt(operator.substring(3, length));
      }

      if (this.n.getPhoneType() == 2) {
        // Set for any CDMA phone, even when no CdmaCellLocation follows.
        this.o = true;
        if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
          CdmaCellLocation location = (CdmaCellLocation) cellLocation;
          // Base station coordinates come in quarter seconds, so dividing by 14400 gives degrees,
          // e.g. 1440000 becomes 100.0.
          this.g = (double) location.getBaseStationLatitude() / 14400.0D;
          this.i = (double) location.getBaseStationLongitude() / 14400.0D;
          this.m = location.getSystemId();
          this.b = location.getBaseStationId();
          this.l = location.getNetworkId();
          String systemIdText = "" + this.m;
          x.d();
          String baseStationIdText = "" + this.b;
          x.d();
          String networkIdText = "" + this.l;
          x.d();
          a_2 cellInfo;
          (cellInfo = new a_2()).a(this.b);
          cellInfo.d(this.l);
          cellInfo.c(this.m);
          // Parsed without a length check, so an operator shorter than three characters throws and
          // the method returns null.
          int mcc = Integer.parseInt(operator.substring(0, 3));
          cellInfo.b(mcc);
          cellInfo.a(z[10]);
          this.q.add(cellInfo);
          String infoText = "" + cellInfo.a();
          x.c();
          this.p = cellInfo.toString();
          return this.p;
        }
      }
    } catch (Exception ignored) {
      return null;
    }

    return null;
  }

  private int i() {
    if (!this.o) {
      this.j();
    }

    return this.c;
  }

  /**
   * Resets the GSM flags, ids and operator codes to zero first, so an absent or failed reading
   * leaves them at zero. The CDMA fields g, i, m, b and l are not reset.
   */
  private void j() {
    this.e = false;
    this.d = false;
    this.c = 0;
    this.f = 0;
    this.j = 0;
    this.k = 0;
    CellLocation cellLocation;
    if ((cellLocation = this.n.getCellLocation()) != null) {
      if (this.n.getPhoneType() == 1 && cellLocation instanceof GsmCellLocation) {
        this.e = true;
        GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
        int cid;
        // Cell ids of 0 or below, or 65535, are skipped, leaving c and f at zero.
        if ((cid = gsmLocation.getCid()) > 0 && cid != '\uffff') {
          this.c = cid;
          this.f = gsmLocation.getLac();
        }
      }

      try {
        String operator = this.n.getNetworkOperator();
        int length = operator.length();
        if (length == 5) {
          this.j = Integer.parseInt(operator.substring(0, 3));
          this.k = Integer.parseInt(operator.substring(3, length));
        }

        if (this.n.getPhoneType() == 2) {
          if (cellLocation instanceof CdmaCellLocation) {
            if (cellLocation != null) {
              CdmaCellLocation location = (CdmaCellLocation) cellLocation;
              this.g = (double) location.getBaseStationLatitude() / 14400.0D;
              this.i = (double) location.getBaseStationLongitude() / 14400.0D;
              this.m = location.getSystemId();
              this.b = location.getBaseStationId();
              this.l = location.getNetworkId();
              String systemIdText = "" + this.m;
              x.d();
              String baseStationIdText = "" + this.b;
              x.d();
              String networkIdText = "" + this.l;
              x.d();
              a_2 cellInfo;
              (cellInfo = new a_2()).a(this.b);
              cellInfo.d(this.l);
              cellInfo.c(this.m);
              // Guarded here, so a short operator string only leaves the country code unset on the
              // record.
              if (operator != null && operator.length() >= 3) {
                cellInfo.b(Integer.parseInt(operator.substring(0, 3)));
              }

              cellInfo.a(z[10]);
              this.q.add(cellInfo);
              String infoText = "" + cellInfo.a();
              x.c();
              this.p = cellInfo.toString();
              this.d = true;
            }
          } else {
            // other CDMA location classes are read through reflection
            Class locationClass = cellLocation.getClass();
            Class[] noParamTypes = new Class[0];
            Method baseStationIdMethod = locationClass.getMethod(z[13], noParamTypes);
            Method systemIdMethod = locationClass.getMethod(z[9], noParamTypes);
            Method networkIdMethod = locationClass.getMethod(z[11], noParamTypes);
            Object[] noArgs = new Object[0];
            this.b = (Integer) baseStationIdMethod.invoke(cellLocation, noArgs);
            this.m = (Integer) systemIdMethod.invoke(cellLocation, noArgs);
            this.l = (Integer) networkIdMethod.invoke(cellLocation, noArgs);
            Method latitudeMethod = locationClass.getMethod(z[8], noParamTypes);
            Method longitudeMethod = locationClass.getMethod(z[12], noParamTypes);
            this.g = (double) (Integer) latitudeMethod.invoke(cellLocation, noArgs);
            this.i = (double) (Integer) longitudeMethod.invoke(cellLocation, noArgs);
            this.d = true;
          }
        }
      } catch (Exception ex) {
        x.j();
      }

    }
  }

  /**
   * CDMA base station id, refreshed first unless o is set.
   */
  public final int a() {
    if (!this.o) {
      this.j();
    }

    return this.b;
  }

  /**
   * Same CDMA reading as h(), but returns the record's JSON array form and leaves p unchanged.
   */
  public final JSONArray b() {
    CellLocation cellLocation = this.n.getCellLocation();

    try {
      String operator = this.n.getNetworkOperator();
      int length = operator.length();
      if (length == 5) {
        this.j = Integer.parseInt(operator.substring(0, 3));
        this.k = Integer.parseInt(operator.substring(3, length));
      }

      if (this.n.getPhoneType() == 2) {
        this.o = true;
        if (cellLocation instanceof CdmaCellLocation && cellLocation != null) {
          CdmaCellLocation location = (CdmaCellLocation) cellLocation;
          this.g = (double) location.getBaseStationLatitude() / 14400.0D;
          this.i = (double) location.getBaseStationLongitude() / 14400.0D;
          this.m = location.getSystemId();
          this.b = location.getBaseStationId();
          this.l = location.getNetworkId();
          String systemIdText = "" + this.m;
          x.d();
          String baseStationIdText = "" + this.b;
          x.d();
          String networkIdText = "" + this.l;
          x.d();
          a_2 cellInfo;
          (cellInfo = new a_2()).a(this.b);
          cellInfo.d(this.l);
          cellInfo.c(this.m);
          int mcc = Integer.parseInt(operator.substring(0, 3));
          cellInfo.b(mcc);
          cellInfo.a(z[10]);
          this.q.add(cellInfo);
          return cellInfo.b();
        }
      }
    } catch (Exception ignored) {
      return null;
    }

    return null;
  }

  /**
   * j() may run up to three times here. Each value is captured after a refresh unless o is set.
   */
  public final JSONArray c() {
    int[] cellIds = this.d();
    if (!this.o) {
      this.j();
    }

    double lac = (double) this.f;
    if (!this.o) {
      this.j();
    }

    byte defaultValue = 0;
    long mcc = (long) this.j;
    if (!this.o) {
      this.j();
    }

    JSONArray array = new JSONArray();
    int count;
    // Fewer than two entries (no serving cell, or a lone id with no neighbours) fall back to the
    // GSM cell id with a fixed signal of -60.
    if (cellIds != null && cellIds.length >= 2) {
      count = cellIds.length;
    } else {
      cellIds = new int[]{this.c, -60};
      count = cellIds.length;
    }

    // Walks id/signal pairs at indexes 0, 2 and 4, so at most three cells are written.
    for (int index = 0; index < count && index <= 4; index += 2) {
      int level = cellIds[index + 1];
      // Signals 0..31 become 2*level-113, e.g. 20 gives -73. Anything else, including the -60
      // fallback, becomes 0.
      if (level >= 0 && level <= 31) {
        level = level * 2 + -113;
      } else {
        level = 0;
      }

      try {
        JSONObject object = new JSONObject();
        object.put(z[3], cellIds[index]);
        object.put(z[2], lac);
        object.put(z[4], (int) mcc);
        object.put(z[1], this.k);
        object.put(z[5], level);
        object.put(z[0], defaultValue);
        array.put(object);
      } catch (Exception ex) {
        ex.getMessage();
        x.f();
      }
    }

    // With CDMA data, the list is replaced by one object parsed from h(). If h() returns null, the
    // parse throws and the GSM list built above is returned.
    if (this.e()) {
      try {
        JSONObject object = new JSONObject(this.h());
        array = new JSONArray();
        array.put(object);
      } catch (JSONException | NullPointerException ignored) {
        return array;
      }
    }

    return array;
  }

  /**
   * Returns the serving cell id and a, then one id/rssi pair for each neighbour with a valid id.
   * The result is empty with no serving cell and holds one element when there are no neighbours.
   * E.g. serving 1234 plus neighbours with ids 0 and 77 gives {1234, a, 77, rssi}, trimmed from a
   * six-slot buffer.
   */
  public final int[] d() {
    if (this.i() == 0) {
      return new int[0];
    } else {
      List neighbors;
      if ((neighbors = this.n.getNeighboringCellInfo()) != null && neighbors.size() != 0) {
        int[] cells = new int[neighbors.size() * 2 + 2];
        cells[0] = this.i();
        cells[1] = this.a;
        int count = 2;
        Iterator iterator = neighbors.iterator();

        while (iterator.hasNext()) {
          NeighboringCellInfo info;
          int cid;
          if ((cid = (info = (NeighboringCellInfo) iterator.next()).getCid()) > 0 && cid != '\uffff') {
            int next = count + 1;
            cells[count] = cid;
            count = next + 1;
            cells[next] = info.getRssi();
          }
        }

        int[] result = new int[count];
        System.arraycopy(cells, 0, result, 0, count);
        return result;
      } else {
        return new int[] { this.i() };
      }
    }
  }

  /**
   * True when CDMA values were read, refreshed first unless o is set.
   */
  public final boolean e() {
    if (!this.o) {
      this.j();
    }

    return this.d;
  }

  /**
   * True when a GSM location was found, refreshed first unless o is set.
   */
  public final boolean f() {
    if (!this.o) {
      this.j();
    }

    return this.e;
  }

  /**
   * For a GSM phone without CDMA data it calls d() and discards the result. It always returns the
   * same constant.
   */
  public final float g() {
    if (!this.e() && this.f()) {
      this.d();
    }

    return 1.0653532E9F;
  }

  static {
    // Entries of z are used as a system service name, reflected method names and JSON keys, so
    // reordering the stored strings changes which use gets which value.
    String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    String[] decoded = new String[14];
    for (int index = 0; index < 14; index++) {
      char[] chars = encoded[index].toCharArray();
      int length = chars.length;
      int pos = 0;
      // XOR each character with a five-value key; the first one is handled before the length is checked
      do {
        int key;
        switch (pos % 5) {
          case 0:
            key = 91;
            break;
          case 1:
            key = 56;
            break;
          case 2:
            key = 124;
            break;
          case 3:
            key = 23;
            break;
          default:
            key = 28;
            break;
        }
        chars[pos] = (char) (key ^ chars[pos]);
        pos++;
      } while (pos < length);
      // Interned, so equal decoded strings share one instance.
      decoded[index] = new String(chars).intern();
    }
    z = decoded;
  }
}

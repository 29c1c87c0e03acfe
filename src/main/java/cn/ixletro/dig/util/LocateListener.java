package cn.ixletro.dig.util;

/**
 * Result of LocationHelper. A failed lookup gives a null title.
 */
public interface LocateListener {

    void onLocated(String title, String city, double latitude, double longitude);
}

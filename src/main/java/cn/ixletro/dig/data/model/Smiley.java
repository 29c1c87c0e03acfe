/*
 * Links an emoticon text to an image file in the app's smileys asset folder and loads that image
 * only when first asked for. Identity is the fileName, so equals and hashCode ignore the text and
 * the cached bitmap. getBitmap decodes the asset on its first successful call and keeps the result
 * for later calls.
 */
package cn.ixletro.dig.data.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Model of smiley
 * 
 */
public class Smiley {
    public String fileName = "";
    public String smileyString = "";
    /**
     * Cache filled by getBitmap; transient keeps it out of default Java serialization and Gson
     * output.
     */
    private transient Bitmap bitmap = null;

    public Smiley() {
    }

    public Smiley(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Smiley && fileName != null && fileName.equals(((Smiley) o).fileName);
    }

    @Override
    public int hashCode() {
        return fileName == null ? 0 : fileName.hashCode();
    }

    public Bitmap getBitmap() {
        // After a failed load the field stays null, so every later call tries the decode again.
        if (bitmap == null) {
            InputStream in = null;
            try {
				in = JoyApp.getInstance().getAssets().open("smileys/" + fileName);
				bitmap = BitmapFactory.decodeStream(in);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
			} catch (IOException e) {
				DebugLog.traceMessage(e.getMessage());
			} finally {
				// The stream is closed whatever happened above, and a failed close is only logged.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						DebugLog.traceMessage(e.getMessage());
					}
				}
			}
        }
        return bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSmileyString() {
        return smileyString;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSmileyString(String smileyString) {
        this.smileyString = smileyString;
    }

    @Override
    public String toString() {
        return "Smiley [fileName=" + fileName + ", smileyString=" + smileyString + "]";
    }

}

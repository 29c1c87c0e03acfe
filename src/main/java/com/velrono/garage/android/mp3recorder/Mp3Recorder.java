package com.velrono.garage.android.mp3recorder;

import android.os.Handler;

import java.security.InvalidParameterException;

public class Mp3Recorder
{
    String filePath;
    int sampleRate;
    Handler handler;
    volatile boolean recording = false;

    /**
     * Rejects a non-positive sample rate. The file path is not checked until the recording thread
     * opens it.
     */
    public Mp3Recorder(String fp, int sr)
    {
        if (sr <= 0)
        {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        this.filePath = fp;
        this.sampleRate = sr;
    }

    public void start2()
    {
        if (recording != true)
        {
            // Set before the thread starts, so a second start2 starts no second thread, and a stop
            // that comes before the thread runs is kept.
            recording = true;
            new RecordingThread(this).start();
        }
    }


    /**
     * The recording thread sees this at its next loop check, then flushes and closes the file.
     */
    public void stop()
    {
        recording = false;
    }

}

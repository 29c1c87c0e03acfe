/*
 * Runs one recording session on its own thread: it reads 16-bit mono samples from the microphone,
 * encodes each block through SimpleLame and appends the result to the recorder's file until the
 * recorder's recording flag turns false or a step fails. Progress and failures go to the
 * recorder's handler, when one is set, as empty messages with integer codes; code 0 follows a
 * successful start, and code 1 comes only after a session that ran its full cleanup without
 * returning early. The shared volatile flag is both the stop request and, once cleared below, the
 * sign that the session has ended.
 */
package com.velrono.garage.android.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.velrono.garage.android.lame.SimpleLame;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class RecordingThread extends Thread
{
    final Mp3Recorder recorder;

    RecordingThread(Mp3Recorder aThis)
    {
        recorder = aThis;
    }

    @Override
    public void run()
    {

        // まず優先度を上げる
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        int bufferSize = AudioRecord.getMinBufferSize(recorder.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A negative size means this rate and format can't be used; the flag is cleared by hand
        // because the finally that clears it otherwise isn't entered yet.
        if (bufferSize < 0)
        {
            recorder.recording = false;
            if (recorder.handler != null)
            {
                recorder.handler.sendEmptyMessage(2);
            }
            return;
        }

        // The internal buffer is twice the minimum in bytes, so it holds bufferSize 16-bit
        // samples, the same count each read below asks for.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, recorder.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        // 16 bits times one channel over 8 gives 2 bytes, so this holds sampleRate*10 samples,
        // e.g. 441000 at 44100 Hz.
        short[] buffer = new short[recorder.sampleRate * ((16 * 1) / 8 * 1) * 5];
        // Derived from buffer.length as 7200 + length*2*1.25, e.g. 7200 + 441000*2.5 = 1109700
        // bytes at 44100 Hz.
        byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

        FileOutputStream output;
        try
        {
            output = new FileOutputStream(new File(recorder.filePath));
        }
        catch (FileNotFoundException e)
        {
            // An unopenable file releases the record and sends code 3; as above, the flag has to
            // be cleared here.
            audioRecord.release();
            recorder.recording = false;
            if (recorder.handler != null)
            {
                recorder.handler.sendEmptyMessage(3);
            }
            return;
        }

        // The encoder is set up only after both early exits, so every path that reaches it also
        // reaches SimpleLame.close in the outer finally.
        SimpleLame.init(recorder.sampleRate, 1, recorder.sampleRate, 32);

        // start2 set the flag. The outer finally clears it on every exit, including failures.
        try
        {
            try
            {
                audioRecord.startRecording();
            }
            catch (IllegalStateException e)
            {
                // The inner finally that stops and releases isn't entered yet, so release and
                // close happen here; the return still runs the outer finally but skips code 1.
                audioRecord.release();
                try
                {
                    output.close();
                }
                catch (IOException ignored)
                {
                }
                if (recorder.handler != null)
                {
                    recorder.handler.sendEmptyMessage(4);
                }
                return;
            }
            try
            {
                if (recorder.handler != null)
                {
                    recorder.handler.sendEmptyMessage(0);
                }
                // The flag is re-read on every pass, so a stop from another thread ends the loop
                // after the current block is written.
                while (recorder.recording)
                {
                    // A negative count is an error and ends the loop; zero just reads again.
                    int bytesRead = audioRecord.read(buffer, 0, bufferSize);
                    if (bytesRead < 0)
                    {
                        // notify error
                        if (recorder.handler != null)
                        {
                            recorder.handler.sendEmptyMessage(5);
                        }
                        break;
                    }
                    else if (bytesRead == 0)
                    {
                        continue;
                    }
                    int bytesEncoded = SimpleLame.encode(buffer, buffer, bytesRead, mp3buffer);
                    if (bytesEncoded < 0)
                    {
                        // notify lame error
                        if (recorder.handler != null)
                        {
                            recorder.handler.sendEmptyMessage(6);
                        }
                        break;
                    }
                    else if (bytesEncoded == 0)
                    {
                        continue;
                    }
                    try
                    {
                        output.write(mp3buffer, 0, bytesEncoded);
                    }
                    catch (IOException e)
                    {
                        // notify error
                        if (recorder.handler != null)
                        {
                            recorder.handler.sendEmptyMessage(7);
                        }
                        break;
                    }
                }

                // Loop errors break rather than return, so held-back encoded data is still flushed
                // and the file closed before cleanup.
                int outputMp3buf = SimpleLame.flush(mp3buffer);
                // notify status
                if (outputMp3buf < 0)
                {
                    if (recorder.handler != null)
                    {
                        recorder.handler.sendEmptyMessage(6);
                    }
                }
                if (outputMp3buf > 0)
                {
                    try
                    {
                        output.write(mp3buffer, 0, outputMp3buf);
                    }
                    catch (IOException e)
                    {
                        if (recorder.handler != null)
                        {
                            recorder.handler.sendEmptyMessage(7);
                        }
                    }
                }
                try
                {
                    output.close();
                }
                catch (IOException e)
                {
                    if (recorder.handler != null)
                    {
                        recorder.handler.sendEmptyMessage(8);
                    }
                }
            }
            finally
            {
                audioRecord.stop();
                audioRecord.release();
            }
        }
        finally
        {
            SimpleLame.close();
            recorder.recording = false;
        }
        if (recorder.handler != null)
        {
            recorder.handler.sendEmptyMessage(1);
        }
    }
}

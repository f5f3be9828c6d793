package us.veltador.drpadapp.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;

/**
 * Records one take from the microphone into AppConstant.DIR_MEDIA_AUDIO as "<name>.m4a" (AAC in
 * an MPEG-4 container), the file the players and the sync look for.
 */
public class AudioRecording {
    private static final String TAG = "AudioRecording";

    private MediaRecorder recorder;
    private String fileName;
    private boolean recorded;

    /**
     * The context is not needed: the recording goes to the shared media directory.
     */
    public AudioRecording(Context context) {
    }

    /**
     * Starts recording into a new uniquely named file. A failure to start is logged and leaves
     * nothing recorded.
     */
    public void RecordAudio() {
        File directory = new File(AppConstant.DIR_MEDIA_AUDIO);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        fileName = "AUD_" + Utility.getProfileUniqueId();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(directory, fileName + ".m4a").getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Debug.e(TAG, "RecordAudio Exception:" + e.toString());
            recorder.release();
            recorder = null;
            fileName = null;
        }
    }

    /**
     * Stops a running recording. Returns the take's name without its ".m4a" extension, also when
     * called again after the take was stopped, or null when nothing was recorded (never started,
     * or too short to keep, in which case the file is deleted).
     */
    public String Stoprecord() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorded = true;
            } catch (RuntimeException e) {
                Debug.e(TAG, "Stoprecord Exception:" + e.toString());
                new File(AppConstant.DIR_MEDIA_AUDIO, fileName + ".m4a").delete();
                fileName = null;
            }
            recorder.release();
            recorder = null;
        }
        return recorded ? fileName : null;
    }
}

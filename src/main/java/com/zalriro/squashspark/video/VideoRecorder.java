/*
 * Drives camera preview and MediaRecorder capture for one SurfaceView. The output dir, file name
 * and camera id must be set before recording starts. setSurfaceView registers this object as the
 * holder callback: the camera opens and previews when the surface is created and is released when
 * it is destroyed. startRecording unlocks the camera for a MediaRecorder; stopRecording stops the
 * recorder and locks the camera again for preview.
 */
package com.zalriro.squashspark.video;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;

/**
 * Records camera video into outputDir/outputFileName. The camera opens and shows its preview once
 * the surface exists; startRecording hands it to a MediaRecorder, stopRecording takes it back.
 */
public class VideoRecorder implements SurfaceHolder.Callback {
    private static final String TAG = "VideoRecorder";

    private Activity activity;
    /**
     * Read by openCamera and by both orientation calculations, so set it before the surface is
     * created.
     */
    private int cameraId = 0;
    private File outputDir;
    private String outputFileName;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * Guards against a double start or stop. It becomes true only after MediaRecorder.start
     * succeeds.
     */
    private boolean recording = false;

    public VideoRecorder(Activity activity) {
        this.activity = activity;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
    }

    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // A camera is opened only when none is held, so a repeated call just rebinds the preview
        // to the holder.
        if (camera == null) {
            openCamera();
        }
        // openCamera leaves camera null when opening fails. Preview is then skipped and
        // startRecording returns without recording.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface stops any recording and frees the camera; the next surfaceCreated
        // opens it again.
        release();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getDisplayOrientation());
        } catch (RuntimeException e) {
            Log.e(TAG, "camera " + cameraId + " cannot be opened", e);
            camera = null;
        }
    }

    private int getDisplayDegrees() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the angle is taken from 360. Sensor 270 with
            // display 0 gives 270, then 90; sensor 270 with display 90 gives 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: sensor 90 with display 0 gives 90; with display 270 it gives (90 - 270 +
        // 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    private int getRecordOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The recording hint is not mirrored: front sensor 270 with display 0 gives 270, where
            // the preview used 90.
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void startRecording() {
        if (recording) {
            return;
        }
        // A surface held without a camera lets recording reopen the camera and restart the preview
        // first.
        if (camera == null && surfaceHolder != null) {
            surfaceCreated(surfaceHolder);
        }
        if (camera == null) {
            return;
        }
        // mkdirs also creates any missing parent directories.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The camera must be unlocked before setCamera so MediaRecorder can use it;
        // releaseRecorder locks it again.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // MediaRecorder requires this order: sources, then output format, then encoders and size
        // settings, then the output file, then prepare and start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoSize(640, 480);
        mediaRecorder.setVideoFrameRate(30);
        // 2 * 1024 * 1024 = 2097152 bits per second.
        mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        mediaRecorder.setOrientationHint(getRecordOrientation());
        mediaRecorder.setOutputFile(new File(outputDir, outputFileName).getAbsolutePath());
        if (surfaceHolder != null) {
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        }
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording cannot start", e);
            // On failure the recorder is freed and the camera relocked, and recording stays false.
            releaseRecorder();
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared before stop, so a stop that throws still leaves the state as not recording.
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the file holds no video.
            Log.e(TAG, "recording stopped without data", e);
            new File(outputDir, outputFileName).delete();
        }
        // Runs on both paths, so the camera goes back to the preview either way.
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    public void release() {
        // Stops first so the recorder lets go of the camera before it is released; this does
        // nothing when not recording.
        stopRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}

/*
 * Plays a raw video resource on its own surface through one MediaPlayer, and sizes itself to fit,
 * fill or centre the video. A player is built when a resource is set, when autoStart is turned on,
 * or when a surface appears, and it is released whenever the surface is destroyed. Playback needs
 * both a prepared player and a live surface, and these can arrive in either order.
 * prepareMediaPlayer and surfaceCreated each check for the other and start playback when autoStart
 * is set. onMeasure uses the video's pixel size, read from metadata during preparation, for every
 * scale type except FIT_XY and null.
 */
package com.quamelio.peak.ui.components.surfaceview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.quamelio.peak.common.util.log.PeakLog;

import java.io.IOException;

/**
 * Custom VideoSurfaceView with MediaPlayer inside.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = "VideoSurfaceView";

    private MediaPlayer mediaPlayer;

    /**
     * True only between surfaceCreated and surfaceDestroyed. It gates both setDisplay and start,
     * since a player has nothing to draw on without a surface.
     */
    private boolean surfaceCreated = false;

    /**
     * Zero means no resource has been set, and prepareMediaPlayer then does nothing.
     */
    private int resId;

    private boolean autoStart = false;

    private boolean looping = false;

    /**
     * The video's width and height in pixels, as read from its metadata. It is used only by the
     * onMeasure branches for scale types other than FIT_XY.
     */
    private Point resourceSize;

    /**
     * When this is null or FIT_XY, the view takes the full available size. It is forced to null
     * when the video's dimensions cannot be read, so onMeasure never divides by a missing
     * resourceSize.
     */
    private ImageView.ScaleType scaleType;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without a player this only prepares one, and playback then starts once a surface exists
     * when autoStart is set. With a player, starting waits until a surface exists.
     */
    public void playVideo() {
        if (mediaPlayer == null) {
            prepareMediaPlayer();
        } else {
            if (surfaceCreated && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }

    public void stopVideo() {
        // Only a playing player is rewound; an already paused one keeps its position. Pausing and
        // seeking to 0, rather than calling stop, keeps the player prepared, so playVideo can
        // start it again without preparing anew.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void prepareMediaPlayer() {
        if (resId != 0) {
            // Builds an android.resource URI from the package name and the id, so the metadata
            // retriever reads the same raw resource the player will play.
            Uri linkVideo = Uri.parse("android.resource://"
                    + getContext().getPackageName() + "/" + resId);
            if (linkVideo != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(getContext(), linkVideo);
                String widthStr = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String heightStr = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // The metadata values come back as strings, or null when absent. Both must be
                // present and non-empty before they are parsed into resourceSize.
                if (widthStr != null && heightStr != null && !widthStr.isEmpty()
                        && !heightStr.isEmpty()) {
                    resourceSize = new Point(Integer.parseInt(widthStr),
                            Integer.parseInt(heightStr));
                } else {
                    scaleType = null;
                }
                try {
                    retriever.release();
                } catch (IOException e) {
                    PeakLog.error(TAG, e, null);
                }
            }

            // MediaPlayer.create returns an already prepared player, or null on failure. In that
            // case the resource is opened by hand as a file descriptor and prepared synchronously.
            mediaPlayer = MediaPlayer.create(getContext(), resId);
            if (mediaPlayer == null) {
                AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
                if (afd != null) {
                    mediaPlayer = new MediaPlayer();
                    try {
                        // A raw resource can sit inside a larger file, so the start offset and
                        // length limit the player to just this resource's bytes.
                        mediaPlayer.setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getLength());
                        mediaPlayer.prepare();
                    } catch (IOException | IllegalArgumentException | SecurityException e) {
                        mediaPlayer = null;
                        PeakLog.error(TAG, e, null);
                    } finally {
                        try {
                            afd.close();
                        } catch (IOException e) {
                            PeakLog.error(TAG, e, null);
                        }
                    }
                }
            }
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(looping);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
                // Registering for surface callbacks only after a player exists lets surfaceCreated
                // attach the display and auto-start it.
                getHolder().addCallback(this);
                if (surfaceCreated) {
                    mediaPlayer.setDisplay(getHolder());
                    // The player is already prepared here, so onPrepared will not start it.
                    if (autoStart) {
                        playVideo();
                    }
                }
            } else {
                Exception ex = new Exception("MediaPlayer create failed / VIDEO_RES_ID : " + resId);
                PeakLog.warning(TAG, ex, null);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // There is currently not reason to implement this method
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        // With no player yet, this prepares one. Because surfaceCreated is now true, the
        // preparation attaches this holder and starts playback itself when autoStart is set.
        if (mediaPlayer == null) {
            prepareMediaPlayer();
        } else {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.setDisplay(getHolder());
                // playVideo now reaches mediaPlayer.start(), because the surface flag was set
                // above.
                if (autoStart) {
                    playVideo();
                }
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (autoStart) {
            // This fires only for players prepared through the listener set in prepareMediaPlayer.
            // Players already prepared are started from prepareMediaPlayer or surfaceCreated
            // instead.
            playVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // There is currently not reason to implement this method
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared before release so that a later playVideo prepares a new player but
        // does not start it until a new surface exists.
        surfaceCreated = false;
        releaseMediaPlayer();
    }

    private void resetMediaPlayer() {
        if (mediaPlayer != null) {
            // Releasing first means the old resource's player never outlives the change. The new
            // one is then built even when no surface is present.
            releaseMediaPlayer();
        }
        prepareMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Nulling the field is how other methods tell that a new player must be prepared.
            mediaPlayer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Getting the available sizes.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // FIT_XY, or unknown video dimensions, stretches the video to the full available size; the
        // buffer is set to match.
        if (scaleType == null || scaleType == ImageView.ScaleType.FIT_XY) {
            getHolder().setFixedSize(width, height);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int finalWidth;
            int finalHeight;
            float ratio;
            switch (scaleType) {
                case CENTER_CROP:
                    // The larger ratio makes the video cover both axes. For example, a 1080×1920
                    // space with 1920×1080 video gives ratios 0.5625 and 1.778, so the result is
                    // 3413×1920, which overflows the width.
                    ratio = Math.max(width / (float) resourceSize.x,
                            height / (float) resourceSize.y);
                    finalWidth = (int) (resourceSize.x * ratio);
                    finalHeight = (int) (resourceSize.y * ratio);
                    break;
                case CENTER:
                    // The native pixel size is used whatever the available space, so a large video
                    // can exceed it.
                    finalWidth = resourceSize.x;
                    finalHeight = resourceSize.y;
                    break;
                default:
                    // The smaller ratio fits the whole video inside. For the same 1080×1920 space
                    // and 1920×1080 video, the ratio is 0.5625, giving 1080×607 (607.5 truncated).
                    ratio = Math.min(width / (float) resourceSize.x,
                            height / (float) resourceSize.y);
                    finalWidth = (int) (resourceSize.x * ratio);
                    finalHeight = (int) (resourceSize.y * ratio);
                    break;
            }
            setMeasuredDimension(finalWidth, finalHeight);
            // The surface buffer is fixed to the computed size, so the video is scaled into it
            // rather than stretched to the view's default size.
            getHolder().setFixedSize(finalWidth, finalHeight);
            // The parent pass runs last with the computed size as unspecified specs, so the
            // measurement it records is based on the computed size and not on the original
            // constraints.
            super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * Sets the video resource to be played by the MediaPlayer. This method can be called multiple
     * times, each time replacing the older one. Additionally, each time the resource changes, the
     * MediaPlayer is restarted.
     *
     * @param resId The id of the video resource to be used.
     */
    public void setVideoResource(int resId) {
        // Setting the same id again does nothing, so the current player and its playback position
        // are kept.
        if (this.resId != resId) {
            this.resId = resId;
            resetMediaPlayer();
        }
    }

    /**
     * Sets the video resource to be played by the MediaPlayer, and defines how the video must
     * fill the surface. Scale types other than FIT_XY, CENTER and CENTER_CROP fit the video
     * inside the surface keeping its ratio.
     *
     * @param resId     The id of the video resource to be used.
     * @param scaleType The way the video will fill the surface.
     */
    public void setVideoResource(int resId, ImageView.ScaleType scaleType) {
        if (this.resId != resId || this.scaleType != scaleType) {
            this.resId = resId;
            this.scaleType = scaleType;
            resetMediaPlayer();
        }
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        // Turning autoStart on immediately plays, or prepares a player when none exists. Turning
        // it off does not stop a video that is already playing.
        if (autoStart) {
            playVideo();
        }
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Kept for the players that prepareMediaPlayer builds later, also when none exists yet.
     */
    public void setLooping(boolean isLooping) {
        looping = isLooping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLooping);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getResId() {
        return resId;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

}
